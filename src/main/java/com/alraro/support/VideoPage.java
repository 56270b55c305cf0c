package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.alraro.main.ui.videocenter.VideoCenterBridge;

/**
 * MainActivity's video tab: hosts the video center (VideoCenterBridge). preload loads the current
 * category before the tab is shown; visibility and destruction are passed on to the bridge.
 */
public class VideoPage extends BaseMainTabViewHolder {

    private VideoCenterBridge bridge;

    public VideoPage(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getRootViewId() {
        return LayoutRes.view_main_video;
    }

    @Override
    public void initView() {
        bridge = new VideoCenterBridge(context);
        ((ViewGroup) view).addView(bridge, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (context instanceof LifecycleOwner) {
            bridge.initialize((LifecycleOwner) context);
        }
    }

    /** Loads the current category's videos (or the AI list), from the bridge's cache if fresh. */
    public void preload() {
        if (bridge != null) {
            bridge.preloadData();
        }
    }

    @Override
    public void loadData() {
        preload();
    }

    @Override
    public void setShowed(boolean visible) {
        super.setShowed(visible);
        if (bridge != null) {
            bridge.setPageVisible(visible);
        }
    }

    @Override
    public void onDestroy() {
        if (bridge != null) {
            bridge.cleanup();
        }
        super.onDestroy();
    }
}
