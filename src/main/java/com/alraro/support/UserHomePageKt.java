package com.alraro.support;

import com.alraro.common.bean.LevelBean;
import com.alraro.live.bean.SearchUserBean;

public abstract class UserHomePageKt {
    public static final void UserHomePage(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, UserHomeCallbacks callbacks, gA composer, int changed) {
        // dirty starts as the caller's changed and gains one slot per parameter below. Only dirty
        // is used for skipping and for forwarding bits.
        int dirty = changed;
        rf0.g(callbacks, "callbacks");
        // Each function opens its group with its own constant key and passes the same key to sA.n.
        // The two must stay equal.
        gA group = composer.j(-924480156);
        // Each parameter owns a three-bit slot of changed, starting at bit 1 (mask 6, then 0x30,
        // 0x180, ...). A slot the caller left at 0 is filled here by comparing the value: the
        // upper bit (4 shifted) means it differs, the lower bit (2 shifted) means it matches.
        if ((changed & 6) == 0) {
            dirty = (group.F(searchUserBean) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.F(levelBean) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.F(levelBean2) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.b(isFollowed) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.b(isLive) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= group.b(isSelf) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= group.U(callbacks) ? 1048576 : 524288;
        }
        // Skip test: the mask holds bit 0 plus the low bit of every three-bit slot, and 599186 is
        // that mask without bit 0. It passes only when all seven slots report "unchanged" (2, 16,
        // 128, 1024, 8192, 65536, 524288, summing to 599186) and bit 0 is clear, and only then is
        // group.k() asked whether skipping is allowed.
        if ((0x92493 & dirty) == 599186 && group.k()) {
            group.L();
        } else {
            // sA.n here and sA.m at the end are guarded by the same sA.j() check and must stay
            // paired. The key passed matches the one given to composer.j.
            if (sA.j()) {
                sA.n(-924480156, dirty, -1, "com.alraro.main.ui.userhome.UserHomePage (UserHomePage.kt:47)");
            }
            JI0.a companion = JI0.a_4;
            JI0 pageModifier = fT0.r(fT0.p(P5.b(Dl1.i(Xr1.f(companion, 0.0F, 1, null), Dl1.d(0, group, 0, 1), false, null, false, 14, null),
                    Se.a.m(Se.b,
                    Ns.q(new At[]{At.i(Et.b(360601538)), At.i(Et.b(632528348)), At.i(Et.b(1626461674)),
                    At.i(Et.d(2432298744L)), At.i(Et.d(2164260863L))}), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null),
                    kP.g(16), 0.0F, 2, null), 0.0F, kP.g(60), 0.0F, kP.g(104), 5, null);
            V1 arrangement = V1.a;
            V1.m top = arrangement.j();
            ou.a alignment = ou.a_4;
            TA0 pagePolicy = Gv.a(top, alignment.j(), group, 0);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, pageModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            // Each node below follows the same order: optional Iz.d(), J, then G(factory) or u()
            // depending on group.g(), then the five PN1 updates on the updater, then children,
            // then the matching x. Inserting a return between J and x leaves that node unclosed.
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, pagePolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Kv columnScope = Kv.a;
            JI0 headerModifier = CardBackgroundsKt.outerCardBackground$default(Xr1.h(companion, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, 0L, 0.0F, 31, null);
            TA0 headerPolicy = Ed.i(alignment.n(), false);
            int hashCode1 = Long.hashCode(Iz.b(group, 0));
            TA localMap1 = group.t();
            JI0 materialized1 = fA.e(group, headerModifier);
            Z10 factory1 = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory1);
            } else {
                group.u();
            }
            gA updater1 = PN1.b(group);
            PN1.f(updater1, headerPolicy, uiNode.d());
            PN1.f(updater1, localMap1, uiNode.f());
            PN1.c(updater1, hashCode1, uiNode.c());
            PN1.d(updater1, uiNode.a());
            PN1.f(updater1, materialized1, uiNode.e());
            Ld boxScope = Ld.a;
            long iconColor = Et.d(4281545523L);
            group.W(1849434622);
            // The object is created by Pe0.a() only while the slot holds gA.a_4.a(). There is no
            // key, so the same instance is kept for the life of this group.
            Object remembered = group.D();
            if (remembered == gA.a_4.a()) {
                remembered = Pe0.a();
                group.v(remembered);
            }
            NK0 interactionSource = (NK0) remembered;
            group.P();
            // callbacks.onCardClick() is called on every run pass. The modifier uses the
            // remembered interactionSource, so it stays stable across passes.
            JI0 cardClickModifier = Mq.l(companion, interactionSource, null, false, null, null, callbacks.onCardClick(), 28, null);
            float inset = 12;
            Or.c(Xr1.y(Xr1.n(XP0.e(cardClickModifier, kP.g(inset), kP.g(inset)), kP.g(25)), alignment.d(), false, 2, null), 0.0F, 0.0F, iconColor, false,
                    0L, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, group, 3072, 0, 8182);
            JI0 contentModifier = Xr1.h(companion, 0.0F, 1, null);
            TA0 contentPolicy = Gv.a(arrangement.j(), alignment.j(), group, 0);
            int hashCode2 = Long.hashCode(Iz.b(group, 0));
            TA localMap2 = group.t();
            JI0 materialized2 = fA.e(group, contentModifier);
            Z10 factory2 = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory2);
            } else {
                group.u();
            }
            gA updater2 = PN1.b(group);
            PN1.f(updater2, contentPolicy, uiNode.d());
            PN1.f(updater2, localMap2, uiNode.f());
            PN1.c(updater2, hashCode2, uiNode.c());
            PN1.d(updater2, uiNode.a());
            PN1.f(updater2, materialized2, uiNode.e());
            // dirty & 0x7fffe keeps bits 1 to 18, the slots of the six leading parameters. They
            // sit in the same positions in UserProfileCardInner, so they pass through unshifted.
            // The five click handlers come from callbacks calls and carry no slot bits, so the
            // callee compares them itself.
            UserProfileCardInner(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, callbacks.onAvatarClick(),
                    callbacks.onFollowClick(), callbacks.onMessageClick(), callbacks.onGiftRankClick(), callbacks.onLiveClick(),
                    group, dirty & 0x7fffe, 0);
            // A null bean shows 0 follows and 0 fans. The stats card receives 0 in changed and
            // compares every argument itself.
            UserStatsCardInner(searchUserBean != null ? searchUserBean.getFollows() : 0, searchUserBean != null ? searchUserBean.getFans() : 0,
                    callbacks.onFollowsClick(), callbacks.onFansClick(), group, 0);
            // Signature and city fall back to "" because UserSignatureCardInner calls length() on
            // both, and that would throw on null.
            String city = "";
            String signature;
            if (searchUserBean == null || (signature = searchUserBean.getSignature()) == null) {
                signature = "";
            }
            if (searchUserBean != null) {
                String userCity = searchUserBean.getCity();
                if (userCity != null) {
                    city = userCity;
                }
            }
            UserSignatureCardInner(signature, city, group, 0);
            // These three x calls close, innermost first, the content column, the header box and
            // the page column opened above.
            group.x();
            group.x();
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        // The restart block is registered after both the skip and the run paths. It captures the
        // caller's original changed, not dirty, so slot bits are recomputed on restart.
        ml1 scope = group.n();
        if (scope != null) {
            scope.a((restartComposer, force) -> userHomePageLambda(searchUserBean, levelBean, levelBean2, isFollowed, isLive,
                    isSelf, callbacks, changed, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 userHomePageLambda(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, UserHomeCallbacks callbacks, int changed, gA composer,
            int force) {
        return restartUserHomePage(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, callbacks, changed,
                composer, force);
    }

    // Recomposes UserHomePage with the original arguments.
    private static final oN1 restartUserHomePage(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, UserHomeCallbacks callbacks, int changed, gA composer,
            int force) {
        // changed | 1 sets bit 0 before Gb1.a. Every skip test in this file requires bit 0 clear,
        // so a restart is not meant to take the skip branch.
        UserHomePage(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, callbacks, composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    private static final void StatItem(String value, String label, Z10 onClick, gA composer, int changed) {
        int dirty = changed;
        gA group = composer.j(2000697769);
        if ((changed & 6) == 0) {
            dirty = (group.U(value) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.U(label) ? 32 : 16;
        }
        // Third slot for onClick, computed inline.
        int dirtyFlags = (changed & 0x180) == 0 ? dirty | (group.F(onClick) ? 256 : 128) : dirty;
        // 146 is 2 + 16 + 128: all three slots report unchanged and bit 0 is clear.
        if ((dirtyFlags & 0x93) == 146 && group.k()) {
            group.L();
        } else {
            if (sA.j()) {
                sA.n(2000697769, dirtyFlags, -1, "com.alraro.main.ui.userhome.StatItem (UserHomePage.kt:412)");
            }
            ou.b centerHorizontally = ou.a_4.f();
            JI0.a companion = JI0.a_4;
            JI0 itemModifier = Mq.p(companion, false, null, null, null, onClick, 15, null);
            TA0 columnPolicy = Gv.a(V1.a.j(), centerHorizontally, group, 48);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, itemModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, columnPolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Kv columnScope = Kv.a;
            long valueSize = zG1.e(22);
            t00 valueWeight = t00.b.a();
            // dirtyFlags & 0xe forwards the value slot as HF1.i's first slot.
            HF1.i(value, null, Et.d(4284364209L), null, valueSize, null, valueWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    group, dirtyFlags & 0xe | 0x186180, 0, 262058);
            Wu1.a(Xr1.i(companion, kP.g(4)), group, 6);
            long labelSize = zG1.e(12);
            // dirtyFlags >> 3 & 0xe moves the label slot (bits 4-6) into the first slot. For
            // example, an unchanged label gives 16 >> 3 = 2.
            HF1.i(label, null, Et.d(4284900966L), null, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, dirtyFlags >> 3 & 0xe | 0x6180, 0, 262122);
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            scope.a((restartComposer, force) -> statItemLambda(value, label, onClick, changed, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 statItemLambda(String value, String label, Z10 onClick, int changed, gA composer, int force) {
        return restartStatItem(value, label, onClick, changed, composer, force);
    }

    // Recomposes StatItem with the original arguments.
    private static final oN1 restartStatItem(String value, String label, Z10 onClick, int changed, gA composer, int force) {
        StatItem(value, label, onClick, composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    private static final void ActionButton(String text, Z10 onClick, JI0 modifier, gA composer, int changed, int defaults) {
        int dirty = changed;
        gA group = composer.j(-956703208);
        // Bits of defaults mark parameters the caller omitted. An omitted parameter's slot is
        // forced to 6 or its shifted form and is never compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.U(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.F(onClick) ? 32 : 16;
        }
        // With defaults bit 4 set, the modifier is replaced by JI0.a_4 only on the run path (270).
        // On the skip path actualModifier keeps the value passed in.
        int modifierDefault = defaults & 4;
        JI0 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= group.U(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // 146 is 2 + 16 + 128: all three slots unchanged and bit 0 clear.
        if ((dirty & 0x93) == 146 && group.k()) {
            group.L();
        } else {
            if (modifierDefault != 0) {
                actualModifier = JI0.a_4;
            }
            if (sA.j()) {
                sA.n(-956703208, dirty, -1, "com.alraro.main.ui.userhome.ActionButton (UserHomePage.kt:472)");
            }
            JI0 sized = Xr1.i(actualModifier, kP.g(40));
            long background = Et.d(4294309365L);
            float radius = 20;
            JI0 buttonModifier = Mq.p(Fb.h(P5.c(sized, background, rg1.c(kP.g(radius))), kP.g(1), Et.d(4292927712L), rg1.c(kP.g(radius))), false,
                    null, null, null, onClick, 15, null);
            TA0 boxPolicy = Ed.i(ou.a_4.d(), false);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, buttonModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, boxPolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Ld boxScope = Ld.a;
            long fontSize = zG1.e(14);
            HF1.i(text, null, Et.d(4284900966L), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, 0xe & dirty | 0x6180, 0, 262122);
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            // The copy is needed because the lambda can capture only an effectively final local,
            // and actualModifier is reassigned above.
            JI0 finalModifier = actualModifier;
            scope.a((restartComposer, force) -> actionButtonLambda(text, onClick, finalModifier, changed, defaults, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 actionButtonLambda(String text, Z10 onClick, JI0 modifier, int changed, int defaults, gA composer, int force) {
        return restartActionButton(text, onClick, modifier, changed, defaults, composer, force);
    }

    // Recomposes ActionButton with the original arguments.
    private static final oN1 restartActionButton(String text, Z10 onClick, JI0 modifier, int changed, int defaults, gA composer, int force) {
        // defaults is passed on unchanged, so a restart repeats the same default substitution.
        ActionButton(text, onClick, modifier, composer, Gb1.a(changed | 1), defaults);
        return oN1.a;
    }

    private static final void FollowButton(boolean isFollowed, Z10 onClick, JI0 modifier, gA composer, int changed, int defaults) {
        int dirty = changed;
        gA group = composer.j(-1916879638);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.b(isFollowed) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.F(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        JI0 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= group.U(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // Same three-slot skip rule as ActionButton: 146 is 2 + 16 + 128.
        if ((dirty & 0x93) == 146 && group.k()) {
            group.L();
        } else {
            if (modifierDefault != 0) {
                actualModifier = JI0.a_4;
            }
            if (sA.j()) {
                sA.n(-1916879638, dirty, -1, "com.alraro.main.ui.userhome.FollowButton (UserHomePage.kt:440)");
            }
            // Background, text color and label all switch together on isFollowed, so the button
            // always renders in one of two complete states.
            long background = Et.d(isFollowed ? 4294309365L : 4284364209L);
            long textColor = isFollowed ? Et.d(4284900966L) : At.b.h();
            String label = isFollowed ? "已关注" : "+ 关注";
            JI0 buttonModifier = Mq.p(P5.c(Xr1.i(actualModifier, kP.g(40)), background, rg1.c(kP.g(20))), false, null, null, null, onClick, 15, null);
            TA0 boxPolicy = Ed.i(ou.a_4.d(), false);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, buttonModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, boxPolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Ld boxScope = Ld.a;
            HF1.i(label, null, textColor, null, zG1.e(14), null, t00.b.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    group, 1597440, 0, 262058);
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            JI0 finalModifier = actualModifier;
            // The copy is needed because the lambda can capture only an effectively final local.
            scope.a((restartComposer, force) -> followButtonLambda(isFollowed, onClick, finalModifier, changed, defaults, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 followButtonLambda(boolean isFollowed, Z10 onClick, JI0 modifier, int changed, int defaults, gA composer, int force) {
        return restartFollowButton(isFollowed, onClick, modifier, changed, defaults, composer, force);
    }

    // Recomposes FollowButton with the original arguments.
    private static final oN1 restartFollowButton(boolean isFollowed, Z10 onClick, JI0 modifier, int changed, int defaults, gA composer, int force) {
        FollowButton(isFollowed, onClick, modifier, composer, Gb1.a(changed | 1), defaults);
        return oN1.a;
    }

    private static final void EditProfileButton(Z10 onClick, JI0 modifier, gA composer, int changed, int defaults) {
        int dirty = changed;
        gA group = composer.j(1884324244);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.F(onClick) ? 4 : 2) | changed;
        }
        int modifierDefault = 2 & defaults;
        JI0 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.U(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // Two slots: 18 is 2 + 16, with bit 0 clear.
        if ((dirty & 0x13) == 18 && group.k()) {
            group.L();
        } else {
            if (modifierDefault != 0) {
                actualModifier = JI0.a_4;
            }
            if (sA.j()) {
                sA.n(1884324244, dirty, -1, "com.alraro.main.ui.userhome.EditProfileButton (UserHomePage.kt:503)");
            }
            JI0 buttonModifier = Mq.p(P5.c(Xr1.i(actualModifier, kP.g(40)), Et.d(4284364209L), rg1.c(kP.g(20))), false, null, null, null, onClick,
                    15, null);
            TA0 boxPolicy = Ed.i(ou.a_4.d(), false);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, buttonModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, boxPolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Ld boxScope = Ld.a;
            long fontSize = zG1.e(14);
            t00 fontWeight = t00.b.b();
            HF1.i("编辑资料", null, At.b.h(), null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, group, 1597830, 0, 262058);
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            // The copy is needed because the lambda can capture only an effectively final local.
            JI0 finalModifier = actualModifier;
            scope.a((restartComposer, force) -> editProfileButtonLambda(onClick, finalModifier, changed, defaults, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 editProfileButtonLambda(Z10 onClick, JI0 modifier, int changed, int defaults, gA composer, int force) {
        return restartEditProfileButton(onClick, modifier, changed, defaults, composer, force);
    }

    // Recomposes EditProfileButton with the original arguments.
    private static final oN1 restartEditProfileButton(Z10 onClick, JI0 modifier, int changed, int defaults, gA composer, int force) {
        EditProfileButton(onClick, modifier, composer, Gb1.a(changed | 1), defaults);
        return oN1.a;
    }

    private static final void UserHomeDivider(gA composer, int changed) {
        gA group = composer.j(-984027445);
        // There are no parameters, so the only thing changed can carry is bit 0. It skips only
        // when changed is 0.
        if (changed == 0 && group.k()) {
            group.L();
        } else {
            if (sA.j()) {
                sA.n(-984027445, changed, -1, "com.alraro.main.ui.userhome.UserHomeDivider (UserHomePage.kt:527)");
            }
            JI0 dividerModifier = Xr1.i(Xr1.h(JI0.a_4, 0.0F, 1, null), kP.g(1));
            Se.a brush = Se.b;
            At[] colors = new At[3];
            At.a color = At.b;
            // The first and last gradient stops use the same color, and the middle stop differs,
            // so the line fades at both ends.
            colors[0] = At.i(color.f());
            colors[1] = At.i(Et.b(1303616987));
            colors[2] = At.i(color.f());
            Ed.b(P5.b(dividerModifier, Se.a.b(brush, Ns.q(colors), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null), group, 6);
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            scope.a((restartComposer, force) -> userHomeDividerLambda(changed, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 userHomeDividerLambda(int changed, gA composer, int force) {
        return restartUserHomeDivider(changed, composer, force);
    }

    // Recomposes UserHomeDivider.
    private static final oN1 restartUserHomeDivider(int changed, gA composer, int force) {
        // changed | 1 sets bit 0 before Gb1.a, which the changed == 0 test above will not accept
        // for skipping.
        UserHomeDivider(composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    public static final void UserProfileCardInner(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, Z10 onAvatarClick, Z10 onFollowClick, Z10 onMessageClick,
            Z10 onGiftRankClick, Z10 onLiveClick, gA composer, int changed, int changed1) {
        int dirty = changed;
        rf0.g(onAvatarClick, "onAvatarClick");
        rf0.g(onFollowClick, "onFollowClick");
        rf0.g(onMessageClick, "onMessageClick");
        rf0.g(onGiftRankClick, "onGiftRankClick");
        rf0.g(onLiveClick, "onLiveClick");
        gA group = composer.j(-1604463239);
        if ((changed & 6) == 0) {
            dirty = changed | (group.F(searchUserBean) ? 4 : 2);
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.F(levelBean) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.F(levelBean2) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.b(isFollowed) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.b(isLive) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= group.b(isSelf) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= group.F(onAvatarClick) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= group.F(onFollowClick) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= group.F(onMessageClick) ? 67108864 : 33554432;
        }
        // Tenth slot (bits 28-30) for onGiftRankClick. onLiveClick has no slot in changed.
        int dirtyFlags = (0x30000000 & changed) == 0 ? dirty | (group.F(onGiftRankClick) ? 536870912 : 268435456) : dirty;
        // The mask covers bit 0 and the low bits of slots 0 to 9. Skipping also requires bit 0 of
        // changed1 to be clear; restart passes changed1 through Gb1.a without setting it.
        if ((dirtyFlags & 0x12492493) == 306783378 && (changed1 & 1) == 0 && group.k()) {
            group.L();
        } else {
            if (sA.j()) {
                sA.n(-1604463239, dirtyFlags, changed1, "com.alraro.main.ui.userhome.UserProfileCardInner (UserHomePage.kt:142)");
            }
            JI0.a companion = JI0.a_4;
            JI0 cardModifier = CardBackgroundsKt.innerCardBackground$default(Xr1.h(companion, 0.0F, 1, null), 0.0F, 0L, 0.0F, 0L, 0.0F, 31, null);
            float padding = 16;
            JI0 paddedModifier = fT0.n(cardModifier, kP.g(padding));
            ou.a alignment = ou.a_4;
            ou.b centerHorizontally = alignment.f();
            V1 arrangement = V1.a;
            TA0 columnPolicy = Gv.a(arrangement.j(), centerHorizontally, group, 48);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, paddedModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, columnPolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Kv columnScope = Kv.a;
            JI0 avatarAreaModifier = Xr1.n(companion, kP.g(100));
            TA0 avatarAreaPolicy = Ed.i(alignment.d(), false);
            int hashCode1 = Long.hashCode(Iz.b(group, 0));
            TA localMap1 = group.t();
            JI0 materialized1 = fA.e(group, avatarAreaModifier);
            Z10 factory1 = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory1);
            } else {
                group.u();
            }
            gA updater1 = PN1.b(group);
            PN1.f(updater1, avatarAreaPolicy, uiNode.d());
            PN1.f(updater1, localMap1, uiNode.f());
            PN1.c(updater1, hashCode1, uiNode.c());
            PN1.d(updater1, uiNode.a());
            PN1.f(updater1, materialized1, uiNode.e());
            Kd boxScope = Ld.a;
            JI0 avatarModifier = Mq.p(P5.d(Xq.a(Xr1.n(companion, kP.g(80)), rg1.f()), Et.d(4292925413L), null, 2, null), false, null,
                    null, null, onAvatarClick, 15, null);
            TA0 avatarPolicy = Ed.i(alignment.d(), false);
            int hashCode2 = Long.hashCode(Iz.b(group, 0));
            TA localMap2 = group.t();
            JI0 materialized2 = fA.e(group, avatarModifier);
            Z10 factory2 = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory2);
            } else {
                group.u();
            }
            gA updater2 = PN1.b(group);
            PN1.f(updater2, avatarPolicy, uiNode.d());
            PN1.f(updater2, localMap2, uiNode.f());
            PN1.c(updater2, hashCode2, uiNode.c());
            PN1.d(updater2, uiNode.a());
            PN1.f(updater2, materialized2, uiNode.e());
            String idText = "";
            String avatar;
            if (searchUserBean == null || (avatar = searchUserBean.getAvatar()) == null) {
                avatar = "";
            }
            // The avatar model is cached in the group. It is rebuilt only when group.U reports the
            // avatar string differs, or when the slot still holds gA.a_4.a(). Otherwise the same
            // model is reused across passes.
            group.W(5004770);
            boolean avatarChanged = group.U(avatar);
            Object remembered = group.D();
            if (avatarChanged || remembered == gA.a_4.a()) {
                remembered = ImageLoader.buildGlideUrl(avatar);
                group.v(remembered);
            }
            h40 avatarModel = (h40) remembered;
            group.P();
            // A null model falls back to the placeholder drawable. The two branches open groups
            // with different W keys, so switching between them is treated as different content
            // rather than an update.
            if (avatarModel != null) {
                group.W(859180487);
                Z30.a(avatarModel, null, Xr1.f(companion, 0.0F, 1, null), null, QC.a_4.a(), 0.0F, null, null, null, null, null, group,
                        25008, 0, 2024);
                group.P();
            } else {
                group.W(859474708);
                Db0.c(CU0.c(DrawableRes.placeholder, group, 0), null, Xr1.f(companion, 0.0F, 1, null), null, QC.a_4.a(), 0.0F, null, group,
                        xU0.g | 0x61b0, 104);
                group.P();
            }
            group.x();
            // The W/P pair wraps the isLive check, so the group exists whether or not the badge is
            // shown and the groups that follow stay in line.
            group.W(2113961499);
            if (isLive) {
                // The badge is placed through the avatar box's boxScope. The negative offset of 4
                // on both axes moves it by that amount from the corner given by alignment.b().
                JI0 badgeAligned = boxScope.b(companion, alignment.b());
                float badgeOffset = -4;
                JI0 badgeModifier = fT0.o(P5.c(XP0.e(badgeAligned, kP.g(badgeOffset), kP.g(badgeOffset)), Et.d(4294920023L), rg1.c(kP.g(8))), kP.g(6),
                        kP.g(2));
                TA0 badgePolicy = Ed.i(alignment.n(), false);
                int hashCode3 = Long.hashCode(Iz.b(group, 0));
                TA localMap3 = group.t();
                JI0 materialized3 = fA.e(group, badgeModifier);
                Z10 factory3 = uiNode.b();
                if (group.l() == null) {
                    Iz.d();
                }
                group.J();
                if (group.g()) {
                    group.G(factory3);
                } else {
                    group.u();
                }
                gA updater3 = PN1.b(group);
                PN1.f(updater3, badgePolicy, uiNode.d());
                PN1.f(updater3, localMap3, uiNode.f());
                PN1.c(updater3, hashCode3, uiNode.c());
                PN1.d(updater3, uiNode.a());
                PN1.f(updater3, materialized3, uiNode.e());
                long badgeFontSize = zG1.e(8);
                HF1.i("LIVE", null, At.b.h(), null, badgeFontSize, null, t00.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, group, 1597830, 0, 262058);
                group.x();
            }
            group.P();
            group.x();
            float spacing = 12;
            Wu1.a(Xr1.i(companion, kP.g(spacing)), group, 6);
            String userNiceName;
            if (searchUserBean == null || (userNiceName = searchUserBean.getUserNiceName()) == null) {
                userNiceName = "";
            }
            long nameFontSize = zG1.e(20);
            t00 nameWeight = t00.b.a();
            HF1.i(userNiceName, null, Et.d(4280427042L), null, nameFontSize, null, nameWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, group, 1597824, 0, 262058);
            Wu1.a(Xr1.i(companion, kP.g(4)), group, 6);
            String liangNameTip;
            // The ID text prefers getLiangNameTip(), then getId(), then "". For example, tip null
            // and id "123" gives "ID: 123"; a null bean gives "ID: ".
            if (searchUserBean == null || (liangNameTip = searchUserBean.getLiangNameTip()) == null) {
                if (searchUserBean != null) {
                    liangNameTip = searchUserBean.getId();
                } else {
                    liangNameTip = null;
                }
                if (liangNameTip != null) {
                    idText = liangNameTip;
                }
            } else {
                idText = liangNameTip;
            }
            String idLabel = "ID: " + idText;
            long idFontSize = zG1.e(12);
            HF1.i(idLabel, null, Et.d(4284900966L), null, idFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, 24960, 0, 262122);
            float levelSpacing = 8;
            Wu1.a(Xr1.i(companion, kP.g(levelSpacing)), group, 6);
            TA0 levelPolicy = Dg1.b(arrangement.q(kP.g(levelSpacing)), alignment.h(), group, 54);
            int hashCode4 = Long.hashCode(Iz.b(group, 0));
            TA localMap4 = group.t();
            JI0 materialized4 = fA.e(group, companion);
            Z10 factory4 = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory4);
            } else {
                group.u();
            }
            gA updater4 = PN1.b(group);
            PN1.f(updater4, levelPolicy, uiNode.d());
            PN1.f(updater4, localMap4, uiNode.f());
            PN1.c(updater4, hashCode4, uiNode.c());
            PN1.d(updater4, uiNode.a());
            PN1.f(updater4, materialized4, uiNode.e());
            Hg1 rowScope = Hg1.a;
            String thumb;
            if (levelBean != null) {
                thumb = levelBean.getThumb();
            } else {
                thumb = null;
            }
            // The outer W opens before the null check and is closed at 769 on both paths. The
            // inner W is opened and closed only inside the if.
            group.W(-1154311093);
            if (thumb != null) {
                h40 levelModel = ImageLoader.buildGlideUrl(thumb);
                group.W(-1154309154);
                if (levelModel != null) {
                    Z30.a(levelModel, "主播等级", Xr1.i(companion, kP.g(18)), null, QC.a_4.c(), 0.0F, null, null,
                            null, null, null, group, 25008, 0, 2024);
                    oN1 unit = oN1.a;
                }
                group.P();
            }
            group.P();
            String thumb2;
            if (levelBean2 != null) {
                thumb2 = levelBean2.getThumb();
            } else {
                thumb2 = null;
            }
            // Same pairing for the second level icon: 785 closes 779 inside the if, and 788 closes
            // 776 on both paths.
            group.W(-1154297429);
            if (thumb2 != null) {
                h40 levelModel = ImageLoader.buildGlideUrl(thumb2);
                group.W(-1154295490);
                if (levelModel != null) {
                    Z30.a(levelModel, "用户等级", Xr1.i(companion, kP.g(18)), null, QC.a_4.c(), 0.0F, null, null,
                            null, null, null, group, 25008, 0, 2024);
                    oN1 unit = oN1.a;
                }
                group.P();
                oN1 unit = oN1.a;
            }
            group.P();
            group.x();
            Wu1.a(Xr1.i(companion, kP.g(padding)), group, 6);
            UserHomeDivider(group, 0);
            Wu1.a(Xr1.i(companion, kP.g(padding)), group, 6);
            // For another user there are three buttons, each given the same Gg1.b(rowScope,
            // companion, 1.0F, ...) modifier. For the user's own page, only the edit button is
            // shown.
            if (!isSelf) {
                group.W(491302577);
                JI0 buttonRowModifier = Xr1.h(companion, 0.0F, 1, null);
                TA0 buttonRowPolicy = Dg1.b(arrangement.q(kP.g(spacing)), alignment.k(), group, 6);
                int hashCode5 = Long.hashCode(Iz.b(group, 0));
                TA localMap5 = group.t();
                JI0 materialized5 = fA.e(group, buttonRowModifier);
                Z10 factory5 = uiNode.b();
                if (group.l() == null) {
                    Iz.d();
                }
                group.J();
                if (group.g()) {
                    group.G(factory5);
                } else {
                    group.u();
                }
                gA updater5 = PN1.b(group);
                PN1.f(updater5, buttonRowPolicy, uiNode.d());
                PN1.f(updater5, localMap5, uiNode.f());
                PN1.c(updater5, hashCode5, uiNode.c());
                PN1.d(updater5, uiNode.a());
                PN1.f(updater5, materialized5, uiNode.e());
                // dirtyFlags >> 9 & 0xe moves the isFollowed slot (bits 10-12) to FollowButton's
                // first slot. dirtyFlags >> 18 & 0x70 moves the onFollowClick slot (bits 22-24) to
                // its second. The modifier slot stays 0, so FollowButton compares the modifier
                // itself.
                FollowButton(isFollowed, onFollowClick, Gg1.b(rowScope, companion, 1.0F, false, 2, null), group, dirtyFlags >> 9 & 0xe | dirtyFlags >> 18 & 0x70, 0);
                // dirtyFlags >> 21 & 0x70 moves the onMessageClick slot (bits 25-27) to bits 4-6.
                // The text is a literal, so its slot is set to 6 and ActionButton does not compare
                // it.
                ActionButton("私信", onMessageClick, Gg1.b(rowScope, companion, 1.0F, false, 2, null), group, dirtyFlags >> 21 & 0x70 | 6, 0);
                // dirtyFlags >> 24 & 0x70 moves the onGiftRankClick slot (bits 28-30) to bits 4-6.
                ActionButton("礼物榜", onGiftRankClick, Gg1.b(rowScope, companion, 1.0F, false, 2, null), group, dirtyFlags >> 24 & 0x70 | 6, 0);
                group.x();
                group.P();
            } else {
                group.W(492084645);
                // In this branch the edit button is driven by onFollowClick. dirtyFlags >> 21 &
                // 0xe brings that slot (bits 22-24) down to bits 1-3. 0x30 fixes the modifier slot
                // so it is not compared.
                EditProfileButton(onFollowClick, Xr1.h(companion, 0.0F, 1, null), group, dirtyFlags >> 21 & 0xe | 0x30, 0);
                group.P();
            }
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            scope.a((restartComposer, force) -> userProfileCardInnerLambda(searchUserBean, levelBean, levelBean2, isFollowed,
                    isLive, isSelf, onAvatarClick, onFollowClick, onMessageClick, onGiftRankClick, onLiveClick, changed,
                    changed1, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 userProfileCardInnerLambda(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, Z10 onAvatarClick, Z10 onFollowClick, Z10 onMessageClick,
            Z10 onGiftRankClick, Z10 onLiveClick, int changed, int changed1, gA composer, int force) {
        return restartUserProfileCardInner(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, onAvatarClick,
                onFollowClick, onMessageClick, onGiftRankClick, onLiveClick, changed, changed1, composer, force);
    }

    // Recomposes UserProfileCardInner with the original arguments.
    private static final oN1 restartUserProfileCardInner(SearchUserBean searchUserBean, LevelBean levelBean,
            LevelBean levelBean2, boolean isFollowed, boolean isLive, boolean isSelf, Z10 onAvatarClick,
            Z10 onFollowClick, Z10 onMessageClick, Z10 onGiftRankClick, Z10 onLiveClick, int changed, int changed1,
            gA composer, int force) {
        UserProfileCardInner(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, onAvatarClick, onFollowClick,
                onMessageClick, onGiftRankClick, onLiveClick, composer, Gb1.a(changed | 1), Gb1.a(changed1));
        return oN1.a;
    }

    public static final void UserStatsCardInner(int follows, int fans, Z10 onFollowsClick, Z10 onFansClick, gA composer, int changed) {
        int dirty = changed;
        rf0.g(onFollowsClick, "onFollowsClick");
        rf0.g(onFansClick, "onFansClick");
        gA group = composer.j(1663521990);
        if ((changed & 6) == 0) {
            // The ints are compared through group.d, not group.F or group.U.
            dirty = (group.d(follows) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.d(fans) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.F(onFollowsClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.F(onFansClick) ? 2048 : 1024;
        }
        // Four slots: 1170 is 2 + 16 + 128 + 1024, with bit 0 clear.
        if ((dirty & 0x493) == 1170 && group.k()) {
            group.L();
        } else {
            if (sA.j()) {
                sA.n(1663521990, dirty, -1, "com.alraro.main.ui.userhome.UserStatsCardInner (UserHomePage.kt:309)");
            }
            JI0.a companion = JI0.a_4;
            JI0 rowModifier = fT0.p(CardBackgroundsKt.innerCardBackground$default(Xr1.h(companion, 0.0F, 1, null), 0.0F, 0L, 0.0F, 0L, 0.0F, 31, null), 0.0F, kP.g(16), 1,
                    null);
            TA0 rowPolicy = Dg1.b(V1.a.h(), ou.a_4.k(), group, 6);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, rowModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, rowPolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Hg1 rowScope = Hg1.a;
            // dirty & 0x380 passes the onFollowsClick slot (bits 7-9) unshifted into StatItem's
            // onClick slot. 0x30 fixes the literal label slot. The value slot stays 0 because
            // String.valueOf builds a new string each pass, so StatItem compares it.
            StatItem(String.valueOf(follows), "关注", onFollowsClick, group, dirty & 0x380 | 0x30);
            JI0 separatorModifier = Xr1.i(Xr1.s(companion, kP.g(1)), kP.g(40));
            Se.a brush = Se.b;
            At[] colors = new At[3];
            At.a color = At.b;
            colors[0] = At.i(color.f());
            colors[1] = At.i(Et.b(1303616987));
            colors[2] = At.i(color.f());
            Ed.b(P5.b(separatorModifier, Se.a.m(brush, Ns.q(colors), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null), group, 6);
            // dirty >> 3 & 0x380 moves the onFansClick slot (bits 10-12) to StatItem's onClick
            // slot (bits 7-9).
            StatItem(String.valueOf(fans), "粉丝", onFansClick, group, dirty >> 3 & 0x380 | 0x30);
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            scope.a((restartComposer, force) -> userStatsCardInnerLambda(follows, fans, onFollowsClick, onFansClick, changed, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 userStatsCardInnerLambda(int follows, int fans, Z10 onFollowsClick, Z10 onFansClick, int changed, gA composer, int force) {
        return restartUserStatsCardInner(follows, fans, onFollowsClick, onFansClick, changed, composer, force);
    }

    // Recomposes UserStatsCardInner with the original arguments.
    private static final oN1 restartUserStatsCardInner(int follows, int fans, Z10 onFollowsClick, Z10 onFansClick, int changed, gA composer, int force) {
        UserStatsCardInner(follows, fans, onFollowsClick, onFansClick, composer, Gb1.a(changed | 1));
        return oN1.a;
    }

    public static final void UserSignatureCardInner(String signature, String city, gA composer, int changed) {
        rf0.g(signature, "signature");
        rf0.g(city, "city");
        gA group = composer.j(1908009167);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (group.U(signature) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.U(city) ? 32 : 16;
        }
        // Two slots: 18 is 2 + 16, with bit 0 clear.
        if ((dirty & 0x13) == 18 && group.k()) {
            group.L();
        } else {
            if (sA.j()) {
                sA.n(1908009167, dirty, -1, "com.alraro.main.ui.userhome.UserSignatureCardInner (UserHomePage.kt:354)");
            }
            JI0.a companion = JI0.a_4;
            JI0 cardModifier = fT0.n(CardBackgroundsKt.innerCardBackground$default(Xr1.h(companion, 0.0F, 1, null), 0.0F, 0L, 0.0F, 0L, 0.0F, 31, null), kP.g(16));
            V1 arrangement = V1.a;
            V1.m top = arrangement.j();
            ou.a alignment = ou.a_4;
            TA0 columnPolicy = Gv.a(top, alignment.j(), group, 0);
            int hashCode = Long.hashCode(Iz.b(group, 0));
            TA localMap = group.t();
            JI0 materialized = fA.e(group, cardModifier);
            cA.a uiNode = cA.bc;
            Z10 factory = uiNode.b();
            if (group.l() == null) {
                Iz.d();
            }
            group.J();
            if (group.g()) {
                group.G(factory);
            } else {
                group.u();
            }
            gA updater = PN1.b(group);
            PN1.f(updater, columnPolicy, uiNode.d());
            PN1.f(updater, localMap, uiNode.f());
            PN1.c(updater, hashCode, uiNode.c());
            PN1.d(updater, uiNode.a());
            PN1.f(updater, materialized, uiNode.e());
            Kv columnScope = Kv.a;
            // The W/P pair wraps the city check, so the group is present whether or not the city
            // row is drawn. The 8 spacer after the row appears only when the city is non-empty.
            group.W(1431212545);
            if (city.length() > 0) {
                ou.c centerVertically = alignment.h();
                TA0 rowPolicy = Dg1.b(arrangement.i(), centerVertically, group, 48);
                int hashCode1 = Long.hashCode(Iz.b(group, 0));
                TA localMap1 = group.t();
                JI0 materialized1 = fA.e(group, companion);
                Z10 factory1 = uiNode.b();
                if (group.l() == null) {
                    Iz.d();
                }
                group.J();
                if (group.g()) {
                    group.G(factory1);
                } else {
                    group.u();
                }
                gA updater1 = PN1.b(group);
                PN1.f(updater1, rowPolicy, uiNode.d());
                PN1.f(updater1, localMap1, uiNode.f());
                PN1.c(updater1, hashCode1, uiNode.c());
                PN1.d(updater1, uiNode.a());
                PN1.f(updater1, materialized1, uiNode.e());
                Hg1 rowScope = Hg1.a;
                HF1.i("📍", null, 0L, null, zG1.e(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, group, 24582, 0, 262126);
                Wu1.a(Xr1.s(companion, kP.g(4)), group, 6);
                long cityFontSize = zG1.e(13);
                // dirty >> 3 & 0xe forwards the city slot (bits 4-6) as HF1.i's first slot.
                HF1.i(city, null, Et.d(4284900966L), null, cityFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, group, dirty >> 3 & 0xe | 0x6180, 0, 262122);
                group.x();
                Wu1.a(Xr1.i(companion, kP.g(8)), group, 6);
            }
            group.P();
            // An empty signature shows the fixed placeholder text instead of the title and body.
            // Each branch opens its own W key.
            if (signature.length() > 0) {
                group.W(1418478990);
                long titleFontSize = zG1.e(12);
                HF1.i("简介", null, Et.d(4288256409L), null, titleFontSize, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, group, 24966, 0, 262122);
                Wu1.a(Xr1.i(companion, kP.g(4)), group, 6);
                long signatureFontSize = zG1.e(14);
                // dirty & 0xe forwards the signature slot unshifted.
                HF1.i(signature, null, Et.d(4281545523L), null, signatureFontSize, null, null, null, 0L, null, null, zG1.e(20), 0,
                        false, 0, 0, null, null, group, dirty & 0xe | 0x6180, 48, 260074);
                group.P();
            } else {
                group.W(1418854090);
                long placeholderFontSize = zG1.e(14);
                HF1.i("这个人很懒，什么都没有写~", null,
                        Et.d(4288256409L), null, placeholderFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        group, 24966, 0, 262122);
                group.P();
            }
            group.x();
            if (sA.j()) {
                sA.m();
            }
        }
        ml1 scope = group.n();
        if (scope != null) {
            scope.a((restartComposer, force) -> userSignatureCardInnerLambda(signature, city, changed, (gA) restartComposer, (Integer) force));
        }
    }

    public static oN1 userSignatureCardInnerLambda(String signature, String city, int changed, gA composer, int force) {
        return restartUserSignatureCardInner(signature, city, changed, composer, force);
    }

    // Recomposes UserSignatureCardInner with the original arguments.
    private static final oN1 restartUserSignatureCardInner(String signature, String city, int changed, gA composer, int force) {
        UserSignatureCardInner(signature, city, composer, Gb1.a(changed | 1));
        return oN1.a;
    }
}
