package com.alraro.support;

import android.content.Context;
import android.content.Intent;

import com.alraro.common.bean.ConfigBean;

/**
 * What a share of a user's page carries: the user, a title, a subtitle and an image. ShareSDK is not
 * available here (its platforms are names only): share hands the title and the app's link to the system's
 * share sheet, titled with the picked platform.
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

    /** Opens the system's share sheet, titled with the platform's name, on the title and the app's download link. */
    public void share(String platform) {
        ConfigBean config = UserSession.getInstance().getConfig();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + (config == null ? "" : config.getDownloadApkUrl()));
        context.startActivity(Intent.createChooser(send, platform));
    }

    /** Lets go of the context. */
    public void release() {
        context = null;
    }
}
