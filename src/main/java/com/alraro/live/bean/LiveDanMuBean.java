package com.alraro.live.bean;

/**
 * A danmu (bullet comment) of the live room, queued and played by DanMuManager.
 */
public class LiveDanMuBean {
}
