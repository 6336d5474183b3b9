/*
 * Reads ints from the private share_data preferences file, giving 0 when the key is absent.
 */
package com.priralio.common.utils;

import android.content.Context;

public class SharedPUtils {
    private static final String FILE_NAME = "share_data";

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
