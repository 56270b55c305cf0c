package com.alraro.support;

/**
 * The app's resources for code without a Context.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }
}
