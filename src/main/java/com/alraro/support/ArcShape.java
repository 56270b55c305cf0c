package com.alraro.support;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Draws a straight cut from the start of the edge to the point given by the angle, radius and
 * interpolation.
 */
public class ArcShape extends CornerTreatment {

    float sweepOffset = -1;

    @Override
    public void getCornerPath(ShapePath pathBuilder, float start, float end, float radius) {
        pathBuilder.reset(0, radius * end, 180, 180 - start);
        // The chord end is (sin(start), cos(start)) times radius, scaled by end. For example,
        // start=90, radius=10, end=0.5 gives about (5, 0).
        double maxChordX = Math.sin(Math.toRadians(start)) * radius;
        double maxChordY = Math.sin(Math.toRadians(90 - start)) * radius;
        double scaledChordX = maxChordX * end;
        float scaledChordY = (float) (maxChordY * end);
        pathBuilder.lineTo((float) scaledChordX, scaledChordY);
    }
}
