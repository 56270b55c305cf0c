package com.alraro.support;

/** The short-video pager's toasts at the ends of its list. */
public final class VideoTips {
    public static final String FIRST_VIDEO = "已经是第一个视频了";
    public static final String LAST_VIDEO = "已经是最后一个视频了";

    private VideoTips() {
    }
}
