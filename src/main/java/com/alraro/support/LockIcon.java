/*
 * Builds the vector image named "Filled.Lock" from path commands the first time it is requested
 * and returns that same cached instance afterwards.
 */
package com.alraro.support;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.graphics.SolidColor;

import kotlin.jvm.internal.Intrinsics;

public abstract class LockIcon {
    private static ImageVector cachedLockIcon;

    public static final ImageVector getLockIcon(Icons.Filled iconTheme) {
        // A non-null cache skips the build, so every call after the first returns the identical
        // object.
        ImageVector imageVector = cachedLockIcon;
        if (imageVector != null) {
            Intrinsics.checkNotNull(imageVector);
            return imageVector;
        }
        // Width and height are 24 dp over a 24 by 24 viewport, so one path unit equals one dp.
        ImageVector.Builder builder = VectorBuilders.builder("Filled.Lock", DimensionUtils.toDp(24.0f), DimensionUtils.toDp(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int fillType = DefaultBlendMode.getDefault();
        // The fill color is taken from the theme's default color at the first build and kept in
        // the cached icon; later calls reuse it even if that default changes.
        SolidColor solidColor = VectorBuilders.solidColor(ThemeProvider.ThemeColors.getDefaultColor());
        int strokeCap = VectorKt.getDefaultStrokeLineCap();
        int strokeJoin = VectorKt.getDefaultStrokeLineJoin();
        PathBuilder pathBuilder = new PathBuilder();
        // Three subpaths follow, each opened by moveTo and ended by close. Relative commands
        // offset from the current point, and reflective curves mirror the previous control point,
        // so changing one command shifts every later point up to the next moveTo.
        pathBuilder.moveTo(18.0f, 8.0f);
        pathBuilder.horizontalLineToRelative(-1.0f);
        pathBuilder.lineTo(17.0f, 6.0f);
        pathBuilder.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
        pathBuilder.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f);
        pathBuilder.verticalLineToRelative(2.0f);
        pathBuilder.lineTo(6.0f, 8.0f);
        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        pathBuilder.verticalLineToRelative(10.0f);
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        pathBuilder.horizontalLineToRelative(12.0f);
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.lineTo(20.0f, 10.0f);
        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        pathBuilder.close();
        pathBuilder.moveTo(12.0f, 17.0f);
        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
        pathBuilder.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
        pathBuilder.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
        pathBuilder.close();
        pathBuilder.moveTo(15.1f, 8.0f);
        pathBuilder.lineTo(8.9f, 8.0f);
        pathBuilder.lineTo(8.9f, 6.0f);
        pathBuilder.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
        pathBuilder.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
        pathBuilder.verticalLineToRelative(2.0f);
        pathBuilder.close();
        ImageVector builtIcon = VectorBuilders.addPath$default(builder, pathBuilder.getNodes(), fillType, "", solidColor, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).build();
        // Stored before returning so that the next call takes the cached branch.
        cachedLockIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
