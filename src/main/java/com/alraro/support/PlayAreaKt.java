/*
 * Draws a betting play area as one full-width Column, using the Jetpack Compose calling convention
 * with the $changed, $changed1 and $default bit masks. It first records which arguments changed
 * and may skip the whole body. Otherwise it resolves defaults, returns with nothing drawn when
 * configs is empty, and remembers the selected play's index parsed from the selectedPlays keys.
 * Inside the Column it draws an option grid picked by gameType, then a number ball grid when the
 * selected PlayConfig has balls, then the amount section. Each exit registers a restart lambda so
 * Compose can rerun the call with the same arguments.
 */
package com.alraro.support;

import com.alraro.main.bean.PlayConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

public abstract class PlayAreaKt {

    /**
     * Each argument owns a slot in $changed (the first ten) or in $changed1 (detail and modifier).
     * Bit i of $default marks argument i as defaulted, for example 0x100 for gameType and 0x800
     * for modifier.
     */
    public static final void playArea(List configs, int index, Map selectedPlays, int amount, boolean enabled,
            Function2 onOptionToggle, Function4 onBallToggle, Function1 onAmountSelected, String gameType, String location,
            String detail, Modifier modifier, Composer $composer, int $changed, int $changed1, int $default) {
        // $dirty starts from the caller's flags and gains one slot value per argument below.
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(configs, "configs");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(onOptionToggle, "onOptionToggle");
        Intrinsics.checkNotNullParameter(onBallToggle, "onBallToggle");
        Intrinsics.checkNotNullParameter(onAmountSelected, "onAmountSelected");
        // The key identifies this restart group, and every path below ends it with
        // endRestartGroup.
        Composer composer = $composer.startRestartGroup(1063660187);
        // A defaulted slot gets both bits set, here 6, so it counts as unchanged. A slot the
        // caller left at zero is compared by the composer, which sets the upper bit for changed
        // and the lower bit for same, for example 32 or 16 for index.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | (composer.changedInstance(configs) ? 4 : 2);
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(index) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(selectedPlays) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= composer.changed(amount) ? 2048 : 1024;
        }
        if (($default & 0x10) != 0) {
            $dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            $dirty |= composer.changed(enabled) ? 16384 : 8192;
        }
        if (($default & 0x20) != 0) {
            $dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            $dirty |= composer.changedInstance(onOptionToggle) ? 131072 : 65536;
        }
        if (($default & 0x40) != 0) {
            $dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            $dirty |= composer.changedInstance(onBallToggle) ? 1048576 : 524288;
        }
        if (($default & 0x80) != 0) {
            $dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            $dirty |= composer.changedInstance(onAmountSelected) ? 8388608 : 4194304;
        }
        int gameTypeDefault = $default & 0x100;
        String gameTypeValue = gameType;
        if (gameTypeDefault != 0) {
            $dirty |= 0x6000000;
        } else if (($changed & 0x6000000) == 0) {
            $dirty |= composer.changed(gameType) ? 67108864 : 33554432;
        }
        int locationDefault = $default & 0x200;
        String locationValue = location;
        if (locationDefault != 0) {
            $dirty |= 0x30000000;
        } else if (($changed & 0x30000000) == 0) {
            $dirty |= composer.changed(location) ? 536870912 : 268435456;
        }
        int detailDefault = $default & 0x400;
        // $dirty1 repeats the same scheme for detail and modifier, whose slots sit at the bottom
        // of $changed1.
        int $dirty1;
        if (detailDefault != 0) {
            $dirty1 = $changed1 | 6;
        } else if (($changed1 & 6) == 0) {
            $dirty1 = $changed1 | (composer.changed(detail) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        int modifierDefault = $default & 0x800;
        if (modifierDefault != 0) {
            $dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            $dirty1 |= composer.changed(modifier) ? 32 : 16;
        }
        String detailValue;
        Modifier modifierValue;
        // Skip when no argument changed and the group may be skipped
        if (($dirty & 0x12492493) == 306783378 && ($dirty1 & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // On a skip the raw detail and modifier are kept for the restart lambda, without
            // applying defaults.
            detailValue = detail;
            modifierValue = modifier;
        } else {
            // Defaults apply only on this path: an empty string for gameType, location and detail,
            // and Modifier.Companion for modifier.
            if (gameTypeDefault != 0) {
                gameTypeValue = "";
            }
            if (locationDefault != 0) {
                locationValue = "";
            }
            if (detailDefault != 0) {
                detailValue = "";
            } else {
                detailValue = detail;
            }
            if (modifierDefault != 0) {
                modifierValue = Modifier.Companion;
            } else {
                modifierValue = modifier;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1063660187, $dirty, $dirty1, "com.alraro.main.ui.betting.components.PlayArea (PlayArea.kt:83)");
            }
            // An empty configs list ends the group before any node is emitted, so nothing is
            // drawn, but it still registers a restart lambda.
            if (configs.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    // Copies into final locals because the lambda may only capture effectively
                    // final variables.
                    String finalGameType = gameTypeValue;
                    String finalLocation = locationValue;
                    String finalDetail = detailValue;
                    Modifier finalModifier = modifierValue;
                    scope.updateScope((composerArg, changedArg) -> playAreaDefaultsFirst(configs, index, selectedPlays, amount,
                            enabled, onOptionToggle, onBallToggle, onAmountSelected, finalGameType, finalLocation,
                            finalDetail, finalModifier, $changed, $changed1, $default, (Composer) composerArg,
                            (Integer) changedArg));
                    return;
                }
                return;
            }
            // Remembered index of the selected play, parsed from keys like "play_<index>_<playIndex>"
            composer.startReplaceGroup(-1633490746);
            boolean playsChanged = composer.changed(selectedPlays);
            int indexDirty = $dirty & 0x70;
            // == binds tighter than |, so this is playsChanged or index marked as changed (slot
            // value 32).
            boolean invalid = playsChanged | indexDirty == 32;
            Object remembered = composer.rememberedValue();
            // The parse reruns only when the inputs changed or the slot is still empty; otherwise
            // the earlier Integer or null is reused.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                Iterator iterator = selectedPlays.keySet().iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (!Zx1.Q((String) next, "play_" + index + "_", false, 2, null));
                String key = (String) next;
                List parts;
                String idStr;
                // If the key, the parts from Zx1.bm or their element at position 2 is null, null
                // is remembered, which later leaves config null.
                if (key != null && (parts = Zx1.bm(key, new String[]{"_"}, false, 0, 6, null)) != null
                        && (idStr = (String) Ns.at(parts, 2)) != null) {
                    remembered = Zx1.u(idStr);
                } else {
                    remembered = null;
                }
                composer.updateRememberedValue(remembered);
            }
            // remembered is an Integer or null here, whichever branch produced it.
            Integer selectedPlayId = (Integer) remembered;
            composer.endReplaceGroup();
            PlayConfig config;
            if (selectedPlayId != null) {
                config = (PlayConfig) Ns.at(configs, selectedPlayId.intValue());
            } else {
                config = null;
            }
            // Only one grid branch runs. "nn" and "niuniu" share a grid, and any other gameType,
            // including the empty default, uses the plain optionGrid.
            boolean zjh = Intrinsics.areEqual(gameTypeValue, "zjh");
            boolean nn = Intrinsics.areEqual(gameTypeValue, "nn") || Intrinsics.areEqual(gameTypeValue, "niuniu");
            boolean yxx = Intrinsics.areEqual(gameTypeValue, "yxx");
            boolean bjl = Intrinsics.areEqual(gameTypeValue, "bjl");
            Modifier columnModifier = SizeKt.fillMaxWidth(modifierValue, 1.0F);
            // The Column's layout is built inline, with a start-aligned measure policy and a
            // filled-width modifier derived from the caller's modifier.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(V1.a.j(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a new layout node is created; on recomposition the existing node is
            // reused. In both cases the calls below push the measure policy, locals, key hash and
            // modifier into it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Option grid for the current game type
            if (zjh) {
                composer.startReplaceGroup(-1419624838);
                Modifier gridModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                // Shifting by 3 moves each slot one argument down, because the grid takes enabled
                // and onOptionToggle one position earlier; enabled moves from 0xE000 to 0x1C00.
                // The first three slots keep their places, and 0x30000 gives the grid's own
                // modifier the value a defaulted slot gets.
                int $changed2 = $dirty >> 3;
                OptionButtonKt.zjhOptionGrid(configs, index, selectedPlays, enabled, onOptionToggle, gridModifier,
                        composer, $dirty & 0xe | 0x30000 | indexDirty | $dirty & 0x380 | $changed2 & 0x1c00
                        | $changed2 & 0xe000, 0);
                composer.endReplaceGroup();
            } else if (nn) {
                composer.startReplaceGroup(-1419231665);
                Modifier gridModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                int $changed2 = $dirty >> 3;
                OptionButtonKt.nnOptionGrid(configs, index, selectedPlays, enabled, onOptionToggle, gridModifier,
                        composer, $dirty & 0xe | 0x30000 | indexDirty | $dirty & 0x380 | $changed2 & 0x1c00
                        | $changed2 & 0xe000, 0);
                composer.endReplaceGroup();
            } else if (yxx) {
                composer.startReplaceGroup(-1418823705);
                Modifier gridModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                int $changed2 = $dirty >> 3;
                // The yxx grid also takes location and detail. Location's slot is shifted down
                // from 0x70000000 to 0x380000, and detail's is shifted up from the lowest slot of
                // $dirty1 to 0x1C00000.
                OptionButtonKt.yxxOptionGrid(configs, index, selectedPlays, enabled, onOptionToggle, gridModifier,
                        locationValue, detailValue, composer,
                        $dirty & 0xe | 0x30000 | indexDirty | $dirty & 0x380 | $changed2 & 0x1c00 | $changed2 & 0xe000
                        | $dirty >> 9 & 0x380000 | $dirty1 << 21 & 0x1c00000, 0);
                composer.endReplaceGroup();
            } else if (bjl) {
                composer.startReplaceGroup(-1418318994);
                Modifier gridModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                int $changed2 = $dirty >> 3;
                OptionButtonKt.bjlOptionGrid(configs, index, selectedPlays, enabled, onOptionToggle, gridModifier,
                        composer, $dirty & 0xe | 0x30000 | indexDirty | $dirty & 0x380 | $changed2 & 0x1c00
                        | $changed2 & 0xe000, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1417914940);
                Modifier gridModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                int $changed2 = $dirty >> 3;
                OptionButtonKt.optionGrid(configs, index, selectedPlays, enabled, onOptionToggle, gridModifier,
                        composer, $dirty & 0xe | 0x30000 | indexDirty | $dirty & 0x380 | $changed2 & 0x1c00
                        | $changed2 & 0xe000, 0);
                composer.endReplaceGroup();
            }
            // Number balls only for a selected play that has balls
            if (config == null || config.getBallCount() <= 0) {
                config = null;
            }
            composer.startReplaceGroup(1755393299);
            if (config != null) {
                int selectedPlayIndex = selectedPlayId != null ? selectedPlayId.intValue() : 0;
                Modifier ballModifier = fT0.r(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, DpKt.getDp(12), 0.0F, 0.0F, 13, null);
                int $changed2 = $dirty >> 3;
                // Flags are remapped to the ball grid's argument order. selectedPlays moves up one
                // position, onBallToggle and gameType move down one, and 0x180000 marks the
                // seventh argument, the modifier built here, like a defaulted one. The slots of
                // config and selectedPlayIndex stay zero, so the grid compares them itself. 7936
                // sets bits 8 to 12 of its default mask, the bits for the five trailing 0.0F
                // arguments.
                NumberBallGridKt.drawNumberBallGrid(config, index, selectedPlayIndex, selectedPlays, enabled,
                        onBallToggle, ballModifier, gameTypeValue, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, composer,
                        indexDirty | 0x180000 | $dirty << 3 & 0x1c00 | $dirty & 0xe000 | 0x70000 & $changed2
                        | $changed2 & 0x1c00000, 0, 7936);
                Unit unit = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            Modifier amountModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // Shifting by 9 brings amount to the first slot and enabled to the second, and
            // shifting by 15 brings onAmountSelected to the third. 0xC00 marks the fourth slot,
            // the modifier, like a defaulted one.
            int $changed3 = $dirty >> 9;
            AmountGridKt.BetSection(amount, enabled, onAmountSelected, amountModifier, composer,
                    $changed3 & 0x70 | ($changed3 & 0xe | 0xc00) | $dirty >> 15 & 0x380, 0);
            // Closing the node after the sections makes the option grid, the optional ball grid
            // and the amount section children of the Column, in that order.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda reruns playArea with the masks this call received, so defaults are
        // resolved again. The helper ORs bit 0, which the skip test needs clear, into $changed
        // before passing it through updateChangedFlags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            String finalGameType = gameTypeValue;
            String finalLocation = locationValue;
            String finalDetail = detailValue;
            Modifier finalModifier = modifierValue;
            scope.updateScope((composerArg, changedArg) -> playAreaDefaultsSecond(configs, index, selectedPlays, amount,
                    enabled, onOptionToggle, onBallToggle, onAmountSelected, finalGameType, finalLocation,
                    finalDetail, finalModifier, $changed, $changed1, $default, (Composer) composerArg,
                    (Integer) changedArg));
        }
    }

    /**
     * Restart target for the empty-configs exit: calls playArea again with bit 0 added to $changed
     * and returns Unit for the lambda.
     */
    private static final Unit playAreaDefaultsFirst(List configs, int index, Map selectedPlays, int amount,
            boolean enabled, Function2 onOptionToggle, Function4 onBallToggle, Function1 onAmountSelected, String gameType,
            String location, String detail, Modifier modifier, int $changed, int $changed1, int $default, Composer $composer,
            int $force) {
        playArea(configs, index, selectedPlays, amount, enabled, onOptionToggle, onBallToggle, onAmountSelected,
                gameType, location, detail, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the normal exit, behaving the same as playAreaDefaultsFirst.
     */
    private static final Unit playAreaDefaultsSecond(List configs, int index, Map selectedPlays, int amount,
            boolean enabled, Function2 onOptionToggle, Function4 onBallToggle, Function1 onAmountSelected, String gameType,
            String location, String detail, Modifier modifier, int $changed, int $changed1, int $default, Composer $composer,
            int $force) {
        playArea(configs, index, selectedPlays, amount, enabled, onOptionToggle, onBallToggle, onAmountSelected,
                gameType, location, detail, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1), $default);
        return Unit.INSTANCE;
    }
}
