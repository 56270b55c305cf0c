package com.alraro.support;

import android.content.Context;

/** Sends the user to sign in. */
public final class AuthRouter {
    private AuthRouter() {
    }

    /** Opens the login screen. */
    public static void openLogin(Context context) {
        ActivityLauncher.launchActivity(context, "com.alraro.main.activity.LoginActivity");
    }

    public static void toLogin(Context context) {
        openLogin(context);
    }

    /** Games are closed to this user until they sign in: the login screen. */
    public static void open(Context context) {
        openLogin(context);
    }
}
