package com.alraro.support;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** File helpers used by AlbumSaveUtil. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Before scoped storage: asks the media scanner to index a file saved in a public folder. */
    public static void addToGallery(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        AppContextHolder.getContext().sendBroadcast(intent);
    }
}
