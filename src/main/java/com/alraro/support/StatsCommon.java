/*
 * Holds small shared UI building blocks for a stats sheet: a loading box, an empty-message box, an
 * error column with optional retry button, a one-line inline error, and two rows of selectable
 * chips or tabs built from key/label pairs. Every public function follows the same path: it opens
 * a group on the `composer` under its own integer key, folds each argument's check into a `dirty`
 * bitmask, then either skips the body or emits nested nodes. It then registers a lambda that calls
 * itself again with the same arguments. The chip and tab rows report taps only through `onSelect`
 * with the tapped key; they keep no selection state of their own.
 */
package com.alraro.support;

import java.util.List;

/* compiled from: StatsCommon.kt */
public abstract class StatsCommon {
    /**
     * The only user of this value is `inlineError`, where it colours the message text; it is
     * computed once when the class loads.
     */
    private static final long errorColor = Et.d(4293212469L);

    /**
     * The `defaults` bit 1 marks `message` as omitted by the caller. In that case the passed value
     * is only a placeholder, and a fixed label replaces it before any text is drawn.
     */
    public static final void emptyState(String message, gA composer, int changed, int defaults) {
        int dirty = changed;
        gA composerStartRestartGroup = composer.j(737489308);
        int messageDefault = defaults & 1;
        String text;
        if (messageDefault != 0) {
            // An omitted message ORs 6 into its slot, so `dirty & 3` is 2 and the argument never
            // blocks the skip path below.
            dirty = changed | 6;
            text = message;
        } else if ((changed & 6) == 0) {
            text = message;
            // The message slot holds 4 or 2 depending on `U(message)`. Bits set by the caller in
            // `changed & 6` are kept as they are and the check is not made.
            dirty = (composerStartRestartGroup.U(message) ? 4 : 2) | changed;
        } else {
            text = message;
        }
        // Skipping needs slot bits equal to exactly 2 and `k()` to be true. For example, `dirty =
        // 2` gives `2 & 3 == 2`, so `L()` runs. With `dirty = 4`, `4 & 3 == 0`, so the body runs
        // again.
        if ((dirty & 3) == 2 && composerStartRestartGroup.k()) {
            composerStartRestartGroup.L();
        } else {
            // The default label is substituted only on this non-skip path. The `text` captured
            // below is therefore the label when it was drawn, and the raw argument when the body
            // was skipped.
            text = messageDefault != 0 ? "\u6682\u65e0\u5f00\u5956\u6570\u636e" : text;
            if (sA.j()) {
                // `sA.n` and the closing `sA.m` sit behind the same `sA.j()` check and use the
                // same key as `composer.j`, so both run or neither does.
                sA.n(737489308, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsEmptyState (StatsCommon.kt:46)");
            }
            JI0 modifier = Xr1.i(Xr1.h(JI0.a_4, 0.0F, 1, null), kP.g(140));
            TA0 measurePolicy = Ed.i(ou.a_4.d(), false);
            // The 64-bit value from `Iz.b` is reduced to an int with `Long.hashCode` before it is
            // written to the node through `PN1.c`.
            int compositeKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
            TA localMap = composerStartRestartGroup.t();
            JI0 materializedModifier = fA.e(composerStartRestartGroup, modifier);
            cA.a nodeCompanion = cA.bc;
            Z10 constructor = nodeCompanion.b();
            // emit the centered box node
            if (composerStartRestartGroup.l() == null) {
                Iz.d();
            }
            // Each node is opened by `J()`, created with `G(constructor)` or reused with `u()`
            // depending on `g()`, and closed by a later `x()`. Every function keeps this J…x
            // bracketing for every node it emits.
            composerStartRestartGroup.J();
            if (composerStartRestartGroup.g()) {
                composerStartRestartGroup.G(constructor);
            } else {
                composerStartRestartGroup.u();
            }
            // Five fixed writes go into every node in the same order: measure policy, local map,
            // key hash, the `nodeCompanion.a()` entry, then the modifier. The same order is
            // repeated for each nested node in this class.
            gA updater = PN1.b(composerStartRestartGroup);
            PN1.f(updater, measurePolicy, nodeCompanion.d());
            PN1.f(updater, localMap, nodeCompanion.f());
            PN1.c(updater, compositeKeyHash, nodeCompanion.c());
            PN1.d(updater, nodeCompanion.a());
            PN1.f(updater, materializedModifier, nodeCompanion.e());
            Ld boxScope = Ld.a;
            long fontSize = zG1.e(13);
            // Only the message slot of `dirty` (`& 0xe`) is forwarded to the text call; the other
            // flag bits are constant.
            HF1.i(text, null, BettingTheme.textColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerStartRestartGroup, dirty & 0xe | 0x6180, 0, 262122);
            // Closes the box opened at the `J()` above; the text is its only child.
            composerStartRestartGroup.x();
            if (sA.j()) {
                sA.m();
            }
        }
        // Registration happens whether the body ran or was skipped. It is skipped only when `n()`
        // returns null.
        ml1 scopeUpdateScope = composerStartRestartGroup.n();
        if (scopeUpdateScope != null) {
            String finalText = text;
            scopeUpdateScope.a((recomposer, flags) -> emptyStateRecompose(finalText, changed, defaults, (gA) recomposer, (Integer) flags));
        }
    }

    /**
     * Re-enters `emptyState` with the captured text, the original `changed` with bit 0 ORed in and
     * passed through `Gb1.a`, and the original `defaults`; `flags` is not used.
     */
    private static final oN1 emptyStateRecompose(String message, int changed, int defaults, gA composer, int flags) {
        emptyState(message, composer, Gb1.a(changed | 1), defaults);
        return oN1.a;
    }

    /**
     * Lays out one chip per pair in `options` in a single row with 8-unit spacing. A chip is
     * highlighted when its key equals `selected`, and a tap reports that key through `onSelect`.
     */
    public static final void equalChipsRow(List options, String selected, b20 onSelect, gA composer, int changed) {
        int dirty = changed;
        // Only `options` and `onSelect` are passed to `rf0.g` with their names; `selected` may be
        // null and is not checked.
        rf0.g(options, "options");
        rf0.g(onSelect, "onSelect");
        gA composerStartRestartGroup = composer.j(-2106493978);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.F(options) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.U(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.F(onSelect) ? 256 : 128;
        }
        // With three arguments the slots use bits 1–2, 4–5 and 7–8, and the skip value 146 is
        // 2|16|128. For example, `options` giving 4 yields 4|16|128 = 148, and `148 & 0x93 = 144`,
        // which is not 146, so the row is rebuilt.
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.k()) {
            composerStartRestartGroup.L();
        } else {
            if (sA.j()) {
                sA.n(-2106493978, dirty, -1,
                        "com.alraro.main.ui.betting.sheets.StatsEqualChipsRow (StatsCommon.kt:111)");
            }
            JI0 modifier = Xr1.h(JI0.a_4, 0.0F, 1, null);
            TA0 measurePolicy = Dg1.b(V1.a.q(kP.g(8)), ou.a_4.k(), composerStartRestartGroup, 6);
            int compositeKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
            TA localMap = composerStartRestartGroup.t();
            JI0 materializedModifier = fA.e(composerStartRestartGroup, modifier);
            cA.a nodeCompanion = cA.bc;
            Z10 constructor = nodeCompanion.b();
            // emit the row node
            if (composerStartRestartGroup.l() == null) {
                Iz.d();
            }
            composerStartRestartGroup.J();
            if (composerStartRestartGroup.g()) {
                composerStartRestartGroup.G(constructor);
            } else {
                composerStartRestartGroup.u();
            }
            gA updater = PN1.b(composerStartRestartGroup);
            PN1.f(updater, measurePolicy, nodeCompanion.d());
            PN1.f(updater, localMap, nodeCompanion.f());
            PN1.c(updater, compositeKeyHash, nodeCompanion.c());
            PN1.d(updater, nodeCompanion.a());
            PN1.f(updater, materializedModifier, nodeCompanion.e());
            Hg1 rowScope = Hg1.a;
            // This group is closed by the `P()` after the loop, so the number of chips can vary
            // between runs inside one bracket.
            composerStartRestartGroup.W(1652831265);
            // Each element is cast to `EU0`; `a()` supplies the key and `b()` the label, both cast
            // to `String`. An empty list emits only the empty row. Duplicate keys each become a
            // chip and are all highlighted together.
            for (EU0 pair : (List<EU0>) options) {
                String key = (String) pair.a();
                String label = (String) pair.b();
                // If `selected` matches no key, every chip is drawn unselected.
                boolean isSelected = rf0.b(selected, key);
                // Every chip gets the same 1.0F argument through `Gg1.b` and a fixed 32-unit
                // value. The tabs in `positionTabs` use fixed 32 and 64 values instead.
                JI0 chipModifier = Xr1.i(Gg1.b(rowScope, JI0.a_4, 1.0F, false, 2, null), kP.g(32));
                float chipCorner = 16;
                // A selected chip uses `primaryColor` for both fill and 1-unit border. An
                // unselected one uses `At.b.f()` for fill and `textColor` for the border, all with
                // corner 16.
                JI0 styledModifier = Fb.h(P5.d(Xq.a(chipModifier, rg1.c(kP.g(chipCorner))), isSelected ? BettingTheme.primaryColor() : At.b.f(), null, 2, null), kP.g(1),
                        isSelected ? BettingTheme.primaryColor() : BettingTheme.textColor(), rg1.c(kP.g(chipCorner)));
                composerStartRestartGroup.W(-1633490746);
                // The click lambda is rebuilt when the `onSelect` slot is exactly 256
                // (`F(onSelect)` was true) or when `U(key)` is true. Otherwise the object from
                // `D()` is reused unless it equals the `gA.a_4.a()` marker.
                boolean invalid = (dirty & 0x380) == 256 | composerStartRestartGroup.U(key);
                Object remembered = composerStartRestartGroup.D();
                if (invalid || remembered == gA.a_4.a()) {
                    // Captures this iteration's `key`, so each chip reports its own key and not
                    // the last one in the list.
                    remembered = (Z10) () -> onEqualChipClick(onSelect, key);
                    composerStartRestartGroup.v(remembered);
                }
                Z10 onClick = (Z10) remembered;
                composerStartRestartGroup.P();
                // The remembered lambda is attached after shape, fill and border, and is passed
                // with the same 15 mask used by the other clickable elements here.
                JI0 clickableModifier = Mq.p(styledModifier, false, null, null, null, onClick, 15, null);
                TA0 chipMeasurePolicy = Ed.i(ou.a_4.d(), false);
                int chipKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
                TA chipLocalMap = composerStartRestartGroup.t();
                JI0 chipMaterializedModifier = fA.e(composerStartRestartGroup, clickableModifier);
                cA.a chipNodeCompanion = cA.bc;
                Z10 chipConstructor = chipNodeCompanion.b();
                // emit the chip box node
                if (composerStartRestartGroup.l() == null) {
                    Iz.d();
                }
                composerStartRestartGroup.J();
                if (composerStartRestartGroup.g()) {
                    composerStartRestartGroup.G(chipConstructor);
                } else {
                    composerStartRestartGroup.u();
                }
                gA chipUpdater = PN1.b(composerStartRestartGroup);
                PN1.f(chipUpdater, chipMeasurePolicy, chipNodeCompanion.d());
                PN1.f(chipUpdater, chipLocalMap, chipNodeCompanion.f());
                PN1.c(chipUpdater, chipKeyHash, chipNodeCompanion.c());
                PN1.d(chipUpdater, chipNodeCompanion.a());
                PN1.f(chipUpdater, chipMaterializedModifier, chipNodeCompanion.e());
                Ld boxScope = Ld.a;
                long fontSize = zG1.e(12);
                // Selected labels use `At.b.h()` and others `textColor`; no `dirty` bits are
                // forwarded to this text because the label is not a parameter.
                HF1.i(label, null, isSelected ? At.b.h() : BettingTheme.textColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerStartRestartGroup, 24576, 0, 262122);
                // Closes one chip; the `x()` after the loop's `P()` closes the row itself.
                composerStartRestartGroup.x();
            }
            composerStartRestartGroup.P();
            composerStartRestartGroup.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scopeUpdateScope = composerStartRestartGroup.n();
        if (scopeUpdateScope != null) {
            // The lambda holds the original `options`, `selected` and `onSelect` references. A
            // later re-run redraws with those exact values unless the caller passes new ones.
            scopeUpdateScope.a((recomposer, flags) -> equalChipsRowRecompose(options, selected, onSelect, changed, (gA) recomposer, (Integer) flags));
        }
    }

    /**
     * Runs on a chip tap and forwards only the key; the label is never reported.
     */
    private static final oN1 onEqualChipClick(b20 onSelect, String key) {
        onSelect.invoke(key);
        return oN1.a;
    }

    /**
     * Re-enters `equalChipsRow` with `changed | 1` passed through `Gb1.a`; `flags` is ignored.
     */
    private static final oN1 equalChipsRowRecompose(List options, String selected, b20 onSelect, int changed, gA composer, int flags) {
        equalChipsRow(options, selected, onSelect, composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    /**
     * Draws a centred column of at most two children: the message, then, when `showRetry` is true,
     * a rounded button whose tap calls `onRetry`.
     */
    public static final void errorState(String message, boolean showRetry, Z10 onRetry, gA composer, int changed) {
        int dirty = changed;
        rf0.g(message, "message");
        rf0.g(onRetry, "onRetry");
        gA composerStartRestartGroup = composer.j(123443289);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.U(message) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // `showRetry` fills the second slot using `b(showRetry)`, giving 32 or 16.
            dirty |= composerStartRestartGroup.b(showRetry) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.F(onRetry) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.k()) {
            composerStartRestartGroup.L();
        } else {
            if (sA.j()) {
                sA.n(123443289, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsErrorState (StatsCommon.kt:54)");
            }
            JI0.a modifierCompanion = JI0.a_4;
            // Uses a 160-unit value, where the loading and empty boxes use 140.
            JI0 modifier = Xr1.i(Xr1.h(modifierCompanion, 0.0F, 1, null), kP.g(160));
            ou.a alignment = ou.a_4;
            ou.b horizontalAlignment = alignment.f();
            TA0 measurePolicy = Gv.a(V1.a.e(), horizontalAlignment, composerStartRestartGroup, 54);
            int compositeKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
            TA localMap = composerStartRestartGroup.t();
            JI0 materializedModifier = fA.e(composerStartRestartGroup, modifier);
            cA.a nodeCompanion = cA.bc;
            Z10 constructor = nodeCompanion.b();
            // emit the column node
            if (composerStartRestartGroup.l() == null) {
                Iz.d();
            }
            composerStartRestartGroup.J();
            if (composerStartRestartGroup.g()) {
                composerStartRestartGroup.G(constructor);
            } else {
                composerStartRestartGroup.u();
            }
            gA updater = PN1.b(composerStartRestartGroup);
            PN1.f(updater, measurePolicy, nodeCompanion.d());
            PN1.f(updater, localMap, nodeCompanion.f());
            PN1.c(updater, compositeKeyHash, nodeCompanion.c());
            PN1.d(updater, nodeCompanion.a());
            PN1.f(updater, materializedModifier, nodeCompanion.e());
            Kv columnScope = Kv.a;
            long fontSize = zG1.e(13);
            long textColor = BettingTheme.textColor();
            float horizontalPadding = 24;
            // The message gets 24 units of side padding. Its slot bits are forwarded with constant
            // flags that differ from those in `emptyState`, because a modifier is passed here.
            HF1.i(message, fT0.p(modifierCompanion, kP.g(horizontalPadding), 0.0F, 2, null), textColor, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composerStartRestartGroup, dirty & 0xe | 0x61b0, 0, 262120);
            // The matching `P()` comes after the `if`, so the group is balanced whether or not the
            // retry button is emitted.
            composerStartRestartGroup.W(-163772371);
            if (showRetry) {
                // A 12-unit element is placed between the message and the button.
                Wu1.a(Xr1.i(modifierCompanion, kP.g(12)), composerStartRestartGroup, 6);
                // The chain clips to corner 16, fills with `primaryColor`, attaches `onRetry`, and
                // then adds 24 by 8 padding around the label.
                JI0 retryModifier = fT0.o(Mq.p(P5.d(Xq.a(modifierCompanion, rg1.c(kP.g(16))), BettingTheme.primaryColor(), null, 2, null), false, null, null, null,
                        onRetry, 15, null), kP.g(horizontalPadding), kP.g(8));
                TA0 retryMeasurePolicy = Ed.i(alignment.n(), false);
                int retryKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
                TA retryLocalMap = composerStartRestartGroup.t();
                JI0 retryMaterializedModifier = fA.e(composerStartRestartGroup, retryModifier);
                // The button reuses the column's `nodeCompanion`, so node creation and the five
                // writes go through the same entries.
                Z10 retryConstructor = nodeCompanion.b();
                // emit the retry button box node
                if (composerStartRestartGroup.l() == null) {
                    Iz.d();
                }
                composerStartRestartGroup.J();
                if (composerStartRestartGroup.g()) {
                    composerStartRestartGroup.G(retryConstructor);
                } else {
                    composerStartRestartGroup.u();
                }
                gA retryUpdater = PN1.b(composerStartRestartGroup);
                PN1.f(retryUpdater, retryMeasurePolicy, nodeCompanion.d());
                PN1.f(retryUpdater, retryLocalMap, nodeCompanion.f());
                PN1.c(retryUpdater, retryKeyHash, nodeCompanion.c());
                PN1.d(retryUpdater, nodeCompanion.a());
                PN1.f(retryUpdater, retryMaterializedModifier, nodeCompanion.e());
                Ld boxScope = Ld.a;
                long retryFontSize = zG1.e(13);
                // The fixed label string is drawn in `At.b.h()` on the `primaryColor` fill.
                HF1.i("\u91cd\u8bd5", null, At.b.h(), null, retryFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerStartRestartGroup, 24966, 0, 262122);
                composerStartRestartGroup.x();
            }
            composerStartRestartGroup.P();
            // Closes the column; the button box, when present, was closed just above.
            composerStartRestartGroup.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scopeUpdateScope = composerStartRestartGroup.n();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((recomposer, flags) -> errorStateRecompose(message, showRetry, onRetry, changed, (gA) recomposer, (Integer) flags));
        }
    }

    private static final oN1 errorStateRecompose(String message, boolean showRetry, Z10 onRetry, int changed, gA composer, int flags) {
        errorState(message, showRetry, onRetry, composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    /**
     * Places the message and an optional tappable retry label side by side in one full-width row,
     * with extra space below it. This makes it suited to sitting inside other content, unlike the
     * standalone `errorState`.
     */
    public static final void inlineError(String message, boolean showRetry, Z10 onRetry, gA composer, int changed) {
        int dirty = changed;
        rf0.g(message, "message");
        rf0.g(onRetry, "onRetry");
        gA composerStartRestartGroup = composer.j(-2124820259);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.U(message) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.b(showRetry) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.F(onRetry) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.k()) {
            composerStartRestartGroup.L();
        } else {
            if (sA.j()) {
                sA.n(-2124820259, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsInlineError (StatsCommon.kt:83)");
            }
            JI0.a modifierCompanion = JI0.a_4;
            // Only the fourth padding value (6) is given; mask 7 leaves the first three at their
            // defaults.
            JI0 modifier = fT0.r(Xr1.h(modifierCompanion, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, kP.g(6), 7, null);
            ou.c verticalAlignment = ou.a_4.h();
            TA0 measurePolicy = Dg1.b(V1.a.i(), verticalAlignment, composerStartRestartGroup, 48);
            int compositeKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
            TA localMap = composerStartRestartGroup.t();
            JI0 materializedModifier = fA.e(composerStartRestartGroup, modifier);
            cA.a nodeCompanion = cA.bc;
            Z10 constructor = nodeCompanion.b();
            // emit the row node
            if (composerStartRestartGroup.l() == null) {
                Iz.d();
            }
            composerStartRestartGroup.J();
            if (composerStartRestartGroup.g()) {
                composerStartRestartGroup.G(constructor);
            } else {
                composerStartRestartGroup.u();
            }
            gA updater = PN1.b(composerStartRestartGroup);
            PN1.f(updater, measurePolicy, nodeCompanion.d());
            PN1.f(updater, localMap, nodeCompanion.f());
            PN1.c(updater, compositeKeyHash, nodeCompanion.c());
            PN1.d(updater, nodeCompanion.a());
            PN1.f(updater, materializedModifier, nodeCompanion.e());
            Hg1 rowScope = Hg1.a;
            long fontSize = zG1.e(12);
            long color = errorColor;
            // The message receives the 1.0F share through `Gg1.b`, so the retry label sits after
            // it at the end of the row.
            HF1.i(message, Gg1.b(rowScope, modifierCompanion, 1.0F, false, 2, null), color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composerStartRestartGroup, dirty & 0xe | 0x6180, 0, 262120);
            // Balanced by the `P()` after the `if`, whether or not `showRetry` is true.
            composerStartRestartGroup.W(-1349741164);
            if (showRetry) {
                long retryFontSize = zG1.e(12);
                long retryColor = BettingTheme.primaryColor();
                // Here the retry is plain text in `primaryColor`, with `onRetry` attached before 4
                // units of padding. No box node is emitted, unlike in `errorState`.
                HF1.i("\u91cd\u8bd5", fT0.n(Mq.p(modifierCompanion, false, null, null, null, onRetry, 15, null), kP.g(4)), retryColor, null, retryFontSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 24966, 0, 262120);
            }
            composerStartRestartGroup.P();
            composerStartRestartGroup.x();
            if (sA.j()) {
                sA.m();
            }
        }
        // Re-registration captures the original `changed`, not `dirty`.
        ml1 scopeUpdateScope = composerStartRestartGroup.n();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((recomposer, flags) -> inlineErrorRecompose(message, showRetry, onRetry, changed, (gA) recomposer, (Integer) flags));
        }
    }

    private static final oN1 inlineErrorRecompose(String message, boolean showRetry, Z10 onRetry, int changed, gA composer, int flags) {
        inlineError(message, showRetry, onRetry, composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    /**
     * Takes no data, so the only skip test is whether `changed` is 0.
     */
    public static final void loadingState(gA composer, int changed) {
        gA composerStartRestartGroup = composer.j(269721054);
        // Any nonzero `changed`, including the bit ORed in by the restart lambda, forces the body
        // to run.
        if (changed == 0 && composerStartRestartGroup.k()) {
            composerStartRestartGroup.L();
        } else {
            if (sA.j()) {
                sA.n(269721054, changed, -1, "com.alraro.main.ui.betting.sheets.StatsLoadingState (StatsCommon.kt:35)");
            }
            JI0.a modifierCompanion = JI0.a_4;
            JI0 modifier = Xr1.i(Xr1.h(modifierCompanion, 0.0F, 1, null), kP.g(140));
            TA0 measurePolicy = Ed.i(ou.a_4.d(), false);
            int compositeKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
            TA localMap = composerStartRestartGroup.t();
            JI0 materializedModifier = fA.e(composerStartRestartGroup, modifier);
            cA.a nodeCompanion = cA.bc;
            Z10 constructor = nodeCompanion.b();
            // emit the centered box node
            if (composerStartRestartGroup.l() == null) {
                Iz.d();
            }
            composerStartRestartGroup.J();
            if (composerStartRestartGroup.g()) {
                composerStartRestartGroup.G(constructor);
            } else {
                composerStartRestartGroup.u();
            }
            gA updater = PN1.b(composerStartRestartGroup);
            PN1.f(updater, measurePolicy, nodeCompanion.d());
            PN1.f(updater, localMap, nodeCompanion.f());
            PN1.c(updater, compositeKeyHash, nodeCompanion.c());
            PN1.d(updater, nodeCompanion.a());
            PN1.f(updater, materializedModifier, nodeCompanion.e());
            Ld boxScope = Ld.a;
            // The indicator gets a fixed 28-unit size and a 2-unit stroke, in `primaryColor`.
            JI0 indicatorModifier = Xr1.n(modifierCompanion, kP.g(28));
            float strokeWidth = kP.g(2);
            V21.o(indicatorModifier, BettingTheme.primaryColor(), strokeWidth, 0L, 0, 0.0F, composerStartRestartGroup, 438, 56);
            composerStartRestartGroup.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scopeUpdateScope = composerStartRestartGroup.n();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((recomposer, flags) -> loadingStateRecompose(changed, (gA) recomposer, (Integer) flags));
        }
    }

    /**
     * Re-enters `loadingState` with `changed | 1` passed through `Gb1.a`; `flags` is ignored.
     */
    private static final oN1 loadingStateRecompose(int changed, gA composer, int flags) {
        loadingState(composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    /**
     * Works like `equalChipsRow`, but the tabs have fixed sizes with 12-unit side padding and the
     * row is built over a `Dl1.d` state. The tab whose key equals `primaryPosition` is
     * highlighted.
     */
    public static final void positionTabs(List options, String primaryPosition, b20 onSelect, gA composer, int changed) {
        int dirty = changed;
        rf0.g(options, "options");
        rf0.g(onSelect, "onSelect");
        gA composerStartRestartGroup = composer.j(-446825628);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.F(options) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.U(primaryPosition) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.F(onSelect) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerStartRestartGroup.k()) {
            composerStartRestartGroup.L();
        } else {
            if (sA.j()) {
                sA.n(-446825628, dirty, -1, "com.alraro.main.ui.betting.sheets.StatsPositionTabs (StatsCommon.kt:144)");
            }
            // The `Dl1.d` state starts at 0 and is created inside this call, so it is tied to this
            // group and not supplied by the caller.
            JI0 modifier = Dl1.c(Xr1.h(JI0.a_4, 0.0F, 1, null), Dl1.d(0, composerStartRestartGroup, 0, 1), false, null, false, 14, null);
            TA0 measurePolicy = Dg1.b(V1.a.q(kP.g(8)), ou.a_4.k(), composerStartRestartGroup, 6);
            int compositeKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
            TA localMap = composerStartRestartGroup.t();
            JI0 materializedModifier = fA.e(composerStartRestartGroup, modifier);
            cA.a nodeCompanion = cA.bc;
            Z10 constructor = nodeCompanion.b();
            // emit the scrollable row node
            if (composerStartRestartGroup.l() == null) {
                Iz.d();
            }
            composerStartRestartGroup.J();
            if (composerStartRestartGroup.g()) {
                composerStartRestartGroup.G(constructor);
            } else {
                composerStartRestartGroup.u();
            }
            gA updater = PN1.b(composerStartRestartGroup);
            PN1.f(updater, measurePolicy, nodeCompanion.d());
            PN1.f(updater, localMap, nodeCompanion.f());
            PN1.c(updater, compositeKeyHash, nodeCompanion.c());
            PN1.d(updater, nodeCompanion.a());
            PN1.f(updater, materializedModifier, nodeCompanion.e());
            Hg1 rowScope = Hg1.a;
            composerStartRestartGroup.W(1581612818);
            for (EU0 pair : (List<EU0>) options) {
                String key = (String) pair.a();
                String label = (String) pair.b();
                boolean isSelected = rf0.b(primaryPosition, key);
                // Each tab gets a fixed 32-unit value and a 64-unit value, so the tab count does
                // not change the tab size.
                JI0 tabModifier = Xr1.u(Xr1.i(JI0.a_4, kP.g(32)), kP.g(64), 0.0F, 2, null);
                float tabCorner = 16;
                JI0 styledModifier = Fb.h(P5.d(Xq.a(tabModifier, rg1.c(kP.g(tabCorner))), isSelected ? BettingTheme.primaryColor() : At.b.f(), null, 2, null), kP.g(1),
                        isSelected ? BettingTheme.primaryColor() : BettingTheme.textColor(), rg1.c(kP.g(tabCorner)));
                composerStartRestartGroup.W(-1633490746);
                // The same rule as in `equalChipsRow`: rebuild when the `onSelect` slot is 256 or
                // `U(key)` is true; otherwise reuse the object from `D()`.
                boolean invalid = (dirty & 0x380) == 256 | composerStartRestartGroup.U(key);
                Object remembered = composerStartRestartGroup.D();
                if (invalid || remembered == gA.a_4.a()) {
                    remembered = (Z10) () -> onPositionTabClick(onSelect, key);
                    composerStartRestartGroup.v(remembered);
                }
                Z10 onClick = (Z10) remembered;
                composerStartRestartGroup.P();
                // The 12-unit horizontal padding is added after the click is attached.
                JI0 clickableModifier = fT0.p(Mq.p(styledModifier, false, null, null, null, onClick, 15, null), kP.g(12), 0.0F, 2, null);
                TA0 tabMeasurePolicy = Ed.i(ou.a_4.d(), false);
                int tabKeyHash = Long.hashCode(Iz.b(composerStartRestartGroup, 0));
                TA tabLocalMap = composerStartRestartGroup.t();
                JI0 tabMaterializedModifier = fA.e(composerStartRestartGroup, clickableModifier);
                cA.a tabNodeCompanion = cA.bc;
                Z10 tabConstructor = tabNodeCompanion.b();
                // emit the tab box node
                if (composerStartRestartGroup.l() == null) {
                    Iz.d();
                }
                composerStartRestartGroup.J();
                if (composerStartRestartGroup.g()) {
                    composerStartRestartGroup.G(tabConstructor);
                } else {
                    composerStartRestartGroup.u();
                }
                gA tabUpdater = PN1.b(composerStartRestartGroup);
                PN1.f(tabUpdater, tabMeasurePolicy, tabNodeCompanion.d());
                PN1.f(tabUpdater, tabLocalMap, tabNodeCompanion.f());
                PN1.c(tabUpdater, tabKeyHash, tabNodeCompanion.c());
                PN1.d(tabUpdater, tabNodeCompanion.a());
                PN1.f(tabUpdater, tabMaterializedModifier, tabNodeCompanion.e());
                Ld boxScope = Ld.a;
                long fontSize = zG1.e(12);
                HF1.i(label, null, isSelected ? At.b.h() : BettingTheme.textColor(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerStartRestartGroup, 24576, 0, 262122);
                // Closes one tab; the row closes after the loop's `P()`.
                composerStartRestartGroup.x();
            }
            composerStartRestartGroup.P();
            composerStartRestartGroup.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scopeUpdateScope = composerStartRestartGroup.n();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((recomposer, flags) -> positionTabsRecompose(options, primaryPosition, onSelect, changed, (gA) recomposer, (Integer) flags));
        }
    }

    /**
     * Forwards the tapped tab's key to `onSelect`.
     */
    private static final oN1 onPositionTabClick(b20 onSelect, String key) {
        onSelect.invoke(key);
        return oN1.a;
    }

    /**
     * Re-enters `positionTabs` with `changed | 1` passed through `Gb1.a`; `flags` is ignored.
     */
    private static final oN1 positionTabsRecompose(List options, String primaryPosition, b20 onSelect, int changed, gA composer, int flags) {
        positionTabs(options, primaryPosition, onSelect, composer, Gb1.a(changed | 1));
        return oN1.a;
    }
}
