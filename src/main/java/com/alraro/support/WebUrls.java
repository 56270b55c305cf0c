package com.alraro.support;

/** Pages on the app's host that the short-video screens open in the web view. */
public final class WebUrls {
    /** The member centre (VIP) page. */
    public static final String MEMBER_CENTER = Constants.VIP_URL;

    private WebUrls() {
    }
}
