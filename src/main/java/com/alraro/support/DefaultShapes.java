package com.alraro.support;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** The shape a shadow takes when its caller names none: Compose's rectangle. */
public abstract class DefaultShapes {
    public static Shape defaultShape() {
        return RectangleShapeKt.getRectangleShape();
    }
}
