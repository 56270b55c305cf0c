/*
 * Maps six lowercase short keys to ShareSDK platform name constants in one public map, filled once
 * when the class loads. Lookups are case-sensitive, and get returns null for an unknown key.
 */
package com.alraro.support;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享平台简称到 ShareSDK 平台名的映射
 */
public abstract class SharePlatforms {
    public static final Map platformNames;

    static {
        platformNames = new HashMap<>();
        platformNames.put("qq", QQ.NAME);
        platformNames.put("qzone", QZone.NAME);
        platformNames.put("wx", Wechat.NAME);
        platformNames.put("wchat", WechatMoments.NAME);
        platformNames.put("facebook", Facebook.NAME);
        platformNames.put("twitter", Twitter.NAME);
    }
}
