package com.alraro.support;

/**
 * The main module's small requests: the country codes for phone numbers and the customer service chat.
 * Each carries the session's uid and token and a tag (the method's name) by which its screen cancels it.
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    public static void cancel(String tag) {
        ApiClient.getInstance().cancelRequests(tag);
    }

    /** The countries and their dialling codes; a keyword (null for all) filters them. */
    public static void getCountryCode(String keyword, ApiCallback callback) {
        ApiClient.getInstance().<String>getRequest("Home.getCountrys", "getCountryCode")
                .params("field", keyword == null ? "" : keyword)
                .execute(callback);
    }

    /** The customer service account the user chats with (info[0]). */
    public static void getServiceInfo(ApiCallback callback) {
        ApiClient.getInstance().<String>getRequest("Im.getServiceInfo", "getServiceInfo")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(callback);
    }

    /** Tells the server that the user opened the chat with this customer service account. */
    public static void reportServiceVisit(String serviceUid, ApiCallback callback) {
        ApiClient.getInstance().postRequest("Im.reportServiceVisit", "reportServiceVisit")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("touid", serviceUid)
                .execute(callback);
    }
}
