/*
 * Queries the external video media store on a background thread and returns the matching files
 * through a Callback, delivered via AppContextHolder.post. startScan stores the callback and
 * clears the cancelled flag, then the worker thread runs queryVideos. cancel sets the flag and
 * drops the callback, which stops the row loop early and suppresses delivery.
 */
package com.alraro.support;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alraro.common.bean.ChooseVideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//在这里进行视频查找
public class VideoFinder
{
    private ContentResolver resolver;

    private Callback callback;
    /**
     * Volatile because cancel writes it on the caller's thread while the worker thread reads it
     * for each cursor row.
     */
    private volatile boolean cancelled;

    public VideoFinder()
    {
        resolver = AppContextHolder.getAppContext().getContentResolver();
    }

    public void startScan(final Callback callback)
    {
        // A null callback starts no scan at all.
        if (callback == null)
        {
            return;
        }
        this.callback = callback;
        this.cancelled = false;
        // The query runs on a new thread for each call; the callback is re-read from the field
        // rather than the parameter, so a cancel in between stops delivery.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ChooseVideoBean> list = queryVideos();
                if(VideoFinder.this.callback!=null){
                    AppContextHolder.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the posted task because cancel may have run
                            // after the post was queued.
                            if(VideoFinder.this.callback!=null){
                                VideoFinder.this.callback.callback(list);
                            }
                        }
                    });
                }
            }
        }).start();

    }

    public void cancel()
    {
        this.cancelled = true;
        this.callback = null;
    }

    /**
     * Builds the list of readable, non-empty videos with a positive duration, newest modification
     * first; on cancel or error it returns whatever was collected so far.
     */
    private List<ChooseVideoBean> queryVideos()
    {
        List<ChooseVideoBean> list = new ArrayList<>();
        String[] columns = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED
        };
        Cursor cursor = null;
        try
        {
            cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Video.Media.DATE_MODIFIED + " desc");
            if (cursor != null)
            {
                // The cancelled flag is checked before each row, so a cancel yields a partial
                // list.
                while (!cancelled&&cursor.moveToNext())
                {
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));//文件路径
                    File file = new File(filePath);
                    boolean canRead = file.canRead();
                    boolean isEmptyFile = file.length() == 0;
                    // Files that cannot be read or have zero length are skipped without reading
                    // their duration.
                    if (canRead && !isEmptyFile)
                    {
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        // Rows with a duration of zero or less are dropped.
                        if(duration<=0) continue;

                        ChooseVideoBean chooseVideoBean = new ChooseVideoBean(1);
                        chooseVideoBean.setVideoFile(file);
                        chooseVideoBean.setDuration(duration);
                        chooseVideoBean.setDurationString(StringUtil.formatDuration(duration));
                        list.add(chooseVideoBean);
                    }

                }
            }
        }
        catch (Exception e)
        {
            // Any failure during the query is only logged; the list built up to that point is
            // still returned.
            AppLogger.log("ChooseVideoUtil", "getVideoList error: " + e.getMessage());
        } finally
        {
            if (cursor != null)
            {
                // The cursor is closed on every path, including cancellation and exceptions.
                cursor.close();
            }
        }
        return list;
    }
}
