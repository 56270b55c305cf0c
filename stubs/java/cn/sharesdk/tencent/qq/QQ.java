// Stand-in written for this build for ShareSDK (cn.sharesdk), which no package registry serves: only the name
// of the QQ sharing platform. Nothing is shared.
package cn.sharesdk.tencent.qq;

public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
