/*
 * Builds a user home page from Jetpack Compose functions that call the Composer API directly,
 * passing a Composer and change bitmasks by hand. UserHomePage lays out a gradient column holding
 * a header box with a close icon and a content column, then fills that column with three cards: a
 * profile card, a follows/fans stats card and a signature/city card. Data flows from a nullable
 * SearchUserBean and two nullable LevelBeans down into the cards, with null fields turned into
 * empty strings or zero on the way, while the callbacks go from a UserHomeCallbacks holder to the
 * buttons and clickable areas. Every composable follows the same protocol: open a restart group,
 * merge change bits for its arguments, then either skip or emit nodes, and finally register a
 * lambda that calls it again with bit 0 forced so that it cannot skip.
 */
package com.alraro.support;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.integration.compose.GlideImageKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.font.FontWeight;
import com.alraro.common.bean.LevelBean;
import com.alraro.live.bean.SearchUserBean;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.functions.Function0;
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
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

/**
 * Holds only static composables and their restart bridges, with no fields, so all state kept
 * between passes lives in the Composer's slot table under each function's group key.
 */
public abstract class UserHomePageKt {
    /**
     * Entry composable for the page; every other composable here is reached from it. In changed,
     * bit 0 is the force flag and each argument owns a three-bit slot starting at bit 1, in
     * parameter order, so callbacks sits at bits 19-21. A slot the caller left at zero is filled
     * in here: 4 at slot 0 (shifted further for later slots) means the group saw a new value and 2
     * means the value is the same. For example, passing a new SearchUserBean instance sets bit 2
     * of dirty.
     */
    public static final void UserHomePage(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, UserHomeCallbacks callbacks, Composer composer, int changed) {
        int dirty = changed;
        // The null check runs before startRestartGroup, so a null callbacks throws without leaving
        // an open group that would unbalance the composer.
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        // The integer key identifies this restart group in the slot table and has to be the same
        // on every pass. Both the skip branch and the run branch fall through to the single
        // endRestartGroup at the bottom, which keeps start and end paired.
        Composer group = composer.startRestartGroup(-924480156);
        // The check applies only when the caller passed no state for this slot. A caller that
        // already knows the argument's state, such as a parent forwarding its own dirty bits,
        // saves this slot-table comparison.
        if ((changed & 6) == 0) {
            // changedInstance compares by reference, so a fresh bean with equal fields still
            // counts as changed and the page recomposes.
            dirty = (group.changedInstance(searchUserBean) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(levelBean) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(levelBean2) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Booleans and callbacks go through changed, which compares by equality rather than by
            // identity, unlike the bean arguments above.
            dirty |= group.changed(isFollowed) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isLive) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= group.changed(isSelf) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= group.changed(callbacks) ? 1048576 : 524288;
        }
        // Skip test: the mask holds bit 0 plus the low bit of every three-bit slot, and 599186 is
        // that mask without bit 0. It passes only when all seven slots report "unchanged" (2, 16,
        // 128, 1024, 8192, 65536, 524288, summing to 599186) and bit 0 is clear, and only then is
        // group.getSkipping() asked whether skipping is allowed.
        if ((0x92493 & dirty) == 599186 && group.getSkipping()) {
            // On this path no nodes are emitted or touched. The composer keeps the previous output
            // of the whole group, including all three cards.
            group.skipToGroupEnd();
        } else {
            // sA.n here and sA.m at the end are guarded by the same ComposerKt.isTraceInProgress() check and must stay
            // paired. The key passed matches the one given to composer.j.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-924480156, dirty, -1, "com.alraro.main.ui.userhome.UserHomePage (UserHomePage.kt:47)");
            }
            // Everything below runs only when at least one argument differs, when the call is
            // forced, or when the composer is not in skipping mode.
            Modifier.Companion companion = Modifier.Companion;
            // The page modifier is built anew on each run pass and only takes effect through
            // materializeModifier further down. The background brush receives the five colours in
            // the order listed, and the group is passed in because part of the chain reads from
            // the current composition.
            Modifier pageModifier = fT0.r(fT0.p(BackgroundKt.background(Dl1.i(Xr1.f(companion, 0.0F, 1, null), Dl1.d(0, group, 0, 1), false, null, false, 14, null),
                    Se.a.m(Se.b,
                    CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(360601538)), ComposeCalls.boxColor(ColorKt.Color(632528348)), ComposeCalls.boxColor(ColorKt.Color(1626461674)),
                    ComposeCalls.boxColor(ColorKt.Color(2432298744L)), ComposeCalls.boxColor(ColorKt.Color(2164260863L))}), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F),
                    DpKt.getDp(16), 0.0F, 2, null), 0.0F, DpKt.getDp(60), 0.0F, DpKt.getDp(104), 5, null);
            V1 arrangement = V1.a;
            V1.m top = arrangement.j();
            Alignment.Companion alignment = Alignment.Companion;
            // The page column uses the top arrangement and start alignment. The same pair is used
            // again for the inner content column and for the signature card.
            MeasurePolicy pagePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), group, 0);
            // The position-based hash is read before the node opens and later written into the
            // node through the composite-key-hash setter. This ties any state the node saves to
            // its place in the tree.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            // Composed modifier elements need a Composer to resolve, so the modifier is
            // materialized here while the group is still current, and the result is what the node
            // receives.
            Modifier materialized = ComposedModifierKt.materializeModifier(group, pageModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            // Each node below follows the same order: optional ComposablesKt.invalidApplier(), J, then G(factory) or u()
            // depending on group.getInserting(), then the five PN1 updates on the updater, then children,
            // then the matching x. Inserting a return between J and x leaves that node unclosed.
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            // getInserting is true while this part of the tree is being composed for the first
            // time, and then a fresh node is built from the factory. On later passes useNode takes
            // the node already stored in the slot, so layout identity is kept across
            // recompositions.
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, pagePolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            // The scope instance is taken but never referenced afterwards; the nodes below are
            // emitted straight into the composer instead.
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header box fills the page width. Both the close icon and the content column are
            // emitted into it, and the box stays open until the second of the three endNode calls
            // at the bottom.
            Modifier headerModifier = CardBackgroundsKt.outerBorderContainer$default(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, 0.0F, 0.0F, 0L, 0.0F, 31, null);
            // The header box uses top-start alignment without propagating minimum constraints, so
            // children it does not align explicitly stack at its top-left.
            MeasurePolicy headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int hashCode1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap1 = group.getCurrentCompositionLocalMap();
            Modifier materialized1 = ComposedModifierKt.materializeModifier(group, headerModifier);
            Function0 factory1 = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory1);
            } else {
                group.useNode();
            }
            Composer updater1 = group;
            ComposeCalls.set(updater1, headerPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater1, localMap1, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater1, hashCode1, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater1, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater1, materialized1, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            long iconColor = ColorKt.Color(4281545523L);
            // The remembered object sits in its own replace group, so its slot keeps the same
            // position even if code before it changes shape.
            group.startReplaceGroup(1849434622);
            // The object is created by Pe0.a() only while the slot holds Composer.Companion.getEmpty(). There is no
            // key, so the same instance is kept for the life of this group.
            Object remembered = group.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = Pe0.a();
                group.updateRememberedValue(remembered);
            }
            // The cast trusts that the slot holds the object created below the empty check; this
            // holds as long as nothing else writes to this group's slot.
            NK0 interactionSource = (NK0) remembered;
            group.endReplaceGroup();
            // The click handler for the close icon area is whatever callbacks.onCardClick()
            // returns at this pass. It is paired with the remembered interaction source, so the
            // press state survives recompositions.
            Modifier cardClickModifier = Mq.l(companion, interactionSource, null, false, null, null, callbacks.onCardClick(), 28, null);
            // One inset value feeds both arguments of the call that wraps the click modifier, so
            // the icon area is offset equally on both axes.
            float inset = 12;
            // The close icon is emitted into the header box before the content column, so in the
            // box it is the first child and is drawn beneath the column.
            CloseIconRipple.drawCloseIcon(Xr1.y(Xr1.n(XP0.e(cardClickModifier, DpKt.getDp(inset), DpKt.getDp(inset)), DpKt.getDp(25)), alignment.getCenter(), false, 2, null), 0.0F, 0.0F, iconColor, false,
                    0L, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, group, 3072, 0, 8182);
            // The content column fills the header width and opens as a second child of the header
            // box, not as a sibling of it.
            Modifier contentModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(arrangement.j(), alignment.getStart(), group, 0);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap2 = group.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(group, contentModifier);
            Function0 factory2 = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory2);
            } else {
                group.useNode();
            }
            Composer updater2 = group;
            ComposeCalls.set(updater2, contentPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater2, localMap2, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater2, hashCode2, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater2, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater2, materialized2, uiNode.getSetModifier());
            // The mask 0x7fffe keeps bits 1 through 18, which are the six slots of the arguments
            // passed through unchanged, so UserProfileCardInner reuses these comparisons. The slot
            // for callbacks is dropped because the child receives the individual functions, not
            // the holder, and its callback slots start at zero so that it compares them itself.
            UserProfileCardInner(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, callbacks.onAvatarClick(),
                    callbacks.onFollowClick(), callbacks.onMessageClick(), callbacks.onGiftRankClick(), callbacks.onLiveClick(),
                    group, dirty & 0x7fffe, 0);
            // A null bean shows both counts as 0. Passing 0 as changed leaves all four slots
            // unset, so UserStatsCardInner compares each argument itself.
            UserStatsCardInner(searchUserBean != null ? searchUserBean.getFollows() : 0, searchUserBean != null ? searchUserBean.getFans() : 0,
                    callbacks.onFollowsClick(), callbacks.onFansClick(), group, 0);
            // Signature and city both fall back to the empty string. A null bean, or a bean whose
            // field is null, gives "" and never null, which the null checks in
            // UserSignatureCardInner require.
            String city = "";
            String signature;
            // The assignment inside the condition reads getSignature once. If the bean is non-null
            // but returns null, the fallback still applies.
            if (searchUserBean == null || (signature = searchUserBean.getSignature()) == null) {
                signature = "";
            }
            if (searchUserBean != null) {
                String userCity = searchUserBean.getCity();
                if (userCity != null) {
                    city = userCity;
                }
            }
            // Passing 0 as changed makes the signature card compare both strings itself. Equal
            // text from a new bean therefore still lets that card skip.
            UserSignatureCardInner(signature, city, group, 0);
            // The three endNode calls close, innermost first, the content column, the header box
            // and the page column. Each must match one earlier startReusableNode, or the node tree
            // is left unbalanced.
            group.endNode();
            group.endNode();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when no recompose scope was recorded for this group, and
        // then nothing is registered.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // The lambda captures the caller's original changed value, not dirty. The restart
            // therefore starts from the caller's knowledge and compares each argument again
            // against the slot table.
            scope.updateScope((restartComposer, force) -> userHomePageLambda(searchUserBean, levelBean, levelBean2, isFollowed, isLive,
                    isSelf, callbacks, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Public bridge stored in the recompose scope. It passes every argument straight to
     * restartUserHomePage and returns its Unit.
     */
    public static Unit userHomePageLambda(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, UserHomeCallbacks callbacks, int changed, Composer composer,
            int force) {
        return restartUserHomePage(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, callbacks, changed,
                composer, force);
    }

    // Recomposes UserHomePage with the original arguments.
    private static final Unit restartUserHomePage(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, UserHomeCallbacks callbacks, int changed, Composer composer,
            int force) {
        // Setting bit 0 guarantees the run path. With bit 0 present, the masked dirty value
        // includes that bit and can never equal 599186, so the skip test fails.
        UserHomePage(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, callbacks, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows a value in large bold text above a smaller label inside a horizontally centred column.
     * The whole column acts as the click target for onClick. Its three slots cover value, label
     * and onClick.
     */
    private static final void StatItem(String value, String label, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(2000697769);
        if ((changed & 6) == 0) {
            dirty = (group.changed(value) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changed(label) ? 32 : 16;
        }
        // onClick is compared by reference. A new lambda instance with the same behaviour still
        // counts as a change.
        int dirtyFlags = (changed & 0x180) == 0 ? dirty | (group.changedInstance(onClick) ? 256 : 128) : dirty;
        // 0x93 keeps bit 0 plus the low bit of each of the three slots. It equals 146, that is 2 +
        // 16 + 128, only when all three are reported unchanged and the call is not forced.
        if ((dirtyFlags & 0x93) == 146 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2000697769, dirtyFlags, -1, "com.alraro.main.ui.userhome.StatItem (UserHomePage.kt:412)");
            }
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            Modifier.Companion companion = Modifier.Companion;
            // onClick goes into the column's own modifier, so a tap anywhere on the value, the
            // spacer or the label triggers it.
            Modifier itemModifier = Mq.p(companion, false, null, null, null, onClick, 15, null);
            // Centre-horizontal alignment here is what centres the shorter of the two texts under
            // the longer one.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(V1.a.j(), centerHorizontally, group, 48);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, itemModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The value is drawn at 22sp bold and the label at 12sp in its own colour. This size
            // gap is what makes the number stand out over its caption.
            long valueSize = TextUnitKt.getSp(22);
            FontWeight valueWeight = FontWeight.Companion.getBold();
            // dirtyFlags & 0xe copies the value's three state bits into the text call's first
            // slot, letting the text skip when the value is unchanged. The OR'd constant is passed
            // as is.
            ComposeCalls.text(value, null, ColorKt.Color(4284364209L), null, valueSize, null, valueWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    group, dirtyFlags & 0xe | 0x186180, 0, 262058);
            // The 4dp spacer sits between value and label. The signature card uses the same gap
            // between its heading and body.
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(4)), group, 6);
            long labelSize = TextUnitKt.getSp(12);
            // Shifting right by 3 moves the label slot from bits 4-6 down to bits 1-3, the first
            // slot of the text call. For example, a changed label (bit 5 set) arrives as bit 2.
            ComposeCalls.text(label, null, ColorKt.Color(4284900966L), null, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, dirtyFlags >> 3 & 0xe | 0x6180, 0, 262122);
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> statItemLambda(value, label, onClick, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    public static Unit statItemLambda(String value, String label, Function0 onClick, int changed, Composer composer, int force) {
        return restartStatItem(value, label, onClick, changed, composer, force);
    }

    // Recomposes StatItem with the original arguments.
    private static final Unit restartStatItem(String value, String label, Function0 onClick, int changed, Composer composer, int force) {
        StatItem(value, label, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a text label centred in a clickable box of fixed height with rounded background and
     * border. The defaults mask uses 1 for text, 2 for onClick and 4 for modifier; a set bit means
     * the caller omitted that argument.
     */
    private static final void ActionButton(String text, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(-956703208);
        // An omitted argument's slot is marked with both of its bits (6 for slot 0), which skips
        // the comparison because the default value cannot change between passes.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changed(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(onClick) ? 32 : 16;
        }
        // With defaults bit 4 set, the modifier is replaced by Modifier.Companion only on the run path (270).
        // On the skip path actualModifier keeps the value passed in.
        int modifierDefault = defaults & 4;
        // actualModifier is assigned on every branch so that the restart lambda at the end can
        // always capture it.
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // 146 is the pattern of three unchanged slots, so the button skips only when text, onClick
        // and modifier are all reported the same and the call is not forced.
        if ((dirty & 0x93) == 146 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-956703208, dirty, -1, "com.alraro.main.ui.userhome.ActionButton (UserHomePage.kt:472)");
            }
            // The 40dp height is applied to the caller's modifier before background, border and
            // click handling. Any caller constraints, such as row weighting, therefore come first
            // in the chain.
            Modifier sized = ComposeCalls.height(actualModifier, DpKt.getDp(40));
            long background = ColorKt.Color(4294309365L);
            // A radius of 20dp, half of the 40dp height, turns the ends into full semicircles. It
            // is used for both the background shape and the border shape so that they line up.
            float radius = 20;
            // The background goes on before the 1dp border, and the click handling is wrapped
            // outermost, so the tap area covers the border as well.
            Modifier buttonModifier = Mq.p(Fb.h(P5.c(sized, background, ComposeCalls.roundedCornerShape(DpKt.getDp(radius))), DpKt.getDp(1), ColorKt.Color(4292927712L), ComposeCalls.roundedCornerShape(DpKt.getDp(radius))), false,
                    null, null, null, onClick, 15, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, buttonModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            long fontSize = TextUnitKt.getSp(14);
            // 0xe & dirty forwards the text argument's state to the text call so that it can skip
            // on an unchanged label.
            ComposeCalls.text(text, null, ColorKt.Color(4284900966L), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, 0xe & dirty | 0x6180, 0, 262122);
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // Java lambdas need an effectively final variable, so the possibly reassigned modifier
            // is copied here. The defaults mask is captured too, so a restart still replaces an
            // omitted modifier.
            Modifier finalModifier = actualModifier;
            scope.updateScope((restartComposer, force) -> actionButtonLambda(text, onClick, finalModifier, changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    public static Unit actionButtonLambda(String text, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return restartActionButton(text, onClick, modifier, changed, defaults, composer, force);
    }

    // Recomposes ActionButton with the original arguments.
    private static final Unit restartActionButton(String text, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        ActionButton(text, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws the follow toggle as a clickable rounded box of fixed height whose colours and label
     * depend on isFollowed. Its defaults and changed slots follow the same layout as ActionButton:
     * 1, 2 and 4 for isFollowed, onClick and modifier.
     */
    private static final void FollowButton(boolean isFollowed, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(-1916879638);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changed(isFollowed) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(onClick) ? 32 : 16;
        }
        // Holding the modifier default bit apart lets the run path swap in Modifier.Companion
        // after the skip test, once the decision to run has been made.
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // The mask and target are the same three-slot pattern as in ActionButton. An isFollowed
        // flip always changes slot 0 and so always runs the body.
        if ((dirty & 0x93) == 146 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1916879638, dirty, -1, "com.alraro.main.ui.userhome.FollowButton (UserHomePage.kt:440)");
            }
            // All three visual properties switch on the same flag. A followed user gets the first
            // background, a grey-toned text colour and the followed label; otherwise the button
            // takes the second background, the At.b.h() text colour and the add-follow label.
            long background = ColorKt.Color(isFollowed ? 4294309365L : 4284364209L);
            long textColor = isFollowed ? ColorKt.Color(4284900966L) : At.b.h();
            String label = isFollowed ? "已关注" : "+ 关注";
            // Unlike ActionButton there is no border step, so the shape only clips the background
            // colour, with the same 40dp height and 20dp corner radius.
            Modifier buttonModifier = Mq.p(P5.c(ComposeCalls.height(actualModifier, DpKt.getDp(40)), background, ComposeCalls.roundedCornerShape(DpKt.getDp(20))), false, null, null, null, onClick, 15, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, buttonModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Label and colour are computed here rather than passed in, so a constant flag value
            // is used and no parameter state is forwarded to the text call.
            ComposeCalls.text(label, null, textColor, null, TextUnitKt.getSp(14), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    group, 1597440, 0, 262058);
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // Copied into a final local so the restart lambda can capture the modifier in use and
            // the original defaults mask.
            Modifier finalModifier = actualModifier;
            scope.updateScope((restartComposer, force) -> followButtonLambda(isFollowed, onClick, finalModifier, changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    public static Unit followButtonLambda(boolean isFollowed, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return restartFollowButton(isFollowed, onClick, modifier, changed, defaults, composer, force);
    }

    // Recomposes FollowButton with the original arguments.
    private static final Unit restartFollowButton(boolean isFollowed, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        FollowButton(isFollowed, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Full-width edit button shown in place of the follow and message buttons when the page
     * belongs to the viewer. It has two slots: onClick at bits 1-3 and modifier at bits 4-6.
     */
    private static final void EditProfileButton(Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(1884324244);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changedInstance(onClick) ? 4 : 2) | changed;
        }
        // Bit 2 of defaults marks the modifier as omitted. Bit 1 covers onClick, which is marked
        // unchanged without a comparison.
        int modifierDefault = 2 & defaults;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // 0x13 keeps bit 0 and the low bit of both slots. 18, that is 2 + 16, means both are
        // reported unchanged.
        if ((dirty & 0x13) == 18 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1884324244, dirty, -1, "com.alraro.main.ui.userhome.EditProfileButton (UserHomePage.kt:503)");
            }
            // The colour here is the same value FollowButton uses for its unfollowed background,
            // so both primary buttons match.
            Modifier buttonModifier = Mq.p(P5.c(ComposeCalls.height(actualModifier, DpKt.getDp(40)), ColorKt.Color(4284364209L), ComposeCalls.roundedCornerShape(DpKt.getDp(20))), false, null, null, null, onClick,
                    15, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, buttonModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            long fontSize = TextUnitKt.getSp(14);
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            // The label is a constant string, so the text call's flags are fixed and do not depend
            // on dirty.
            ComposeCalls.text("编辑资料", null, At.b.h(), null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, group, 1597830, 0, 262058);
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.updateScope((restartComposer, force) -> editProfileButtonLambda(onClick, finalModifier, changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    public static Unit editProfileButtonLambda(Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return restartEditProfileButton(onClick, modifier, changed, defaults, composer, force);
    }

    // Recomposes EditProfileButton with the original arguments.
    private static final Unit restartEditProfileButton(Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        EditProfileButton(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws a 1dp full-width line whose gradient fades from the At.b.f() colour at both ends to a
     * fixed colour in the middle. With no arguments, its changed value carries only the force bit.
     */
    private static final void UserHomeDivider(Composer composer, int changed) {
        Composer group = composer.startRestartGroup(-984027445);
        // Skipping needs changed to be exactly 0. A restart passes bit 0 and so always redraws,
        // and a parent recomposition passing 0 lets it skip.
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-984027445, changed, -1, "com.alraro.main.ui.userhome.UserHomeDivider (UserHomePage.kt:527)");
            }
            Modifier dividerModifier = ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(1));
            Se.a brush = Se.b;
            // Three stops, with the middle one differing, give a symmetric fade. The stats card
            // builds its vertical separator from the same three colours.
            Color[] colors = new Color[3];
            At.a color = At.b;
            colors[0] = ComposeCalls.boxColor(color.f());
            colors[1] = ComposeCalls.boxColor(ColorKt.Color(1303616987));
            colors[2] = ComposeCalls.boxColor(color.f());
            Ed.b(BackgroundKt.background(dividerModifier, Se.a.b(brush, CollectionsKt.listOf(colors), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F), group, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> userHomeDividerLambda(changed, (Composer) restartComposer, (Integer) force));
        }
    }

    public static Unit userHomeDividerLambda(int changed, Composer composer, int force) {
        return restartUserHomeDivider(changed, composer, force);
    }

    // Recomposes UserHomeDivider.
    private static final Unit restartUserHomeDivider(int changed, Composer composer, int force) {
        UserHomeDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Builds the profile card: a clickable round avatar with an optional LIVE badge, the nickname,
     * an ID line, up to two level badges, a divider, and then either the follow and message row or
     * the edit button depending on isSelf. The beans may be null and every text field falls back
     * to empty.
     */
    public static final void UserProfileCardInner(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, Function0 onAvatarClick, Function0 onFollowClick, Function0 onMessageClick,
            Function0 onGiftRankClick, Function0 onLiveClick, Composer composer, int changed, int changed1) {
        int dirty = changed;
        // Only the five callbacks are null-checked; the beans and flags are read with null guards
        // further down.
        Intrinsics.checkNotNullParameter(onAvatarClick, "onAvatarClick");
        Intrinsics.checkNotNullParameter(onFollowClick, "onFollowClick");
        Intrinsics.checkNotNullParameter(onMessageClick, "onMessageClick");
        Intrinsics.checkNotNullParameter(onGiftRankClick, "onGiftRankClick");
        Intrinsics.checkNotNullParameter(onLiveClick, "onLiveClick");
        Composer group = composer.startRestartGroup(-1604463239);
        if ((changed & 6) == 0) {
            dirty = changed | (group.changedInstance(searchUserBean) ? 4 : 2);
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(levelBean) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(levelBean2) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changed(isFollowed) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.changed(isLive) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= group.changed(isSelf) ? 131072 : 65536;
        }
        // The slots for onAvatarClick, onFollowClick, onMessageClick and onGiftRankClick occupy
        // bits 19-30. Their positions are the shifts used when forwarding state to the buttons
        // below.
        if ((0x180000 & changed) == 0) {
            dirty |= group.changedInstance(onAvatarClick) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= group.changedInstance(onFollowClick) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= group.changedInstance(onMessageClick) ? 67108864 : 33554432;
        }
        // onGiftRankClick is the tenth compared argument and fills the last slot that fits below
        // bit 31, at bits 28-30.
        int dirtyFlags = (0x30000000 & changed) == 0 ? dirty | (group.changedInstance(onGiftRankClick) ? 536870912 : 268435456) : dirty;
        // The mask holds bit 0 plus the low bit of each of the ten slots, and 306783378 is that
        // pattern without bit 0. Skipping also requires bit 0 of changed1 to be clear.
        if ((dirtyFlags & 0x12492493) == 306783378 && (changed1 & 1) == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1604463239, dirtyFlags, changed1, "com.alraro.main.ui.userhome.UserProfileCardInner (UserHomePage.kt:142)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The card is full width with the card background drawn before padding, so the 16dp
            // inset lies inside the background.
            Modifier cardModifier = CardBackgroundsKt.innerCardBackground$default(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, 0L, 0.0F, 0L, 0.0F, 31, null);
            // This padding value is reused for the spacers above and below the divider. Changing
            // it alters both the inner padding and those gaps.
            float padding = 16;
            Modifier paddedModifier = fT0.n(cardModifier, DpKt.getDp(padding));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            V1 arrangement = V1.a;
            // The card column centres every child horizontally, which is what centres the avatar,
            // name and ID lines.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.j(), centerHorizontally, group, 48);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, paddedModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The avatar area box is larger than the avatar itself and centres it. This leaves
            // room for the LIVE badge, which is anchored to the box's bottom-end corner rather
            // than to the avatar.
            Modifier avatarAreaModifier = Xr1.n(companion, DpKt.getDp(100));
            MeasurePolicy avatarAreaPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int hashCode1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap1 = group.getCurrentCompositionLocalMap();
            Modifier materialized1 = ComposedModifierKt.materializeModifier(group, avatarAreaModifier);
            Function0 factory1 = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory1);
            } else {
                group.useNode();
            }
            Composer updater1 = group;
            ComposeCalls.set(updater1, avatarAreaPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater1, localMap1, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater1, hashCode1, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater1, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater1, materialized1, uiNode.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The circle clip is applied before the background and click handling, so both the
            // fill and the tap target follow the circle rather than the square bounds.
            Modifier avatarModifier = Mq.p(P5.d(ClipKt.clip(Xr1.n(companion, DpKt.getDp(80)), RoundedCornerShapeKt.getCircleShape()), ColorKt.Color(4292925413L), null, 2, null), false, null,
                    null, null, onAvatarClick, 15, null);
            MeasurePolicy avatarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap2 = group.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(group, avatarModifier);
            Function0 factory2 = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory2);
            } else {
                group.useNode();
            }
            Composer updater2 = group;
            ComposeCalls.set(updater2, avatarPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater2, localMap2, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater2, hashCode2, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater2, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater2, materialized2, uiNode.getSetModifier());
            // idText starts empty and is replaced only when a non-null ID source is found below.
            String idText = "";
            String avatar;
            // A null bean or a null avatar both give "". That empty string still goes through the
            // remembered model below rather than skipping image loading.
            if (searchUserBean == null || (avatar = searchUserBean.getAvatar()) == null) {
                avatar = "";
            }
            // The avatar model is cached in the group. It is rebuilt only when group.U reports the
            // avatar string differs, or when the slot still holds Composer.Companion.getEmpty(). Otherwise the same
            // model is reused across passes.
            group.startReplaceGroup(5004770);
            // changed is called before rememberedValue in every pass, so the group's slot layout
            // stays fixed whichever way the comparison turns out.
            boolean avatarChanged = group.changed(avatar);
            Object remembered = group.rememberedValue();
            if (avatarChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = ImageLoader.buildGlideUrl(avatar);
                group.updateRememberedValue(remembered);
            }
            GlideUrl avatarModel = (GlideUrl) remembered;
            group.endReplaceGroup();
            // When buildGlideUrl returns null, the placeholder drawable fills the circle. The two
            // branches use different replace-group keys, so switching between them replaces the
            // content rather than reusing mismatched slots.
            if (avatarModel != null) {
                group.startReplaceGroup(859180487);
                // Crop scaling fills the clipped circle completely, at the cost of trimming images
                // whose aspect ratio is not square.
                GlideImageKt.GlideImage(avatarModel, null, Xr1.f(companion, 0.0F, 1, null), null, ContentScale.Companion.getCrop(), 0.0F, null, null, null, null, null, group,
                        25008, 0, 2024);
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(859474708);
                ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes.placeholder, group, 0), null, Xr1.f(companion, 0.0F, 1, null), null, ContentScale.Companion.getCrop(), 0.0F, null, group,
                        Painter.$stable | 0x61b0, 104);
                group.endReplaceGroup();
            }
            // This endNode closes only the avatar node. The avatar area box stays open, so the
            // badge below becomes its child and can use boxScope.align.
            group.endNode();
            // The replace group is opened outside the isLive check and closed after it, so the
            // group exists either way and only its contents vary as the flag flips.
            group.startReplaceGroup(2113961499);
            if (isLive) {
                Modifier badgeAligned = boxScope.align(companion, alignment.getBottomEnd());
                // The same negative value is passed for both axes, shifting the badge equally from
                // its bottom-end anchor.
                float badgeOffset = -4;
                Modifier badgeModifier = fT0.o(P5.c(XP0.e(badgeAligned, DpKt.getDp(badgeOffset), DpKt.getDp(badgeOffset)), ColorKt.Color(4294920023L), ComposeCalls.roundedCornerShape(DpKt.getDp(8))), DpKt.getDp(6),
                        DpKt.getDp(2));
                MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                int hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap localMap3 = group.getCurrentCompositionLocalMap();
                Modifier materialized3 = ComposedModifierKt.materializeModifier(group, badgeModifier);
                Function0 factory3 = uiNode.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(factory3);
                } else {
                    group.useNode();
                }
                Composer updater3 = group;
                ComposeCalls.set(updater3, badgePolicy, uiNode.getSetMeasurePolicy());
                ComposeCalls.set(updater3, localMap3, uiNode.getSetResolvedCompositionLocals());
                ComposeCalls.set(updater3, hashCode3, uiNode.getSetCompositeKeyHash());
                ComposeCalls.init(updater3, uiNode.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(updater3, materialized3, uiNode.getSetModifier());
                long badgeFontSize = TextUnitKt.getSp(8);
                ComposeCalls.text("LIVE", null, At.b.h(), null, badgeFontSize, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, group, 1597830, 0, 262058);
                group.endNode();
            }
            group.endReplaceGroup();
            // Closes the avatar area box after the optional badge, which returns the card column
            // as the current parent.
            group.endNode();
            // This gap is reused as the spacing between the buttons in the action row, so the two
            // values change together.
            float spacing = 12;
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(spacing)), group, 6);
            String userNiceName;
            // A missing nickname shows as an empty bold line. The line keeps its place in the
            // column, so the layout below does not shift.
            if (searchUserBean == null || (userNiceName = searchUserBean.getUserNiceName()) == null) {
                userNiceName = "";
            }
            long nameFontSize = TextUnitKt.getSp(20);
            FontWeight nameWeight = FontWeight.Companion.getBold();
            ComposeCalls.text(userNiceName, null, ColorKt.Color(4280427042L), null, nameFontSize, null, nameWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, group, 1597824, 0, 262058);
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(4)), group, 6);
            // The ID text prefers the liang name tip, then the user ID, then "". For example, a
            // tip of null with an ID of "123" gives "ID: 123", and a null bean gives "ID: " with
            // nothing after the colon.
            String liangNameTip;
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
            long idFontSize = TextUnitKt.getSp(12);
            ComposeCalls.text(idLabel, null, ColorKt.Color(4284900966L), null, idFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, 24960, 0, 262122);
            // The 8dp value sets both the spacer above the level row and the gap between the two
            // badges inside it.
            float levelSpacing = 8;
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(levelSpacing)), group, 6);
            // The level row is centred vertically, so badges of different widths but the same 18dp
            // height line up.
            MeasurePolicy levelPolicy = RowKt.rowMeasurePolicy(arrangement.q(DpKt.getDp(levelSpacing)), alignment.getCenterVertically(), group, 54);
            int hashCode4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap4 = group.getCurrentCompositionLocalMap();
            Modifier materialized4 = ComposedModifierKt.materializeModifier(group, companion);
            Function0 factory4 = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory4);
            } else {
                group.useNode();
            }
            Composer updater4 = group;
            ComposeCalls.set(updater4, levelPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater4, localMap4, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater4, hashCode4, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater4, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater4, materialized4, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String thumb;
            // A null bean or a null thumb skips the first badge; its replace group is still opened
            // and closed so the slot layout stays the same.
            if (levelBean != null) {
                thumb = levelBean.getThumb();
            } else {
                thumb = null;
            }
            group.startReplaceGroup(-1154311093);
            if (thumb != null) {
                // Unlike the avatar, the level image model is rebuilt on every run pass and not
                // remembered. A null model leaves the inner group empty.
                GlideUrl levelModel = ImageLoader.buildGlideUrl(thumb);
                group.startReplaceGroup(-1154309154);
                if (levelModel != null) {
                    // The two content descriptions differ, so accessibility services can tell the
                    // host level badge from the user level badge.
                    GlideImageKt.GlideImage(levelModel, "主播等级", ComposeCalls.height(companion, DpKt.getDp(18)), null, ContentScale.Companion.getFillHeight(), 0.0F, null, null,
                            null, null, null, group, 25008, 0, 2024);
                    Unit unit = Unit.INSTANCE;
                }
                group.endReplaceGroup();
            }
            group.endReplaceGroup();
            String thumb2;
            if (levelBean2 != null) {
                thumb2 = levelBean2.getThumb();
            } else {
                thumb2 = null;
            }
            group.startReplaceGroup(-1154297429);
            if (thumb2 != null) {
                GlideUrl levelModel = ImageLoader.buildGlideUrl(thumb2);
                group.startReplaceGroup(-1154295490);
                if (levelModel != null) {
                    GlideImageKt.GlideImage(levelModel, "用户等级", ComposeCalls.height(companion, DpKt.getDp(18)), null, ContentScale.Companion.getFillHeight(), 0.0F, null, null,
                            null, null, null, group, 25008, 0, 2024);
                    Unit unit = Unit.INSTANCE;
                }
                group.endReplaceGroup();
                Unit unit = Unit.INSTANCE;
            }
            group.endReplaceGroup();
            // Closes the level row. The spacers and the divider that follow belong to the card
            // column again.
            group.endNode();
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(padding)), group, 6);
            // Passing 0 lets the divider skip whenever its parent recomposes, because it has no
            // arguments that could change.
            UserHomeDivider(group, 0);
            SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(padding)), group, 6);
            // The two branches use distinct replace-group keys, so toggling isSelf removes one
            // subtree and inserts the other instead of reusing nodes of the wrong kind.
            if (!isSelf) {
                group.startReplaceGroup(491302577);
                Modifier buttonRowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                // The button row fills the card width and splits it among its three buttons, with
                // the shared 12dp gap between them.
                MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(arrangement.q(DpKt.getDp(spacing)), alignment.getTop(), group, 6);
                int hashCode5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap localMap5 = group.getCurrentCompositionLocalMap();
                Modifier materialized5 = ComposedModifierKt.materializeModifier(group, buttonRowModifier);
                Function0 factory5 = uiNode.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(factory5);
                } else {
                    group.useNode();
                }
                Composer updater5 = group;
                ComposeCalls.set(updater5, buttonRowPolicy, uiNode.getSetMeasurePolicy());
                ComposeCalls.set(updater5, localMap5, uiNode.getSetResolvedCompositionLocals());
                ComposeCalls.set(updater5, hashCode5, uiNode.getSetCompositeKeyHash());
                ComposeCalls.init(updater5, uiNode.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(updater5, materialized5, uiNode.getSetModifier());
                // isFollowed's slot at bits 10-12 shifted right by 9 lands at bits 1-3, and
                // onFollowClick's slot at bits 22-24 shifted right by 18 lands at bits 4-6. These
                // are FollowButton's first two slots; the modifier slot stays 0 so the button
                // compares it.
                FollowButton(isFollowed, onFollowClick, Gg1.b(rowScope, companion, 1.0F, false, 2, null), group, dirtyFlags >> 9 & 0xe | dirtyFlags >> 18 & 0x70, 0);
                // onMessageClick's slot at bits 25-27 shifted right by 21 becomes bits 4-6, the
                // onClick slot. The 6 fills slot 0, so the constant label is never compared.
                ActionButton("私信", onMessageClick, Gg1.b(rowScope, companion, 1.0F, false, 2, null), group, dirtyFlags >> 21 & 0x70 | 6, 0);
                // onGiftRankClick's slot at bits 28-30 shifted right by 24 becomes bits 4-6, and 6
                // again marks the literal label so that it is not compared.
                ActionButton("礼物榜", onGiftRankClick, Gg1.b(rowScope, companion, 1.0F, false, 2, null), group, dirtyFlags >> 24 & 0x70 | 6, 0);
                group.endNode();
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(492084645);
                // onFollowClick's slot at bits 22-24 shifted right by 21 becomes bits 1-3,
                // EditProfileButton's onClick slot. 0x30 fills the modifier slot, so the freshly
                // built full-width modifier is not compared.
                EditProfileButton(onFollowClick, SizeKt.fillMaxWidth(companion, 1.0F), group, dirtyFlags >> 21 & 0xe | 0x30, 0);
                group.endReplaceGroup();
            }
            // Closes the card column. Each node opened in this method is closed by now on both the
            // isSelf and the non-isSelf branch.
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> userProfileCardInnerLambda(searchUserBean, levelBean, levelBean2, isFollowed,
                    isLive, isSelf, onAvatarClick, onFollowClick, onMessageClick, onGiftRankClick, onLiveClick, changed,
                    changed1, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Public bridge held by the recompose scope. It passes all eleven arguments and both changed
     * words to restartUserProfileCardInner.
     */
    public static Unit userProfileCardInnerLambda(SearchUserBean searchUserBean, LevelBean levelBean, LevelBean levelBean2,
            boolean isFollowed, boolean isLive, boolean isSelf, Function0 onAvatarClick, Function0 onFollowClick, Function0 onMessageClick,
            Function0 onGiftRankClick, Function0 onLiveClick, int changed, int changed1, Composer composer, int force) {
        return restartUserProfileCardInner(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, onAvatarClick,
                onFollowClick, onMessageClick, onGiftRankClick, onLiveClick, changed, changed1, composer, force);
    }

    // Recomposes UserProfileCardInner with the original arguments.
    private static final Unit restartUserProfileCardInner(SearchUserBean searchUserBean, LevelBean levelBean,
            LevelBean levelBean2, boolean isFollowed, boolean isLive, boolean isSelf, Function0 onAvatarClick,
            Function0 onFollowClick, Function0 onMessageClick, Function0 onGiftRankClick, Function0 onLiveClick, int changed, int changed1,
            Composer composer, int force) {
        // Only the first changed word gets bit 0 OR'd in. changed1 is passed through
        // updateChangedFlags unchanged, and bit 0 of changed alone defeats the skip test.
        UserProfileCardInner(searchUserBean, levelBean, levelBean2, isFollowed, isLive, isSelf, onAvatarClick, onFollowClick,
                onMessageClick, onGiftRankClick, onLiveClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the follows and fans counts side by side, each as a clickable StatItem, with a thin
     * gradient separator between them. Its four slots are follows, fans, onFollowsClick and
     * onFansClick.
     */
    public static final void UserStatsCardInner(int follows, int fans, Function0 onFollowsClick, Function0 onFansClick, Composer composer, int changed) {
        int dirty = changed;
        // Only the two callbacks are null-checked, because the counts are primitive ints.
        Intrinsics.checkNotNullParameter(onFollowsClick, "onFollowsClick");
        Intrinsics.checkNotNullParameter(onFansClick, "onFansClick");
        Composer group = composer.startRestartGroup(1663521990);
        if ((changed & 6) == 0) {
            dirty = (group.changed(follows) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changed(fans) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(onFollowsClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changedInstance(onFansClick) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 plus the low bit of the four slots. 1170, that is 2 + 16 + 128 + 1024,
        // means all four are reported unchanged and no restart is forcing a run.
        if ((dirty & 0x493) == 1170 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1663521990, dirty, -1, "com.alraro.main.ui.userhome.UserStatsCardInner (UserHomePage.kt:309)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = fT0.p(CardBackgroundsKt.innerCardBackground$default(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, 0L, 0.0F, 0L, 0.0F, 31, null), 0.0F, DpKt.getDp(16), 1,
                    null);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(V1.a.h(), Alignment.Companion.getTop(), group, 6);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, rowModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, rowPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The count is turned into text on each run pass, so a count of 0 shows as "0". dirty
            // & 0x380 forwards onFollowsClick's slot, already at bits 7-9, to StatItem's onClick
            // slot, and 0x30 marks the constant label so that it is not compared.
            StatItem(String.valueOf(follows), "关注", onFollowsClick, group, dirty & 0x380 | 0x30);
            // A narrow, fixed-height separator. Its three-stop gradient repeats the divider
            // colours of the profile card, turned to run along the separator.
            Modifier separatorModifier = ComposeCalls.height(Xr1.s(companion, DpKt.getDp(1)), DpKt.getDp(40));
            Se.a brush = Se.b;
            Color[] colors = new Color[3];
            At.a color = At.b;
            colors[0] = ComposeCalls.boxColor(color.f());
            colors[1] = ComposeCalls.boxColor(ColorKt.Color(1303616987));
            colors[2] = ComposeCalls.boxColor(color.f());
            Ed.b(BackgroundKt.background(separatorModifier, Se.a.m(brush, CollectionsKt.listOf(colors), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F), group, 6);
            // Shifting right by 3 moves onFansClick's slot from bits 10-12 to bits 7-9, StatItem's
            // onClick slot. The count string's slot is left at 0, so StatItem compares it.
            StatItem(String.valueOf(fans), "粉丝", onFansClick, group, dirty >> 3 & 0x380 | 0x30);
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> userStatsCardInnerLambda(follows, fans, onFollowsClick, onFansClick, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    public static Unit userStatsCardInnerLambda(int follows, int fans, Function0 onFollowsClick, Function0 onFansClick, int changed, Composer composer, int force) {
        return restartUserStatsCardInner(follows, fans, onFollowsClick, onFansClick, changed, composer, force);
    }

    // Recomposes UserStatsCardInner with the original arguments.
    private static final Unit restartUserStatsCardInner(int follows, int fans, Function0 onFollowsClick, Function0 onFansClick, int changed, Composer composer, int force) {
        UserStatsCardInner(follows, fans, onFollowsClick, onFansClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows an optional city line with a pin and the signature under a small heading, or fixed
     * placeholder text when the signature is empty. Both strings must be non-null, which the
     * caller ensures with its "" fallbacks.
     */
    public static final void UserSignatureCardInner(String signature, String city, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(city, "city");
        Composer group = composer.startRestartGroup(1908009167);
        int dirty;
        // Unlike the other composables, dirty is assigned in both branches here. This keeps it
        // definitely assigned for the Java compiler when slot 0 was already supplied.
        if ((changed & 6) == 0) {
            dirty = changed | (group.changed(signature) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changed(city) ? 32 : 16;
        }
        // 18, that is 2 + 16, means both strings are reported unchanged. Two equal strings from a
        // new bean therefore still skip.
        if ((dirty & 0x13) == 18 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1908009167, dirty, -1, "com.alraro.main.ui.userhome.UserSignatureCardInner (UserHomePage.kt:354)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cardModifier = fT0.n(CardBackgroundsKt.innerCardBackground$default(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, 0L, 0.0F, 0L, 0.0F, 31, null), DpKt.getDp(16));
            V1 arrangement = V1.a;
            V1.m top = arrangement.j();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), group, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, cardModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeCalls.set(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeCalls.init(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The replace group surrounds the city check, so showing or hiding the city row
            // changes only this group's contents.
            group.startReplaceGroup(1431212545);
            // An empty city removes both the row and the 8dp spacer after it. For example, a city
            // of "" puts the signature heading right at the top of the card.
            if (city.length() > 0) {
                Alignment.Vertical centerVertically = alignment.getCenterVertically();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.i(), centerVertically, group, 48);
                int hashCode1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
                CompositionLocalMap localMap1 = group.getCurrentCompositionLocalMap();
                Modifier materialized1 = ComposedModifierKt.materializeModifier(group, companion);
                Function0 factory1 = uiNode.getConstructor();
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(factory1);
                } else {
                    group.useNode();
                }
                Composer updater1 = group;
                ComposeCalls.set(updater1, rowPolicy, uiNode.getSetMeasurePolicy());
                ComposeCalls.set(updater1, localMap1, uiNode.getSetResolvedCompositionLocals());
                ComposeCalls.set(updater1, hashCode1, uiNode.getSetCompositeKeyHash());
                ComposeCalls.init(updater1, uiNode.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(updater1, materialized1, uiNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                // The pin is a text glyph rather than an image, laid out in the same row as the
                // city and separated from it by a 4dp spacer.
                ComposeCalls.text("📍", null, 0L, null, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, group, 24582, 0, 262126);
                SpacerKt.Spacer(Xr1.s(companion, DpKt.getDp(4)), group, 6);
                long cityFontSize = TextUnitKt.getSp(13);
                // Shifting right by 3 forwards the city slot at bits 4-6 to the text call's first
                // slot, so the city text can skip when the city is unchanged.
                ComposeCalls.text(city, null, ColorKt.Color(4284900966L), null, cityFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, group, dirty >> 3 & 0xe | 0x6180, 0, 262122);
                group.endNode();
                SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(8)), group, 6);
            }
            group.endReplaceGroup();
            // The two branches use different replace-group keys because they emit a different
            // number of children: heading, spacer and body, or a single placeholder line.
            if (signature.length() > 0) {
                group.startReplaceGroup(1418478990);
                long titleFontSize = TextUnitKt.getSp(12);
                ComposeCalls.text("简介", null, ColorKt.Color(4288256409L), null, titleFontSize, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, group, 24966, 0, 262122);
                SpacerKt.Spacer(ComposeCalls.height(companion, DpKt.getDp(4)), group, 6);
                long signatureFontSize = TextUnitKt.getSp(14);
                // The signature is the only text with an explicit 20sp line height, set against
                // its 14sp font size, which spaces out multi-line signatures. dirty & 0xe forwards
                // the signature's own state.
                ComposeCalls.text(signature, null, ColorKt.Color(4281545523L), null, signatureFontSize, null, null, null, 0L, null, null, TextUnitKt.getSp(20), 0,
                        false, 0, 0, null, null, group, dirty & 0xe | 0x6180, 48, 260074);
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(1418854090);
                long placeholderFontSize = TextUnitKt.getSp(14);
                ComposeCalls.text("这个人很懒，什么都没有写~", null,
                        ColorKt.Color(4288256409L), null, placeholderFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        group, 24966, 0, 262122);
                group.endReplaceGroup();
            }
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> userSignatureCardInnerLambda(signature, city, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Public bridge held by the recompose scope, passing both strings and the original changed
     * value to restartUserSignatureCardInner.
     */
    public static Unit userSignatureCardInnerLambda(String signature, String city, int changed, Composer composer, int force) {
        return restartUserSignatureCardInner(signature, city, changed, composer, force);
    }

    // Recomposes UserSignatureCardInner with the original arguments.
    private static final Unit restartUserSignatureCardInner(String signature, String city, int changed, Composer composer, int force) {
        UserSignatureCardInner(signature, city, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
