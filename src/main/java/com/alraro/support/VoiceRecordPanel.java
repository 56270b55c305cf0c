/*
 * Drives a voice-recording panel: record with a blinking indicator and a half-second timer,
 * preview the take through ActivePubActivity playback, then send or discard it. Three Handler
 * messages pace it all: 0 advances playback progress, 1 advances the recording timer and 2 toggles
 * the blink icon. Each reschedules itself until it is removed. duration and progress count
 * half-second ticks, so shown seconds are ticks / 2 and the 120-tick cap is 60 seconds. onAttach
 * must set the recorder before recording starts; release, onDetach and resetAll drop it.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraro.common.custom.LineProgress;
import com.alraro.main.activity.ActivePubActivity;

import java.io.File;

public class VoiceRecordPanel extends BaseViewHolder implements View.OnClickListener {

    private TextView timeText;
    private LineProgress progressBar;
    private ImageView recordIcon;
    private ImageView playPauseIcon;
    private TextView statusText;
    private View cancelButton;
    private View saveButton;
    private View recordButton;
    private boolean isAttached;
    private AudioRecorder recorder;
    private Handler tickHandler;
    private String startText;
    private String recordingText;
    private Drawable idleDrawable;
    private Drawable recordingDrawable;
    private Drawable[] playDrawables;
    private boolean isPreparing;
    private boolean isShowingPlayIcon;
    /**
     * Set true in startPlayback, so it marks a running preview. isPreparing marks an active
     * recording.
     */
    private boolean isRecording;
    /**
     * Playback ticks since the preview started, capped at duration.
     */
    private int progress;
    /**
     * Recorded length in half-second ticks, from 0 to 120.
     */
    private int duration;
    private File outputFile;

    public VoiceRecordPanel(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * A take needs at least 8 ticks (4 seconds). Sending during a recording first stops and resets
     * the recorder through stopCountdown, then takes its output file.
     */
    private void onSendClick() {
        if (duration == 0) {
            ToastUtil.show(StringIds2.voiceRecordEmpty);
            return;
        }
        if (duration < 8) {
            ToastUtil.show(StringIds2.voiceRecordTooShort);
            return;
        }
        if (isPreparing) {
            stopCountdown();
        }
        outputFile = recorder.getOutputFile();
        sendRecording();
    }

    /**
     * Cancels every pending tick and clears the UI and the recorder. It then deletes outputFile,
     * which holds the current take's file, taken from the recorder before it is reset.
     */
    private void discardRecording() {
        if (tickHandler != null) {
            tickHandler.removeCallbacksAndMessages(null);
        }
        resetState();
        if (recorder != null) {
            outputFile = recorder.getOutputFile();
            recorder.reset();
            recorder.release();
        }
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    /**
     * A tap while the preview plays stops it. Otherwise the same length checks as sending apply,
     * and playback starts only if the recorder's output file exists on disk.
     */
    private void onPreviewClick() {
        if (!ClickThrottle.allow()) {
            return;
        }
        if (isRecording) {
            stopRecording();
            return;
        }
        if (duration == 0) {
            ToastUtil.show(StringIds2.voiceRecordEmpty);
            return;
        }
        if (duration < 8) {
            ToastUtil.show(StringIds2.voiceRecordTooShort);
            return;
        }
        if (isPreparing) {
            stopCountdown();
        }
        outputFile = recorder.getOutputFile();
        if (outputFile != null && outputFile.exists()) {
            startPlayback();
        } else {
            ToastUtil.show(StringIds2.voiceRecordEmpty);
        }
    }

    private void onRecordClick() {
        if (isPreparing) {
            stopCountdown();
        } else {
            startRecording();
        }
    }

    /**
     * Full teardown: stop any recording and preview, dispose the recorder, clear state and UI,
     * then detach, which leaves isAttached false.
     */
    private void resetAll() {
        if (isPreparing) {
            stopCountdown();
        }
        if (isRecording) {
            stopRecording();
        }
        release();
        resetState();
        onDetach();
    }

    // Delays of a second or more are aligned to a whole second of uptime
    private long delayUptime(int millis) {
        // With now = 12345 and millis = 1000, Java gives (-12345) % 1000 = -345, so the result is
        // 12000 + 1000 = 13000. Every caller here passes 200 or 500 and takes the plain now +
        // millis branch.
        long now = SystemClock.uptimeMillis();
        if (millis < 1000) {
            return now + millis;
        }
        return millis + now + (-now) % 1000L;
    }

    /**
     * Runs when the 120-tick cap is reached. It stops and resets the recorder and disables record
     * until resetState enables it again.
     */
    private void onRecordingFinished() {
        ToastUtil.show(StringIds2.voiceRecordMaxReached);
        cancelBlink();
        if (recordButton != null) {
            recordButton.setClickable(false);
        }
        if (playPauseIcon != null) {
            playPauseIcon.setImageDrawable(playDrawables[0]);
        }
        if (recordIcon.getVisibility() != View.VISIBLE) {
            recordIcon.setVisibility(View.VISIBLE);
        }
        if (saveButton.getVisibility() != View.VISIBLE) {
            saveButton.setVisibility(View.VISIBLE);
        }
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        isAttached = true;
        // Each attach fetches the recorder from AudioRecorder.getInstance(), and recording needs
        // this to have run since the last release or detach.
        recorder = AudioRecorder.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.viewVoiceRecord;
    }

    @Override
    public void initViews() {
        recordIcon = (ImageView) findView(IdRes.btnPlay);
        progressBar = (LineProgress) findView(IdRes.progress);
        timeText = (TextView) findView(IdRes.time);
        playPauseIcon = (ImageView) findView(IdRes.recordImage);
        statusText = (TextView) findView(IdRes.recordTip);
        cancelButton = findView(IdRes.btnDelete);

        startText = ResourceUtil.getString(StringIds2.voiceRecordStart);
        recordingText = ResourceUtil.getString(StringIds2.voiceRecording);

        idleDrawable = DrawableUtil.getDrawable(activity, DrawableIds4.voicePlay);
        recordingDrawable = DrawableUtil.getDrawable(activity, DrawableIds4.voicePlaying);

        playDrawables = new Drawable[2];
        playDrawables[0] = DrawableUtil.getDrawable(activity, DrawableIds4.voiceRecord0);
        playDrawables[1] = DrawableUtil.getDrawable(activity, DrawableIds4.voiceRecord1);

        findView(IdRes.btnClose).setOnClickListener(this);

        saveButton = findView(IdRes.btnSend);
        saveButton.setOnClickListener(this);

        recordButton = findView(IdRes.btnRecord);
        recordButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        recordIcon.setOnClickListener(this);

        // The no-argument Handler binds to the calling thread's Looper, so every tick runs on that
        // thread.
        tickHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        advanceProgress();
                        break;
                    case 1:
                        advanceTimer();
                        break;
                    case 2:
                        blinkRecordIcon();
                        break;
                }
            }
        };
    }

    /**
     * Drops all pending ticks and disposes the recorder. recorder stays null until onAttach runs
     * again.
     */
    @Override
    public void release() {
        if (tickHandler != null) {
            tickHandler.removeCallbacksAndMessages(null);
        }
        if (recorder != null) {
            recorder.dispose();
        }
        recorder = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
        if (recorder != null) {
            recorder.dispose();
        }
        recorder = null;
    }

    public boolean isAttached() {
        return isAttached;
    }

    /**
     * Ends the preview display. It removes only playback ticks and shows the whole take, so
     * duration 20 sets the bar to 20 and the text to "10s".
     */
    public void resetRecordingUi() {
        isRecording = false;
        progress = 0;
        if (tickHandler != null) {
            tickHandler.removeMessages(0);
        }
        if (progressBar != null) {
            progressBar.setProgress(duration);
        }
        if (timeText != null) {
            timeText.setText(StringUtil.concat(String.valueOf(duration / 2), "s"));
        }
        if (recordIcon != null) {
            recordIcon.setImageDrawable(idleDrawable);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes.btnClose) {
            resetAll();
        }
        else if (viewId == IdRes.btnSend) {
            onSendClick();
        }
        else if (viewId == IdRes.btnRecord) {
            onRecordClick();
        }
        else if (viewId == IdRes.btnDelete) {
            discardRecording();
        }
        else if (viewId == IdRes.btnPlay) {
            onPreviewClick();
        }
    }

    @Override
    public void onDestroy() {
        // tickHandler is nulled after release, and every use of it checks for null, so later calls
        // skip scheduling.
        super.onDestroy();
        release();
        tickHandler = null;
    }

    /**
     * Playback tick: progress rises by one but never past duration, and the next tick is scheduled
     * 500 ms later until progress reaches duration.
     */
    private void advanceProgress() {
        progress++;
        if (progress > duration) {
            progress = duration;
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (timeText != null) {
            timeText.setText(StringUtil.concat(String.valueOf(progress / 2), "s"));
        }
        if (progress < duration && tickHandler != null) {
            tickHandler.sendEmptyMessageAtTime(0, delayUptime(500));
        }
    }

    /**
     * Ends an active recording. It restores the idle text, stops timer and blink ticks, shows
     * preview, send and delete, then stops and resets the recorder. duration keeps its value so
     * the take can still be checked, previewed or sent.
     */
    private void stopCountdown() {
        isPreparing = false;
        statusText.setText(startText);
        if (tickHandler != null) {
            tickHandler.removeMessages(1);
        }
        if (recordIcon.getVisibility() != View.VISIBLE) {
            recordIcon.setVisibility(View.VISIBLE);
        }
        if (saveButton.getVisibility() != View.VISIBLE) {
            saveButton.setVisibility(View.VISIBLE);
        }
        if (cancelButton != null && cancelButton.getVisibility() != View.VISIBLE) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        cancelBlink();
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
        }
    }

    /**
     * Record timer tick: duration grows by one every 500 ms. At 120 (shown as 60s) scheduling
     * stops and onRecordingFinished ends the take.
     */
    private void advanceTimer() {
        duration++;
        if (duration > 120) {
            duration = 120;
        }
        if (progressBar != null) {
            progressBar.setProgress(duration);
        }
        if (timeText != null) {
            timeText.setText(StringUtil.concat(String.valueOf(duration / 2), "s"));
        }
        if (duration < 120) {
            if (tickHandler != null) {
                tickHandler.sendEmptyMessageAtTime(1, delayUptime(500));
            }
        } else {
            onRecordingFinished();
        }
    }

    /**
     * Resets progress, starts 500 ms playback ticks, then asks the host activity to play
     * outputFile. The host must be an ActivePubActivity or the cast throws.
     */
    private void startPlayback() {
        isRecording = true;
        progress = 0;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (timeText != null) {
            timeText.setText("0s");
        }
        if (recordIcon != null) {
            recordIcon.setImageDrawable(recordingDrawable);
        }
        if (tickHandler != null) {
            tickHandler.sendEmptyMessageAtTime(0, delayUptime(500));
        }
        ((ActivePubActivity) activity).playVoice(outputFile);
    }

    /**
     * Stops any preview, zeroes duration, starts timer and blink ticks, and hides preview, send
     * and delete while recording. The file goes in the UserSession.N directory, created if
     * missing, and is named from StringUtil.timestamp() plus ".mp3".
     */
    private void startRecording() {
        if (isRecording) {
            stopRecording();
        }
        isPreparing = true;
        duration = 0;
        statusText.setText(recordingText);
        if (tickHandler != null) {
            tickHandler.sendEmptyMessageAtTime(1, delayUptime(500));
        }
        blinkRecordIcon();
        if (recordIcon.getVisibility() == View.VISIBLE) {
            recordIcon.setVisibility(View.INVISIBLE);
        }
        if (saveButton.getVisibility() == View.VISIBLE) {
            saveButton.setVisibility(View.INVISIBLE);
        }
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            cancelButton.setVisibility(View.INVISIBLE);
        }
        File dir = new File(UserSession.N);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File output = new File(dir, StringUtil.concat(StringUtil.timestamp(), ".mp3"));
        recorder.setOutputFile(output.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    /**
     * Returns to idle: counters and flags are zeroed, record is clickable again, and preview, send
     * and delete are hidden until a take exists.
     */
    private void resetState() {
        isRecording = false;
        isPreparing = false;
        isShowingPlayIcon = false;
        duration = 0;
        progress = 0;

        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (timeText != null) {
            timeText.setText("0s");
        }
        if (recordButton != null) {
            recordButton.setClickable(true);
        }
        if (playPauseIcon != null) {
            playPauseIcon.setImageDrawable(playDrawables[0]);
        }
        if (recordIcon != null) {
            recordIcon.setImageDrawable(idleDrawable);
            if (recordIcon.getVisibility() == View.VISIBLE) {
                recordIcon.setVisibility(View.INVISIBLE);
            }
        }
        if (saveButton != null && saveButton.getVisibility() == View.VISIBLE) {
            saveButton.setVisibility(View.INVISIBLE);
        }
        if (statusText != null) {
            statusText.setText(startText);
        }
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    private void stopRecording() {
        resetRecordingUi();
        ((ActivePubActivity) activity).stopVoice();
    }

    private void cancelBlink() {
        if (tickHandler != null) {
            tickHandler.removeMessages(2);
        }
    }

    /**
     * Switches between the two playDrawables at once, then every 200 ms, until cancelBlink removes
     * message 2.
     */
    private void blinkRecordIcon() {
        isShowingPlayIcon = !isShowingPlayIcon;
        playPauseIcon.setImageDrawable(isShowingPlayIcon ? playDrawables[1] : playDrawables[0]);
        if (tickHandler != null) {
            tickHandler.sendEmptyMessageAtTime(2, delayUptime(200));
        }
    }

    /**
     * Passes the file and its length in whole seconds to the activity; ticks / 2 turns 15 ticks
     * into 7. It then tears the panel down and does not delete the file.
     */
    private void sendRecording() {
        ((ActivePubActivity) activity).onVoiceRecorded(outputFile, duration / 2);
        resetAll();
    }
}
