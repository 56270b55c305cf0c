/*
 * Renders a page in Jetpack Compose: a full-size column holding a bordered rounded card, which in
 * turn holds a tab card above either an empty-state text or a lazy list of cards. HuodongPage
 * picks one of two lists from the tab index and records which of its ten parameters changed, so an
 * unchanged call can skip. It then opens four nested layout nodes, which the four endNode calls
 * close in reverse order. lazyColumnContent feeds the chosen list to LazyColumn through
 * ActiveItemMapper and ActiveItemContent, and restartHuodongPage re-enters the page on
 * recomposition.
 */
package com.alraro.support;

import java.util.List;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.DpKt;

public abstract class HuodongPageKt {

    /**
     * list and list2 are the two lists and str is the text given to every list card. str2, str3,
     * callback2 and function0 go only to HuodongTabCard, and callback22 handles item clicks. i2
     * holds the caller's change flags, three bits per parameter in order. i3 holds one default bit
     * per parameter; only bit 512, the modifier, changes a value here.
     */
    public static final void HuodongPage(final int i, final List list, final List list2, final String str, final String str2, final String str3, final Function1 callback2, final Function0 function0, final Function1 callback22, Modifier modifier, Composer composer, final int i2, final int i3) {
        // Each check throws before the restart group starts, so a null argument never leaves a
        // group open.
        Intrinsics.checkNotNullParameter(list, "gameActivities");
        Intrinsics.checkNotNullParameter(list2, "liveActivities");
        Intrinsics.checkNotNullParameter(str, "timeText");
        Intrinsics.checkNotNullParameter(str2, "gameActivityText");
        Intrinsics.checkNotNullParameter(str3, "liveActivityText");
        Intrinsics.checkNotNullParameter(callback2, "onTabClick");
        Intrinsics.checkNotNullParameter(function0, "onCloseClick");
        Intrinsics.checkNotNullParameter(callback22, "onActivityClick");
        Composer composer2 = composer.startRestartGroup(506541962);
        // Each parameter's three-bit slot in i4 gets its upper bit for changed or its lower bit
        // for unchanged; a defaulted parameter gets both. A slot the caller already filled is
        // kept. For example, for list, an empty slot in i2 and a new list instance add 32, while
        // the same instance adds 16.
        int i4 = i2;
        if ((i3 & 1) != 0) {
            i4 = i2 | 6;
        } else if ((i2 & 6) == 0) {
            i4 = i2 | (composer2.changed(i) ? 4 : 2);
        }
        if ((i3 & 2) != 0) {
            i4 |= 48;
        } else if ((i2 & 48) == 0) {
            i4 |= composer2.changedInstance(list) ? 32 : 16;
        }
        if ((i3 & 4) != 0) {
            i4 |= 384;
        } else if ((i2 & 384) == 0) {
            i4 |= composer2.changedInstance(list2) ? 256 : 128;
        }
        if ((i3 & 8) != 0) {
            i4 |= 3072;
        } else if ((i2 & 3072) == 0) {
            i4 |= composer2.changed(str) ? 2048 : 1024;
        }
        if ((i3 & 16) != 0) {
            i4 |= 24576;
        } else if ((i2 & 24576) == 0) {
            i4 |= composer2.changed(str2) ? 16384 : 8192;
        }
        if ((i3 & 32) != 0) {
            i4 |= 196608;
        } else if ((i2 & 196608) == 0) {
            i4 |= composer2.changed(str3) ? 131072 : 65536;
        }
        if ((i3 & 64) != 0) {
            i4 |= 1572864;
        } else if ((i2 & 1572864) == 0) {
            i4 |= composer2.changedInstance(callback2) ? 1048576 : 524288;
        }
        if ((i3 & 128) != 0) {
            i4 |= 12582912;
        } else if ((i2 & 12582912) == 0) {
            i4 |= composer2.changedInstance(function0) ? 8388608 : 4194304;
        }
        if ((i3 & 256) != 0) {
            i4 |= 100663296;
        } else if ((i2 & 100663296) == 0) {
            i4 |= composer2.changedInstance(callback22) ? 67108864 : 33554432;
        }
        // The modifier passed in is kept through the skip test and replaced by Modifier.Companion
        // only on the compose path.
        int i5 = i3 & 512;
        Modifier modifier2;
        if (i5 != 0) {
            i4 |= 805306368;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((i2 & 805306368) == 0) {
                i4 |= composer2.changed(modifier) ? 536870912 : 268435456;
            }
        }
        // 306783379 selects the unchanged bit of all ten slots plus bit 0. Equality with 306783378
        // therefore means every parameter reported unchanged and bit 0 is clear. For example, if
        // only str changed, its slot holds 2048 instead of 1024, so the test fails and the page
        // recomposes.
        if ((i4 & 306783379) == 306783378 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (i5 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(506541962, i4, -1, "com.alraro.main.ui.huodong.HuodongPage (HuodongPage.kt:48)");
            }
            // tab 0 shows the game activities, any other tab the live activities
            List list3 = i == 0 ? list : list2;
            Modifier modifierFill = SizeKt.fillMaxSize(modifier2, 1.0F);
            float f = 60;
            // The outer column fills the space, gets the padding values 0, 60 dp, 0, 60 dp, and
            // stacks its children from the top, aligned to the start.
            Modifier modifierPadding = ComposeCalls.padding(modifierFill, 0.0f, DpKt.getDp(f), 0.0f, DpKt.getDp(f));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical vertical = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicyColumn = ColumnKt.columnMeasurePolicy(vertical, alignment.getStart(), composer2, 0);
            // Each node below repeats one sequence. It takes the composite key hash, folded to an
            // int with Long.hashCode, the current locals and the materialized modifier. Then it
            // starts a reusable node and writes the measure policy, locals, hash and modifier into
            // it.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized = ComposedModifierKt.materializeModifier(composer2, modifierPadding);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            // getInserting is true on the first composition at this position, so the node is
            // created then and reused on later passes.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer composerUpdater = composer2;
            ComposeCalls.set(composerUpdater, measurePolicyColumn, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerUpdater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerUpdater, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerUpdater, modifierMaterialized, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion2 = Modifier.Companion;
            Modifier modifierFillWidth = SizeKt.fillMaxWidth(companion2, 1.0F);
            float f2 = 16;
            // The modifiers wrap in the order written: full width, padding from 16 dp and 0, a
            // clip to a 16 dp rounded shape, a 0.75 dp fixed-colour border on the same shape, then
            // padding 0, 16 dp, 0, 0.
            Modifier modifierCard = ComposeCalls.padding(ComposeCalls.border(ClipKt.clip(ComposeCalls.padding(modifierFillWidth, DpKt.getDp(f2), 0.0f), ComposeCalls.roundedCornerShape(DpKt.getDp(f2))), DpKt.getDp((float) 0.75), ColorKt.Color(2583691263L), ComposeCalls.roundedCornerShape(DpKt.getDp(f2))), 0.0f, DpKt.getDp(f2), 0.0f, DpKt.getDp(0));
            // The card is a Box aligned top-start, with propagation of minimum constraints turned
            // off.
            MeasurePolicy measurePolicyBox = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int currentCompositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized2 = ComposedModifierKt.materializeModifier(composer2, modifierCard);
            Function0 constructor2 = companion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor2);
            } else {
                composer2.useNode();
            }
            Composer composerUpdater2 = composer2;
            ComposeCalls.set(composerUpdater2, measurePolicyBox, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerUpdater2, currentCompositionLocalMap2, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerUpdater2, currentCompositeKeyHash2, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerUpdater2, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerUpdater2, modifierMaterialized2, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier modifierFillWidth2 = SizeKt.fillMaxWidth(companion2, 1.0F);
            // The inner column fills the card's width and stacks the tab card above the list area.
            MeasurePolicy measurePolicyColumn2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer2, 0);
            int currentCompositeKeyHash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap3 = composer2.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized3 = ComposedModifierKt.materializeModifier(composer2, modifierFillWidth2);
            Function0 constructor3 = companion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor3);
            } else {
                composer2.useNode();
            }
            Composer composerUpdater3 = composer2;
            ComposeCalls.set(composerUpdater3, measurePolicyColumn2, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerUpdater3, currentCompositionLocalMap3, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerUpdater3, currentCompositeKeyHash3, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerUpdater3, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerUpdater3, modifierMaterialized3, companion.getSetModifier());
            // Re-packs change slots into HuodongTabCard's order. Mask 14 keeps i in bits 1 to 3.
            // Shifting by 15 moves callback2's slot, bits 19 to 21, to mask 112, and function0's,
            // bits 22 to 24, to mask 896. Shifting by 3 moves str2, bits 13 to 15, to mask 7168,
            // and str3, bits 16 to 18, to mask 57344.
            int i6 = i4 >> 15;
            int i7 = i4 >> 3;
            // The final 32 marks the sixth argument, passed as null, as defaulted, matching how
            // bit 32 of i3 works for this method.
            HuodongTabCardKt.HuodongTabCard(i, callback2, function0, str2, str3, null, composer2, (i4 & 14) | (i6 & 112) | (i6 & 896) | (i7 & 7168) | (i7 & 57344), 32);
            // The list area is a full-width top-start Box shifted through ComposeCalls.offset with
            // 0 and 7 dp.
            Modifier modifierList = ComposeCalls.offset(SizeKt.fillMaxWidth(companion2, 1.0F), 0.0f, DpKt.getDp(7), 1, null);
            MeasurePolicy measurePolicyBox2 = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int currentCompositeKeyHash4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap4 = composer2.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized4 = ComposedModifierKt.materializeModifier(composer2, modifierList);
            Function0 constructor4 = companion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor4);
            } else {
                composer2.useNode();
            }
            Composer composerUpdater4 = composer2;
            ComposeCalls.set(composerUpdater4, measurePolicyBox2, companion.getSetMeasurePolicy());
            ComposeCalls.set(composerUpdater4, currentCompositionLocalMap4, companion.getSetResolvedCompositionLocals());
            ComposeCalls.set(composerUpdater4, currentCompositeKeyHash4, companion.getSetCompositeKeyHash());
            ComposeCalls.init(composerUpdater4, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(composerUpdater4, modifierMaterialized4, companion.getSetModifier());
            // An empty chosen list gets a full-width, centred box 200 dp tall holding one 14 sp
            // text in a fixed colour, in place of the list.
            if (list3.isEmpty()) {
                // The two branches use different replace-group keys, so switching between empty
                // and non-empty replaces the group's content rather than reusing it.
                composer2.startReplaceGroup(1674870475);
                Modifier modifierEmpty = ComposeCalls.height(SizeKt.fillMaxWidth(companion2, 1.0F), DpKt.getDp(200));
                MeasurePolicy measurePolicyBox3 = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                int currentCompositeKeyHash5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                CompositionLocalMap currentCompositionLocalMap5 = composer2.getCurrentCompositionLocalMap();
                Modifier modifierMaterialized5 = ComposedModifierKt.materializeModifier(composer2, modifierEmpty);
                Function0 constructor5 = companion.getConstructor();
                if (composer2.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(constructor5);
                } else {
                    composer2.useNode();
                }
                Composer composerUpdater5 = composer2;
                ComposeCalls.set(composerUpdater5, measurePolicyBox3, companion.getSetMeasurePolicy());
                ComposeCalls.set(composerUpdater5, currentCompositionLocalMap5, companion.getSetResolvedCompositionLocals());
                ComposeCalls.set(composerUpdater5, currentCompositeKeyHash5, companion.getSetCompositeKeyHash());
                ComposeCalls.init(composerUpdater5, companion.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(composerUpdater5, modifierMaterialized5, companion.getSetModifier());
                long fontSize = TextUnitKt.getSp(14);
                ComposeCalls.text("暂无活动", null, ColorKt.Color(4284900966L), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24966, 0, 262122);
                // This endNode closes only the 200 dp box, so the four endNode calls after the
                // branch still match the four outer nodes.
                composer2.endNode();
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(1675441712);
                Modifier modifierLazy = SizeKt.fillMaxWidth(companion2, 1.0F);
                // Content padding values are 0, 0, 0, 16 dp, and the same 16 dp sets the Spacer
                // height below.
                PaddingValues paddingValues = ComposeCalls.paddingValues(0.0f, 0.0f, 0.0f, DpKt.getDp(f2));
                composer2.startReplaceGroup(-1746271574);
                final List activities = list3;
                // The lambda is rebuilt when the chosen list instance changes, when str's slot,
                // mask 7168, holds the changed bit 2048, or when callback22's slot, mask
                // 234881024, holds the changed bit 67108864.
                boolean zChanged = composer2.changedInstance(activities) | (i4 & 7168) == 2048 | (234881024 & i4) == 67108864;
                Object objRememberedValue = composer2.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    // The content lambda captures the chosen list, the card text and the item
                    // handler. Remembering it keeps one instance across recompositions until one
                    // of those three changes.
                    objRememberedValue = (Function1) scope -> lazyColumnContent(activities, str, callback22, (LazyListScope) scope);
                    composer2.updateRememberedValue(objRememberedValue);
                }
                Function1 content = (Function1) objRememberedValue;
                composer2.endReplaceGroup();
                LazyDslKt.LazyColumn(modifierLazy, null, paddingValues, false, null, null, null, false, null, content, composer2, 390, 506);
                SpacerKt.Spacer(ComposeCalls.height(companion2, DpKt.getDp(f2)), composer2, 6);
                composer2.endReplaceGroup();
            }
            // These close, in order, the list box, the inner column, the card box and the outer
            // column.
            composer2.endNode();
            composer2.endNode();
            composer2.endNode();
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup runs on both the skip and the compose path. When it returns a scope, the
        // registered lambda reruns the page with the same arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // modifier3 is the modifier in use, which is Modifier.Companion when the caller
            // omitted it. i3 is passed on unchanged, so bit 512 still marks the modifier as
            // defaulted on the rerun.
            final Modifier modifier3 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope((composer3, changed) -> restartHuodongPage(i, list, list2, str, str2, str3, callback2, function0, callback22, modifier3, i2, i3, (Composer) composer3, (Integer) changed));
        }
    }

    /**
     * Declares one item per element of the list, with no keys. The content type comes from
     * ActiveItemMapper over NullActiveCallback, which gives null for every index, and
     * ActiveItemContent is the item body. Its lambda key 802480018 is the same number
     * ActiveItemContent passes to traceEventStart.
     */
    private static final Unit lazyColumnContent(List list, String str, Function1 callback2, LazyListScope lazyListScope) {
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        NullActiveCallback contentType = NullActiveCallback.INSTANCE;
        lazyListScope.items(list.size(), null, new ActiveItemMapper(contentType, list), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new ActiveItemContent(list, str, callback2)));
        return Unit.INSTANCE;
    }

    /**
     * Called from the restart scope with a new composer. It ORs 1 into the original change flags
     * before updateChangedFlags, passes i3 unchanged and ignores the incoming i4.
     */
    private static final Unit restartHuodongPage(int i, List list, List list2, String str, String str2, String str3, Function1 callback2, Function0 function0, Function1 callback22, Modifier modifier, int i2, int i3, Composer composer, int i4) {
        HuodongPage(i, list, list2, str, str2, str3, callback2, function0, callback22, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }
}
