package com.alraro.live.bean;

/**
 * A lucky gift win of the live room, shown by the gift animation view.
 */
public class LiveLuckGiftWinBean {
}
