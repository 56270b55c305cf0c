/*
 * Draws the loading visuals of a card table with Compose: a fan of three cards, a progress bar
 * with a moving shimmer, and a ring of seat dots. The two composables follow Compose's
 * restart-group pattern. They fold each parameter's change state into a dirty mask, skip when
 * nothing changed, cache their draw lambda in the composer's remembered slot, and register a
 * restart that calls them again. The actual painting happens in the private draw functions and in
 * drawRingLoading. These read canvas sizes and points as two float bit patterns packed into one
 * long.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.drawscope.DrawContext;

public abstract class TableLoadingRing {
   /**
    * Sizes in dp, turned into pixels with toPx at draw time. LoadingSize bounds the ring's
    * smallest radius, and SpacingSmall keeps the ring off the canvas edges.
    */
   private static final float LoadingSize = DpKt.getDp(80);
   private static final float SpacingSmall = DpKt.getDp(8);
   /**
    * DotRadius insets the faint inner track from the outer ring; StrokeThin and TrackRadius are
    * the widths of the thin and wide progress arcs.
    */
   private static final float DotRadius = DpKt.getDp(6);
   private static final float StrokeThin = DpKt.getDp((float)2);
   private static final float TrackRadius = DpKt.getDp(6);
   /**
    * Radius of every seat dot; lit dots add a halo 2.4 times this size.
    */
   private static final float TrackStroke = DpKt.getDp((float)3.5);

   /**
    * theme is parameter 0 and modifier is parameter 1. Bit n of resetIndex marks parameter n as
    * defaulted. In changed and dirty, each parameter owns a three-bit slot above bit 0: theme uses
    * bits 1-3 (mask 14) and modifier uses bits 4-6 (mask 112). A slot gets 4 when the composer
    * reports a change and 2 when it reports none.
    */
   public static final void LoadingCardFan(TableTheme theme,
                                           Modifier modifier,
                                           Composer composer, int changed, int resetIndex) {
      Intrinsics.checkNotNullParameter(theme, "theme");
      Composer composer2 = composer.startRestartGroup(-998133758);
      int dirty = changed;
      // A set resetIndex bit marks a parameter as defaulted. Its dirty slot is forced to 6, and
      // for modifier Modifier.Companion is substituted below.
      if ((resetIndex & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         // A zero slot in changed means the caller gave no hint, so the composer compares theme
         // with its stored value.
         dirty = changed | (composer2.changed(theme) ? 4 : 2);
      }

      if ((resetIndex & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= composer2.changed(modifier) ? 32 : 16;
      }

      // 19 keeps bit 0 and the low bit of each slot. 18 means bit 0 is clear and both slots have
      // that low bit, as values 2 and 6 do and 4 does not. Example: theme unchanged (2) and
      // modifier unchanged (16) give 18, so a skipping composer jumps to the group end. A changed
      // modifier gives 34, and 34 & 19 = 2, so the canvas is emitted.
      if ((dirty & 19) == 18 && composer2.getSkipping()) {
         composer2.skipToGroupEnd();
      } else {
         if ((resetIndex & 2) != 0) {
            modifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-998133758, dirty, -1, "com.alraro.main.ui.qipai.table.LoadingCardFan (TableLoadingRing.kt:216)");
         }

         composer2.startReplaceGroup(5004770);
         // Only a theme slot of 4 forces a new draw lambda; the cached lambda captures theme, so
         // reusing it after a theme change would draw with the old theme.
         boolean invalid = (dirty & 14) == 4;
         Object remembered = composer2.rememberedValue();
         Object cached;
         // getEmpty is the sentinel the composer returns when nothing is stored yet, as on the
         // first composition.
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            cached = (Callback2) it -> drawCardFan(theme, (DrawingScope) it);
            composer2.updateRememberedValue(cached);
         } else {
            cached = remembered;
         }

         Callback2 drawLambda = (Callback2)cached;
         composer2.endReplaceGroup();
         // Shifting by 3 moves the modifier slot from bits 4-6 to bits 1-3, the slot of canvas's
         // first parameter; for dirty 34 this passes 4, marking modifier as changed.
         ComposeCanvas.canvas(modifier, drawLambda, composer2, dirty >> 3 & 14);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // Java lambdas capture only effectively final locals, and modifier may be reassigned above,
      // so its final value is copied here for the restart lambda.
      Modifier modifierForScope = modifier;
      ScopeUpdateScope scope = composer2.endRestartGroup();
      if (scope != null) {
         // When a scope is returned, the registered lambda re-runs this function with the original
         // changed and resetIndex, so defaults are applied again.
         scope.updateScope((nextComposer, flags) -> restartCardFan(theme, modifierForScope, changed, resetIndex, (Composer) nextComposer, (Integer) flags));
      }
   }

   /**
    * Size is packed with width in the high 32 bits and height in the low 32. Each card is 32% of
    * the width wide and full height tall, with corners 14% of the card width. On a 200 by 120
    * canvas, a card is 64 by 120 with 8.96 px corners.
    */
   private static final Unit drawCardFan(TableTheme theme, DrawingScope it) {
      Intrinsics.checkNotNullParameter(it, "$this$Canvas");
      float cardWidth = Float.intBitsToFloat((int) (it.size() >> 32)) * 0.32F;
      float cardHeight = Float.intBitsToFloat((int) (it.size() & 4294967295L));
      float cornerSize = 0.14F * cardWidth;
      long cornerRadius = CornerRadius.packValue((long) Float.floatToRawIntBits(cornerSize) << 32 | (long)Float.floatToRawIntBits(cornerSize) & 4294967295L);
      float shadowStrokeWidth = it.toPx(DpKt.getDp(1.0F));
      // Each pair gives a rotation in degrees and a horizontal shift as a fraction of canvas
      // width, so the cards fan out to the left, centre and right.
      EU0[] offsets = new EU0[]{UL1.a(-13.0F, -0.2F), UL1.a(0.0F, 0.0F), UL1.a(13.0F, 0.2F)};
      for (EU0 offset : (List<EU0>) ListAccessors.listOf(offsets)) {
         float rotationDeg = ((Number)offset.a()).floatValue();
         float lift = ((Number)offset.b()).floatValue();
         // Cards rotate around the bottom centre of the canvas.
         long pivot = VectorMath.offsetOf((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (it.size() >> 32)) / 2.0F) << 32 | (long)Float.floatToRawIntBits(Float.intBitsToFloat((int) (it.size() & 4294967295L))) & 4294967295L);
         DrawContext drawState = it.getDrawContext();
         long previousSize = ComposeCalls.contextSize(drawState);
         // Canvas state and draw context size are saved before rotating and restored in finally,
         // so each card's rotation applies to that card alone even if a draw call throws.
         drawState.getCanvas().save();

         try {
            ComposeCalls.rotate(drawState.getTransform(), rotationDeg, pivot);
            float centerX = Float.intBitsToFloat((int) (it.size() >> 32)) / 2.0F;
            float halfWidth = cardWidth / 2.0F;
            // Cards start centred and then shift by lift times canvas width. With width 200, the
            // middle card's left edge is 100 - 32 = 68 and the left card's is 68 - 40 = 28.
            float cardLeft = centerX - halfWidth + lift * Float.intBitsToFloat((int) (it.size() >> 32));
            long topLeft = VectorMath.offsetOf((long) Float.floatToRawIntBits(cardLeft) << 32 | (long)Float.floatToRawIntBits(0.0F) & 4294967295L);
            long size = PackedSize.pack((long) Float.floatToRawIntBits(cardWidth) << 32 | (long)Float.floatToRawIntBits(cardHeight) & 4294967295L);
            ComposeCalls.drawRoundRect(it, theme.cardFill(), topLeft, size, cornerRadius, null, 0.0F, null, 0, 240, null);
            // The border repeats the fill rectangle as a 1 dp stroke, using shadowStrokeWidth.
            ComposeCalls.drawRoundRect(it, theme.cardBorder(), topLeft, PackedSize.pack((long) Float.floatToRawIntBits(cardWidth) << 32 | (long)Float.floatToRawIntBits(cardHeight) & 4294967295L), cornerRadius, new StrokeStyle(shadowStrokeWidth, 0.0F, 0, 0, null, 30, null), 0.0F, null, 0, 224, null);
            // An outlined circle sits on the card's vertical centre line at 42% of its height,
            // with a radius of 15% of the card width.
            ComposeCalls.drawCircle(it, ThemeProvider.copy(theme.accent(), 0.55F, 0.0F, 0.0F, 0.0F, 14, null), cardWidth * 0.15F, VectorMath.offsetOf((long) Float.floatToRawIntBits(cardLeft + halfWidth) << 32 | (long)Float.floatToRawIntBits(0.42F * cardHeight) & 4294967295L), 0.0F, new StrokeStyle(shadowStrokeWidth, 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
         } finally {
            drawState.getCanvas().restore();
            ComposeCalls.setContextSize(drawState, previousSize);
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Re-enters LoadingCardFan with bit 0 set in changed before mixing and the original resetIndex;
    * flags is not read.
    */
   private static final Unit restartCardFan(TableTheme theme, Modifier modifier, int changed, int resetIndex, Composer composer, int flags) {
      LoadingCardFan(theme, modifier, composer, BitMixUtils.mixBits(changed | 1), resetIndex);
      return Unit.INSTANCE;
   }

   /**
    * Parameters 0 to 3 are progress, shimmer, theme and modifier. Each has a resetIndex bit (1, 2,
    * 4, 8) and a three-bit slot in dirty at masks 14, 112, 896 and 7168.
    */
   public static final void LoadingProgressBar(ValueHolder3 progress,
                                               ValueHolder3 shimmer,
                                               TableTheme theme,
                                               Modifier modifier, Composer composer, int changed, int resetIndex) {
      Intrinsics.checkNotNullParameter(progress, "progress");
      Intrinsics.checkNotNullParameter(shimmer, "shimmer");
      Intrinsics.checkNotNullParameter(theme, "theme");
      Composer composer2 = composer.startRestartGroup(-57171563);
      int dirty = changed;
      if ((resetIndex & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = changed | (composer2.changed(progress) ? 4 : 2);
      }

      if ((resetIndex & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= composer2.changed(shimmer) ? 32 : 16;
      }

      if ((resetIndex & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 384) == 0) {
         dirty |= composer2.changed(theme) ? 256 : 128;
      }

      if ((resetIndex & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= composer2.changed(modifier) ? 2048 : 1024;
      }

      // 1171 selects bit 0 and the low bit of each slot (2, 16, 128, 1024); 1170 means no forced
      // bit and no slot marked changed. Example: all four unchanged gives 2 + 16 + 128 + 1024 =
      // 1170, so the group can be skipped.
      if ((dirty & 1171) == 1170 && composer2.getSkipping()) {
         composer2.skipToGroupEnd();
      } else {
         if ((resetIndex & 8) != 0) {
            modifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-57171563, dirty, -1, "com.alraro.main.ui.qipai.table.LoadingProgressBar (TableLoadingRing.kt:265)");
         }

         composer2.startReplaceGroup(-1746271574);
         // A change in progress, shimmer or theme rebuilds the lambda, since it captures all
         // three. The holders' values are read inside the lambda at draw time, so a new value
         // needs no new lambda; only a new holder does.
         boolean invalid = (dirty & 14) == 4 | (dirty & 112) == 32 | (dirty & 896) == 256;
         Object remembered = composer2.rememberedValue();
         Object cached;
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            cached = (Callback2) it -> drawProgressBar(progress, shimmer, theme, (DrawingScope) it);
            composer2.updateRememberedValue(cached);
         } else {
            cached = remembered;
         }

         Callback2 drawLambda = (Callback2)cached;
         composer2.endReplaceGroup();
         // Shifting by 9 moves the modifier slot from bits 10-12 down to bits 1-3 for canvas.
         ComposeCanvas.canvas(modifier, drawLambda, composer2, dirty >> 9 & 14);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      Modifier modifierForScope = modifier;
      ScopeUpdateScope scope = composer2.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, flags) -> restartProgressBar(progress, shimmer, theme, modifierForScope, changed, resetIndex, (Composer) nextComposer, (Integer) flags));
      }
   }

   /**
    * Draws a rounded track, then a gradient fill of width progress times bar width, then a soft
    * highlight band whose position follows shimmer. progress is clamped to 0..1, while shimmer is
    * used unclamped.
    */
   private static final Unit drawProgressBar(ValueHolder3 progress, ValueHolder3 shimmer, TableTheme theme, DrawingScope it) {
      Intrinsics.checkNotNullParameter(it, "$this$Canvas");
      float p = MathUtils.clamp(((Number)progress.getValue()).floatValue(), 0.0F, 1.0F);
      float shimmerX = ((Number)shimmer.getValue()).floatValue();
      float halfHeight = Float.intBitsToFloat((int) (it.size() & 4294967295L)) / 2.0F;
      // A corner radius of half the height rounds both ends fully: an 8 px tall bar gets 4 px
      // corners.
      long cornerRadius = CornerRadius.packValue((long) Float.floatToRawIntBits(halfHeight) << 32 | (long)Float.floatToRawIntBits(halfHeight) & 4294967295L);
      // The track is drawn before the zero-progress return, so an empty bar still shows it.
      ComposeCalls.drawRoundRect(it, ThemeProvider.copy(theme.muted(), 0.22F, 0.0F, 0.0F, 0.0F, 14, null), 0L, 0L, cornerRadius, null, 0.0F, null, 0, 246, null);
      if (p <= 0.0F) {
         return Unit.INSTANCE;
      }

      // The filled part never gets narrower than the bar is high.
      float fillWidth = MathUtils.atLeast(Float.intBitsToFloat((int) (it.size() >> 32)) * p, Float.intBitsToFloat((int) (it.size() & 4294967295L)));
      Brush.Companion gradients = Brush.Companion;
      // For a 200 by 8 bar at p 0.02, fillWidth is max(4, 8) = 8. The gradient spans 0 to
      // fillWidth, from a lighter copy of the accent to the accent itself.
      Brush fill = ComposeCalls.horizontalGradient(gradients, ListAccessors.listOf(new Color[]{ThemeProvider.box(ThemeProvider.copy(theme.accent(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null)), ThemeProvider.box(theme.accent())}), 0.0F, fillWidth, 0, 10, null);
      float barHeight = Float.intBitsToFloat((int) (it.size() & 4294967295L));
      BrushDrawCalls.drawRoundRect(it, fill, 0L, PackedSize.pack((long) Float.floatToRawIntBits(fillWidth) << 32 | (long)Float.floatToRawIntBits(barHeight) & 4294967295L), cornerRadius, 0.0F, null, null, 0, 242, null);
      float highlightWidth = Float.intBitsToFloat((int) (it.size() >> 32)) * 0.18F;
      // shimmerX slides the band from fully left of the bar to just past the fill end. With
      // highlightWidth 36 and fillWidth 100, shimmer 0 puts startX at -36, 0.5 at 32 and 1 at 100.
      float startX = (fillWidth + highlightWidth) * shimmerX - highlightWidth;
      Color[] highlightColors = new Color[3];
      ThemeProvider.Defaults colors = ThemeProvider.Companion;
      highlightColors[0] = ThemeProvider.box(colors.transparent());
      highlightColors[1] = ThemeProvider.box(ThemeProvider.copy(theme.highlight(), 0.35F, 0.0F, 0.0F, 0.0F, 14, null));
      highlightColors[2] = ThemeProvider.box(colors.transparent());
      // The band goes from transparent at both edges to the highlight colour in the middle, with
      // gradient bounds matching the rectangle drawn below.
      Brush highlight = ComposeCalls.horizontalGradient(gradients, ListAccessors.listOf(highlightColors), startX, startX + highlightWidth, 0, 8, null);
      long highlightTopLeft = VectorMath.offsetOf((long) Float.floatToRawIntBits(startX) << 32 | (long)Float.floatToRawIntBits(0.0F) & 4294967295L);
      float highlightHeight = Float.intBitsToFloat((int) (it.size() & 4294967295L));
      BrushDrawCalls.drawRoundRect(it, highlight, highlightTopLeft, PackedSize.pack((long) Float.floatToRawIntBits(highlightWidth) << 32 | (long)Float.floatToRawIntBits(highlightHeight) & 4294967295L), cornerRadius, 0.0F, null, null, 0, 240, null);
      return Unit.INSTANCE;
   }

   private static final Unit restartProgressBar(ValueHolder3 progress, ValueHolder3 shimmer, TableTheme theme, Modifier modifier, int changed, int resetIndex, Composer composer, int flags) {
      LoadingProgressBar(progress, shimmer, theme, modifier, composer, BitMixUtils.mixBits(changed | 1), resetIndex);
      return Unit.INSTANCE;
   }

   /**
    * Draws the ring loader for a seat layout. A RingSeatPlacement supplies the centre, radii, arc
    * angles and dot count; any other layout falls back to fixed fractions of the canvas and gets
    * one dot per seat. progress is clamped to 0..1 and drives the glow, the arc and which dots are
    * lit, while alpha only drives the pulse of the current dot.
    */
   public static final void drawRingLoading(DrawingScope canvas, SeatPlacement layout, float progress, float alpha, TableTheme theme) {
      int index = 0;
      Intrinsics.checkNotNullParameter(canvas, "<this>");
      Intrinsics.checkNotNullParameter(layout, "layout");
      Intrinsics.checkNotNullParameter(theme, "theme");
      RingSeatPlacement ring = layout instanceof RingSeatPlacement ? (RingSeatPlacement) layout : null;
      long mainColor = theme.accent();
      float p = MathUtils.clamp(progress, 0.0F, 1.0F);
      // Centre and radii are fractions of canvas width or height. The defaults are a centre at
      // (0.5, 0.46) and radii of 0.34 and 0.28.
      float centerX = (ring != null ? ring.centerX() : 0.5F) * Float.intBitsToFloat((int) (canvas.size() >> 32));
      float centerY = (ring != null ? ring.centerY() : 0.46F) * Float.intBitsToFloat((int) (canvas.size() & 4294967295L));
      float armWidth = (ring != null ? ring.radiusX() : 0.34F) * Float.intBitsToFloat((int) (canvas.size() >> 32));
      float armHeight = (ring != null ? ring.radiusY() : 0.28F) * Float.intBitsToFloat((int) (canvas.size() & 4294967295L));
      float safePadding = canvas.toPx(SpacingSmall);
      // The radius is capped by the nearest canvas edge less the padding, then raised to at least
      // LoadingSize unless that edge cap is smaller. Example without a ring, on 400 by 300 px at
      // density 1: centre (200, 138), radii 136 and 84, edge cap min(200, 200, 138, 162) - 8 =
      // 130, minSize min(80, 130) = 80. So outerR = max(min(136, 84, 130), 80) = 84.
      float maxByPlayers = MathUtils.atLeast(MathUtils.minOf(centerX, Float.intBitsToFloat((int) (canvas.size() >> 32)) - centerX, centerY, Float.intBitsToFloat((int) (canvas.size() & 4294967295L)) - centerY) - safePadding, 0.0F);
      float minSize = MathUtils.atMost(canvas.toPx(LoadingSize), maxByPlayers);
      float outerR = MathUtils.atLeast(Math.min(armWidth, Math.min(armHeight, maxByPlayers)), minSize);
      // Nothing is drawn when outerR is infinite, NaN (the comparison is false for NaN) or not
      // positive.
      if (Math.abs(outerR) <= Float.MAX_VALUE && !(outerR <= 0.0F)) {
         long center = VectorMath.offsetOf((long) Float.floatToRawIntBits(centerX) << 32 | (long)Float.floatToRawIntBits(centerY) & 4294967295L);
         long outerTopLeft = VectorMath.offsetOf((long) Float.floatToRawIntBits(centerX - outerR) << 32 | (long)Float.floatToRawIntBits(centerY - outerR) & 4294967295L);
         long outerSize = PackedSize.pack((long) Float.floatToRawIntBits(2.0F * outerR) << 32 | (long)Float.floatToRawIntBits(2.0F * outerR) & 4294967295L);
         Brush.Companion gradients = Brush.Companion;
         // The glow colour's factor rises from 0.07 at zero progress to 0.12 at full progress, and
         // its gradient radius reaches 15% past the circle it fills.
         Object[] glowColors = new Object[]{ThemeProvider.box(ThemeProvider.copy(mainColor, 0.05F * p + 0.07F, 0.0F, 0.0F, 0.0F, 14, null)), ThemeProvider.box(ThemeProvider.Companion.transparent())};
         ComposeCalls.drawCircle(
                 canvas,
                 ComposeCalls.radialGradient(gradients, ListAccessors.listOf(glowColors), center, outerR * 1.15F, 0, 8, null),
                 outerR,
                 center,
                 0.0F,
                 null,
                 null,
                 0,
                 120,
                 null
         );
         ComposeCalls.drawCircle(canvas, ThemeProvider.copy(theme.surface(), 0.55F, 0.0F, 0.0F, 0.0F, 14, null), outerR, center, 0.0F, null, null, 0, 120, null);
         // Layouts without a ring get a plain solid outline; ring layouts get the dashed one
         // further down.
         if (ring == null) {
            ComposeCalls.drawCircle(
                    canvas,
                    ThemeProvider.copy(theme.muted(), 0.32F, 0.0F, 0.0F, 0.0F, 14, null),
                    outerR,
                    center,
                    0.0F,
                    new StrokeStyle(canvas.toPx(DpKt.getDp(1.2F)), 0.0F, 0, 0, null, 30, null),
                    null,
                    0,
                    104,
                    null
            );
         }
         // The inner track sits one DotRadius inside the outer edge, clamped at zero for tiny
         // rings.
         float trackR = MathUtils.atLeast(outerR - canvas.toPx(DotRadius), 0.0F);
         ComposeCalls.drawCircle(canvas, ThemeProvider.copy(mainColor, 0.14F, 0.0F, 0.0F, 0.0F, 14, null), trackR, center, 0.0F, new StrokeStyle(canvas.toPx(DpKt.getDp(1.0F)), 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
         if (ring != null) {
            // Dashed outline at the outer radius, with 3 dp dashes and 7 dp gaps.
            ComposeCalls.drawCircle(
                    canvas,
                    ThemeProvider.copy(
                            theme.highlight(),
                            (float) 0.18,
                            (float) 0.0,
                            (float) 0.0,
                            (float) 0.0,
                            14,
                            null),
                    outerR,
                    center,
                    (float) 0.0,
                    new StrokeStyle(
                            canvas.toPx(
                                    DpKt.getDp((float) 1.0)
                            ),
                            (float) 0.0,
                            0,
                            0,
                            PathEffect.Companion.dashPathEffect(
                                    new float[]{canvas.toPx(
                                            DpKt.getDp(3.0f)),
                                            canvas.toPx(DpKt.getDp(7.0f))
                                    },
                                    (float) 0.0
                            ),
                            (int) 14,
                            null
                    ),
                    null,
                    0,
                    104,
                    null
            );

            if (p > 0.0F) {
               float startAngle = ring.startAngle();
               float direction = ring.isClockwise() ? 1.0F : -1.0F;
               // The arc grows from startAngle by the ring's sweep scaled by progress, negated for
               // counter-clockwise rings: sweep 360 at progress 0.25 gives 90, or -90
               // counter-clockwise.
               float sweepAngle = ring.sweepAngle() * p * direction;
               // A wide faint arc lies under a thin solid one, both with round caps and both
               // bounded by the outer circle's square.
               ComposeCalls.drawArc(canvas, ThemeProvider.copy(mainColor, 0.16F, 0.0F, 0.0F, 0.0F, 14, null), startAngle, sweepAngle, false, outerTopLeft, outerSize, 0.0F, new StrokeStyle(canvas.toPx(TrackRadius), 0.0F, ComposeCalls.strokeCapRound(), 0, null, 26, null), null, 0, 832, null);
               ComposeCalls.drawArc(canvas, mainColor, startAngle, sweepAngle, false, outerTopLeft, outerSize, 0.0F, new StrokeStyle(canvas.toPx(StrokeThin), 0.0F, ComposeCalls.strokeCapRound(), 0, null, 26, null), null, 0, 832, null);
            }
         }

         List dots;
         if (ring != null) {
            dots = ringDotPositions(ring, center, outerR);
         } else {
            // Seat coordinates are fractions of the canvas, scaled to pixels and boxed the same
            // way ringDotPositions boxes its points, since the loop below casts each item to
            // Offset.
            Iterable seats = layout.seats();
            int capacity = ListAccessors.collectionSizeOrDefault(seats, 10);
            ArrayList positions = new ArrayList<>(capacity);
            for (SeatPosition seat : (Iterable<SeatPosition>) seats) {
               float seatX = seat.x() * Float.intBitsToFloat((int) (canvas.size() >> 32));
               float seatY = seat.y() * Float.intBitsToFloat((int) (canvas.size() & 4294967295L));
               positions.add(VectorMath.boxOffset(VectorMath.offsetOf((long) Float.floatToRawIntBits(seatX) << 32 | (long)Float.floatToRawIntBits(seatY) & 4294967295L)));
            }
            dots = positions;
         }

         if (!dots.isEmpty()) {
            int count = dots.size();
            float dotPx = canvas.toPx(TrackStroke);
            Iterator iterator = dots.iterator();

            // Each dot lights up once progress passes its share; the current one pulses.
            while (iterator.hasNext()) {
               Object item = iterator.next();
               int current = index;
               index = current + 1;
               // index counts up without bound, so a wrap to a negative value is reported through
               // throwIndexOverflow.
               if (current < 0) {
                  ListAccessors.throwIndexOverflow();
               }
               long dotCenter = ((Offset) item).getPackedValue();
               float position = current;
               float total = count;
               // With count dots, dot i is lit once p reaches (i + 0.5) / count, and it pulses
               // from i / count until then. Example with 4 dots at p 0.3: dot 0 (threshold 0.125)
               // is lit, dot 1 pulses (0.25 ≤ 0.3 < 0.375), and dots 2 and 3 show faint outlines.
               if (p >= (position + 0.5F) / total) {
                  ComposeCalls.drawCircle(canvas, ThemeProvider.copy(mainColor, 0.18F, 0.0F, 0.0F, 0.0F, 14, null), 2.4F * dotPx, dotCenter, 0.0F, null, null, 0, 120, null);
                  ComposeCalls.drawCircle(canvas, mainColor, dotPx, dotCenter, 0.0F, null, null, 0, 120, null);
               } else if (p >= position / total) {
                  ComposeCalls.drawCircle(canvas, ThemeProvider.copy(theme.muted(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null), dotPx, dotCenter, 0.0F, new StrokeStyle(canvas.toPx(DpKt.getDp(1.0F)), 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
                  // The pulse ring grows with alpha while its colour factor falls: alpha 0 gives a
                  // radius of 1.5 dots at factor 0.3, and alpha 1 gives 3.3 dots at factor 0.
                  ComposeCalls.drawCircle(canvas, ThemeProvider.copy(mainColor, (1.0F - alpha) * 0.3F, 0.0F, 0.0F, 0.0F, 14, null), (1.8F * alpha + 1.5F) * dotPx, dotCenter, 0.0F, new StrokeStyle(canvas.toPx(DpKt.getDp(1.2F)), 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
               } else {
                  ComposeCalls.drawCircle(canvas, ThemeProvider.copy(theme.muted(), 0.28F, 0.0F, 0.0F, 0.0F, 14, null), dotPx, dotCenter, 0.0F, new StrokeStyle(canvas.toPx(DpKt.getDp(1.0F)), 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
               }
            }
         }
      }
   }

   /**
    * Places dotCount points on a circle of the given radius around center. They start at
    * startAngle and step by sweepAngle divided by dotCount, in the ring's direction. A count of
    * zero or less yields an empty list, and a single dot sits at startAngle.
    */
   private static final List ringDotPositions(RingSeatPlacement ring, long center, float radius) {
      if (ring.dotCount() <= 0) {
         return ListAccessors.emptyList();
      }

      if (ring.dotCount() == 1) {
         double angRad = Math.toRadians(ring.startAngle());
         float x = Float.intBitsToFloat((int) (center >> 32)) + (float) Math.cos(angRad) * radius;
         float y = Float.intBitsToFloat((int) (center & 4294967295L)) + (float) Math.sin(angRad) * radius;
         return ListAccessors.listOfSingle(VectorMath.boxOffset(VectorMath.offsetOf((long) Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L)));
      }

      // Dividing by dotCount rather than dotCount - 1 keeps the last dot one step short of the
      // sweep's end, so a full 360 degree sweep does not put two dots on the same spot: 4 dots
      // land at 0, 90, 180 and 270 degrees.
      float stepDeg = ring.sweepAngle() / ring.dotCount();
      float direction = ring.isClockwise() ? 1.0F : -1.0F;
      int capacity = ring.dotCount();
      ArrayList destination = new ArrayList<>(capacity);

      for (int i = 0; i < capacity; ++i) {
         // x uses the cosine and y the sine of the angle in radians, measured from the positive x
         // axis.
         double angRad = Math.toRadians(ring.startAngle() + direction * stepDeg * i);
         float x = Float.intBitsToFloat((int) (center >> 32)) + (float) Math.cos(angRad) * radius;
         float y = Float.intBitsToFloat((int) (center & 4294967295L)) + (float) Math.sin(angRad) * radius;
         destination.add(VectorMath.boxOffset(VectorMath.offsetOf((long) Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L)));
      }

      return destination;
   }
}
