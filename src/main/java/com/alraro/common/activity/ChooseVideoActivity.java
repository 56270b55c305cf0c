/*
 * Shows the device's videos in a four-column grid and returns one video's path and duration to the
 * caller. VideoFinder scans asynchronously; its callback builds the adapter list, optionally
 * headed by a ChooseVideoBean(0) entry, and the adapter reports taps through onVideoClick. A tap
 * either opens VideoPreviewDialog or returns at once, depending on the "usePreview" extra, and
 * openCamera records a new video through CameraHelper and returns it at once. Every result carries
 * "videoPath" and "videoDuration" extras with RESULT_OK.
 */
package com.alraro.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ChooseVideoBean;
import com.alraro.support.CameraHelper;
import com.alraro.support.Callback;
import com.alraro.support.GridSpacingDecoration;
import com.alraro.support.LayoutIds3;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds8;
import com.alraro.support.VideoAdapter;
import com.alraro.support.VideoCaptureListener;
import com.alraro.support.VideoFinder;
import com.alraro.support.VideoPreviewDialog;
import com.alraro.support.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseVideoActivity extends BaseActivity implements VideoAdapter.VideoClickListener {
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private VideoFinder presenter;
    /**
     * From the "useCamera" extra, true when absent; decides whether the list starts with a
     * ChooseVideoBean(0) entry.
     */
    private boolean useCamera;
    /**
     * From the "usePreview" extra, true when absent; decides whether a tap opens the preview
     * dialog or returns the video directly.
     */
    private boolean usePreview;

    @Override
    protected int getLayoutId() {
        return LayoutIds3.activityChooseVideo;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        useCamera = intent.getBooleanExtra("useCamera", true);
        usePreview = intent.getBooleanExtra("usePreview", true);
        setTitleText(ResourceUtil.getString(StringIds8.chooseVideo));
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(activity, 0, 5.0F, 5.0F);
        decoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(decoration);

        presenter = new VideoFinder();
        presenter.startScan(new Callback() {
            public void onDataLoaded(List data) {
                // The scan can finish after the screen is gone, so the callback exits if the
                // activity or grid is no longer available.
                if (activity == null || getRecyclerView(ChooseVideoActivity.this) == null) {
                    return;
                }
                List list = new ArrayList();
                if (isUseCamera(ChooseVideoActivity.this)) {
                    list.add(new ChooseVideoBean(0));
                }
                // With no videos found the no-data view is shown; if useCamera is true the list
                // still holds its single leading entry.
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                } else {
                    View view = findViewById(ViewIds.noData);
                    if (view != null && view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                setAdapter(ChooseVideoActivity.this, new VideoAdapter(activity, list));
                getAdapter(ChooseVideoActivity.this).setListener(ChooseVideoActivity.this);
                getRecyclerView(ChooseVideoActivity.this).setAdapter(getAdapter(ChooseVideoActivity.this));
            }

            @Override
            public void callback(Object o) {
                onDataLoaded((List) o);
            }
        });
    }

    @Override
    public void openCamera() {
        CameraHelper.recordVideo(ChooseVideoActivity.this, new VideoCaptureListener() {
            @Override
            public void onVideoCaptured(File file, long duration) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", file.getAbsolutePath());
                // Duration is stored as a long, so callers must read it with getLongExtra.
                intent.putExtra("videoDuration", duration);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onVideoClick(ChooseVideoBean bean) {
        if (usePreview) {
            // The dialog receives the path and duration under the same keys the result intent
            // uses.
            VideoPreviewDialog dialog = new VideoPreviewDialog();
            Bundle args = new Bundle();
            args.putString("videoPath", bean.getVideoFile().getAbsolutePath());
            args.putLong("videoDuration", bean.getDuration());
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "VideoPreviewDialog");
        } else {
            returnVideoResult(bean.getVideoFile().getAbsolutePath(), bean.getDuration());
        }
    }

    /**
     * Builds the same result extras as the capture path in openCamera, then finishes.
     */
    public void returnVideoResult(String videoPath, long duration) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoDuration", duration);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the running scan before teardown.
        if (presenter != null) {
            presenter.cancel();
        }
        presenter = null;
        super.onDestroy();
    }

    /**
     * Static accessors through which the anonymous scan callback reaches this activity's private
     * fields.
     */
    static VideoAdapter getAdapter(ChooseVideoActivity activity) {
        return activity.adapter;
    }
    static RecyclerView getRecyclerView(ChooseVideoActivity activity) {
        return activity.recyclerView;
    }
    static boolean isUseCamera(ChooseVideoActivity activity) {
        return activity.useCamera;
    }
    static void setAdapter(ChooseVideoActivity activity, VideoAdapter adapter) {
        activity.adapter = adapter;
    }
}
