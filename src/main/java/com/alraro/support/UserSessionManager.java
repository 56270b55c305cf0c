package com.alraro.support;

/**
 * Stand-in for the beauty-effects SDK that AppContext.initUserSession sets up with the user's token: the SDK
 * is not available to this build, so init only keeps the token it was given.
 */
public final class UserSessionManager {

    private static String token;

    private UserSessionManager() {
    }

    public static void init(String sessionToken) {
        token = sessionToken;
        AppLogger.info("UserSessionManager", "effects session ready");
    }
}
