/*
 * Builds the filled headset-with-microphone vector icon once and caches it in a static field for
 * every later call. The icon is a 24dp square whose viewport is also 24 units, so one path unit
 * equals one dp. A single closed path is filled with a solid colour taken from
 * ThemeProvider.ThemeColors.defaultColor().
 */
package com.alraro.support;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.graphics.SolidColor;


public abstract class HeadsetMicIcon {

    /**
     * 单例缓存：首次调用时构造并持久化，后续直接复用
     */
    private static ImageVector cachedIcon;

    /**
     * Filled.HeadsetMic（耳机麦克风图标）
     */
    public static final ImageVector getHeadsetMicIcon(Icons.Filled theme) {
        // Read the cache into a local once so the null test and the return use the same value.
        ImageVector existing = cachedIcon;
        if (existing != null) return existing;

        ImageVector.Builder builder = VectorBuilders.builder("Filled.HeadsetMic", DimensionUtils.toDp(24.0F), DimensionUtils.toDp(24.0F), 24.0F, 24.0F, 0L, 0, false, 96, null);
        int fillType = DefaultBlendMode.defaultValue();
        SolidColor fill = VectorBuilders.solidColor(ThemeProvider.ThemeColors.defaultColor());
        int strokeCap = VectorKt.getDefaultStrokeLineCap();
        int strokeJoin = VectorKt.getDefaultStrokeLineJoin();
        PathBuilder path = new PathBuilder();
        // Trace from (12,1): the outer band curves left to (3,10) and down to (3,17), rounding
        // into the left earcup that ends at x 9 between y 12 and 20.
        path.moveTo(12.0F, 1.0F);
        path.curveToRelative(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
        path.verticalLineToRelative(7.0F);
        path.curveToRelative(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
        path.horizontalLineToRelative(3.0F);
        path.verticalLineToRelative(-8.0F);
        path.horizontalLineTo(5.0F);
        path.verticalLineToRelative(-2.0F);
        // The inner band arcs from (5,10) over (12,3) to (19,10); the reflective curve mirrors the
        // previous control point to keep the arc symmetric.
        path.curveToRelative(0.0F, -3.87F, 3.13F, -7.0F, 7.0F, -7.0F);
        path.reflectiveCurveToRelative(7.0F, 3.13F, 7.0F, 7.0F);
        path.verticalLineToRelative(2.0F);
        // Cuts out the right earcup, x 15 to 19 and y 12 to 20, then the boom step down to
        // (12,21).
        path.horizontalLineToRelative(-4.0F);
        path.verticalLineToRelative(8.0F);
        path.horizontalLineToRelative(4.0F);
        path.verticalLineToRelative(1.0F);
        path.horizontalLineToRelative(-7.0F);
        // The microphone tip sits between (12,21) and (18,23), and the outer edge returns to
        // (21,20), up to y 10 and back to the start.
        path.verticalLineToRelative(2.0F);
        path.horizontalLineToRelative(6.0F);
        path.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
        path.verticalLineTo(10.0F);
        path.curveToRelative(0.0F, -4.97F, -4.03F, -9.0F, -9.0F, -9.0F);
        path.close();

        ImageVector built = VectorBuilders.addPath$default(builder, path.getNodes(), fillType, "", fill, 1.0F, null, 1.0F, 1.0F, strokeCap, strokeJoin, 1.0F, 0.0F, 0.0F, 0.0F, 14336, null).build();

        // Stored only after building, so a half-built vector is never cached.
        cachedIcon = built;
        return built;
    }
}
