/*
 * Copies an image file into the device photo album. On API 29 and above, writeToMediaStore inserts
 * a pending MediaStore row under Pictures/demoapp, streams the bytes into it, publishes it and
 * then deletes the source file. Below API 29 the file is handed to FileUtils.addToGallery as it
 * is. resolvePath tells callers where to write the file before saving: the original path on older
 * releases, or an app cache subfolder on newer ones. Failures are logged, and any row that was
 * partly created is removed.
 */
package com.alraro.support;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class AlbumSaveUtil {

    /**
     * Used only for cleanup, so exceptions from delete are swallowed and do not replace the
     * failure that led here; a null uri, which happens when insert itself threw, is skipped.
     */
    private static void deleteUriQuietly(ContentResolver contentResolver, Uri uri) {
        if (uri != null) {
            try {
                contentResolver.delete(uri, null, null);
            } catch (Exception ignored) {
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Copies in 64 KB chunks and closes both streams in finally, so the caller gives up the output
     * stream and must not write to it afterwards.
     */
    private static void copyFile(File file, OutputStream output) throws IOException {
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            byte[] buffer = new byte[65536];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    /**
     * On API 29 and above originPath is ignored and the pending cache folder's absolute path is
     * returned, so the result is a directory even when originPath named a file.
     */
    public static String resolvePath(String originPath) {
        if (!requiresScopedStorage()) {
            return originPath;
        }
        return getPendingDir().getAbsolutePath();
    }

    /**
     * Matches the extension case-insensitively: "photo.PNG" gives image/png, while an empty name
     * or an unlisted extension such as ".bmp" falls back to image/jpeg.
     */
    private static String getMimeType(String str) {
        if (TextUtils.isEmpty(str)) {
            return "image/jpeg";
        }
        String lowerCase = str.toLowerCase();
        if (lowerCase.endsWith(".png")) {
            return "image/png";
        }
        if (lowerCase.endsWith(".webp")) {
            return "image/webp";
        }
        return lowerCase.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private static boolean requiresScopedStorage() {
        return Build.VERSION.SDK_INT >= 29;
    }

    private static File getPendingDir() {
        Context context = AppContextHolder.getContext();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is the fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File pendingDir = new File(dir, "album_pending");
        if (!pendingDir.exists()) {
            pendingDir.mkdirs();
        }
        return pendingDir;
    }

    /**
     * Returns false for a null or missing file; on the pre-29 path it reports true once the file
     * is handed off, whatever that call does.
     */
    public static boolean saveToAlbum(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (!requiresScopedStorage()) {
            FileUtils.addToGallery(file);
            return true;
        }
        return writeToMediaStore(
                file,
                getMimeType(file.getName()),
                Environment.DIRECTORY_PICTURES,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null
        );
    }

    /**
     * RELATIVE_PATH and IS_PENDING exist only from API 29, which is why this runs only after
     * requiresScopedStorage is true; extraValues are merged last, so they override the defaults
     * set above.
     */
    private static boolean writeToMediaStore(File file, String mimeType,
                                              String mediaDirectory,
                                              Uri baseUri,
                                              ContentValues extraValues) {
        Context appContext = AppContextHolder.getContext();
        ContentResolver contentResolver = appContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, mediaDirectory + "/demoapp");
        // While IS_PENDING is 1 the entry is hidden from other apps, so a half-written image is
        // never listed.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        if (extraValues != null) {
            values.putAll(extraValues);
        }
        Uri insertedUri = null;
        try {
            insertedUri = contentResolver.insert(baseUri, values);
            if (insertedUri == null) {
                Logger3.error("AlbumSaveUtil", "insert 返回 null，系统拒绝写入相册");
                return false;
            }
            OutputStream outputStream = contentResolver.openOutputStream(insertedUri);
            if (outputStream == null) {
                Logger3.error("AlbumSaveUtil", "openOutputStream 返回 null");
                deleteUriQuietly(contentResolver, insertedUri);
                return false;
            }
            copyFile(file, outputStream);
            // Publish the entry once the data is fully written
            ContentValues doneValues = new ContentValues();
            doneValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentResolver.update(insertedUri, doneValues, null, null);
            file.delete();
            return true;
        } catch (Exception e) {
            Logger3.error("AlbumSaveUtil", "写入相册失败: " + e.getMessage());
            deleteUriQuietly(contentResolver, insertedUri);
            return false;
        }
    }
}
