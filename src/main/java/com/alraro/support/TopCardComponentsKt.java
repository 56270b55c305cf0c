/*
 * Builds a card from a BettingUiState by calling the Compose runtime directly. The card has a
 * title row with the lottery name, a close button and a help action, then a row with the issue
 * number and a history action, then a row with the balance and a load-status dot. Below those come
 * a gradient divider, a countdown box and a grid of numbered balls from the last draw. Each
 * composable opens a restart group, builds a dirty mask from the caller's changed bits to decide
 * whether it may skip, emits layout nodes whose start and end calls must pair, and at the end
 * registers a restart lambda. Those lambdas go through the public restart* methods to private
 * recompose* methods, which call the same draw method again with the force bit set. drawTopCard
 * builds the card content once as a function and places it inside either a GlassCard or a plain
 * column, depending on useGlassCard.
 */
package com.alraro.support;

import kotlin.NoWhenBranchMatchedException;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.Brush;
import android.graphics.Paint;

import com.alraro.support.*;

import java.util.Arrays;
import java.util.List;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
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
 * Every member is static and nothing here creates an instance. The private draw* methods hold the
 * bodies, and the public wrappers at the end are what other composables call.
 */
public abstract class TopCardComponentsKt {
    /**
     * Colors are kept as packed long values from ColorKt.Color, not as ARGB ints. The numbers are
     * passed on unchanged to brushes, text and modifiers, and nothing in this class inspects them.
     */
    private static final long titleColor = ColorKt.Color(4284364209L);
    private static final long accentColor = ColorKt.Color(4294937600L);
    private static final long balanceColor = ColorKt.Color(4280427042L);
    private static final long gradientStartColor = ColorKt.Color(1509949439);
    private static final long gradientEndColor = ColorKt.Color(872415231);
    private static final long shadowColor = ColorKt.Color(2164260863L);
    private static final long ballRimColor = ColorKt.Color(1300125634);
    private static final long ballFillColor = ColorKt.Color(1298437852);
    private static final long ballStrokeColor = ColorKt.Color(1300125634);
    /**
     * Holds the three stops of the ball's gradient brush in drawBall. ComposeCalls.boxColor turns
     * each packed long into a Color object so it fits the Color[] that listOf receives. The list
     * is built once at class load and shared by every ball.
     */
    private static final List ballGradientColors = CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(ColorKt.Color(4294928820L)), ComposeCalls.boxColor(ColorKt.Color(4292505814L)),
            ComposeCalls.boxColor(ColorKt.Color(4287852763L))});
    /**
     * drawBall turns this into an int with ComposeCalls.toArgb on each run, because
     * Paint.setShadowLayer takes an int color rather than a packed long.
     */
    private static final long ballShadowColor = ColorKt.Color(520093696);
    /**
     * This is the middle stop of the divider's three-stop brush; the same At.b.f() value sits on
     * both sides of it, so the stops are symmetric.
     */
    private static final long dividerColor = ColorKt.Color(1303616987);

    /**
     * Six getters expose the title, accent, balance, gradient start, gradient end and shadow
     * colors. The card body reads colors through these calls, so changing one field changes every
     * place in drawTopCard that uses it.
     */
    public static final long getTitleColor() {
        return titleColor;
    }

    public static final long getAccentColor() {
        return accentColor;
    }

    public static final long getBalanceColor() {
        return balanceColor;
    }

    public static final long getGradientStartColor() {
        return gradientStartColor;
    }

    public static final long getGradientEndColor() {
        return gradientEndColor;
    }

    public static final long getShadowColor() {
        return shadowColor;
    }

    // Entry points used by the recompose and draw lambdas below.
    public static Unit restartResultGridSecond(List list, int changed, Composer composer, int force) {
        return recomposeResultGridSecond(list, changed, composer, force);
    }

    /**
     * Both grid restart entries end in the same drawResultGrid call. The empty-list exit registers
     * the first one and the full path registers the second.
     */
    public static Unit restartResultGridFirst(List list, int changed, Composer composer, int force) {
        return recomposeResultGridFirst(list, changed, composer, force);
    }

    public static Unit restartGradientDivider(int changed, Composer composer, int force) {
        return recomposeGradientDivider(changed, composer, force);
    }

    /**
     * Forwards the original defaults mask together with the values captured after substitution, so
     * a restart sees the same default bits as the first call and substitutes again.
     */
    public static Unit restartTopCard(BettingUiState uiState, String code, Function0 onClose, Function0 onHistoryClick,
            Function0 onHelpClick, boolean useGlassCard, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return recomposeTopCard(uiState, code, onClose, onHistoryClick, onHelpClick, useGlassCard, modifier, changed,
                defaults, composer, force);
    }

    /**
     * Bridge for the onDrawBehind lambda in ballDrawWithCache. It receives the Paint built in the
     * cache block, so one Paint serves every draw until the cache is rebuilt.
     */
    public static Unit onDrawBallShadow(androidx.compose.ui.graphics.Paint shadowPaint, DrawScope drawScope) {
        return drawBallShadow(shadowPaint, drawScope);
    }

    /**
     * Each restart entry receives the arguments of the original call, the caller's changed bits
     * and a force int; the recompose methods never read that force int and add their own force bit
     * instead.
     */
    public static Unit restartNetworkStatus(LoadStatus status, boolean showDetail, String detail, int changed,
            Composer composer, int force) {
        return recomposeNetworkStatus(status, showDetail, detail, changed, composer, force);
    }

    public static Unit restartBall(int number, int changed, Composer composer, int force) {
        return recomposeBall(number, changed, composer, force);
    }

    /**
     * Bridge for the remembered drawWithCache block. shadowArgb is the int captured when drawBall
     * first stored the block.
     */
    public static DrawResult onBallDrawWithCache(int shadowArgb, CacheDrawScope cacheScope) {
        return ballDrawWithCache(shadowArgb, cacheScope);
    }

    public static Unit restartCloseBtn(Function0 onClick, int changed, Composer composer, int force) {
        return recomposeCloseBtn(onClick, changed, composer, force);
    }

    /**
     * Emits one clickable box holding the close icon and runs onClick on tap. Bit 0 of changed
     * forces a run. Bits 1-2 describe onClick: 2 means unchanged, 4 means changed and 0 means the
     * caller did not know.
     */
    private static final void drawCloseBtn(Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1040473967);
        // Only when the caller left onClick's bits at 0 does it compare by instance. A new lambda
        // object then gives 4, and the same object gives 2.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        // dirty & 3 equals 2 only when onClick is known unchanged and the force bit is clear. A
        // changed onClick leaves 0 in those two bits, so the body runs.
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Trace start and end must pair inside this branch; both are guarded by the same
            // isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1040473967, dirty, -1,
                        "com.alraro.main.ui.betting.components.CloseBtnWithRipple (TopCard.kt:327)");
            }
            // The box is built from Xr1.p with 64 and 32 dp. The card body later places a spacer
            // built with the same 64 dp next to the title.
            Modifier sizeModifier = Xr1.p(Modifier.Companion, DpKt.getDp(64), DpKt.getDp(32));
            // The replace group keeps this remembered slot at a fixed place. The Empty sentinel
            // only comes back before the slot is first written, so Pe0.a() runs once and later
            // passes read back the same object.
            restartComposer.startReplaceGroup(1849434622);
            Object remembered = restartComposer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = Pe0.a();
                restartComposer.updateRememberedValue(remembered);
            }
            NK0 interactionSource = (NK0) remembered;
            restartComposer.endReplaceGroup();
            // onClick goes straight to Mq.l together with the remembered object. A new onClick
            // instance therefore changes dirty and rebuilds this modifier on the next run.
            Modifier clickableModifier = Mq.l(sizeModifier, interactionSource, null, false, null, null, onClick, 28, null);
            // The policy uses center alignment and propagateMinConstraints false. The policy,
            // composite key hash, composition locals and materialized modifier are all read before
            // the node starts so they can be written into it.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, clickableModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 factory = nodeFactory.getConstructor();
            // A null applier makes invalidApplier throw, so no node is created without a target
            // tree.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // While inserting, a new node is built from the constructor; on later passes the node
            // already at this slot is reused. This start must pair with the endNode after the
            // icon.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            // Each value is written through the matching ComposeUiNode setter. Every node in this
            // class writes them in the same order: measure policy, locals, key hash, the
            // deactivated-node assertion, then the modifier.
            ComposeCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The icon is the box's only child, so the box's center alignment places it.
            CloseIconRipple.drawCloseIcon(null, 18.0F, 0.9F, ColorKt.Color(4286470082L), true, 0L, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    restartComposer, 28080, 0, 8161);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when no restart scope is needed, and only otherwise is a
        // restart lambda stored.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The lambda captures the caller's original changed bits, not dirty, so each restart
            // recomputes dirty from scratch.
            scope.updateScope((nextComposer, force) -> restartCloseBtn(onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * changed | 1 sets the force bit, so the restarted call never takes the skip branch.
     * updateChangedFlags then adjusts the parameter bits before the call.
     */
    private static final Unit recomposeCloseBtn(Function0 onClick, int changed, Composer composer, int force) {
        drawCloseBtn(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Emits one circular ball made of a gradient brush clipped to a circle, a soft shadow drawn
     * behind it, and the number as text in a center-aligned box. For example, number 7 shows the
     * text "7".
     */
    private static final void drawBall(int number, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1845174417);
        // number is compared by value. The same int as on the last run gives 2 and lets the body
        // skip unless forced.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(number) ? 4 : 2) | changed;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1845174417, dirty, -1, "com.alraro.main.ui.betting.components.DrawBall (TopCard.kt:390)");
            }
            // This runs on every pass, but the result never varies because ballShadowColor is a
            // constant; only the first value reaches the remembered block.
            int shadowArgb = ComposeCalls.toArgb(ballShadowColor);
            Se.a brushFactory = Se.b;
            List colors = ballGradientColors;
            // Two floats are packed into one long, with x in the high 32 bits and y in the low 32.
            // Both are 0.0 here, so RP0.e receives the long 0.
            long start = RP0.e((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
            long infinityBits = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
            // The end point packs positive infinity into both halves the same way. With the start
            // at (0,0), the brush runs toward a point whose coordinates are both infinite.
            Brush brush = Se.a.e(brushFactory, colors, start,
                    RP0.e(Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL | infinityBits << 32), 0, 8,
                    null);
            Alignment alignment = Alignment.Companion.getCenter();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            ThemeDimens dimens = ThemeDimens.INSTANCE;
            // The ball is built from ThemeDimens.getBallSize(), so every ball in the grid changes
            // only through that value.
            Modifier sizeModifier = Xr1.n(modifierCompanion, dimens.getBallSize());
            restartComposer.startReplaceGroup(5004770);
            Object remembered = restartComposer.rememberedValue();
            // The draw block is created once and never refreshed, because this group compares no
            // keys. It keeps the shadowArgb of the first composition.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) cacheScope -> onBallDrawWithCache(shadowArgb, (CacheDrawScope) cacheScope);
                restartComposer.updateRememberedValue(remembered);
            }
            Function1 drawBlock = (Function1) remembered;
            restartComposer.endReplaceGroup();
            // Order matters here. drawWithCache comes before clip in the chain, so the shadow it
            // draws behind is not cut by the circle. The gradient background comes after clip, so
            // it stays inside the circle.
            Modifier ballModifier = BackgroundKt.background(ClipKt.clip(DrawModifierKt.drawWithCache(sizeModifier, drawBlock), RoundedCornerShapeKt.getCircleShape()), brush, RectangleShapeKt.getRectangleShape(), 1.0F);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, ballModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 factory = nodeFactory.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // String.valueOf gives plain digits with no padding: 5 becomes "5" and 12 becomes
            // "12". A negative number keeps its minus sign.
            String text = String.valueOf(number);
            long textSize = dimens.getBallTextSize();
            ComposeCalls.text(text, null, At.b.h(), null, textSize, null, null, null, 0L, null, TB1.h(TB1.b.a()), 0L, 0, false, 0,
                    0, null, null, restartComposer, 24960, 0, 261098);
            // Closes the ball node opened above; the text is its only child.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartBall(number, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * This runs when the cache is built, not on every frame. The Paint is created and configured
     * here, and only the returned draw lambda runs per draw. A null scope fails at
     * checkNotNullParameter.
     */
    private static final DrawResult ballDrawWithCache(int shadowArgb, CacheDrawScope $this$drawWithCache) {
        Intrinsics.checkNotNullParameter($this$drawWithCache, "$this$drawWithCache");
        androidx.compose.ui.graphics.Paint shadowPaint = AndroidPaint_androidKt.Paint();
        // Shadow layers are set on the Android Paint, so the Compose Paint is unwrapped with
        // asFrameworkPaint. The wrapper itself is still what the draw lambda receives.
        Paint paint = shadowPaint.asFrameworkPaint();
        paint.setAntiAlias(true);
        // Color 0 leaves the fill fully transparent, so around the circle only the shadow layer
        // shows.
        paint.setColor(0);
        // The blur radius comes from 6 dp and the y offset from 3 dp, both converted on this
        // scope. The x offset is 0, so the shadow falls straight below the ball.
        paint.setShadowLayer(ComposeCalls.toPx($this$drawWithCache, DpKt.getDp(6)), 0.0F, ComposeCalls.toPx($this$drawWithCache, DpKt.getDp(3)), shadowArgb);
        // The returned DrawResult draws the shadow behind the content. The Paint captured here is
        // shared by every draw until the cache is rebuilt.
        return $this$drawWithCache.onDrawBehind(drawScope -> onDrawBallShadow(shadowPaint, (DrawScope) drawScope));
    }

    // Draws a circle filling the ball with the shadow paint behind the content.
    private static final Unit drawBallShadow(androidx.compose.ui.graphics.Paint shadowPaint, DrawScope $this$onDrawBehind) {
        Intrinsics.checkNotNullParameter($this$onDrawBehind, "$this$onDrawBehind");
        androidx.compose.ui.graphics.Canvas canvas = $this$onDrawBehind.getDrawContext().getCanvas();
        // drawSize packs the width into the high 32 bits and the height into the low 32. Each half
        // is read back as a float and halved, so a 40 by 40 px area gives the center (20, 20).
        float centerX = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$onDrawBehind) >> 32)) / 2.0F;
        float centerY = Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$onDrawBehind) & 0xffffffffL)) / 2.0F;
        long centerXBits = Float.floatToRawIntBits(centerX);
        // The center is repacked with x high and y low. The radius is half the width only, so an
        // area 40 px wide draws a circle of radius 20 whatever its height.
        ComposeCalls.drawCircle(canvas, RP0.e(Float.floatToRawIntBits(centerY) & 0xffffffffL | centerXBits << 32),
                Float.intBitsToFloat((int) (ComposeCalls.drawSize($this$onDrawBehind) >> 32)) / 2.0F, shadowPaint);
        return Unit.INSTANCE;
    }

    private static final Unit recomposeBall(int number, int changed, Composer composer, int force) {
        drawBall(number, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Lays out numbers as rows of balls inside a full-width, horizontally centered column. Each
     * element is cast to Number, so the list must hold numbers, and an empty list emits nothing.
     */
    private static final void drawResultGrid(List list, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(756415126);
        if ((changed & 6) == 0) {
            // changedInstance compares by identity, so a new list with the same numbers still
            // counts as changed and reruns the body.
            dirty = (restartComposer.changedInstance(list) ? 4 : 2) | changed;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(756415126, dirty, -1, "com.alraro.main.ui.betting.components.DrawResultGrid (TopCard.kt:351)");
            }
            // For an empty list, the trace and the restart group are closed here and the method
            // returns before any node starts. No column node is created, and the final
            // endRestartGroup below is not reached.
            if (list.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The trace ends before endRestartGroup, the same order as on the normal exit, so
                // start and end stay paired on both paths.
                ScopeUpdateScope scope = restartComposer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((nextComposer, force) -> restartResultGridFirst(list, changed, (Composer) nextComposer,
                            (Integer) force));
                    return;
                }
                return;
            }
            // The size is read only after the empty check, so every later step works with at least
            // one element in the list.
            int size = list.size();
            ThemeDimens dimens = ThemeDimens.INSTANCE;
            // count comes from N91.i of the list size and ThemeDimens.getMaxBalls(). perRow starts
            // at getBallsPerRow() and drops to count when all the balls fit in one row.
            int count = N91.i(size, dimens.getMaxBalls());
            int perRow = dimens.getBallsPerRow();
            if (count <= perRow) {
                perRow = count;
            }
            // This is ceiling division. With count 7 and perRow 5, (7 + 4) / 5 gives 2 rows: the
            // first holds indices 0 to 4 and the second holds 5 and 6. With count 3, perRow
            // becomes 3 and there is one row.
            int rows = (count + perRow - 1) / perRow;
            Modifier gridModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            // getBallSpacing() feeds the column's arrangement, and the same value sizes the
            // spacers between balls, so rows and balls share one gap.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(V1.a.q(dimens.getBallSpacing()), horizontalAlignment, restartComposer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, gridModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 factory = nodeFactory.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeCalls.set(updater, columnPolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // This replace group wraps the row loop, so a change in the row count is handled
            // inside one group. Each row nests its own group for its balls.
            restartComposer.startReplaceGroup(871443414);
            for (int row = 0; row < rows; row++) {
                // index starts at the row's first slot and end stops at count, so the last row may
                // hold fewer balls. With count 7 and perRow 5, row 1 runs from 5 up to but not
                // including 7.
                int index = row * perRow;
                int end = Math.min(index + perRow, count);
                Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                // Each row uses top alignment. Its node must be closed by the endNode after the
                // ball loop before the next row starts.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(V1.a.e(), Alignment.Companion.getTop(), restartComposer, 6);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
                ComposeUiNode.Companion rowNodeFactory = ComposeUiNode.Companion;
                Function0 rowFactory = rowNodeFactory.getConstructor();
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(rowFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer rowUpdater = restartComposer;
                ComposeCalls.set(rowUpdater, rowPolicy, rowNodeFactory.getSetMeasurePolicy());
                ComposeCalls.set(rowUpdater, rowLocalMap, rowNodeFactory.getSetResolvedCompositionLocals());
                ComposeCalls.set(rowUpdater, rowKeyHash, rowNodeFactory.getSetCompositeKeyHash());
                ComposeCalls.init(rowUpdater, rowNodeFactory.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(rowUpdater, rowMaterializedModifier, rowNodeFactory.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                restartComposer.startReplaceGroup(-1456881970);
                for (; index < end; index++) {
                    // Each element is unboxed through Number.intValue, so any numeric type works;
                    // an element that is not a Number throws ClassCastException.
                    drawBall(((Number) list.get(index)).intValue(), restartComposer, 0);
                    // The spacer sits in its own replace group because it is skipped after the
                    // last ball. This keeps the slots aligned when a row's ball count changes.
                    restartComposer.startReplaceGroup(-1456877338);
                    // index < end - 1 puts spacers between balls only, so a row of 3 balls gets 2
                    // spacers.
                    if (index < end - 1) {
                        SpacerKt.Spacer(Xr1.s(Modifier.Companion, ThemeDimens.INSTANCE.getBallSpacing()), restartComposer, 6);
                    }
                    restartComposer.endReplaceGroup();
                }
                // Things close in the reverse of the order they were opened: the inner group, then
                // the row node, and after the loop the outer group and then the column node.
                restartComposer.endReplaceGroup();
                restartComposer.endNode();
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // This is registered only on the full path. It restarts with the caller's original
            // changed bits.
            scope.updateScope((nextComposer, force) -> restartResultGridSecond(list, changed, (Composer) nextComposer,
                    (Integer) force));
        }
    }

    private static final Unit recomposeResultGridFirst(List list, int changed, Composer composer, int force) {
        drawResultGrid(list, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit recomposeResultGridSecond(List list, int changed, Composer composer, int force) {
        drawResultGrid(list, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a 1 dp full-width gradient line with equal spacers above and below. With no
     * parameters, changed carries only the force bit.
     */
    private static final void drawGradientDivider(Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-519889574);
        // changed == 0 means no force, so the divider skips whenever the composer allows. A
        // restart passes changed | 1, which makes it draw again.
        if (changed == 0 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-519889574, changed, -1,
                        "com.alraro.main.ui.betting.components.GradientDivider (TopCard.kt:303)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // One value sizes both spacers, 6 dp above and 6 dp below the 1 dp line, for 13 dp in
            // total.
            float spacing = 6;
            SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, DpKt.getDp(spacing)), restartComposer, 6);
            Modifier lineModifier = ComposeCalls.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(1));
            Se.a brushFactory = Se.b;
            // There are three color stops: the same At.b.f() value at both ends and dividerColor
            // in the middle.
            Color[] colors = new Color[3];
            At.a colorCompanion = At.b;
            colors[0] = ComposeCalls.boxColor(colorCompanion.f());
            colors[1] = ComposeCalls.boxColor(dividerColor);
            colors[2] = ComposeCalls.boxColor(colorCompanion.f());
            // Ed.b receives the full-width, 1 dp tall modifier carrying the background brush that
            // Se.a.b builds from the three stops.
            Ed.b(BackgroundKt.background(lineModifier, Se.a.b(brushFactory, CollectionsKt.listOf(colors), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F),
                    restartComposer, 6);
            SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, DpKt.getDp(spacing)), restartComposer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartGradientDivider(changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit recomposeGradientDivider(int changed, Composer composer, int force) {
        drawGradientDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows, in one row, a colored dot, a label that may be omitted and a detail in parentheses
     * that may be omitted, all chosen from the LoadStatus value.
     */
    private static final void drawNetworkStatus(LoadStatus status, boolean showDetail, String detail, Composer composer,
            int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(978693652);
        if ((changed & 6) == 0) {
            // status is compared by its ordinal. A null status throws here when this check runs,
            // and the switch below would throw on null as well.
            dirty = (restartComposer.changed(status.ordinal()) ? 4 : 2) | changed;
        }
        // Each parameter has its own bit slot: showDetail uses bits 4-5 and detail uses bits 7-8.
        // 32 and 256 mean changed, and 16 and 128 mean unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(showDetail) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(detail) ? 256 : 128;
        }
        // Mask 0x93 keeps the force bit and the low bit of each slot. If all three parameters are
        // unchanged, 2 | 16 | 128 = 146 matches and the body skips. Any changed parameter clears
        // its low bit, so the body runs.
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(978693652, dirty, -1,
                        "com.alraro.main.ui.betting.components.NetworkStatusIndicator (TopCard.kt:448)");
            }
            EU0 colorAndLabel;
            // UL1.a pairs each status with a color and a label. LOADING_STATIC and LOADING_CACHE
            // share one color, and IDLE gets an empty label.
            switch (status) {
                case IDLE:
                    colorAndLabel = UL1.a(ComposeCalls.boxColor(At.b.c()), "");
                    break;
                case LOADING_STATIC:
                    colorAndLabel = UL1.a(ComposeCalls.boxColor(ColorKt.Color(4294942720L)), "静态");
                    break;
                case LOADING_CACHE:
                    colorAndLabel = UL1.a(ComposeCalls.boxColor(ColorKt.Color(4294942720L)), "缓存");
                    break;
                case LOADING_NETWORK:
                    colorAndLabel = UL1.a(ComposeCalls.boxColor(ColorKt.Color(4280391411L)), "加载中");
                    break;
                case SUCCESS:
                    colorAndLabel = UL1.a(ComposeCalls.boxColor(ColorKt.Color(4283215696L)), "在线");
                    break;
                case FAILED:
                    colorAndLabel = UL1.a(ComposeCalls.boxColor(ColorKt.Color(4294198070L)), "失败");
                    break;
                case OFFLINE:
                    colorAndLabel = UL1.a(ComposeCalls.boxColor(ColorKt.Color(4288585374L)), "离线");
                    break;
                // Any LoadStatus constant not listed above throws NoWhenBranchMatchedException
                // instead of drawing.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The pair is split back into a packed color and a label string. The same color is
            // used for both the dot and the label text.
            long dotColor = ComposeCalls.unboxColor(colorAndLabel.a());
            String label = (String) colorAndLabel.b();
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.HorizontalOrVertical horizontalArrangement = V1.a.q(DpKt.getDp(4));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, restartComposer, 54);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, modifierCompanion);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 factory = nodeFactory.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeCalls.set(updater, rowPolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            ComposeCalls.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeCalls.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The dot is the row's first child, built with 8 dp, a circle clip and dotColor.
            Ed.b(P5.d(ClipKt.clip(Xr1.n(modifierCompanion, DpKt.getDp(8)), RoundedCornerShapeKt.getCircleShape()), dotColor, null, 2, null), restartComposer, 0);
            // The conditional children sit in replace groups with fixed keys, so the slot table
            // keeps the same shape whether or not their text is emitted.
            restartComposer.startReplaceGroup(388334316);
            // An empty label, as for IDLE, leaves the dot alone in the row.
            if (label.length() > 0) {
                ComposeCalls.text(label, null, dotColor, null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, restartComposer, 24576, 0, 262122);
            }
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(388341134);
            // The detail appears only when showDetail is true, detail is non-null and
            // Zx1.al(detail) is false. The null check comes first, so Zx1.al never receives null.
            if (showDetail && detail != null && !Zx1.al(detail)) {
                // Wraps the detail in parentheses, so "slow" becomes "(slow)".
                String detailText = "(" + detail + ")";
                long detailSize = TextUnitKt.getSp(10);
                // The detail text uses At.b.c(), the same value as the IDLE dot, at 10 sp, one
                // step below the 11 sp label.
                ComposeCalls.text(detailText, null, At.b.c(), null, detailSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, restartComposer, 24960, 0, 262122);
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartNetworkStatus(status, showDetail, detail, changed,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit recomposeNetworkStatus(LoadStatus status, boolean showDetail, String detail,
            int changed, Composer composer, int force) {
        drawNetworkStatus(status, showDetail, detail, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry point for the whole card. It resolves default arguments and uses seven
     * parameter slots to decide whether it may skip. Otherwise it builds the shared content
     * function and wraps it in a GlassCard or a plain column.
     */
    public static final void drawTopCard(BettingUiState uiState, String code, Function0 onClose, Function0 onHistoryClick,
            Function0 onHelpClick, boolean useGlassCard, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // uiState and the three callbacks must be non-null, and a null one throws at once. code
        // and modifier are not checked here.
        Intrinsics.checkNotNullParameter(uiState, "uiState");
        Intrinsics.checkNotNullParameter(onClose, "onClose");
        Intrinsics.checkNotNullParameter(onHistoryClick, "onHistoryClick");
        Intrinsics.checkNotNullParameter(onHelpClick, "onHelpClick");
        Composer restartComposer = composer.startRestartGroup(1742941298);
        // defaults has one bit per parameter: 1 for uiState, 2 for code, 4 for onClose, 8 for
        // onHistoryClick, 0x10 for onHelpClick, 0x20 for useGlassCard and 0x40 for modifier. A
        // defaulted parameter gets both of its slot bits set, which the skip check treats as
        // unchanged.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(uiState) ? 4 : 2) | changed;
        }
        // On every path here, codeValue holds the code that was passed in. The empty default
        // replaces it only once the body runs.
        int codeDefault = defaults & 2;
        String codeValue;
        if (codeDefault != 0) {
            dirty |= 0x30;
            codeValue = code;
        } else if ((changed & 0x30) == 0) {
            codeValue = code;
            dirty |= restartComposer.changed(code) ? 32 : 16;
        } else {
            codeValue = code;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onClose) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onHistoryClick) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onHelpClick) ? 16384 : 8192;
        }
        // useGlassCard and modifier also record whether they were defaulted, for the same late
        // substitution as code.
        int glassDefault = defaults & 0x20;
        if (glassDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changed(useGlassCard) ? 131072 : 65536;
        }
        int modifierDefault = defaults & 0x40;
        Modifier modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            modifierValue = modifier;
        } else if ((changed & 0x180000) == 0) {
            modifierValue = modifier;
            dirty |= restartComposer.changed(modifier) ? 1048576 : 524288;
        } else {
            modifierValue = modifier;
        }
        // Mask 0x92493 keeps the force bit and the low bit of each of the seven slots, and 599186
        // is that mask without the force bit. Skipping therefore needs every parameter unchanged
        // or defaulted, and no force.
        if ((dirty & 0x92493) == 599186 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults take effect only when the body runs: code becomes "", useGlassCard becomes
            // true, and modifier becomes Modifier.Companion. uiState and the three callbacks have default
            // bits, but no substitute value is applied for them here.
            codeValue = codeDefault != 0 ? "" : codeValue;
            if (glassDefault != 0) {
                useGlassCard = true;
            }
            if (modifierDefault != 0) {
                modifierValue = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1742941298, dirty, -1, "com.alraro.main.ui.betting.components.TopCard (TopCard.kt:107)");
            }
            // codeValue is assigned more than once, so the content lambda captures this
            // effectively final copy instead. The copy already holds "" when code was defaulted.
            String shownCode = codeValue;
            // The content is built once per run and invoked by whichever branch below runs, so
            // both card styles show identical rows.
            Function2 content = Yx.d(-1590241101, true, new Function2() {
                // The remembered history click wrapper calls this, and it runs the callback that
                // the wrapper captured.
                private static final Unit invokeHistory(Function0 action) {
                    action.invoke();
                    return Unit.INSTANCE;
                }

                private static final Unit invokeHelp(Function0 action) {
                    action.invoke();
                    return Unit.INSTANCE;
                }

                // Builds every row of the card in one full-width column. The startReusableNode and
                // endNode calls in this method must stay equal in number and properly nested.
                public final void content(Composer contentComposer, int contentChanged) {
                    // Skips when bit 1 is set and the force bit is clear. Both callers pass 6, and
                    // 6 & 3 = 2, so skipping depends only on whether the composer allows it.
                    if ((contentChanged & 3) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1590241101, contentChanged, -1,
                                "com.alraro.main.ui.betting.components.TopCard.<anonymous> (TopCard.kt:110)");
                    }
                    // These locals copy the captured outer values for the nested node code; none
                    // of them changes during this call.
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier columnModifier = fT0.n(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(10));
                    BettingUiState state = uiState;
                    String codeText = shownCode;
                    Function0 closeAction = onClose;
                    Function0 helpAction = onHelpClick;
                    Function0 historyAction = onHistoryClick;
                    V1 arrangement = V1.a;
                    V1.m columnArrangement = arrangement.j();
                    Alignment.Companion alignment = Alignment.Companion;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), contentComposer, 0);
                    int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap columnLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(contentComposer, columnModifier);
                    ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                    Function0 columnFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(columnFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer columnUpdater = contentComposer;
                    ComposeCalls.set(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(columnUpdater, columnLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(columnUpdater, columnKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(columnUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(columnUpdater, columnMaterialized, nodeFactory.getSetModifier());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                    // The header is a center-aligned box holding the title row, the close button
                    // and the help row. As box children they share one area, and the help row is
                    // moved to the end by its align modifier.
                    Modifier headerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    MeasurePolicy headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                    int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap headerLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier headerMaterialized = ComposedModifierKt.materializeModifier(contentComposer, headerModifier);
                    Function0 headerFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(headerFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer headerUpdater = contentComposer;
                    ComposeCalls.set(headerUpdater, headerPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(headerUpdater, headerLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(headerUpdater, headerKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(headerUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(headerUpdater, headerMaterialized, nodeFactory.getSetModifier());
                    BoxScope headerScope = BoxScopeInstance.INSTANCE;
                    Modifier titleRowBase = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    // horizontalPadding is 0 dp. It goes to fT0.p for the title, issue and balance
                    // rows and to fT0.r for the help row, so one change here reaches all four.
                    float horizontalPadding = 0;
                    Modifier titleRowModifier = fT0.p(titleRowBase, DpKt.getDp(horizontalPadding), 0.0F, 2, null);
                    MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.g(), alignment.getCenterVertically(), contentComposer, 54);
                    int titleRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap titleRowLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier(contentComposer, titleRowModifier);
                    Function0 titleRowFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(titleRowFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer titleRowUpdater = contentComposer;
                    ComposeCalls.set(titleRowUpdater, titleRowPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(titleRowUpdater, titleRowLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(titleRowUpdater, titleRowKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(titleRowUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(titleRowUpdater, titleRowMaterialized, nodeFactory.getSetModifier());
                    RowScopeInstance titleRowScope = RowScopeInstance.INSTANCE;
                    // The title shows getLotteryName() in the title color, at the title size and
                    // normal weight. Gg1.b receives the row scope and 1.0F.
                    String lotteryName = state.getLotteryName();
                    ThemeDimens dimens = ThemeDimens.INSTANCE;
                    long titleTextSize = dimens.getTitleTextSize();
                    FontWeight.Companion fontWeights = FontWeight.Companion;
                    FontWeight titleWeight = fontWeights.getNormal();
                    long titleTextColor = TopCardComponentsKt.getTitleColor();
                    ComposeCalls.text(lotteryName, Gg1.b(titleRowScope, modifierCompanion, 1.0F, false, 2, null), titleTextColor,
                            null, titleTextSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, contentComposer, 1597824, 0, 262056);
                    // After the title comes a spacer built with 64 dp, the same number used for
                    // the close button's first dimension.
                    SpacerKt.Spacer(Xr1.s(modifierCompanion, DpKt.getDp(64)), contentComposer, 6);
                    // Closes the title row. The close button and help row that follow are children
                    // of the header box.
                    contentComposer.endNode();
                    TopCardComponentsKt.closeBtnWithRipple(closeAction, contentComposer, 0);
                    // headerScope.align places the help row at the box's center-end instead of the
                    // box's center alignment.
                    Modifier helpBase = fT0.r(headerScope.align(modifierCompanion, alignment.getCenterEnd()), 0.0F, 0.0F,
                            DpKt.getDp(horizontalPadding), 0.0F, 11, null);
                    // The help row's remembered object is created once, like the one in
                    // drawCloseBtn, and stays tied to this slot.
                    contentComposer.startReplaceGroup(1849434622);
                    Object rememberedHelpSource = contentComposer.rememberedValue();
                    Composer.Companion composerCompanion = Composer.Companion;
                    if (rememberedHelpSource == composerCompanion.getEmpty()) {
                        rememberedHelpSource = Pe0.a();
                        contentComposer.updateRememberedValue(rememberedHelpSource);
                    }
                    NK0 helpInteractionSource = (NK0) rememberedHelpSource;
                    contentComposer.endReplaceGroup();
                    // The click wrapper is cached, but it is rebuilt whenever
                    // contentComposer.changed reports a different onHelpClick. The row therefore
                    // always calls the latest callback without allocating on every pass.
                    contentComposer.startReplaceGroup(5004770);
                    Function0 helpCallback = helpAction;
                    boolean helpChanged = contentComposer.changed(helpCallback);
                    Object rememberedHelpClick = contentComposer.rememberedValue();
                    if (helpChanged || rememberedHelpClick == composerCompanion.getEmpty()) {
                        rememberedHelpClick = (Function0) () -> invokeHelp(helpCallback);
                        contentComposer.updateRememberedValue(rememberedHelpClick);
                    }
                    Function0 helpClick = (Function0) rememberedHelpClick;
                    contentComposer.endReplaceGroup();
                    Modifier helpModifier = Mq.l(helpBase, helpInteractionSource, null, false, null, null, helpClick, 28,
                            null);
                    Alignment.Vertical helpVerticalAlignment = alignment.getCenterVertically();
                    MeasurePolicy helpPolicy = RowKt.rowMeasurePolicy(arrangement.i(), helpVerticalAlignment, contentComposer, 48);
                    int helpKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap helpLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier helpMaterialized = ComposedModifierKt.materializeModifier(contentComposer, helpModifier);
                    Function0 helpFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(helpFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer helpUpdater = contentComposer;
                    ComposeCalls.set(helpUpdater, helpPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(helpUpdater, helpLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(helpUpdater, helpKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(helpUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(helpUpdater, helpMaterialized, nodeFactory.getSetModifier());
                    long helpTextSize = TextUnitKt.getSp(13);
                    // The help label is drawn at 13 sp in the title color, followed by an 8 sp
                    // arrow text that gets 2 dp twice through fT0.r.
                    ComposeCalls.text("玩法说明", null, TopCardComponentsKt.getTitleColor(), null, helpTextSize, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 24966, 0, 262122);
                    long helpArrowSize = TextUnitKt.getSp(8);
                    long helpArrowColor = TopCardComponentsKt.getTitleColor();
                    float arrowPadding = 2;
                    ComposeCalls.text("▼", fT0.r(modifierCompanion, DpKt.getDp(arrowPadding), DpKt.getDp(arrowPadding), 0.0F, 0.0F, 12, null),
                            helpArrowColor, null, helpArrowSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, contentComposer, 25014, 0, 262120);
                    // Closes the help row, and then the header box.
                    contentComposer.endNode();
                    contentComposer.endNode();
                    // getRowSpacing() separates the header from the issue row, and again the issue
                    // row from the balance row.
                    SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, dimens.getRowSpacing()), contentComposer, 6);
                    Modifier issueRowModifier = fT0.p(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(horizontalPadding),
                            0.0F, 2, null);
                    MeasurePolicy issueRowPolicy = RowKt.rowMeasurePolicy(arrangement.g(), alignment.getCenterVertically(), contentComposer, 54);
                    int issueRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap issueRowLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier issueRowMaterialized = ComposedModifierKt.materializeModifier(contentComposer, issueRowModifier);
                    Function0 issueRowFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(issueRowFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer issueRowUpdater = contentComposer;
                    ComposeCalls.set(issueRowUpdater, issueRowPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(issueRowUpdater, issueRowLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(issueRowUpdater, issueRowKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(issueRowUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(issueRowUpdater, issueRowMaterialized, nodeFactory.getSetModifier());
                    // String concatenation prints whatever getIssueNumber returns through its
                    // string form between fixed text, so 123 yields "第 123 期".
                    String issueText = "第 " + state.getIssueNumber() + " 期";
                    long issueTextSize = dimens.getBodyTextSize();
                    ComposeCalls.text(issueText, null, TopCardComponentsKt.getAccentColor(), null, issueTextSize, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 24960, 0, 262122);
                    Alignment.Vertical historyVerticalAlignment = alignment.getCenterVertically();
                    contentComposer.startReplaceGroup(1849434622);
                    Object rememberedHistorySource = contentComposer.rememberedValue();
                    if (rememberedHistorySource == composerCompanion.getEmpty()) {
                        rememberedHistorySource = Pe0.a();
                        contentComposer.updateRememberedValue(rememberedHistorySource);
                    }
                    NK0 historyInteractionSource = (NK0) rememberedHistorySource;
                    contentComposer.endReplaceGroup();
                    // This follows the same pattern as the help click: the cached wrapper is
                    // replaced when onHistoryClick changes.
                    contentComposer.startReplaceGroup(5004770);
                    Function0 historyCallback = historyAction;
                    boolean historyChanged = contentComposer.changed(historyCallback);
                    Object rememberedHistoryClick = contentComposer.rememberedValue();
                    if (historyChanged || rememberedHistoryClick == composerCompanion.getEmpty()) {
                        rememberedHistoryClick = (Function0) () -> invokeHistory(historyCallback);
                        contentComposer.updateRememberedValue(rememberedHistoryClick);
                    }
                    Function0 historyClick = (Function0) rememberedHistoryClick;
                    contentComposer.endReplaceGroup();
                    // Unlike the help row, the history row starts from plain Modifier.Companion,
                    // so it has no alignment of its own and sits where the issue row's arrangement
                    // places it.
                    Modifier historyModifier = Mq.l(modifierCompanion, historyInteractionSource, null, false, null, null,
                            historyClick, 28, null);
                    MeasurePolicy historyPolicy = RowKt.rowMeasurePolicy(arrangement.i(), historyVerticalAlignment, contentComposer, 48);
                    int historyKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap historyLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier historyMaterialized = ComposedModifierKt.materializeModifier(contentComposer, historyModifier);
                    Function0 historyFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(historyFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer historyUpdater = contentComposer;
                    ComposeCalls.set(historyUpdater, historyPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(historyUpdater, historyLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(historyUpdater, historyKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(historyUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(historyUpdater, historyMaterialized, nodeFactory.getSetModifier());
                    long historyTextSize = dimens.getBodyTextSize();
                    ComposeCalls.text("开奖历史", null, TopCardComponentsKt.getTitleColor(), null, historyTextSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 24966, 0, 262122);
                    long historyArrowSize = TextUnitKt.getSp(8);
                    long historyArrowColor = TopCardComponentsKt.getTitleColor();
                    ComposeCalls.text("▼", fT0.r(modifierCompanion, DpKt.getDp(arrowPadding), DpKt.getDp(arrowPadding), 0.0F, 0.0F, 12, null),
                            historyArrowColor, null, historyArrowSize, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, contentComposer, 25014, 0, 262120);
                    // Closes the history row, and then the issue row.
                    contentComposer.endNode();
                    contentComposer.endNode();
                    SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, dimens.getRowSpacing()), contentComposer, 6);
                    Modifier balanceRowModifier = fT0.p(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(horizontalPadding),
                            0.0F, 2, null);
                    MeasurePolicy balanceRowPolicy = RowKt.rowMeasurePolicy(arrangement.g(), alignment.getCenterVertically(), contentComposer, 54);
                    int balanceRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap balanceRowLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier balanceRowMaterialized = ComposedModifierKt.materializeModifier(contentComposer, balanceRowModifier);
                    Function0 balanceRowFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(balanceRowFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer balanceRowUpdater = contentComposer;
                    ComposeCalls.set(balanceRowUpdater, balanceRowPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(balanceRowUpdater, balanceRowLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(balanceRowUpdater, balanceRowKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(balanceRowUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(balanceRowUpdater, balanceRowMaterialized, nodeFactory.getSetModifier());
                    // String.format rounds to two places using the default locale, so 12.5 prints
                    // as "12.50". The decimal separator follows that locale.
                    String balanceAmount = String.format("%.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(state.getBalance())}, 1));
                    Intrinsics.checkNotNullExpressionValue(balanceAmount, "format(...)");
                    // The prefix is fixed text, so a balance of 12.5 shows as "余额：¥12.50".
                    String balanceText = "余额：¥" + balanceAmount;
                    long balanceTextSize = dimens.getBodyTextSize();
                    ComposeCalls.text(balanceText, null, TopCardComponentsKt.getBalanceColor(), null, balanceTextSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 24960, 0, 262122);
                    // The status indicator is the balance row's last child. It is fed from
                    // getLoadStatus(), isStatusDetailVisible() and getStatusDetail().
                    TopCardComponentsKt.showNetworkStatus(state.getLoadStatus(), state.isStatusDetailVisible(),
                            state.getStatusDetail(), contentComposer, 0);
                    // Closes the balance row. The divider and its two spacers follow in the outer
                    // column.
                    contentComposer.endNode();
                    // getDividerSpacing() is added on both sides of the divider, on top of the 6
                    // dp spacers inside it.
                    SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, dimens.getDividerSpacing()), contentComposer, 6);
                    TopCardComponentsKt.showGradientDivider(contentComposer, 0);
                    SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, dimens.getDividerSpacing()), contentComposer, 6);
                    // Splits the countdown into minutes and seconds, so 125 gives 2 and 5. Java
                    // division truncates toward zero, so a negative count such as -5 gives 0 and
                    // -5.
                    int minutes = state.getCountdownSeconds() / 60;
                    int seconds = state.getCountdownSeconds() % 60;
                    // The modifier chain runs in this order: full width, a rounded clip from
                    // getCardCornerRadius(), and a brush over the two gradient colors from (0,0)
                    // to the infinite point. Then comes Fb.h with 0.75 dp, the shadow color and
                    // the same shape, and last fT0.n with getCountdownPadding().
                    Modifier countdownModifier = fT0.n(Fb.h(BackgroundKt.background(ClipKt.clip(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                            ComposeCalls.roundedCornerShape(dimens.getCardCornerRadius())),
                            Se.a.e(Se.b, CollectionsKt.listOf(new Color[]{ComposeCalls.boxColor(TopCardComponentsKt.getGradientStartColor()),
                                    ComposeCalls.boxColor(TopCardComponentsKt.getGradientEndColor())}),
                            RP0.e((long) Float.floatToRawIntBits(0.0F) << 32
                            | Float.floatToRawIntBits(0.0F) & 0xffffffffL),
                            RP0.e((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                            | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL), 0, 8, null), RectangleShapeKt.getRectangleShape(), 1.0F), DpKt.getDp((float) 0.75), TopCardComponentsKt.getShadowColor(),
                            ComposeCalls.roundedCornerShape(dimens.getCardCornerRadius())), dimens.getCountdownPadding());
                    MeasurePolicy countdownPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                    int countdownKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap countdownLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier countdownMaterialized = ComposedModifierKt.materializeModifier(contentComposer, countdownModifier);
                    Function0 countdownFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(countdownFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer countdownUpdater = contentComposer;
                    ComposeCalls.set(countdownUpdater, countdownPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(countdownUpdater, countdownLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(countdownUpdater, countdownKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(countdownUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(countdownUpdater, countdownMaterialized, nodeFactory.getSetModifier());
                    // %02d pads each part to two digits, so 125 seconds prints as "02:05" after
                    // the fixed prefix. Minutes above 99 print in full, so 6000 seconds gives
                    // "100:00".
                    String countdownText = String.format("开奖倒计时：%02d:%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
                    Intrinsics.checkNotNullExpressionValue(countdownText, "format(...)");
                    long countdownTextSize = dimens.getBodyTextSize();
                    FontWeight countdownWeight = fontWeights.getNormal();
                    ComposeCalls.text(countdownText, null, TopCardComponentsKt.getAccentColor(), null, countdownTextSize, null,
                            countdownWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer,
                            1597824, 0, 262058);
                    contentComposer.endNode();
                    SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, dimens.getCountdownBottomSpacing()), contentComposer, 6);
                    Modifier resultHeaderModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    MeasurePolicy resultHeaderPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                    int resultHeaderKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                    CompositionLocalMap resultHeaderLocalMap = contentComposer.getCurrentCompositionLocalMap();
                    Modifier resultHeaderMaterialized = ComposedModifierKt.materializeModifier(contentComposer, resultHeaderModifier);
                    Function0 resultHeaderFactory = nodeFactory.getConstructor();
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(resultHeaderFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer resultHeaderUpdater = contentComposer;
                    ComposeCalls.set(resultHeaderUpdater, resultHeaderPolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.set(resultHeaderUpdater, resultHeaderLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    ComposeCalls.set(resultHeaderUpdater, resultHeaderKeyHash, nodeFactory.getSetCompositeKeyHash());
                    ComposeCalls.init(resultHeaderUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                    ComposeCalls.set(resultHeaderUpdater, resultHeaderMaterialized, nodeFactory.getSetModifier());
                    long headerTextSize = dimens.getHeaderTextSize();
                    FontWeight headerWeight = fontWeights.getBold();
                    // The header text is bold, in the accent color, at getHeaderTextSize(), and it
                    // sits alone in a center-aligned, full-width box.
                    ComposeCalls.text("🏆 上 期 开 奖 号 码 🏆", null, TopCardComponentsKt.getAccentColor(), null, headerTextSize,
                            null, headerWeight, null, 0L, null, TB1.h(TB1.b.a()), 0L, 0, false, 0, 0, null, null,
                            contentComposer, 1597830, 0, 261034);
                    contentComposer.endNode();
                    SpacerKt.Spacer(ComposeCalls.height(modifierCompanion, dimens.getHeaderBottomSpacing()), contentComposer, 6);
                    // The grid is left out when there are no last draw numbers or when codeText
                    // equals "yxx". The replace group keeps the slots aligned either way.
                    contentComposer.startReplaceGroup(-1713886047);
                    if (!state.getLastDrawNumbers().isEmpty() && !Intrinsics.areEqual(codeText, "yxx")) {
                        // Ns.bw receives the numbers and getMaxBalls() before the grid sees them,
                        // and drawResultGrid passes getMaxBalls() to N91.i again.
                        TopCardComponentsKt.showResultGrid(Ns.bw(state.getLastDrawNumbers(), dimens.getMaxBalls()),
                                contentComposer, 0);
                    }
                    contentComposer.endReplaceGroup();
                    // Closes the outer column opened at the start of this method.
                    contentComposer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                // Function2 bridge that unboxes the changed argument and returns Unit; both card
                // branches reach the body above through content.invoke.
                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54);
            // Each branch sits in its own replace group with a different key, so switching
            // useGlassCard replaces the whole card subtree instead of reusing slots that do not
            // match.
            if (useGlassCard) {
                restartComposer.startReplaceGroup(2112017637);
                // GlassCard receives the caller's modifier with full width added, and a content
                // lambda that only invokes the shared content.
                GlassCardKt.GlassCard(SizeKt.fillMaxWidth(modifierValue, 1.0F), Yx.d(1384695286, true, new Function3() {
                    public final void content(BoxScope $this$GlassCard, Composer cardComposer, int cardChanged) {
                        Intrinsics.checkNotNullParameter($this$GlassCard, "$this$GlassCard");
                        // Skips when bit 4 of cardChanged is set and the force bit is clear;
                        // otherwise the shared content runs.
                        if ((cardChanged & 0x11) == 16 && cardComposer.getSkipping()) {
                            cardComposer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1384695286, cardChanged, -1,
                                    "com.alraro.main.ui.betting.components.TopCard.<anonymous> (TopCard.kt:287)");
                        }
                        // Passing 6 gives 6 & 3 = 2, so the content may skip whenever this
                        // composer is skipping.
                        content.invoke(cardComposer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                        content((BoxScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                        return Unit.INSTANCE;
                    }
                }, restartComposer, 54), restartComposer, 48, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(2112102484);
                // The plain style wraps the caller's modifier, with full width and Xr1.w applied,
                // in innerCardBackground$default. It then places the content in a start-aligned
                // column node.
                Modifier cardModifier = CardBackgroundsKt.innerCardBackground$default(
                        Xr1.w(SizeKt.fillMaxWidth(modifierValue, 1.0F), null, false, 3, null), 0.0F, 0L, 0.0F, 0L, 0.0F,
                        31, null);
                // This column uses V1.a.j() and start alignment, the same pair the content's own
                // column uses.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(V1.a.j(), Alignment.Companion.getStart(), restartComposer, 0);
                int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, cardModifier);
                ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                Function0 factory = nodeFactory.getConstructor();
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(factory);
                } else {
                    restartComposer.useNode();
                }
                Composer updater = restartComposer;
                ComposeCalls.set(updater, columnPolicy, nodeFactory.getSetMeasurePolicy());
                ComposeCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                ComposeCalls.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
                ComposeCalls.init(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                ComposeCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // The content is invoked inside this column node, so its own column becomes this
                // column's single child, and endNode must follow before the group ends.
                content.invoke(restartComposer, 6);
                restartComposer.endNode();
                restartComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // These copies are effectively final so the restart lambda can capture them. They hold the
        // substituted defaults only if the body ran; otherwise they hold the values that were
        // passed in.
        Modifier finalModifier = modifierValue;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            String finalCode = codeValue;
            boolean finalUseGlassCard = useGlassCard;
            // The lambda passes the original changed and defaults, so defaults are applied again
            // on restart, and recomposeTopCard adds the force bit.
            scope.updateScope((nextComposer, force) -> restartTopCard(uiState, finalCode, onClose, onHistoryClick, onHelpClick,
                    finalUseGlassCard, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Like the other recompose helpers, this sets the force bit and leaves defaults untouched, so
     * the restarted card never skips.
     */
    private static final Unit recomposeTopCard(BettingUiState uiState, String code, Function0 onClose, Function0 onHistoryClick,
            Function0 onHelpClick, boolean useGlassCard, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        drawTopCard(uiState, code, onClose, onHistoryClick, onHelpClick, useGlassCard, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * These public wrappers forward unchanged to the private draw methods. The card body passes 0
     * as changed, so each child compares its own parameters.
     */
    public static final void closeBtnWithRipple(Function0 onClick, Composer composer, int changed) {
        drawCloseBtn(onClick, composer, changed);
    }

    public static final void showResultGrid(List list, Composer composer, int changed) {
        drawResultGrid(list, composer, changed);
    }

    public static final void showGradientDivider(Composer composer, int changed) {
        drawGradientDivider(composer, changed);
    }

    public static final void showNetworkStatus(LoadStatus status, boolean showDetail, String detail, Composer composer,
            int changed) {
        drawNetworkStatus(status, showDetail, detail, composer, changed);
    }
}
