/*
 * Delegates to TextUtil.isNotEmpty without any check of its own.
 */
package com.lib.with.util;

/**
 * True when the text is neither null nor empty.
 */
public class DrawStringUtil {
    public static boolean isNotEmpty(String text) {
        return TextUtil.isNotEmpty(text);
    }
}
