/*
 * A fake media store for Robolectric tests that keeps image and video rows in static lists.
 * addImage and addVideo write a real file under the app's external files directory, in "DCIM", and
 * insert its row at index 0, so the lists read newest first. install clears both lists and
 * registers the provider. query picks a list by the URI and maps the requested columns onto five
 * fixed ones. The lists are static, so rows outlive a test until install runs again, and an add
 * made before install is lost.
 */
package com.alraro.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store under Robolectric: the images and videos a test puts there (files it writes), answered
 * newest first to the pickers' queries (ImageListPresenter, VideoFinder).
 */
public class MediaStoreFiles extends ContentProvider {

    /**
     * Each row holds five values in the order of query's column array: id, absolute path, display
     * name, duration in ms (0L for images) and modification time in seconds.
     */
    private static final List<Object[]> IMAGES = new ArrayList<>();
    private static final List<Object[]> VIDEOS = new ArrayList<>();

    /** An empty media store, registered under MediaStore's authority. */
    public static void install() {
        IMAGES.clear();
        VIDEOS.clear();
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
    }

    /** A small PNG of one colour, added as the newest image. */
    public static File addImage(String name, int color) throws IOException {
        File file = new File(dir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The id is the size before the insert plus one, so ids run 1, 2, 3 in the order of adding
        // and the newest row has the highest id; e.g. a third image gets id 3 and sits at index 0.
        IMAGES.add(0, new Object[]{IMAGES.size() + 1, file.getAbsolutePath(), file.getName(), 0L, file.lastModified() / 1000});
        return file;
    }

    /** A clip file of the given bytes and duration, added as the newest video. */
    public static File addVideo(String name, byte[] bytes, long durationMs) throws IOException {
        File file = new File(dir(), name + ".mp4");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        VIDEOS.add(0, new Object[]{VIDEOS.size() + 1, file.getAbsolutePath(), file.getName(), durationMs, file.lastModified() / 1000});
        return file;
    }

    private static File dir() {
        // mkdirs returns false when the folder already exists, so its result is not checked.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        return dir;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any path without "/video/" gets the images, unknown URIs included.
        List<Object[]> rows = uri.getPath().contains("/video/") ? VIDEOS : IMAGES;
        String[] all = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.DATE_MODIFIED};
        // A null projection returns all five columns.
        String[] columns = projection == null ? all : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            // Each requested column is matched by name against the five known ones; one that
            // matches none stays null, e.g. projection {DATA, "width"} gives {path, null}. The
            // selection, its arguments and the sort order are not applied, so rows come in list
            // order.
            for (int i = 0; i < columns.length; i++) {
                for (int j = 0; j < all.length; j++) {
                    if (all[j].equals(columns[i])) {
                        values[i] = row[j];
                    }
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes do nothing here; rows change only through addImage and addVideo.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
