package com.alraro.support;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alraro.common.bean.ChooseImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's images (newest first) for the image pickers, on a worker thread, and hands the list of
 * ChooseImageBean (type 1, with the file) to the callback on the main thread. cancel/release drop a scan still
 * running.
 */
public class ImageListPresenter {

    private final ContentResolver resolver;
    private Callback callback;
    private volatile boolean cancelled;

    public ImageListPresenter() {
        resolver = AppContextHolder.getAppContext().getContentResolver();
    }

    public void loadImages(Callback callback) {
        if (callback == null) {
            return;
        }
        this.callback = callback;
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ChooseImageBean> list = queryImages();
                AppContextHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ImageListPresenter.this.callback != null) {
                            ImageListPresenter.this.callback.callback(list);
                        }
                    }
                });
            }
        }).start();
    }

    /** Same as loadImages. */
    public void setCallback(Callback callback) {
        loadImages(callback);
    }

    public void cancel() {
        cancelled = true;
        callback = null;
    }

    public void release() {
        cancel();
    }

    private List<ChooseImageBean> queryImages() {
        List<ChooseImageBean> list = new ArrayList<>();
        String[] columns = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (!cancelled && cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    // Unreadable and empty files are left out.
                    if (file.canRead() && file.length() > 0) {
                        ChooseImageBean bean = new ChooseImageBean(1);
                        bean.setImageFile(file);
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.log("ImageListPresenter", "image query failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
