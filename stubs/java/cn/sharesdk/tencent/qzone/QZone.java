// Stand-in written for this build for ShareSDK (cn.sharesdk), which no package registry serves: only the name
// of the QZone sharing platform. Nothing is shared.
package cn.sharesdk.tencent.qzone;

public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
