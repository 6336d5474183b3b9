package com.priralio.common.utils;

public class TextUtil {
    /**
     * The text, or "" for null.
     */
    public static String getText(String text) {
        return text == null ? "" : text;
    }
}
