// Stand-in written for this build for ShareSDK (cn.sharesdk), which no package registry serves: only the name
// of the Wechat sharing platform. Nothing is shared.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
