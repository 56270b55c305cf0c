/*
 * Draws a betting bar as a glowing gradient card aligned to the bottom centre of its box. The card
 * lists the selected plays as capsule tags, the stake times the multiplier and the distinct odds,
 * with a reset and a confirm button below them. BottomBetBarContent reads everything from the
 * BettingUiState and caches each derived value in the composer's remembered slots, keyed on the
 * state fields it reads. One rule checks that each numbers play has numbers picked; it appears in
 * three places (the confirm button's colour, isBetValid and buildBetHint), and the three must
 * change together. A confirm tap goes through validateBet, which shows a toast for the first
 * failed check and otherwise calls onConfirm.
 */
package com.alraro.support;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alraro.main.bean.PlayConfig;
import com.alraro.main.bean.SelectedPlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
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
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Ref;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Constraints;

/**
 * 底部投注栏
 */
public abstract class BottomBetBar {

	/**
	 * Card corner shape, used for both the clip and the 1.3dp border. cornerRadius below repeats
	 * the same 12dp for the canvas glow and stroke, so the drawings follow the card's corners only
	 * while these values match.
	 */
	private static final RoundedCornerShape cardShape = ComposeCalls.roundedCornerShape(DpKt.getDp(12));
	/**
	 * Margin around the card. It is applied before the glow modifier, so the glow and background
	 * are drawn inside it, and glow layers that reach past the card area fall into this margin.
	 */
	private static final float contentPadding = DpKt.getDp(12);
	private static final float cornerRadius = DpKt.getDp(12);

	/**
	 * Composable entry point. Compose's changed-flag bitmask gives each parameter a 3-bit slot
	 * from bit 1: uiState 1-3, multiplier 4-6, onReset 7-9, onConfirm 10-12 and modifier 13-15.
	 * Bit 0 forces a re-run. In slot 0 terms, 2 means same, 4 means different and 6 means static.
	 * A set bit in defaults marks an omitted argument, which is treated as static.
	 */
	public static final void BottomBetBarContent(BettingUiState uiState, int multiplier, Function0 onReset, Function0 onConfirm, Modifier modifier, Composer composer, int changed, int defaults) {
		int $dirty = changed;
		Composer composer1 = composer.startRestartGroup(-1568260878);
		if ((defaults & 1) != 0) {
			$dirty = changed | 6;
		} else if ((changed & 6) == 0) {
			$dirty = changed | (composer1.changedInstance(uiState) ? 4 : 2);
		}
		if ((defaults & 2) != 0) {
			$dirty |= 0x30;
		} else if ((changed & 0x30) == 0) {
			$dirty |= composer1.changed(multiplier) ? 32 : 16;
		}
		if ((defaults & 4) != 0) {
			$dirty |= 0x180;
		} else if ((changed & 0x180) == 0) {
			$dirty |= composer1.changedInstance(onReset) ? 256 : 128;
		}
		if ((defaults & 8) != 0) {
			$dirty |= 0xc00;
		} else if ((changed & 0xc00) == 0) {
			$dirty |= composer1.changedInstance(onConfirm) ? 2048 : 1024;
		}
		int modifierDefault = defaults & 0x10;
		Modifier barModifier = modifier;
		if (modifierDefault != 0) {
			$dirty |= 0x6000;
		} else if ((changed & 0x6000) == 0) {
			$dirty |= composer1.changed(modifier) ? 16384 : 8192;
		}
		// 0x2493 selects bit 0 plus the lowest bit of each of the five slots. It equals 0x2492
		// only when every parameter reports same or static and no re-run is forced, and then the
		// whole body is skipped. A single "different" value, such as multiplier flagged 32 instead
		// of 16, clears bit 4 and makes the body run.
		if (($dirty & 0x2493) == 9362 && composer1.getSkipping()) {
			composer1.skipToGroupEnd();
		} else {
			// The default is substituted only after the skip test, so an omitted modifier becomes
			// Modifier.Companion both for this pass and for the restart lambda at the end.
			if (modifierDefault != 0) {
				barModifier = Modifier.Companion;
			}
			// Tracing calls run only while a Compose trace is being recorded and do not change
			// what is emitted.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1568260878, $dirty, -1, "com.alraro.main.ui.betting.components.BottomBetBar (BottomBetBar.kt:198)");
			}

			// Labels of the selected plays, remembered per selection map
			Map selectedPlays = uiState.getSelectedPlays();
			// The list follows the map's value iteration order, and that is also the order in
			// which the tags are measured and placed.
			composer1.startReplaceGroup(5004770);
			boolean labelsKeyChanged = composer1.changed(selectedPlays);
			Object labelsCache = composer1.rememberedValue();
			// Composer.Companion.getEmpty() marks a slot that has never been written, so the first
			// composition always computes the value. The same test guards every cache below.
			if (labelsKeyChanged || labelsCache == Composer.Companion.getEmpty()) {
				Iterable plays = (Iterable) uiState.getSelectedPlays().values();
				ArrayList labelList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(plays, 10));
				labelsCache = labelList;
				for (SelectedPlay play : (Iterable<SelectedPlay>) plays) {
					labelList.add(play.getLabel());
				}
				composer1.updateRememberedValue(labelsCache);
			}
			// labels has one entry per selected value, so it is empty exactly when the selection
			// map is empty. That emptiness drives both the "-" placeholder in the first row and
			// the reset button's brush.
			List labels = (List) labelsCache;
			composer1.endReplaceGroup();

			// Stake text
			int selectedAmount = uiState.getSelectedAmount();
			composer1.startReplaceGroup(-1633490746);
			// True only when the multiplier's slot holds 32, meaning "different". A same or static
			// multiplier keeps the cached text, because the multiplier is not compared again here.
			boolean multiplierChanged = ($dirty & 0x70) == 32;
			boolean amountKeyChanged = composer1.changed(selectedAmount) | multiplierChanged;
			Object amountCache = composer1.rememberedValue();
			if (amountKeyChanged || amountCache == Composer.Companion.getEmpty()) {
				// The text is a fixed prefix followed by amount × multiplier, or 0 when either one
				// is zero. For example, amount 20 and multiplier 3 give the prefix then 60, and
				// amount 20 with multiplier 0 gives the prefix then 0.
				amountCache = "\u00a5" + (multiplier != 0 && uiState.getSelectedAmount() != 0 ? uiState.getSelectedAmount() * multiplier : 0);
				composer1.updateRememberedValue(amountCache);
			}
			String amountText = (String) amountCache;
			composer1.endReplaceGroup();

