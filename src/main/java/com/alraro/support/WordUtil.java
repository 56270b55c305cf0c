package com.alraro.support;

/**
 * Text of the app's string resources.
 */
public final class WordUtil {

    private WordUtil() {
    }

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }
}
