// Stand-in for the analytics service, which is not rebuilt here: it sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String appKey) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
