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

    // AI creation's price of one task (coin), or the coin rate; 0 when the config has none.
    @JSONField(name = "ai_text2img_coin")
    private int aiText2ImgCoin;

    public int getAiText2ImgCoin() {
        return aiText2ImgCoin;
    }

    public void setAiText2ImgCoin(int aiText2ImgCoin) {
        this.aiText2ImgCoin = aiText2ImgCoin;
    }

    // AI creation's price of one task (coin), or the coin rate; 0 when the config has none.
    @JSONField(name = "ai_img2img_coin")
    private int aiImg2ImgCoin;

    public int getAiImg2ImgCoin() {
        return aiImg2ImgCoin;
    }

    public void setAiImg2ImgCoin(int aiImg2ImgCoin) {
        this.aiImg2ImgCoin = aiImg2ImgCoin;
    }

    // AI creation's price of one task (coin), or the coin rate; 0 when the config has none.
    @JSONField(name = "ai_style_transfer_coin")
    private int aiStyleTransferCoin;

    public int getAiStyleTransferCoin() {
        return aiStyleTransferCoin;
    }

    public void setAiStyleTransferCoin(int aiStyleTransferCoin) {
        this.aiStyleTransferCoin = aiStyleTransferCoin;
    }

    // AI creation's price of one task (coin), or the coin rate; 0 when the config has none.
    @JSONField(name = "ai_img2video_coin")
    private int aiImg2VideoCoin;

    public int getAiImg2VideoCoin() {
        return aiImg2VideoCoin;
    }

    public void setAiImg2VideoCoin(int aiImg2VideoCoin) {
        this.aiImg2VideoCoin = aiImg2VideoCoin;
    }

    // AI creation's price of one task (coin), or the coin rate; 0 when the config has none.
    @JSONField(name = "ai_face_swap_coin")
    private int aiFaceSwapCoin;

    public int getAiFaceSwapCoin() {
        return aiFaceSwapCoin;
    }

    public void setAiFaceSwapCoin(int aiFaceSwapCoin) {
        this.aiFaceSwapCoin = aiFaceSwapCoin;
    }

    // AI creation's price of one task (coin), or the coin rate; 0 when the config has none.
    @JSONField(name = "ai_undress_coin")
    private int aiUndressCoin;

    public int getAiUndressCoin() {
        return aiUndressCoin;
    }

    public void setAiUndressCoin(int aiUndressCoin) {
        this.aiUndressCoin = aiUndressCoin;
    }

    // AI creation's price of one task (coin), or the coin rate; 0 when the config has none.
    @JSONField(name = "ai_coin_rate")
    private int aiCoinRate;

    public int getAiCoinRate() {
        return aiCoinRate;
    }

    public void setAiCoinRate(int aiCoinRate) {
        this.aiCoinRate = aiCoinRate;
    }
}
