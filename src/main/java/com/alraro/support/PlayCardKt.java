package com.alraro.support;

import com.alraro.main.bean.PlayConfig;

import java.util.List;
import java.util.Map;

/**
 * Card for choosing plays on one tab. It draws an empty state, nothing, or the play area,
 * depending on tabGroups and the first config of the selected group.
 */
public abstract class PlayCardKt {

    /**
     * Restart entry for the play name title. force is not used.
     */
    public static oN1 restartPlayNameTitle(String text, JI0 modifier, int $changed, int $default, gA composer,
            int force) {
        return PlayNameTitleContent$lambda$18(text, modifier, $changed, $default, composer, force);
    }

    /**
     * Restart entry registered after a normal run of PlayCard. force is not used.
     */
    public static oN1 restartPlayCard(List tabGroups, List tabNames, int currentTabIndex, Map selectedPlays,
            int selectedIndex, boolean isOpen, String title, p20 onOptionToggle, t20 onBallToggle,
            b20 onAmountSelected, boolean glassEnabled, String statusText, String errorText, String hintText,
            JI0 modifier, int $changed, int $changed1, int $default, gA composer, int force) {
        return PlayCard$lambda$9(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title,
                onOptionToggle, onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier,
                $changed, $changed1, $default, composer, force);
    }

    /**
     * Restart entry registered when the selected group has no config. force is not used.
     */
    public static oN1 restartPlayCardWithoutConfig(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, p20 onOptionToggle,
            t20 onBallToggle, b20 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, JI0 modifier, int $changed, int $changed1, int $default, gA composer, int force) {
        return PlayCard$lambda$10(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title,
                onOptionToggle, onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier,
                $changed, $changed1, $default, composer, force);
    }

    /**
     * Restart entry registered when tabGroups is empty. force is not used.
     */
    public static oN1 restartEmptyPlayCard(List tabGroups, List tabNames, int currentTabIndex, Map selectedPlays,
            int selectedIndex, boolean isOpen, String title, p20 onOptionToggle, t20 onBallToggle,
            b20 onAmountSelected, boolean glassEnabled, String statusText, String errorText, String hintText,
            JI0 modifier, int $changed, int $changed1, int $default, gA composer, int force) {
        return PlayCard$lambda$8(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title,
                onOptionToggle, onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier,
                $changed, $changed1, $default, composer, force);
    }

