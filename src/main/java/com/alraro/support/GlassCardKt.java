/*
 * Draws a rounded card as a Compose box whose layers stack in emission order: a blurred drop
 * shadow, a two-color linear gradient, the caller's content inside padding, a thin line near the
 * top, and an outline. Every layer except the content uses matchParentSize, so the card takes its
 * size from the content box, which fills the width. GlassCard reads change bits from i, may skip
 * when nothing changed, and registers glassCardInternal so the runtime can call it again. The draw
 * callbacks drawShadow and drawBorder are each kept in a remembered slot, so one instance is
 * reused across recompositions.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ScopeUpdateScope;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function0;

public abstract class GlassCardKt {
    /**
     * highlightColor and borderColor are the gradient's two stops, and shadowColor is the outline
     * color, as GlassCard uses them.
     */
    private static final long highlightColor = ColorFactory.fromArgb(1728053247);
    private static final long borderColor = ColorFactory.fromArgb(1090519039);
    private static final long shadowColor = ColorFactory.fromArgb(-1711276033);
    /**
     * Shared by the clip shape, the outline and drawShadow's corner radii, so changing it reshapes
     * every layer together.
     */
    private static final float cardRadius = DpKt.getDp(12);
    private static final float borderWidth = DpKt.getDp((float) 0.75);
    private static final float contentPadding = DpKt.getDp(14);

    /**
     * i carries the caller's change bits; i2 is the defaulted-argument mask, where bit 1 means
     * modifier was omitted and bit 2 means content was omitted.
     */
    public static final void GlassCard(Modifier modifier, Function3 content, Composer composer, int i, int i2) {
        NullChecks.checkNotNullParameter(content, "content");
        Composer startRestartGroup = composer.startRestartGroup(2032603231);
        int dirty = i;
        Modifier cardModifier = modifier;
        // Builds dirty from two 3-bit slots: modifier in bits 1-3 and content in bits 4-6. A
        // defaulted argument sets its slot to 6 or 48. An empty slot is filled by asking the
        // composer whether the argument changed (4 or 32) or not (2 or 16). A slot the caller
        // already filled is kept.
        if ((i2 & 1) != 0) {
            dirty |= 6;
        } else if ((i & 6) == 0) {
            dirty |= startRestartGroup.changedInstance(modifier) ? 4 : 2;
        }
        if ((i2 & 2) != 0) {
            dirty |= 48;
        } else if ((i & 48) == 0) {
            dirty |= startRestartGroup.changed(content) ? 32 : 16;
        }
        // Mask 19 keeps the force bit 0 plus bits 1 and 4, and the result 18 means no force with
        // both arguments unchanged. Example: i = 0, i2 = 1 and unchanged content give dirty = 6 |
        // 16 = 22, and 22 & 19 = 18, so the body is skipped when the composer allows it.
        if ((dirty & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // The default modifier is applied only after the skip test, so a skipped call never
            // replaces it.
            if ((i2 & 1) != 0) {
                cardModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2032603231, dirty, -1, "com.alraro.main.ui.betting.components.GlassCard (GlassCard.kt:99)");
            }
            CornerShape shape = CornerShapes.rounded(cardRadius);
            Alignment.Companion companion = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxLayout.measurePolicy(companion.getTopStart(), false);
            // The outer box's measure policy, composition locals, key hash and materialized
            // modifier are gathered before the node is emitted, then written into it below.
            int hashCode = Long.hashCode(ComposerUtils.currentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materializeScoped(startRestartGroup, cardModifier);
            Applier.Companion companion2 = Applier.companion;
            Function0 rootFactory = companion2.getRootFactory();
            if (startRestartGroup.getApplier() == null) {
                ComposerUtils.invalidApplier();
            }
            // Opens the outer node, which is closed by the endNode after the outline; a node is
            // created only while inserting, otherwise the existing one is reused.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(rootFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.set(updater, measurePolicy, companion2.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, companion2.getSetCompositionLocalMap());
            ComposeCalls.set(updater, hashCode, companion2.getIntApplier());
            ComposeCalls.init(updater, companion2.getDeactivationCheck());
            ComposeCalls.set(updater, materialized, companion2.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion3 = Modifier.Companion;
            // Shadow layer: a parent-sized box clipped to the card shape, with drawShadow as its
            // drawBehind callback.
            Modifier shadowModifier = Clipping.clip(boxScope.matchParentSize(companion3), shape);
            // The callback is built only when the remembered slot still holds the empty marker;
            // afterwards the same instance is returned.
            startRestartGroup.startReplaceGroup(1849434622);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion4 = Composer.Companion;
            if (rememberedValue == companion4.getEmpty()) {
                rememberedValue = (ValueCallback2) given0 -> drawShadow((DrawingScope) given0);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            ValueCallback2 valueCallback2 = (ValueCallback2) rememberedValue;
            startRestartGroup.endReplaceGroup();
            BoxLayout.box(DrawModifiers.drawBehind(shadowModifier, valueCallback2), startRestartGroup, 0);
            // Gradient layer, emitted after the shadow and so drawn on top of it; defaultModifier
            // adds nothing to the chain.
            Modifier gradientBase = Clipping.clip(boxScope.matchParentSize(companion3), shape);
            Modifier gradientModifier = gradientBase.then(defaultModifier());
            GradientBrush.Companion brushFactory = GradientBrush.Companion;
            List colors = CollectionUtils.listOf(new ColorConverter[]{ColorConverter.box(highlightColor), ColorConverter.box(borderColor)});
            // gradient runs from the packed offset (0, 0) to (+inf, +inf)
            long floatToRawIntBits = Float.floatToRawIntBits(0.0f);
            // Offsets pack x in the high 32 bits and y in the low 32 bits as raw float bits; the
            // mask keeps y's sign bit from spreading into x's half.
            long floatToRawIntBits2 = Float.floatToRawIntBits(0.0f) & 4294967295L;
            long l = floatToRawIntBits;
            l = l << 32;
            long start = Offsets.create(l | floatToRawIntBits2);
            long l2 = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
            l2 = l2 << 32;
            long end = Offsets.create(l2 | (Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 4294967295L));
            BoxLayout.box(BackgroundModifiers.background(gradientModifier, GradientBrush.Companion.linearGradient(brushFactory, colors, start, end, 0, 8, null), null, 0.0f, 6, null), startRestartGroup, 0);
            // Content layer: fills the width, clips to the shape and pads by contentPadding; it is
            // the only child not sized by matchParentSize, so it sets the card's size.
            Modifier paddedModifier = PaddingHelper.padding(Clipping.clip(SizeModifiers.fillMaxWidth(companion3, 0.0f, 1, null), shape), contentPadding);
            MeasurePolicy measurePolicy2 = BoxLayout.measurePolicy(companion.getTopStart(), false);
            int hashCode2 = Long.hashCode(ComposerUtils.currentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap localMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized2 = Materializer.materializeScoped(startRestartGroup, paddedModifier);
            Function0 rootFactory2 = companion2.getRootFactory();
            if (startRestartGroup.getApplier() == null) {
                ComposerUtils.invalidApplier();
            }
            // Opens the content box node, closed right after the content runs, so the content's
            // nodes become its children.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(rootFactory2);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater2 = startRestartGroup;
            ComposeCalls.set(updater2, measurePolicy2, companion2.getSetMeasurePolicy());
            ComposeCalls.set(updater2, localMap2, companion2.getSetCompositionLocalMap());
            ComposeCalls.set(updater2, hashCode2, companion2.getIntApplier());
            ComposeCalls.init(updater2, companion2.getDeactivationCheck());
            ComposeCalls.set(updater2, materialized2, companion2.getSetModifier());
            // Forwards the content's change bits from bits 4-6 of dirty and sets 6 in the slot for
            // the box scope argument.
            content.invoke(boxScope, startRestartGroup, (dirty & 112) | 6);
            startRestartGroup.endNode();
            // Top line layer, drawn by drawBorder through a canvas over the content, again with a
            // remembered callback.
            Modifier borderLineModifier = Clipping.clip(boxScope.matchParentSize(companion3), shape);
            startRestartGroup.startReplaceGroup(1849434622);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == companion4.getEmpty()) {
                rememberedValue2 = (ValueCallback2) given0 -> drawBorder((DrawingScope) given0);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            ValueCallback2 valueCallback22 = (ValueCallback2) rememberedValue2;
            startRestartGroup.endReplaceGroup();
            ComposeCanvas.canvas(borderLineModifier, valueCallback22, startRestartGroup, 48);
            // Outline layer, emitted last and so drawn on top: a border of borderWidth in
            // shadowColor that follows the same shape.
            BoxLayout.box(BorderModifiers.border(boxScope.matchParentSize(companion3), borderWidth, shadowColor, shape), startRestartGroup, 0);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A scope is returned only when the runtime may recompose this call; the lambda captures
        // the modifier and the original bit masks for that later run.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier finalModifier = cardModifier;
            endRestartGroup.updateScope((given0, given1) -> glassCardInternal(finalModifier, content, i, i2, (Composer) given0, (Integer) given1));
        }
    }

    // three stacked blurred round rects drawn behind the card
    private static final Unit drawShadow(DrawingScope drawScope) {
        NullChecks.checkNotNullParameter(drawScope, "$this$drawBehind");
        Canvas canvas = NativeCanvases.nativeCanvas(drawScope.getDrawContext().getCanvas());
        // Each rect is the card bounds moved in by an inset and down by an offset; inset holds a
        // negative pixel value, so left = -inset moves the left and top edges in and adding inset
        // pulls the right and bottom edges in. Width comes from the high 32 bits of getSize() and
        // height from the low 32 bits. Example at density 1 with a 200 by 100 card: inset -10 and
        // offset 20 give a rect from (10, 30) to (190, 110).
        float radius = drawScope.toPx(cardRadius);
        float inset = drawScope.toPx(DpKt.getDp(-10));
        float left = -inset;
        float offsetY = drawScope.toPx(DpKt.getDp(20));
        RectF rectF = new RectF(left, left + offsetY, Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) + inset, Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) + inset + offsetY);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setColor(530327472);
        // The layers go from widest blur to tightest: radii of 60, 30 and 8 dp, insets of 10, 5
        // and 0 dp, and downward offsets of 20, 10 and 2 dp.
        paint.setMaskFilter(new BlurMaskFilter(drawScope.toPx(DpKt.getDp(60)), BlurMaskFilter.Blur.NORMAL));
        Unit unit = Unit.INSTANCE;
        canvas.drawRoundRect(rectF, radius, radius, paint);
        float inset2 = drawScope.toPx(DpKt.getDp(-5));
        float offsetY2 = drawScope.toPx(DpKt.getDp(10));
        float left2 = -inset2;
        RectF rectF2 = new RectF(left2, left2 + offsetY2, Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) + inset2, Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) + inset2 + offsetY2);
        Paint paint2 = new Paint(1);
        paint2.setColor(342309559);
        paint2.setMaskFilter(new BlurMaskFilter(drawScope.toPx(DpKt.getDp(30)), BlurMaskFilter.Blur.NORMAL));
        canvas.drawRoundRect(rectF2, radius, radius, paint2);
        float offsetY3 = drawScope.toPx(DpKt.getDp(2));
        // The last rect keeps the full card width and is only shifted down.
        RectF rectF3 = new RectF(0.0f, offsetY3, Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) + offsetY3);
        Paint paint3 = new Paint(1);
        paint3.setColor(167772160);
        paint3.setMaskFilter(new BlurMaskFilter(drawScope.toPx(DpKt.getDp(8)), BlurMaskFilter.Blur.NORMAL));
        canvas.drawRoundRect(rectF3, radius, radius, paint3);
        return Unit.INSTANCE;
    }

    /**
     * Draws one horizontal 1 dp line near the top, centred half a stroke plus 1 dp below the top
     * edge and running from half a stroke in on the left to half a stroke in on the right. Example
     * at density 2: the stroke is 2 px and y is 1 + 2 = 3, so the line runs from x = 1 to width -
     * 1.
     */
    private static final Unit drawBorder(DrawingScope drawScope) {
        NullChecks.checkNotNullParameter(drawScope, "$this$Canvas");
        float strokeWidth = drawScope.toPx(DpKt.getDp(1));
        float halfStroke = strokeWidth / 2.0f;
        float lineY = halfStroke + drawScope.toPx(DpKt.getDp(1));
        Canvas canvas = NativeCanvases.nativeCanvas(drawScope.getDrawContext().getCanvas());
        float lineEnd = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - halfStroke;
        Paint paint = new Paint(1);
        paint.setColor(-855638017);
        paint.setStrokeWidth(strokeWidth);
        Unit unit = Unit.INSTANCE;
        canvas.drawLine(halfStroke, lineY, lineEnd, lineY, paint);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered through endRestartGroup: it calls GlassCard again with the original
     * arguments, setting bit 0 of i before passing it through BitMixUtils.mixBits.
     */
    private static final Unit glassCardInternal(Modifier modifier, Function3 onLiveClickListener, int i, int i2, Composer composer, int i3) {
        GlassCard(modifier, onLiveClickListener, composer, BitMixUtils.mixBits(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Returns the empty Modifier, so the then() call in GlassCard adds nothing.
     */
    private static final Modifier defaultModifier() {
        return Modifier.Companion;
    }
}
