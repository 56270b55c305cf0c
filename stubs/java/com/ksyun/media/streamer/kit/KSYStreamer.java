// Stand-in written for this build for the KSY live streamer SDK (com.ksyun.media.streamer), which no package
// registry serves. Camera, encoders and RTMP push are a device and a server, so this keeps every setting in a
// field, captures and pushes nothing, and tells its listeners, on the main thread: info 1000 (initialised) when
// the camera preview starts, info 0 (stream started) on startStream, and a log line on start and stop.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.capture.AudioPlayerCapture;
import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.logstats.StatsLogReport;

public class KSYStreamer {

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    /** The info codes KsyStreamPresenter waits for. */
    private static final int INFO_INITIALIZED = 1000;
    private static final int INFO_STREAM_STARTED = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CameraCapture cameraCapture = new CameraCapture();
    private final AudioPlayerCapture audioPlayerCapture = new AudioPlayerCapture();

    private OnInfoListener onInfoListener;
    /**
     * Stored but never called in this stub, which has no connection or encoder that could fail;
     * the KSY streamer reports its streaming errors through this listener.
     */
    private OnErrorListener onErrorListener;
    private StatsLogReport.OnLogEventListener onLogEventListener;

    private float previewFps;
    private float targetFps;
    private int videoKBitrate;
    private int videoKBitrateMax;
    private int videoKBitrateMin;
    private int audioKBitrate;
    private int cameraCaptureResolution;
    private int previewResolution;
    private int targetResolution;
    private float iFrameInterval;
    private int videoCodecId;
    private int encodeMethod;
    private int videoEncodeScene;
    private int videoEncodeProfile;
    private int audioChannels;
    private float voiceVolume;
    private boolean enableAudioMix;
    private boolean enableRepeatLastFrame;
    private boolean enableAutoRestart;
    private int autoRestartInterval;
    private int cameraFacing;
    private boolean frontCameraMirror;
    private GLSurfaceView displayPreview;
    private int offscreenWidth;
    private int offscreenHeight;
    private String url;
    private String bgmUrl;
    private boolean bgmLoop;
    private boolean previewing;
    private boolean streaming;
    private boolean paused;

    public KSYStreamer(Context context) {
    }

    public void setPreviewFps(float fps) {
        previewFps = fps;
    }

    public void setTargetFps(float fps) {
        targetFps = fps;
    }

    public void setVideoKBitrate(int initial, int max, int min) {
        videoKBitrate = initial;
        videoKBitrateMax = max;
        videoKBitrateMin = min;
    }

    public void setAudioKBitrate(int kBitrate) {
        audioKBitrate = kBitrate;
    }

    public void setCameraCaptureResolution(int resolution) {
        cameraCaptureResolution = resolution;
    }

    public void setPreviewResolution(int resolution) {
        previewResolution = resolution;
    }

    public void setTargetResolution(int resolution) {
        targetResolution = resolution;
    }

    public void setIFrameInterval(float seconds) {
        iFrameInterval = seconds;
    }

    public void setVideoCodecId(int codecId) {
        videoCodecId = codecId;
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public void setVideoEncodeScene(int scene) {
        videoEncodeScene = scene;
    }

    public void setVideoEncodeProfile(int profile) {
        videoEncodeProfile = profile;
    }

    public void setAudioChannels(int channels) {
        audioChannels = channels;
    }

    public void setVoiceVolume(float volume) {
        voiceVolume = volume;
    }

    public void setEnableAudioMix(boolean enable) {
        enableAudioMix = enable;
    }

    public AudioPlayerCapture getAudioPlayerCapture() {
        return audioPlayerCapture;
    }

    public void setEnableRepeatLastFrame(boolean enable) {
        enableRepeatLastFrame = enable;
    }

    public void setEnableAutoRestart(boolean enable, int intervalMs) {
        enableAutoRestart = enable;
        autoRestartInterval = intervalMs;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void setFrontCameraMirror(boolean mirror) {
        frontCameraMirror = mirror;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
        onLogEventListener = listener;
    }

    public void setDisplayPreview(GLSurfaceView view) {
        displayPreview = view;
        offscreenWidth = 0;
        offscreenHeight = 0;
    }

    public void setOffscreenPreview(int width, int height) {
        offscreenWidth = width;
        offscreenHeight = height;
    }

    /** The offscreen size when one was set, else the size of the preview view. */
    public int getPreviewWidth() {
        if (offscreenWidth > 0 || displayPreview == null) {
            return offscreenWidth;
        }
        return displayPreview.getWidth();
    }

    public int getPreviewHeight() {
        if (offscreenHeight > 0 || displayPreview == null) {
            return offscreenHeight;
        }
        return displayPreview.getHeight();
    }

    public CameraCapture getCameraCapture() {
        return cameraCapture;
    }

    public void startCameraPreview() {
        if (!previewing) {
            previewing = true;
            postInfo(INFO_INITIALIZED);
        }
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** Front (1) and back (0) swap, as android.hardware.Camera.CameraInfo numbers them. */
    public void switchCamera() {
        cameraFacing = cameraFacing == 1 ? 0 : 1;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Always returns true here and connects to nothing, so a bad or null url still reads as a
     * started stream, unlike a real push to an RTMP server.
     */
    public boolean startStream() {
        if (!streaming) {
            streaming = true;
            postInfo(INFO_STREAM_STARTED);
            postLog("stream started: " + url);
        }
        return true;
    }

    public void stopStream() {
        if (streaming) {
            streaming = false;
            postLog("stream stopped: " + url);
        }
    }

    /**
     * Only flips a flag that nothing reads, so pausing and resuming change no capture or push.
     */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /** Frees what the streamer holds; here that is the preview view and the background music. */
    public void release() {
        displayPreview = null;
        stopBgm();
    }

    public void startBgm(String url, boolean loop) {
        bgmUrl = url;
        bgmLoop = loop;
        audioPlayerCapture.getMediaPlayer().start();
    }

    public void stopBgm() {
        bgmUrl = null;
        audioPlayerCapture.getMediaPlayer().pause();
    }

    /** The listener is read when the event is delivered, so a listener cleared before then gets nothing. */
    private void postInfo(final int what) {
        mainHandler.post(() -> {
            OnInfoListener listener = onInfoListener;
            if (listener != null) {
                listener.onInfo(what, 0, 0);
            }
        });
    }

    private void postLog(final String line) {
        mainHandler.post(() -> {
            StatsLogReport.OnLogEventListener listener = onLogEventListener;
            if (listener != null) {
                listener.onLogEvent(new StringBuilder(line));
            }
        });
    }
}
