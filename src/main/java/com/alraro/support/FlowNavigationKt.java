/*
 * Draws a bottom navigation bar made of three layers stacked in one Box, in this order: a Canvas
 * background with a notched gradient line, a row of four tab items, and a raised circular center
 * button. FlowNavigationBar takes the selected tab id and two callbacks. It converts the id into a
 * row position for NavigationIconsRow and wraps each callback so that it vibrates through
 * HapticHelper before forwarding the tap. Each composable checks per-parameter change bits so it
 * can skip unchanged work. Each one also registers an update lambda that calls it again when its
 * scope is invalidated.
 */
package com.alraro.support;

import androidx.compose.ui.graphics.Brush;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.geometry.Size;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.unit.DpKt;

/**
 * Holds only static composable functions and their drawing lambdas; it keeps no state of its own
 * beyond what the Composer remembers.
 */
public abstract class FlowNavigationKt {

    /**
     * Circular action button. z marks it selected, function0 runs on tap, and modifier positions
     * it. i carries the caller's change bits. In i2, bit 0 means z uses its default, bit 1 means
     * function0 does, and bit 2 means modifier does.
     */
    private static final void CenterButton(boolean z, final Function0 function0, Modifier modifier, Composer composer, final int i, final int i2) {
        int i3 = i;
        Modifier modifier2;
        Composer composerStartRestartGroup = composer.startRestartGroup(308914451);
        // A defaulted parameter is flagged with 6 in its slot, so Compose never compares it
        // against the previous value.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // Bits 1–2 (mask 6) belong to z. The value 4 means changed and 2 means unchanged, and
            // the call to changed(z) also stores z for the next comparison.
            i3 = i | (composerStartRestartGroup.changed(z) ? 4 : 2);
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            // The second parameter's bits sit three places higher: 48 is the mask, and 32 or 16
            // mean changed or unchanged.
            i3 |= composerStartRestartGroup.changedInstance(function0) ? 32 : 16;
        }
        int i5 = i2 & 4;
        if (i5 != 0) {
            i3 |= 384;
            modifier2 = modifier;
        } else if ((i & 384) == 0) {
            modifier2 = modifier;
            // The third parameter uses mask 384, with 256 meaning changed and 128 meaning
            // unchanged.
            i3 |= composerStartRestartGroup.changed(modifier2) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Skipping is allowed only when bit 0 is clear and every slot reads unchanged: 2 + 16 +
        // 128 = 146 under the mask 147. Any changed parameter or a forced recompose redraws the
        // button.
        if ((i3 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            if ((i2 & 1) != 0) {
                // With bit 0 of i2 set, z falls back to false, meaning the button is not selected.
                z = false;
            }
            modifier2 = i5 != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(308914451, i3, -1, "com.alraro.main.ui.navigation.CenterButton (FlowNavigation.kt:385)");
            }
            final boolean z2 = z;
            // The scale animates to 1.04 when selected and back to 1.0 otherwise, using the
            // default spec.
            State stateAnimateFloatAsState = AnimateAsStateKt.animateFloatAsState(z ? 1.04f : 1.0f, null, 0.0f, null, null, composerStartRestartGroup, 0, 30);
            // Both sizes follow the animated scale. When selected, the outer box is 48 × 1.04 =
            // 49.92dp and the inner circle is 40 × 1.04 = 41.6dp.
            float outerSize = DpKt.getDp(48 * CenterButton$lambda$1(stateAnimateFloatAsState));
            float innerSize = DpKt.getDp(40 * CenterButton$lambda$1(stateAnimateFloatAsState));
            Modifier modifierSize = ComposeCalls.size(modifier2, outerSize);
            Alignment.Companion alignment = Alignment.Companion;
            // A centered Box policy, so the ring Canvas and the inner circle share one center.
            MeasurePolicy measurePolicyRememberBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap slotTable = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeScoped = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierSize);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 rootFactory = companion.getConstructor();
            // Emitting a layout node needs an applier, so a missing one is reported before any
            // node is created.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new node is created. On later compositions the existing node
            // at this position is reused, and it must be closed by the matching endNode.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rootFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor = composerStartRestartGroup;
            // These updaters push the measure policy, composition locals, key hash and modifier
            // into the node. The Updater applies a value only when it differs from the stored one.
            ComposeCalls.set(composerConstructor, measurePolicyRememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerConstructor, slotTable, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerConstructor, iHashCode, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerConstructor, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerConstructor, modifierMaterializeScoped, companion.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion2 = Modifier.Companion;
            Modifier modifierFillMaxSize = SizeKt.fillMaxSize(companion2, 1.0F);
            composerStartRestartGroup.startReplaceGroup(5004770);
            // The ring lambda is rebuilt only when z's slot reports changed (value 4). When z is
            // defaulted its slot holds 6, so the remembered lambda is kept, which is correct
            // because z is then always false.
            boolean zChanged = (i3 & 14) == 4;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // z2 is captured so the drawing uses the selection state current at the time the
                // lambda was built.
                objRememberedValue = (Function1) obj -> CenterButton$lambda$3$lambda$2(z2, (DrawScope) obj);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            Function1 ringDrawer = (Function1) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // The ring fills the outer box and is emitted before the inner circle, so the circle
            // paints on top of it.
            CanvasKt.Canvas(modifierFillMaxSize, ringDrawer, composerStartRestartGroup, 6);
            // The inner circle is clipped before its background and click are applied, so both the
            // gradient and the touch area stay round.
            Modifier modifierClip = ClipKt.clip(ComposeCalls.size(companion2, innerSize), RoundedCornerShapeKt.getCircleShape());
            Brush.Companion companion3 = Brush.Companion;
            Color[] colorArr = new Color[2];
            AppColors appColors = AppColors.INSTANCE;
            colorArr[0] = ComposeCalls.boxColor(appColors.getGradientStart());
            colorArr[1] = ComposeCalls.boxColor(appColors.getGradientEnd());
            // Only the clipped inner circle is clickable, not the ring around it. The gradient
            // runs from the start color to the end color using the brush's default offsets.
            Modifier modifierClickable = ComposeCalls.clickable(BackgroundModifiers.background(modifierClip, ComposeCalls.linearGradient(companion3, CollectionsKt.listOf(colorArr), 0L, 0L, 0, 14, null), null, 0.0f, 6, null), false, null, null, null, function0, 15, null);
            MeasurePolicy measurePolicyRememberBoxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap slotTable2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeScoped2 = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierClickable);
            Function0 rootFactory2 = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rootFactory2);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor2 = composerStartRestartGroup;
            ComposeCalls.set(composerConstructor2, measurePolicyRememberBoxMeasurePolicy2, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerConstructor2, slotTable2, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerConstructor2, iHashCode2, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerConstructor2, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerConstructor2, modifierMaterializeScoped2, companion.getSetModifier());
            // The 26dp icon is tinted white, and its content description is the fixed label passed
            // here.
            ImageKt.Image(PainterResources_androidKt.painterResource(Drawables.ICON, composerStartRestartGroup, 0), "视频", ComposeCalls.size(companion2, DpKt.getDp(26)), null, null, 0.0f, ComposeCalls.tint(ThemeProvider.Companion.getWhite(), 0, 2, null), composerStartRestartGroup, Painter.$stable | 0x1801b0, 56);
            // The first endNode closes the inner gradient circle and the second closes the outer
            // box. They must pair with the two startReusableNode calls above.
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previously emitted nodes stay as they are.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed on its own, and the lambda below
        // tells it how to do that.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final boolean z3 = z;
            final Modifier modifier4 = modifier2;
            // The lambda captures z and modifier after defaults were applied. It still passes the
            // original i2, so the defaults are resolved the same way again.
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> updateCenterButton(z3, function0, modifier4, i, i2, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Reading the animated value during composition subscribes this composable, so each animation
     * frame recomposes it with the new scale.
     */
    private static final float CenterButton$lambda$1(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    // Ring drawn around the center button, brighter and thicker when selected.
    private static final Unit CenterButton$lambda$3$lambda$2(boolean z, DrawScope drawScope) {
        // The check guards the receiver that Canvas hands to this drawing block.
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        Brush.Companion companion = Brush.Companion;
        AppColors appColors = AppColors.INSTANCE;
        // Both gradient colors are copied with the first copy value set to 1.0 when selected and
        // 0.6 otherwise, leaving their other components at the defaults.
        Brush brushLinearGradient = ComposeCalls.linearGradient(companion,
                CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(MathOperators.copy$default(appColors.getGradientStart(), z ? 1.0f : 0.6f, 0.0f, 0.0f, 0.0f, 14, null)),
                ComposeCalls.boxColor(MathOperators.copy$default(appColors.getGradientEnd(), z ? 1.0f : 0.6f, 0.0f, 0.0f, 0.0f, 14, null))}), 0L, 0L, 0, 14, null);
        // Subtracting 4 px puts the radius 2 px inside the box edge. For example, a 48dp box at
        // density 2 is 96 px, giving a diameter of 92 px and a radius of 46 px.
        float diameter = ComposeCalls.minDimension(ComposeCalls.drawSize(drawScope)) - 4.0f;
        float f2 = 2;
        // The stroke is 2dp × 1.5 = 3dp when selected and 2dp otherwise, converted to pixels for
        // the current density.
        ComposeCalls.drawCircle(drawScope, brushLinearGradient, diameter / f2, 0L, 0.0f,
                ComposeCalls.stroke(ComposeCalls.toPx(drawScope, DpKt.getDp(f2 * (z ? 1.5f : 1.0f))), 0.0f, 0, 0, null, 30, null), null, 0, 108, null);
        return Unit.INSTANCE;
    }

