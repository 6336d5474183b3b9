package com.priralio.common.utils;

import com.priralio.common.MainApplication;
import com.umeng.analytics.MobclickAgent;

public class CommUtils {
    /**
     * Positive once the user has accepted the privacy terms.
     */
    public static final String KEY_IS_SHOW_PRIVACYDIALOG = "key_is_show_privacydialog";

    /**
     * Hands an event to analytics.
     */
    public static void report(String eventId) {
        MobclickAgent.onEvent(MainApplication.getApplication(), eventId);
    }
}
