package com.priralio.common.utils;

public class Conts {
    /**
     * The app key given to analytics.
     */
    public static final String UmAppid = "";
}
