package com.alraro.support;

/** Intent extra keys shared by several screens. */
public final class IntentKeys {

    /** Whether the user has just logged in for the first time. */
    public static final String EXTRA_FIRST_LOGIN = "firstLogin";

    private IntentKeys() {
    }
}
