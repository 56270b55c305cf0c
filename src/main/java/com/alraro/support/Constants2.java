package com.alraro.support;

/**
 * Addresses the app keeps globally; the customer-service address comes from the server's config (kefu_url).
 */
public final class Constants2 {

    public static String kefuUrl = "";

    private Constants2() {
    }

    /** The customer-service page on the app's host. */
    public static final String CUSTOMER_SERVICE_URL = UserSession.getHost() + "/appapi/page/kefu";

    /** The privacy policy page on the app's host. */
    public static final String PRIVACY_URL = UserSession.getHost() + "/appapi/page/privacy";

    public static final String privacyUrl = PRIVACY_URL;

    /** The address from the server's config when it gave one, else the host's page. */
    public static String getCustomerServiceUrl() {
        return kefuUrl != null && !kefuUrl.isEmpty() ? kefuUrl : CUSTOMER_SERVICE_URL;
    }

    /** The wallet's withdrawal help page, on the app's host. */
    public static final String WITHDRAWAL_WEB_URL = UserSession.getHost() + "/appapi/page/withdrawal";

    /** The game help page, on the app's host. */
    public static final String HELP_URL = UserSession.getHost() + "/appapi/page/help";

    /** The customer-service web page from the server's url list (id 31); empty until loaded. */
    public static String serviceUrl = "";

    /** The help web page from the server's url list (id 26); empty until loaded. */
    public static String helpUrl = "";

    /** The customer-service account to chat with: the config's service_uid (CommonHttpApi.getConfig); empty until loaded. */
    public static String serviceUid = "";

    public static String getServiceUid() {
        return serviceUid;
    }

    /** Same as getServiceUid. */
    public static String getCustomerServiceUid() {
        return serviceUid;
    }

    /** The base of the live rooms' web pages (LiveWebPanel joins an entry path to it), on the app's host. */
    public static final String basePath = UserSession.getHost() + "/appapi/";
}
