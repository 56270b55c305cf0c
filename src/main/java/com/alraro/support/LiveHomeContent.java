/*
 * Gathers the bridge's state and callbacks on each composition and hands them to LiveHomePage,
 * under the page-visibility provider set up in LiveHomeBridge.renderContent. Click handlers are
 * remembered per bridge and look up the bridge's listeners only when a click happens, so listeners
 * set after composition still receive clicks.
 */
package com.alraro.support;

import com.alraro.common.bean.LiveBean;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;

// Composable content of LiveHomeBridge: renders the live home page with the bridge's state.
final class LiveHomeContent implements Function2 {
    final LiveHomeViewModel viewModel;
    final LiveHomeBridge bridge;

    LiveHomeContent(LiveHomeViewModel viewModel, LiveHomeBridge bridge) {
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    /**
     * Looks up the follow-user listener on every click, and the click is dropped when none is set;
     * user must not be null.
     */
    private static final Unit handleFollowUserClick(LiveHomeBridge bridge, LiveBean user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Callback2 callback = LiveHomeBridge.getOnFollowUserClickListener(bridge);
        if (callback != null) {
            callback.invoke(user);
        }
        return Unit.INSTANCE;
    }

    private static final Unit handleNoticeClick(LiveHomeBridge bridge) {
        Function0 callback = LiveHomeBridge.getOnNoticeClickListener(bridge);
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * When the low two bits of changed equal 2 and the composer is skipping, nothing here has
     * changed, so the whole body is skipped.
     */
    public final void content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1520490182,
                    changed,
                    -1,
                    "com.alraro.main.ui.home.live.LiveHomeBridge.LiveHomeContent.<anonymous>"
                            + " (LiveHomeBridge.kt:108)");
        }
        LiveHomeViewModel viewModel = this.viewModel;
        // A new click callback object is made on each run; it reads the bridge's listener only
        // when clicked.
        LiveClickCallback liveClickCallback = LiveHomeBridge.getLiveClickCallback(bridge);
        SnapshotStateList followUsers = LiveHomeBridge.getFollowUsersList(bridge);
        composer.startReplaceGroup(5004770);
        // The remembered lambda is rebuilt only when the bridge differs from the last run or
        // nothing is stored yet, so recompositions reuse the same instance.
        boolean changedBridge = composer.changed(bridge);
        LiveHomeBridge followBridge = bridge;
        Object followExpression = composer.rememberedValue();
        if (changedBridge || followExpression == Composer.Companion.getEmpty()) {
            followExpression = (Callback2) user -> handleFollowUserClick(followBridge, (LiveBean) user);
            composer.updateRememberedValue(followExpression);
        }
        Callback2 onFollowUserClicked = (Callback2) followExpression;
        composer.endReplaceGroup();
        // Reading both state values inside composition subscribes this body to them, so
        // setBannerItems and setNoticeText trigger recomposition; followUsers is passed as the
        // list itself for the page to observe.
        List<BannerStyle.BannerItem> bannerItems = (List<BannerStyle.BannerItem>)
                LiveHomeBridge.getBannerItemsState(bridge).getValue();
        String noticeText = (String) LiveHomeBridge.getNoticeTextState(bridge).getValue();
        // A separate replace group keeps this remembered slot apart from the follow-click slot.
        composer.startReplaceGroup(5004770);
        boolean changedBridge1 = composer.changed(bridge);
        LiveHomeBridge noticeBridge = bridge;
        Object noticeExpression = composer.rememberedValue();
        if (changedBridge1 || noticeExpression == Composer.Companion.getEmpty()) {
            noticeExpression = (Function0) () -> handleNoticeClick(noticeBridge);
            composer.updateRememberedValue(noticeExpression);
        }
        Function0 onNoticeClicked = (Function0) noticeExpression;
        composer.endReplaceGroup();
        LiveHomePageKt.LiveHomePage(
                viewModel,
                liveClickCallback,
                followUsers,
                onFollowUserClicked,
                bannerItems,
                noticeText,
                onNoticeClicked,
                null,
                composer,
                0,
                128);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Entry point used by the composable lambda: it unboxes the changed bits and returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
