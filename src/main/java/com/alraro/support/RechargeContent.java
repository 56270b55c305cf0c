/*
 * Compose content for the recharge screen. It holds the data to show and a RechargeView, and on
 * each composition it passes that data, with nine action callbacks, to RechargeScreen.show. Each
 * callback is a lambda remembered in its own replace group. It is rebuilt only when the composer
 * reports a different rechargeView or the slot is empty, so recompositions reuse the same
 * instances. Every action forwards to a Runnable or Consumer field of RechargeView and does
 * nothing when that field is null.
 */
package com.alraro.support;

import java.util.List;
import java.util.function.Consumer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class RechargeContent implements Function2 {

    /**
     * Screen data fixed at construction and read unchanged on each composition. RechargePageBridge
     * passes its coin list as gifts and its wallet balance as distance.
     */
    final List payMethods;
    final List gifts;
    final String noticeText;
    final String distance;
    final String diamondBalance;
    final LoadingType loadingType;
    final RechargeView rechargeView;

    RechargeContent(List payMethods, List gifts, String noticeText, String distance, String diamondBalance, LoadingType loadingType, RechargeView rechargeView) {
        this.payMethods = payMethods;
        this.gifts = gifts;
        this.noticeText = noticeText;
        this.distance = distance;
        this.diamondBalance = diamondBalance;
        this.loadingType = loadingType;
        this.rechargeView = rechargeView;
    }

    /**
     * Each handler reads its callback field when the click happens, not when the lambda was built.
     * A Runnable set on rechargeView after composition is therefore still used, and an unset one
     * makes the click a no-op.
     */
    private static final Unit onCouponClick(RechargeView rechargeView) {
        Runnable runnable = rechargeView.couponCallback;
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onHelpClick(RechargeView rechargeView) {
        Runnable runnable = rechargeView.helpCallback;
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onDismissClick(RechargeView rechargeView) {
        Runnable runnable = rechargeView.dismissCallback;
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    /**
     * A null channelId fails the Kotlin parameter check before anything is logged or forwarded.
     */
    private static final Unit onChannelSelected(RechargeView rechargeView, String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        AppLogger.log("RechargePageBridge", ">>> onChannelSelected called: " + channelId);
        Consumer consumer = rechargeView.channelConsumer;
        if (consumer != null) {
            consumer.accept(channelId);
        }
        return Unit.INSTANCE;
    }

    private static final Unit onRefreshClick(RechargeView rechargeView) {
        Runnable runnable = rechargeView.refreshCallback;
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shares amountConsumer with onAmountInput, but unlike that handler it also forwards an empty
     * string.
     */
    private static final Unit onAmountSelected(RechargeView rechargeView, String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        AppLogger.log("RechargePageBridge", ">>> onAmountSelected called: " + amount);
        Consumer consumer = rechargeView.amountConsumer;
        if (consumer != null) {
            consumer.accept(amount);
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other handlers, this one logs a missing rechargeCallback, so a submit with
     * nothing wired shows up in the log.
     */
    private static final Unit onSubmitClick(RechargeView rechargeView) {
        AppLogger.log("RechargePageBridge", ">>> onSubmitClick called, onRechargeClick=" + rechargeView.rechargeCallback);
        Runnable runnable = rechargeView.rechargeCallback;
        if (runnable == null) {
            AppLogger.log("RechargePageBridge", ">>> onRechargeClick is null!");
        } else if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onCloseClick(RechargeView rechargeView) {
        Runnable runnable = rechargeView.closeCallback;
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    /**
     * Typed input reaches amountConsumer only when it is non-empty, so clearing the field does not
     * send "" to the consumer.
     */
    private static final Unit onAmountInput(RechargeView rechargeView, String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        if (amount.length() > 0) {
            Consumer consumer = rechargeView.amountConsumer;
            if (consumer != null) {
                consumer.accept(amount);
            }
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(Composer composer, int i) {
        // The low two bits of i are the Compose change flags. A value of 2 means the caller saw no
        // changed inputs, and if the composer is also skipping, the whole group is left as it was.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This trace key matches the key RechargePageBridge passes to rememberComposableLambda
            // for this content. Start and end are guarded by the same tracing check.
            ComposerKt.traceEventStart(924580314, i, -1, "com.alraro.main.ui.recharge.setupComposeView.<anonymous>.<anonymous> (RechargePageBridgeImpl.kt:43)");
        }
        List payMethods = this.payMethods;
        List gifts = this.gifts;
        String noticeText = this.noticeText;
        String distance = this.distance;
        String diamondBalance = this.diamondBalance;
        LoadingType loadingType = this.loadingType;

        // The same pattern repeats for each callback. The replace group gives each remembered slot
        // its own position, and slots are matched by position, so these groups must keep the same
        // order on every composition.
        composer.startReplaceGroup(5004770);
        boolean closeChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView = this.rechargeView;
        Object closeValue = composer.rememberedValue();
        // changed() is true when rechargeView differs from the value recorded last time. Together
        // with the empty check, this builds the lambda on first composition or for a new
        // rechargeView, and otherwise reuses the stored one.
        if (closeChanged || closeValue == Composer.Companion.getEmpty()) {
            closeValue = (Function0) () -> onCloseClick(rechargeView);
            composer.updateRememberedValue(closeValue);
        }
        Function0 closeAction = (Function0) closeValue;
        composer.endReplaceGroup();

        composer.startReplaceGroup(5004770);
        boolean dismissChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView2 = this.rechargeView;
        Object dismissValue = composer.rememberedValue();
        if (dismissChanged || dismissValue == Composer.Companion.getEmpty()) {
            dismissValue = (Function0) () -> onDismissClick(rechargeView2);
            composer.updateRememberedValue(dismissValue);
        }
        Function0 dismissAction = (Function0) dismissValue;
        composer.endReplaceGroup();

        composer.startReplaceGroup(5004770);
        boolean channelChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView3 = this.rechargeView;
        Object channelValue = composer.rememberedValue();
        if (channelChanged || channelValue == Composer.Companion.getEmpty()) {
            // The channel id arrives untyped and is cast to String, so a non-String value throws
            // ClassCastException.
            channelValue = (Callback2) channelId -> onChannelSelected(rechargeView3, (String) channelId);
            composer.updateRememberedValue(channelValue);
        }
        Callback2 channelAction = (Callback2) channelValue;
        composer.endReplaceGroup();

        composer.startReplaceGroup(5004770);
        boolean amountChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView4 = this.rechargeView;
        Object amountValue = composer.rememberedValue();
        if (amountChanged || amountValue == Composer.Companion.getEmpty()) {
            amountValue = (Callback2) amount -> onAmountSelected(rechargeView4, (String) amount);
            composer.updateRememberedValue(amountValue);
        }
        Callback2 amountAction = (Callback2) amountValue;
        composer.endReplaceGroup();

        composer.startReplaceGroup(5004770);
        boolean amountInputChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView5 = this.rechargeView;
        Object amountInputValue = composer.rememberedValue();
        if (amountInputChanged || amountInputValue == Composer.Companion.getEmpty()) {
            amountInputValue = (Callback2) amount -> onAmountInput(rechargeView5, (String) amount);
            composer.updateRememberedValue(amountInputValue);
        }
        Callback2 amountInputAction = (Callback2) amountInputValue;
        composer.endReplaceGroup();

        composer.startReplaceGroup(5004770);
        boolean submitChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView6 = this.rechargeView;
        Object submitValue = composer.rememberedValue();
        if (submitChanged || submitValue == Composer.Companion.getEmpty()) {
            submitValue = (Function0) () -> onSubmitClick(rechargeView6);
            composer.updateRememberedValue(submitValue);
        }
        Function0 submitAction = (Function0) submitValue;
        composer.endReplaceGroup();

        composer.startReplaceGroup(5004770);
        boolean helpChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView7 = this.rechargeView;
        Object helpValue = composer.rememberedValue();
        if (helpChanged || helpValue == Composer.Companion.getEmpty()) {
            helpValue = (Function0) () -> onHelpClick(rechargeView7);
            composer.updateRememberedValue(helpValue);
        }
        Function0 helpAction = (Function0) helpValue;
        composer.endReplaceGroup();

        composer.startReplaceGroup(5004770);
        boolean refreshChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView8 = this.rechargeView;
        Object refreshValue = composer.rememberedValue();
        if (refreshChanged || refreshValue == Composer.Companion.getEmpty()) {
            refreshValue = (Function0) () -> onRefreshClick(rechargeView8);
            composer.updateRememberedValue(refreshValue);
        }
        Function0 refreshAction = (Function0) refreshValue;
        composer.endReplaceGroup();

        // enabled is read straight from rechargeView on each composition rather than remembered,
        // so it is current whenever this content recomposes.
        boolean enabled = this.rechargeView.enabled;

        composer.startReplaceGroup(5004770);
        boolean couponChanged = composer.changed(this.rechargeView);
        final RechargeView rechargeView9 = this.rechargeView;
        Object couponValue = composer.rememberedValue();
        if (couponChanged || couponValue == Composer.Companion.getEmpty()) {
            couponValue = (Function0) () -> onCouponClick(rechargeView9);
            composer.updateRememberedValue(couponValue);
        }
        Function0 couponAction = (Function0) couponValue;
        composer.endReplaceGroup();

        // Arguments are positional, and several share the Function0 or Callback2 type, so swapping
        // two of them still compiles but wires the wrong action to a control.
        RechargeScreen.show(payMethods, gifts, noticeText, distance, diamondBalance, loadingType, closeAction, dismissAction, channelAction, amountAction, amountInputAction, submitAction, helpAction, refreshAction, enabled, couponAction, composer, 0, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
