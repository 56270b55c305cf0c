/*
 * Composable card for one activity entry. It is a rounded, bordered, clickable column holding a
 * fixed-height image box and, when the entry has a start or end time, a line of text built from
 * the timeText prefix and those times, followed by an 8 dp spacer. The body follows Compose's
 * generated pattern. Change flags decide whether the call can be skipped, each layout node is
 * created on first composition and reused afterwards, and the restart scope reruns the function
 * with the same arguments when it is invalidated.
 */
package com.alraro.support;

import com.alraro.common.bean.ActiveBean;

import java.util.Map;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import com.bumptech.glide.load.model.GlideUrl;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.SizeKt;
import kotlin.Unit;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.ComposeUiNode;
import com.bumptech.glide.integration.compose.GlideImageKt;
import com.bumptech.glide.load.model.Headers;
import kotlin.collections.MapsKt;

public abstract class HuodongListCard {

    /**
     * i carries Compose's per-parameter change flags and i2 the default-argument bits: bit 0
     * activity, bit 1 timeText, bit 2 onClick, bit 3 modifier.
     */
    public static final void HuodongListCard(final ActiveBean activity, final String timeText, final Function0 onClick, Modifier modifier, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        int i6;
        int i7;
        int i8;
        int i9;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeText, "timeText");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restartGroup = composer.startRestartGroup(-1638220273);
        int i10 = i2 & 1;
        // A defaulted parameter is marked static with both slot bits set, and the skip test treats
        // that as unchanged.
        if (i10 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // Otherwise activity's slot becomes 4 if its instance changed since the last
            // composition and 2 if not. timeText, onClick and modifier follow the same rule with
            // 32/16, 256/128 and 2048/1024.
            if (restartGroup.changedInstance(activity)) {
                i9 = 4;
            } else {
                i9 = 2;
            }
            i3 = i | i9;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            if (restartGroup.changed(timeText)) {
                i8 = 32;
            } else {
                i8 = 16;
            }
            i3 |= i8;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            if (restartGroup.changedInstance(onClick)) {
                i7 = 256;
            } else {
                i7 = 128;
            }
            i3 |= i7;
        }
        int i11 = i2 & 8;
        if (i11 != 0) {
            // A defaulted modifier is only marked static here; the swap to Modifier.Companion
            // waits until the body runs.
            i3 |= 3072;
            modifier2 = modifier;
        } else if ((i & 3072) == 0) {
            modifier2 = modifier;
            if (restartGroup.changed(modifier2)) {
                i6 = 2048;
            } else {
                i6 = 1024;
            }
            i3 |= i6;
        } else {
            modifier2 = modifier;
        }
        // Mask 1171 covers the force bit 0 and the low bit of each of the four slots. It equals
        // 1170 only when every slot reads same or static and no force is requested. Example:
        // 2|16|128|1024 = 1170 skips, but a changed onClick gives 256 in place of 128, which
        // clears bit 7, so the body runs.
        if ((i3 & 1171) == 1170 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            if (i11 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1638220273, i3, -1, "com.alraro.main.ui.huodong.HuodongListCard (HuodongListCard.kt:48)");
            }
            // Raw dp numbers reused below: 12 for the card's outer padding and corner radius, and
            // 6 for the other padding and the image corners.
            float f12 = 12;
            float f6 = 6;
            // Modifiers apply outer to inner: full width, then padding, then clip, border and
            // background, all with the same 12 dp rounded shape, so the padding sits outside the
            // visible card.
            Modifier background = ComposeCalls.background(ComposeCalls.border(ClipKt.clip(ComposeCalls.padding(SizeKt.fillMaxWidth(modifier2, 1.0F), DpKt.getDp(f12), DpKt.getDp(f6)), ComposeCalls.roundedCornerShape(DpKt.getDp(f12))), DpKt.getDp(0.75f), ColorKt.Color(2583691263L), ComposeCalls.roundedCornerShape(DpKt.getDp(f12))), ColorKt.Color(285212671), ComposeCalls.roundedCornerShape(DpKt.getDp(f12)));
            // Remembered once per position in the composition, so the interaction source survives
            // recomposition instead of being recreated on every pass.
            restartGroup.startReplaceGroup(1849434622);
            Object rememberedSource = restartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedSource == composerCompanion.getEmpty()) {
                rememberedSource = InteractionSourceKt.MutableInteractionSource();
                restartGroup.updateRememberedValue(rememberedSource);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedSource;
            restartGroup.endReplaceGroup();
            // The whole card inside its padding calls onClick when tapped.
            Modifier clickable = ComposeCalls.clickable(background, interactionSource, null, true, null, null, onClick);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Companion companion = Alignment.Companion;
            // The column stacks its children from the top, aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, companion.getStart(), restartGroup, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartGroup, clickable);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // Node emission: the applier must exist, then a new node is created while inserting or
            // the existing one is reused on recomposition. Its measure policy, composition locals,
            // key hash and modifier are then written.
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(constructor);
            } else {
                restartGroup.useNode();
            }
            Composer nodeComposer = restartGroup;
            ComposeCalls.set(nodeComposer, columnMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposeCalls.set(nodeComposer, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeCalls.set(nodeComposer, hashCode, companion2.getSetCompositeKeyHash());
            ComposeCalls.init(nodeComposer, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(nodeComposer, materialized, companion2.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The image box is 110 dp tall with 8 dp padding on every side, which leaves 110 − 2 ×
            // 8 = 94 dp, the image height set below.
            Modifier height = ComposeCalls.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(110));
            float f = 8;
            Modifier paddingAll = ComposeCalls.padding(height, DpKt.getDp(f));
            // This centred box is emitted whether or not an image exists, so each card keeps the
            // 110 dp slot.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion.getCenter(), false);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(restartGroup, paddingAll);
            Function0 constructor2 = companion2.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(constructor2);
            } else {
                restartGroup.useNode();
            }
            Composer nodeComposer2 = restartGroup;
            ComposeCalls.set(nodeComposer2, boxMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposeCalls.set(nodeComposer2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
            ComposeCalls.set(nodeComposer2, hashCode2, companion2.getSetCompositeKeyHash());
            ComposeCalls.init(nodeComposer2, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(nodeComposer2, materialized2, companion2.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            restartGroup.startReplaceGroup(-308237807);
            CharSequence image = activity.getImage();
            // checkNotNullExpressionValue throws if getImage returns null, so a null image fails
            // here instead of counting as empty.
            Intrinsics.checkNotNullExpressionValue(image, "getImage(...)");
            // An empty image string skips the image entirely.
            if (image.length() > 0) {
                String image2 = activity.getImage();
                // The Headers lambda is remembered, so every recomposition passes the same Headers
                // object, which adds no request headers through emptyParams.
                restartGroup.startReplaceGroup(1849434622);
                Object rememberedValue = restartGroup.rememberedValue();
                if (rememberedValue == composerCompanion.getEmpty()) {
                    rememberedValue = (Headers) () -> emptyParams();
                    restartGroup.updateRememberedValue(rememberedValue);
                }
                Headers headers = (Headers) rememberedValue;
                restartGroup.endReplaceGroup();
                // The image fills the width at 94 dp, is cropped to fill, is clipped to 6 dp
                // corners and uses the activity title as its content description.
                GlideImageKt.GlideImage(new GlideUrl(image2, headers), activity.getTitle(), ClipKt.clip(ComposeCalls.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(94)), ComposeCalls.roundedCornerShape(DpKt.getDp(f6))), null, ContentScale.Companion.getCrop(), 0.0f, null, null, null, null, null, restartGroup, 24576, 0, 2024);
            }
            restartGroup.endReplaceGroup();
            // Closes the image box; the time row below is its sibling inside the column.
            restartGroup.endNode();
            restartGroup.startReplaceGroup(-1443900866);
            CharSequence begintime = activity.getBegintime();
            Intrinsics.checkNotNullExpressionValue(begintime, "getBegintime(...)");
            // The time row is shown when either the start or the end time is set.
            boolean hasTime = begintime.length() > 0;
            if (!hasTime) {
                CharSequence endtime = activity.getEndtime();
                Intrinsics.checkNotNullExpressionValue(endtime, "getEndtime(...)");
                hasTime = endtime.length() > 0;
            }
            if (hasTime) {

                // With prefix P, start S and end E the text is P + "S ~ E". With only E it is P +
                // " ~ E", and with only S it is P + "S".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(timeText);
                CharSequence begintime2 = activity.getBegintime();
                Intrinsics.checkNotNullExpressionValue(begintime2, "getBegintime(...)");
                if (begintime2.length() > 0) {
                    stringBuilder.append(activity.getBegintime());
                }
                CharSequence endtime2 = activity.getEndtime();
                Intrinsics.checkNotNullExpressionValue(endtime2, "getEndtime(...)");
                if (endtime2.length() > 0) {
                    stringBuilder.append(" ~ ");
                    stringBuilder.append(activity.getEndtime());
                }

                String sb = stringBuilder.toString();
                // Time row: full width, padded by 14 and 8 dp, with its text placed at the
                // centre-start.
                Modifier paddingHorizontalVertical = ComposeCalls.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(14), DpKt.getDp(f));
                MeasurePolicy boxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(companion.getCenterStart(), false);
                int hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
                CompositionLocalMap currentCompositionLocalMap3 = restartGroup.getCurrentCompositionLocalMap();
                Modifier materialized3 = ComposedModifierKt.materializeModifier(restartGroup, paddingHorizontalVertical);
                Function0 constructor3 = companion2.getConstructor();
                if (restartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartGroup.startReusableNode();
                if (restartGroup.getInserting()) {
                    restartGroup.createNode(constructor3);
                } else {
                    restartGroup.useNode();
                }
                Composer nodeComposer3 = restartGroup;
                ComposeCalls.set(nodeComposer3, boxMeasurePolicy2, companion2.getSetMeasurePolicy());
                ComposeCalls.set(nodeComposer3, currentCompositionLocalMap3, companion2.getSetResolvedCompositionLocals());
                ComposeCalls.set(nodeComposer3, hashCode3, companion2.getSetCompositeKeyHash());
                ComposeCalls.init(nodeComposer3, companion2.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(nodeComposer3, materialized3, companion2.getSetModifier());
                // The time text is drawn at 12 sp in a fixed colour, not a theme colour.
                ComposeCalls.text(sb, null, ColorKt.Color(4278190080L), null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, restartGroup, 24960, 24960, 241642);
                restartGroup.endNode();
            }
            restartGroup.endReplaceGroup();
            // An 8 dp empty box adds space below the card's content.
            BoxKt.Box(ComposeCalls.height(modifierCompanion, DpKt.getDp(f)), restartGroup, 6);
            // Closes the column; nodes must close in reverse of the order they were started.
            restartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        // When the runtime returns a scope, it stores a lambda that reruns the card with the same
        // arguments.
        if (endRestartGroup != null) {
            // Captures the modifier after the default swap above.
            final Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((given0, given1) -> {
                return recomposeCard(activity, timeText, onClick, modifier3, i, i2, (Composer) given0, (Integer) given1);
            });
        }
    }

    /**
     * Header map for the GlideUrl. It is empty, so the image is requested with no added headers.
     */
    private static final Map emptyParams() {
        return MapsKt.emptyMap();
    }

    private static final Unit recomposeCard(ActiveBean activity, String timeText, Function0 onClick, Modifier modifier, int i, int i2, Composer composer, int i3) {
        // ORs in bit 0 before BitMixUtils.mixBits; a set bit 0 fails the skip test, since mask
        // 1171 includes it.
        HuodongListCard(activity, timeText, onClick, modifier, composer, BitMixUtils.mixBits(i | 1), i2);
        return Unit.INSTANCE;
    }
}