			// Odds text
			Map selectedPlays1 = uiState.getSelectedPlays();
			// Keyed on the same map as the labels. The odds of the selected plays are collected in
			// value order, duplicates are dropped with the first occurrence kept, and the rest are
			// joined with " / " with no length limit (limit -1). Odds 1.9, 1.9 and 2.5 give "1.9 /
			// 2.5", and no plays give "-".
			composer1.startReplaceGroup(5004770);
			boolean oddsKeyChanged = composer1.changed(selectedPlays1);
			Object oddsCache = composer1.rememberedValue();
			if (oddsKeyChanged || oddsCache == Composer.Companion.getEmpty()) {
				Iterable plays = (Iterable) uiState.getSelectedPlays().values();
				Collection oddsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(plays, 10));
				for (SelectedPlay play : (Iterable<SelectedPlay>) plays) {
					oddsList.add(play.getOdds());
				}
				List oddsValues = CollectionsKt.distinct(oddsList);
				oddsCache = oddsValues.isEmpty() ? "-" : CollectionsKt.joinToString(oddsValues, " / ", "", "", -1, "...", null);
				composer1.updateRememberedValue(oddsCache);
			}
			String oddsText = (String) oddsCache;
			composer1.endReplaceGroup();

			// Whether the confirm button is shown as enabled
			Map selectedPlays2 = uiState.getSelectedPlays();
			int selectedAmount1 = uiState.getSelectedAmount();
			boolean sealed = uiState.getIsSealed();
			List tabGroups = uiState.getTabGroups();
			int refreshKey = uiState.getRefreshKey();
			// The cached flag is recomputed when any of five state fields changes: the selection
			// map, the amount, the sealed flag, the tab groups or the refresh key. It only picks
			// the confirm button's brush. The button stays clickable, and validateBet re-checks on
			// each tap.
			composer1.startReplaceGroup(-1224400529);
			// The non-short-circuit | makes every changed() call run on every pass. Each call
			// reads and stores its own slot, so skipping one would shift the slots the later calls
			// compare against.
			boolean stateKeysChanged = composer1.changed(selectedPlays2) | composer1.changed(selectedAmount1) | composer1.changed(sealed);
			boolean confirmKeysChanged = composer1.changed(tabGroups) | stateKeysChanged | composer1.changed(refreshKey);
			Object confirmCache = composer1.rememberedValue();
			if (confirmKeysChanged || confirmCache == Composer.Companion.getEmpty()) {
				boolean allNumbersPicked;
				// An empty selection, an amount of zero or less, or a sealed state gives false
				// before any key is parsed.
				if (!uiState.getSelectedPlays().isEmpty() && uiState.getSelectedAmount() > 0 && !uiState.getIsSealed()) {
					// Keys are sorted by prefix. "play_" keys carry a tab and slot index into
					// tabGroups, and "num_" keys carry a tab index. Each key is cast to String
					// without a check.
					List playKeys = new ArrayList<>();
					for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
						if (StringsKt.startsWith((String) key, "play_", false)) {
							playKeys.add(key);
						}
					}
					List numKeys = new ArrayList<>();
					for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
						if (StringsKt.startsWith((String) key, "num_", false)) {
							numKeys.add(key);
						}
					}
					// A play key is skipped, and counts as satisfied, when its tab or slot part is
					// absent, does not parse, or resolves to nothing. Besides an empty play-key
					// list, only a resolved play whose rule type is "numbers" can make this false.
					allNumbersPicked = !playKeys.isEmpty();
					outer:
					for (Object playKey : playKeys) {
						// A key such as "play_2_0" splits into play, 2 and 0, which means tab 2,
						// slot 0, looked up as tabGroups[2][0]. Indices that are out of range,
						// including negative ones, give null through getOrNull instead of
						// throwing.
						List parts = StringUtils.split((String) playKey, new String[]{"_"}, false, 0, 6, null);
						String tabText = (String) CollectionsKt.getOrNull(parts, 1);
						if (tabText == null) {
							continue;
						}
						Integer tabIdx = StringsKt.toIntOrNull(tabText);
						if (tabIdx == null) {
							continue;
						}
						String slotText = (String) CollectionsKt.getOrNull(parts, 2);
						if (slotText == null) {
							continue;
						}
						Integer slotIdx = StringsKt.toIntOrNull(slotText);
						if (slotIdx == null) {
							continue;
						}
						List slots = (List) CollectionsKt.getOrNull(uiState.getTabGroups(), tabIdx);
						if (slots == null) {
							continue;
						}
						PlayConfig play = (PlayConfig) CollectionsKt.getOrNull(slots, slotIdx);
						if (play == null || !Intrinsics.areEqual(play.getRuleType(), "numbers")) {
							continue;
						}
						// Only the tab index is matched: any key starting with "num_2_", such as
						// "num_2_7", satisfies every numbers play in tab 2 whatever its slot. The
						// prefix is built from the parsed integer, so "play_02_0" needs "num_2_"
						// and not "num_02_".
						for (Object numKey : numKeys) {
							if (StringsKt.startsWith((String) numKey, "num_" + tabIdx + "_", false)) {
								continue outer;
							}
						}
						allNumbersPicked = false;
						break;
					}
				} else {
					allNumbersPicked = false;
				}
				confirmCache = allNumbersPicked;
				composer1.updateRememberedValue(confirmCache);
			}
			boolean canConfirm = (Boolean) confirmCache;
			composer1.endReplaceGroup();

			boolean noSelection = labels.isEmpty();
			// Brush offsets are two floats packed into one long: (0, 0) to (inf, inf)
			Brush.Companion brushCompanion = Brush.Companion;
			// The bar gradient runs between two colours taken from Z8, and the active gradient
			// between two fixed ARGB literals. The disabled brush uses one colour at both ends, so
			// it paints a flat fill.
			List barColors = CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(Z8.n()), ComposeCalls.boxColor(Z8.m())});
			Brush barBrush = ComposeCalls.linearGradient(brushCompanion, barColors,
					((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
					((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
							| Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
			Brush activeBrush = ComposeCalls.linearGradient(brushCompanion, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(2357090242L)), ComposeCalls.boxColor(ColorKt.Color(2355402460L))}),
					((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
					((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
							| Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
			Brush disabledBrush = ComposeCalls.linearGradient(brushCompanion, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(Z8.aa()), ComposeCalls.boxColor(Z8.aa())}), 0L, 0L, 0, 14, null);

			LayoutDirection layoutDirection = (LayoutDirection) composer1.consume(CompositionLocalsKt.getLocalLayoutDirection());
			PaddingValues insetPadding = WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer1, 6), composer1, 0);
			// The bottom value read from insetPadding is used. The card adds it to its
			// bottom padding of 8.
			float extraBottom = DpKt.getDp(ComposeCalls.bottomPadding(insetPadding));

			// Outer box
			Modifier boxModifier = SizeKt.fillMaxWidth(barModifier, 1.0F);
			Alignment.Companion alignments = Alignment.Companion;
			// The outer box aligns its children to the bottom centre, so if the caller's modifier
			// makes it taller than the card, the card sits at its bottom edge.
			MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getBottomCenter(), false);
			int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap boxLocals = composer1.getCurrentCompositionLocalMap();
			Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer1, boxModifier);
			ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
			Function0 boxFactory = nodeOps.getConstructor();
			// Each layout node here follows the same sequence. It checks the applier, starts a
			// reusable node, creates the node on first composition or reuses it later, then sets
			// the measure policy, composition locals, key hash and modifier. Every
			// startReusableNode must be matched by an endNode in nesting order, or the emitted
			// tree stops matching its slots.
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(boxFactory);
			} else {
				composer1.useNode();
			}
			Composer boxUpdater = composer1;
			ComposeCalls.set(boxUpdater, boxPolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(boxUpdater, boxLocals, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(boxUpdater, boxKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(boxUpdater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(boxUpdater, boxMaterialized, nodeOps.getSetModifier());
			BoxScope boxScope = BoxScopeInstance.INSTANCE;

			// Card
			Modifier.Companion modifierCompanion = Modifier.Companion;
			// Modifier order sets the card's size. Width is at most 438dp, height is fixed at
			// 192dp, the card fills the available width, and then a 12dp margin is applied. The
			// glow, clip, gradient and 1.3dp border cover the area inside that margin. With a
			// 400dp-wide parent, the painted card is 376dp by 168dp.
			Modifier cardBase = withBackdropGlow(ComposeCalls.padding(SizeKt.fillMaxWidth(ComposeCalls.height(ComposeCalls.widthIn(modifierCompanion, 0.0F, DpKt.getDp(438), 1, null), DpKt.getDp(192)), 1.0F), contentPadding));
			Modifier cardBackground = BackgroundKt.background(ClipKt.clip(cardBase, cardShape), barBrush, RectangleShapeKt.getRectangleShape(), 1.0F);
			Modifier cardBorder = ComposeCalls.border(cardBackground, DpKt.getDp(1.3F), Z8.B(), cardShape);
			float f1 = 8;
			float padStart = DpKt.getDp(f1);
			float padEnd = DpKt.getDp(f1);
			// Inner padding is 8dp on three sides and 8dp plus the navigation-bar inset at the
			// bottom. The 192dp height is fixed, so a larger inset shrinks the room left for the
			// column and does not grow the card.
			Modifier cardModifier = ComposeCalls.padding(cardBorder, padStart, DpKt.getDp(f1), padEnd, DpKt.getDp(DpKt.getDp(f1) + extraBottom));
			MeasurePolicy cardPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
			int cardKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap cardLocals = composer1.getCurrentCompositionLocalMap();
			Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composer1, cardModifier);
			Function0 cardFactory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(cardFactory);
			} else {
				composer1.useNode();
			}
			Composer cardUpdater = composer1;
			ComposeCalls.set(cardUpdater, cardPolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(cardUpdater, cardLocals, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(cardUpdater, cardKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(cardUpdater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(cardUpdater, cardMaterialized, nodeOps.getSetModifier());

			// Column with the info rows and the buttons
			Modifier columnModifier = ComposeCalls.padding(modifierCompanion, DpKt.getDp(f1), DpKt.getDp(6));
			Arrangement arrangement = Arrangement.INSTANCE;
			float f2 = 10;
			MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeCalls.spacedBy(DpKt.getDp(f2)), alignments.getStart(), composer1, 6);
			int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap columnLocals = composer1.getCurrentCompositionLocalMap();
			Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer1, columnModifier);
			Function0 columnFactory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(columnFactory);
			} else {
				composer1.useNode();
			}
			Composer columnUpdater = composer1;
			ComposeCalls.set(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(columnUpdater, columnKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(columnUpdater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(columnUpdater, columnMaterialized, nodeOps.getSetModifier());

			// Each info row gets a fixed label, no modifier and a remembered content lambda. Flags
			// 390 mark the label and the content as static, and defaults 2 marks the modifier as
			// omitted, so InfoRow substitutes Modifier.Companion.
			InfoRow("\u5df2\u9009\u5355\u53f7", null, ComposableLambdaKt.rememberComposableLambda(-825669839, true, new Function2() {
				public final void content(Composer rowComposer, int rowChanged) {
					// (rowChanged & 3) == 2 means no forced run and an input reported unchanged,
					// so the row's content is skipped.
					if ((rowChanged & 3) == 2 && rowComposer.getSkipping()) {
						rowComposer.skipToGroupEnd();
						return;
					}
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-825669839, rowChanged, -1,
								"com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:355)");
					}
					// With nothing selected, a single "-" is shown in place of the tag layout, so
					// layoutTags is never run on an empty list from here.
					if (labels.isEmpty()) {
						rowComposer.startReplaceGroup(-252410648);
						ComposeCalls.text("-", null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
								TextStyle.Companion.getDefault(), rowComposer, 390, 12582912, 131066);
						rowComposer.endReplaceGroup();
					} else {
						rowComposer.startReplaceGroup(-252088217);
						Modifier tagsModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
						// The measure lambda captures labels and is rebuilt whenever the list
						// instance changes. A new label list from the cache above therefore yields
						// a new layout policy.
						rowComposer.startReplaceGroup(5004770);
						boolean labelsChanged = rowComposer.changedInstance(labels);
						Object policyCache = rowComposer.rememberedValue();
						if (labelsChanged || policyCache == Composer.Companion.getEmpty()) {
							policyCache = (Function2) (given0, given1) -> layoutTags(labels, (SubcomposeMeasureScope) given0, (Constraints) given1);
							rowComposer.updateRememberedValue(policyCache);
						}
						Function2 tagsPolicy = (Function2) policyCache;
						rowComposer.endReplaceGroup();
						// SubcomposeLayout lets layoutTags compose and measure each tag before
						// deciding how many to place.
						SubcomposeLayoutKt.SubcomposeLayout(tagsModifier, tagsPolicy, rowComposer, 6, 0);
						rowComposer.endReplaceGroup();
					}
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				@Override
				public Object invoke(Object o, Object o1) {
					content((Composer) o, ((Number) o1).intValue());
					return Unit.INSTANCE;
				}
			}, composer1, 54), composer1, 390, 2);
			InfoRow("\u5355\u6ce8\u91d1\u989d", null, ComposableLambdaKt.rememberComposableLambda(1138904922, true, new Function2() {
				public final void content(Composer rowComposer, int rowChanged) {
					if ((rowChanged & 3) == 2 && rowComposer.getSkipping()) {
						rowComposer.skipToGroupEnd();
						return;
					}
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1138904922, rowChanged, -1,
								"com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:426)");
					}
					ComposeCalls.text(amountText, null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							TextStyle.Companion.getDefault(), rowComposer, 384, 12582912, 131066);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				@Override
				public Object invoke(Object o, Object o1) {
					content((Composer) o, ((Number) o1).intValue());
					return Unit.INSTANCE;
				}
			}, composer1, 54), composer1, 390, 2);
			InfoRow("\u5f53\u524d\u8d54\u7387", null, ComposableLambdaKt.rememberComposableLambda(479838841, true, new Function2() {
				public final void content(Composer rowComposer, int rowChanged) {
					if ((rowChanged & 3) == 2 && rowComposer.getSkipping()) {
						rowComposer.skipToGroupEnd();
						return;
					}
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(479838841, rowChanged, -1,
								"com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:435)");
					}
					ComposeCalls.text(oddsText, null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							TextStyle.Companion.getDefault(), rowComposer, 384, 12582912, 131066);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				@Override
				public Object invoke(Object o, Object o1) {
					content((Composer) o, ((Number) o1).intValue());
					return Unit.INSTANCE;
				}
			}, composer1, 54), composer1, 390, 2);

			// Button row
			Modifier buttonRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
			// Buttons are arranged from the end, 10dp apart and centred vertically. The confirm
			// button's weight makes it take all the width left after the reset button.
			MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(DpKt.getDp(f2), alignments.getEnd()), alignments.getCenterVertically(), composer1, 54);
			int buttonRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap buttonRowLocals = composer1.getCurrentCompositionLocalMap();
			Modifier buttonRowMaterialized = ComposedModifierKt.materializeModifier(composer1, buttonRowModifier);
			Function0 buttonRowFactory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(buttonRowFactory);
			} else {
				composer1.useNode();
			}
			Composer buttonRowUpdater = composer1;
			ComposeCalls.set(buttonRowUpdater, buttonRowPolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(buttonRowUpdater, buttonRowLocals, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(buttonRowUpdater, buttonRowKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(buttonRowUpdater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(buttonRowUpdater, buttonRowMaterialized, nodeOps.getSetModifier());
			RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

			// Reset button
			Modifier resetBackground = BackgroundKt.background(ClipKt.clip(ComposeCalls.widthIn(modifierCompanion, DpKt.getDp(90), 0.0F, 2, null), ComposeCalls.roundedCornerShape(DpKt.getDp(f1))), !noSelection ? activeBrush : disabledBrush, RectangleShapeKt.getRectangleShape(), 1.0F);
			composer1.startReplaceGroup(1849434622);
			Object resetSourceCache = composer1.rememberedValue();
			Composer.Companion composerCompanion = Composer.Companion;
			// This source is created on first composition and reused afterwards, because its
			// remembered slot has no key.
			if (resetSourceCache == composerCompanion.getEmpty()) {
				resetSourceCache = InteractionSourceKt.MutableInteractionSource();
				composer1.updateRememberedValue(resetSourceCache);
			}
			MutableInteractionSource resetInteraction = (MutableInteractionSource) resetSourceCache;
			composer1.endReplaceGroup();
			// The reset click calls onReset directly, with no checks, and the button is enabled
			// even when nothing is selected.
			Modifier resetClickable = ComposeCalls.clickable(resetBackground, resetInteraction, null, true, null, null, onReset);
			float f3 = 12;
			Modifier resetModifier = ComposeCalls.padding(resetClickable, DpKt.getDp(30), DpKt.getDp(f3));
			MeasurePolicy resetPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getCenter(), false);
			int resetKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap resetLocals = composer1.getCurrentCompositionLocalMap();
			Modifier resetMaterialized = ComposedModifierKt.materializeModifier(composer1, resetModifier);
			Function0 resetFactory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(resetFactory);
			} else {
				composer1.useNode();
			}
			Composer resetUpdater = composer1;
			ComposeCalls.set(resetUpdater, resetPolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(resetUpdater, resetLocals, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(resetUpdater, resetKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(resetUpdater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(resetUpdater, resetMaterialized, nodeOps.getSetModifier());
			long resetFontSize = TextUnitKt.getSp(15);
			FontWeight.Companion fontWeights = FontWeight.Companion;
			FontWeight resetWeight = fontWeights.getBold();
			Color.Companion colors = Color.Companion;
			ComposeCalls.text("\u91cd\u7f6e", null, ColorKt.Color(0xFFFFFFFFL), null, resetFontSize, null, resetWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					null, composer1, 1597830, 0, 262058);
			// This closes the reset box, so the confirm button becomes the next child of the
			// button row.
			composer1.endNode();

			// Confirm button
			Modifier confirmBackground = BackgroundKt.background(ClipKt.clip(rowScope.weight( modifierCompanion, 1.0F, true), ComposeCalls.roundedCornerShape(DpKt.getDp(f1))), canConfirm ? activeBrush : disabledBrush, RectangleShapeKt.getRectangleShape(), 1.0F);
			composer1.startReplaceGroup(1849434622);
			Object confirmSourceCache = composer1.rememberedValue();
			if (confirmSourceCache == composerCompanion.getEmpty()) {
				confirmSourceCache = InteractionSourceKt.MutableInteractionSource();
				composer1.updateRememberedValue(confirmSourceCache);
			}
			MutableInteractionSource confirmInteraction = (MutableInteractionSource) confirmSourceCache;
			composer1.endReplaceGroup();
			composer1.startReplaceGroup(-1633490746);
			// The click handler is rebuilt when uiState is a different instance or when
			// onConfirm's slot holds 2048, meaning "different". Otherwise the cached lambda keeps
			// the arguments it captured.
			boolean clickKeysChanged = composer1.changedInstance(uiState) | ($dirty & 0x1c00) == 2048;
			Object clickCache = composer1.rememberedValue();
			if (clickKeysChanged || clickCache == composerCompanion.getEmpty()) {
				// Every tap goes through validateBet, whatever canConfirm says.
				clickCache = (Function0) () -> validateBet(uiState, onConfirm);
				composer1.updateRememberedValue(clickCache);
			}
			Function0 onConfirmClick = (Function0) clickCache;
			composer1.endReplaceGroup();
			Modifier confirmModifier = ComposeCalls.padding(ComposeCalls.clickable(confirmBackground, confirmInteraction, null, true, null, null, onConfirmClick), DpKt.getDp(18), DpKt.getDp(f3));
			MeasurePolicy confirmPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getCenter(), false);
			int confirmKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap confirmLocals = composer1.getCurrentCompositionLocalMap();
			Modifier confirmMaterialized = ComposedModifierKt.materializeModifier(composer1, confirmModifier);
			Function0 confirmFactory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(confirmFactory);
			} else {
				composer1.useNode();
			}
			Composer confirmUpdater = composer1;
			ComposeCalls.set(confirmUpdater, confirmPolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(confirmUpdater, confirmLocals, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(confirmUpdater, confirmKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(confirmUpdater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(confirmUpdater, confirmMaterialized, nodeOps.getSetModifier());
			long confirmFontSize = TextUnitKt.getSp(14);
			FontWeight confirmWeight = fontWeights.getBold();
			ComposeCalls.text("\u786e\u8ba4\u6295\u6ce8", null, ColorKt.Color(0xFFFFFFFFL), null, confirmFontSize, null, confirmWeight, null, 0L, null, null, 0L, 0, false, 0,
					0, null, null, composer1, 1597830, 0, 262058);
			// These three endNode calls close, in order, the confirm box, the button row and the
			// column. The card box stays open for the stroke canvas.
			composer1.endNode();
			composer1.endNode();
			composer1.endNode();

			// Stroke border drawn over the whole card
			Modifier borderModifier = boxScope.matchParentSize(modifierCompanion);
			// The border canvas is the card box's last child, so it draws on top of the column.
			// matchParentSize sizes it to the box without affecting the box's own measurement. The
			// draw lambda is remembered with no key, since drawStrokeBorder reads only static
			// values.
			composer1.startReplaceGroup(1849434622);
			Object borderDrawCache = composer1.rememberedValue();
			if (borderDrawCache == composerCompanion.getEmpty()) {
				borderDrawCache = (Function1) given0 -> drawStrokeBorder((DrawScope) given0);
				composer1.updateRememberedValue(borderDrawCache);
			}
			Function1 borderDraw = (Function1) borderDrawCache;
			composer1.endReplaceGroup();
			CanvasKt.Canvas(borderModifier, borderDraw, composer1, 48);
			// These two calls close the card box and then the outer box.
			composer1.endNode();
			composer1.endNode();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		// endRestartGroup returns a scope when this function may need to be re-run on its own. The
		// lambda captures the resolved modifier and the caller's original flags.
		ScopeUpdateScope scope = composer1.endRestartGroup();
		if (scope != null) {
			Modifier finalModifier = barModifier;
			scope.updateScope((given0, given1) -> bottomBetBarRecompose(uiState, multiplier, onReset, onConfirm, finalModifier, changed, defaults, (Composer) given0, (Integer) given1));
		}
	}

	/**
	 * Runs on every confirm tap. The checks run in a fixed order, and only the first one that
	 * fails shows its toast: sealed, then an empty selection, then missing numbers with the hint
	 * from buildBetHint, then an amount of zero or less. onConfirm is called only when all of them
	 * pass. A selection with missing numbers and no amount therefore reports the numbers first.
	 */
	private static final Unit validateBet(BettingUiState uiState, Function0 onConfirm) {
		if (uiState.getIsSealed()) {
			ToastUtil.show("\u5df2\u5c01\u76d8\uff0c\u65e0\u6cd5\u6295\u6ce8");
		} else if (uiState.getSelectedPlays().isEmpty()) {
			ToastUtil.show("\u8bf7\u5148\u9009\u62e9\u73a9\u6cd5");
		} else if (!isBetValid(uiState)) {
			ToastUtil.show(buildBetHint(uiState));
		} else if (uiState.getSelectedAmount() <= 0) {
			ToastUtil.show("\u8bf7\u9009\u62e9\u6295\u6ce8\u91d1\u989d");
		} else {
			onConfirm.invoke();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Restart entry for the recompose scope. It calls BottomBetBarContent again with the captured
	 * arguments and passes the caller's flags with bit 0 set through updateChangedFlags.
	 * CapsuleTag, JustifiedLabel and InfoRow use matching helpers.
	 */
	private static final Unit bottomBetBarRecompose(BettingUiState uiState, int multiplier, Function0 onReset, Function0 onConfirm, Modifier modifier, int changed, int defaults, Composer composer, int changedBits) {
		BottomBetBarContent(uiState, multiplier, onReset, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
		return Unit.INSTANCE;
	}

	/**
	 * 渐变胶囊标签：渐变背景 + 边框
	 */
	private static final void CapsuleTag(String text, Composer composer, int changed) {
		Composer composer1 = composer.startRestartGroup(2031937587);
		int $dirty = changed;
		// A caller that passes 0 leaves the text's state undecided, so the text is compared here;
		// TagContent passes 0.
		if ((changed & 6) == 0) {
			$dirty |= (composer1.changed(text) ? 4 : 2);
		}
		// Skips only when the text is reported same or static and no re-run is forced.
		if (($dirty & 3) == 2 && composer1.getSkipping()) {
			composer1.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(2031937587, $dirty, -1, "com.alraro.main.ui.betting.components.CapsuleTag (BottomBetBar.kt:645)");
			}
			// Brush offsets are two floats packed into one long: (0, 0) to (inf, inf)
			Brush capsuleBrush = ComposeCalls.linearGradient(Brush.Companion,
					CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(Z8.q()), ComposeCalls.boxColor(Z8.p())}),
					((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
					((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
							| Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
			// Height is fixed at 28dp and the corners are 14dp, half the height, so the ends are
			// full semicircles. The 28dp minimum width keeps a one-character tag round, and the
			// 8dp horizontal padding sits inside the 1dp border.
			RoundedCornerShape capsuleShape = ComposeCalls.roundedCornerShape(DpKt.getDp(14));
			Modifier modifier = ComposeCalls.padding(
					ComposeCalls.border(
							BackgroundKt.background(ClipKt.clip(ComposeCalls.widthIn(ComposeCalls.height(Modifier.Companion, DpKt.getDp(28)), DpKt.getDp(28), 0.0F, 2, null), capsuleShape), capsuleBrush, RectangleShapeKt.getRectangleShape(), 1.0F),
							DpKt.getDp(1), Z8.r(), capsuleShape),
					DpKt.getDp(8), 0.0F, 2, null);
			MeasurePolicy capsulePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
			int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap localMap = composer1.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composer1, modifier);
			ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
			Function0 factory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(factory);
			} else {
				composer1.useNode();
			}
			Composer updater = composer1;
			ComposeCalls.set(updater, capsulePolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(updater, localMap, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(updater, keyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(updater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
			// $dirty & 14 passes the text's own change bits on as the first argument slot, and
			// 0x180 marks the third argument, the colour, as static.
			ComposeCalls.text(text, null, ColorKt.Color(0xFFFFFFFFL), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, TextStyle.Companion.getDefault(), composer1, $dirty & 14 | 0x180, 12607488, 114682);
			composer1.endNode();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scope = composer1.endRestartGroup();
		if (scope != null) {
			scope.updateScope((given0, given1) -> capsuleTagRecompose(text, changed, (Composer) given0, (Integer) given1));
		}
	}

	private static final Unit capsuleTagRecompose(String text, int changed, Composer composer, int changedBits) {
		CapsuleTag(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return Unit.INSTANCE;
	}

	/** Measures the tags and keeps as many in one line as fit, leaving room for a "+n" marker. */
	private static final MeasureResult layoutTags(List<String> tagNames, SubcomposeMeasureScope $this$SubcomposeLayout, Constraints constraints) {
		// The layout always reports this full maximum width, whatever the tags measure.
		int availableWidth = ComposeCalls.maxWidth(constraints);
		int gapPx = ComposeCalls.roundToPx($this$SubcomposeLayout, DpKt.getDp(4));
		ComposeCalls.roundToPx($this$SubcomposeLayout, DpKt.getDp(4));
		// plusAreaWidth is passed to layout as the height, and its 28dp matches CapsuleTag's fixed
		// height.
		int plusAreaWidth = ComposeCalls.roundToPx($this$SubcomposeLayout, DpKt.getDp(28));

		List<Placeable> measuredTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagNames, 10));
		int index = 0;
		for (String name : tagNames) {
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			// Each tag is subcomposed under its list index as the slot id and measured on its own.
			// The marker later uses the string id "plus", so it never collides with a tag slot.
			// Every tag is measured, including tags that will not be placed.
			measuredTags.add(ComposeCalls.measure((Measurable) CollectionsKt.first($this$SubcomposeLayout.subcompose(index, (Function2) ComposableLambdaKt.composableLambdaInstance(1711819720, true, new TagContent(name)))),
					ComposeCalls.constraints(0, 0, 0, 0, 15, null)));
			index++;
		}

		Ref.IntRef placedCount = new Ref.IntRef();
		int availLeft = availableWidth;

		// A greedy fit from the left. A tag is kept if its width, plus a 40dp reserve when more
		// tags follow it, fits the width left; each kept tag then uses its width plus the 4dp gap.
		// The first tag that fails ends the loop, so smaller tags after it are never tried. At 1px
		// per dp, with width 300 and three tags of 100, two tags show and "+1" follows.
		for (Placeable tag : measuredTags) {
			int gapNeedWidth = tag.getWidth() + gapPx;
			int plusReserve = tagNames.size() > placedCount.element + 1 ? ComposeCalls.roundToPx($this$SubcomposeLayout, DpKt.getDp(40)) : 0;
			if (tag.getWidth() + plusReserve > availLeft) {
				break;
			}
			availLeft -= gapNeedWidth;
			placedCount.element++;
		}

		final Placeable plusPlaceable;
		// The marker is composed only when tags are hidden, so its count is at least 1. When every
		// tag fits, no "plus" slot is subcomposed in this pass.
		if (placedCount.element < tagNames.size()) {
			int hiddenCount = tagNames.size() - placedCount.element;
			plusPlaceable = ComposeCalls.measure((Measurable) CollectionsKt.first($this$SubcomposeLayout.subcompose("plus", (Function2) ComposableLambdaKt.composableLambdaInstance(1845742028, true, new PlusCountContent(hiddenCount)))),
					ComposeCalls.constraints(0, 0, 0, 0, 15, null));
		} else {
			plusPlaceable = null;
		}

		// placedCount is an IntRef so that the placement lambda, which runs after measuring, reads
		// the final count.
		return ComposeCalls.layout($this$SubcomposeLayout, availableWidth, plusAreaWidth, null,
				given0 -> placeTags(measuredTags, placedCount, plusPlaceable, gapPx, (Placeable.PlacementScope) given0), 4, null);
	}

	/**
	 * Places the first placedCount tags at y = 0 from x = 0, each one followed by the gap, and
	 * then places the marker right after the last gap. With two 100px tags and a 4px gap, the
	 * marker lands at x = 208. placeRelative mirrors these positions in right-to-left layouts.
	 */
	private static final Unit placeTags(List items, Ref.IntRef placedCount, Placeable plusPlaceable, int gapPx, Placeable.PlacementScope $this$layout) {
		int x = 0;
		for (Object item : CollectionsKt.take(items, placedCount.element)) {
			Placeable tag = (Placeable) item;
			$this$layout.placeRelative(tag, x, 0, 0.0F);
			x += tag.getWidth() + gapPx;
		}
		if (plusPlaceable != null) {
			$this$layout.placeRelative(plusPlaceable, x, 0, 0.0F);
		}
		return Unit.INSTANCE;
	}

	/** Writes each character of the label as its own text so the row spreads them out. */
	private static final void JustifiedLabel(String text, Modifier modifier, Composer composer, int $changed, int defaults) {
		int $dirty = $changed;
		Composer composer1 = composer.startRestartGroup(-271914302);
		if ((defaults & 1) != 0) {
			$dirty = $changed | 6;
		} else if (($changed & 6) == 0) {
			$dirty = (composer1.changed(text) ? 4 : 2) | $changed;
		}
		int modifierDefault = 2 & defaults;
		Modifier rowModifier = modifier;
		if (modifierDefault != 0) {
			$dirty |= 0x30;
		} else if (($changed & 0x30) == 0) {
			$dirty |= composer1.changed(modifier) ? 32 : 16;
		}
		// 0x13 selects bit 0 and the low bits of the text and modifier slots. A value of 18 means
		// both are unchanged and no re-run is forced.
		if (($dirty & 0x13) == 18 && composer1.getSkipping()) {
			composer1.skipToGroupEnd();
		} else {
			if (modifierDefault != 0) {
				rowModifier = Modifier.Companion;
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-271914302, $dirty, -1, "com.alraro.main.ui.betting.components.JustifiedLabel (BottomBetBar.kt:616)");
			}
			// SpaceBetween puts the first character at the start and the last at the end, with
			// equal gaps between them. A one-character label sits at the start, and an empty label
			// emits no children.
			MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getTop(), composer1, 6);
			int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap localMap = composer1.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composer1, rowModifier);
			ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
			Function0 factory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(factory);
			} else {
				composer1.useNode();
			}
			Composer updater = composer1;
			ComposeCalls.set(updater, measurePolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(updater, localMap, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(updater, compositeKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(updater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
			// The replace group wraps the loop, whose number of children changes with the text's
			// length.
			composer1.startReplaceGroup(822868494);
			for (int charIndex = 0; charIndex < text.length(); charIndex++) {
				ComposeCalls.text(String.valueOf(text.charAt(charIndex)), null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
						false, 0, 0, null, TextStyle.Companion.getDefault(), composer1, 384, 12582912, 131066);
			}
			composer1.endReplaceGroup();
			composer1.endNode();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scope = composer1.endRestartGroup();
		if (scope != null) {
			Modifier finalModifier = rowModifier;
			scope.updateScope((given0, given1) -> justifiedLabelRecompose(text, finalModifier, $changed, defaults, (Composer) given0, (Integer) given1));
		}
	}

	private static final Unit justifiedLabelRecompose(String text, Modifier modifier, int $changed, int defaults, Composer composer, int changedBits) {
		JustifiedLabel(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaults);
		return Unit.INSTANCE;
	}

	/**
	 * Lays out one line of the info column: the label spread over a fixed 70dp by JustifiedLabel,
	 * a colon with 6dp after it, and a box that takes the rest of the width and holds the value
	 * content. The flag slots are label at bits 1-3, modifier at 4-6 and value at 7-9.
	 */
	private static final void InfoRow(String label, Modifier modifier, Function2 value, Composer composer, int changed, int defaults) {
		int $dirty = changed;
		Composer composer1 = composer.startRestartGroup(1824236124);
		if ((defaults & 1) != 0) {
			$dirty = changed | 6;
		} else if ((changed & 6) == 0) {
			$dirty = (composer1.changed(label) ? 4 : 2) | changed;
		}
		int modifierDefault = defaults & 2;
		Modifier rowModifier = modifier;
		if (modifierDefault != 0) {
			$dirty |= 48;
		} else if ((changed & 48) == 0) {
			$dirty |= (composer1.changed(modifier) ? 32 : 16);
		}
		if ((defaults & 4) != 0) {
			$dirty |= 384;
		} else if ((changed & 384) == 0) {
			$dirty |= (composer1.changedInstance(value) ? 256 : 128);
		}
		// 147 (0x93) selects bit 0 and the low bit of each of the three slots. A value of 146
		// means all three are unchanged and no re-run is forced.
		if (($dirty & 147) == 146 && composer1.getSkipping()) {
			composer1.skipToGroupEnd();
		} else {
			if (modifierDefault != 0) {
				rowModifier = Modifier.Companion;
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1824236124, $dirty, -1, "com.alraro.main.ui.betting.components.InfoRow (BottomBetBar.kt:580)");
			}
			Modifier modifier2 = SizeKt.fillMaxWidth(rowModifier, 1.0F);
			Alignment.Companion alignments = Alignment.Companion;
			Alignment.Vertical verticalCenter = alignments.getCenterVertically();
			MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalCenter, composer1, 48);
			int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap localMap = composer1.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composer1, modifier2);
			ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
			Function0 factory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(factory);
			} else {
				composer1.useNode();
			}
			Composer updater = composer1;
			ComposeCalls.set(updater, measurePolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(updater, localMap, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(updater, compositeKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(updater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(updater, materialized, nodeOps.getSetModifier());
			RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
			Modifier.Companion modifierCompanion = Modifier.Companion;

			// 0x30 marks the modifier argument as static and $dirty & 14 passes on the label's own
			// flags, so JustifiedLabel can skip when the label is unchanged.
			JustifiedLabel(label, ComposeCalls.widthIn(modifierCompanion, DpKt.getDp(70), DpKt.getDp(70)), composer1, 0x30 | $dirty & 14, 0);
			long colonColor = Z8.ad();
			TextStyle colonStyle = TextStyle.Companion.getDefault();
			ComposeCalls.text(":", ComposeCalls.padding(modifierCompanion, 0.0F, 0.0F, DpKt.getDp(6), 0.0F), colonColor, null, 0L, null, null, null, 0L, null, null,
					0L, 0, false, 0, 0, null, colonStyle, composer1, 438, 12582912, 131064);

			// Weight 1 with fill makes the value box take the width left after the 70dp label and
			// the colon. Its content is placed from the top start.
			Modifier valueModifier = rowScope.weight( modifierCompanion, 1.0F, true);
			MeasurePolicy valuePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
			int valueKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
			CompositionLocalMap valueLocals = composer1.getCurrentCompositionLocalMap();
			Modifier valueMaterialized = ComposedModifierKt.materializeModifier(composer1, valueModifier);
			Function0 valueFactory = nodeOps.getConstructor();
			if (composer1.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer1.startReusableNode();
			if (composer1.getInserting()) {
				composer1.createNode(valueFactory);
			} else {
				composer1.useNode();
			}
			Composer valueUpdater = composer1;
			ComposeCalls.set(valueUpdater, valuePolicy, nodeOps.getSetMeasurePolicy());
			ComposeCalls.set(valueUpdater, valueLocals, nodeOps.getSetResolvedCompositionLocals());
			ComposeCalls.set(valueUpdater, valueKeyHash, nodeOps.getSetCompositeKeyHash());
			ComposeCalls.init(valueUpdater, nodeOps.getApplyOnDeactivatedNodeAssertion());
			ComposeCalls.set(valueUpdater, valueMaterialized, nodeOps.getSetModifier());
			// Shifting $dirty right by 6 moves the value's slot from bits 7-9 to bits 1-3, the
			// first slot of the lambda's own flags, so the lambda sees whether it changed.
			value.invoke(composer1, $dirty >> 6 & 14);
			// These two calls close the value box and then the row.
			composer1.endNode();
			composer1.endNode();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scope = composer1.endRestartGroup();
		if (scope != null) {
			Modifier finalModifier = rowModifier;
			scope.updateScope((given0, given1) -> infoRowRecompose(label, finalModifier, value, changed, defaults, (Composer) given0, (Integer) given1));
		}
	}

	private static final Unit infoRowRecompose(String label, Modifier modifier, Function2 value, int $changed, int defaults, Composer composer, int changedBits) {
		InfoRow(label, modifier, value, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaults);
		return Unit.INSTANCE;
	}

	/** 公开：胶囊标签 */
	public static final void showCapsuleTag(String text, Composer composer, int $changed) {
		CapsuleTag(text, composer, $changed);
	}

	/** 卡片外发光：3 层模糊光晕 */
	private static final Modifier withBackdropGlow(Modifier $this$withBackdropGlow) {
		// The glow is drawn behind the rest of the modifier chain it wraps, so the three blurred
		// layers appear under the card's gradient background.
		return DrawModifierKt.drawBehind($this$withBackdropGlow, given0 -> drawGlowLayers((DrawScope) given0));
	}

	private static final Unit drawGlowLayers(DrawScope $this$drawBehind) {
		// Draws on the android.graphics canvas because the blur comes from a BlurMaskFilter on a
		// framework Paint. All three layers use the card's corner radius and NORMAL blur, which
		// spreads both inward and outward. They are drawn from the widest blur to the tightest.
		Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas($this$drawBehind.getDrawContext().getCanvas());
		float cornerPx = ComposeCalls.toPx($this$drawBehind, cornerRadius);
		// outerOff is -10dp, so negating it moves the left edge in by 10dp, and adding it pulls
		// the right edge in by 10dp. outerSize moves the top and bottom down by 20dp. At 1px per
		// dp on a 376 × 168 area, the rect is (10, 30, 366, 178), blurred by 60dp.
		float outerOff = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(-10));
		float outerSize = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(20));
		// Size is packed as width (high 32 bits) and height (low 32 bits) float bits
		RectF rf = new RectF(-outerOff, -outerOff + outerSize, Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) >> 32)) + outerOff,
				Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) & 0xffffffffL)) + outerOff + outerSize);
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		Paint paint = new Paint(1);
		paint.setColor(ComposeCalls.toArgb(Z8.D()));
		BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
		paint.setMaskFilter(new BlurMaskFilter(ComposeCalls.toPx($this$drawBehind, DpKt.getDp(60)), blur));
		canvas.drawRoundRect(rf, cornerPx, cornerPx, paint);

		// The middle layer is inset 5dp at the sides and moved down 10dp, with a 30dp blur. On the
		// same 376 × 168 area it is (5, 15, 371, 173).
		float larger = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(-5));
		float largerSize = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(10));
		RectF rf2 = new RectF(-larger, -larger + largerSize, Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) >> 32)) + larger,
				Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) & 0xffffffffL)) + larger + largerSize);
		Paint paint2 = new Paint(1);
		paint2.setColor(ComposeCalls.toArgb(Z8.E()));
		paint2.setMaskFilter(new BlurMaskFilter(ComposeCalls.toPx($this$drawBehind, DpKt.getDp(30)), blur));
		canvas.drawRoundRect(rf2, cornerPx, cornerPx, paint2);

		// The inner layer spans the full width, is moved down 2dp and has a tight 8dp blur, giving
		// (0, 2, 376, 170) on that area.
		float off = ComposeCalls.toPx($this$drawBehind, DpKt.getDp(2));
		RectF rf3 = new RectF(0.0F, off, Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) >> 32)),
				Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$drawBehind) & 0xffffffffL)) + off);
		Paint paint3 = new Paint(1);
		paint3.setColor(ComposeCalls.toArgb(Z8.F()));
		paint3.setMaskFilter(new BlurMaskFilter(ComposeCalls.toPx($this$drawBehind, DpKt.getDp(8)), blur));
		canvas.drawRoundRect(rf3, cornerPx, cornerPx, paint3);
		return Unit.INSTANCE;
	}

	/** 描边绘制 */
	private static final Unit drawStrokeBorder(DrawScope $this$Canvas) {
		// Draws a 1dp stroke whose corners follow the card's 12dp radius.
		float cornerPx = ComposeCalls.toPx($this$Canvas, cornerRadius);
		float offsetY = ComposeCalls.toPx($this$Canvas, DpKt.getDp(1));
		float borderW = ComposeCalls.toPx($this$Canvas, DpKt.getDp(1));
		// A stroke is centred on its path, so insetting the rect by half the stroke width keeps
		// the line inside the canvas, and the whole rect is also moved down 1dp. At 1px per dp on
		// a W × H canvas the rect is (0.5, 1.5, W − 0.5, H + 0.5), so the bottom line reaches 1px
		// past the canvas.
		float half = borderW / 2.0F;
		Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas($this$Canvas.getDrawContext().getCanvas());
		RectF rectF = new RectF(half, half + offsetY, Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$Canvas) >> 32)) - half,
				Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$Canvas) & 0xffffffffL)) - half + offsetY);
		Paint paint = new Paint(1);
		paint.setColor(ComposeCalls.toArgb(Z8.C()));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderW);
		canvas.drawRoundRect(rectF, cornerPx, cornerPx, paint);
		return Unit.INSTANCE;
	}

	/** 校验用户当前选择是否完整：每个号码类玩法都需选择了投注号码 */
	private static final boolean isBetValid(BettingUiState uiState) {
		// Applies the same per-key rule as the confirm-button check in BottomBetBarContent, where
		// the parsing and tab-matching notes are. The two must stay in step so that the button's
		// colour matches what a tap accepts.
		List playKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (StringsKt.startsWith((String) key, "play_", false)) {
				playKeys.add(key);
			}
		}
		List numKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (StringsKt.startsWith((String) key, "num_", false)) {
				numKeys.add(key);
			}
		}
		// With no "play_" keys the selection is rejected even when "num_" keys exist. validateBet
		// then shows the generic hint, because buildBetHint's loop has nothing to scan.
		if (playKeys.isEmpty()) {
			return false;
		}
		if (playKeys.isEmpty()) {
			return true;
		}
		outer:
		for (Object playKey : playKeys) {
			List parts = StringUtils.split((String) playKey, new String[]{"_"}, false, 0, 6, null);
			String tabText = (String) CollectionsKt.getOrNull(parts, 1);
			if (tabText == null) {
				continue;
			}
			Integer tabIdx = StringsKt.toIntOrNull(tabText);
			if (tabIdx == null) {
				continue;
			}
			String slotText = (String) CollectionsKt.getOrNull(parts, 2);
			if (slotText == null) {
				continue;
			}
			Integer slotIdx = StringsKt.toIntOrNull(slotText);
			if (slotIdx == null) {
				continue;
			}
			List slots = (List) CollectionsKt.getOrNull(uiState.getTabGroups(), tabIdx);
			if (slots == null) {
				continue;
			}
			PlayConfig play = (PlayConfig) CollectionsKt.getOrNull(slots, slotIdx);
			if (play == null || !Intrinsics.areEqual(play.getRuleType(), "numbers")) {
				continue;
			}
			for (Object numKey : numKeys) {
				if (StringsKt.startsWith((String) numKey, "num_" + tabIdx + "_", false)) {
					continue outer;
				}
			}
			// Reached for the first numbers play whose tab has no "num_" key; later play keys are
			// not examined.
			return false;
		}
		// True when every play key was either skipped or satisfied.
		return true;
	}

	/** 校验失败提示 */
	private static final String buildBetHint(BettingUiState uiState) {
		// Walks the play keys in the map's key order with the same rule as isBetValid and names
		// the first numbers play left without numbers.
		List playKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (StringsKt.startsWith((String) key, "play_", false)) {
				playKeys.add(key);
			}
		}
		List numKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (StringsKt.startsWith((String) key, "num_", false)) {
				numKeys.add(key);
			}
		}
		outer:
		for (Object playKey : playKeys) {
			List parts = StringUtils.split((String) playKey, new String[]{"_"}, false, 0, 6, null);
			String tabText = (String) CollectionsKt.getOrNull(parts, 1);
			if (tabText == null) {
				continue;
			}
			Integer tabIdx = StringsKt.toIntOrNull(tabText);
			if (tabIdx == null) {
				continue;
			}
			String slotText = (String) CollectionsKt.getOrNull(parts, 2);
			if (slotText == null) {
				continue;
			}
			Integer slotIdx = StringsKt.toIntOrNull(slotText);
			if (slotIdx == null) {
				continue;
			}
			List slots = (List) CollectionsKt.getOrNull(uiState.getTabGroups(), tabIdx);
			if (slots == null) {
				continue;
			}
			PlayConfig play = (PlayConfig) CollectionsKt.getOrNull(slots, slotIdx);
			if (play == null || !Intrinsics.areEqual(play.getRuleType(), "numbers")) {
				continue;
			}
			for (Object numKey : numKeys) {
				if (StringsKt.startsWith((String) numKey, "num_" + tabIdx + "_", false)) {
					continue outer;
				}
			}
			// The hint is built around that play's getPlayName().
			return "\u8bf7\u9009\u62e9" + play.getPlayName() + "\u7684\u6295\u6ce8\u53f7\u7801";
		}
		// The fallback message, used when no play key fails the check, for example when there are
		// no play keys at all.
		return "\u8bf7\u9009\u62e9\u6295\u6ce8\u53f7\u7801";
	}
}
