package com.alraro.support;

import android.content.Context;

/**
 * What a share of a user's page carries: the user, a title, a subtitle and an image. Sharing goes
 * through ShareSDK, which is not available here (its platforms are names only), so nothing is sent.
 */
public class ShareHelper {

    private Context context;
    private String userId;
    private String title;
    private String subtitle;
    private String imageUrl;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public ShareHelper setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ShareHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareHelper setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ShareHelper setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /** Lets go of the context. */
    public void release() {
        context = null;
    }
}
