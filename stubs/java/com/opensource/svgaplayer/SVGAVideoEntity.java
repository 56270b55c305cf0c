// Stand-in written for this build for the SVGAPlayer library (com.opensource.svgaplayer), which no package
// registry serves: a parsed animation, holding only its view-box size, frame rate and frame count (no images,
// no shapes), which is what SVGAImageView needs to time its run.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {

    private final SVGARect videoSize;
    final int fps;
    final int frames;

    SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new SVGARect(width, height);
        this.fps = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }
}