    /**
     * Recomposes CenterButton with the same arguments. Bit 0 is set on the change bits before they
     * go through BitMixUtils.mixBits.
     */
    private static final Unit updateCenterButton(boolean z, Function0 function0, Modifier modifier, int i, int i2, Composer composer, int i3) {
        CenterButton(z, function0, modifier, composer, BitMixUtils.mixBits(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * i is the selected tab id: 0, 1, 3 or 4 for row items and 2 for the center button. function1
     * gets row taps and function0 gets center taps. In i3, bits 0–3 mark the defaulted parameters,
     * and only modifier has a fallback value.
     */
    public static final void FlowNavigationBar(final int i, final Function1 function1, final Function0 function0, Modifier modifier, Composer composer, final int i2, final int i3) {
        int i4 = i2;
        // Both callbacks must be non-null. A null callback fails immediately with the given
        // parameter name.
        Intrinsics.checkNotNullParameter(function1, "onItemSelected");
        Intrinsics.checkNotNullParameter(function0, "onCenterClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(892490417);
        if ((i3 & 1) != 0) {
            i4 = i2 | 6;
        } else if ((i2 & 6) == 0) {
            i4 = i2 | (composerStartRestartGroup.changed(i) ? 4 : 2);
        }
        if ((i3 & 2) != 0) {
            i4 |= 48;
        } else if ((i2 & 48) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function1) ? 32 : 16;
        }
        if ((i3 & 4) != 0) {
            i4 |= 384;
        } else if ((i2 & 384) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        int i7 = i3 & 8;
        if (i7 != 0) {
            i4 |= 3072;
        } else if ((i2 & 3072) == 0) {
            i4 |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        // Four unchanged slots add up to 2 + 16 + 128 + 1024 = 1170 under the mask 1171. Only
        // then, with no forced recompose, is the whole bar skipped.
        if ((i4 & 1171) != 1170 || !composerStartRestartGroup.getSkipping()) {
            if (i7 != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(892490417, i4, -1, "com.alraro.main.ui.navigation.FlowNavigationBar (FlowNavigation.kt:133)");
            }
            // The Context is needed only for haptic feedback inside the wrapped callbacks.
            final Context context = (Context) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The bottom padding of the system navigation-bar insets is added so the tabs sit
            // above the gesture or button area.
            float fCalculateBottomPadding = ComposeCalls.bottomPadding(WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composerStartRestartGroup, 6), composerStartRestartGroup, 0));
            // The total height is 90dp plus the inset. For example, a 24dp inset gives a 114dp
            // bar, and the row and background are both sized from this value.
            float fDp = DpKt.getDp(DpKt.getDp(90) + fCalculateBottomPadding);
            // The ids are 0, 1, 3 and 4. Id 2 has no row item because it belongs to the center
            // button.
            final List listG = CollectionsKt.listOf(new NavItem[]{new NavItem("直播", NavDrawables.LIVE, 0), new NavItem("星火", NavDrawables.SPARK, 1), new NavItem("充值", NavDrawables.RECHARGE, 3), new NavItem("我的", NavDrawables.MINE, 4)});
            // The center button counts as selected only when tab id 2 is current.
            final boolean z2 = i == 2;
            Modifier modifierHeight = ComposeCalls.height(SizeKt.fillMaxWidth(modifier, 1.0F), fDp);
            Alignment.Companion alignment = Alignment.Companion;
            // Children align to the top center unless they set their own alignment.
            MeasurePolicy measurePolicyRememberBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopCenter(), false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap slotTable = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeScoped = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierHeight);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 rootFactory = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rootFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor = composerStartRestartGroup;
            ComposeCalls.set(composerConstructor, measurePolicyRememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerConstructor, slotTable, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerConstructor, iHashCode, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerConstructor, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerConstructor, modifierMaterializeScoped, companion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion2 = Modifier.Companion;
            // The background is emitted first, so the row and the center button draw over it.
            FlowNavigation$NavigationBackground(ComposeCalls.height(SizeKt.fillMaxWidth(companion2, 1.0F), fDp), composerStartRestartGroup, 0, 0);
            // Tab 2 is the center button, so the row's selected index skips it.
            int i9 = i != 0 ? i != 1 ? i == 3 ? 2 : i == 4 ? 3 : -1 : 1 : 0;
            composerStartRestartGroup.startReplaceGroup(-1633490746);
            // The tap wrapper is rebuilt when the Context instance changes or when function1's
            // slot reports changed (value 32 under mask 112).
            boolean zChanged = composerStartRestartGroup.changedInstance(context) | (i4 & 112) == 32;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // The Integer from the row is unboxed into the wrapper's int parameter before it
                // is forwarded.
                objRememberedValue = (Function1) obj -> FlowNavigationBar$lambda$28$lambda$27(context, function1, (Integer) obj);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            Function1 function12 = (Function1) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // The row is pinned to the bottom of the box, and fCalculateBottomPadding becomes its
            // extra bottom padding.
            FlowNavigation$NavigationIconsRow(listG, i9, function12, fCalculateBottomPadding, boxScope.align(companion2, alignment.getBottomCenter()), composerStartRestartGroup, 0, 0);
            composerStartRestartGroup.startReplaceGroup(-1633490746);
            // Same rule for the center callback: its slot reads 256 under mask 896 when it
            // changed.
            boolean zChanged2 = composerStartRestartGroup.changedInstance(context) | (i4 & 896) == 256;
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = (Function0) () -> FlowNavigationBar$lambda$30$lambda$29(context, function0);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            Function0 function03 = (Function0) objRememberedValue2;
            composerStartRestartGroup.endReplaceGroup();
            // The button is placed 35dp below the top center of the bar. It is emitted last, so it
            // draws over both the background and the row.
            CenterButton(z2, function03, ComposeCalls.offset(boxScope.align(companion2, alignment.getTopCenter()), 0.0f, DpKt.getDp(35), 1, null), composerStartRestartGroup, 0, 0);
            // Closes the outer Box opened by startReusableNode above.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier3 = modifier;
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> updateFlowNavigationBar(i, function1, function0, modifier3, i2, i3, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * A light vibration comes first, then function1 receives the row position it was given.
     */
    private static final Unit FlowNavigationBar$lambda$28$lambda$27(final Context context, final Function1 function1, final int i) {
        HapticHelper.INSTANCE.vibrate(context);
        function1.invoke(Integer.valueOf(i));
        return Unit.INSTANCE;
    }

    /**
     * The center tap logs a debug line and uses the heavy vibration before calling function0.
     */
    private static final Unit FlowNavigationBar$lambda$30$lambda$29(final Context context, Function0 function0) {
        AppLogger.debug("FlowNavigation", "Center button clicked");
        HapticHelper.INSTANCE.vibrateHeavy(context);
        function0.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Recomposes the bar with the same arguments and defaults mask, with bit 0 set on the change
     * bits before mixing.
     */
    private static final Unit updateFlowNavigationBar(int i, Function1 function1, Function0 function0, Modifier modifier, int i2, int i3, Composer composer, int i4) {
        FlowNavigationBar(i, function1, function0, modifier, composer, BitMixUtils.mixBits(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    /**
     * One tab: a 32dp icon box, a 2dp gap and a label, all stacked and centred in a clickable
     * column, sized by modifier (the row gives each tab an equal share).
     */
    private static final void FlowNavigation$NavIconItem(final NavItem item, final boolean z, final Function0 onClick, final Modifier modifier, Composer composer, final int i) {
        // No parameter has a default, so only the i bits decide which parameters Compose compares.
        int i2 = i;
        Composer composerStartRestartGroup = composer.startRestartGroup(1656785767);
        // There is no default mask here, so all parameters must be supplied.
        if ((i & 6) == 0) {
            i2 = (composerStartRestartGroup.changed(item) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            // The selection flag uses the second slot: 32 means changed and 16 means unchanged.
            i2 |= composerStartRestartGroup.changed(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // onClick is compared by instance, so a new lambda object counts as changed.
            i2 |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // Only item, z and onClick are covered by the 147/146 test. The item is skipped when all
        // three read unchanged and bit 0 is clear.
        if ((i2 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1656785767, i2, -1, "com.alraro.main.ui.navigation.NavIconItem (FlowNavigation.kt:342)");
            }
            // Selected icons grow to 1.15 times their size, and the change animates over a 250 ms
            // tween using Easings.standard().
            float f = z ? 1.15f : 1.0f;
            State stateAnimateFloatAsState = AnimateAsStateKt.animateFloatAsState(f, AnimationSpecKt.tween(250, 0, Easings.standard()), 0.0f, null, null, composerStartRestartGroup, 0, 28);
            Modifier.Companion companion = Modifier.Companion;
            composerStartRestartGroup.startReplaceGroup(1849434622);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // Remembered with no keys, so each item keeps one interaction source for as long as it
            // stays in the composition.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = InteractionSourceKt.MutableInteractionSource();
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // The click is added on top of the caller's modifier, so the whole weighted cell
            // responds to taps, not just the icon.
            Modifier modifierClickable$default = ClickableModifiers.clickable(modifier, interactionSource, null, false, null, null, onClick, 28, null);
            Alignment.Companion companion2 = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = companion2.getCenterHorizontally();
            // The icon box and the label are stacked at the vertical center of the cell and
            // centered horizontally.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composerStartRestartGroup, 54);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap slotTable = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeScoped = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierClickable$default);
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0 rootFactory = companion3.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rootFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor = composerStartRestartGroup;
            ComposeCalls.set(composerConstructor, measurePolicyColumnMeasurePolicy, companion3.getSetMeasurePolicy());
            ComposeCalls.set(composerConstructor, slotTable, companion3.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerConstructor, iHashCode, companion3.getSetCompositeKeyHash());
            ComposeCalls.init(composerConstructor, companion3.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerConstructor, modifierMaterializeScoped, companion3.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The fixed 32dp box reserves room for the scaled icon: 27dp × 1.15 = 31.05dp still
            // fits inside it.
            Modifier modifierSize = ComposeCalls.size(companion, DpKt.getDp(32));
            MeasurePolicy measurePolicyRememberBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion2.getCenter(), false);
            int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap slotTable2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeScoped2 = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierSize);
            Function0 rootFactory2 = companion3.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rootFactory2);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor2 = composerStartRestartGroup;
            ComposeCalls.set(composerConstructor2, measurePolicyRememberBoxMeasurePolicy, companion3.getSetMeasurePolicy());
            ComposeCalls.set(composerConstructor2, slotTable2, companion3.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerConstructor2, iHashCode2, companion3.getSetCompositeKeyHash());
            ComposeCalls.init(composerConstructor2, companion3.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerConstructor2, modifierMaterializeScoped2, companion3.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The icon's content description is the item label, so screen readers announce the tab
            // name.
            ImageKt.Image(PainterResources_androidKt.painterResource(item.getIcon(), composerStartRestartGroup, 0), item.getLabel(), ScaleKt.scale(ComposeCalls.size(companion, DpKt.getDp(27)), FlowNavigation$NavIconItem$lambda$44(stateAnimateFloatAsState)), null, null, 0.0f,
                    !z ? ComposeCalls.tint(AppColors.INSTANCE.getUnselected(), 0, 2, null) : null, composerStartRestartGroup, Painter.$stable, 56);
            // Closes the 32dp icon box. The label below is a sibling inside the column.
            composerStartRestartGroup.endNode();
            // A 2dp gap between the icon box and the label.
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(2)), composerStartRestartGroup, 0);
            String label = item.getLabel();
            long c = TextUnitKt.getSp(10);
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            // Bold marks the selected label, and normal weight is used otherwise.
            FontWeight fontWeightBold = z ? fontWeightCompanion.getBold() : fontWeightCompanion.getNormal();
            AppColors appColors = AppColors.INSTANCE;
            // The label is 10sp and uses the selected or unselected palette color to match the
            // icon. Unselected icons are tinted, while a selected icon keeps its own colors
            // because the tint is null.
            ComposeCalls.text(label, null, z ? appColors.getSelected() : appColors.getUnselected(), null, c, null, fontWeightBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerStartRestartGroup, 24576, 0, 262058);
            // Closes the clickable column opened above.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> updateNavIconItem(item, z, onClick, modifier, i, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Reading the animated scale here makes each animation frame recompose the item.
     */
    private static final float FlowNavigation$NavIconItem$lambda$44(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Recomposes the item with its captured arguments, with bit 0 set on the change bits before
     * mixing.
     */
    private static final Unit updateNavIconItem(NavItem navItem, boolean z, Function0 function0, Modifier modifier, int i, Composer composer, int i2) {
        FlowNavigation$NavIconItem(navItem, z, function0, modifier, composer, BitMixUtils.mixBits(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the bar backdrop into a Canvas sized by modifier. In i2, bit 0 means modifier was not
     * supplied.
     */
    private static final void FlowNavigation$NavigationBackground(Modifier modifier, Composer composer, final int i, final int i2) {
        int i3;
        Composer composerStartRestartGroup = composer.startRestartGroup(103879264);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        // With one parameter, skipping needs bit 0 clear and the modifier slot reading unchanged,
        // which is 2 under mask 3.
        if ((i3 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if ((i2 & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(103879264, i3, -1, "com.alraro.main.ui.navigation.NavigationBackground (FlowNavigation.kt:202)");
            }
            composerStartRestartGroup.startReplaceGroup(1849434622);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The drawing lambda captures nothing, so it is remembered without keys and built only
            // once.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function1) obj -> FlowNavigation$NavigationBackground$lambda$50$lambda$49((DrawScope) obj);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            Function1 backgroundDrawer = (Function1) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // Only the modifier slot bits (mask 14) are forwarded to Canvas. The value 48
            // describes the lambda slot.
            CanvasKt.Canvas(modifier, backgroundDrawer, composerStartRestartGroup, (i3 & 14) | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier3 = modifier;
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> updateNavigationBackground(modifier3, i, i2, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Recomposes the background with its captured modifier, with bit 0 set on the change bits
     * before mixing.
     */
    private static final Unit updateNavigationBackground(Modifier modifier, int i, int i2, Composer composer, int i3) {
        FlowNavigation$NavigationBackground(modifier, composer, BitMixUtils.mixBits(i | 1), i2);
        return Unit.INSTANCE;
    }

    // Draws the bar background and the gradient top line with a notch around the center button.
    private static final Unit FlowNavigation$NavigationBackground$lambda$50$lambda$49(DrawScope drawScope) {
        // The check guards the drawing receiver that Canvas supplies.
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits,
        // each stored as float bits.
        float width = Float.intBitsToFloat((int) (ComposeCalls.drawSize(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (ComposeCalls.drawSize(drawScope) & 0xffffffffL));
        // The decorated band is at most 90dp tall, and never taller than the canvas.
        float fMin = MathUtils.min(90 * drawScope.getDensity(), height);
        // The band starts fMax px below the top. For example, at density 3 with a 24dp inset the
        // height is 342 px, fMin is 270 and fMax is 72.
        float fMax = MathUtils.max(height - fMin, 0.0f);
        // The line sits half a dp below the band top, which is 73.5 px in that example.
        float lineY = fMax + drawScope.getDensity() * 0.5f;
        // Converts design units to pixels from the band height. It equals the density unless the
        // canvas is shorter than 90dp.
        float scale = fMin / 90.0f;
        float centerX = width / 2.0f;
        // Each side of the gap around the center button reaches 25.7dp from the center, and a
        // further 24.1dp holds the curve. At density 3 on a 1080 px width, the gap spans 462.9 to
        // 617.1 and the curves start at 390.6 and 689.4.
        float notchHalfWidth = drawScope.getDensity() * 25.7f;
        float curveWidth = drawScope.getDensity() * 24.1f;
        float control1 = drawScope.getDensity() * 9.1f;
        float control2 = drawScope.getDensity() * 3.1f;
        // The clamps keep every x inside [0, width] when the canvas is narrower than the notch.
        float fMax2 = MathUtils.max(centerX - notchHalfWidth, 0.0f);
        float fMin2 = MathUtils.min(centerX + notchHalfWidth, width);
        float fMax3 = MathUtils.max(fMax2 - curveWidth, 0.0f);
        float fMin3 = MathUtils.min(fMin2 + curveWidth, width);
        Brush.Companion companion = Brush.Companion;
        // The two fixed colors are spread vertically from the band top to the bottom edge.
        Brush brushVerticalGradient$default = ComposeCalls.verticalGradient(companion, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(871101951)), ComposeCalls.boxColor(ColorKt.Color(4293654015L))}), fMax, height, 0, 8,
                null);
        // The rectangle's top-left corner is packed as x = 0 in the high bits and y = fMax in the
        // low bits.
        long topLeft = VectorMath.offsetOf((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(fMax) & 0xffffffffL);
        long widthBits = Float.floatToRawIntBits(width);
        // The size is packed with the width high and the band height (height − fMax) low, so the
        // rectangle fills the band.
        ComposeCalls.drawRect(drawScope, brushVerticalGradient$default, topLeft, VectorMath.offsetOf(Float.floatToRawIntBits(height - fMax) & 0xffffffffL | widthBits << 32), 0.0f,
                null, null, 0, 120, null);
        // The left segment runs flat from the left edge to where its curve begins.
        Path pathCreate = AndroidPath_androidKt.Path();
        pathCreate.moveTo(0.0f, lineY);
        pathCreate.lineTo(fMax3, lineY);
        // The curve ends 12.1 units below the line, with its second control point 9.3 units below,
        // both scaled to pixels. At scale 3 the end is 36.3 px lower.
        float controlY = lineY + 9.3f * scale;
        float endY = lineY + scale * 12.1f;
        // The left curve bends down into the gap, with its horizontal control points 9.1dp and
        // 3.1dp short of the gap edge.
        pathCreate.cubicTo(fMax2 - control1, lineY, fMax2 - control2, controlY, fMax2, endY);
        // The right segment mirrors the left one, starting from the right edge and curving down
        // toward the center.
        Path pathCreate2 = AndroidPath_androidKt.Path();
        pathCreate2.moveTo(width, lineY);
        pathCreate2.lineTo(fMin3, lineY);
        pathCreate2.cubicTo(fMin2 + control1, lineY, fMin2 + control2, controlY, fMin2, endY);
        AppColors appColors = AppColors.INSTANCE;
        StrokeCap.Companion strokeCapCompanion = StrokeCap.Companion;
        // A faint 1.5dp pass in the outline color is drawn first, so the gradient strokes below
        // paint over it.
        ComposeCalls.drawPath(drawScope, pathCreate, MathOperators.copy$default(appColors.getOutline(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null), 0.0f,
                ComposeCalls.stroke(ComposeCalls.toPx(drawScope, DpKt.getDp(1.5f)), 0.0f, ComposeCalls.strokeCapRound(), 0, null, 26, null), null, 0, 52, null);
        ComposeCalls.drawPath(drawScope, pathCreate2, MathOperators.copy$default(appColors.getOutline(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null), 0.0f,
                ComposeCalls.stroke(ComposeCalls.toPx(drawScope, DpKt.getDp(1.5f)), 0.0f, ComposeCalls.strokeCapRound(), 0, null, 26, null), null, 0, 52, null);
        // The left gradient runs from the start color at x = 1.5 to the end color at the
        // horizontal center.
        List listM = CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(appColors.getGradientStart()), ComposeCalls.boxColor(appColors.getGradientEnd())});
        long jOffset = VectorMath.offsetOf((long) Float.floatToRawIntBits(1.5f) << 32 | Float.floatToRawIntBits(lineY) & 0xffffffffL);
        float halfWidth = width / 2;
        Brush companion_linearGradient$default = ComposeCalls.linearGradient(companion, listM, jOffset,
                VectorMath.offsetOf((long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(lineY) & 0xffffffffL), 0, 8,
                null);
        // The right gradient reverses the colors from the center to the right edge. Both outer
        // ends therefore show the start color and both sides of the notch show the end color.
        Brush companion_linearGradient$default2 = ComposeCalls.linearGradient(companion, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(appColors.getGradientEnd()), ComposeCalls.boxColor(appColors.getGradientStart())}),
                VectorMath.offsetOf((long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(lineY) & 0xffffffffL),
                VectorMath.offsetOf((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(lineY) & 0xffffffffL),
                0, 8, null);
        // The 2dp gradient strokes with round caps are drawn last, so they end up on top.
        ComposeCalls.drawPath(drawScope, pathCreate, companion_linearGradient$default, 0.0f, ComposeCalls.stroke(ComposeCalls.toPx(drawScope, DpKt.getDp(2.0f)), 0.0f, ComposeCalls.strokeCapRound(), 0, null, 26, null), null,
                0, 52, null);
        ComposeCalls.drawPath(drawScope, pathCreate2, companion_linearGradient$default2, 0.0f, ComposeCalls.stroke(ComposeCalls.toPx(drawScope, DpKt.getDp(2.0f)), 0.0f, ComposeCalls.strokeCapRound(), 0, null, 26, null), null,
                0, 52, null);
        return Unit.INSTANCE;
    }

    /**
     * Lays the tabs out in one row. i is the highlighted row position and f is the bottom inset in
     * dp. function1 receives each tapped item's list position. In i3, bits 0–4 mark defaulted
     * parameters, and only modifier gets a fallback.
     */
    private static final void FlowNavigation$NavigationIconsRow(final List<NavItem> list, final int i, final Function1 function1, final float f, Modifier modifier, Composer composer, final int i2, final int i3) {
        int i4 = i2;
        Modifier modifier2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1476999184);
        if ((i3 & 1) != 0) {
            i4 = i2 | 6;
        } else if ((i2 & 6) == 0) {
            i4 = i2 | (composerStartRestartGroup.changedInstance(list) ? 4 : 2);
        }
        if ((i3 & 2) != 0) {
            i4 |= 48;
        } else if ((i2 & 48) == 0) {
            i4 |= composerStartRestartGroup.changed(i) ? 32 : 16;
        }
        if ((i3 & 4) != 0) {
            i4 |= 384;
        } else if ((i2 & 384) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function1) ? 256 : 128;
        }
        if ((i3 & 8) != 0) {
            i4 |= 3072;
        } else if ((i2 & 3072) == 0) {
            i4 |= composerStartRestartGroup.changed(f) ? 2048 : 1024;
        }
        int i5 = i3 & 16;
        if (i5 != 0) {
            i4 |= 24576;
            modifier2 = modifier;
        } else if ((i2 & 24576) == 0) {
            modifier2 = modifier;
            i4 |= composerStartRestartGroup.changed(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // Five unchanged slots add up to 2 + 16 + 128 + 1024 + 8192 = 9362 under the mask 9363.
        if ((i4 & 9363) != 9362 || !composerStartRestartGroup.getSkipping()) {
            if (i5 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1476999184, i4, -1, "com.alraro.main.ui.navigation.NavigationIconsRow (FlowNavigation.kt:315)");
            }
            // Only the bottom padding is given, at 6dp plus the inset. The mask 7 leaves start,
            // top and end at their defaults.
            Modifier modifierPadding = PaddingModifiers.paddingDefaults(SizeKt.fillMaxWidth(modifier2, 1.0F), 0.0f, 0.0f, 0.0f, DpKt.getDp(DpKt.getDp(6) + f), 7, null);
            // Items are packed from the start and centered vertically. Horizontal spacing comes
            // from the weights and the spacer.
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composerStartRestartGroup, 54);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap slotTable = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeScoped = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 rootFactory = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rootFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor = composerStartRestartGroup;
            ComposeCalls.set(composerConstructor, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerConstructor, slotTable, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerConstructor, iHashCode, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerConstructor, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerConstructor, modifierMaterializeScoped, companion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // This group wraps the whole loop, so a change in the item count replaces it as a
            // unit.
            composerStartRestartGroup.startReplaceGroup(48498659);
            for (final NavItem navItem : list) {
                // The inner group isolates the optional spacer, so whether it appears does not
                // shift the remembered slots of later items.
                composerStartRestartGroup.startReplaceGroup(48499378);
                // Leaves room for the center button before the item with id 3.
                if (navItem.getId() == 3) {
                    // The 48dp gap equals the center button's outer size at rest. It keeps the
                    // button's space empty between the second and third items.
                    SpacerKt.Spacer(ComposeCalls.width(Modifier.Companion, DpKt.getDp(48)), composerStartRestartGroup, 6);
                }
                composerStartRestartGroup.endReplaceGroup();
                // indexOf returns the first element equal to navItem, so equal items would all be
                // compared against the first position.
                boolean z = i == list.indexOf(navItem);
                composerStartRestartGroup.startReplaceGroup(-1746271574);
                // The tap lambda is rebuilt when function1's slot reports changed (256 under mask
                // 896), or when the list or the item changes.
                boolean zChanged = (i4 & 896) == 256 | composerStartRestartGroup.changedInstance(list) | composerStartRestartGroup.changed(navItem);
                Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = (Function0) () -> FlowNavigation$NavigationIconsRow$lambda$58$lambda$57$lambda$56(function1, list, navItem);
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                Function0 onItemClick = (Function0) objRememberedValue;
                composerStartRestartGroup.endReplaceGroup();
                // Each item gets weight 1 with fill on, so the width left after the spacer is
                // split equally among the items.
                FlowNavigation$NavIconItem(navItem, z, onItemClick, rowScopeInstance.weight(Modifier.Companion, 1.0f, true), composerStartRestartGroup, 0);
            }
            // Closes the loop group before the row node, keeping the group and node nesting
            // balanced.
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> updateNavigationIconsRow(list, i, function1, f, modifier3, i2, i3, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Recomposes the row with its captured arguments and defaults mask, with bit 0 set on the
     * change bits before mixing.
     */
    private static final Unit updateNavigationIconsRow(List list, int i, Function1 function1, float f, Modifier modifier, int i2, int i3, Composer composer, int i4) {
        FlowNavigation$NavigationIconsRow(list, i, function1, f, modifier, composer, BitMixUtils.mixBits(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    private static final Unit FlowNavigation$NavigationIconsRow$lambda$58$lambda$57$lambda$56(final Function1 function1, final List list, final NavItem navItem) {
        // The position is looked up again at tap time with indexOf, so the callback receives the
        // item's current place in the list.
        function1.invoke(Integer.valueOf(list.indexOf(navItem)));
        return Unit.INSTANCE;
    }
}
