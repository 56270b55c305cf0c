package com.alraro.support;

/**
 * Addresses the app keeps globally; the customer-service address comes from the server's config (kefu_url).
 */
public final class Constants2 {

    public static String kefuUrl = "";

    private Constants2() {
    }

    /** The wallet's withdrawal help page, on the app's host. */
    public static final String WITHDRAWAL_WEB_URL = UserSession.getHost() + "/appapi/page/withdrawal";

    /** The game help page, on the app's host. */
    public static final String HELP_URL = UserSession.getHost() + "/appapi/page/help";
}
