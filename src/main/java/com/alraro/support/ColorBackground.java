package com.alraro.support;

/** The gift panel's name for a SolidBorderDrawable (a gradient pill). */
public class ColorBackground extends SolidBorderDrawable {

    public ColorBackground(int startColor, int endColor) {
        super(startColor, endColor);
    }
}
