package com.alraro.support;

/**
 * Addresses the app keeps globally; the customer-service address comes from the server's config (kefu_url).
 */
public final class Constants2 {

    public static String kefuUrl = "";

    private Constants2() {
    }
}
