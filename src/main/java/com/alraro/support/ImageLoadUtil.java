package com.alraro.support;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a user's avatar picture through ImageLoader (the default avatar when it fails).
 */
public final class ImageLoadUtil {
    private ImageLoadUtil() {
    }

    public static void display(Context context, String url, ImageView imageView) {
        ImageLoader.displayAvatar(context, url, imageView);
    }
}
