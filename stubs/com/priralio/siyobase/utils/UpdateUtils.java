// Stand-in for the update check against the maker's update server, which is not rebuilt here: it
// offers no update.
package com.priralio.siyobase.utils;

import android.app.Activity;

public class UpdateUtils {
    public static void checkUpdata(Activity activity, String url, boolean showNoUpdate) {
    }
}
