package com.alraro.support;

/** Short toasts for the live room. */
public final class Toast2 {
    private Toast2() {
    }

    public static void show(String msg) {
        ToastUtil.show(msg);
    }
}
