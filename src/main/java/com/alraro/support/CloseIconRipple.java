/*
 * Draws a round icon on a Compose Canvas: a stroked outer ring, a filled inner circle and, when
 * ripples are enabled, a set of fading rings that grow outward from the centre. drawCloseIcon
 * resolves defaults and change flags, builds one endlessly restarting progress animation per
 * ripple, and remembers a draw lambda that captures every drawing parameter before handing it to
 * Canvas. drawRipples does the geometry and painting on each frame, using the progress values the
 * composable collected. drawCloseIconDefaults replays the composable with the same arguments when
 * its restart scope is invoked, and readFloat unwraps each animation State into a float.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.compose.foundation.CanvasKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.OffsetKt;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.Stroke;
import kotlin.Unit;
import androidx.compose.ui.graphics.ColorKt;

public abstract class CloseIconRipple {
  /**
   * defaultMask has one bit per optional parameter in declaration order, from 1 for modifier up to
   * 4096 for rippleStrokeWidth; a set bit means the default below is used for that parameter.
   * changed and changed1 are the incoming change flags that seed dirty and dirty1.
   */
  public static final void drawCloseIcon(Modifier modifier, float size, float strokeWidth, long color, boolean rippleEnabled, long rippleColor, int rippleCount, int rippleDurationMs, int rippleDelayMs, float rippleScale, float startAlpha, float endAlpha, float rippleStrokeWidth, Composer composer, int changed, int changed1, int defaultMask) {
    // Compose change tracking: every parameter owns a few bits in dirty / dirty1.
    int dirty = changed;
    int dirty1 = changed1;
    // Opens the restart group that endRestartGroup closes at the end, whether or not the body is
    // skipped.
    Composer composerStartRestartGroup = composer.startRestartGroup(1389858621);
    int modifierDefault = defaultMask & 1;
    Modifier currentModifier;
    if (modifierDefault != 0) {
      dirty = changed | 6;
      currentModifier = modifier;
    } else if ((changed & 6) == 0) {
      currentModifier = modifier;
      dirty = (composerStartRestartGroup.changedInstance(modifier) ? 4 : 2) | changed;
    } else {
      currentModifier = modifier;
    }
    // When the incoming flags say nothing about a parameter, the composer is asked and two bits
    // record the answer: for size, 32 means changed and 16 means the same as last pass. A
    // defaulted parameter gets both bits (48) instead.
    int sizeDefault = defaultMask & 2;
    if (sizeDefault != 0) {
      dirty |= 48;
    } else if ((changed & 48) == 0) {
      dirty |= composerStartRestartGroup.changed(size) ? 32 : 16;
    }
    int strokeWidthDefault = defaultMask & 4;
    if (strokeWidthDefault != 0) {
      dirty |= 384;
    } else if ((changed & 384) == 0) {
      dirty |= composerStartRestartGroup.changed(strokeWidth) ? 256 : 128;
    }
    int colorDefault = defaultMask & 8;
    if (colorDefault != 0) {
      dirty |= 3072;
    } else if ((changed & 3072) == 0) {
      dirty |= composerStartRestartGroup.changed(color) ? 2048 : 1024;
    }
    int rippleEnabledDefault = defaultMask & 16;
    if (rippleEnabledDefault != 0) {
      dirty |= 24576;
    } else if ((changed & 24576) == 0) {
      dirty |= composerStartRestartGroup.changed(rippleEnabled) ? 16384 : 8192;
    }
    int rippleColorDefault = defaultMask & 32;
    if (rippleColorDefault != 0) {
      dirty |= 196608;
    } else if ((changed & 196608) == 0) {
      dirty |= composerStartRestartGroup.changed(rippleColor) ? 131072 : 65536;
    }
    int rippleCountDefault = defaultMask & 64;
    if (rippleCountDefault != 0) {
      dirty |= 1572864;
    } else if ((changed & 1572864) == 0) {
      dirty |= composerStartRestartGroup.changed(rippleCount) ? 1048576 : 524288;
    }
    int rippleDurationDefault = defaultMask & 128;
    if (rippleDurationDefault != 0) {
      dirty |= 12582912;
    } else if ((changed & 12582912) == 0) {
      dirty |= composerStartRestartGroup.changed(rippleDurationMs) ? 8388608 : 4194304;
    }
    int rippleDelayDefault = defaultMask & 256;
    if (rippleDelayDefault != 0) {
      dirty |= 100663296;
    } else if ((changed & 100663296) == 0) {
      dirty |= composerStartRestartGroup.changed(rippleDelayMs) ? 67108864 : 33554432;
    }
    int rippleScaleDefault = defaultMask & 512;
    if (rippleScaleDefault != 0) {
      dirty |= 805306368;
    } else if ((changed & 805306368) == 0) {
      dirty |= composerStartRestartGroup.changed(rippleScale) ? 536870912 : 268435456;
    }
    // startAlpha, endAlpha and rippleStrokeWidth do not fit in the first flag word, so they start
    // again from the low bits of dirty1 with the same 6 / 48 / 384 pattern.
    int startAlphaDefault = defaultMask & 1024;
    if (startAlphaDefault != 0) {
      dirty1 = changed1 | 6;
    } else if ((changed1 & 6) == 0) {
      dirty1 = changed1 | (composerStartRestartGroup.changed(startAlpha) ? 4 : 2);
    }
    int endAlphaDefault = defaultMask & 2048;
    if (endAlphaDefault != 0) {
      dirty1 |= 48;
    } else if ((changed1 & 48) == 0) {
      dirty1 |= composerStartRestartGroup.changed(endAlpha) ? 32 : 16;
    }
    int rippleStrokeWidthDefault = defaultMask & 4096;
    if (rippleStrokeWidthDefault != 0) {
      dirty1 |= 384;
    } else if ((changed1 & 384) == 0) {
      dirty1 |= composerStartRestartGroup.changed(rippleStrokeWidth) ? 256 : 128;
    }
    // The body is skipped only when both masks report every parameter unchanged and the composer
    // is in a skipping pass; the restart scope below is still registered either way.
    if ((dirty & 306783379) == 306783378 && (dirty1 & 147) == 146 && composerStartRestartGroup.getSkipping()) {
      composerStartRestartGroup.skipToGroupEnd();
    } else {
      // Defaults are applied only after the skip test. With every bit of defaultMask set, the icon
      // is 18 dp wide with a 1 dp ring, and ripples are off.
      if (modifierDefault != 0) {
        currentModifier = Modifier.Companion;
      }
      if (sizeDefault != 0) {
        size = 18.0f;
      }
      if (strokeWidthDefault != 0) {
        strokeWidth = 1.0f;
      }
      if (colorDefault != 0) {
        color = ColorKt.Color(4286470082L);
      }
      if (rippleEnabledDefault != 0) {
        rippleEnabled = false;
      }
      if (rippleColorDefault != 0) {
        rippleColor = ColorKt.Color(4286470082L);
      }
      if (rippleCountDefault != 0) {
        rippleCount = 6;
      }
      if (rippleDurationDefault != 0) {
        rippleDurationMs = 1500;
      }
      if (rippleDelayDefault != 0) {
        rippleDelayMs = 200;
      }
      if (rippleScaleDefault != 0) {
        rippleScale = 2.5f;
      }
      if (startAlphaDefault != 0) {
        startAlpha = 0.6f;
      }
      if (endAlphaDefault != 0) {
        endAlpha = 0.0f;
      }
      if (rippleStrokeWidthDefault != 0) {
        rippleStrokeWidth = 1.0f;
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1389858621, dirty, dirty1, "com.alraro.im.ui.common.CloseIcon (CloseIcon.kt:37)");
      }
      // The replace group lets the number of animation calls differ between passes, as when
      // rippleEnabled flips or rippleCount changes, without disturbing the slots of the calls that
      // follow.
      composerStartRestartGroup.startReplaceGroup(-80677255);
      List ripples;
      if (rippleEnabled) {
        InfiniteTransition rememberInfiniteTransition = Transitions.rememberInfiniteTransition("close_ripple", composerStartRestartGroup, 6, 0);
        // A rippleCount of zero gives an empty list and no ripples are drawn; a negative count
        // makes the ArrayList constructor throw IllegalArgumentException.
        ArrayList arrayList = new ArrayList<>(rippleCount);
        ripples = arrayList;
        // One staggered, endlessly restarting 0..1 progress value per ripple.
        for (int index = 0; index < rippleCount; index++) {
          // Ripple i has its tween delayed by i * rippleDelayMs, so with the defaults the six
          // ripples are offset by 0, 200, 400, 600, 800 and 1000 ms, each running 0 to 1 over 1500
          // ms. Reading the State here, during composition, means every animation frame recomposes
          // this function and builds a fresh list.
          arrayList.add(Float.valueOf(readFloat(Transitions.animateFloat(rememberInfiniteTransition, 0.0f, 1.0f, TweenSpecs.repeatable(TweenSpecs.tween(rippleDurationMs, index * rippleDelayMs, Easings.getLinear()), RepeatMode.Restart, 0L, 4, null), "ripple_" + index, composerStartRestartGroup, InfiniteTransition.$stable | 432 | TransitionFlags.$stable << 9, 0))));
        }
      } else {
        ripples = CollectionsKt.emptyList();
      }
      composerStartRestartGroup.endReplaceGroup();
      // The canvas is square, size dp on each side, and the size is chained after whatever
      // modifier the caller passed.
      Modifier modifierSize = ComposeCalls.size(currentModifier, Dimensions.dp(size));
      composerStartRestartGroup.startReplaceGroup(-1224400529);
      // True when any value the draw lambda captures was reported changed (stroke width, ripple
      // switch, ripple stroke width, ripple scale, both alphas, both colours) or the ripple list
      // differs. Size and modifier are not captured, so they never force a new lambda.
      boolean zChangedInstance = (dirty & 896) == 256 | (dirty & 57344) == 16384 | (dirty1 & 896) == 256 | composerStartRestartGroup.changed(ripples) | (dirty & 1879048192) == 536870912 | (dirty1 & 14) == 4 | (dirty1 & 112) == 32 | (dirty & 458752) == 131072 | (dirty & 7168) == 2048;
      Object objRememberedValue = composerStartRestartGroup.rememberedValue();
      // A new lambda is built on the first pass, while the slot is still empty, or when a captured
      // value changed; otherwise the stored one is reused.
      if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
        // Final copies are needed because the parameters themselves are reassigned above and a
        // lambda can only capture effectively final locals.
        final float drawStrokeWidth = strokeWidth;
        final boolean drawRippleEnabled = rippleEnabled;
        final float drawRippleStrokeWidth = rippleStrokeWidth;
        final List drawRippleList = ripples;
        final long drawColor = color;
        final float drawRippleScale = rippleScale;
        final float drawStartAlpha = startAlpha;
        final float drawEndAlpha = endAlpha;
        final long drawRippleColor = rippleColor;
        objRememberedValue = (Function1) scope -> drawRipples(drawStrokeWidth, drawRippleEnabled, drawRippleStrokeWidth, drawRippleList, drawColor, drawRippleScale, drawStartAlpha, drawEndAlpha, drawRippleColor, (DrawScope) scope);
        composerStartRestartGroup.updateRememberedValue(objRememberedValue);
      }
      Function1 onDraw = (Function1) objRememberedValue;
      composerStartRestartGroup.endReplaceGroup();
      CanvasKt.Canvas(modifierSize, onDraw, composerStartRestartGroup, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
    if (scopeUpdateScopeEndRestartGroup != null) {
      // The restart lambda re-enters through drawCloseIconDefaults with the values resolved in
      // this pass and the original defaultMask, so defaulted parameters resolve to the same
      // defaults again.
      final Modifier restartModifier = currentModifier;
      final float restartSize = size;
      final float restartStrokeWidth = strokeWidth;
      final long restartColor = color;
      final boolean restartRippleEnabled = rippleEnabled;
      final long restartRippleColor = rippleColor;
      final int restartRippleCount = rippleCount;
      final int restartRippleDurationMs = rippleDurationMs;
      final int restartRippleDelayMs = rippleDelayMs;
      final float restartRippleScale = rippleScale;
      final float restartStartAlpha = startAlpha;
      final float restartEndAlpha = endAlpha;
      final float restartRippleStrokeWidth = rippleStrokeWidth;
      scopeUpdateScopeEndRestartGroup.updateScope((nextComposer, force) -> drawCloseIconDefaults(restartModifier, restartSize, restartStrokeWidth, restartColor, restartRippleEnabled, restartRippleColor, restartRippleCount, restartRippleDurationMs, restartRippleDelayMs, restartRippleScale, restartStartAlpha, restartEndAlpha, restartRippleStrokeWidth, changed, changed1, defaultMask, (Composer) nextComposer, (Integer) force));
    }
  }

  /**
   * Called during composition, so the calling composable is subscribed to the State and recomposes
   * when it changes.
   */
  private static final float readFloat(State state) {
    return ((Number) state.getValue()).floatValue();
  }

  /**
   * Runs in the draw phase on every frame the canvas draws. The radius is half of (smaller side
   * minus stroke width) so the ring's outer edge meets the canvas edge: a 36 px canvas with a 2 px
   * stroke gives radius 17.
   */
  private static final Unit drawRipples(float strokeWidth, boolean rippleEnabled, float rippleStrokeWidth, List ripples, long color, float rippleScale, float startAlpha, float endAlpha, long rippleColor, DrawScope drawScope) {
    float width = SizeValues.getWidth(ComposeCalls.drawSize(drawScope));
    float half = 2;
    long center = OffsetKt.Offset(width / half, SizeValues.getHeight(ComposeCalls.drawSize(drawScope)) / half);
    float fPx = ComposeCalls.toPx(drawScope, strokeWidth);
    float radius = (SizeValues.getMinDimension(ComposeCalls.drawSize(drawScope)) - fPx) / half;
    if (rippleEnabled) {
      float fPx2 = ComposeCalls.toPx(drawScope, rippleStrokeWidth);
      // Ripples start at a third of the ring radius and end at radius * rippleScale. With radius
      // 17 and scale 2.5 they grow from about 5.67 to 42.5 px, so at progress 0.5 a ripple's
      // radius is about 24.1 px.
      float minRadius = radius / 3.0f;
      Iterator it = ripples.iterator();
      while (it.hasNext()) {
        float fFloatValue = ((Number) it.next()).floatValue();
        // Ripples grow from a third of the icon radius outward while fading.
        float fClamp = RangesKt.coerceIn(startAlpha + (endAlpha - startAlpha) * fFloatValue, 0.0f, 1.0f);
        float rippleRadius = minRadius + (radius * rippleScale - minRadius) * fFloatValue;
        // Only the alpha of rippleColor is replaced. Each ripple is a stroked circle,
        // rippleStrokeWidth thick, around the computed centre.
        ComposeCalls.drawCircle$default(drawScope, MathOperators.copy$default(rippleColor, fClamp, 0.0f, 0.0f, 0.0f, 14, null), rippleRadius, center, 0.0f, new StrokeStyle(fPx2, 0.0f, 0, 0, null, 30, null).toStroke(), null, 0, 104, null);
      }
    }
    // The ring and the dot are drawn after the ripples, so they paint over them. They use the draw
    // scope's default centre, which is the same point as center.
    ComposeCalls.drawCircle$default(drawScope, color, radius, 0L, 0.0f, new StrokeStyle(fPx, 0.0f, 0, 0, null, 30, null).toStroke(), null, 0, 108, null);
    // The inner circle uses the default fill style at two thirds of the ring radius.
    ComposeCalls.drawCircle$default(drawScope, color, radius / 1.5f, 0L, 0.0f, null, null, 0, 124, null);
    return Unit.INSTANCE;
  }

  /**
   * Adapter for the restart lambda: force is not forwarded, and the first change flag is re-sent
   * through updateChangedFlags with its lowest bit set.
   */
  private static final Unit drawCloseIconDefaults(Modifier modifier, float size, float strokeWidth, long color, boolean rippleEnabled, long rippleColor, int rippleCount, int rippleDurationMs, int rippleDelayMs, float rippleScale, float startAlpha, float endAlpha, float rippleStrokeWidth, int changed, int changed1, int defaultMask, Composer composer, int force) {
    drawCloseIcon(modifier, size, strokeWidth, color, rippleEnabled, rippleColor, rippleCount, rippleDurationMs, rippleDelayMs, rippleScale, startAlpha, endAlpha, rippleStrokeWidth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaultMask);
    return Unit.INSTANCE;
  }
}
