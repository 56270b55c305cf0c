package com.alraro.support;

import com.alraro.live.bean.LiveConfigBean;

/**
 * The streamer settings used when the anchor config gives none: 540p at 20 fps, 800 kbit/s video
 * (400-1200), 48 kbit/s audio, a key frame every 3 s, hardware encoding.
 */
public final class LiveConfigFactory {

    private LiveConfigFactory() {
    }

    public static LiveConfigBean create() {
        LiveConfigBean config = new LiveConfigBean();
        config.setPreviewFps(20f);
        config.setTargetFps(20f);
        config.setVideoKBitrate(800);
        config.setVideoKBitrateMax(1200);
        config.setVideoKBitrateMin(400);
        config.setAudioKBitrate(48);
        config.setPreviewResolution(2);
        config.setTargetResolution(2);
        config.setTargetGop(3f);
        config.setEncodeMethod(3);
        return config;
    }
}
