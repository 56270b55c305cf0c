/*
 * Draws a side menu that slides in from a screen edge: an arrow tab joined to a panel of four
 * titled entries, with the open or closed state owned by the caller. SideFloatMenu reads the
 * caller's expanded flag. From it the menu animates two values: a horizontal offset for the whole
 * row, which is zero when open and the panel width in pixels when closed, and the arrow's rotation
 * of 0 or 180 degrees. Tapping the arrow asks the caller to flip the flag. Tapping an entry asks
 * the caller to close the menu and then runs that entry's own callback. SideMenuPanel matches
 * menuTitles to the handler list by position, SideMenuItem renders each entry, and JustifiedText
 * spreads a title's characters evenly across the entry. Every composable here compares its
 * arguments through a changed bitmask so it can skip unchanged work, and registers a restart
 * lambda that re-runs it with the same arguments.
 */
package com.alraro.support;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.IntOffset;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.graphics.PaintKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import kotlin.collections.CollectionsKt;

public abstract class SideFloatMenuKt {
    /**
     * Width of the panel column. SideFloatMenu also converts it to pixels and uses it as the
     * distance the row slides when collapsed.
     */
    private static final float menuWidth = DpKt.getDp(72);
    /**
     * Used as the arrow button's width. It is also added to menuWidth to size the whole row: 25 +
     * 72 = 97dp.
     */
    private static final float arrowButtonPadding = DpKt.getDp(25);
    /**
     * Height of the arrow button, paired with arrowButtonPadding in SideArrowButton.
     */
    private static final float arrowButtonSize = DpKt.getDp(56);
    /**
     * Radius for the arrow button's rounded corners and for its blurred shadow, so the shadow
     * follows the clipped shape.
     */
    private static final float cornerRadius;
    /**
     * Radius shared by the panel shape and the panel's shadow rectangle.
     */
    private static final float panelCornerRadius;
    /**
     * Stroke width of the panel outline drawn over the panel background.
     */
    private static final float borderWidth;
    /**
     * Applied as the panel's height (205dp) in SideMenuPanel, with menuWidth as its width.
     */
    private static final float panelWidth;
    /**
     * Passed as the second padding value around each entry's title box.
     */
    private static final float itemSpacing;
    private static final float itemPadding;
    private static final float dividerHeight;
    private static final float arrowSize;
    /**
     * Entry titles in display order. Each title's position picks its click handler from the list
     * built in SideFloatMenu, and the last position gets no divider.
     */
    private static final List<String> menuTitles;

    static {
        // The value 8 is shared by the arrow corner radius, the item padding and the arrow icon
        // size.
        float f = 8;
        cornerRadius = DpKt.getDp(f);
        panelCornerRadius = DpKt.getDp(10);
        borderWidth = DpKt.getDp((float) 0.75d);
        panelWidth = DpKt.getDp(205);
        itemSpacing = DpKt.getDp(13);
        itemPadding = DpKt.getDp(f);
        dividerHeight = DpKt.getDp(1);
        arrowSize = DpKt.getDp(f);
        // Four titles. Their order must match the order of the four handlers that SideFloatMenu
        // remembers, because the panel pairs them by index.
        menuTitles = ListAccessors.listOf(new String[]{"走势图", "冷热号", "遗漏统计", "我的投注"});
    }

