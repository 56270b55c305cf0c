/*
 * Embeds a Compose page in a FrameLayout and feeds it from snapshot state. Setters write follow
 * users, banners, notice text and visibility into MutableState and SnapshotStateList fields that
 * the composition reads, so each update redraws the page. Content is built once, by
 * initializeContent, only after a LifecycleOwner is set and the view is attached, in either order;
 * that step obtains the LiveHomeViewModel and installs the composition. LiveHomeContent reaches
 * the private state and click listeners through the static accessors, and dispose tears the
 * composition and model down.
 */
package com.alraro.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alraro.common.bean.LiveBean;

import java.util.List;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LiveHomeBridge extends FrameLayout {

    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_MAX_ITEMS = 8;

    /**
     * One list instance for the view's lifetime; setFollowUsers swaps its contents, not the list,
     * so the composition that holds it sees each change.
     */
    private final SnapshotStateList followUsers;

    private final MutableState bannerItems;

    private final MutableState noticeText;

    /**
     * Feeds PageVisibleLocal in renderContent and decides whether setPageVisible attaches or
     * detaches the model.
     */
    private final MutableState pageVisible;

    private final ComposeView composeView;

    private LifecycleOwner lifecycleOwner;

    /**
     * Null before initializeContent and after dispose; each use checks for null, so calls made in
     * those windows leave the model alone.
     */
    private LiveHomeViewModel viewModel;

    /**
     * Set by the first initializeContent that finds an owner and never cleared, so the content is
     * built at most once, even across dispose.
     */
    private boolean initialized;

    /**
     * Listeners may stay null; every caller checks first, so an unset listener makes its click do
     * nothing.
     */
    private Function3 onLiveClickListener;

    private Callback2 onFollowUserClickListener;

    private Function0 onNoticeClickListener;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * The mask picks defaults: bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0, so mask 6 gives (context, null, 0).
     */
    public LiveHomeBridge(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LiveHomeBridge(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.followUsers = StateFactory.mutableStateListOf();
        this.bannerItems = StateFactory.mutableStateOf$default(Lists.emptyList(), null, 2, null);
        this.noticeText = StateFactory.mutableStateOf$default("", null, 2, null);
        this.pageVisible = StateFactory.mutableStateOf$default(Boolean.FALSE, null, 2, null);
        ComposeView composeView = new ComposeView(context, null, 0);
        this.composeView = composeView;
        // -1 for both sizes is MATCH_PARENT, so the ComposeView fills the whole frame.
        addView(composeView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * changed holds Compose change bits for this bridge. If the bits worth 2 and 4 are clear, the
     * state is unknown, and composer.changed(this) adds 4 for changed or 2 for same. Example:
     * changed 0 and an unchanged bridge give dirty 2; dirty & 3 is then 2, so a skipping composer
     * jumps to the group end.
     */
    private final void renderContent(Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(-935131654);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restartComposer.changed(this) ? 4 : 2;
        }
        if ((dirty & 3) != 2 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-935131654, dirty, -1, "com.alraro.main.ui.home.live.LiveHomeBridge.LiveHomeContent (LiveHomeBridge.kt:104)");
            }
            // Without a model nothing is drawn: the group is closed early, but a recompose scope
            // is still registered.
            final LiveHomeViewModel liveHomeViewModel = this.viewModel;
            if (liveHomeViewModel != null) {
                // Reading pageVisible here subscribes this group, so setPageVisible recomposes it
                // with the new value in PageVisibleLocal.
                ComposeRuntimeKt.CompositionLocalProvider(CompositionLocalsHolder.getPageVisibleLocal().provides(this.pageVisible.getValue()), ComposableLambdaKt.rememberComposableLambda(-1520490182, true, new LiveHomeContent(liveHomeViewModel, this), restartComposer, 54), restartComposer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.updateScope((obj, obj2) -> renderContent$lambda$5(this, changed, (Composer) obj, (Integer) obj2));
                    return;
                }
                return;
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope2 = restartComposer.endRestartGroup();
        if (scopeUpdateScope2 != null) {
            scopeUpdateScope2.updateScope((obj, obj2) -> renderContent$lambda$6(this, changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Adds the low bit to changed, which marks the rerun as forced instead of letting it skip.
     */
    private static final Unit renderContent$lambda$5(LiveHomeBridge this$0, int changed, Composer composer, int force) {
        this$0.renderContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit renderContent$lambda$6(LiveHomeBridge this$0, int changed, Composer composer, int force) {
        this$0.renderContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * These static accessors expose private members to LiveHomeContent and return the live objects
     * held here.
     */
    public static final void invokeRenderContent(LiveHomeBridge bridge, Composer composer, int changed) {
        bridge.renderContent(composer, changed);
    }

    public static final LiveClickCallback getLiveClickCallback(LiveHomeBridge bridge) {
        return bridge.createLiveClickCallback();
    }

    public static final MutableState getBannerItemsState(LiveHomeBridge bridge) {
        return bridge.bannerItems;
    }

    public static final SnapshotStateList getFollowUsersList(LiveHomeBridge bridge) {
        return bridge.followUsers;
    }

    public static final MutableState getNoticeTextState(LiveHomeBridge bridge) {
        return bridge.noticeText;
    }

    public static final Callback2 getOnFollowUserClickListener(LiveHomeBridge bridge) {
        return bridge.onFollowUserClickListener;
    }

    public static final Function3 getOnLiveClickListener(LiveHomeBridge bridge) {
        return bridge.onLiveClickListener;
    }

    public static final Function0 getOnNoticeClickListener(LiveHomeBridge bridge) {
        return bridge.onNoticeClickListener;
    }

    /**
     * Creates a new callback on each call. It reads onLiveClickListener at click time, so a
     * listener set later still gets clicks, and a null listener drops them.
     */
    private final LiveClickCallback createLiveClickCallback() {
        return new LiveClickCallback() {
            @Override
            public void onLiveClicked(LiveBean live, String storgeKey, int position) {
                Intrinsics.checkNotNullParameter(live, "live");
                Intrinsics.checkNotNullParameter(storgeKey, "storgeKey");
                Function3 function3 = LiveHomeBridge.this.onLiveClickListener;
                if (function3 != null) {
                    function3.invoke(live, storgeKey, Integer.valueOf(position));
                }
            }
        };
    }

    /**
     * The owner check comes first and leaves initialized false so that a later call can retry; the
     * flag is set before the rest so that a second attach cannot build twice.
     */
    private final void initializeContent() {
        final LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        if (lifecycleOwner == null) {
            Logger3.log("LiveHomeBridge", "LifecycleOwner is null");
            return;
        }
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        // ComposeView finds its lifecycle through the view tree, so the owner is set on it before
        // setContent.
        ViewTreeLifecycleOwner.set(this.composeView, lifecycleOwner);
        // A ViewModelStoreOwner returns the model kept in its ViewModelStore, shared by others
        // asking for the same class; other owners get a new, unshared instance.
        this.viewModel = lifecycleOwner instanceof ViewModelStoreOwner
                ? (LiveHomeViewModel) new ViewModelProvider((ViewModelStoreOwner) lifecycleOwner).get(LiveHomeViewModel.class)
                : new LiveHomeViewModel();
        // A setPageVisible(true) made earlier found no model, so the attach it skipped is done
        // here.
        if ((Boolean) this.pageVisible.getValue()) {
            LiveHomeViewModel liveHomeViewModel = this.viewModel;
            if (liveHomeViewModel != null) {
                liveHomeViewModel.attach();
            }
        }
        this.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-98160544, true, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                return initializeContent$lambda$1$lambda$0(LiveHomeBridge.this, (Composer) obj, ((Number) obj2).intValue());
            }
        }));
    }

    /**
     * Passes changed 0 so that renderContent checks the bridge itself.
     */
    public static final Unit initializeContent$lambda$1$lambda$0(final LiveHomeBridge this$0, Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-98160544, changed, -1, "com.alraro.main.ui.home.live.LiveHomeBridge.initialize.<anonymous> (LiveHomeBridge.kt:99)");
            }
            this$0.renderContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * initialized stays true, so neither onAttachedToWindow nor setLifecycleOwner builds the
     * content again; resume and setPageVisible then leave the model alone.
     */
    public final void dispose() {
        this.composeView.disposeComposition();
        LiveHomeViewModel liveHomeViewModel = this.viewModel;
        if (liveHomeViewModel != null) {
            liveHomeViewModel.detach();
        }
        this.viewModel = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.initialized) {
            return;
        }
        initializeContent();
    }

    public final void resume() {
        LiveHomeViewModel liveHomeViewModel = this.viewModel;
        if (liveHomeViewModel != null) {
            liveHomeViewModel.reloadCurrentTab();
        }
    }

    public final void setOnLiveClickListener(Function3 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onLiveClickListener = listener;
    }

    public final void setBannerItems(List<BannerStyle.BannerItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.bannerItems.setValue(items);
    }

    public final void setNoticeText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.noticeText.setValue(text);
    }

    /**
     * The state is updated even before a model exists; only attach and detach need the model.
     */
    public final void setPageVisible(boolean z) {
        this.pageVisible.setValue(Boolean.valueOf(z));
        if (z) {
            LiveHomeViewModel liveHomeViewModel = this.viewModel;
            if (liveHomeViewModel != null) {
                liveHomeViewModel.attach();
                return;
            }
            return;
        }
        LiveHomeViewModel liveHomeViewModel2 = this.viewModel;
        if (liveHomeViewModel2 != null) {
            liveHomeViewModel2.detach();
        }
    }

    public final void setOnFollowUserClickListener(Callback2 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onFollowUserClickListener = listener;
    }

    public final void setOnNoticeClickListener(Function0 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onNoticeClickListener = listener;
    }

    /**
     * An empty list leaves the follow list empty.
     */
    public final void setFollowUsers(List<? extends LiveBean> users) {
        Intrinsics.checkNotNullParameter(users, "users");
        this.followUsers.clear();
        this.followUsers.addAll(users);
    }

    /**
     * Builds now only if the view is already attached and not yet built; otherwise
     * onAttachedToWindow builds it later.
     */
    public final void setLifecycleOwner(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.lifecycleOwner = owner;
        if (!isAttachedToWindow() || this.initialized) {
            return;
        }
        initializeContent();
    }
}
