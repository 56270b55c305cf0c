package com.alraro.support;

/**
 * Builds the P2P signalling URL: the server address with the room and the user's token as query
 * parameters. The room must already be URL-encoded.
 */
public final class UrlBuilder2 {

    private UrlBuilder2() {
    }

    public static String buildUrl(String signalUrl, String encodedRoom, String token) {
        String separator = signalUrl.contains("?") ? "&" : "?";
        return signalUrl + separator + "room=" + encodedRoom + "&token=" + token;
    }
}
