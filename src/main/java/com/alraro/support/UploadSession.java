package com.alraro.support;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Uploads a batch of files (UploadItem) one after another to the app API (Upload.uploadImage, multipart part
 * "file"); each reply's info[0] is the stored file's address, kept on its item. The listener hears, on the main
 * thread, the items and whether every upload succeeded. A cancelled session tells nobody.
 */
public final class UploadSession {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile Call current;

    /** stopOnError: the first failed upload ends the batch (as failed) instead of going on with the rest. */
    public void start(final List items, final boolean stopOnError, final UploadListener listener) {
        uploadNext(items, 0, stopOnError, true, listener);
    }

    private void uploadNext(final List items, final int index, final boolean stopOnError, final boolean allOk,
                            final UploadListener listener) {
        if (cancelled) {
            return;
        }
        if (index >= items.size() || (!allOk && stopOnError)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        listener.onComplete(items, allOk);
                    }
                }
            });
            return;
        }
        final UploadItem item = (UploadItem) items.get(index);
        String service = "Upload.uploadImage&uid=" + UserSession.getInstance().getUid()
                + "&token=" + UserSession.getInstance().getToken();
        current = ApiClient.getInstance().uploadAvatar(item.getFile(), service, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uploadNext(items, index + 1, stopOnError, false, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = response.isSuccessful() ? readUrl(response.body().string()) : null;
                if (url != null) {
                    item.setUrl(url);
                }
                uploadNext(items, index + 1, stopOnError, allOk && url != null, listener);
            }
        });
    }

    /** The address in {"ret":200,"data":{"code":0,"info":["<url>"]}}, or null. */
    private static String readUrl(String body) {
        try {
            JSONObject data = JSON.parseObject(body).getJSONObject("data");
            if (data == null || data.getIntValue("code") != 0) {
                return null;
            }
            JSONArray info = data.getJSONArray("info");
            return info == null || info.isEmpty() ? null : info.getString(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void cancel() {
        cancelled = true;
        Call call = current;
        if (call != null) {
            call.cancel();
        }
    }
}
