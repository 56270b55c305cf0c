package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.alraro.main.R;
import com.alraro.main.ui.videocenter.VideoCenterBridge;

/**
 * The main screen's video tab: the video center (VideoCenterBridge) filling the page. MainActivity
 * may build it early and call preload before the tab is shown.
 */
public class VideoPage extends Page {

    private VideoCenterBridge videoView;

    public VideoPage(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_video;
    }

    @Override
    public void initViews() {
        FrameLayout content = findViewById(R.id.video_content);
        videoView = new VideoCenterBridge(context);
        if (context instanceof LifecycleOwner) {
            videoView.initialize((LifecycleOwner) context);
        }
        content.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Starts loading the video lists before the tab is shown. */
    public void preload() {
        if (videoView != null) {
            videoView.preloadData();
        }
    }

    @Override
    public void loadData() {
        if (videoView != null) {
            videoView.checkAndReloadIfEmpty();
        }
    }

    @Override
    public void setPageVisible2(boolean visible) {
        if (videoView != null) {
            videoView.setPageVisible(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.cleanup();
        }
    }
}
