package com.alraro.support;

/**
 * The IM session of the app: set up at start, bound to the logged-in user, dropped at logout.
 */
public final class ImManager {

    private static final ImManager INSTANCE = new ImManager();

    private boolean initialized;
    private String userId;

    private ImManager() {
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void logout() {
        userId = null;
    }
}
