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

/**
 * 底部投注栏
 */
public abstract class BottomBetBar {

	private static final qg1 cardShape = rg1.c(kP.g(12));
	private static final float contentPadding = kP.g(12);
	private static final float cornerRadius = kP.g(12);

	/**
	 * Draws the bar: selected labels, stake, odds, then the reset and confirm buttons. changed
	 * holds two flag bits per parameter, three bits apart (uiState 1–2, multiplier 4–5, onReset
	 * 7–8, onConfirm 10–11, modifier 13–14). Bit i of defaults marks parameter i as defaulted, but
	 * only modifier is actually replaced.
	 */
	public static final void BottomBetBarContent(BettingUiState uiState, int multiplier, Z10 onReset, Z10 onConfirm, JI0 modifier, gA composer, int changed, int defaults) {
		int $dirty = changed;
		gA composer1 = composer.j(-1568260878);
		// A defaulted parameter gets its whole group set, so it is never compared. Otherwise, if
		// the caller left the group at zero, it is filled from a comparison: the upper bit when
		// that returns true, the lower bit when false.
		if ((defaults & 1) != 0) {
			$dirty = changed | 6;
		} else if ((changed & 6) == 0) {
			$dirty = changed | (composer1.F(uiState) ? 4 : 2);
		}
		if ((defaults & 2) != 0) {
			$dirty |= 0x30;
		} else if ((changed & 0x30) == 0) {
			$dirty |= composer1.d(multiplier) ? 32 : 16;
		}
		if ((defaults & 4) != 0) {
			$dirty |= 0x180;
		} else if ((changed & 0x180) == 0) {
			$dirty |= composer1.F(onReset) ? 256 : 128;
		}
		if ((defaults & 8) != 0) {
			$dirty |= 0xc00;
		} else if ((changed & 0xc00) == 0) {
			$dirty |= composer1.F(onConfirm) ? 2048 : 1024;
		}
		int modifierDefault = defaults & 0x10;
		JI0 barModifier = modifier;
		if (modifierDefault != 0) {
			$dirty |= 0x6000;
		} else if ((changed & 0x6000) == 0) {
			$dirty |= composer1.U(modifier) ? 16384 : 8192;
		}
		// The body is skipped only when bit 0 is clear, every group holds just its lower bit (9362
		// is 0x2492), and k() is true. Any group with its upper bit set runs the body.
		if (($dirty & 0x2493) == 9362 && composer1.k()) {
			composer1.L();
		} else {
			// The default modifier is applied only on the running path. The skip path keeps the
			// passed value, and the restart lambda below reuses it.
			if (modifierDefault != 0) {
				barModifier = JI0.a_4;
			}
			if (sA.j()) {
				sA.n(-1568260878, $dirty, -1, "com.alraro.main.ui.betting.components.BottomBetBar (BottomBetBar.kt:198)");
			}

			// Labels of the selected plays, remembered per selection map
			Map selectedPlays = uiState.getSelectedPlays();
			composer1.W(5004770);
			boolean labelsKeyChanged = composer1.U(selectedPlays);
			Object labelsCache = composer1.D();
			// Labels follow the map's iteration order. An empty map gives an empty list, which
			// shows "-" in the labels row and switches the reset button to disabledBrush.
			if (labelsKeyChanged || labelsCache == gA.a_4.a()) {
				Iterable plays = (Iterable) uiState.getSelectedPlays().values();
				ArrayList labelList = new ArrayList<>(Ns.y(plays, 10));
				labelsCache = labelList;
				for (SelectedPlay play : (Iterable<SelectedPlay>) plays) {
					labelList.add(play.getLabel());
				}
				composer1.v(labelsCache);
			}
			List labels = (List) labelsCache;
			composer1.P();

			// Stake text
			int selectedAmount = uiState.getSelectedAmount();
			composer1.W(-1633490746);
			// Multiplier is a parameter, so its change comes from its own flag group: 32 is the
			// upper bit of bits 4–5.
			boolean multiplierChanged = ($dirty & 0x70) == 32;
			boolean amountKeyChanged = composer1.d(selectedAmount) | multiplierChanged;
			Object amountCache = composer1.D();
			if (amountKeyChanged || amountCache == gA.a_4.a()) {
				// Either factor at zero shows 0. Otherwise the product is shown, e.g. amount 10
				// with multiplier 3 gives the prefix followed by 30.
				amountCache = "\u00a5" + (multiplier != 0 && uiState.getSelectedAmount() != 0 ? uiState.getSelectedAmount() * multiplier : 0);
				composer1.v(amountCache);
			}
			String amountText = (String) amountCache;
			composer1.P();

			// Odds text
			Map selectedPlays1 = uiState.getSelectedPlays();
			composer1.W(5004770);
			boolean oddsKeyChanged = composer1.U(selectedPlays1);
			Object oddsCache = composer1.D();
			if (oddsKeyChanged || oddsCache == gA.a_4.a()) {
				Iterable plays = (Iterable) uiState.getSelectedPlays().values();
				Collection oddsList = new ArrayList<>(Ns.y(plays, 10));
				for (SelectedPlay play : (Iterable<SelectedPlay>) plays) {
					oddsList.add(play.getOdds());
				}
				List oddsValues = Ns.ai(oddsList);
				// An empty odds list shows "-". Otherwise the values are joined with " / ".
				oddsCache = oddsValues.isEmpty() ? "-" : Ns.az(oddsValues, " / ", null, null, 0, null, null, 62, null);
				composer1.v(oddsCache);
			}
			String oddsText = (String) oddsCache;
			composer1.P();

			// Whether the confirm button is shown as enabled
			Map selectedPlays2 = uiState.getSelectedPlays();
			int selectedAmount1 = uiState.getSelectedAmount();
			boolean sealed = uiState.getIsSealed();
			List tabGroups = uiState.getTabGroups();
			int refreshKey = uiState.getRefreshKey();
			// The tab groups and refreshKey are keys as well, because the check below reads rule
			// types out of tabGroups, not only the selection map.
			composer1.W(-1224400529);
			boolean stateKeysChanged = composer1.U(selectedPlays2) | composer1.d(selectedAmount1) | composer1.b(sealed);
			boolean confirmKeysChanged = composer1.U(tabGroups) | stateKeysChanged | composer1.d(refreshKey);
			Object confirmCache = composer1.D();
			if (confirmKeysChanged || confirmCache == gA.a_4.a()) {
				boolean allNumbersPicked;
				// This repeats isBetValid on top of three checks: non-empty selection, positive
				// amount and not sealed. Keep the two in step, or the button's look and the click
				// result will disagree.
				if (!uiState.getSelectedPlays().isEmpty() && uiState.getSelectedAmount() > 0 && !uiState.getIsSealed()) {
					List playKeys = new ArrayList<>();
					for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
						if (Zx1.Q((String) key, "play_", false, 2, null)) {
							playKeys.add(key);
						}
					}
					List numKeys = new ArrayList<>();
					for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
						if (Zx1.Q((String) key, "num_", false, 2, null)) {
							numKeys.add(key);
						}
					}
					// A play key is skipped, and counts as satisfied, when its tab or slot part is
					// absent, does not parse, or resolves to nothing. Only a resolved play whose
					// rule type is "numbers" can make this false.
					allNumbersPicked = true;
					outer:
					for (Object playKey : playKeys) {
						List parts = Zx1.bm((String) playKey, new String[]{"_"}, false, 0, 6, null);
						String tabText = (String) Ns.at(parts, 1);
						if (tabText == null) {
							continue;
						}
						Integer tabIdx = Zx1.u(tabText);
						if (tabIdx == null) {
							continue;
						}
						String slotText = (String) Ns.at(parts, 2);
						if (slotText == null) {
							continue;
						}
						Integer slotIdx = Zx1.u(slotText);
						if (slotIdx == null) {
							continue;
						}
						List slots = (List) Ns.at(uiState.getTabGroups(), tabIdx);
						if (slots == null) {
							continue;
						}
						PlayConfig play = (PlayConfig) Ns.at(slots, slotIdx);
						if (play == null || !rf0.b(play.getRuleType(), "numbers")) {
							continue;
						}
						for (Object numKey : numKeys) {
							// The "num_" + tab + "_" test does not include the slot, so one number
							// key covers every numbers play in that tab.
							if (Zx1.Q((String) numKey, "num_" + tabIdx + "_", false, 2, null)) {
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
				composer1.v(confirmCache);
			}
			boolean canConfirm = (Boolean) confirmCache;
			composer1.P();

			// An empty label list also turns the reset button below to disabledBrush, independent
			// of canConfirm.
			boolean noSelection = labels.isEmpty();
			// Brush offsets are two floats packed into one long: (0, 0) to (inf, inf)
			Se.a brushCompanion = Se.b;
			List barColors = Ns.q(new At[]{At.i(Z8.n()), At.i(Z8.m())});
			// The low half is masked with 0xffffffffL so a negative float's bit pattern cannot
			// sign-extend into the high half.
			Se barBrush = Se.a.e(brushCompanion, barColors,
					RP0.e((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
					RP0.e((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
							| Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
			Se activeBrush = Se.a.e(brushCompanion, Ns.q(new At[]{At.i(Et.d(2357090242L)), At.i(Et.d(2355402460L))}),
					RP0.e((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
					RP0.e((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
							| Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
			// Both stops use the same color, so the fill is flat whatever the offsets. 0L is also
			// the packing of (0, 0).
			Se disabledBrush = Se.a.e(brushCompanion, Ns.q(new At[]{At.i(Z8.aa()), At.i(Z8.aa())}), 0L, 0L, 0, 14, null);

			Mj0 layoutDirection = (Mj0) composer1.h(VA.k());
			iT0 insetPadding = oX1.d(zX1.c(qW1.a_4, composer1, 6), composer1, 0);
			// The two values read from insetPadding are summed. The card adds the sum to its
			// bottom padding of 8.
			float extraBottom = kP.g(fT0.k(insetPadding, layoutDirection) + fT0.j(insetPadding, layoutDirection));

			// Outer box
			JI0 boxModifier = Xr1.h(barModifier, 0.0F, 1, null);
			ou.a alignments = ou.a_4;
			TA0 boxPolicy = Ed.i(alignments.a(), false);
			int boxKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA boxLocals = composer1.t();
			JI0 boxMaterialized = fA.e(composer1, boxModifier);
			cA.a nodeOps = cA.bc;
			Z10 boxFactory = nodeOps.b();
			// Every node below follows the same sequence: the l() check, J(), G(factory) or u(),
			// then the five PN1 updates. Each J() is closed by one x() further down, nested like
			// brackets.
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(boxFactory);
			} else {
				composer1.u();
			}
			gA boxUpdater = PN1.b(composer1);
			PN1.f(boxUpdater, boxPolicy, nodeOps.d());
			PN1.f(boxUpdater, boxLocals, nodeOps.f());
			PN1.c(boxUpdater, boxKeyHash, nodeOps.c());
			PN1.d(boxUpdater, nodeOps.a());
			PN1.f(boxUpdater, boxMaterialized, nodeOps.e());
			Kd boxScope = Ld.a;

			// Card
			JI0.a modifierCompanion = JI0.a_4;
			// The glow is attached before the shape, background and border calls, so it comes
			// first in the modifier chain.
			JI0 cardBase = withBackdropGlow(fT0.n(Xr1.h(Xr1.i(Xr1.u(modifierCompanion, 0.0F, kP.g(438), 1, null), kP.g(192)), 0.0F, 1, null), contentPadding));
			JI0 cardBackground = P5.b(Xq.a(cardBase, cardShape), barBrush, null, 0.0F, 6, null);
			JI0 cardBorder = Fb.h(cardBackground, kP.g(1.3F), Z8.B(), cardShape);
			float f1 = 8;
			float padStart = kP.g(f1);
			float padEnd = kP.g(f1);
			// Bottom padding is 8 plus extraBottom. The other three sides use 8 alone.
			JI0 cardModifier = fT0.q(cardBorder, padStart, kP.g(f1), padEnd, kP.g(kP.g(f1) + extraBottom));
			TA0 cardPolicy = Ed.i(alignments.n(), false);
			int cardKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA cardLocals = composer1.t();
			JI0 cardMaterialized = fA.e(composer1, cardModifier);
			Z10 cardFactory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(cardFactory);
			} else {
				composer1.u();
			}
			gA cardUpdater = PN1.b(composer1);
			PN1.f(cardUpdater, cardPolicy, nodeOps.d());
			PN1.f(cardUpdater, cardLocals, nodeOps.f());
			PN1.c(cardUpdater, cardKeyHash, nodeOps.c());
			PN1.d(cardUpdater, nodeOps.a());
			PN1.f(cardUpdater, cardMaterialized, nodeOps.e());

			// Column with the info rows and the buttons
			JI0 columnModifier = fT0.o(modifierCompanion, kP.g(f1), kP.g(6));
			V1 arrangement = V1.a;
			float f2 = 10;
			TA0 columnPolicy = Gv.a(arrangement.q(kP.g(f2)), alignments.j(), composer1, 6);
			int columnKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA columnLocals = composer1.t();
			JI0 columnMaterialized = fA.e(composer1, columnModifier);
			Z10 columnFactory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(columnFactory);
			} else {
				composer1.u();
			}
			gA columnUpdater = PN1.b(composer1);
			PN1.f(columnUpdater, columnPolicy, nodeOps.d());
			PN1.f(columnUpdater, columnLocals, nodeOps.f());
			PN1.c(columnUpdater, columnKeyHash, nodeOps.c());
			PN1.d(columnUpdater, nodeOps.a());
			PN1.f(columnUpdater, columnMaterialized, nodeOps.e());

			InfoRow("\u5df2\u9009\u5355\u53f7", null, Yx.d(-825669839, true, new p20() {
				public final void content(gA rowComposer, int rowChanged) {
					if ((rowChanged & 3) == 2 && rowComposer.k()) {
						rowComposer.L();
						return;
					}
					if (sA.j()) {
						sA.n(-825669839, rowChanged, -1,
								"com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:355)");
					}
					if (labels.isEmpty()) {
						rowComposer.W(-252410648);
						HF1.i("-", null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
								X8.a.b(), rowComposer, 390, 12582912, 131066);
						rowComposer.P();
					} else {
						rowComposer.W(-252088217);
						JI0 tagsModifier = Xr1.h(JI0.a_4, 0.0F, 1, null);
						rowComposer.W(5004770);
						boolean labelsChanged = rowComposer.F(labels);
						Object policyCache = rowComposer.D();
						if (labelsChanged || policyCache == gA.a_4.a()) {
							policyCache = (p20) (given0, given1) -> layoutTags(labels, (Gy1) given0, (eC) given1);
							rowComposer.v(policyCache);
						}
						p20 tagsPolicy = (p20) policyCache;
						rowComposer.P();
						Dy1.a(tagsModifier, tagsPolicy, rowComposer, 6, 0);
						rowComposer.P();
					}
					if (sA.j()) {
						sA.m();
					}
				}

				@Override
				public Object invoke(Object o, Object o1) {
					content((gA) o, ((Number) o1).intValue());
					return oN1.a;
				}
			}, composer1, 54), composer1, 390, 2);
			InfoRow("\u5355\u6ce8\u91d1\u989d", null, Yx.d(1138904922, true, new p20() {
				public final void content(gA rowComposer, int rowChanged) {
					if ((rowChanged & 3) == 2 && rowComposer.k()) {
						rowComposer.L();
						return;
					}
					if (sA.j()) {
						sA.n(1138904922, rowChanged, -1,
								"com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:426)");
					}
					HF1.i(amountText, null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							X8.a.b(), rowComposer, 384, 12582912, 131066);
					if (sA.j()) {
						sA.m();
					}
				}

				@Override
				public Object invoke(Object o, Object o1) {
					content((gA) o, ((Number) o1).intValue());
					return oN1.a;
				}
			}, composer1, 54), composer1, 390, 2);
			InfoRow("\u5f53\u524d\u8d54\u7387", null, Yx.d(479838841, true, new p20() {
				public final void content(gA rowComposer, int rowChanged) {
					if ((rowChanged & 3) == 2 && rowComposer.k()) {
						rowComposer.L();
						return;
					}
					if (sA.j()) {
						sA.n(479838841, rowChanged, -1,
								"com.alraro.main.ui.betting.components.BottomBetBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBetBar.kt:435)");
					}
					HF1.i(oddsText, null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							X8.a.b(), rowComposer, 384, 12582912, 131066);
					if (sA.j()) {
						sA.m();
					}
				}

				@Override
				public Object invoke(Object o, Object o1) {
					content((gA) o, ((Number) o1).intValue());
					return oN1.a;
				}
			}, composer1, 54), composer1, 390, 2);

			// Button row
			JI0 buttonRowModifier = Xr1.h(modifierCompanion, 0.0F, 1, null);
			TA0 buttonRowPolicy = Dg1.b(arrangement.r(kP.g(f2), alignments.i()), alignments.h(), composer1, 54);
			int buttonRowKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA buttonRowLocals = composer1.t();
			JI0 buttonRowMaterialized = fA.e(composer1, buttonRowModifier);
			Z10 buttonRowFactory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(buttonRowFactory);
			} else {
				composer1.u();
			}
			gA buttonRowUpdater = PN1.b(composer1);
			PN1.f(buttonRowUpdater, buttonRowPolicy, nodeOps.d());
			PN1.f(buttonRowUpdater, buttonRowLocals, nodeOps.f());
			PN1.c(buttonRowUpdater, buttonRowKeyHash, nodeOps.c());
			PN1.d(buttonRowUpdater, nodeOps.a());
			PN1.f(buttonRowUpdater, buttonRowMaterialized, nodeOps.e());
			Hg1 rowScope = Hg1.a;

			// Reset button
			JI0 resetBackground = P5.b(Xq.a(Xr1.u(modifierCompanion, kP.g(90), 0.0F, 2, null), rg1.c(kP.g(f1))), !noSelection ? activeBrush : disabledBrush, null, 0.0F,
					6, null);
			composer1.W(1849434622);
			Object resetSourceCache = composer1.D();
			gA.a composerCompanion = gA.a_4;
			// This has no key, so one interaction source is created and then kept for every later
			// recomposition of this bar.
			if (resetSourceCache == composerCompanion.a()) {
				resetSourceCache = Pe0.a();
				composer1.v(resetSourceCache);
			}
			NK0 resetInteraction = (NK0) resetSourceCache;
			composer1.P();
			JI0 resetClickable = Mq.l(resetBackground, resetInteraction, null, false, null, null, onReset, 28, null);
			float f3 = 12;
			JI0 resetModifier = fT0.o(resetClickable, kP.g(30), kP.g(f3));
			TA0 resetPolicy = Ed.i(alignments.d(), false);
			int resetKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA resetLocals = composer1.t();
			JI0 resetMaterialized = fA.e(composer1, resetModifier);
			Z10 resetFactory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(resetFactory);
			} else {
				composer1.u();
			}
			gA resetUpdater = PN1.b(composer1);
			PN1.f(resetUpdater, resetPolicy, nodeOps.d());
			PN1.f(resetUpdater, resetLocals, nodeOps.f());
			PN1.c(resetUpdater, resetKeyHash, nodeOps.c());
			PN1.d(resetUpdater, nodeOps.a());
			PN1.f(resetUpdater, resetMaterialized, nodeOps.e());
			long resetFontSize = zG1.e(15);
			t00.a fontWeights = t00.b;
			t00 resetWeight = fontWeights.a();
			At.a colors = At.b;
			HF1.i("\u91cd\u7f6e", null, colors.h(), null, resetFontSize, null, resetWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					null, composer1, 1597830, 0, 262058);
			composer1.x();

			// Confirm button
			JI0 confirmBackground = P5.b(Xq.a(Gg1.b(rowScope, modifierCompanion, 1.0F, false, 2, null), rg1.c(kP.g(f1))), canConfirm ? activeBrush : disabledBrush,
					null, 0.0F, 6, null);
			composer1.W(1849434622);
			Object confirmSourceCache = composer1.D();
			// Same as reset: created once with no key and reused afterwards.
			if (confirmSourceCache == composerCompanion.a()) {
				confirmSourceCache = Pe0.a();
				composer1.v(confirmSourceCache);
			}
			NK0 confirmInteraction = (NK0) confirmSourceCache;
			composer1.P();
			composer1.W(-1633490746);
			// The click lambda captures uiState, so it is rebuilt when uiState changes or when
			// onConfirm's group (bits 10–11) holds its upper bit, 2048.
			boolean clickKeysChanged = composer1.F(uiState) | ($dirty & 0x1c00) == 2048;
			Object clickCache = composer1.D();
			if (clickKeysChanged || clickCache == composerCompanion.a()) {
				// Confirm always routes through validateBet, even while drawn with disabledBrush.
				// The toasts there report why onConfirm did not run.
				clickCache = (Z10) () -> validateBet(uiState, onConfirm);
				composer1.v(clickCache);
			}
			Z10 onConfirmClick = (Z10) clickCache;
			composer1.P();
			JI0 confirmModifier = fT0.o(Mq.l(confirmBackground, confirmInteraction, null, true, null, null, onConfirmClick, 24, null), kP.g(18), kP.g(f3));
			TA0 confirmPolicy = Ed.i(alignments.d(), false);
			int confirmKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA confirmLocals = composer1.t();
			JI0 confirmMaterialized = fA.e(composer1, confirmModifier);
			Z10 confirmFactory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(confirmFactory);
			} else {
				composer1.u();
			}
			gA confirmUpdater = PN1.b(composer1);
			PN1.f(confirmUpdater, confirmPolicy, nodeOps.d());
			PN1.f(confirmUpdater, confirmLocals, nodeOps.f());
			PN1.c(confirmUpdater, confirmKeyHash, nodeOps.c());
			PN1.d(confirmUpdater, nodeOps.a());
			PN1.f(confirmUpdater, confirmMaterialized, nodeOps.e());
			long confirmFontSize = zG1.e(14);
			t00 confirmWeight = fontWeights.a();
			HF1.i("\u786e\u8ba4\u6295\u6ce8", null, colors.h(), null, confirmFontSize, null, confirmWeight, null, 0L, null, null, 0L, 0, false, 0,
					0, null, null, composer1, 1597830, 0, 262058);
			composer1.x();
			// These close the button row and the column. The card and the outer box are closed
			// after the border.
			composer1.x();
			composer1.x();

			// Stroke border drawn over the whole card
			JI0 borderModifier = boxScope.a(modifierCompanion);
			// The border is emitted inside the card after the column, so it draws over the
			// content. Its lambda reads only static sizes, so it is stored once with no key.
			composer1.W(1849434622);
			Object borderDrawCache = composer1.D();
			if (borderDrawCache == composerCompanion.a()) {
				borderDrawCache = (b20) given0 -> drawStrokeBorder((nQ) given0);
				composer1.v(borderDrawCache);
			}
			b20 borderDraw = (b20) borderDrawCache;
			composer1.P();
			Rk.b(borderModifier, borderDraw, composer1, 48);
			composer1.x();
			composer1.x();
			if (sA.j()) {
				sA.m();
			}
		}
		// A restart lambda is registered whether the body ran or was skipped, as long as n()
		// returns a scope. It captures the modifier as resolved here.
		ml1 scope = composer1.n();
		if (scope != null) {
			JI0 finalModifier = barModifier;
			scope.a((given0, given1) -> bottomBetBarRecompose(uiState, multiplier, onReset, onConfirm, finalModifier, changed, defaults, (gA) given0, (Integer) given1));
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure shows a toast: sealed, empty
	 * selection, unpicked numbers, then a non-positive amount. onConfirm runs only when all pass,
	 * so unpicked numbers are reported before a zero amount.
	 */
	private static final oN1 validateBet(BettingUiState uiState, Z10 onConfirm) {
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
		return oN1.a;
	}

	/**
	 * Restart entry: calls BottomBetBarContent again with the original flags plus bit 0, passed
	 * through Gb1.a. changedBits is not used.
	 */
	private static final oN1 bottomBetBarRecompose(BettingUiState uiState, int multiplier, Z10 onReset, Z10 onConfirm, JI0 modifier, int changed, int defaults, gA composer, int changedBits) {
		BottomBetBarContent(uiState, multiplier, onReset, onConfirm, modifier, composer, Gb1.a(changed | 1), defaults);
		return oN1.a;
	}

	/**
	 * 渐变胶囊标签：渐变背景 + 边框
	 */
	private static final void CapsuleTag(String text, gA composer, int changed) {
		gA composer1 = composer.j(2031937587);
		int $dirty = changed;
		if ((changed & 6) == 0) {
			$dirty |= (composer1.U(text) ? 4 : 2);
		}
		// Only text is a parameter, so bits 0–1 alone decide whether the body is skipped.
		if (($dirty & 3) == 2 && composer1.k()) {
			composer1.L();
		} else {
			if (sA.j()) {
				sA.n(2031937587, $dirty, -1, "com.alraro.main.ui.betting.components.CapsuleTag (BottomBetBar.kt:645)");
			}
			// Brush offsets are two floats packed into one long: (0, 0) to (inf, inf)
			Se capsuleBrush = Se.a.e(Se.b,
					Ns.q(new At[]{At.i(Z8.q()), At.i(Z8.p())}),
					RP0.e((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
					RP0.e((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
							| Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null);
			// Radius 14 is half of the 28 passed to the size calls.
			qg1 capsuleShape = rg1.c(kP.g(14));
			JI0 modifier = fT0.p(
					Fb.h(
							P5.b(Xq.a(Xr1.u(Xr1.i(JI0.a_4, kP.g(28)), kP.g(28), 0.0F, 2, null), capsuleShape), capsuleBrush, null, 0.0F, 6, null),
							kP.g(1), Z8.r(), capsuleShape),
					kP.g(8), 0.0F, 2, null);
			TA0 capsulePolicy = Ed.i(ou.a_4.d(), false);
			int keyHash = Long.hashCode(Iz.b(composer1, 0));
			TA localMap = composer1.t();
			JI0 materialized = fA.e(composer1, modifier);
			cA.a nodeOps = cA.bc;
			Z10 factory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(factory);
			} else {
				composer1.u();
			}
			gA updater = PN1.b(composer1);
			PN1.f(updater, capsulePolicy, nodeOps.d());
			PN1.f(updater, localMap, nodeOps.f());
			PN1.c(updater, keyHash, nodeOps.c());
			PN1.d(updater, nodeOps.a());
			PN1.f(updater, materialized, nodeOps.e());
			// Forwards text's own change bits ($dirty & 14) with 0x180 or-ed in.
			HF1.i(text, null, At.b.h(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, X8.a.b(), composer1, $dirty & 14 | 0x180, 12607488, 114682);
			composer1.x();
			if (sA.j()) {
				sA.m();
			}
		}
		ml1 scope = composer1.n();
		if (scope != null) {
			scope.a((given0, given1) -> capsuleTagRecompose(text, changed, (gA) given0, (Integer) given1));
		}
	}

	private static final oN1 capsuleTagRecompose(String text, int changed, gA composer, int changedBits) {
		CapsuleTag(text, composer, Gb1.a(changed | 1));
		return oN1.a;
	}

	/** Measures the tags and keeps as many in one line as fit, leaving room for a "+n" marker. */
	private static final UA0 layoutTags(List<String> tagNames, Gy1 $this$SubcomposeLayout, eC constraints) {
		int availableWidth = eC.l(constraints.q());
		int gapPx = $this$SubcomposeLayout.bm(kP.g(4));
		$this$SubcomposeLayout.bm(kP.g(4));
		int plusAreaWidth = $this$SubcomposeLayout.bm(kP.g(28));

		List<hX0> measuredTags = new ArrayList<>(Ns.y(tagNames, 10));
		int index = 0;
		for (String name : tagNames) {
			if (index < 0) {
				Ns.x();
			}
			measuredTags.add(((QA0) Ns.aq($this$SubcomposeLayout.Y(index, Yx.b(1711819720, true, new TagContent(name)))))
					.au(gC.b(0, 0, 0, 0, 15, null)));
			index++;
		}

		// A holder object is used so the placement lambda reads the final count after this loop.
		sc1 placedCount = new sc1();
		int availLeft = availableWidth;

		// Example with gap 4, reserve 40 and 300 available, all in the same units, and three
		// 100-wide tags. The first two are placed (300 → 196 → 92). The third, being last, needs
		// no reserve, but 100 > 92 stops it, so "+1" is shown.
		for (hX0 tag : measuredTags) {
			int gapNeedWidth = tag.bx() + gapPx;
			// The reserve applies while at least one tag would follow this one. For the last tag
			// it is 0, so that tag may use the "+n" room.
			int plusReserve = tagNames.size() > placedCount.a + 1 ? $this$SubcomposeLayout.bm(kP.g(40)) : 0;
			// The gap is not part of this test; it is only subtracted after placing. The last
			// placed tag may therefore end exactly at the edge.
			if (tag.bx() + plusReserve > availLeft) {
				break;
			}
			availLeft -= gapNeedWidth;
			placedCount.a++;
		}

		final hX0 plusPlaceable;
		// The counter is composed only when some tags were left out, so hiddenCount is always at
		// least 1.
		if (placedCount.a < tagNames.size()) {
			int hiddenCount = tagNames.size() - placedCount.a;
			plusPlaceable = ((QA0) Ns.aq($this$SubcomposeLayout.Y("plus", Yx.b(1845742028, true, new PlusCountContent(hiddenCount)))))
					.au(gC.b(0, 0, 0, 0, 15, null));
		} else {
			plusPlaceable = null;
		}

		// The layout always reports the full available width, whatever the tags use.
		return VA0.be($this$SubcomposeLayout, availableWidth, plusAreaWidth, null,
				given0 -> placeTags(measuredTags, placedCount, plusPlaceable, gapPx, (hX0.a) given0), 4, null);
	}

	/**
	 * Only the first placedCount tags are placed, left to right at y 0 with gapPx between them. x
	 * ends one gap past the last tag, so the counter starts after that gap.
	 */
	private static final oN1 placeTags(List items, sc1 placedCount, hX0 plusPlaceable, int gapPx, hX0.a $this$layout) {
		int x = 0;
		for (Object item : Ns.bw(items, placedCount.a)) {
			hX0 tag = (hX0) item;
			hX0.a.S($this$layout, tag, x, 0, 0.0F, 4, null);
			x += tag.bx() + gapPx;
		}
		if (plusPlaceable != null) {
			hX0.a.S($this$layout, plusPlaceable, x, 0, 0.0F, 4, null);
		}
		return oN1.a;
	}

	/** Writes each character of the label as its own text so the row spreads them out. */
	private static final void JustifiedLabel(String text, JI0 modifier, gA composer, int $changed, int defaults) {
		int $dirty = $changed;
		gA composer1 = composer.j(-271914302);
		if ((defaults & 1) != 0) {
			$dirty = $changed | 6;
		} else if (($changed & 6) == 0) {
			$dirty = (composer1.U(text) ? 4 : 2) | $changed;
		}
		int modifierDefault = 2 & defaults;
		JI0 rowModifier = modifier;
		if (modifierDefault != 0) {
			$dirty |= 0x30;
		} else if (($changed & 0x30) == 0) {
			$dirty |= composer1.U(modifier) ? 32 : 16;
		}
		// 0x13 covers bit 0 and the low bits of both groups. 18 means both groups hold only their
		// lower bit.
		if (($dirty & 0x13) == 18 && composer1.k()) {
			composer1.L();
		} else {
			if (modifierDefault != 0) {
				rowModifier = JI0.a_4;
			}
			if (sA.j()) {
				sA.n(-271914302, $dirty, -1, "com.alraro.main.ui.betting.components.JustifiedLabel (BottomBetBar.kt:616)");
			}
			TA0 measurePolicy = Dg1.b(V1.a.g(), ou.a_4.k(), composer1, 6);
			int compositeKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA localMap = composer1.t();
			JI0 materialized = fA.e(composer1, rowModifier);
			cA.a nodeOps = cA.bc;
			Z10 factory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(factory);
			} else {
				composer1.u();
			}
			gA updater = PN1.b(composer1);
			PN1.f(updater, measurePolicy, nodeOps.d());
			PN1.f(updater, localMap, nodeOps.f());
			PN1.c(updater, compositeKeyHash, nodeOps.c());
			PN1.d(updater, nodeOps.a());
			PN1.f(updater, materialized, nodeOps.e());
			composer1.W(822868494);
			// charAt walks UTF-16 units, one text per unit. An empty label adds no children.
			for (int charIndex = 0; charIndex < text.length(); charIndex++) {
				HF1.i(String.valueOf(text.charAt(charIndex)), null, Z8.ai(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
						false, 0, 0, null, X8.a.b(), composer1, 384, 12582912, 131066);
			}
			composer1.P();
			composer1.x();
			if (sA.j()) {
				sA.m();
			}
		}
		ml1 scope = composer1.n();
		if (scope != null) {
			JI0 finalModifier = rowModifier;
			scope.a((given0, given1) -> justifiedLabelRecompose(text, finalModifier, $changed, defaults, (gA) given0, (Integer) given1));
		}
	}

	private static final oN1 justifiedLabelRecompose(String text, JI0 modifier, int $changed, int defaults, gA composer, int changedBits) {
		JustifiedLabel(text, modifier, composer, Gb1.a($changed | 1), defaults);
		return oN1.a;
	}

	/**
	 * One full-width row holding the label text, a colon and the value slot. The value is invoked
	 * inside its own child node.
	 */
	private static final void InfoRow(String label, JI0 modifier, p20 value, gA composer, int changed, int defaults) {
		int $dirty = changed;
		gA composer1 = composer.j(1824236124);
		if ((defaults & 1) != 0) {
			$dirty = changed | 6;
		} else if ((changed & 6) == 0) {
			$dirty = (composer1.U(label) ? 4 : 2) | changed;
		}
		int modifierDefault = defaults & 2;
		JI0 rowModifier = modifier;
		if (modifierDefault != 0) {
			$dirty |= 48;
		} else if ((changed & 48) == 0) {
			$dirty |= (composer1.U(modifier) ? 32 : 16);
		}
		if ((defaults & 4) != 0) {
			$dirty |= 384;
		} else if ((changed & 384) == 0) {
			$dirty |= (composer1.F(value) ? 256 : 128);
		}
		if (($dirty & 147) == 146 && composer1.k()) {
			composer1.L();
		} else {
			if (modifierDefault != 0) {
				rowModifier = JI0.a_4;
			}
			if (sA.j()) {
				sA.n(1824236124, $dirty, -1, "com.alraro.main.ui.betting.components.InfoRow (BottomBetBar.kt:580)");
			}
			JI0 modifier2 = Xr1.h(rowModifier, 0.0F, 1, null);
			ou.a alignments = ou.a_4;
			ou.c verticalCenter = alignments.h();
			TA0 measurePolicy = Dg1.b(V1.a.i(), verticalCenter, composer1, 48);
			int compositeKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA localMap = composer1.t();
			JI0 materialized = fA.e(composer1, modifier2);
			cA.a nodeOps = cA.bc;
			Z10 factory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(factory);
			} else {
				composer1.u();
			}
			gA updater = PN1.b(composer1);
			PN1.f(updater, measurePolicy, nodeOps.d());
			PN1.f(updater, localMap, nodeOps.f());
			PN1.c(updater, compositeKeyHash, nodeOps.c());
			PN1.d(updater, nodeOps.a());
			PN1.f(updater, materialized, nodeOps.e());
			Hg1 rowScope = Hg1.a;
			JI0.a modifierCompanion = JI0.a_4;

			// The label's change bits are forwarded unchanged, with 0x30 set in bits 4–5 for the
			// modifier group.
			JustifiedLabel(label, Xr1.t(modifierCompanion, kP.g(70), kP.g(70)), composer1, 0x30 | $dirty & 14, 0);
			long colonColor = Z8.ad();
			nG1 colonStyle = X8.a.b();
			HF1.i(":", fT0.r(modifierCompanion, 0.0F, 0.0F, kP.g(6), 0.0F, 11, null), colonColor, null, 0L, null, null, null, 0L, null, null,
					0L, 0, false, 0, 0, null, colonStyle, composer1, 438, 12582912, 131064);

			JI0 valueModifier = Gg1.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
			TA0 valuePolicy = Ed.i(alignments.n(), false);
			int valueKeyHash = Long.hashCode(Iz.b(composer1, 0));
			TA valueLocals = composer1.t();
			JI0 valueMaterialized = fA.e(composer1, valueModifier);
			Z10 valueFactory = nodeOps.b();
			if (composer1.l() == null) {
				Iz.d();
			}
			composer1.J();
			if (composer1.g()) {
				composer1.G(valueFactory);
			} else {
				composer1.u();
			}
			gA valueUpdater = PN1.b(composer1);
			PN1.f(valueUpdater, valuePolicy, nodeOps.d());
			PN1.f(valueUpdater, valueLocals, nodeOps.f());
			PN1.c(valueUpdater, valueKeyHash, nodeOps.c());
			PN1.d(valueUpdater, nodeOps.a());
			PN1.f(valueUpdater, valueMaterialized, nodeOps.e());
			// Shifting by 6 moves value's group (bits 7–8) down to bits 1–2, the first group of
			// the inner call. & 14 keeps only bits 1–3.
			value.invoke(composer1, $dirty >> 6 & 14);
			composer1.x();
			composer1.x();
			if (sA.j()) {
				sA.m();
			}
		}
		ml1 scope = composer1.n();
		if (scope != null) {
			JI0 finalModifier = rowModifier;
			scope.a((given0, given1) -> infoRowRecompose(label, finalModifier, value, changed, defaults, (gA) given0, (Integer) given1));
		}
	}

	private static final oN1 infoRowRecompose(String label, JI0 modifier, p20 value, int $changed, int defaults, gA composer, int changedBits) {
		InfoRow(label, modifier, value, composer, Gb1.a($changed | 1), defaults);
		return oN1.a;
	}

	/** 公开：胶囊标签 */
	public static final void showCapsuleTag(String text, gA composer, int $changed) {
		CapsuleTag(text, composer, $changed);
	}

	/** 卡片外发光：3 层模糊光晕 */
	private static final JI0 withBackdropGlow(JI0 $this$withBackdropGlow) {
		return jQ.b($this$withBackdropGlow, given0 -> drawGlowLayers((nQ) given0));
	}

	private static final oN1 drawGlowLayers(nQ $this$drawBehind) {
		// Three rounded rects with the widest blur first. Each later rect is painted over the one
		// before.
		Canvas canvas = rx.d($this$drawBehind.dh().f());
		float cornerPx = $this$drawBehind.de(cornerRadius);
		float outerOff = $this$drawBehind.de(kP.g(-10));
		float outerSize = $this$drawBehind.de(kP.g(20));
		// Size is packed as width (high 32 bits) and height (low 32 bits) float bits
		RectF rf = new RectF(-outerOff, -outerOff + outerSize, Float.intBitsToFloat((int) ($this$drawBehind.b() >> 32)) + outerOff,
				Float.intBitsToFloat((int) ($this$drawBehind.b() & 0xffffffffL)) + outerOff + outerSize);
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		Paint paint = new Paint(1);
		paint.setColor(Et.i(Z8.D()));
		BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
		paint.setMaskFilter(new BlurMaskFilter($this$drawBehind.de(kP.g(60)), blur));
		canvas.drawRoundRect(rf, cornerPx, cornerPx, paint);

		float larger = $this$drawBehind.de(kP.g(-5));
		float largerSize = $this$drawBehind.de(kP.g(10));
		// Same shape with -5 and 10. On 300×200 this gives (5, 15, 295, 205).
		RectF rf2 = new RectF(-larger, -larger + largerSize, Float.intBitsToFloat((int) ($this$drawBehind.b() >> 32)) + larger,
				Float.intBitsToFloat((int) ($this$drawBehind.b() & 0xffffffffL)) + larger + largerSize);
		Paint paint2 = new Paint(1);
		paint2.setColor(Et.i(Z8.E()));
		paint2.setMaskFilter(new BlurMaskFilter($this$drawBehind.de(kP.g(30)), blur));
		canvas.drawRoundRect(rf2, cornerPx, cornerPx, paint2);

		float off = $this$drawBehind.de(kP.g(2));
		// The innermost layer is full size, moved down by off, with the tightest blur.
		RectF rf3 = new RectF(0.0F, off, Float.intBitsToFloat((int) ($this$drawBehind.b() >> 32)),
				Float.intBitsToFloat((int) ($this$drawBehind.b() & 0xffffffffL)) + off);
		Paint paint3 = new Paint(1);
		paint3.setColor(Et.i(Z8.F()));
		paint3.setMaskFilter(new BlurMaskFilter($this$drawBehind.de(kP.g(8)), blur));
		canvas.drawRoundRect(rf3, cornerPx, cornerPx, paint3);
		return oN1.a;
	}

	/** 描边绘制 */
	private static final oN1 drawStrokeBorder(nQ $this$Canvas) {
		float cornerPx = $this$Canvas.de(cornerRadius);
		float offsetY = $this$Canvas.de(kP.g(1));
		float borderW = $this$Canvas.de(kP.g(1));
		float half = borderW / 2.0F;
		Canvas canvas = rx.d($this$Canvas.dh().f());
		// Inset by half the stroke because Android strokes are centered on the edge. With borderW
		// and offsetY both 1 on a 300×200 area, the rect is (0.5, 1.5, 299.5, 200.5).
		RectF rectF = new RectF(half, half + offsetY, Float.intBitsToFloat((int) ($this$Canvas.b() >> 32)) - half,
				Float.intBitsToFloat((int) ($this$Canvas.b() & 0xffffffffL)) - half + offsetY);
		Paint paint = new Paint(1);
		paint.setColor(Et.i(Z8.C()));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderW);
		canvas.drawRoundRect(rectF, cornerPx, cornerPx, paint);
		return oN1.a;
	}

	/** 校验用户当前选择是否完整：每个号码类玩法都需选择了投注号码 */
	private static final boolean isBetValid(BettingUiState uiState) {
		List playKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (Zx1.Q((String) key, "play_", false, 2, null)) {
				playKeys.add(key);
			}
		}
		List numKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (Zx1.Q((String) key, "num_", false, 2, null)) {
				numKeys.add(key);
			}
		}
		// No play key at all is invalid, even when number keys exist.
		if (playKeys.isEmpty()) {
			return false;
		}
		if (playKeys.isEmpty()) {
			return true;
		}
		// Same walk as the confirm check in BottomBetBarContent and in buildBetHint; the three
		// must agree. Unresolved keys pass. A numbers play needs a number key for its tab.
		outer:
		for (Object playKey : playKeys) {
			List parts = Zx1.bm((String) playKey, new String[]{"_"}, false, 0, 6, null);
			String tabText = (String) Ns.at(parts, 1);
			if (tabText == null) {
				continue;
			}
			Integer tabIdx = Zx1.u(tabText);
			if (tabIdx == null) {
				continue;
			}
			String slotText = (String) Ns.at(parts, 2);
			if (slotText == null) {
				continue;
			}
			Integer slotIdx = Zx1.u(slotText);
			if (slotIdx == null) {
				continue;
			}
			List slots = (List) Ns.at(uiState.getTabGroups(), tabIdx);
			if (slots == null) {
				continue;
			}
			PlayConfig play = (PlayConfig) Ns.at(slots, slotIdx);
			if (play == null || !rf0.b(play.getRuleType(), "numbers")) {
				continue;
			}
			for (Object numKey : numKeys) {
				if (Zx1.Q((String) numKey, "num_" + tabIdx + "_", false, 2, null)) {
					continue outer;
				}
			}
			return false;
		}
		return true;
	}

	/** 校验失败提示 */
	private static final String buildBetHint(BettingUiState uiState) {
		List playKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (Zx1.Q((String) key, "play_", false, 2, null)) {
				playKeys.add(key);
			}
		}
		List numKeys = new ArrayList<>();
		for (Object key : (Iterable) uiState.getSelectedPlays().keySet()) {
			if (Zx1.Q((String) key, "num_", false, 2, null)) {
				numKeys.add(key);
			}
		}
		outer:
		for (Object playKey : playKeys) {
			List parts = Zx1.bm((String) playKey, new String[]{"_"}, false, 0, 6, null);
			String tabText = (String) Ns.at(parts, 1);
			if (tabText == null) {
				continue;
			}
			Integer tabIdx = Zx1.u(tabText);
			if (tabIdx == null) {
				continue;
			}
			String slotText = (String) Ns.at(parts, 2);
			if (slotText == null) {
				continue;
			}
			Integer slotIdx = Zx1.u(slotText);
			if (slotIdx == null) {
				continue;
			}
			List slots = (List) Ns.at(uiState.getTabGroups(), tabIdx);
			if (slots == null) {
				continue;
			}
			PlayConfig play = (PlayConfig) Ns.at(slots, slotIdx);
			if (play == null || !rf0.b(play.getRuleType(), "numbers")) {
				continue;
			}
			for (Object numKey : numKeys) {
				if (Zx1.Q((String) numKey, "num_" + tabIdx + "_", false, 2, null)) {
					continue outer;
				}
			}
			// Names the first unmet numbers play in key iteration order.
			return "\u8bf7\u9009\u62e9" + play.getPlayName() + "\u7684\u6295\u6ce8\u53f7\u7801";
		}
		// Also reached when isBetValid failed only because no play key exists, since the loop then
		// finds nothing.
		return "\u8bf7\u9009\u62e9\u6295\u6ce8\u53f7\u7801";
	}
}
