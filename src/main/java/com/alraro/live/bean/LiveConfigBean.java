/*
 * Plain holder for the anchor's streaming settings. No field has a JSONField, so fastjson matches
 * keys to the property names such as previewFps and videoKBitrate. Any key missing from the config
 * leaves its field at 0.
 */
package com.alraro.live.bean;

/**
 * Streamer settings of the anchor config (the android_tx object, read with fastjson), applied
 * by KsyStreamPresenter before the preview starts: frame rates and GOP in frames per second and
 * seconds, bitrates in kbit/s, resolutions and encode method as the streamer SDK codes them.
 */
public class LiveConfigBean {

    /**
     * Floats, so the config may give fractional frame rates such as 15.5.
     */
    private float previewFps;
    private float targetFps;
    /**
     * Kept as given; the bean does not compare the min, target and max values with each other.
     */
    private int videoKBitrate;
    private int videoKBitrateMax;
    private int videoKBitrateMin;
    private int audioKBitrate;
    /**
     * SDK codes held as plain ints; the bean does not turn them into pixel sizes.
     */
    private int previewResolution;
    private int targetResolution;
    /**
     * In seconds, so a GOP of 2.0 at a target of 15 fps puts a key frame every 30 frames.
     */
    private float targetGop;
    /**
     * An SDK code, not checked here.
     */
    private int encodeMethod;

    public float getPreviewFps() {
        return previewFps;
    }

    public void setPreviewFps(float previewFps) {
        this.previewFps = previewFps;
    }

    public float getTargetFps() {
        return targetFps;
    }

    public void setTargetFps(float targetFps) {
        this.targetFps = targetFps;
    }

    public int getVideoKBitrate() {
        return videoKBitrate;
    }

    public void setVideoKBitrate(int videoKBitrate) {
        this.videoKBitrate = videoKBitrate;
    }

    public int getVideoKBitrateMax() {
        return videoKBitrateMax;
    }

    public void setVideoKBitrateMax(int videoKBitrateMax) {
        this.videoKBitrateMax = videoKBitrateMax;
    }

    public int getVideoKBitrateMin() {
        return videoKBitrateMin;
    }

    public void setVideoKBitrateMin(int videoKBitrateMin) {
        this.videoKBitrateMin = videoKBitrateMin;
    }

    public int getAudioKBitrate() {
        return audioKBitrate;
    }

    public void setAudioKBitrate(int audioKBitrate) {
        this.audioKBitrate = audioKBitrate;
    }

    public int getPreviewResolution() {
        return previewResolution;
    }

    public void setPreviewResolution(int previewResolution) {
        this.previewResolution = previewResolution;
    }

    public int getTargetResolution() {
        return targetResolution;
    }

    public void setTargetResolution(int targetResolution) {
        this.targetResolution = targetResolution;
    }

    public float getTargetGop() {
        return targetGop;
    }

    public void setTargetGop(float targetGop) {
        this.targetGop = targetGop;
    }

    public int getEncodeMethod() {
        return encodeMethod;
    }

    public void setEncodeMethod(int encodeMethod) {
        this.encodeMethod = encodeMethod;
    }
}
