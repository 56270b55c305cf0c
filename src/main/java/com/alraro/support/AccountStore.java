package com.alraro.support;

/**
 * The account data kept on the device outside the login session: the invite code picked up at start.
 */
public final class AccountStore {

    private static final String INVITE_CODE = "invite_code";

    private AccountStore() {
    }

    public static void saveInviteCode(String code) {
        CacheManager2.getInstance().putString(INVITE_CODE, code);
    }

    public static String getInviteCode() {
        return CacheManager2.getInstance().getString(INVITE_CODE);
    }

    /** Drops the kept invite code. */
    /** Drops the kept account data (the invite code) once a registration has used it. */
    public static void clear() {
        CacheManager2.getInstance().putString(INVITE_CODE, "");
    }
}
