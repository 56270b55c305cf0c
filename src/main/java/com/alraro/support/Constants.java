package com.alraro.support;

/** Pages on the app's host that the app opens in its web view. */
public final class Constants {
    /** The VIP membership page. */
    public static final String VIP_URL = UserSession.getHost() + "/appapi/page/vip";

    private Constants() {
    }
}
