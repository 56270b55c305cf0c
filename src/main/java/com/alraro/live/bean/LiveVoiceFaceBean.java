package com.alraro.live.bean;

/**
 * One face of the voice room face panel: its image resource and its index in the face list.
 */
public class LiveVoiceFaceBean {

    private int imageRes;
    private int index;

    public int getImageRes() {
        return imageRes;
    }

    public int getIndex() {
        return index;
    }
}
