/*
 * Draws grids of numbered, tappable balls with Compose, choosing a layout from a PlayConfig's ball
 * count. drawNumberBallGrid sends counts of 6, 7, 10, 11 and 18 to fixed-column grids, lays out
 * other positive counts adaptively inside BoxWithConstraints, and draws nothing for zero or less.
 * Each grid builds consecutive numbers from a clamped start, remembers a LazyVerticalGrid content
 * lambda capturing the selection map, limits, size and toggle callback, and hands cells to
 * separate item-content classes. Three ball composables each draw one square, press-scaled,
 * gradient ball. The draw composables pack per-parameter change bits, skip when nothing differs,
 * and restart through the public $ref bridges.
 */
package com.alraro.support;

import androidx.compose.ui.text.TextStyle;

import com.alraro.main.bean.PlayConfig;

import java.util.List;
import java.util.Map;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Dp;
import androidx.lifecycle.compose.FlowExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.grid.GridCells;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.State;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.graphics.Brush;
import androidx.core.math.MathUtils;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.animation.core.EasingKt;

/**
 * Declared abstract and holding only static members, the class acts as a namespace for the grid
 * and ball composables, their restart lambdas and the bridges those lambdas call.
 */
public abstract class NumberBallGridKt {
    /**
     * Bridge for the restart lambda registered by the seven-ball branch of drawNumberBallGrid. The
     * lambda passed to updateScope calls this public static method, which forwards every captured
     * argument unchanged to the private lambda that re-enters drawNumberBallGrid.
     */
    public static Unit drawNumberBallGrid$lambda$40$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        return drawNumberBallGrid$lambda$40(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize,
                eighteenBallSize, changed, changed1, defaults, composer, flags);
    }

    /**
     * Bridge used by the restart scope registered at the normal exit of drawSevenBallGrid. It
     * hands the captured modifier and resolved ball size, plus the caller's original changed and
     * defaults words, to the private lambda that re-runs the grid.
     */
    public static Unit drawSevenBallGrid$lambda$52$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawSevenBallGrid$lambda$52(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge used by the restart scope at the normal exit of drawSixBallGrid; it forwards the
     * captured arguments and the caller's original flag words to the private restart lambda.
     */
    public static Unit drawSixBallGrid$lambda$59$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawSixBallGrid$lambda$59(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge that the remembered content lambda of drawSevenBallGrid calls when LazyVerticalGrid
     * builds its items; it forwards the number list, limits, selection map, reveal flag, size,
     * callback and config to the private grid-content method.
     */
    public static Unit drawSevenBallGrid$lambda$49$lambda$48$ref(List numbers, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle, PlayConfig config,
            LazyGridScope gridScope) {
        return drawSevenBallGrid$lambda$49$lambda$48(numbers, primaryLimit, secondaryLimit, selectedPlays,
                isDtReveal, ballSize, onBallToggle, config, gridScope);
    }

    /**
     * Lays the numbers start..start+17 out as a 9-column, two-row LazyVerticalGrid, but only when
     * config reports exactly 18 balls; any other count emits nothing. changed carries a force bit
     * at bit 0 and a three-bit slot per parameter from bit 1 on, in declaration order; defaults
     * has one bit per defaultable parameter, 0x40 for modifier and 0x80 for ballSize. A defaulted
     * ballSize becomes 36 dp.
     */
    public static final void drawEighteenBallGrid(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            Composer composer, int changed, int defaults) {
        // dirty starts as the caller's bits; each slot the caller left at zero (uncertain) is
        // filled in below by asking the composer.
        int dirty = changed;
        // The null checks throw before any group is started, so a null config, selectedPlays or
        // onBallToggle fails without leaving a composer group open.
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        // Opens the restart group under this function's own key. Every exit below must call
        // endRestartGroup to balance it, which is why the early return for a wrong ball count ends
        // the group too.
        Composer group = composer.startRestartGroup(1950986903);
        // Slot for config (bits 1-3): a defaulted argument is marked 6, which the skip test below
        // treats like unchanged; if the caller left the slot empty, changedInstance compares by
        // identity and records 4 for different or 2 for same. Each later parameter repeats this
        // pattern three bits higher.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // primaryLimit's slot is bits 4-6, so a changed value records 32 and an unchanged one
            // 16; the remember check further down looks for exactly 32 here.
            dirty |= group.changed(primaryLimit) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(secondaryLimit) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            // selectedPlays is compared with changedInstance, which tests reference identity, so
            // the same map instance with altered contents reads as unchanged; a new map instance
            // reads as different.
            dirty |= group.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isDtReveal) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(onBallToggle) ? 131072 : 65536;
        }
        // The modifier default is only resolved after the skip test, so until then actualModifier
        // holds whatever the caller passed; the restart lambda later captures the resolved value.
        int modifierDefaulted = defaults & 0x40;
        Modifier actualModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty |= group.changed(modifier) ? 1048576 : 524288;
            }
        }
        int sizeDefaulted = defaults & 0x80;
        if (sizeDefaulted != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            // ballSize occupies bits 22-24: 8388608 (bit 23) means different and 4194304 (bit 22)
            // means same.
            dirty |= group.changed(ballSize) ? 8388608 : 4194304;
        }
        // Skips the body when bit 0 (force) is clear, every one of the eight slots has its low bit
        // set (same or defaulted, never different), and the composer reports it may skip. Mask
        // 0x492493 selects bit 0 plus the low bit of each slot; 4793490 is 0x492492, the same bits
        // without the force bit.
        if ((dirty & 0x492493) == 4793490 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            // Defaults are applied only on the path that actually composes: the modifier becomes
            // Modifier.Companion and the ball size 36 dp.
            if (modifierDefaulted != 0) {
                actualModifier = Modifier.Companion;
            }
            if (sizeDefaulted != 0) {
                ballSize = DpKt.getDp(36);
            }
            // Trace events are emitted only while a composition trace is recording; every
            // traceEventStart here is matched by a traceEventEnd on each exit path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1950986903, dirty, -1,
                        "com.alraro.main.ui.betting.components.EighteenBallGrid (NumberBallGrid.kt:553)");
            }
            // Guard for the wrong ball count: ends tracing and the restart group, then returns
            // without emitting any UI. A restart lambda is still registered when a scope is
            // returned, so a recomposition with a changed config can draw the grid later.
            if (config.getBallCount() != 18) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    Modifier finalModifier = actualModifier;
                    float finalSize = ballSize;
                    // The restart lambda captures the caller's original changed and defaults
                    // words; the private target ORs in the force bit so the re-entered call cannot
                    // skip.
                    scope.updateScope((restarted, flags) -> drawEighteenBallGrid$lambda$32$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                            defaults, (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            float finalSize = ballSize;
            // The start number is clamped into 0..105 before use; for example -3 becomes 0 and 120
            // becomes 105.
            int start = MathUtils.clamp(config.getStartNumber(), 0, 105);
            // IntRange is inclusive at both ends, so start..start+17 yields exactly 18 consecutive
            // numbers; a start of 1 gives 1..18.
            List numbers = ListAccessors.toList(new IntRange(start, start + 17));
            // The same 8 dp spacing feeds the height sum and both arrangements; with the 36 dp
            // default the height is 2*36 + 8 = 80 dp, and with the 36 dp passed by
            // drawNumberBallGrid's default it is the same.
            float spacing = DpKt.getDp(8);
            // two rows of balls plus the gap between them
            float gridHeight = DpKt.getDp(2 * finalSize + 1 * spacing);
            // Nine columns over 18 numbers make two full rows of nine, which is what the two-row
            // height assumes.
            GridCells.Fixed columns = new GridCells.Fixed(9);
            // The grid fills the caller's width and receives the computed two-row height through
            // the height helper, so all items fit without scrolling.
            Modifier gridModifier = ComposeCalls.height(SizeKt.fillMaxWidth(actualModifier, 1.0F), gridHeight);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontalArrangement = ComposeCalls.spacedBy(spacing);
            Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(spacing);
            // Replace group around the remember call, giving the cached content lambda a stable
            // slot inside this composable's group.
            group.startReplaceGroup(-1224400529);
            // invalid is true when numbers, selectedPlays or config are different instances, or
            // when the dirty slots for primaryLimit, secondaryLimit, isDtReveal, ballSize or
            // onBallToggle hold exactly the 'different' value. That covers each value the content
            // lambda captures, so a lambda built from older values is replaced rather than reused.
            boolean invalid = group.changedInstance(numbers) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256
                    | group.changedInstance(selectedPlays) | (0xe000 & dirty) == 16384
                    | (0x1c00000 & dirty) == 8388608 | (dirty & 0x70000) == 131072 | group.changedInstance(config);
            Object remembered = group.rememberedValue();
            // The cached lambda is reused only when nothing it captured changed and a value was
            // stored before; Composer.Companion.getEmpty() marks a slot never written.
            if (!invalid && remembered != Composer.Companion.getEmpty()) {
                ballSize = finalSize;
            } else {
                // Builds a fresh content lambda from the current values and stores it with
                // updateRememberedValue so the next composition can reuse it while its inputs stay
                // the same.
                Function1 content = gridScope -> drawEighteenBallGrid$lambda$26$lambda$25$ref(numbers, primaryLimit,
                        secondaryLimit, selectedPlays, isDtReveal, finalSize, onBallToggle, config,
                        (LazyGridScope) gridScope);
                ballSize = finalSize;
                group.updateRememberedValue(content);
                remembered = content;
            }
            Function1 content = (Function1) remembered;
            group.endReplaceGroup();
            // Emits the grid with the remembered content, the fixed nine-column cells, the sized
            // modifier and spacedBy arrangements in both directions; no grid state, padding or
            // fling behaviour is supplied and user scrolling is passed as false, so the fixed
            // height must hold every row.
            LazyGridDslKt.LazyVerticalGrid(columns, gridModifier, null, null, false, verticalArrangement,
                    horizontalArrangement, null, false, null, content, group, 102432768, 0, 668);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Normal exit: ends the restart group and, when a scope is returned, registers a lambda
        // that re-runs this grid with the resolved modifier and size and the caller's original
        // flag words.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            float finalSize = ballSize;
            scope.updateScope((restarted, flags) -> drawEighteenBallGrid$lambda$33$ref(config, primaryLimit,
                    secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                    defaults, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Restart target for the wrong-ball-count exit. updateChangedFlags(changed | 1) keeps the
     * caller's slots and sets the force bit, so the re-entered call composes instead of skipping;
     * defaults is passed through so default resolution happens again.
     */
    private static final Unit drawEighteenBallGrid$lambda$32(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawEighteenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Content for the 18-ball grid: declares numbers.size() items with a key wrapper built from
     * the key function and the list, a content-type wrapper, and a composable item body,
     * GridRowContent, that receives the list, limits, selection map, reveal flag, ball size,
     * callback and config. The span argument is null, so each item takes one cell.
     */
    private static final Unit drawEighteenBallGrid$lambda$26$lambda$25(List numbers, int primaryLimit,
            int secondaryLimit, Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle,
            PlayConfig config, LazyGridScope $this$LazyVerticalGrid) {
        Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
        // The key function receives a boxed Integer and returns the number it gets, via
        // eighteenBallKey.
        Function1 key = item -> eighteenBallKey$ref((Integer) item);
        EighteenGridNoContentType contentType = EighteenGridNoContentType.INSTANCE;
        $this$LazyVerticalGrid.items(numbers.size(), new EighteenGridItemKey(key, numbers), null,
                new EighteenGridItemContentType(contentType, numbers),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new GridRowContent(numbers,
                        primaryLimit, secondaryLimit, selectedPlays, isDtReveal, ballSize, onBallToggle, config)));
        return Unit.INSTANCE;
    }

    /**
     * Returns the ball number itself, boxed, as the lazy-grid key. The numbers come from a
     * consecutive range, so no two items share a key, as lazy grids require.
     */
    private static final Object eighteenBallKey(int number) {
        return number;
    }

    /**
     * Restart target for the normal exit; like the early-exit target it re-invokes
     * drawEighteenBallGrid with the force bit set and the original defaults word.
     */
    private static final Unit drawEighteenBallGrid$lambda$33(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawEighteenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays the numbers start..start+10 out as a 6-column LazyVerticalGrid when config reports
     * exactly 11 balls, otherwise emits nothing. It uses the same parameter order, change-bit
     * slots and default bits as the 18-ball grid; a defaulted ballSize is 36 dp, while
     * drawNumberBallGrid passes 48 dp unless told otherwise.
     */
    public static final void drawElevenBallGrid(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        // Opens a restart group under a key different from the other grids; every exit below
        // closes it with endRestartGroup.
        Composer group = composer.startRestartGroup(554206069);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(primaryLimit) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(secondaryLimit) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isDtReveal) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(onBallToggle) ? 131072 : 65536;
        }
        int modifierDefaulted = defaults & 0x40;
        Modifier actualModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty |= group.changed(modifier) ? 1048576 : 524288;
            }
        }
        int sizeDefaulted = defaults & 0x80;
        if (sizeDefaulted != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= group.changed(ballSize) ? 8388608 : 4194304;
        }
        // Same skip test as the other fixed grids: force bit clear and all eight slots same or
        // defaulted, with the composer allowing skips.
        if ((dirty & 0x492493) == 4793490 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefaulted != 0) {
                actualModifier = Modifier.Companion;
            }
            if (sizeDefaulted != 0) {
                ballSize = DpKt.getDp(36);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(554206069, dirty, -1,
                        "com.alraro.main.ui.betting.components.ElevenBallGrid (NumberBallGrid.kt:493)");
            }
            // Renders only for exactly 11 balls; any other count closes tracing and the group and
            // returns, still registering a restart lambda when a scope exists.
            if (config.getBallCount() != 11) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    Modifier finalModifier = actualModifier;
                    float finalSize = ballSize;
                    scope.updateScope((restarted, flags) -> drawElevenBallGrid$lambda$36$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                            defaults, (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            float finalSize = ballSize;
            // The start is clamped to 0..105, e.g. 200 becomes 105 and -1 becomes 0.
            int start = MathUtils.clamp(config.getStartNumber(), 0, 105);
            // start..start+10 is inclusive, giving 11 numbers; a start of 1 yields 1..11.
            List numbers = ListAccessors.toList(new IntRange(start, start + 10));
            float spacing = DpKt.getDp(8);
            // two rows of balls plus the gap between them
            float gridHeight = DpKt.getDp(2 * finalSize + 1 * spacing);
            // Six columns put six balls in the first row and the remaining five in the second, so
            // the two-row height covers all 11.
            GridCells.Fixed columns = new GridCells.Fixed(6);
            Modifier gridModifier = ComposeCalls.height(SizeKt.fillMaxWidth(actualModifier, 1.0F), gridHeight);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontalArrangement = ComposeCalls.spacedBy(spacing);
            Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(spacing);
            group.startReplaceGroup(-1224400529);
            // Rebuilds the cached content lambda when any captured value differs: instance checks
            // for numbers, selectedPlays and config, and the 'different' value in the dirty slots
            // for the limits, reveal flag, size and callback.
            boolean invalid = group.changedInstance(numbers) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256
                    | group.changedInstance(selectedPlays) | (0xe000 & dirty) == 16384
                    | (0x1c00000 & dirty) == 8388608 | (dirty & 0x70000) == 131072 | group.changedInstance(config);
            Object remembered = group.rememberedValue();
            if (!invalid && remembered != Composer.Companion.getEmpty()) {
                ballSize = finalSize;
            } else {
                Function1 content = gridScope -> drawElevenBallGrid$lambda$35$lambda$34$ref(numbers, primaryLimit,
                        secondaryLimit, selectedPlays, isDtReveal, finalSize, onBallToggle, config,
                        (LazyGridScope) gridScope);
                ballSize = finalSize;
                group.updateRememberedValue(content);
                remembered = content;
            }
            Function1 content = (Function1) remembered;
            group.endReplaceGroup();
            // Emits the non-scrolling grid with the remembered content and 8 dp spacing in both
            // directions.
            LazyGridDslKt.LazyVerticalGrid(columns, gridModifier, null, null, false, verticalArrangement,
                    horizontalArrangement, null, false, null, content, group, 102432768, 0, 668);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Normal exit registers a restart lambda capturing the resolved modifier and size.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            float finalSize = ballSize;
            scope.updateScope((restarted, flags) -> drawElevenBallGrid$lambda$37$ref(config, primaryLimit,
                    secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                    defaults, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Restart target for the wrong-count exit of drawElevenBallGrid; it sets the force bit with
     * updateChangedFlags(changed | 1) and reuses the original defaults.
     */
    private static final Unit drawElevenBallGrid$lambda$36(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawElevenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Content for the 11-ball grid: one item per number, keyed through ElevenGridItemKey and typed
     * through ElevenGridItemContentType, each drawn by GridCellContent with the limits, selection
     * map, reveal flag, size, callback and config.
     */
    private static final Unit drawElevenBallGrid$lambda$35$lambda$34(List numbers, int primaryLimit,
            int secondaryLimit, Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle,
            PlayConfig config, LazyGridScope $this$LazyVerticalGrid) {
        Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
        // The key function returns the number it receives, through elevenBallKey.
        Function1 key = item -> elevenBallKey$ref((Integer) item);
        ElevenGridNoContentType contentType = ElevenGridNoContentType.INSTANCE;
        $this$LazyVerticalGrid.items(numbers.size(), new ElevenGridItemKey(key, numbers), null,
                new ElevenGridItemContentType(contentType, numbers),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new GridCellContent(numbers,
                        primaryLimit, secondaryLimit, selectedPlays, isDtReveal, ballSize, onBallToggle, config)));
        return Unit.INSTANCE;
    }

    /**
     * Key for an 11-ball item: the number itself, boxed; consecutive numbers keep keys unique.
     */
    private static final Object elevenBallKey(int number) {
        return number;
    }

    /**
     * Restart target for the normal exit of drawElevenBallGrid, forcing recomposition with the
     * original flag words.
     */
    private static final Unit drawElevenBallGrid$lambda$37(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawElevenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws one square ball labelled with number. An outer box of the given size centers an inner
     * box that scales to 0.95 while pressed, drops to 0.45 alpha when disabled, carries a 0.75 dp
     * border and a two-colour diagonal gradient chosen by selected, and is clickable only when
     * enabled. changed holds five three-bit slots; nothing here has a default.
     */
    private static final void drawGenericFixedBall(int number, boolean selected, boolean disabled, float size,
            Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        // Restart group for one ball; the scope returned at the end lets the ball recompose on its
        // own when its press or animation state changes.
        Composer group = composer.startRestartGroup(95899503);
        if ((changed & 6) == 0) {
            dirty = (group.changed(number) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changed(disabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changed(size) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.changedInstance(onClick) ? 16384 : 8192;
        }
        // Skips when the force bit is clear and all five slots are same or static: mask 0x2493
        // selects bit 0 and each slot's low bit, and 9362 is 0x2492.
        if ((dirty & 0x2493) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(95899503, dirty, -1,
                        "com.alraro.main.ui.betting.components.GenericFixedBall (NumberBallGrid.kt:608)");
            }
            // The interaction source is created once, on the first composition, and kept in the
            // slot table afterwards, so press tracking survives recompositions of this ball.
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource flowErrorHandler = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            // collectIsPressedAsState turns the source's press interactions into a State; reading
            // it through the helper subscribes this restart scope, so a press starting or ending
            // recomposes the ball.
            boolean pressed = drawGenericFixedBall$lambda$2(PressInteractionKt.collectIsPressedAsState(flowErrorHandler, group, 6));
            float fullAlpha = 1.0F;
            // Target scale is 0.95 while pressed and 1.0 otherwise, animated by a 100 ms tween
            // with no delay and FastOutSlowIn easing; the string is the animation's label.
            State scale = AnimateAsStateKt.animateFloatAsState(pressed ? 0.95F : 1.0F,
                    AnimationSpecKt.tween(100, 0, EasingKt.getFastOutSlowInEasing()), 0.0F, "genericBallScale", null, group, 3120,
                    20);
            Brush brush;
            // Selected balls use the theme's selected gradient colours, others the default pair;
            // both brushes run from Offset zero to the packed end point below.
            if (selected) {
                Brush.Companion companion = Brush.Companion;
                List colors = ListAccessors.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.selectedBrushStart()),
                        ComposeCalls.boxColor(BettingTheme.selectedBrushEnd())});
                long start = ComposeCalls.offsetZero();
                // endBits holds the raw bits of +∞; shifting them into the high word and OR-ing
                // the same bits into the low word packs an Offset with x and y both infinite,
                // which Compose's linear gradient treats as the far corner, so the gradient runs
                // diagonally from the top-left.
                long endBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                brush = ComposeCalls.linearGradient(companion, colors, start,
                        (0xffffffffL & Float.floatToRawIntBits(Float.POSITIVE_INFINITY) | endBits << 32),
                        0, 8, null);
            } else {
                Brush.Companion companion = Brush.Companion;
                List colors = ListAccessors.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.defaultBrushStart()),
                        ComposeCalls.boxColor(BettingTheme.defaultBrushEnd())});
                long start = ComposeCalls.offsetZero();
                long endBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                brush = ComposeCalls.linearGradient(companion, colors, start,
                        (0xffffffffL & Float.floatToRawIntBits(Float.POSITIVE_INFINITY) | endBits << 32),
                        0, 8, null);
            }
            // The border takes the theme's text colour and the label the Alt text colour, each
            // switched by selected.
            long borderColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.defaultTextColor();
            long textColor = selected ? BettingTheme.selectedTextColorAlt() : BettingTheme.defaultTextColorAlt();
            // Disabled balls are drawn at 0.45 alpha; enabled ones at full opacity.
            float alpha = disabled ? 0.45F : fullAlpha;
            Modifier modifierCompanion = Modifier.Companion;
            // The outer box is fixed at size, so the pressed scale shrinks the inner ball inside
            // unchanged layout bounds.
            Modifier boxModifier = ComposeCalls.size(modifierCompanion, size);
            Alignment.Companion alignment = Alignment.Companion;
            // The outer node is emitted the way Box does: a center-aligned measure policy, the
            // composite key hash, the current composition locals and the materialized modifier are
            // written into a ComposeUiNode.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // Emitting a node needs an applier; invalidApplier throws when the composer has none.
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition (inserting) a new node is built with the ComposeUiNode
            // constructor; later compositions reuse the existing node. This startReusableNode is
            // balanced by the second endNode at the bottom.
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // disabled balls get no click handler
            Modifier ballModifier = BackgroundKt.background(ClipKt.clip(ComposeCalls.border(AlphaKt.alpha(
                    ScaleKt.scale(ComposeCalls.size(modifierCompanion, size), drawGenericFixedBall$lambda$3(scale)), alpha),
                    DpKt.getDp((float) 0.75), borderColor, RectangleShapeKt.getRectangleShape()),
                    RectangleShapeKt.getRectangleShape()), brush, RectangleShapeKt.getRectangleShape(), 1.0F)
                    .then(!disabled ? ComposeCalls.clickable(modifierCompanion, flowErrorHandler, null, true, null, null, onClick) : modifierCompanion);
            // The inner node repeats the same emission steps with the ball modifier, nesting
            // inside the outer node that is still open.
            MeasurePolicy innerMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int innerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap innerLocalMap = group.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(group, ballModifier);
            Function0 innerConstructor = nodeCompanion.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(innerConstructor);
            } else {
                group.useNode();
            }
            Composer innerUpdater = group;
            ComposeCalls.set(innerUpdater, innerMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(innerUpdater, innerLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(innerUpdater, innerKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(innerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(innerUpdater, innerMaterialized, nodeCompanion.getSetModifier());
            // Labels the ball with the number in decimal, e.g. 7 as "7" and 105 as "105", in the
            // chosen text colour with the default TextStyle.
            ComposeCalls.text(String.valueOf(number), null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyle.Companion.getDefault(), group, 0, 12582912, 131066);
            // The first endNode closes the inner box, the second the outer one, matching the two
            // startReusableNode calls.
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart lambda that re-runs this ball with the same arguments and the force
        // bit added.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restarted, flags) -> drawGenericFixedBall$lambda$6$ref(number, selected, disabled, size,
                    onClick, changed, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Unboxes the pressed state; reading it inside composition is what ties the ball to press
     * changes.
     */
    private static final boolean drawGenericFixedBall$lambda$2(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Reads the current animated scale as a float; each animation frame changes the value and so
     * recomposes the ball.
     */
    private static final float drawGenericFixedBall$lambda$3(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Restart target for drawGenericFixedBall: re-invokes it with updateChangedFlags(changed | 1)
     * so the call composes rather than skips.
     */
    private static final Unit drawGenericFixedBall$lambda$6(int number, boolean selected, boolean disabled, float size,
            Function0 onClick, int changed, Composer composer, int flags) {
        drawGenericFixedBall(number, selected, disabled, size, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point that picks a layout from config.getBallCount(). Thirteen parameters don't fit
     * one change word, so changed holds ten three-bit slots (config through sevenBallSize) and
     * changed1 the last three (tenBallSize, elevenBallSize, eighteenBallSize). defaults has bits
     * 0x1 through 0x1000, one per parameter. Defaults are an empty typeCode, 48 dp for six, seven
     * and eleven, 52 dp for ten and 36 dp for eighteen.
     */
    public static final void drawNumberBallGrid(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            Composer composer, int changed, int changed1, int defaults) {
        // dirty and dirty1 start as the caller's two words and gain bits for every slot the caller
        // left uncertain.
        int dirty = changed;
        int dirty1 = changed1;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        Composer group = composer.startRestartGroup(1805051726);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(primaryLimit) ? 32 : 16;
        }
        // changedMark is the 'different' value for eighteenBallSize's slot (bits 7-9 of dirty1),
        // used when that slot is filled below.
        int changedMark = 256;
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(secondaryLimit) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isDtReveal) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(onBallToggle) ? 131072 : 65536;
        }
        int modifierDefaulted = defaults & 0x40;
        Modifier actualModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty |= group.changed(modifier) ? 1048576 : 524288;
            }
        }
        // typeCode's slot is bits 22-24; a String is compared with changed, which uses equality
        // rather than identity.
        int typeDefaulted = defaults & 0x80;
        String currentType;
        if (typeDefaulted != 0) {
            dirty |= 0xc00000;
            currentType = typeCode;
        } else {
            currentType = typeCode;
            if ((changed & 0xc00000) == 0) {
                dirty |= group.changed(typeCode) ? 8388608 : 4194304;
            }
        }
        // sixBallSize and sevenBallSize take slots 25-27 and 28-30, the last two that fit in the
        // first word.
        int sixDefaulted = defaults & 0x100;
        if (sixDefaulted != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= group.changed(sixBallSize) ? 67108864 : 33554432;
        }
        int sevenDefaulted = defaults & 0x200;
        if (sevenDefaulted != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= group.changed(sevenBallSize) ? 536870912 : 268435456;
        }
        int tenDefaulted = defaults & 0x400;
        if (tenDefaulted != 0) {
            // tenBallSize opens the second word, so its slot is bits 1-3 of dirty1, in the same
            // position config has in dirty.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (group.changed(tenBallSize) ? 4 : 2);
        }
        int elevenDefaulted = defaults & 0x800;
        if (elevenDefaulted != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= group.changed(elevenBallSize) ? 32 : 16;
        }
        int eighteenDefaulted = defaults & 0x1000;
        if (eighteenDefaulted != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            // Same rule written inverted: an unchanged eighteenBallSize records 128 and a changed
            // one records changedMark (256).
            dirty1 |= !group.changed(eighteenBallSize) ? 128 : changedMark;
        }
        // Skips only when both words agree: 0x12492493 selects the force bit and the low bit of
        // the ten slots in dirty (306783378 is the same without the force bit), and 0x93 does the
        // same for the three slots in dirty1 (146 is 0x92).
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x93) == 146 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefaulted != 0) {
                actualModifier = Modifier.Companion;
            }
            // A defaulted typeCode becomes the empty string, which never matches "28" below.
            String typeValue = typeDefaulted != 0 ? "" : currentType;
            if (sixDefaulted != 0) {
                sixBallSize = DpKt.getDp(48);
            }
            if (sevenDefaulted != 0) {
                sevenBallSize = DpKt.getDp(48);
            }
            if (tenDefaulted != 0) {
                tenBallSize = DpKt.getDp(52);
            }
            if (elevenDefaulted != 0) {
                elevenBallSize = DpKt.getDp(48);
            }
            String resolvedType = typeValue;
            // The eighteen-ball default of 36 dp is resolved into a separate local, which the
            // branches and restart lambdas capture.
            float eighteenValue = eighteenDefaulted != 0 ? DpKt.getDp(36) : eighteenBallSize;
            boolean tracing = ComposerKt.isTraceInProgress();
            float resolvedEighteen = eighteenValue;
            if (tracing) {
                ComposerKt.traceEventStart(1805051726, dirty, dirty1,
                        "com.alraro.main.ui.betting.components.NumberBallGrid (NumberBallGrid.kt:725)");
            }
            // fixed layouts for the known ball counts
            int ballCount = config.getBallCount();
            // Six-ball branch. Each branch opens a replace group with its own key, so changing the
            // ball count swaps the whole subtree instead of reusing slots from another layout. The
            // child is called with defaults 0, so the size chosen here always reaches it.
            if (ballCount == 6) {
                String typeArg = resolvedType;
                float elevenArg = elevenBallSize;
                float sevenArg = sevenBallSize;
                float tenArg = tenBallSize;
                float eighteenArg = resolvedEighteen;
                group.startReplaceGroup(1306084051);
                // Flag remap: dirty & 0x3ffffe keeps the slots of config through modifier (bits
                // 1-21) and drops the force bit, while sixBallSize's slot at bits 25-27 shifted
                // right by 3 lands on bits 22-24, the child's ballSize slot. typeCode's slot is
                // left out because the child has no such parameter.
                drawSixBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle,
                        actualModifier, sixBallSize, group, dirty & 0x3ffffe | dirty >> 3 & 0x1c00000, 0);
                float sixArg = sixBallSize;
                Modifier modifierArg = actualModifier;
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Each fixed-layout branch closes tracing and the restart group itself and
                // returns, so none of them falls through to the adaptive grid.
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((restarted, flags) -> drawNumberBallGrid$lambda$39$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifierArg, typeArg, sixArg,
                            sevenArg, tenArg, elevenArg, eighteenArg, changed, changed1, defaults,
                            (Composer) restarted, (Integer) flags));
                }
                return;
            }
            if (ballCount == 7) {
                String typeArg = resolvedType;
                float eighteenArg = resolvedEighteen;
                float elevenArg = elevenBallSize;
                float tenArg = tenBallSize;
                float sixArg = sixBallSize;
                group.startReplaceGroup(1306511727);
                // sevenBallSize's slot at bits 28-30, shifted right by 6, becomes the child's
                // ballSize slot at bits 22-24.
                drawSevenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle,
                        actualModifier, sevenBallSize, group, dirty & 0x3ffffe | dirty >> 6 & 0x1c00000, 0);
                float sevenArg = sevenBallSize;
                Modifier modifierArg = actualModifier;
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((restarted, flags) -> drawNumberBallGrid$lambda$40$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifierArg, typeArg, sixArg,
                            sevenArg, tenArg, elevenArg, eighteenArg, changed, changed1, defaults,
                            (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            if (ballCount == 10) {
                String typeArg = resolvedType;
                float eighteenArg = resolvedEighteen;
                float elevenArg = elevenBallSize;
                float sevenArg = sevenBallSize;
                float tenArg = tenBallSize;
                float sixArg = sixBallSize;
                group.startReplaceGroup(1306944115);
                // tenBallSize's slot is bits 1-3 of dirty1; shifting left by 21 moves it to bits
                // 22-24 for the child.
                drawTenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle,
                        actualModifier, tenArg, group, dirty & 0x3ffffe | dirty1 << 21 & 0x1c00000, 0);
                Modifier modifierArg = actualModifier;
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((restarted, flags) -> drawNumberBallGrid$lambda$41$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifierArg, typeArg, sixArg,
                            sevenArg, tenArg, elevenArg, eighteenArg, changed, changed1, defaults,
                            (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            if (ballCount == 11) {
                String typeArg = resolvedType;
                float eighteenArg = resolvedEighteen;
                float elevenArg = elevenBallSize;
                float sevenArg = sevenBallSize;
                float tenArg = tenBallSize;
                float sixArg = sixBallSize;
                group.startReplaceGroup(1307372845);
                // elevenBallSize sits at bits 4-6 of dirty1, so a left shift of 18 places it at
                // the child's ballSize slot.
                drawElevenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle,
                        actualModifier, elevenArg, group, dirty & 0x3ffffe | dirty1 << 18 & 0x1c00000, 0);
                Modifier modifierArg = actualModifier;
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((restarted, flags) -> drawNumberBallGrid$lambda$42$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifierArg, typeArg, sixArg,
                            sevenArg, tenArg, elevenArg, eighteenArg, changed, changed1, defaults,
                            (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            if (ballCount == 18) {
                String typeArg = resolvedType;
                float eighteenArg = resolvedEighteen;
                float elevenArg = elevenBallSize;
                float sevenArg = sevenBallSize;
                float tenArg = tenBallSize;
                float sixArg = sixBallSize;
                group.startReplaceGroup(1307807465);
                // eighteenBallSize sits at bits 7-9 of dirty1; a left shift of 15 moves it to bits
                // 22-24.
                drawEighteenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle,
                        actualModifier, eighteenArg, group, dirty & 0x3ffffe | dirty1 << 15 & 0x1c00000, 0);
                Modifier modifierArg = actualModifier;
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((restarted, flags) -> drawNumberBallGrid$lambda$43$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifierArg, typeArg, sixArg,
                            sevenArg, tenArg, elevenArg, eighteenArg, changed, changed1, defaults,
                            (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            // An empty replace group with its own key takes the place of the fixed-layout groups,
            // keeping the group structure distinct for the adaptive path.
            group.startReplaceGroup(1308235172);
            group.endReplaceGroup();
            // A ball count of zero or less draws nothing; tracing and the restart group are closed
            // before returning.
            if (config.getBallCount() <= 0) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    Modifier modifierArg = actualModifier;
                    float sixArg = sixBallSize;
                    float sevenArg = sevenBallSize;
                    float tenArg = tenBallSize;
                    float elevenArg = elevenBallSize;
                    scope.updateScope((restarted, flags) -> drawNumberBallGrid$lambda$44$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifierArg, resolvedType, sixArg,
                            sevenArg, tenArg, elevenArg, resolvedEighteen, changed, changed1, defaults,
                            (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            currentType = resolvedType;
            eighteenBallSize = resolvedEighteen;
            // The end is the clamped count added to the start, minus one, capped at 105. For start
            // 1 and 80 balls the range is 1..80; for start 100 and 20 balls the cap gives
            // 100..105, only six numbers. With a positive count the range always holds at least
            // one number.
            int start = MathUtils.clamp(config.getStartNumber(), 0, 105);
            int end = Math.min(MathUtils.clamp(config.getBallCount(), 0, 105) + start - 1, 105);
            List numbers = ListAccessors.toList(new IntRange(start, end));
            // The "28" type code switches to a fixed 7-column layout with larger cells.
            boolean is28 = StringUtils.equalsIgnoreCase(currentType, "28", true);
            // column count depends on the play type and on how many numbers are shown
            int columns;
            if (!is28) {
                // Column choice by list size: 1-10 numbers use 5 columns, 50-80 use 10, everything
                // else 7. For example 80 numbers give 10 columns and 30 give 7.
                int size = numbers.size();
                if (1 <= size && size < 11) {
                    columns = 5;
                } else if ((11 > size || size >= 50) && 50 <= size && size < 81) {
                    columns = 10;
                } else {
                    columns = 7;
                }
            } else {
                columns = 7;
            }
            // The box fills the caller's width, so the maxWidth read inside BoxWithConstraints is
            // the width available to the grid.
            Modifier boxModifier = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            int columnCount = columns;
            // rememberComposableLambda keeps one lambda object for this call site and refreshes
            // its body each composition, so the box content sees the current numbers, column
            // count, type flag, limits and callback.
            BoxWithConstraintsKt.BoxWithConstraints(boxModifier, null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(751203896, true, new Function3() {
                // Bridge the remembered grid-content lambda calls to reach the private content
                // builder inside this anonymous class.
                public static Unit gridContent$ref(List numbers, int primaryLimit, int secondaryLimit,
                        Map selectedPlays, boolean isDtReveal, float cellSize, boolean is28, Function4 onBallToggle,
                        PlayConfig config, LazyGridScope gridScope) {
                    return gridContent(numbers, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, cellSize,
                            is28, onBallToggle, config, gridScope);
                }

                // Bridge for the item key function of the adaptive grid.
                public static Object gridKey$ref(int number) {
                    return gridKey(number);
                }

                // Content for the adaptive grid: one item per number, keyed through
                // NumberGridItemKey and typed through NumberGridItemContentType, each drawn by
                // NestedGridItemContent, which, unlike the fixed grids' item bodies, also receives
                // the is28 flag.
                private static final Unit gridContent(List numbers, int primaryLimit, int secondaryLimit,
                        Map selectedPlays, boolean isDtReveal, float cellSize, boolean is28, Function4 onBallToggle,
                        PlayConfig config, LazyGridScope $this$LazyVerticalGrid) {
                    Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
                    // The key function returns the number it receives, through gridKey.
                    Function1 key = item -> gridKey$ref((Integer) item);
                    NumberGridNoContentType contentType = NumberGridNoContentType.INSTANCE;
                    $this$LazyVerticalGrid.items(numbers.size(), new NumberGridItemKey(key, numbers), null,
                            new NumberGridItemContentType(contentType, numbers),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new NestedGridItemContent(
                                    numbers, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, cellSize, is28,
                                    onBallToggle, config)));
                    return Unit.INSTANCE;
                }

                // Key for an adaptive-grid item: the number itself, boxed; the range holds no
                // duplicates, so keys stay unique.
                private static final Object gridKey(int number) {
                    return number;
                }

                // Box content: derives the spacing and cell size from the type flag and measured
                // width, sizes the grid to hold every row, and emits a fixed-column
                // LazyVerticalGrid with a remembered content lambda.
                public final void invoke(BoxWithConstraintsScope $this$BoxWithConstraints, Composer boxComposer,
                        int boxChanged) {
                    Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    // Only the constraints scope is compared here; its slot records 4 when the
                    // scope differs and 2 when it is the same.
                    if ((boxChanged & 6) == 0) {
                        boxChanged |= boxComposer.changed($this$BoxWithConstraints) ? 4 : 2;
                    }
                    // Skips when the scope is unchanged, the force bit is clear and the composer
                    // allows skipping.
                    if ((boxChanged & 0x13) == 18 && boxComposer.getSkipping()) {
                        boxComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(751203896, boxChanged, -1,
                                "com.alraro.main.ui.betting.components.NumberBallGrid.<anonymous> (NumberBallGrid.kt:817)");
                    }
                    // The "28" layout uses 8 dp gaps; every other layout uses 4 dp.
                    float spacing = DpKt.getDp(is28 ? (float) 8 : 4);
                    float cellSize;
                    if (is28) {
                        cellSize = DpKt.getDp(42);
                    } else {
                        // share the available width between the columns, but never below 36
                        float gapTotal = DpKt.getDp((columnCount - 1) * spacing);
                        // Splits the width left after the gaps evenly between the columns, with a
                        // 36 dp floor. Example: 360 dp wide with 7 columns leaves 360 - 24 = 336,
                        // so cells are 48 dp; 280 dp with 10 columns leaves 244, giving 24.4, so
                        // the floor of 36 dp applies.
                        cellSize = Math.max((DpKt.getDp(
                                DpKt.getDp(ComposeCalls.maxWidth($this$BoxWithConstraints) - gapTotal) / columnCount)),
                                DpKt.getDp(36));
                    }
                    int count = numbers.size();
                    int cols = columnCount;
                    // Ceiling division: 80 numbers in 10 columns make 8 rows, and 23 numbers in 7
                    // columns make (23 + 6) / 7 = 4 rows.
                    int rows = (count + cols - 1) / cols;
                    // Height is the rows plus the gaps between them: 8 rows of 36 dp with 4 dp
                    // gaps give 8*36 + 7*4 = 316 dp, and 4 rows of the 42 dp "28" cells give 4*42
                    // + 3*8 = 192 dp.
                    float gridHeight = DpKt.getDp(rows * cellSize + (rows - 1) * spacing);
                    GridCells.Fixed gridCells = new GridCells.Fixed(columnCount);
                    Modifier gridModifier = ComposeCalls.height(Modifier.Companion, gridHeight);
                    Arrangement arrangement = Arrangement.INSTANCE;
                    Arrangement.HorizontalOrVertical horizontalArrangement = ComposeCalls.spacedBy(spacing);
                    Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(spacing);
                    boxComposer.startReplaceGroup(-1224400529);
                    // With no dirty word for the captured values, each is checked against the
                    // composer directly: changedInstance compares by identity, changed by
                    // equality, so a callback equal to the previous one keeps the cached lambda.
                    boolean invalid = boxComposer.changedInstance(numbers) | boxComposer.changed(primaryLimit)
                            | boxComposer.changed(secondaryLimit) | boxComposer.changedInstance(selectedPlays)
                            | boxComposer.changed(isDtReveal) | boxComposer.changed(cellSize)
                            | boxComposer.changed(is28) | boxComposer.changed(onBallToggle)
                            | boxComposer.changedInstance(config);
                    // These locals are what the new content lambda captures, fixing the values for
                    // that lambda's lifetime.
                    List itemNumbers = numbers;
                    int itemPrimaryLimit = primaryLimit;
                    int itemSecondaryLimit = secondaryLimit;
                    Map itemSelectedPlays = selectedPlays;
                    boolean itemDtReveal = isDtReveal;
                    boolean item28 = is28;
                    Function4 itemToggle = onBallToggle;
                    PlayConfig itemConfig = config;
                    Object remembered = boxComposer.rememberedValue();
                    // Builds and stores a new content lambda when any input changed or nothing was
                    // stored yet; otherwise the cached one is used.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        float itemCellSize = cellSize;
                        Function1 content = gridScope -> gridContent$ref(itemNumbers, itemPrimaryLimit,
                                itemSecondaryLimit, itemSelectedPlays, itemDtReveal, itemCellSize, item28, itemToggle,
                                itemConfig, (LazyGridScope) gridScope);
                        boxComposer.updateRememberedValue(content);
                        remembered = content;
                    }
                    Function1 content = (Function1) remembered;
                    boxComposer.endReplaceGroup();
                    // Emits the grid with the derived cell count, height and spacing; user
                    // scrolling is passed as false, so the computed height has to hold every row.
                    LazyGridDslKt.LazyVerticalGrid(gridCells, gridModifier, null, null, false, verticalArrangement,
                            horizontalArrangement, null, false, null, content, boxComposer, 100663296, 0, 668);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                // Generic entry used when the box calls its content: unboxes the change flags and
                // delegates to the typed invoke, returning Unit.
                @Override
                public Object invoke(Object scope, Object boxComposer, Object boxChanged) {
                    invoke((BoxWithConstraintsScope) scope, (Composer) boxComposer, ((Number) boxChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, group, 54), group, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Normal exit after the adaptive grid: registers a restart lambda capturing the resolved
        // modifier, type code and all five sizes together with the caller's original flag words.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier modifierArg = actualModifier;
            String typeArg = currentType;
            float sixArg = sixBallSize;
            float sevenArg = sevenBallSize;
            float tenArg = tenBallSize;
            float elevenArg = elevenBallSize;
            float eighteenArg = eighteenBallSize;
            scope.updateScope((restarted, flags) -> drawNumberBallGrid$lambda$45$ref(config, primaryLimit,
                    secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifierArg, typeArg, sixArg, sevenArg,
                    tenArg, elevenArg, eighteenArg, changed, changed1, defaults, (Composer) restarted,
                    (Integer) flags));
            return;
        }
    }

    /**
     * Restart targets: $lambda$39 to $lambda$43 serve the six-, seven-, ten-, eleven- and
     * eighteen-ball branches, $lambda$44 the non-positive count and $lambda$45 the normal exit.
     * Each re-invokes drawNumberBallGrid with the force bit set in changed; changed1 goes through
     * updateChangedFlags without it, since the force bit lives only in the first word.
     */
    private static final Unit drawNumberBallGrid$lambda$39(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        drawNumberBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize, eighteenBallSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Seven-ball branch target; identical forwarding to the others, with the force bit set only in
     * the first flag word.
     */
    private static final Unit drawNumberBallGrid$lambda$40(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        drawNumberBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize, eighteenBallSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Ten-ball branch target, forcing the re-entered call to compose.
     */
    private static final Unit drawNumberBallGrid$lambda$41(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        drawNumberBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize, eighteenBallSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Eleven-ball branch target, forcing the re-entered call to compose.
     */
    private static final Unit drawNumberBallGrid$lambda$42(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        drawNumberBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize, eighteenBallSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Eighteen-ball branch target, forcing the re-entered call to compose.
     */
    private static final Unit drawNumberBallGrid$lambda$43(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        drawNumberBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize, eighteenBallSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Target for the non-positive ball count exit; a later call with a positive count then draws a
     * grid.
     */
    private static final Unit drawNumberBallGrid$lambda$44(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        drawNumberBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize, eighteenBallSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Target for the adaptive-grid exit, re-running with every resolved size and the type code.
     */
    private static final Unit drawNumberBallGrid$lambda$45(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        drawNumberBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize, eighteenBallSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Bridge for the restart lambda registered by drawSixBallGrid's wrong-ball-count exit.
     */
    public static Unit drawSixBallGrid$lambda$54$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawSixBallGrid$lambda$54(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle,
                modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Draws one ball like drawGenericFixedBall, with its own group key and animation label, but
     * every parameter is defaultable through defaults bits 0x1 to 0x20 and useLargeSize (false by
     * default) overrides the size with 42 dp. Mask 0x12493 covers the force bit and six slots;
     * 74898 is 0x12492.
     */
    private static final void drawNumberBallV2(int number, boolean selected, boolean disabled, float size,
            boolean useLargeSize, Function0 onClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(191723203);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changed(number) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(disabled) ? 256 : 128;
        }
        // ballSize copies size on every path; only this local is overridden later, so the restart
        // lambda still passes the caller's size.
        float ballSize;
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
            ballSize = size;
        } else if ((changed & 0xc00) == 0) {
            ballSize = size;
            dirty |= group.changed(size) ? 2048 : 1024;
        } else {
            ballSize = size;
        }
        int largeDefaulted = defaults & 0x10;
        if (largeDefaulted != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(useLargeSize) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(onClick) ? 131072 : 65536;
        }
        if ((0x12493 & dirty) == 74898 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            // A defaulted useLargeSize resolves to false, keeping the given size.
            if (largeDefaulted != 0) {
                useLargeSize = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(191723203, dirty, -1,
                        "com.alraro.main.ui.betting.components.NumberBallV2 (NumberBallGrid.kt:874)");
            }
            // The remembered interaction source is created only on first composition and shared by
            // press tracking and the click handler.
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource flowErrorHandler = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            boolean pressed = numberBallV2$lambda$2(PressInteractionKt.collectIsPressedAsState(flowErrorHandler, group, 6));
            float fullAlpha = 1.0F;
            // Same press feedback as the other balls: 0.95 scale while pressed, a 100 ms
            // FastOutSlowIn tween otherwise back to 1.0.
            State scale = AnimateAsStateKt.animateFloatAsState(pressed ? 0.95F : 1.0F,
                    AnimationSpecKt.tween(100, 0, EasingKt.getFastOutSlowInEasing()), 0.0F, "numberBallScale", null, group, 3120,
                    20);
            Brush brush;
            if (selected) {
                Brush.Companion companion = Brush.Companion;
                List colors = ListAccessors.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.selectedBrushStart()),
                        ComposeCalls.boxColor(BettingTheme.selectedBrushEnd())});
                long start = ComposeCalls.offsetZero();
                long endBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                // Both infinite coordinates are packed into one long, making a gradient that runs
                // diagonally to the far corner.
                brush = ComposeCalls.linearGradient(companion, colors, start,
                        (Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL | endBits << 32),
                        0, 8, null);
            } else {
                // The unselected brush packs the same end point with the shift written first; OR
                // is order-independent, so the value equals the selected branch's.
                brush = ComposeCalls.linearGradient(Brush.Companion, ListAccessors.listOf(new Color[]{
                        ComposeCalls.boxColor(BettingTheme.defaultBrushStart()), ComposeCalls.boxColor(BettingTheme.defaultBrushEnd())}),
                        ComposeCalls.offsetZero(),
                        ((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                        | 0xffffffffL & Float.floatToRawIntBits(Float.POSITIVE_INFINITY)), 0, 8, null);
            }
            long borderColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.defaultTextColor();
            long textColor = selected ? BettingTheme.selectedTextColorAlt() : BettingTheme.defaultTextColorAlt();
            float alpha = disabled ? 0.45F : fullAlpha;
            // With useLargeSize the ball is 42 dp regardless of size; e.g. size 36 dp still draws
            // at 42 dp.
            if (useLargeSize) {
                ballSize = DpKt.getDp(42);
            }
            Modifier modifierCompanion = Modifier.Companion;
            // The outer box and the scaled inner box both use the resolved ballSize.
            Modifier boxModifier = ComposeCalls.size(modifierCompanion, ballSize);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // invalidApplier throws if there is no applier to receive the emitted node.
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Creates the outer node on first composition and reuses it afterwards; the last
            // endNode below closes it.
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // disabled balls get no click handler
            Modifier ballModifier = BackgroundKt.background(ClipKt.clip(ComposeCalls.border(AlphaKt.alpha(
                    ScaleKt.scale(ComposeCalls.size(modifierCompanion, ballSize), numberBallV2$lambda$3(scale)), alpha),
                    DpKt.getDp((float) 0.75), borderColor, RectangleShapeKt.getRectangleShape()),
                    RectangleShapeKt.getRectangleShape()), brush, RectangleShapeKt.getRectangleShape(), 1.0F)
                    .then(!disabled ? ComposeCalls.clickable(modifierCompanion, flowErrorHandler, null, true, null, null, onClick) : modifierCompanion);
            MeasurePolicy innerMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int innerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap innerLocalMap = group.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(group, ballModifier);
            Function0 innerConstructor = nodeCompanion.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(innerConstructor);
            } else {
                group.useNode();
            }
            Composer innerUpdater = group;
            ComposeCalls.set(innerUpdater, innerMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(innerUpdater, innerLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(innerUpdater, innerKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(innerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(innerUpdater, innerMaterialized, nodeCompanion.getSetModifier());
            // The number is shown in decimal with the selection-dependent text colour and the
            // default style.
            ComposeCalls.text(String.valueOf(number), null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyle.Companion.getDefault(), group, 0, 12582912, 131066);
            // Closes the inner node, then the outer one.
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved useLargeSize and the original size, so the
            // override is recomputed on restart.
            boolean finalLarge = useLargeSize;
            scope.updateScope((restarted, flags) -> numberBallV2$lambda$7$ref(number, selected, disabled, size,
                    finalLarge, onClick, changed, defaults, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Unboxes the pressed state; reading it subscribes the ball to press changes.
     */
    private static final boolean numberBallV2$lambda$2(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Reads the animated scale, recomposing the ball on each animation frame.
     */
    private static final float numberBallV2$lambda$3(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Restart target: re-invokes drawNumberBallV2 with the force bit added and the original
     * defaults word.
     */
    private static final Unit numberBallV2$lambda$7(int number, boolean selected, boolean disabled, float size,
            boolean useLargeSize, Function0 onClick, int changed, int defaults, Composer composer, int flags) {
        drawNumberBallV2(number, selected, disabled, size, useLargeSize, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays the numbers start..start+6 out as a single 7-column row when config reports exactly 7
     * balls, otherwise emits nothing. Same parameter order, change slots and default bits as the
     * other fixed grids; a defaulted ballSize is 36 dp, while drawNumberBallGrid passes 48 dp by
     * default.
     */
    public static final void drawSevenBallGrid(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        Composer group = composer.startRestartGroup(50816453);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(primaryLimit) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(secondaryLimit) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isDtReveal) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(onBallToggle) ? 131072 : 65536;
        }
        int modifierDefaulted = defaults & 0x40;
        Modifier actualModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty |= group.changed(modifier) ? 1048576 : 524288;
            }
        }
        int sizeDefaulted = defaults & 0x80;
        if (sizeDefaulted != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= group.changed(ballSize) ? 8388608 : 4194304;
        }
        // Skips when the force bit is clear, all eight slots are same or static, and the composer
        // allows it.
        if ((dirty & 0x492493) == 4793490 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefaulted != 0) {
                actualModifier = Modifier.Companion;
            }
            if (sizeDefaulted != 0) {
                ballSize = DpKt.getDp(36);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(50816453, dirty, -1,
                        "com.alraro.main.ui.betting.components.SevenBallGrid (NumberBallGrid.kt:434)");
            }
            // Renders only for exactly 7 balls; otherwise closes tracing and the group and returns
            // with a restart lambda registered.
            if (config.getBallCount() != 7) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    Modifier finalModifier = actualModifier;
                    float finalSize = ballSize;
                    scope.updateScope((restarted, flags) -> drawSevenBallGrid$lambda$47$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                            defaults, (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            float finalSize = ballSize;
            int start = MathUtils.clamp(config.getStartNumber(), 0, 105);
            // start..start+6 inclusive gives 7 numbers, e.g. 10..16 for a start of 10.
            List numbers = ListAccessors.toList(new IntRange(start, start + 6));
            float spacing = DpKt.getDp(8);
            // Seven columns hold all seven numbers in one row.
            GridCells.Fixed columns = new GridCells.Fixed(7);
            // With one row, the grid height is just the ball size, e.g. 48 dp when
            // drawNumberBallGrid's default is used; the 8 dp vertical spacing never applies.
            Modifier gridModifier = ComposeCalls.height(SizeKt.fillMaxWidth(actualModifier, 1.0F), finalSize);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontalArrangement = ComposeCalls.spacedBy(spacing);
            Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(spacing);
            group.startReplaceGroup(-1224400529);
            // Rebuilds the cached content lambda when numbers, selectedPlays or config are new
            // instances, or the dirty slots mark the limits, reveal flag, size or callback as
            // different.
            boolean invalid = group.changedInstance(numbers) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256
                    | group.changedInstance(selectedPlays) | (0xe000 & dirty) == 16384
                    | (0x1c00000 & dirty) == 8388608 | (dirty & 0x70000) == 131072 | group.changedInstance(config);
            Object remembered = group.rememberedValue();
            if (!invalid && remembered != Composer.Companion.getEmpty()) {
                ballSize = finalSize;
            } else {
                Function1 content = gridScope -> drawSevenBallGrid$lambda$49$lambda$48$ref(numbers, primaryLimit,
                        secondaryLimit, selectedPlays, isDtReveal, finalSize, onBallToggle, config,
                        (LazyGridScope) gridScope);
                ballSize = finalSize;
                group.updateRememberedValue(content);
                remembered = content;
            }
            Function1 content = (Function1) remembered;
            group.endReplaceGroup();
            // Emits the single-row, non-scrolling grid with the remembered content.
            LazyGridDslKt.LazyVerticalGrid(columns, gridModifier, null, null, false, verticalArrangement,
                    horizontalArrangement, null, false, null, content, group, 102432768, 0, 668);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            float finalSize = ballSize;
            scope.updateScope((restarted, flags) -> drawSevenBallGrid$lambda$52$ref(config, primaryLimit,
                    secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                    defaults, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Restart target for the wrong-count exit of drawSevenBallGrid, forcing the re-entered call to
     * compose.
     */
    private static final Unit drawSevenBallGrid$lambda$47(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawSevenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Content for the 7-ball grid: one item per number with SevenGridItemKey and
     * SevenGridItemContentType, drawn by GridCellRenderer, the same item body the ten-ball grid
     * uses.
     */
    private static final Unit drawSevenBallGrid$lambda$49$lambda$48(List numbers, int primaryLimit,
            int secondaryLimit, Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle,
            PlayConfig config, LazyGridScope $this$LazyVerticalGrid) {
        Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
        Function1 key = item -> sevenBallKey$ref((Integer) item);
        SevenGridNoContentType contentType = SevenGridNoContentType.INSTANCE;
        $this$LazyVerticalGrid.items(numbers.size(), new SevenGridItemKey(key, numbers), null,
                new SevenGridItemContentType(contentType, numbers),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new GridCellRenderer(numbers,
                        primaryLimit, secondaryLimit, selectedPlays, isDtReveal, ballSize, onBallToggle, config)));
        return Unit.INSTANCE;
    }

    /**
     * Key for a 7-ball item: the number itself, unique across the consecutive range.
     */
    private static final Object sevenBallKey(int number) {
        return number;
    }

    /**
     * Restart target for the normal exit of drawSevenBallGrid.
     */
    private static final Unit drawSevenBallGrid$lambda$52(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawSevenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays the numbers start..start+5 out as a single 6-column row when config reports exactly 6
     * balls, otherwise emits nothing. A defaulted ballSize is 36 dp; drawNumberBallGrid passes 48
     * dp by default.
     */
    public static final void drawSixBallGrid(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        Composer group = composer.startRestartGroup(209298128);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(primaryLimit) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(secondaryLimit) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isDtReveal) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(onBallToggle) ? 131072 : 65536;
        }
        int modifierDefaulted = defaults & 0x40;
        Modifier actualModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty |= group.changed(modifier) ? 1048576 : 524288;
            }
        }
        int sizeDefaulted = defaults & 0x80;
        if (sizeDefaulted != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= group.changed(ballSize) ? 8388608 : 4194304;
        }
        // Skips when the force bit is clear, all eight slots are same or static, and the composer
        // allows it.
        if ((dirty & 0x492493) == 4793490 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefaulted != 0) {
                actualModifier = Modifier.Companion;
            }
            if (sizeDefaulted != 0) {
                ballSize = DpKt.getDp(36);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(209298128, dirty, -1, "com.alraro.main.ui.betting.components.SixBallGrid (NumberBallGrid.kt:375)");
            }
            // Renders only for exactly 6 balls; any other count returns after closing tracing and
            // the group.
            if (config.getBallCount() != 6) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    Modifier finalModifier = actualModifier;
                    float finalSize = ballSize;
                    scope.updateScope((restarted, flags) -> drawSixBallGrid$lambda$54$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                            defaults, (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            float finalSize = ballSize;
            int start = MathUtils.clamp(config.getStartNumber(), 0, 105);
            // start..start+5 inclusive gives 6 numbers, e.g. 1..6.
            List numbers = ListAccessors.toList(new IntRange(start, start + 5));
            float spacing = DpKt.getDp(8);
            // Six columns fit all six numbers in one row.
            GridCells.Fixed columns = new GridCells.Fixed(6);
            // One row, so the height equals the ball size, 48 dp with drawNumberBallGrid's
            // default.
            Modifier gridModifier = ComposeCalls.height(SizeKt.fillMaxWidth(actualModifier, 1.0F), finalSize);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontalArrangement = ComposeCalls.spacedBy(spacing);
            Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(spacing);
            group.startReplaceGroup(-1224400529);
            // Rebuilds the cached content lambda when any captured value is a new instance or
            // marked different in dirty.
            boolean invalid = group.changedInstance(numbers) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256
                    | group.changedInstance(selectedPlays) | (0xe000 & dirty) == 16384
                    | (0x1c00000 & dirty) == 8388608 | (dirty & 0x70000) == 131072 | group.changedInstance(config);
            Object remembered = group.rememberedValue();
            if (!invalid && remembered != Composer.Companion.getEmpty()) {
                ballSize = finalSize;
            } else {
                Function1 content = gridScope -> drawSixBallGrid$lambda$56$lambda$55$ref(numbers, primaryLimit,
                        secondaryLimit, selectedPlays, isDtReveal, finalSize, onBallToggle, config,
                        (LazyGridScope) gridScope);
                ballSize = finalSize;
                group.updateRememberedValue(content);
                remembered = content;
            }
            Function1 content = (Function1) remembered;
            group.endReplaceGroup();
            LazyGridDslKt.LazyVerticalGrid(columns, gridModifier, null, null, false, verticalArrangement,
                    horizontalArrangement, null, false, null, content, group, 102432768, 0, 668);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            float finalSize = ballSize;
            scope.updateScope((restarted, flags) -> drawSixBallGrid$lambda$59$ref(config, primaryLimit,
                    secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                    defaults, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Restart target for the wrong-count exit of drawSixBallGrid.
     */
    private static final Unit drawSixBallGrid$lambda$54(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawSixBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Content for the 6-ball grid: one item per number with SixGridItemKey and
     * SixGridItemContentType, drawn by SixGridItemContent.
     */
    private static final Unit drawSixBallGrid$lambda$56$lambda$55(List numbers, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle, PlayConfig config,
            LazyGridScope $this$LazyVerticalGrid) {
        Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
        Function1 key = item -> sixBallKey$ref((Integer) item);
        SixGridNoContentType contentType = SixGridNoContentType.INSTANCE;
        $this$LazyVerticalGrid.items(numbers.size(), new SixGridItemKey(key, numbers), null,
                new SixGridItemContentType(contentType, numbers),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new SixGridItemContent(numbers,
                        primaryLimit, secondaryLimit, selectedPlays, isDtReveal, ballSize, onBallToggle, config)));
        return Unit.INSTANCE;
    }

    /**
     * Key for a 6-ball item: the number itself, unique across the range.
     */
    private static final Object sixBallKey(int number) {
        return number;
    }

    /**
     * Restart target for the normal exit of drawSixBallGrid.
     */
    private static final Unit drawSixBallGrid$lambda$59(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawSixBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws one ball exactly like drawGenericFixedBall, with its own group key and the
     * "tenBallScale" animation label; five slots in changed and no defaults.
     */
    private static final void drawTenBall(int number, boolean selected, boolean disabled, float size,
            Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(1681173963);
        if ((changed & 6) == 0) {
            dirty = (group.changed(number) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changed(disabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changed(size) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.changedInstance(onClick) ? 16384 : 8192;
        }
        // Mask 0x2493 checks the force bit and the low bit of all five slots; 9362 is 0x2492, so
        // any different argument or a forced call recomposes.
        if ((dirty & 0x2493) == 9362 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1681173963, dirty, -1, "com.alraro.main.ui.betting.components.TenBall (NumberBallGrid.kt:291)");
            }
            // The interaction source is remembered once per ball, so press state and the clickable
            // stay linked across recompositions.
            group.startReplaceGroup(1849434622);
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                group.updateRememberedValue(remembered);
            }
            MutableInteractionSource flowErrorHandler = (MutableInteractionSource) remembered;
            group.endReplaceGroup();
            boolean pressed = drawTenBall$lambda$2(PressInteractionKt.collectIsPressedAsState(flowErrorHandler, group, 6));
            float fullAlpha = 1.0F;
            // Pressed balls animate to 0.95 scale over 100 ms, released ones back to 1.0.
            State scale = AnimateAsStateKt.animateFloatAsState(pressed ? 0.95F : 1.0F,
                    AnimationSpecKt.tween(100, 0, EasingKt.getFastOutSlowInEasing()), 0.0F, "tenBallScale", null, group, 3120, 20);
            Brush brush;
            if (selected) {
                Brush.Companion companion = Brush.Companion;
                List colors = ListAccessors.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.selectedBrushStart()),
                        ComposeCalls.boxColor(BettingTheme.selectedBrushEnd())});
                long start = ComposeCalls.offsetZero();
                long endBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                // The packed end point is infinite on both axes, giving a diagonal gradient to the
                // far corner.
                brush = ComposeCalls.linearGradient(companion, colors, start,
                        (0xffffffffL & Float.floatToRawIntBits(Float.POSITIVE_INFINITY) | endBits << 32),
                        0, 8, null);
            } else {
                Brush.Companion companion = Brush.Companion;
                List colors = ListAccessors.listOf(new Color[]{ComposeCalls.boxColor(BettingTheme.defaultBrushStart()),
                        ComposeCalls.boxColor(BettingTheme.defaultBrushEnd())});
                long start = ComposeCalls.offsetZero();
                long endBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                brush = ComposeCalls.linearGradient(companion, colors, start,
                        (0xffffffffL & Float.floatToRawIntBits(Float.POSITIVE_INFINITY) | endBits << 32),
                        0, 8, null);
            }
            long borderColor = selected ? BettingTheme.selectedTextColor() : BettingTheme.defaultTextColor();
            long textColor = selected ? BettingTheme.selectedTextColorAlt() : BettingTheme.defaultTextColorAlt();
            // Disabled balls are dimmed to 0.45 alpha and lose the click handler below.
            float alpha = disabled ? 0.45F : fullAlpha;
            Modifier modifierCompanion = Modifier.Companion;
            Modifier boxModifier = ComposeCalls.size(modifierCompanion, size);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // invalidApplier throws when no applier is available for the emitted node.
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Creates the outer node on first composition, reuses it later; balanced by the last
            // endNode.
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(constructor);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // disabled balls get no click handler
            Modifier ballModifier = BackgroundKt.background(ClipKt.clip(ComposeCalls.border(AlphaKt.alpha(
                    ScaleKt.scale(ComposeCalls.size(modifierCompanion, size), drawTenBall$lambda$3(scale)), alpha),
                    DpKt.getDp((float) 0.75), borderColor, RectangleShapeKt.getRectangleShape()),
                    RectangleShapeKt.getRectangleShape()), brush, RectangleShapeKt.getRectangleShape(), 1.0F)
                    .then(!disabled ? ComposeCalls.clickable(modifierCompanion, flowErrorHandler, null, true, null, null, onClick) : modifierCompanion);
            MeasurePolicy innerMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int innerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap innerLocalMap = group.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(group, ballModifier);
            Function0 innerConstructor = nodeCompanion.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(innerConstructor);
            } else {
                group.useNode();
            }
            Composer innerUpdater = group;
            ComposeCalls.set(innerUpdater, innerMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeCalls.set(innerUpdater, innerLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeCalls.set(innerUpdater, innerKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeCalls.init(innerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(innerUpdater, innerMaterialized, nodeCompanion.getSetModifier());
            // Labels the ball with the decimal number in the chosen text colour.
            ComposeCalls.text(String.valueOf(number), null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyle.Companion.getDefault(), group, 0, 12582912, 131066);
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart lambda that re-runs the ball with the force bit set.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restarted, flags) -> drawTenBall$lambda$61$ref(number, selected, disabled, size,
                    onClick, changed, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Lays the numbers start..start+9 out as a 5-column, two-row grid when config reports exactly
     * 10 balls, otherwise emits nothing. Same parameter order, change slots and default bits as
     * the other fixed grids, but a defaulted ballSize is 54 dp; drawNumberBallGrid passes 52 dp by
     * default.
     */
    public static final void drawTenBallGrid(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        Composer group = composer.startRestartGroup(-939899083);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(config) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(primaryLimit) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(secondaryLimit) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= group.changedInstance(selectedPlays) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isDtReveal) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(onBallToggle) ? 131072 : 65536;
        }
        int modifierDefaulted = defaults & 0x40;
        Modifier actualModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty |= group.changed(modifier) ? 1048576 : 524288;
            }
        }
        int sizeDefaulted = defaults & 0x80;
        if (sizeDefaulted != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= group.changed(ballSize) ? 8388608 : 4194304;
        }
        // Skips when the force bit is clear, all eight slots are same or static, and the composer
        // allows it.
        if ((dirty & 0x492493) == 4793490 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefaulted != 0) {
                actualModifier = Modifier.Companion;
            }
            if (sizeDefaulted != 0) {
                // The ten-ball grid's own default is 54 dp, larger than the 36 dp the other fixed
                // grids use.
                ballSize = DpKt.getDp(54);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-939899083, dirty, -1,
                        "com.alraro.main.ui.betting.components.TenBallGrid (NumberBallGrid.kt:239)");
            }
            // Renders only for exactly 10 balls; otherwise returns after closing tracing and the
            // group.
            if (config.getBallCount() != 10) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    Modifier finalModifier = actualModifier;
                    float finalSize = ballSize;
                    scope.updateScope((restarted, flags) -> drawTenBallGrid$lambda$63$ref(config, primaryLimit,
                            secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                            defaults, (Composer) restarted, (Integer) flags));
                    return;
                }
                return;
            }
            float finalSize = ballSize;
            int start = MathUtils.clamp(config.getStartNumber(), 0, 105);
            // start..start+9 inclusive gives 10 numbers, e.g. 1..10.
            List numbers = ListAccessors.toList(new IntRange(start, start + 9));
            float spacing = DpKt.getDp(8);
            // two rows of balls plus the gap between them
            float gridHeight = DpKt.getDp(2 * finalSize + 1 * spacing);
            // Five columns split the ten numbers into two rows of five.
            GridCells.Fixed columns = new GridCells.Fixed(5);
            Modifier gridModifier = ComposeCalls.height(SizeKt.fillMaxWidth(actualModifier, 1.0F), gridHeight);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontalArrangement = ComposeCalls.spacedBy(spacing);
            Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(spacing);
            group.startReplaceGroup(-1224400529);
            // Rebuilds the cached content lambda when any captured value is a new instance or
            // marked different in dirty.
            boolean invalid = group.changedInstance(numbers) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256
                    | group.changedInstance(selectedPlays) | (0xe000 & dirty) == 16384
                    | (0x1c00000 & dirty) == 8388608 | (dirty & 0x70000) == 131072 | group.changedInstance(config);
            Object remembered = group.rememberedValue();
            if (!invalid && remembered != Composer.Companion.getEmpty()) {
                ballSize = finalSize;
            } else {
                Function1 content = gridScope -> drawTenBallGrid$lambda$65$lambda$64$ref(numbers, primaryLimit,
                        secondaryLimit, selectedPlays, isDtReveal, finalSize, onBallToggle, config,
                        (LazyGridScope) gridScope);
                ballSize = finalSize;
                group.updateRememberedValue(content);
                remembered = content;
            }
            Function1 content = (Function1) remembered;
            group.endReplaceGroup();
            // Emits the two-row, non-scrolling grid with the remembered content.
            LazyGridDslKt.LazyVerticalGrid(columns, gridModifier, null, null, false, verticalArrangement,
                    horizontalArrangement, null, false, null, content, group, 102432768, 0, 668);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            float finalSize = ballSize;
            scope.updateScope((restarted, flags) -> drawTenBallGrid$lambda$68$ref(config, primaryLimit,
                    secondaryLimit, selectedPlays, isDtReveal, onBallToggle, finalModifier, finalSize, changed,
                    defaults, (Composer) restarted, (Integer) flags));
        }
    }

    /**
     * Content for the 10-ball grid: one item per number with TenGridItemKey and
     * TenGridItemContentType, drawn by GridCellRenderer.
     */
    private static final Unit drawTenBallGrid$lambda$65$lambda$64(List numbers, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle, PlayConfig config,
            LazyGridScope $this$LazyVerticalGrid) {
        Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
        Function1 key = item -> tenBallKey$ref((Integer) item);
        TenGridNoContentType contentType = TenGridNoContentType.INSTANCE;
        $this$LazyVerticalGrid.items(numbers.size(), new TenGridItemKey(key, numbers), null,
                new TenGridItemContentType(contentType, numbers),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new GridCellRenderer(numbers,
                        primaryLimit, secondaryLimit, selectedPlays, isDtReveal, ballSize, onBallToggle, config)));
        return Unit.INSTANCE;
    }

    /**
     * Key for a 10-ball item: the number itself, unique across the range.
     */
    private static final Object tenBallKey(int number) {
        return number;
    }

    /**
     * Restart target for the normal exit of drawTenBallGrid.
     */
    private static final Unit drawTenBallGrid$lambda$68(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawTenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the wrong-count exit of drawTenBallGrid.
     */
    private static final Unit drawTenBallGrid$lambda$63(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        drawTenBallGrid(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal, onBallToggle, modifier,
                ballSize, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the pressed state, subscribing the ball to press changes.
     */
    private static final boolean drawTenBall$lambda$2(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Reads the animated scale for the current frame.
     */
    private static final float drawTenBall$lambda$3(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Restart target for drawTenBall, forcing the re-entered call to compose.
     */
    private static final Unit drawTenBall$lambda$61(int number, boolean selected, boolean disabled, float size,
            Function0 onClick, int changed, Composer composer, int flags) {
        drawTenBall(number, selected, disabled, size, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the generic ball; passes the caller's change word through untouched, so the
     * caller's slot knowledge drives the skip test.
     */
    public static final void genericFixedBall(int number, boolean selected, boolean disabled, float size,
            Function0 onClick, Composer composer, int changed) {
        drawGenericFixedBall(number, selected, disabled, size, onClick, composer, changed);
    }

    /**
     * Public entry for the V2 ball, passing both the change word and the defaults word through
     * unchanged.
     */
    public static final void numberBallV2(int number, boolean selected, boolean disabled, float size,
            boolean useLargeSize, Function0 onClick, Composer composer, int changed, int defaults) {
        drawNumberBallV2(number, selected, disabled, size, useLargeSize, onClick, composer, changed, defaults);
    }

    /**
     * Public entry for the ten ball, forwarding every argument and the change word as given.
     */
    public static final void tenBall(int number, boolean selected, boolean disabled, float size, Function0 onClick,
            Composer composer, int changed) {
        drawTenBall(number, selected, disabled, size, onClick, composer, changed);
    }

    /**
     * Bridge for the restart lambda of drawGenericFixedBall.
     */
    public static Unit drawGenericFixedBall$lambda$6$ref(int number, boolean selected, boolean disabled, float size,
            Function0 onClick, int changed, Composer composer, int flags) {
        return drawGenericFixedBall$lambda$6(number, selected, disabled, size, onClick, changed, composer, flags);
    }

    /**
     * Bridge for the normal-exit restart lambda of drawElevenBallGrid.
     */
    public static Unit drawElevenBallGrid$lambda$37$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawElevenBallGrid$lambda$37(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge for the eleven-ball branch restart lambda of drawNumberBallGrid.
     */
    public static Unit drawNumberBallGrid$lambda$42$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        return drawNumberBallGrid$lambda$42(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize,
                eighteenBallSize, changed, changed1, defaults, composer, flags);
    }

    /**
     * Bridge for the wrong-count restart lambda of drawTenBallGrid.
     */
    public static Unit drawTenBallGrid$lambda$63$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawTenBallGrid$lambda$63(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge for the eighteen-ball branch restart lambda of drawNumberBallGrid.
     */
    public static Unit drawNumberBallGrid$lambda$43$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        return drawNumberBallGrid$lambda$43(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize,
                eighteenBallSize, changed, changed1, defaults, composer, flags);
    }

    /**
     * Bridge for the six-ball branch restart lambda of drawNumberBallGrid.
     */
    public static Unit drawNumberBallGrid$lambda$39$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        return drawNumberBallGrid$lambda$39(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize,
                eighteenBallSize, changed, changed1, defaults, composer, flags);
    }

    /**
     * Bridge for the ten-ball branch restart lambda of drawNumberBallGrid.
     */
    public static Unit drawNumberBallGrid$lambda$41$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        return drawNumberBallGrid$lambda$41(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize,
                eighteenBallSize, changed, changed1, defaults, composer, flags);
    }

    /**
     * Bridge for the restart lambda of drawTenBall.
     */
    public static Unit drawTenBall$lambda$61$ref(int number, boolean selected, boolean disabled, float size,
            Function0 onClick, int changed, Composer composer, int flags) {
        return drawTenBall$lambda$61(number, selected, disabled, size, onClick, changed, composer, flags);
    }

    /**
     * Bridge the remembered content lambda of drawTenBallGrid calls to declare its items.
     */
    public static Unit drawTenBallGrid$lambda$65$lambda$64$ref(List numbers, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle, PlayConfig config,
            LazyGridScope gridScope) {
        return drawTenBallGrid$lambda$65$lambda$64(numbers, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                ballSize, onBallToggle, config, gridScope);
    }

    /**
     * Bridge for the wrong-count restart lambda of drawElevenBallGrid.
     */
    public static Unit drawElevenBallGrid$lambda$36$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawElevenBallGrid$lambda$36(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge for the 18-ball key function; returns the number as the key.
     */
    public static Object eighteenBallKey$ref(int number) {
        return eighteenBallKey(number);
    }

    /**
     * Bridge for the 6-ball key function.
     */
    public static Object sixBallKey$ref(int number) {
        return sixBallKey(number);
    }

    /**
     * Bridge for the wrong-count restart lambda of drawEighteenBallGrid.
     */
    public static Unit drawEighteenBallGrid$lambda$32$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawEighteenBallGrid$lambda$32(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge for the normal-exit restart lambda of drawEighteenBallGrid.
     */
    public static Unit drawEighteenBallGrid$lambda$33$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawEighteenBallGrid$lambda$33(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge the remembered content lambda of drawElevenBallGrid calls to declare its items.
     */
    public static Unit drawElevenBallGrid$lambda$35$lambda$34$ref(List numbers, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle, PlayConfig config,
            LazyGridScope gridScope) {
        return drawElevenBallGrid$lambda$35$lambda$34(numbers, primaryLimit, secondaryLimit, selectedPlays,
                isDtReveal, ballSize, onBallToggle, config, gridScope);
    }

    /**
     * Bridge for the restart lambda of drawNumberBallV2, carrying both flag words.
     */
    public static Unit numberBallV2$lambda$7$ref(int number, boolean selected, boolean disabled, float size,
            boolean useLargeSize, Function0 onClick, int changed, int defaults, Composer composer, int flags) {
        return numberBallV2$lambda$7(number, selected, disabled, size, useLargeSize, onClick, changed, defaults,
                composer, flags);
    }

    /**
     * Bridge for the 10-ball key function.
     */
    public static Object tenBallKey$ref(int number) {
        return tenBallKey(number);
    }

    /**
     * Bridge for the 7-ball key function.
     */
    public static Object sevenBallKey$ref(int number) {
        return sevenBallKey(number);
    }

    /**
     * Bridge for the restart lambda at the adaptive-grid exit of drawNumberBallGrid.
     */
    public static Unit drawNumberBallGrid$lambda$45$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        return drawNumberBallGrid$lambda$45(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize,
                eighteenBallSize, changed, changed1, defaults, composer, flags);
    }

    /**
     * Bridge for the restart lambda at the non-positive-count exit of drawNumberBallGrid.
     */
    public static Unit drawNumberBallGrid$lambda$44$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, String typeCode,
            float sixBallSize, float sevenBallSize, float tenBallSize, float elevenBallSize, float eighteenBallSize,
            int changed, int changed1, int defaults, Composer composer, int flags) {
        return drawNumberBallGrid$lambda$44(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, typeCode, sixBallSize, sevenBallSize, tenBallSize, elevenBallSize,
                eighteenBallSize, changed, changed1, defaults, composer, flags);
    }

    /**
     * Bridge the remembered content lambda of drawEighteenBallGrid calls to declare its items.
     */
    public static Unit drawEighteenBallGrid$lambda$26$lambda$25$ref(List numbers, int primaryLimit,
            int secondaryLimit, Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle,
            PlayConfig config, LazyGridScope gridScope) {
        return drawEighteenBallGrid$lambda$26$lambda$25(numbers, primaryLimit, secondaryLimit, selectedPlays,
                isDtReveal, ballSize, onBallToggle, config, gridScope);
    }

    /**
     * Bridge for the wrong-count restart lambda of drawSevenBallGrid.
     */
    public static Unit drawSevenBallGrid$lambda$47$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawSevenBallGrid$lambda$47(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }

    /**
     * Bridge the remembered content lambda of drawSixBallGrid calls to declare its items.
     */
    public static Unit drawSixBallGrid$lambda$56$lambda$55$ref(List numbers, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, float ballSize, Function4 onBallToggle, PlayConfig config,
            LazyGridScope gridScope) {
        return drawSixBallGrid$lambda$56$lambda$55(numbers, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                ballSize, onBallToggle, config, gridScope);
    }

    /**
     * Bridge for the 11-ball key function.
     */
    public static Object elevenBallKey$ref(int number) {
        return elevenBallKey(number);
    }

    /**
     * Bridge for the normal-exit restart lambda of drawTenBallGrid.
     */
    public static Unit drawTenBallGrid$lambda$68$ref(PlayConfig config, int primaryLimit, int secondaryLimit,
            Map selectedPlays, boolean isDtReveal, Function4 onBallToggle, Modifier modifier, float ballSize,
            int changed, int defaults, Composer composer, int flags) {
        return drawTenBallGrid$lambda$68(config, primaryLimit, secondaryLimit, selectedPlays, isDtReveal,
                onBallToggle, modifier, ballSize, changed, defaults, composer, flags);
    }
}
