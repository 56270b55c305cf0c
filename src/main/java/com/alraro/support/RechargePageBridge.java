/*
 * Puts the recharge screen's Compose content into a ComposeView, after rejecting null arguments
 * and logging their sizes. The outer composable remembers a MutableState seeded from
 * rechargeView.getLastPageVisible(), together with a callback that writes booleans into that
 * state. It stores the callback in rechargeView.pageVisibleCallback so code outside Compose can
 * change the state. The state's value is provided through CompositionLocalsHolder.getCurrent()
 * around a remembered RechargeContent, which draws the screen. Because the value is read during
 * composition, setting the state recomposes that subtree.
 */
package com.alraro.support;

import androidx.compose.ui.platform.ComposeView;

import com.alraro.common.bean.PayMethod;

import java.util.List;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public abstract class RechargePageBridge {
    public static final void setupComposeView(final RechargeView rechargeView, ComposeView composeView, final List coinList, final List<PayMethod> payMethods, final String noticeText, final String walletBalance, final String diamondBalance, final LoadingType loadingType) {
        // The null-check message reports rechargeView under the name "bridge".
        Intrinsics.checkNotNullParameter(rechargeView, "bridge");
        Intrinsics.checkNotNullParameter(composeView, "composeView");
        Intrinsics.checkNotNullParameter(coinList, "coinList");
        Intrinsics.checkNotNullParameter(payMethods, "payMethods");
        Intrinsics.checkNotNullParameter(noticeText, "noticeText");
        Intrinsics.checkNotNullParameter(walletBalance, "walletBalance");
        Intrinsics.checkNotNullParameter(diamondBalance, "diamondBalance");
        Intrinsics.checkNotNullParameter(loadingType, "loadingType");
        AppLogger.log("RechargePageBridge", ">>> setupComposeView: walletBalance set, diamondBalance set, loadingType=" + loadingType);
        AppLogger.log("RechargePageBridge", ">>> coinList size=" + coinList.size() + ", payMethods size=" + payMethods.size());
        // A pay method with a null moneylist logs "null" for its size instead of failing.
        for (PayMethod payMethod : payMethods) {
            String id = payMethod.id;
            List list = payMethod.moneylist;
            AppLogger.log("RechargePageBridge", ">>> payMethod: " + id + ", moneylist=" + (list != null ? Integer.valueOf(list.size()) : null));
        }
        // composableLambdaInstance wraps the anonymous Function2 so Compose can call it; its trace
        // event reuses the key 416159386.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(416159386, true, new Function2() {
            public final void invoke(Composer composer, int i) {
                // Same skip rule as RechargeContent: change flags equal to 2 with a skipping
                // composer leave the group untouched.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(416159386, i, -1, "com.alraro.main.ui.recharge.setupComposeView.<anonymous> (RechargePageBridgeImpl.kt:40)");
                }
                composer.startReplaceGroup(1849434622);
                RechargeView rechargeView2 = rechargeView;
                Object stateValue = composer.rememberedValue();
                // The state is created only when the slot is empty, so getLastPageVisible() is
                // read on the first composition only. Later changes reach the state through the
                // callback.
                if (stateValue == Composer.Companion.getEmpty()) {
                    stateValue = ComposeState.mutableStateOf$default(rechargeView2.getLastPageVisible(), null, 2, null);
                    composer.updateRememberedValue(stateValue);
                }
                final MutableState mutableState = (MutableState) stateValue;
                composer.endReplaceGroup();
                RechargeView rechargeView3 = rechargeView;
                composer.startReplaceGroup(5004770);
                Object callbackValue = composer.rememberedValue();
                // Remembered with no key, so the same callback instance survives recompositions. A
                // null value fails checkNotNull and throws before the state changes.
                if (callbackValue == Composer.Companion.getEmpty()) {
                    callbackValue = (Callback2) value -> {
                        Boolean visible = (Boolean) value;
                        Intrinsics.checkNotNull(visible);
                        mutableState.setValue(visible);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(callbackValue);
                }
                Callback2 visibleCallback = (Callback2) callbackValue;
                composer.endReplaceGroup();
                // Reassigned on every composition, but always with the remembered instance, so the
                // field keeps pointing at a callback bound to this state.
                rechargeView3.pageVisibleCallback = visibleCallback;
                // Reading mutableState here means a new value recomposes this content.
                // RechargeContent's constructor order puts coinList into gifts and walletBalance
                // into distance. The key 924580314 matches the trace key inside RechargeContent.
                ComposeRuntimeKt.CompositionLocalProvider(CompositionLocalsHolder.getCurrent().provides(mutableState.getValue()), ComposableLambdaKt.rememberComposableLambda(924580314, true, new RechargeContent(payMethods, coinList, noticeText, walletBalance, diamondBalance, loadingType, rechargeView), composer, 54), composer, ComposeFlags.CHANGED_FLAGS | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override // kotlin.jvm.functions.Function2
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }));
    }
}
