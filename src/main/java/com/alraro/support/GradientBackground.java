package com.alraro.support;

/** The gift panel's name for a RoundedGradientDrawable (fill, corner radius, stroke, gradient ends). */
public class GradientBackground extends RoundedGradientDrawable {

    public GradientBackground(int fillColor, int radius, int strokeWidth, int startColor, int endColor) {
        super(fillColor, radius, strokeWidth, startColor, endColor);
    }
}