    /**
     * Unboxes the animated alpha state; the value is cast to Number, so the state must hold a
     * numeric value.
     */
    private static final float readFloatState(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Paints a blurred rounded rectangle behind the arrow button. It draws through the platform
     * Canvas because a BlurMaskFilter only works on an android.graphics Paint. The blur radius is
     * 10dp, and the rectangle starts 2dp left of the button's left edge.
     */
    private static final Unit drawArrowShadow(DrawScope $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
        Paint paint = new Paint(1);
        paint.setColor(ColorFactory.toArgb(BettingTheme.arrowShadowColor()));
        paint.setMaskFilter(new BlurMaskFilter(ComposeCalls.toPx($this$drawBehind, DpKt.getDp(10)), BlurMaskFilter.Blur.NORMAL));
        // A negative offset moves both edges left. For example, at density 2 with a 50px-wide
        // button, the left edge is -4px and the right edge is -4 + 50 = 46px.
        float pushLeft = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(-2));
        Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas($this$drawBehind.getDrawContext().getCanvas());
        // The size is packed as width in the high 32 bits and height in the low 32 bits.
        float right = pushLeft + Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) >> 32));
        // The height comes from the low 32 bits of the packed size, which form the rectangle's
        // bottom; the top stays at 0.
        float bottom = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) & 4294967295L));
        float radius = cornerRadius;
        // Both corner radii use cornerRadius in pixels, the same radius used to clip the button,
        // so the shadow outline follows the button.
        canvas.drawRoundRect(pushLeft, 0.0f, right, bottom, ComposeCalls.toPx($this$drawBehind, radius), ComposeCalls.toPx($this$drawBehind, radius), paint);
        return Unit.INSTANCE;
    }

    /**
     * Graphics layer block for the arrow button. The alpha state is read here, inside the layer
     * lambda, so an animation frame can update the layer's alpha directly.
     */
    private static final Unit applyArrowAlpha(State state, GraphicsLayerScope $this$graphicsLayer) {
        Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
        $this$graphicsLayer.setAlpha(readFloatState(state));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SideArrowButton. It sets the low bit of the saved flags before handing
     * them back, then re-runs the button with the same rotation and click handler.
     */
    private static final Unit renderArrowButton(float arrowRotation, Function0 onClick, int changed, Composer composer, int force) {
        SideArrowButton(arrowRotation, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry point. The caller owns expanded and must change it in response to
     * onExpandedChange; this code only requests changes and never stores the flag itself. Each
     * argument has a 3-bit slot in changed and dirty, in order from expanded (bits 1 to 3) to
     * modifier (bits 19 to 21). Within a slot, 4 means the value changed, 2 means it is unchanged,
     * and 6 means it is known to be unchanged. Each argument also has one bit in defaults, from 1
     * to 64.
     */
    public static final void SideFloatMenu(boolean expanded, Function1 onExpandedChange, Function0 onTrendClick, Function0 onHotColdClick, Function0 onMissClick, Function0 onMyBetClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onExpandedChange, "onExpandedChange");
        Intrinsics.checkNotNullParameter(onTrendClick, "onTrendClick");
        Intrinsics.checkNotNullParameter(onHotColdClick, "onHotColdClick");
        Intrinsics.checkNotNullParameter(onMissClick, "onMissClick");
        Intrinsics.checkNotNullParameter(onMyBetClick, "onMyBetClick");
        Composer $composer = composer.startRestartGroup(-1815659208);
        // A set default bit marks the slot as unchanged (6). Otherwise the composer compares the
        // value only when the caller did not already fill in the slot.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = ($composer.changed(expanded) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= $composer.changed(onExpandedChange) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= $composer.changed(onTrendClick) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= $composer.changed(onHotColdClick) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= $composer.changed(onMissClick) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= $composer.changed(onMyBetClick) ? 131072 : 65536;
        }
        // Bit 64 marks the modifier as omitted. The real default, Modifier.Companion, is
        // substituted only after the skip decision below, so a skipped call never needs it.
        int modifierDefault = defaults & 64;
        Modifier ji$companion;
        if (modifierDefault != 0) {
            dirty |= 1572864;
            ji$companion = modifier;
        } else {
            ji$companion = modifier;
            if ((changed & 1572864) == 0) {
                dirty |= $composer.changedInstance(modifier) ? 1048576 : 524288;
            }
        }
        // The mask keeps the "unchanged" bit of all seven slots plus the force bit 1. The test
        // passes only when no slot reports 4 and the force bit is clear. For example, if only
        // expanded changed, slot 0 holds 4, bit 2 is missing, and the whole function runs again.
        if ((dirty & 599187) == 599186 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                ji$companion = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1815659208, dirty, -1, "com.alraro.main.ui.betting.components.SideFloatMenu (SideFloatMenu.kt:202)");
            }
            // Density is read from the composition so that the dp width can be turned into pixels
            // for the offset animation.
            Density localDensity = (Density) $composer.consume(CompositionLocalsKt.getLocalDensity());
            $composer.startReplaceableGroup(5004770);
            boolean invalid$iv = $composer.changedInstance(localDensity);
            Object it$iv = $composer.rememberedValue();
            // The pixel width is cached and recalculated only when a different Density instance
            // arrives. For example, at density 3 the 72dp width becomes 216px.
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = Float.valueOf(ComposeCalls.toPx(localDensity, menuWidth));
                $composer.updateRememberedValue(it$iv);
            }
            $composer.endReplaceableGroup();
            float offsetTarget = ((Number) it$iv).floatValue();
            // Open means no shift. Closed shifts the whole row right by the panel's width, which
            // pushes the panel beyond the row's original right edge while the 25dp arrow stays
            // within it.
            float targetOffset = expanded ? 0.0f : offsetTarget;
            // Animates toward the chosen target over 250ms with fast-out-slow-in easing. When
            // expanded flips partway through, the animation heads from the current value toward
            // the new target.
            State offsetX = AnimateAsStateKt.animateFloatAsState(targetOffset, TweenSpecs.tween$default(250, 0, EasingKt.getFastOutSlowInEasing(), 2, null), 0.0f, "sideMenuOffsetX", null, $composer, 3072, 20);
            // The arrow icon is drawn pointing left; 180 degrees turns it to point right while the
            // menu is open.
            float rotationTarget = expanded ? 180.0f : 0.0f;
            State arrowRotation = AnimateAsStateKt.animateFloatAsState(rotationTarget, TweenSpecs.tween$default(250, 0, EasingKt.getFastOutSlowInEasing(), 2, null), 0.0f, "arrowRotation", null, $composer, 3072, 20);
            $composer.startReplaceableGroup(-1224400529);
            // This is the onExpandedChange slot (bits 4 to 6). A value of 32 there means the
            // callback changed since the last composition.
            int expandedChangeBits = dirty & 112;
            // The handler list is rebuilt when onExpandedChange or any of the four entry callbacks
            // reports a changed slot (32, 256, 2048, 16384 or 131072). Otherwise the remembered
            // lambdas, which capture the older callbacks, are reused.
            boolean invalid$iv2 = ((dirty & 896) == 256) | (expandedChangeBits == 32) | ((dirty & 7168) == 2048) | ((57344 & dirty) == 16384) | ((458752 & dirty) == 131072);
            Object it$iv2 = $composer.rememberedValue();
            if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
                // The handler order must match menuTitles: trend, hot/cold, miss, then my-bet.
                // Each handler closes the menu and then runs its callback.
                it$iv2 = ListAccessors.listOf(new Function0[]{
                        () -> onTrendItemClick(onExpandedChange, onTrendClick),
                        () -> onHotColdItemClick(onExpandedChange, onHotColdClick),
                        () -> onMissItemClick(onExpandedChange, onMissClick),
                        () -> onMyBetItemClick(onExpandedChange, onMyBetClick)});
                $composer.updateRememberedValue(it$iv2);
            }
            $composer.endReplaceableGroup();
            List menuItems = (List) it$iv2;
            // The row is exactly wide enough for the arrow plus the panel, 97dp, so the offset
            // slides both together.
            Modifier fullWidthSize = ComposeCalls.width(ji$companion, DpKt.getDp(arrowButtonPadding + menuWidth));
            $composer.startReplaceableGroup(5004770);
            // The offset lambda is recreated only when the State object itself changes. It reads
            // the animated value when the row is placed, so each frame moves the row without
            // rebuilding the modifier.
            boolean invalid$iv3 = $composer.changedInstance(offsetX);
            Object it$iv3 = $composer.rememberedValue();
            if (invalid$iv3 || it$iv3 == Composer.Companion.getEmpty()) {
                it$iv3 = (Function1) p0 -> SideFloatMenu$lambda$4$lambda$3(offsetX, (Density) p0);
                $composer.updateRememberedValue(it$iv3);
            }
            $composer.endReplaceableGroup();
            Modifier panelWithOffset = OffsetKt.offset(fullWidthSize, (Function1) it$iv3);
            Alignment.Vertical vertical$iv = Alignment.Companion.getCenterVertically();
            // The row places its children from the start and centres them vertically, so the 56dp
            // arrow sits at the middle of the 205dp panel.
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical$iv, $composer, 48);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap localMap$iv = $composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv = ComposedModifierKt.materializeModifier($composer, panelWithOffset);
            Function0 factory$iv = Applier.companion.getRootFactory();
            if ($composer.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emits the row's layout node: a new node while inserting, otherwise the existing one
            // is reused. The node's measure policy, locals, key hash and modifier are then
            // updated.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory$iv);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            ComposeCalls.set(updater, policy, Applier.companion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap$iv, Applier.companion.getSetCompositionLocalMap());
            ComposeCalls.set(updater, $changed$iv, Applier.companion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, Applier.companion.getDeactivationCheck());
            ComposeCalls.set(updater, materialized$iv, Applier.companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The rotation is read here, during composition, so every animation frame recomposes
            // this scope and passes the new angle down as a plain float.
            float f = readArrowRotation(arrowRotation);
            $composer.startReplaceableGroup(-1633490746);
            // The toggle lambda is rebuilt when onExpandedChange changed (32) or expanded changed
            // (4 in bits 1 to 3). Because of that, the flag it captures always matches the current
            // argument.
            boolean invalid$iv4 = (expandedChangeBits == 32) | ((dirty & 14) == 4);
            Object it$iv4 = $composer.rememberedValue();
            if (invalid$iv4 || it$iv4 == Composer.Companion.getEmpty()) {
                it$iv4 = (Function0) () -> SideFloatMenu$lambda$9$lambda$8$lambda$7(expanded, onExpandedChange);
                $composer.updateRememberedValue(it$iv4);
            }
            $composer.endReplaceableGroup();
            // Passing 0 for the flags leaves every argument comparison to the child.
            SideArrowButton(f, (Function0) it$iv4, $composer, 0);
            // The panel gets the remembered handler list. While the list instance is reused, the
            // panel's own check for a changed list can skip it.
            SideMenuPanel(menuItems, $composer, 0);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope means this call can be restarted on its own. The lambda registered here
        // re-runs SideFloatMenu with identical arguments.
        ScopeUpdateScope updateScopeInfo = $composer.endRestartGroup();
        if (updateScopeInfo != null) {
            // Captures the resolved modifier, so a restart passes Modifier.Companion rather than
            // the omitted default when bit 64 was set.
            Modifier finalModifier = ji$companion;
            updateScopeInfo.updateScope((p0, p1) -> SideFloatMenu$lambda$10(expanded, onExpandedChange, onTrendClick, onHotColdClick, onMissClick, onMyBetClick, finalModifier, changed, defaults, (Composer) p0, (Integer) p1));
        }
    }

    /**
     * Converts the animated x offset into an integer pixel offset with y fixed at 0. For example,
     * a value of 108.4 rounds to 108, which then becomes the high half of the packed offset.
     */
    private static final IntOffset SideFloatMenu$lambda$4$lambda$3(State $offsetX$delegate, Density offset) {
        Intrinsics.checkNotNullParameter(offset, "$this$offset");
        // Packs x into the high 32 bits and y (0) into the low 32 bits.
        return IntOffsets.box(IntOffsets.create(((long) MathUtils.roundToInt(readOffsetX($offsetX$delegate)) << 32) | (0 & 4294967295L)));
    }

    /**
     * Requests the opposite of the flag captured when the lambda was built. Because the lambda is
     * rebuilt whenever expanded changes, the request is the inverse of the current state.
     */
    private static final Unit SideFloatMenu$lambda$9$lambda$8$lambda$7(boolean $expanded, Function1 $onExpandedChange) {
        $onExpandedChange.invoke(!$expanded);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SideFloatMenu. It forwards the saved arguments and defaults unchanged, and
     * sets the low flag bit.
     */
    private static final Unit SideFloatMenu$lambda$10(boolean $expanded, Function1 $onExpandedChange, Function0 $onTrendClick, Function0 $onHotColdClick, Function0 $onMissClick, Function0 $onMyBetClick, Modifier $modifier, int $changed, int $default, Composer composer, int i) {
        SideFloatMenu($expanded, $onExpandedChange, $onTrendClick, $onHotColdClick, $onMissClick, $onMyBetClick, $modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Reads the animated horizontal offset as a float. The value is in pixels, ranging from 0 to
     * the panel width.
     */
    private static final float readOffsetX(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Reads the animated arrow angle in degrees, between 0 and 180.
     */
    private static final float readArrowRotation(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Asks the caller to close the menu first, then runs the trend action. Every entry handler
     * follows this same two-step order.
     */
    private static final Unit onTrendItemClick(Function1 $onExpandedChange, Function0 $onTrendClick) {
        $onExpandedChange.invoke(Boolean.FALSE);
        $onTrendClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Close request followed by the hot/cold action.
     */
    private static final Unit onHotColdItemClick(Function1 $onExpandedChange, Function0 $onHotColdClick) {
        $onExpandedChange.invoke(Boolean.FALSE);
        $onHotColdClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Close request followed by the miss action.
     */
    private static final Unit onMissItemClick(Function1 $onExpandedChange, Function0 $onMissClick) {
        $onExpandedChange.invoke(Boolean.FALSE);
        $onMissClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Close request followed by the my-bet action.
     */
    private static final Unit onMyBetItemClick(Function1 $onExpandedChange, Function0 $onMyBetClick) {
        $onExpandedChange.invoke(Boolean.FALSE);
        $onMyBetClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Renders one entry. The entry is a column holding a padded, clickable box with the title,
     * followed by an optional 1dp divider. Three argument slots exist: title (bits 1 to 3),
     * onClick (bits 4 to 6) and showDivider (bits 7 to 9).
     */
    private static final void SideMenuItem(String title, Function0 onClick, boolean showDivider, Composer composer, int changed) {
        int length$iv = changed;
        Composer $composer2 = composer.startRestartGroup(199304670);
        if ((changed & 6) == 0) {
            length$iv = ($composer2.changedInstance(title) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            length$iv |= $composer2.changed(onClick) ? 32 : 16;
        }
        // The showDivider slot is filled only when the caller left it empty. Otherwise the
        // incoming flags are kept as they are.
        int i$iv = (changed & 384) == 0 ? length$iv | ($composer2.changed(showDivider) ? 256 : 128) : length$iv;
        // Mask 147 keeps the unchanged bit of the three slots plus bit 1. The entry is skipped
        // only when none of title, onClick or showDivider reports a change.
        if ((i$iv & 147) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(199304670, i$iv, -1, "com.alraro.main.ui.betting.components.SideMenuItem (SideFloatMenu.kt:426)");
            }
            // One interaction source is remembered per entry and never recreated. The clickable
            // and the pressed-state collector share it, so a press changes this entry's
            // background.
            $composer2.startReplaceableGroup(1849434622);
            Object it$iv = $composer2.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = InteractionSourceKt.MutableInteractionSource();
                $composer2.updateRememberedValue(it$iv);
            }
            $composer2.endReplaceableGroup();
            MutableInteractionSource interactionSource = (MutableInteractionSource) it$iv;
            // Becomes true while a press is in progress on the source and false once it ends or is
            // cancelled.
            State isPressed = PressInteractionKt.collectIsPressedAsState(interactionSource, $composer2, 6);
            Modifier.Companion companion2 = Modifier.Companion;
            MeasurePolicy policy$iv$iv = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer2, 0);
            int $changed$iv$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap currentCompositeLocals$iv$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv = ComposedModifierKt.materializeModifier($composer2, companion2);
            Function0 factory$iv$iv = Applier.companion.getRootFactory();
            if ($composer2.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv$iv);
            } else {
                $composer2.useNode();
            }
            Composer columnUpdater = $composer2;
            ComposeCalls.set(columnUpdater, policy$iv$iv, Applier.companion.getSetMeasurePolicy());
            ComposeCalls.set(columnUpdater, currentCompositeLocals$iv$iv, Applier.companion.getSetCompositionLocalMap());
            ComposeCalls.set(columnUpdater, $changed$iv$iv, Applier.companion.getSetCompositeKeyHash());
            ComposeCalls.init(columnUpdater, Applier.companion.getDeactivationCheck());
            ComposeCalls.set(columnUpdater, materialized$iv$iv, Applier.companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The fill colour is chosen each composition from the pressed state: itemPressedColor
            // while pressed, transparent otherwise. It is applied together with a full-width size.
            Modifier backgroundModifier = P5.d(SizeKt.fillMaxWidth(companion2, 1.0F), isHighlighted(isPressed) ? BettingTheme.itemPressedColor() : ThemeProvider.Companion.getTransparent(), null, 2, null);
            // The click is attached after the colour but before the padding. This makes the whole
            // full-width area, including its padding, respond to taps and show the pressed colour.
            Modifier clickableModifier = ClickableModifiers.clickable(backgroundModifier, interactionSource, null, false, null, null, onClick, 28, null);
            Modifier padded = ComposeCalls.padding(clickableModifier, itemPadding, itemSpacing);
            // Box with a top-start alignment that holds the title; the padding modifier above
            // gives it its spacing.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int $changed$iv$iv2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap currentCompositeLocals$iv$iv2 = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv2 = ComposedModifierKt.materializeModifier($composer2, padded);
            Function0 factory$iv$iv2 = Applier.companion.getRootFactory();
            if ($composer2.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv$iv2);
            } else {
                $composer2.useNode();
            }
            Composer boxUpdater = $composer2;
            ComposeCalls.set(boxUpdater, measurePolicy, Applier.companion.getSetMeasurePolicy());
            ComposeCalls.set(boxUpdater, currentCompositeLocals$iv$iv2, Applier.companion.getSetCompositionLocalMap());
            ComposeCalls.set(boxUpdater, $changed$iv$iv2, Applier.companion.getSetCompositeKeyHash());
            ComposeCalls.init(boxUpdater, Applier.companion.getDeactivationCheck());
            ComposeCalls.set(boxUpdater, materialized$iv$iv2, Applier.companion.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Only the title's own slot (bits 1 to 3) is forwarded, so JustifiedText can rely on
            // the comparison already made here instead of repeating it.
            JustifiedText(title, null, $composer2, i$iv & 14, 2);
            $composer2.endNode();
            // The divider sits in its own replaceable group, so switching showDivider on or off
            // does not shift the slots of what follows.
            $composer2.startReplaceableGroup(1114481999);
            if (showDivider) {
                // A full-width line dividerHeight tall in the divider colour. It is drawn below
                // the title box because the parent is a column.
                BoxKt.Box(P5.d(ComposeCalls.height(SizeKt.fillMaxWidth(companion2, 1.0F), dividerHeight), BettingTheme.dividerColor(), null, 2, null), $composer2, 6);
            }
            $composer2.endReplaceableGroup();
            // The first endNode closes the title box; this one closes the surrounding column.
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope updateScopeInfo = $composer2.endRestartGroup();
        if (updateScopeInfo != null) {
            // Restart entry that re-runs the entry with the same title, handler and divider flag.
            updateScopeInfo.updateScope((p0, p1) -> SideMenuItem$lambda$32(title, onClick, showDivider, changed, (Composer) p0, (Integer) p1));
        }
    }

    /**
     * Unboxes the pressed flag used to pick the entry's background colour.
     */
    private static final boolean isHighlighted(State state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Restart entry for SideMenuItem. It sets the low flag bit and keeps the other arguments.
     */
    private static final Unit SideMenuItem$lambda$32(String title, Function0 onClick, boolean showDivider, int $changed, Composer composer, int i) {
        SideMenuItem(title, onClick, showDivider, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Builds the panel: a rounded, bordered, semi-transparent column with a blurred shadow,
     * holding one SideMenuItem per title. Its only argument is the handler list, compared with
     * changed() (slot bits 1 to 3), so the panel is skipped when the same list comes back.
     */
    private static final void SideMenuPanel(List list, Composer composer, int changed) {
        int length$iv$iv = changed;
        Composer $composer = composer.startRestartGroup(130675842);
        if ((changed & 6) == 0) {
            length$iv$iv = ($composer.changed(list) ? 4 : 2) | changed;
        }
        if ((length$iv$iv & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(130675842, length$iv$iv, -1, "com.alraro.main.ui.betting.components.SideMenuPanel (SideFloatMenu.kt:366)");
            }
            float radius = panelCornerRadius;
            float zero = 0;
            // The panel radius goes on the first and last corner arguments, and the middle two are
            // zero.
            RoundedCornerShape panelShape = ShapeFactory.rounded(radius, DpKt.getDp(zero), DpKt.getDp(zero), radius).getShape();
            // The panel is 72dp wide and 205dp tall, set from menuWidth and panelWidth
            // respectively.
            Modifier menuModifier = ComposeCalls.height(ComposeCalls.width(Modifier.Companion, menuWidth), panelWidth);
            $composer.startReplaceableGroup(1849434622);
            Object it$iv$iv = $composer.rememberedValue();
            if (it$iv$iv == Composer.Companion.getEmpty()) {
                // The shadow drawer uses only fixed sizes and theme colours, so it is remembered
                // once with no keys.
                it$iv$iv = (Function1) p0 -> SideMenuPanel$lambda$38$lambda$37$lambda$33((DrawScope) p0);
                $composer.updateRememberedValue(it$iv$iv);
            }
            $composer.endReplaceableGroup();
            // The shadow is added before the clip in the chain, so the clip does not cut off the
            // blurred edge drawn outside the panel.
            Modifier panelShadowModifier = DrawModifierKt.drawBehind(menuModifier, (Function1) it$iv$iv);
            // After the rounded clip, the panel background is the theme colour with its alpha
            // replaced by 0.7.
            Modifier backgroundModifier = P5.d(ClipKt.clip(panelShadowModifier, panelShape), ThemeProvider.copy$default(BettingTheme.panelBackgroundColor(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null);
            // The outline uses the same shape as the clip, so the border traces the clipped edges.
            Modifier borderModifier = ComposeCalls.border(backgroundModifier, borderWidth, BettingTheme.panelBorderColor(), panelShape);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int $changed$iv$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap currentCompositeLocals$iv$iv = $composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv = ComposedModifierKt.materializeModifier($composer, borderModifier);
            Function0 factory$iv$iv = Applier.companion.getRootFactory();
            if ($composer.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory$iv$iv);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            ComposeCalls.set(updater, policy, Applier.companion.getSetMeasurePolicy());
            ComposeCalls.set(updater, currentCompositeLocals$iv$iv, Applier.companion.getSetCompositionLocalMap());
            ComposeCalls.set(updater, $changed$iv$iv, Applier.companion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, Applier.companion.getDeactivationCheck());
            ComposeCalls.set(updater, materialized$iv$iv, Applier.companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            $composer.startReplaceableGroup(1040094000);
            // Goes through menuTitles rather than the handler list, so the number of entries
            // always equals the number of titles, four here, whatever size the list has.
            Iterator iterator = menuTitles.iterator();
            int index$iv = 0;
            while (iterator.hasNext()) {
                Object item$iv = iterator.next();
                int index$iv2 = index$iv + 1;
                if (index$iv < 0) {
                    ListAccessors.throwIndexOverflow();
                }
                String title = (String) item$iv;
                $composer.startReplaceableGroup(1040098255);
                Object clickHandler;
                // Handlers are matched by position. If the list is shorter, for example three
                // items, the fourth title falls into the else branch.
                if (index$iv >= 0 && index$iv < list.size()) {
                    clickHandler = list.get(index$iv);
                } else {
                    // Titles without a matching handler get a no-op click.
                    $composer.startReplaceableGroup(1849434622);
                    // The fallback handler does nothing and is remembered once within this group,
                    // so it is reused across recompositions.
                    Object it$iv$iv$iv = $composer.rememberedValue();
                    if (it$iv$iv$iv == Composer.Companion.getEmpty()) {
                        it$iv$iv$iv = (Function0) () -> SideMenuPanel$lambda$38$lambda$37$lambda$36$lambda$34();
                        $composer.updateRememberedValue(it$iv$iv$iv);
                    }
                    clickHandler = (Function0) it$iv$iv$iv;
                    $composer.endReplaceableGroup();
                }
                Function0 onItemClick = (Function0) clickHandler;
                $composer.endReplaceableGroup();
                // lastIndex of the four titles is 3, so entries 0 to 2 show a divider and entry 3
                // does not.
                SideMenuItem(title, onItemClick, index$iv < CollectionsKt.getLastIndex(menuTitles), $composer, 0);
                index$iv = index$iv2;
            }
            $composer.endReplaceableGroup();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope updateScopeInfo = $composer.endRestartGroup();
        if (updateScopeInfo != null) {
            // Restart entry that re-runs the panel with the same handler list.
            updateScopeInfo.updateScope((p0, p1) -> SideMenuPanel$lambda$39(list, changed, (Composer) p0, (Integer) p1));
        }
    }

    /**
     * Panel shadow. It draws a rectangle blurred by 20dp, shifted 4dp left and the panel's full
     * size, with the panel's corner radius, through the platform Canvas.
     */
    private static final Unit SideMenuPanel$lambda$38$lambda$37$lambda$33(DrawScope $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
        Paint paint = new Paint(1);
        paint.setColor(ColorFactory.toArgb(BettingTheme.panelShadowColor()));
        paint.setMaskFilter(new BlurMaskFilter(ComposeCalls.toPx($this$drawBehind, DpKt.getDp(20)), BlurMaskFilter.Blur.NORMAL));
        float pushLeft = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(-4));
        Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas($this$drawBehind.getDrawContext().getCanvas());
        // The right edge is the width taken from the high 32 bits of the packed size, moved by the
        // same -4dp shift as the left edge.
        float right = pushLeft + Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) >> 32));
        float bottom = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) & 4294967295L));
        float radius = panelCornerRadius;
        canvas.drawRoundRect(pushLeft, 0.0f, right, bottom, ComposeCalls.toPx($this$drawBehind, radius), ComposeCalls.toPx($this$drawBehind, radius), paint);
        return Unit.INSTANCE;
    }

    /**
     * Click handler for titles that have no matching entry in the handler list. It leaves the menu
     * state as it is and triggers no action.
     */
    private static final Unit SideMenuPanel$lambda$38$lambda$37$lambda$36$lambda$34() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SideMenuPanel, with the low flag bit set.
     */
    private static final Unit SideMenuPanel$lambda$39(List list, int $changed, Composer composer, int i) {
        SideMenuPanel(list, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the 8dp arrow triangle inside a graphics layer that applies rotation and alpha. Bit 1
     * of defaults covers rotation and bit 2 covers alpha; alpha falls back to 1.0 when it is
     * omitted.
     */
    private static final void ArrowTriangleIcon(float rotation, float alpha, Composer composer, int changed, int defaults) {
        Composer $composer = composer.startRestartGroup(-1850726840);
        int length$iv2;
        if ((defaults & 1) != 0) {
            length$iv2 = changed | 6;
        } else if ((changed & 6) == 0) {
            length$iv2 = ($composer.changed(rotation) ? 4 : 2) | changed;
        } else {
            length$iv2 = changed;
        }
        int alphaDefault = defaults & 2;
        if (alphaDefault != 0) {
            length$iv2 |= 48;
        } else if ((changed & 48) == 0) {
            length$iv2 |= $composer.changed(alpha) ? 32 : 16;
        }
        // Mask 19 checks the unchanged bit of both slots plus bit 1. The icon is skipped only when
        // neither rotation nor alpha reports a change.
        if ((length$iv2 & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The default alpha is filled in only after the skip check, so a skipped call never
            // computes it.
            if (alphaDefault != 0) {
                alpha = 1.0f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1850726840, length$iv2, -1, "com.alraro.main.ui.betting.components.ArrowTriangleIcon (SideFloatMenu.kt:330)");
            }
            Modifier iconModifier = ComposeCalls.size(Modifier.Companion, arrowSize);
            $composer.startReplaceableGroup(-1633490746);
            // The layer lambda is rebuilt when rotation changed (4 in bits 1 to 3) or alpha
            // changed (32 in bits 4 to 6). Otherwise it keeps the values it captured.
            boolean invalid$iv = ((length$iv2 & 14) == 4) | ((length$iv2 & 112) == 32);
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                // A separate final copy is made because the parameter may have been reassigned
                // above, and only an effectively final local can be captured by the lambda.
                float layerAlpha = alpha;
                it$iv = (Function1) p0 -> ArrowTriangleIcon$lambda$40(rotation, layerAlpha, (GraphicsLayerScope) p0);
                $composer.updateRememberedValue(it$iv);
            }
            $composer.endReplaceableGroup();
            // Rotation and alpha live in the layer, so the triangle path is always built unrotated
            // and turned as a whole.
            Modifier layeredModifier = GraphicsLayerModifierKt.graphicsLayer(iconModifier, (Function1) it$iv);
            $composer.startReplaceableGroup(1849434622);
            Object it$iv2 = $composer.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                // The triangle drawer depends only on the canvas size, so it is remembered once.
                it$iv2 = (Function1) p0 -> ArrowTriangleIcon$lambda$42((DrawScope) p0);
                $composer.updateRememberedValue(it$iv2);
            }
            $composer.endReplaceableGroup();
            CanvasKt.Canvas(layeredModifier, (Function1) it$iv2, $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope updateScopeInfo = $composer.endRestartGroup();
        if (updateScopeInfo != null) {
            float finalAlpha = alpha;
            updateScopeInfo.updateScope((p0, p1) -> ArrowTriangleIcon$lambda$45(rotation, finalAlpha, changed, defaults, (Composer) p0, (Integer) p1));
        }
    }

    /**
     * Applies the angle in degrees about the layer's centre by default, together with the given
     * alpha.
     */
    private static final Unit ArrowTriangleIcon$lambda$40(float rotation, float alpha, GraphicsLayerScope $this$graphicsLayer) {
        Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
        $this$graphicsLayer.setRotationZ(rotation);
        $this$graphicsLayer.setAlpha(alpha);
        return Unit.INSTANCE;
    }

    /**
     * Builds the arrow outline from the canvas size. For example, a 24 by 24 pixel canvas gives
     * the points (24,0), (0,12) and (24,24).
     */
    private static final Unit ArrowTriangleIcon$lambda$42(DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        float pushRight = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$Canvas) >> 32));
        float pushBottom = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$Canvas) & 4294967295L));
        // Left-pointing triangle: tip at the middle of the left edge.
        Path trianglePath = AndroidPath_androidKt.Path();
        // The path starts at the top-right corner; the width serves as the x coordinate of the
        // right edge.
        trianglePath.moveTo(pushRight, 0.0f);
        trianglePath.lineTo(0.0f, pushBottom / 2.0f);
        trianglePath.lineTo(pushRight, pushBottom);
        trianglePath.close();
        // Fills the closed path in white. Every other drawing option is left at its default.
        ComposeCalls.drawPath($this$Canvas, trianglePath, ThemeProvider.Companion.getWhite(), 0.0f, null, null, 0, 60, null);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ArrowTriangleIcon. It keeps the resolved alpha, so a restart does not fall
     * back to the default.
     */
    private static final Unit ArrowTriangleIcon$lambda$45(float rotation, float alpha, int $changed, int $default, Composer composer, int i) {
        ArrowTriangleIcon(rotation, alpha, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Lays a string out as a full-width row with one centred Text per character, so short titles
     * still span the entry. Bit 1 of defaults covers the text and bit 2 covers the modifier.
     */
    private static final void JustifiedText(String str, Modifier modifier, Composer composer, int changed, int defaults) {
        int length$iv2 = changed;
        Composer $composer = composer.startRestartGroup(1132375392);
        if ((defaults & 1) != 0) {
            length$iv2 = changed | 6;
        } else if ((changed & 6) == 0) {
            length$iv2 = ($composer.changedInstance(str) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier $this$traverseChildren$iv;
        if (modifierDefault != 0) {
            length$iv2 |= 48;
            $this$traverseChildren$iv = modifier;
        } else if ((changed & 48) == 0) {
            $this$traverseChildren$iv = modifier;
            length$iv2 |= $composer.changedInstance(modifier) ? 32 : 16;
        } else {
            $this$traverseChildren$iv = modifier;
        }
        if ((length$iv2 & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // An omitted modifier becomes Modifier.Companion only when the row is actually
            // composed.
            if (modifierDefault != 0) {
                $this$traverseChildren$iv = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1132375392, length$iv2, -1, "com.alraro.main.ui.betting.components.JustifiedText (SideFloatMenu.kt:469)");
            }
            // The row fills the width it is given, so the weighted cells below split all of it.
            Modifier rowModifier = SizeKt.fillMaxWidth($this$traverseChildren$iv, 1.0F);
            MeasurePolicy policy$iv = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), $composer, 0);
            int $changed$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap currentCompositeLocals$iv = $composer.getCurrentCompositionLocalMap();
            Modifier materialized$iv = ComposedModifierKt.materializeModifier($composer, rowModifier);
            Function0 factory$iv = Applier.companion.getRootFactory();
            if ($composer.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory$iv);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            ComposeCalls.set(updater, policy$iv, Applier.companion.getSetMeasurePolicy());
            ComposeCalls.set(updater, currentCompositeLocals$iv, Applier.companion.getSetCompositionLocalMap());
            ComposeCalls.set(updater, $changed$iv, Applier.companion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, Applier.companion.getDeactivationCheck());
            ComposeCalls.set(updater, materialized$iv, Applier.companion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            $composer.startReplaceableGroup(1725533603);
            // Each character gets an equal weight so the text spreads across the full width.
            for (int index = 0; index < str.length(); index++) {
                // Each char becomes its own cell of equal width. A 4-character title in a 100px
                // row gives four 25px cells, and an empty string gives an empty row.
                String character = String.valueOf(str.charAt(index));
                Modifier cellModifier = ColumnWeightKt.weight$default(rowScopeInstance, Modifier.Companion, 1.0f, false, 2, null);
                int textAlign = TextAlignment.Companion.getCenter();
                // Every cell uses 12sp normal-weight text in the menu text colour, centred within
                // its cell.
                long fontSize = SpConverter.toSp(12);
                FontWeight fontWeight = FontWeight.Companion.getNormal();
                ComposeCalls.text(character, cellModifier, BettingTheme.menuTextColor(), null, fontSize, null, fontWeight, null, 0L, null, TextAlignment.of(textAlign), 0L, 0, false, 0, 0, null, null, $composer, 1597824, 0, 261032);
            }
            $composer.endReplaceableGroup();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope updateScopeInfo = $composer.endRestartGroup();
        if (updateScopeInfo != null) {
            Modifier finalModifier = $this$traverseChildren$iv;
            // Restart entry capturing the resolved modifier, so later restarts reuse it.
            updateScopeInfo.updateScope((p0, p1) -> JustifiedText$lambda$46(str, finalModifier, changed, defaults, (Composer) p0, (Integer) p1));
        }
    }

    /**
     * Restart entry for JustifiedText. It sets the low flag bit and forwards the saved defaults.
     */
    private static final Unit JustifiedText$lambda$46(String text, Modifier modifier, int $changed, int $default, Composer composer, int i) {
        JustifiedText(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Renders the arrow tab: a clipped gradient box with a blurred shadow and a press-driven
     * alpha, with the rotated triangle centred inside. It has two slots: rotation (bits 1 to 3)
     * and onClick (bits 4 to 6).
     */
    private static final void SideArrowButton(float arrowRotation, Function0 onClick, Composer composer, int changed) {
        int length$iv$iv = changed;
        Composer $composer2 = composer.startRestartGroup(-967102958);
        if ((changed & 6) == 0) {
            length$iv$iv = ($composer2.changed(arrowRotation) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            length$iv$iv |= $composer2.changed(onClick) ? 32 : 16;
        }
        // The tab is skipped only when neither the angle nor the click handler reports a change
        // and bit 1 is clear.
        if ((length$iv$iv & 19) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-967102958, length$iv$iv, -1, "com.alraro.main.ui.betting.components.SideArrowButton (SideFloatMenu.kt:267)");
            }
            float radius = cornerRadius;
            float zero = 0;
            // The first and last corner arguments get the 8dp radius and the middle two are zero.
            // The same radius is used by the shadow.
            RoundedCornerShape leftShape = ShapeFactory.rounded(radius, DpKt.getDp(zero), DpKt.getDp(zero), radius).getShape();
            $composer2.startReplaceableGroup(1849434622);
            Object it$iv$iv$iv = $composer2.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (it$iv$iv$iv == companion.getEmpty()) {
                // Remembered once, so the clickable and the pressed-state collector below watch
                // the same interactions.
                it$iv$iv$iv = InteractionSourceKt.MutableInteractionSource();
                $composer2.updateRememberedValue(it$iv$iv$iv);
            }
            $composer2.endReplaceableGroup();
            MutableInteractionSource interactionSource = (MutableInteractionSource) it$iv$iv$iv;
            // Target alpha is 0.75 while pressed and 0.7 otherwise, eased over 80ms.
            State alpha = AnimateAsStateKt.animateFloatAsState(isPressed(PressInteractionKt.collectIsPressedAsState(interactionSource, $composer2, 6)) ? 0.75f : 0.7f, TweenSpecs.tween$default(80, 0, null, 6, null), 0.0f, "arrowBtnAlpha", null, $composer2, 3120, 20);
            // Width and height come from arrowButtonPadding and arrowButtonSize, 25dp and 56dp.
            Modifier backgroundModifier = ComposeCalls.size(Modifier.Companion, arrowButtonPadding, arrowButtonSize);
            $composer2.startReplaceableGroup(1849434622);
            Object it$iv$iv$iv2 = $composer2.rememberedValue();
            if (it$iv$iv$iv2 == companion.getEmpty()) {
                it$iv$iv$iv2 = (Function1) p0 -> drawArrowShadow((DrawScope) p0);
                $composer2.updateRememberedValue(it$iv$iv$iv2);
            }
            $composer2.endReplaceableGroup();
            // The shadow is added before the clip, so the blurred area outside the rounded shape
            // stays visible.
            Modifier backgroundModifier2 = DrawModifierKt.drawBehind(backgroundModifier, (Function1) it$iv$iv$iv2);
            // The clipped box is filled with a horizontal gradient running from the start colour
            // to the end colour.
            Modifier technoBackground = BackgroundModifiers.background(ClipKt.clip(backgroundModifier2, leftShape), ComposeCalls.horizontalGradient(Brush.Companion, ListAccessors.listOf(new Color[]{ThemeProvider.box(BettingTheme.arrowGradientStartColor()), ThemeProvider.box(BettingTheme.arrowGradientEndColor())}), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null);
            $composer2.startReplaceableGroup(5004770);
            // The alpha layer lambda is rebuilt only when a different State object arrives. The
            // current value is read inside the layer on each frame.
            boolean invalid$iv$iv$iv = $composer2.changedInstance(alpha);
            Object it$iv$iv$iv3 = $composer2.rememberedValue();
            if (invalid$iv$iv$iv || it$iv$iv$iv3 == companion.getEmpty()) {
                it$iv$iv$iv3 = (Function1) p0 -> applyArrowAlpha(alpha, (GraphicsLayerScope) p0);
                $composer2.updateRememberedValue(it$iv$iv$iv3);
            }
            $composer2.endReplaceableGroup();
            // Taps land after the layer is applied. They report through the shared interaction
            // source, which drives the alpha animation, and then call onClick.
            Modifier clickableModifier = ClickableModifiers.clickable(GraphicsLayerModifierKt.graphicsLayer(technoBackground, (Function1) it$iv$iv$iv3), interactionSource, null, false, null, null, onClick, 28, null);
            // Box that centres the arrow icon within the 25 by 56 dp tab.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int $changed$iv$iv$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash($composer2, 0));
            CompositionLocalMap currentCompositeLocals$iv$iv$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized$iv$iv$iv = ComposedModifierKt.materializeModifier($composer2, clickableModifier);
            Function0 factory$iv$iv$iv = Applier.companion.getRootFactory();
            if ($composer2.getRecomposeScope() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv$iv$iv);
            } else {
                $composer2.useNode();
            }
            Composer updater = $composer2;
            ComposeCalls.set(updater, measurePolicy, Applier.companion.getSetMeasurePolicy());
            ComposeCalls.set(updater, currentCompositeLocals$iv$iv$iv, Applier.companion.getSetCompositionLocalMap());
            ComposeCalls.set(updater, $changed$iv$iv$iv, Applier.companion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, Applier.companion.getDeactivationCheck());
            ComposeCalls.set(updater, materialized$iv$iv$iv, Applier.companion.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Only the rotation slot is forwarded. The icon also receives the current alpha,
            // inside a box already faded by the same value, so the two multiply: about 0.49 when
            // idle and 0.5625 when pressed.
            ArrowTriangleIcon(arrowRotation, readFloatState(alpha), $composer2, length$iv$iv & 14, 0);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope updateScopeInfo = $composer2.endRestartGroup();
        if (updateScopeInfo != null) {
            // Restart entry that re-runs the tab with the same angle and click handler.
            updateScopeInfo.updateScope((p0, p1) -> renderArrowButton(arrowRotation, onClick, changed, (Composer) p0, (Integer) p1));
        }
    }

    /**
     * Unboxes the pressed flag that selects the tab's target alpha.
     */
    private static final boolean isPressed(State state) {
        return ((Boolean) state.getValue()).booleanValue();
    }
}
