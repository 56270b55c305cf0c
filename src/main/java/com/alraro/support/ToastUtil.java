/*
 * Shows short toasts on the application context, from text or from a string resource. Every entry
 * point ends in show(String), so its empty-text check also covers the resource overloads. The
 * other public names are plain aliases of the two show methods.
 */
package com.alraro.support;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from anywhere; empty text shows nothing.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String text) {
        // TextUtils.isEmpty is true for both null and "", so neither one shows a blank toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(ResourceUtil.getString(resId));
    }

    // The callers' other names for the same two toasts.

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showShortRes(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }
}