    /**
     * Each argument is recorded in a 3-bit slot of dirty or dirty1: slot i covers bits 3i+1..3i+2,
     * and bit 0 is kept apart. In a slot, 4 means changed and 2 means unchanged; 6 is used for an
     * omitted argument. A set bit k in $default means argument k was omitted and gets its default
     * below.
     */
    public static final void PlayCard(final List tabGroups, final List tabNames, final int currentTabIndex,
            final Map selectedPlays, final int selectedIndex, final boolean isOpen, final String title,
            final p20 onOptionToggle, final t20 onBallToggle, final b20 onAmountSelected, boolean glassEnabled,
            String statusText, String errorText, String hintText, JI0 modifier, gA composer, final int $changed,
            final int $changed1, final int $default) {
        int dirty = $changed;
        int dirty1 = $changed1;
        // Only these six arguments go through rf0.g. title, the texts and modifier may be replaced
        // by defaults below.
        rf0.g(tabGroups, "tabGroups");
        rf0.g(tabNames, "tabNames");
        rf0.g(selectedPlays, "selectedPlays");
        rf0.g(onOptionToggle, "onOptionToggle");
        rf0.g(onBallToggle, "onBallToggle");
        rf0.g(onAmountSelected, "onAmountSelected");
        gA $composer2 = composer.j(-1609289472);
        if (($default & 1) != 0) {
            dirty |= 6;
        } else if (($changed & 6) == 0) {
            dirty |= $composer2.F(tabGroups) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= $composer2.F(tabNames) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= $composer2.d(currentTabIndex) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= $composer2.F(selectedPlays) ? 2048 : 1024;
        }
        if (($default & 0x10) != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= $composer2.d(selectedIndex) ? 16384 : 8192;
        }
        if (($default & 0x20) != 0) {
            dirty |= 0x30000;
        } else if (($changed & 0x30000) == 0) {
            dirty |= $composer2.b(isOpen) ? 131072 : 65536;
        }
        if (($default & 0x40) != 0) {
            dirty |= 0x180000;
        } else if (($changed & 0x180000) == 0) {
            dirty |= $composer2.U(title) ? 1048576 : 524288;
        }
        if (($default & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if (($changed & 0xc00000) == 0) {
            dirty |= $composer2.F(onOptionToggle) ? 8388608 : 4194304;
        }
        if (($default & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if (($changed & 0x6000000) == 0) {
            dirty |= $composer2.F(onBallToggle) ? 67108864 : 33554432;
        }
        if (($default & 0x200) != 0) {
            dirty |= 0x30000000;
        } else if (($changed & 0x30000000) == 0) {
            dirty |= $composer2.F(onAmountSelected) ? 536870912 : 268435456;
        }
        if (($default & 0x400) != 0) {
            dirty1 |= 6;
        } else if (($changed1 & 6) == 0) {
            dirty1 |= $composer2.b(glassEnabled) ? 4 : 2;
        }
        if (($default & 0x800) != 0) {
            dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            dirty1 |= $composer2.U(statusText) ? 32 : 16;
        }
        if (($default & 0x1000) != 0) {
            dirty1 |= 0x180;
        } else if (($changed1 & 0x180) == 0) {
            dirty1 |= $composer2.U(errorText) ? 256 : 128;
        }
        if (($default & 0x2000) != 0) {
            dirty1 |= 0xc00;
        } else if (($changed1 & 0xc00) == 0) {
            dirty1 |= $composer2.U(hintText) ? 2048 : 1024;
        }
        if (($default & 0x4000) != 0) {
            dirty1 |= 0x6000;
        } else if (($changed1 & 0x6000) == 0) {
            dirty1 |= $composer2.U(modifier) ? 16384 : 8192;
        }
        // The skip test under these declarations masks bit 0 plus the low bit of every slot. It
        // passes only if bit 0 is clear and each slot holds 2 or 6, with $composer2.k() also true.
        // For example, selectedIndex stored as 16384 (0x4000) has bit 13 clear and forces the body
        // to run. dirty1 uses the same test on its five slots with mask 0x2493.
        final String titleValue;
        final boolean glassValue;
        final String statusValue;
        final String errorValue;
        final String hintValue;
        final JI0 modifierValue;
        // Skip the body when no argument has changed.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x2493) == 9362 && $composer2.k()) {
            $composer2.L();
            // On a skip the passed values are kept as they are, not replaced by defaults. The
            // restart lambdas receive these values together with the unchanged $default.
            titleValue = title;
            glassValue = glassEnabled;
            statusValue = statusText;
            errorValue = errorText;
            hintValue = hintText;
            modifierValue = modifier;
        } else {
            // Defaults for omitted arguments: a null title, glass enabled, empty status, error and
            // hint texts, and JI0.a_4 as modifier.
            titleValue = ($default & 0x40) != 0 ? null : title;
            glassValue = ($default & 0x400) != 0 ? true : glassEnabled;
            statusValue = ($default & 0x800) != 0 ? "" : statusText;
            errorValue = ($default & 0x1000) != 0 ? "" : errorText;
            hintValue = ($default & 0x2000) != 0 ? "" : hintText;
            modifierValue = ($default & 0x4000) != 0 ? JI0.a_4 : modifier;
            if (sA.j()) {
                sA.n(-1609289472, dirty, dirty1, "com.alraro.main.ui.betting.components.PlayCard (PlayCard.kt:188)");
            }
            // This W call is paired with the P call at 243 on the empty path and with the one at
            // 257 otherwise. Each path must reach exactly one of them before it returns.
            $composer2.W(-338926847);
            // Only an empty tabGroups reaches the empty state. A non-empty list whose selected
            // group yields no config is handled separately below. This card always uses GlassCard,
            // whatever glassValue is.
            if (tabGroups.isEmpty()) {
                // No play data: show an empty-state card.
                GlassCardKt.GlassCard(modifierValue, Yx.d(-1623292028, true, new r20() {
                    // Skips when the lambda's own change bits show no change (0x11 masked equals
                    // 16) and $composer3.k() is true.
                    public final void drawContent(Kd $this$GlassCard, gA $composer3, int $changed2) {
                        rf0.g($this$GlassCard, "$this$GlassCard");
                        if (($changed2 & 0x11) == 16 && $composer3.k()) {
                            $composer3.L();
                            return;
                        }
                        if (sA.j()) {
                            sA.n(-1623292028, $changed2, -1,
                                    "com.alraro.main.ui.betting.components.PlayCard.<anonymous> (PlayCard.kt:192)");
                        }
                        JI0.a companion = JI0.a_4;
                        JI0 boxModifier = fT0.n(Xr1.h(companion, 0.0F, 1, null), kP.g(32));
                        ou.a alignment = ou.a_4;
                        ou center = alignment.d();
                        String emptyTitle = titleValue;
                        TA0 boxPolicy = Ed.i(center, false);
                        int boxKeyHash = Long.hashCode(Iz.b($composer3, 0));
                        TA boxLocals = $composer3.t();
                        JI0 boxMaterialized = fA.e($composer3, boxModifier);
                        cA.a node = cA.bc;
                        Z10 boxFactory = node.b();
                        if ($composer3.l() == null) {
                            Iz.d();
                        }
                        // Every J() here is matched by a later x(). The box opened here is closed
                        // by the second x() at 231, after the column nested in it is closed at
                        // 230.
                        $composer3.J();
                        if ($composer3.g()) {
                            $composer3.G(boxFactory);
                        } else {
                            $composer3.u();
                        }
                        gA boxUpdater = PN1.b($composer3);
                        PN1.f(boxUpdater, boxPolicy, node.d());
                        PN1.f(boxUpdater, boxLocals, node.f());
                        PN1.c(boxUpdater, boxKeyHash, node.c());
                        PN1.d(boxUpdater, node.a());
                        PN1.f(boxUpdater, boxMaterialized, node.e());
                        Ld boxScope = Ld.a;
                        ou.b centerHorizontally = alignment.f();
                        TA0 columnPolicy = Gv.a(V1.a.j(), centerHorizontally, $composer3, 48);
                        int columnKeyHash = Long.hashCode(Iz.b($composer3, 0));
                        TA columnLocals = $composer3.t();
                        JI0 columnMaterialized = fA.e($composer3, companion);
                        Z10 columnFactory = node.b();
                        if ($composer3.l() == null) {
                            Iz.d();
                        }
                        $composer3.J();
                        if ($composer3.g()) {
                            $composer3.G(columnFactory);
                        } else {
                            $composer3.u();
                        }
                        gA columnUpdater = PN1.b($composer3);
                        PN1.f(columnUpdater, columnPolicy, node.d());
                        PN1.f(columnUpdater, columnLocals, node.f());
                        PN1.c(columnUpdater, columnKeyHash, node.c());
                        PN1.d(columnUpdater, node.a());
                        PN1.f(columnUpdater, columnMaterialized, node.e());
                        Kv columnScope = Kv.a;
                        // A null title falls back to a built-in text. A non-null title, even an
                        // empty one, is shown as given.
                        String content = emptyTitle == null ? "\u6682\u65e0\u73a9\u6cd5\u6570\u636e" : emptyTitle;
                        long titleSize = zG1.e(14);
                        HF1.i(content, null, BettingTheme.getTextPrimary(), null, titleSize, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, $composer3, 24960, 0, 262122);
                        Wu1.a(Xr1.i(companion, kP.g(8)), $composer3, 6);
                        long hintSize = zG1.e(12);
                        HF1.i("\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u8fd4\u56de\u91cd\u8bd5", null,
                                At.m(BettingTheme.getTextPrimary(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null), null, hintSize,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 24966, 0,
                                262122);
                        $composer3.x();
                        $composer3.x();
                        if (sA.j()) {
                            sA.m();
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1, Object o2) {
                        drawContent((Kd) o, (gA) o1, ((Number) o2).intValue());
                        return oN1.a;
                    }
                }, $composer2, 54), $composer2, dirty1 >> 12 & 0xe | 0x30, 0);
                $composer2.P();
                if (sA.j()) {
                    sA.m();
                }
                // This path returns early after registering restartEmptyPlayCard. The restart
                // registration at the end of PlayCard is never reached here, so only one restart
                // is registered per run.
                ml1 scope = $composer2.n();
                if (scope != null) {
                    scope.a((given0, given1) -> restartEmptyPlayCard(tabGroups, tabNames, currentTabIndex,
                            selectedPlays, selectedIndex, isOpen, titleValue, onOptionToggle, onBallToggle,
                            onAmountSelected, glassValue, statusValue, errorValue, hintValue, modifierValue, $changed,
                            $changed1, $default, (gA) given0, (Integer) given1));
                    return;
                }
                return;
            }
            $composer2.P();
            // tabGroups is known to be non-empty here. The index comes from N91.n with
            // currentTabIndex and the bounds 0 and Ns.p(tabGroups), and is used for both tabGroups
            // and tabNames.
            final int index = N91.n(currentTabIndex, 0, Ns.p(tabGroups));
            final List group = (List) tabGroups.get(index);
            PlayConfig config = (PlayConfig) Ns.as(group);
            if (config == null) {
                if (sA.j()) {
                    sA.m();
                }
                // Same as the empty path: only restartPlayCardWithoutConfig is registered, and
                // nothing is drawn when the selected group has no config.
                ml1 scope = $composer2.n();
                if (scope != null) {
                    scope.a((given0, given1) -> restartPlayCardWithoutConfig(tabGroups, tabNames, currentTabIndex,
                            selectedPlays, selectedIndex, isOpen, titleValue, onOptionToggle, onBallToggle,
                            onAmountSelected, glassValue, statusValue, errorValue, hintValue, modifierValue, $changed,
                            $changed1, $default, (gA) given0, (Integer) given1));
                    return;
                }
                return;
            }
            // A missing tab name at this index falls back to the config's own play name.
            String tabName = (String) Ns.at(tabNames, index);
            final String playName = tabName == null ? config.getPlayName() : tabName;
            // Built once and used by both the glass and non-glass branches, so the layout inside
            // the card is the same either way.
            p20 contentBody = new p20() {
                public final void invoke(gA $composer3, int $changed2) {
                    // The lambda skips when its change bits equal 2 and $composer3.k() is true.
                    if (($changed2 & 3) == 2 && $composer3.k()) {
                        $composer3.L();
                        return;
                    }
                    if (sA.j()) {
                        sA.n(-226122623, $changed2, -1,
                                "com.alraro.main.ui.betting.components.PlayCard.<anonymous> (PlayCard.kt:230)");
                    }
                    JI0.a companion = JI0.a_4;
                    JI0 columnModifier = fT0.n(Xr1.h(companion, 0.0F, 1, null), kP.g(10));
                    V1.m top = V1.a.j();
                    ou.a alignment = ou.a_4;
                    TA0 columnPolicy = Gv.a(top, alignment.j(), $composer3, 0);
                    int columnKeyHash = Long.hashCode(Iz.b($composer3, 0));
                    TA columnLocals = $composer3.t();
                    JI0 columnMaterialized = fA.e($composer3, columnModifier);
                    cA.a node = cA.bc;
                    Z10 columnFactory = node.b();
                    if ($composer3.l() == null) {
                        Iz.d();
                    }
                    // The column opened here encloses the title box. The box's x() at 348 must
                    // come before the column's x() at 352.
                    $composer3.J();
                    if ($composer3.g()) {
                        $composer3.G(columnFactory);
                    } else {
                        $composer3.u();
                    }
                    gA columnUpdater = PN1.b($composer3);
                    PN1.f(columnUpdater, columnPolicy, node.d());
                    PN1.f(columnUpdater, columnLocals, node.f());
                    PN1.c(columnUpdater, columnKeyHash, node.c());
                    PN1.d(columnUpdater, node.a());
                    PN1.f(columnUpdater, columnMaterialized, node.e());
                    Kv columnScope = Kv.a;
                    JI0 boxModifier = Xr1.h(companion, 0.0F, 1, null);
                    TA0 boxPolicy = Ed.i(alignment.n(), false);
                    int boxKeyHash = Long.hashCode(Iz.b($composer3, 0));
                    TA boxLocals = $composer3.t();
                    JI0 boxMaterialized = fA.e($composer3, boxModifier);
                    Z10 boxFactory = node.b();
                    if ($composer3.l() == null) {
                        Iz.d();
                    }
                    $composer3.J();
                    if ($composer3.g()) {
                        $composer3.G(boxFactory);
                    } else {
                        $composer3.u();
                    }
                    gA boxUpdater = PN1.b($composer3);
                    PN1.f(boxUpdater, boxPolicy, node.d());
                    PN1.f(boxUpdater, boxLocals, node.f());
                    PN1.c(boxUpdater, boxKeyHash, node.c());
                    PN1.d(boxUpdater, node.a());
                    PN1.f(boxUpdater, boxMaterialized, node.e());
                    Kd boxScope = Ld.a;
                    PlayCardKt.PlayNameTitle(playName, boxScope.b(companion, alignment.g()), $composer3, 0, 0);
                    // Paired with P() at 347 whether or not isOpen is true. The status label is
                    // drawn only while isOpen is true.
                    $composer3.W(299266669);
                    if (isOpen) {
                        long statusSize = zG1.e(13);
                        t00 bold = t00.b.a();
                        long statusColor = BettingTheme.getTextSecondary();
                        long letterSpacing = zG1.e(1);
                        HF1.i("\u5c01\u76d8\u72b6\u6001\u00b7\u6682\u505c\u6295\u6ce8",
                                fT0.r(boxScope.b(companion, alignment.l()), 0.0F, kP.g(2), 0.0F, 0.0F, 13, null),
                                statusColor, null, statusSize, null, bold, null, letterSpacing, null, null, 0L, 0,
                                false, 0, 0, null, null, $composer3, 102261126, 0, 261800);
                    }
                    $composer3.P();
                    $composer3.x();
                    // PlayArea receives the resolved status, error and hint values, not the raw
                    // arguments. It also receives the clamped index rather than currentTabIndex.
                    BulletinCardKt.PlayArea(group, index, selectedPlays, selectedIndex, isOpen, onOptionToggle,
                            onBallToggle, onAmountSelected, statusValue, errorValue, hintValue,
                            Xr1.h(companion, 0.0F, 1, null), $composer3, 0, 48, 0);
                    $composer3.x();
                    if (sA.j()) {
                        sA.m();
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((gA) o, ((Number) o1).intValue());
                    return oN1.a;
                }
            };
            final p20 content = Yx.d(-226122623, true, contentBody, $composer2, 54);
            // With glass on, the content runs inside GlassCard. With glass off, it runs inside a
            // plain column that uses the inner card background.
            if (glassValue) {
                $composer2.W(-1913495450);
                // dirty1 >> 12 & 0xe moves modifier's slot (bits 13-14) into the first slot of
                // GlassCard's own mask. For example, 0x4000 becomes 4 and 0x2000 becomes 2, so
                // GlassCard sees whether modifierValue changed. 0x30 fills its second slot for the
                // content lambda.
                GlassCardKt.GlassCard(modifierValue, Yx.d(-1589791941, true, new r20() {
                    public final void invoke(Kd $this$GlassCard, gA $composer3, int $changed2) {
                        rf0.g($this$GlassCard, "$this$GlassCard");
                        if (($changed2 & 0x11) == 16 && $composer3.k()) {
                            $composer3.L();
                            return;
                        }
                        if (sA.j()) {
                            sA.n(-1589791941, $changed2, -1,
                                    "com.alraro.main.ui.betting.components.PlayCard.<anonymous> (PlayCard.kt:279)");
                        }
                        content.invoke($composer3, 6);
                        if (sA.j()) {
                            sA.m();
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1, Object o2) {
                        invoke((Kd) o, (gA) o1, ((Number) o2).intValue());
                        return oN1.a;
                    }
                }, $composer2, 54), $composer2, dirty1 >> 12 & 0xe | 0x30, 0);
                $composer2.P();
            } else {
                // This branch opens a column and closes it itself with the x() at 419, before the
                // P() at 420.
                $composer2.W(-1913425018);
                JI0 cardModifier = CardBackgroundsKt.innerCardBackground$default(
                        Xr1.w(Xr1.h(modifierValue, 0.0F, 1, null), null, false, 3, null), 0.0F, 0L, 0.0F, 0L, 0.0F,
                        31, null);
                TA0 columnPolicy = Gv.a(V1.a.j(), ou.a_4.j(), $composer2, 0);
                int columnKeyHash = Long.hashCode(Iz.b($composer2, 0));
                TA columnLocals = $composer2.t();
                JI0 columnMaterialized = fA.e($composer2, cardModifier);
                cA.a node = cA.bc;
                Z10 columnFactory = node.b();
                if ($composer2.l() == null) {
                    Iz.d();
                }
                $composer2.J();
                if ($composer2.g()) {
                    $composer2.G(columnFactory);
                } else {
                    $composer2.u();
                }
                gA columnUpdater = PN1.b($composer2);
                PN1.f(columnUpdater, columnPolicy, node.d());
                PN1.f(columnUpdater, columnLocals, node.f());
                PN1.c(columnUpdater, columnKeyHash, node.c());
                PN1.d(columnUpdater, node.a());
                PN1.f(columnUpdater, columnMaterialized, node.e());
                Kv columnScope = Kv.a;
                content.invoke($composer2, 6);
                $composer2.x();
                $composer2.P();
            }
            if (sA.j()) {
                sA.m();
            }
        }
        // Reached only when tabGroups has a config for the selected group, or when the whole body
        // was skipped.
        ml1 scope = $composer2.n();
        if (scope != null) {
            scope.a((given0, given1) -> restartPlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays,
                    selectedIndex, isOpen, titleValue, onOptionToggle, onBallToggle, onAmountSelected, glassValue,
                    statusValue, errorValue, hintValue, modifierValue, $changed, $changed1, $default, (gA) given0,
                    (Integer) given1));
        }
    }

    /**
     * The restart entries pass $changed | 1, which sets bit 0. The skip test needs bit 0 clear, so
     * a re-run started from a scope goes through the full body.
     */
    private static final oN1 PlayCard$lambda$8(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, p20 onOptionToggle,
            t20 onBallToggle, b20 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, JI0 modifier, int $changed, int $changed1, int $default, gA composer, int force) {
        PlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title, onOptionToggle,
                onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier, composer,
                Gb1.a($changed | 1), Gb1.a($changed1), $default);
        return oN1.a;
    }

    private static final oN1 PlayCard$lambda$10(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, p20 onOptionToggle,
            t20 onBallToggle, b20 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, JI0 modifier, int $changed, int $changed1, int $default, gA composer, int force) {
        PlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title, onOptionToggle,
                onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier, composer,
                Gb1.a($changed | 1), Gb1.a($changed1), $default);
        return oN1.a;
    }

    private static final oN1 PlayCard$lambda$9(List tabGroups, List tabNames, int currentTabIndex,
            Map selectedPlays, int selectedIndex, boolean isOpen, String title, p20 onOptionToggle,
            t20 onBallToggle, b20 onAmountSelected, boolean glassEnabled, String statusText, String errorText,
            String hintText, JI0 modifier, int $changed, int $changed1, int $default, gA composer, int force) {
        PlayCard(tabGroups, tabNames, currentTabIndex, selectedPlays, selectedIndex, isOpen, title, onOptionToggle,
                onBallToggle, onAmountSelected, glassEnabled, statusText, errorText, hintText, modifier, composer,
                Gb1.a($changed | 1), Gb1.a($changed1), $default);
        return oN1.a;
    }

    /**
     * Draws text with the title style and a bottom padding of 14 from kP.g(14). text has slot 0
     * and modifier has slot 1 in dirty.
     */
    private static final void PlayNameTitleContent(final String text, JI0 modifier, gA composer, final int $changed,
            final int $default) {
        gA $composer2 = composer.j(1124789075);
        int dirty;
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = $changed | ($composer2.U(text) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        JI0 modifierValue = modifier;
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= $composer2.U(modifier) ? 32 : 16;
        }
        // Skips only if bit 0 is clear and both slots hold the unchanged value 2 or the omitted
        // value 6.
        if ((dirty & 0x13) == 18 && $composer2.k()) {
            $composer2.L();
        } else {
            if (($default & 2) != 0) {
                modifierValue = JI0.a_4;
            }
            if (sA.j()) {
                sA.n(1124789075, dirty, -1, "com.alraro.main.ui.betting.components.PlayNameTitle (PlayCard.kt:77)");
            }
            nG1 titleStyle = AppTypography.INSTANCE.titleStyle();
            long textPrimary = BettingTheme.getTextPrimary();
            // dirty & 0xe forwards text's change slot as HF1.i's first slot. 0x180 fills its third
            // slot.
            HF1.i(text, fT0.r(modifierValue, 0.0F, 0.0F, 0.0F, kP.g(14), 7, null), textPrimary, null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer2, dirty & 0xe | 0x180,
                    12582912, 131064);
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = $composer2.n();
        if (scope != null) {
            final JI0 finalModifier = modifierValue;
            // The restart captures the resolved modifier but also the original $default, so an
            // omitted modifier falls back to JI0.a_4 again on the re-run.
            scope.a((given0, given1) -> restartPlayNameTitle(text, finalModifier, $changed, $default, (gA) given0,
                    (Integer) given1));
        }
    }

    private static final oN1 PlayNameTitleContent$lambda$18(String text, JI0 modifier, int $changed, int $default,
            gA composer, int force) {
        PlayNameTitleContent(text, modifier, composer, Gb1.a($changed | 1), $default);
        return oN1.a;
    }

    /**
     * Public entry. It forwards all arguments to PlayNameTitleContent unchanged.
     */
    public static final void PlayNameTitle(String text, JI0 modifier, gA composer, int $changed, int $default) {
        PlayNameTitleContent(text, modifier, composer, $changed, $default);
    }
}
