package com.alraro.live.bean;

/**
 * A global gift broadcast: who sent which gift in whose room.
 */
public class GlobalGiftBean {

    private String userName;
    private String liveName;
    private String giftName;

    public String getUserName() {
        return userName;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getGiftName() {
        return giftName;
    }
}
