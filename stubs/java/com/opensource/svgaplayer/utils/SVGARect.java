// Stand-in written for this build for the SVGAPlayer library (com.opensource.svgaplayer), which no package
// registry serves: the size of an animation's view box, as SVGAParser reads it from the file.
package com.opensource.svgaplayer.utils;

public class SVGARect {

    private final double width;
    private final double height;

    public SVGARect(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
