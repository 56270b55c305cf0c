// Stand-in written for this build for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no package
// registry serves: the name of the player kernel built on the system's MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
