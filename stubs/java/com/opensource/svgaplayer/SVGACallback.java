// Stand-in written for this build for the SVGAPlayer library (com.opensource.svgaplayer), which no package
// registry serves: the listener that SVGAImageView tells about the progress of its animation.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
