// Stand-in written for this build for ShareSDK (cn.sharesdk), which no package registry serves: only the name
// of the WechatMoments sharing platform. Nothing is shared.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
