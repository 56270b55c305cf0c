package com.alraro.live.bean;

/**
 * A prize pool win shown on the live room banner: the winner and the coins won.
 */
public class LiveGiftPrizePoolWinBean {

    private String avatar;
    private String name;
    private String coin;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }
}
