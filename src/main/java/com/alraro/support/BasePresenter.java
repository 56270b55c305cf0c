package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the anchor's push-stream presenters: inflates the presenter's layout into the room's
 * container, keeps the preview view and the stream state, and declares what the room asks of a
 * streamer (preview, stream, camera, flash, background music, window size, lifecycle).
 */
public abstract class BasePresenter {

    /** What the room hears from the streamer. */
    public interface Callback {

        void onInitComplete();

        void onStreamStarted();

        void onStreamError();
    }

    protected final Context context;
    protected final String logTag = getClass().getSimpleName();
    protected final View contentView;
    protected View previewView;
    /** The room's container the preview fills in full screen. */
    protected ViewGroup fullContainer;
    /** The container of the small preview window (a FrameLayout); none until the room gives one. */
    protected ViewGroup smallContainer;
    protected Callback callback;
    protected boolean streamStarted;
    protected boolean torchOn;
    protected boolean paused;
    /** The streamers open the front camera first. */
    protected boolean frontCamera = true;

    /**
     * The arguments go to applyArgs before the layout is inflated.
     */
    public BasePresenter(Context context, ViewGroup root, Object... args) {
        this.context = context;
        applyArgs(args);
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), root, false);
        root.addView(this.contentView);
        this.fullContainer = root;
    }

    protected abstract int getLayoutId();

    protected abstract void applyArgs(Object... args);

    /** The view of the presenter's layout with this id. */
    protected View createView(int id) {
        return this.contentView.findViewById(id);
    }

    /** Starts from a fresh state: not streaming, not paused, torch off, front camera. */
    public void initStreamer() {
        this.streamStarted = false;
        this.paused = false;
        this.torchOn = false;
        this.frontCamera = true;
    }

    /** The stream is over. */
    public void releaseStreamer() {
        this.streamStarted = false;
        this.torchOn = false;
    }

    /** After a stream is asked for: shows the preview. */
    protected void updateUi() {
        if (this.previewView != null) {
            this.previewView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void restartPreview();

    public abstract void toFullScreen();

    public abstract void toSmallWindow();

    public abstract void toggleFlash();

    public abstract void pauseBgm();

    public abstract void stopBgm();

    public abstract void resumeBgm();

    public abstract void playBgm(String url);

    public abstract void switchCamera();

    public abstract void startStream(String url);

    public abstract void onPause();

    public abstract void onBackground();

    public abstract void onResume();

    /** Where the streamer's events go. */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
