/*
 * Runs a KSY live streamer behind the presenter interface: initStreamer configures encoding, audio
 * and camera from a LiveConfigBean, binds the GL preview and starts the camera, and startStream
 * then pushes to a URL. Streamer events come back through onInfo and onError and become calls on
 * the inherited callback. Torch, camera switching, background music and preview placement all act
 * on the same streamer and on shared base-class flags such as streamStarted, paused, frontCamera
 * and torchOn. releaseStreamer tears the streamer down and nulls it, after which streamer calls
 * are skipped until initStreamer runs again.
 */
package com.alraro.support;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.alraro.live.bean.LiveConfigBean;

public class KsyStreamPresenter extends BasePresenter
        implements KSYStreamer.OnInfoListener, KSYStreamer.OnErrorListener,
        StatsLogReport.OnLogEventListener {

    private KSYStreamer streamer;

    /**
     * Read by initStreamer; set from the first argument in applyArgs, or filled with the factory
     * default when still null at init.
     */
    private LiveConfigBean config;

    public KsyStreamPresenter(Context context, ViewGroup root, LiveConfigBean config) {
        super(context, root, config);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.streamLayout;
    }

    @Override
    public void initStreamer() {
        super.initStreamer();
        if (config == null) {
            config = LiveConfigFactory.create();
        }
        // The created view must be a GLSurfaceView, since setDisplayPreview below casts it; any
        // other view type throws ClassCastException there.
        previewView = createView(ResourceIds2.streamPreview);
        streamer = new KSYStreamer(context);
        streamer.setPreviewFps(config.getPreviewFps());
        streamer.setTargetFps(config.getTargetFps());
        streamer.setVideoKBitrate(config.getVideoKBitrate(),
                config.getVideoKBitrateMax(),
                config.getVideoKBitrateMin());
        streamer.setAudioKBitrate(config.getAudioKBitrate());
        streamer.setCameraCaptureResolution(2);
        streamer.setPreviewResolution(config.getPreviewResolution());
        streamer.setTargetResolution(config.getTargetResolution());
        streamer.setIFrameInterval(config.getTargetGop());
        streamer.setVideoCodecId(1);
        streamer.setEncodeMethod(config.getEncodeMethod());
        streamer.setVideoEncodeScene(1);
        streamer.setVideoEncodeProfile(3);
        streamer.setAudioChannels(2);
        streamer.setVoiceVolume(2.0f);

        // Mixing is enabled and the audio player capture, whose media player pauseBgm and
        // resumeBgm drive directly, is set to 0.5 against the voice volume of 2.0 above.
        streamer.setEnableAudioMix(true);
        streamer.getAudioPlayerCapture().setVolume(0.5f);
        streamer.setEnableRepeatLastFrame(false);
        streamer.setEnableAutoRestart(true, 3000);
        streamer.setCameraFacing(1);
        streamer.setFrontCameraMirror(true);//前置摄像头镜像翻转
        // Listeners are registered before startCameraPreview so the earliest info and error events
        // already reach onInfo and onError.
        streamer.setOnInfoListener(this);
        streamer.setOnErrorListener(this);
        streamer.setOnLogEventListener(this);
        streamer.setDisplayPreview((GLSurfaceView) previewView);
        streamer.startCameraPreview();
    }

    @Override
    protected void applyArgs(Object... args) {
        // Only the first argument is used and it must be a LiveConfigBean or the cast throws; with
        // no arguments the current config is kept.
        if (args.length > 0) {
            config = (LiveConfigBean) args[0];
        }
    }

    @Override
    public void releaseStreamer() {
        super.releaseStreamer();
        CommonHttpApi.cancelRequest("getBeautyValue");
        if (streamer != null) {
            streamer.stopStream();
            streamer.stopCameraPreview();
            streamer.setOnInfoListener(null);
            streamer.setOnErrorListener(null);
            streamer.setOnLogEventListener(null);
            streamer.release();
        }
        // Nulling the field makes every later streamer call a no-op until initStreamer builds a
        // new one.
        streamer = null;
    }

    @Override
    protected void restartPreview() {
        if (streamer != null) {
            streamer.startCameraPreview();
        }
    }

    @Override
    public void toFullScreen() {
        // The view is detached from its current parent first because an Android view can have only
        // one parent; addView would otherwise throw IllegalStateException.
        if (previewView != null && fullContainer != null) {
            ViewParent parent = previewView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(previewView);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            previewView.setLayoutParams(params);
            fullContainer.addView(previewView);
        }
    }

    @Override
    public void toSmallWindow() {
        if (previewView != null && smallContainer != null) {
            ViewParent parent = previewView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(previewView);
            }
            // Half the current size, with a top margin that centres it in a 250 dp tall area: a
            // 1280 px tall preview gives height 640, and with 250 dp at 750 px the margin is (750
            // - 640) / 2 = 55 px, negative once height exceeds the area.
            int height = previewView.getHeight() / 2;
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(previewView.getWidth() / 2, height);
            params.setMargins(0, (DensityUtil.dp(250) - height) / 2, 0, 0);
            previewView.setLayoutParams(params);
            smallContainer.addView(previewView);
        }
    }

    @Override
    public void toggleFlash() {
        if (frontCamera) {//闪光灯不支持前置摄像头
            ToastUtil.show(StringIds.flashFrontCamera);
            return;
        }
        if (streamer != null) {
            CameraCapture cameraCapture = streamer.getCameraCapture();
            Camera.Parameters parameters = cameraCapture.getCameraParameters();
            // Null parameters mean the camera cannot be read; the toast is skipped while torchOn
            // is still set, and torchOn is left unchanged.
            if (parameters == null) {
                if (!torchOn) {
                    ToastUtil.show(StringIds.cameraUnavailable);
                }
                return;
            }
            // Toggles on the camera's actual flash mode rather than on torchOn, then records the
            // new state in torchOn and writes the parameters back.
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                torchOn = false;
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                torchOn = true;
            }
            cameraCapture.setCameraParameters(parameters);
        }
    }

    @Override
    public void pauseBgm() {
        if (streamer != null) {
            // Pauses the media player directly so resumeBgm can continue it with start, unlike
            // stopBgm which goes through the streamer.
            streamer.getAudioPlayerCapture().getMediaPlayer().pause();
        }
    }

    @Override
    public void stopBgm() {
        if (streamer != null) {
            streamer.stopBgm();
        }
    }

    @Override
    public void resumeBgm() {
        if (streamer != null) {
            streamer.getAudioPlayerCapture()
                    .getMediaPlayer()
                    .start();
        }
    }

    @Override
    public void playBgm(String url) {
        if (streamer != null) {
            streamer.startBgm(url, true);
        }
    }

    @Override
    public void switchCamera() {
        if (streamer != null) {
            // The torch is switched off before frontCamera flips, because toggleFlash returns
            // early once frontCamera is true.
            if (torchOn) {
                toggleFlash();
            }
            streamer.switchCamera();
            frontCamera = !frontCamera;
        }
    }

    @Override
    public void onInfo(int what, int msg1, int msg2) {
        // Code 1000 is logged as initialization complete; code 0, logged as a successful push,
        // fires onStreamStarted only the first time, guarded by streamStarted; other codes are
        // ignored.
        switch (what) {
            case 1000:
                AppLogger.log(logTag, "mStearm--->初始化完毕");
                if (callback != null) {
                    callback.onInitComplete();
                }
                break;
            case 0:
                AppLogger.log(logTag, "mStearm--->推流成功");
                if (!streamStarted) {
                    streamStarted = true;
                    if (callback != null) {
                        callback.onStreamStarted();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int what, int msg1, int msg2) {
        // Camera, audio-capture, encoder and audio-init failures set the flag so the camera
        // preview is stopped below; the pts-gap code and the network-related codes are only
        // logged.
        boolean reStartPreview = false;
        switch (what) {
            case -2001:
                AppLogger.log(logTag, "mStearm--->摄像头未知错误");
                reStartPreview = true;
                break;
            case -2002:
                AppLogger.log(logTag, "mStearm--->打开摄像头失败");
                reStartPreview = true;
                break;
            case -2003:
                AppLogger.log(logTag, "mStearm--->录音开启失败");
                reStartPreview = true;
                break;
            case -2006:
                AppLogger.log(logTag, "mStearm--->系统Camera服务进程退出");
                reStartPreview = true;
                break;
            case -2007:
                AppLogger.log(logTag, "mStearm--->Camera服务异常退出");
                reStartPreview = true;
                break;
            case -2005:
                AppLogger.log(logTag, "mStearm--->录音开启未知错误");
                reStartPreview = true;
                break;
            case -2004:
                AppLogger.log(logTag, "mStearm--->音视频采集pts差值超过5s");
                break;
            case -1004:
                AppLogger.log(logTag, "mStearm--->编码器初始化失败");
                reStartPreview = true;
                break;
            case -1003:
                AppLogger.log(logTag, "mStearm--->视频编码失败");
                reStartPreview = true;
                break;
            case -1011:
                AppLogger.log(logTag, "mStearm--->音频编码失败");
                reStartPreview = true;
                break;
            case -1008:
                AppLogger.log(logTag, "mStearm--->音频初始化失败");
                reStartPreview = true;
                break;
            case -1006:
                AppLogger.log(logTag, "mStearm--->网络连接失败，无法建立连接");
                break;
            case -1007:
                AppLogger.log(logTag, "mStearm--->网络连接断开");
                break;
            case -1009:
                AppLogger.log(logTag, "mStearm--->推流url域名解析失败");
                break;
            case -1010:
                AppLogger.log(logTag, "mStearm--->跟RTMP服务器完成握手后,推流失败");
                break;
        }
        // onStreamError fires for any error code, unlisted ones included, but only once streaming
        // has begun and while a streamer exists.
        if (streamer != null) {
            if (reStartPreview) {
                streamer.stopCameraPreview();
            }
            if (streamStarted && callback != null) {
                callback.onStreamError();
            }
        }
    }

    @Override
    public void onLogEvent(StringBuilder stringBuilder) {

    }

    @Override
    public void onPause() {
        paused = true;
        if (streamStarted && streamer != null) {
            // While streaming, the streamer is paused and its preview moved offscreen at the
            // current preview width and height; onResume later reattaches the GL view.
            streamer.onPause();
            streamer.setOffscreenPreview(streamer.getPreviewWidth(), streamer.getPreviewHeight());
        }
    }


    @Override
    public void startStream(String url) {
        if (streamer != null) {
            streamer.setUrl(url);
            streamer.startStream();
        }
        // updateUi runs even when no streamer exists and no push was attempted.
        updateUi();
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onResume() {
        // The GL view is reattached and the streamer resumed only when a pause happened during
        // streaming; paused is cleared in every case.
        if (paused && streamStarted && streamer != null) {
            streamer.setDisplayPreview((GLSurfaceView) previewView);
            streamer.onResume();
        }
        paused = false;
    }

}
