package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The app settings the server sends with Home.getConfig.
 */
public class ConfigBean {

    private String version;
    @JSONField(name = "download_apk_url")
    private String downloadApkUrl;
    @JSONField(name = "coin_name")
    private String coinName;
    @JSONField(name = "live_time_coin")
    private String[] liveTimeCoin;
    @JSONField(name = "live_type")
    private String[][] liveType;
    @JSONField(name = "video_class")
    private String videoClass;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadApkUrl() {
        return downloadApkUrl;
    }

    public void setDownloadApkUrl(String downloadApkUrl) {
        this.downloadApkUrl = downloadApkUrl;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String[] getLiveTimeCoin() {
        return liveTimeCoin;
    }

    public void setLiveTimeCoin(String[] liveTimeCoin) {
        this.liveTimeCoin = liveTimeCoin;
    }

    public String[][] getLiveType() {
        return liveType;
    }

    public void setLiveType(String[][] liveType) {
        this.liveType = liveType;
    }

    public String getVideoClass() {
        return videoClass;
    }

    public void setVideoClass(String videoClass) {
        this.videoClass = videoClass;
    }
}
