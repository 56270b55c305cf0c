// Stand-in written for this build for ShareSDK (cn.sharesdk), which no package registry serves: only the name
// of the Twitter sharing platform. Nothing is shared.
package cn.sharesdk.twitter;

public final class Twitter {

    public static final String NAME = "Twitter";

    private Twitter() {
    }
}
