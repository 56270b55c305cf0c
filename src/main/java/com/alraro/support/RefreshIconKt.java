/*
 * Builds a filled vector icon from one closed path on a 24 by 24 viewport the first time it is
 * requested. The icon is cached in a static field, so later calls return that same instance. The
 * path uses the default blend mode, stroke cap and join, with a solid fill of the default color.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class RefreshIconKt {
    private static VectorIcon cachedRefreshIcon;

    public static final VectorIcon getRefreshIcon(IconSet.FilledStyle iconTheme) {
        if (cachedRefreshIcon != null) {
            VectorIcon imageVector = cachedRefreshIcon;
            Intrinsics.checkNotNull(imageVector);
            return imageVector;
        }
        // The viewport is 24 by 24 units, drawn at Dimensions.toDp(24) in both directions.
        VectorIcon.Builder builder = new VectorIcon.Builder("Filled.Refresh", Dimensions.toDp(24.0f), Dimensions.toDp(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int blendMode = BlendModes.defaultMode();
        SolidFill solidColor = new SolidFill(ColorValues.Companion.getDefault(), null);
        int strokeCap = LineCap.Companion.getDefault();
        int strokeJoin = LineJoin.Companion.getDefault();
        // Commands ending in Relative are offsets from the current point, and close joins the path
        // back to its start.
        VectorPathBuilder pathBuilder = new VectorPathBuilder();
        pathBuilder.moveTo(17.65f, 6.35f);
        pathBuilder.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
        pathBuilder.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
        pathBuilder.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f);
        pathBuilder.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
        pathBuilder.horizontalLineToRelative(-2.08f);
        pathBuilder.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
        pathBuilder.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
        pathBuilder.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f);
        pathBuilder.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
        pathBuilder.lineTo(13.0f, 11.0f);
        pathBuilder.horizontalLineToRelative(7.0f);
        pathBuilder.verticalLineTo(4.0f);
        pathBuilder.lineToRelative(-2.35f, 2.35f);
        pathBuilder.close();
        VectorIcon.Builder builder2 = VectorIcon.Builder.addPathWithDefaults(builder, pathBuilder.getNodes(), blendMode, "", solidColor, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null);
        VectorIcon icon = builder2.build();
        // Stored here so the next call returns at the cache check and skips building the path.
        cachedRefreshIcon = icon;
        Intrinsics.checkNotNull(icon);
        return icon;
    }
}
