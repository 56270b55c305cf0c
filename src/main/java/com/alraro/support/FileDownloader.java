/*
 * Streams a URL's body into dir/fileName on a new background thread and posts progress, the
 * finished file or the error to the main thread through one Handler. Both download overloads go
 * through start, and the DownloadCallback one wraps its callback so that onDownloaded becomes
 * onComplete. The call field is the state that start and cancel share, so cancel reaches only the
 * most recently started call.
 */
package com.alraro.support;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/fileName off the main thread and reports progress (percent), the
 * finished file or the error on the main thread. The tag names the request so it can be cancelled.
 */
public class FileDownloader {

    /** What the banner cache listens for. */
    public interface DownloadCallback {
        void onComplete(File file);

        void onError(Throwable e);

        void onProgress(int percent);
    }

    /** What the image gallery listens for. */
    public interface Callback {
        void onError(Throwable e);

        void onDownloaded(File file);

        void onProgress(int percent);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Every callback is posted here, so listeners always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Call call;

    public void download(String tag, String dir, String fileName, String url, final DownloadCallback callback) {
        start(tag, dir, fileName, url, new Callback() {
            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onDownloaded(File file) {
                callback.onComplete(file);
            }

            @Override
            public void onProgress(int percent) {
                callback.onProgress(percent);
            }
        });
    }

    public void download(String tag, String dir, String fileName, String url, Callback callback) {
        start(tag, dir, fileName, url, callback);
    }

    /** Stops the download under way; its callback hears nothing more. */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void start(String tag, String dir, String fileName, String url, final Callback callback) {
        final File target = new File(dir, fileName);
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL makes the builder throw, and the error still arrives on the main
            // thread; call keeps its previous value.
            mainHandler.post(() -> callback.onError(e));
            return;
        }
        call = CLIENT.newCall(request);
        // The thread keeps its own reference, so a later start that replaces call does not change
        // which call this thread runs or checks for cancel.
        final Call current = call;
        new Thread(() -> {
            try (Response response = current.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A non-2xx status or a missing body takes the same error path as a network
                    // failure; a 404, for example, reports "HTTP 404".
                    throw new IOException("HTTP " + response.code());
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    // If the folder cannot be made, opening the FileOutputStream fails with an
                    // IOException, which is reported as the error.
                    parent.mkdirs();
                }
                long total = body.contentLength();
                long read = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        // contentLength is -1 when the length is unknown, so no progress is posted
                        // then, but the file is still written and onDownloaded still fires.
                        if (total > 0) {
                            final int percent = (int) (read * 100 / total);
                            // A post is made only when the whole percent changes: with total
                            // 200000, the first 8192-byte chunk gives 8192*100/200000 = 4.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mainHandler.post(() -> callback.onProgress(percent));
                            }
                        }
                    }
                }
                mainHandler.post(() -> callback.onDownloaded(target));
            } catch (IOException e) {
                // Cancelling makes execute or the read throw an IOException, and isCanceled keeps
                // that from being reported as an error.
                if (!current.isCanceled()) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        }).start();
    }
}
