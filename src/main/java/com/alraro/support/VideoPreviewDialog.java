/*
 * Plays a chosen video full screen and hands it back to the activity that hosts the dialog.
 * onActivityCreated reads the path and duration from the arguments, wires both buttons to onClick
 * and starts playback when a path is given. onClick either sets the host's result and finishes it,
 * or only dismisses. The path and duration fields carry the arguments to onClick, so the result
 * holds exactly what was passed in, and onDestroyView stops playback.
 */
package com.alraro.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import android.content.Intent;
import com.alraro.main.R;

/**
 * Plays a picked video (arguments "videoPath", "videoDuration") full screen; confirming returns it from the video
 * picker that opened it (RESULT_OK with the same "videoPath"/"videoDuration" extras as its returnVideoResult),
 * cancelling closes the preview.
 */
public class VideoPreviewDialog extends BaseDialogFragment implements View.OnClickListener {

    private VideoView videoView;
    private String videoPath;
    private long videoDuration;

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected int getStyle() {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_video_preview;
    }

    @Override
    protected void configureWindow(Window window) {
        // The window is stretched to both screen edges so the full-screen theme from getStyle
        // covers the whole display.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the path stays null and the duration 0; a missing "videoDuration" key
        // also reads as 0.
        Bundle args = getArguments();
        if (args != null) {
            videoPath = args.getString("videoPath");
            videoDuration = args.getLong("videoDuration");
        }
        findViewById(R.id.preview_cancel).setOnClickListener(this);
        findViewById(R.id.preview_confirm).setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.preview_video);
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.preview_confirm) {
            // The activity is fetched before dismiss so the reference is already held while the
            // dialog is being taken down.
            Activity activity = getActivity();
            dismiss();
            // Without a path, confirming only closes the dialog: no result is set and the host
            // stays open.
            if (activity != null && videoPath != null) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("videoDuration", videoDuration);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else if (id == R.id.preview_cancel) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The view is null if onActivityCreated never ran.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
    }
}
