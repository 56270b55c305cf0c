// Stand-in written for this build for ShareSDK (cn.sharesdk), which no package registry serves: only the name
// of the Facebook sharing platform. Nothing is shared.
package cn.sharesdk.facebook;

public final class Facebook {

    public static final String NAME = "Facebook";

    private Facebook() {
    }
}
