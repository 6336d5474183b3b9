// Stand-in for the ad service, which is not rebuilt here: it shows no ad.
package com.priralio.common.utils;

import android.app.Activity;
import android.content.Context;

public class ADUtils {
    public static void initCSJ(Context context) {
    }

    public static void showFullScreenVideoAd(Activity activity) {
    }
}
