/*
 * download checks the cache directory first and posts a non-empty cached file straight to the
 * callback. Otherwise it enqueues an OkHttp call on a client that is built once and kept. Both the
 * failure and response handlers end in deliver, which hops to the main looper.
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
 * Downloads a gift or car animation file once into the cache (file name = the URL's MD5) and hands
 * the file to the callback on the main thread; a failed download hands it null.
 */
public final class SvgaDownloader {

    private static final String DIR = "gift_anim";
    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SvgaDownloader() {
    }

    public static void download(String md5, String url, Callback callback) {
        File dir = new File(AppContextHolder.getApplication().getCacheDir(), DIR);
        File file = new File(dir, md5);
        // A zero-length file counts as absent, so an empty leftover is downloaded again.
        if (file.exists() && file.length() > 0) {
            deliver(callback, file);
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        // enqueue returns at once. Its callbacks run on OkHttp's own threads, which is why each
        // result goes through deliver.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File result = null;
                try (ResponseBody body = response.body()) {
                    // A failed status, a missing body or a directory that can't be created leaves
                    // result null.
                    if (response.isSuccessful() && body != null && (dir.exists() || dir.mkdirs())) {
                        // Writing to a .part file and then renaming it means the cached name only
                        // appears once the whole body is written. A cut-off write leaves just the
                        // .part file, which the exists check never looks at.
                        File part = new File(dir, md5 + ".part");
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                        }
                        // If the rename fails, result stays null and the callback gets null.
                        if (part.renameTo(file)) {
                            result = file;
                        }
                    }
                } catch (IOException ignored) {
                    result = null;
                }
                deliver(callback, result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Callback callback, File file) {
        // A null callback is allowed; the result is then dropped.
        if (callback != null) {
            // A cache hit is also posted rather than called directly, so every result reaches the
            // callback on the main thread.
            MAIN.post(() -> callback.callback(file));
        }
    }
}
