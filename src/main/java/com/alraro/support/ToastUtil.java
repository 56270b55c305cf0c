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
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(ResourceUtil.getString(resId));
    }
}
