// Stand-in for the analytics service, which is not rebuilt here: it sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
    public static String getChannel(Context context) {
        return "";
    }
}
