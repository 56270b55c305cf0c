package com.alraro.support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.alraro.common.activity.ChooseImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Photos from the camera, images from the app's picker (ChooseImageActivity) and clips from the camera, each handed
 * back as a file (the camera's copied into the app's cache; FileCallback.deliver, or cancel when nothing came back). The crop flag the screens pass is false
 * everywhere: the image comes back as taken.
 */
public final class CameraHelper {

    private CameraHelper() {
    }

    public static void takePhoto(FragmentActivity activity, FileCallback callback) {
        takePhoto(activity, false, callback);
    }

    public static void takePhoto(final FragmentActivity activity, boolean crop, final FileCallback callback) {
        PermissionUtils.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                ActivityResultHelper.launch(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new ActivityResultCallback() {
                    @Override
                    public void onResult(Intent data) {
                        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                        File file = bitmap == null ? null : saveBitmap(activity, bitmap);
                        finish(callback, file);
                    }

                    @Override
                    public void onCanceled() {
                        callback.cancel();
                    }
                });
            }
        }, Manifest.permission.CAMERA);
    }

    public static void takePicture(FragmentActivity activity, FileCallback callback) {
        takePhoto(activity, false, callback);
    }

    public static void openCamera(FragmentActivity activity, boolean crop, FileCallback callback) {
        takePhoto(activity, crop, callback);
    }

    public static void pickFromGallery(FragmentActivity activity, FileCallback callback) {
        pickImage(activity, false, callback);
    }

    /** One image from the app's own picker (ChooseImageActivity, one pick allowed), as the file it names. */
    public static void pickImage(final FragmentActivity activity, boolean crop, final FileCallback callback) {
        Intent intent = new Intent(activity, ChooseImageActivity.class);
        intent.putExtra("maxCount", 1);
        ActivityResultHelper.launch(activity, intent, new ActivityResultCallback() {
            @Override
            public void onResult(Intent data) {
                List<String> paths = data == null ? null : data.getStringArrayListExtra("chooseImage");
                finish(callback, paths == null || paths.isEmpty() ? null : new File(paths.get(0)));
            }

            @Override
            public void onCanceled() {
                callback.cancel();
            }
        });
    }

    public static void recordVideo(final FragmentActivity activity, final VideoCaptureListener listener) {
        PermissionUtils.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                ActivityResultHelper.launch(activity, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), new ActivityResultCallback() {
                    @Override
                    public void onResult(Intent data) {
                        Uri uri = data == null ? null : data.getData();
                        File file = uri == null ? null : copyToCache(activity, uri, ".mp4");
                        if (file != null) {
                            listener.onVideoCaptured(file, durationOf(file));
                        }
                    }
                });
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static void finish(FileCallback callback, File file) {
        if (file != null) {
            callback.deliver(file);
        } else {
            callback.cancel();
        }
    }

    private static File newCacheFile(Context context, String suffix) {
        return new File(context.getCacheDir(), "capture_" + System.currentTimeMillis() + suffix);
    }

    private static File saveBitmap(Context context, Bitmap bitmap) {
        File file = newCacheFile(context, ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            AppLogger.e("CameraHelper", "save failed: " + e.getMessage());
            return null;
        }
    }

    private static File copyToCache(Context context, Uri uri, String suffix) {
        File file = newCacheFile(context, suffix);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            AppLogger.e("CameraHelper", "copy failed: " + e.getMessage());
            return null;
        }
    }

    private static long durationOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0L : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
