package com.alraro.common.bean;

import java.io.File;

/**
 * An item of the video picker grid: type 0 is the leading "record" cell, type 1 a video of the
 * device with its file and length in milliseconds.
 */
public class ChooseVideoBean {

    private int type;
    private File videoFile;
    private long duration;

    public ChooseVideoBean(int type) {
        this.type = type;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The duration as shown on the picker cell (StringUtil.formatDuration). */
    private String durationString;

    public String getDurationString() {
        return durationString;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    /** 0: the leading camera cell; other types: a video of the device. */
    public int getType() {
        return type;
    }
}
