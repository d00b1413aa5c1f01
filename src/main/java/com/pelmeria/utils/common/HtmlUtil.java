package com.pelmeria.utils.common;

import android.text.TextUtils;

public final class HtmlUtil {

    private HtmlUtil() {
    }

    /**
     * The text with the characters that HTML gives a meaning escaped.
     */
    public static String escapeText(String text) {
        return TextUtils.htmlEncode(text);
    }
}
