/*
 * Builds and drives the overlay of one live-room page: chat list, audience rank strip, goods card,
 * room-type label, online-count label, gift and entry animations, danmu, and the paid-room trial
 * countdown with its VIP dialog. Server callbacks and socket events reach it through public
 * methods, and timed work goes through a private handler keyed by message numbers 1 to 7. Room
 * identity lives in mRoomUid, mStream and an optional pseudo room id, and several paths check
 * these before acting on a result. initViews must run before most methods, because it creates the
 * adapters, presenters, handler and dedupe set. onDetachView and onDestroy cancel named requests
 * and detach the handler, after which scheduling calls do nothing.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.CaiPiao;
import com.alraro.common.bean.GoodsBean;
import com.alraro.common.bean.LevelBean;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.bean.TzBean;
import com.alraro.common.bean.UserBean;
import com.alraro.common.bean.Wanfa2;
import com.alraro.live.activity.LiveActivity;
import com.alraro.live.activity.LiveAnchorActivity;
import com.alraro.live.activity.LiveAudienceActivity;
import com.alraro.live.bean.GlobalGiftBean;
import com.alraro.live.bean.LiveBuyGuardMsgBean;
import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveDanMuBean;
import com.alraro.live.bean.LiveEnterRoomBean;
import com.alraro.live.bean.LiveGiftPrizePoolWinBean;
import com.alraro.live.bean.LiveLuckGiftWinBean;
import com.alraro.live.bean.LiveReceiveGiftBean;
import com.alraro.live.bean.LiveUserGiftBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

public class LiveRoomViewHolder extends BaseViewHolder implements View.OnClickListener {

    private TextView mOnlineCount;
    private TextView mRoomType;
    private TextView mCountdown;
    private ViewGroup mOverlayContainer;
    private ImageView mAvatar;
    private ImageView mAnchorLevel;
    private TextView mBroadcastText2;
    private TextView mBroadcastText;
    private TextView mActionButton;
    private View mBottomBar;
    private RecyclerView mChatList;
    private LiveChatAdapter mChatAdapter;
    private View mLeftButton;
    private View mRightButton;
    private RecyclerView mRankList;
    private AudienceRankAdapter mRankAdapter;
    /**
     * Rank entries buffered between flushes; scheduleFlushPendingRank batches them into a single
     * adapter update.
     */
    private final List<LiveUserGiftBean> mPendingRankList = new ArrayList<>();
    /**
     * Posted on mHandler with a fixed token, so removeCallbacks can cancel a pending flush before
     * a new one is posted or before the list is replaced.
     */
    private final Runnable mFlushPendingRankRunnable = new Runnable() {
        @Override
        public void run() {
            flushPendingRankList();
        }
    };
    /**
     * Debounce window for rank updates; every new entry pushes the flush back by this many
     * milliseconds.
     */
    private static final int FLUSH_DELAY_MS = 250;
    /**
     * Once the chat dedupe set holds more ids than this, addChatMessage drops MAX_CLEAR_BATCH of
     * them.
     */
    private static final int MAX_SET_SIZE = 500;
    private static final int MAX_CLEAR_BATCH = 250;
    private ChatOverlay mChatOverlay;
    private SVGAImageView mSVGAImageView;
    private GifImageView mGifImageView;
    private ViewGroup mRootView;
    private KingCollisionView mLiveEntryEffect;

    private View mPromoCard;
    private ImageView mPromoIcon;
    private TextView mPromoName;
    private TextView mPromoPrice;
    private LiveEnterRoomPresenter mEnterRoomPresenter;
    private LiveGiftAnimPresenter mLiveGiftAnimPresenter;
    private DanMuManager mDanmuPresenter;
    private KingCollisionView mBadgeN1;
    private KingCollisionView mBadgeN2;
    private KingCollisionView mBadgeN3;
    private KingCollisionView mBadgeN4;
    private GoodsBean mShowingGoods;
    private String mRoomType2;
    private String mRoomPrice;
    /**
     * Trial length in seconds, replaced by startTrial; tickCountdown treats reaching it as the end
     * of the trial.
     */
    private int mCountdownDuration = 30;
    /**
     * Tick counter counting up from 1; the visible seconds are mCountdownDuration minus this
     * value.
     */
    private int mCountdownCurrent = 1;

    /**
     * mTryUid and mRefundCancel together form the cache key that records whether the trial for
     * this room was used.
     */
    private String mTryUid;
    private String mRefundCancel;
    private VipDialog mVipRoomCheckDialogFragment;
    /**
     * Room uid whose VIP dialog could not be shown because fragment state was already saved;
     * showPendingVipDialog consumes it.
     */
    private String mPendingShowTryDialogUid;
    /**
     * False while the overlay is hidden by a tap; enter effects and danmu are skipped in that
     * state.
     */
    private boolean mChatVisible = true;
    private View mTapCatcher;
    private View mCloseBtn;
    /**
     * Separate from mHandler and created lazily, so it only drives the online-count refresh and
     * cancelOnlineRefresh must stop it on its own.
     */
    private Handler mPseudoHandler;
    private Runnable mPseudoOnlineRunnable;
    private String mFixedRoomId;
    private String mPseudoRoomId;
    private String mRoomUid;
    private String mStream;
    /**
     * Room and stream of the last user-list request; mUserListCallback discards responses that no
     * longer match the current room.
     */
    private String mLastRequestUid;
    private String mLastRequestStream;
    private int mScrollOffset;
    private ImageView mGiftKingView;
    private FrameLayout mKingWrapper;
    private FrameLayout mLiveGiftAnimView;
    private GiftAnimView2 mGiftEffectView;

    protected int mPlayTime;

    /**
     * Each hidden overlay child mapped to the visibility it had before hiding, so the show step
     * restores it instead of forcing VISIBLE.
     */
    private final HashMap<View, Integer> mHiddenViewVisibility
            = new HashMap<View, Integer>();

    /**
     * Ids of chat messages already added through addChatMessage; created in initViews, so
     * addChatMessage must not run earlier.
     */
    private Set<String> mSentMessageIds;

    private ApiCallback mUserListCallback;
    private ApiCallback mTimeChargeCallback;

    /**
     * Result handler for the VIP room charge started from the dialog. It casts mContext to
     * LiveAudienceActivity, so it only works in an audience page.
     */
    private ApiCallback mLoadingCallback = new ApiCallback() {
        @Override
        public Dialog createLoadingDialog() {
            return DialogUtil.loadingDialog(mContext);
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // Code 0 means the charge succeeded: the activity resumes the room and the trial
            // countdown label is hidden; any other code shows the server message and leaves the
            // room.
            if (code == 0) {
                ((LiveAudienceActivity) mContext).onRoomChargeSuccess();
                mCountdown.setVisibility(View.GONE);
            } else {
                Toast2.show(msg);
                ((LiveAudienceActivity) mContext).exitRoom();
            }
        }

        @Override
        public boolean showLoadingDialog() {
            return true;
        }
    };

    /**
     * Holds the view holder weakly, so queued messages do not keep a discarded holder alive. A
     * message that arrives after the holder is collected or after cancelAndDetach is ignored.
     */
    private static class RoomHandler extends Handler {
        private WeakReference<LiveRoomViewHolder> mHolder;

        public RoomHandler(LiveRoomViewHolder holder) {
            mHolder = new WeakReference<LiveRoomViewHolder>(holder);
        }

        /**
         * Clears every queued message and runnable, then drops the reference, so anything posted
         * later is also ignored.
         */
        public void cancelAndDetach() {
            removeCallbacksAndMessages(null);
            mHolder = null;
        }

        @Override
        public void handleMessage(Message msg) {
            LiveRoomViewHolder holder = mHolder != null ? mHolder.get() : null;
            if (holder == null) return;
            // Message numbers: 1 polls the user list, 2 polls time charging, 3 does nothing, 4 to
            // 6 forward resume, stop and pause to an anchor activity, and 7 advances the trial
            // countdown.
            switch (msg.what) {
                case 1:
                    holder.requestUserListAndShow();
                    break;
                case 2:
                    holder.requestTimeChargeAndShow();
                    break;
                case 3:
                    holder.noOp();
                    break;
                case 4:
                    holder.notifyAnchorResume();
                    break;
                case 5:
                    holder.notifyAnchorStop();
                    break;
                case 6:
                    holder.notifyAnchorPause();
                    break;
                case 7:
                    holder.tickCountdown(true);
                    break;
            }
        }
    }

    private RoomHandler mHandler;

    public LiveRoomViewHolder(Context context, ViewGroup parent,
            GifImageView gifImageView,
            SVGAImageView svgaImageView,
            ViewGroup rootView) {
        super(context, parent);
        mGifImageView = gifImageView;
        mSVGAImageView = svgaImageView;
        mRootView = rootView;
        // The gift presenter is built eagerly only when an SVGA view is given; otherwise the play
        // and show methods create it on first use.
        if (mSVGAImageView != null) {
            mLiveGiftAnimPresenter = createGiftAnimPresenter();
        }
        // Reads the layout during construction, so it throws if the marquee container is missing
        // or its layout params are not margin params.
        View marqueeContainer = findViewById(ResourceIds2.marqueeContainer);
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) marqueeContainer.getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(30);
        marqueeContainer.requestLayout();
    }

    /**
     * Adds an invisible badge view at index 0 of the given container, so it draws behind the
     * container's existing children, raised by 6dp. Returns null when the container id is absent.
     */
    private KingCollisionView createBadgeView(int containerId) {
        ViewGroup container = (ViewGroup) findViewById(containerId);
        if (container == null) return null;
        KingCollisionView badge = new KingCollisionView(mContext);
        badge.setId(View.generateViewId());
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        badge.setLayoutParams(lp);
        badge.setVisibility(View.INVISIBLE);
        badge.setTranslationY(-DensityUtil.dp2px(6));
        container.addView(badge, 0);
        return badge;
    }

    /**
     * The four badge fields are read when this runs, so a presenter built before createBadgeView
     * fills them receives null badges. Later badge views reach only presenters created after them.
     */
    private LiveGiftAnimPresenter createGiftAnimPresenter() {
        LiveGiftAnimPresenter presenter = new LiveGiftAnimPresenter(mContext, mContentView,
                mGifImageView, mSVGAImageView, mRootView);
        presenter.setBadgeViews(mBadgeN1, mBadgeN2, mBadgeN3, mBadgeN4);
        // Lets the gift presenter ask whether an entry animation is on screen; with no entry
        // presenter the answer is false.
        presenter.setShowingChecker(new LiveGiftAnimPresenter.ShowingChecker() {
            @Override
            public boolean isEnterAnimShowing() {
                return mEnterRoomPresenter != null && mEnterRoomPresenter.isShowing();
            }
        });
        // Couples the two presenters: the gift side can suppress entry effects, and the entry
        // animation pauses while a gift animation plays and resumes when it stops.
        presenter.setEnterAnimListener(new LiveGiftAnimPresenter.EnterAnimListener() {
            @Override
            public void onSuppressChanged(boolean suppressed) {
                if (mEnterRoomPresenter == null) {
                    return;
                }
                mEnterRoomPresenter.setSuppressed(suppressed);
            }

            @Override
            public void onGiftAnimChanged(boolean playing) {
                if (mEnterRoomPresenter == null) {
                    return;
                }
                if (playing) {
                    mEnterRoomPresenter.pauseAnim();
                } else {
                    mEnterRoomPresenter.resumeAnim();
                }
            }
        });
        return presenter;
    }

    /**
     * Marks the trial as used before anything else, so a later startTrial with the same uid and
     * key opens this dialog at once instead of counting down again.
     */
    private void showVipRoomDialog(String uid) {
        markTrialUsed();

        FragmentManager fm = ((BaseActivity) mContext).getSupportFragmentManager();
        // With fragment state already saved, a transaction cannot be committed, so only the uid is
        // stored and playback is paused; showPendingVipDialog shows the dialog when it is called
        // later.
        if (fm.isStateSaved()) {
            AppLogger.debug("LiveRoomViewHolder", "showVipDialog: 页面已保存状态（后台），挂起弹窗等待回前台");
            mPendingShowTryDialogUid = uid;
            ((LiveAudienceActivity) mContext).onVipDialogShow();
            ((LiveAudienceActivity) mContext).pausePlay();
            return;
        }

        mPendingShowTryDialogUid = null;
        final VipDialog dialog = new VipDialog();
        mVipRoomCheckDialogFragment = dialog;
        // mRoomType2 must hold a numeric string set by setRoomType, otherwise parseInt throws
        // NumberFormatException.
        dialog.setModeAndAnswer(Integer.parseInt(mRoomType2), String.valueOf(mRoomPrice));
        ((LiveAudienceActivity) mContext).onVipDialogShow();
        ((LiveAudienceActivity) mContext).pausePlay();
        dialog.setListener(new VipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed() {
                mVipRoomCheckDialogFragment = null;
                // Room type 4 and rooms whose uid starts with pseudo_ open the member center by
                // class name. Other rooms request a charge, and the outcome is handled by
                // mLoadingCallback.
                if (mRoomType2 != null && mRoomType2.equals(String.valueOf(4))) {
                    ((LiveAudienceActivity) mContext).setGoMemberCenter(true);
                    Intent intent = new Intent();
                    intent.setClassName(mContext.getPackageName(),
                            "com.alraro.main.activity.MemberCenterActivity");
                    mContext.startActivity(intent);
                } else if (mRoomUid != null && mRoomUid.startsWith("pseudo_")) {
                    ((LiveAudienceActivity) mContext).setGoMemberCenter(true);
                    Intent intent = new Intent();
                    intent.setClassName(mContext.getPackageName(),
                            "com.alraro.main.activity.MemberCenterActivity");
                    mContext.startActivity(intent);
                } else {
                    LiveApi.roomCharge(mRoomUid, mStream,
                            mLoadingCallback);
                }
            }
        });
        dialog.P(((BaseActivity) mContext).getSupportFragmentManager(), "LiveRoomCheckDialogFragment2");
    }

    /**
     * 显示守护弹窗
     */
    private void showGuardUnavailable() {
        FragmentActivity activity = (LiveActivity) mContext;
        // A dialog already registered under the same tag means one is showing, so a second tap
        // does not stack another.
        if (activity.getSupportFragmentManager().findFragmentByTag("GuardUnavailableDialog") != null) {
            return;
        }
        CommonTipDialog dialog = CommonTipDialog.newInstance(ResourceUtil.getString(ResourceIds.guardTitle),
                ResourceUtil.getString(ResourceIds.guardContent),
                ResourceUtil.getString(ResourceIds.guardConfirm), "", CommonDrawableIds.guardDialogIcon, true);
        dialog.P(activity.getSupportFragmentManager(), "GuardUnavailableDialog");
    }

    /**
     * Requests an attention change for the effective room id, which is the pseudo id in pseudo
     * rooms. When the server reports status 1, it posts the current user's nickname with a suffix
     * into chat. The status must be non-null, because comparing it to 1 unboxes it.
     */
    private void checkRoomEntryAndNotify() {
        final String targetId = getEffectiveRoomId();
        if (TextUtils.isEmpty(targetId)) return;
        CommonHttpApi.setAttention(targetId,
                new Callback<Integer>() {
                    @Override
                    public void callback(Integer status) {
                        if (status == 1) {
                            UserBean user = UserSession.getInstance().getUserBean();
                            if (user != null) {
                                String msg = user.getUserNiceName()
                                        + ResourceUtil.getString(ResourceIds.attentionSuffix);
                                ((LiveActivity) mContext).sendChatMessage(msg);
                            }
                        }
                    }
                });
    }

    private void onCloseClick() {
        Context ctx = mContext;
        if (ctx instanceof LiveActivity) {
            ((LiveActivity) ctx).onBackPressed();
        }
    }

    /**
     * Each call flips the state. Hiding records and removes every overlay child except the tap
     * catcher and the danmu container. Showing restores the recorded visibility, or VISIBLE for
     * children added while the overlay was hidden.
     */
    private void toggleChatVisibility() {
        mChatVisible = !mChatVisible;

        for (int i = 0, count = mOverlayContainer.getChildCount(); i < count; i++) {
            View child = mOverlayContainer.getChildAt(i);
            if (!mChatVisible) {
                if (child != mTapCatcher && child.getId() != ResourceIds2.danmuContainer) {
                    mHiddenViewVisibility.put(child, child.getVisibility());
                    child.setVisibility(View.GONE);
                }
            } else {
                if (child != mTapCatcher && child.getId() != ResourceIds2.danmuContainer) {
                    Integer vis = mHiddenViewVisibility.remove(child);
                    child.setVisibility(vis != null ? vis.intValue() : View.VISIBLE);
                }
            }
        }

        // When shown, the saved map is emptied and the online-count refresh restarts. When hidden,
        // the full-screen tap catcher takes the next tap, and showChatPanel stops the count
        // refresh and resets the entry presenter.
        if (mChatVisible) {
            mHiddenViewVisibility.clear();
            if (mTapCatcher != null) mTapCatcher.setVisibility(View.GONE);
            refreshRoomTitle();
        } else {
            if (mTapCatcher != null) mTapCatcher.setVisibility(View.VISIBLE);
            showChatPanel();
        }

        Context ctx = mContext;
        if (ctx instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) ctx)
                    .onChatVisibilityChanged(mChatVisible);
        }
    }

    /**
     * Concatenation turns a null trial uid or key into the text null, so those calls still share
     * one cache entry.
     */
    private String getTrialKey() {
        return "vip_trial_exhausted_" + mTryUid + "_" + mRefundCancel;
    }

    private boolean isTryExhausted() {
        String key = getTrialKey();
        return "1".equals(CacheManager2.getInstance().getString(key));
    }

    private void markTrialUsed() {
        CacheManager2.getInstance().putString(getTrialKey(), "1");
    }

    // Delays of a second or more are aligned to a whole-second boundary of uptime.
    private long uptimeMillisInSecond(int millis) {
        // Example: uptime 12345 with a 60000 ms delay gives 12345 + 60000 - 345 = 72000. Delays
        // below 1000 ms are added unchanged, so 500 gives 12845.
        long uptimeMillis = SystemClock.uptimeMillis();
        return millis < 1000 ? uptimeMillis + millis
                : uptimeMillis + millis + -uptimeMillis % 1000;
    }

    private void noOp() {
    }

    public void consumeStringPair(String a, String b) {
    }

    private void onMaskClick(View v) {
        toggleChatVisibility();
    }

    private void refreshGiftAnim() {
        LiveGiftAnimPresenter presenter = mLiveGiftAnimPresenter;
        if (presenter != null) {
            presenter.flushHeldGiftsNow();
        }
    }

    /**
     * The position is ignored; the user's level is passed as the consume level and the anchor
     * level as 0.
     */
    private void onBadgeClick(UserBean user, int position) {
        showUserDialogWithMeta(user.getId(), user.getUserNiceName(), user.getAvatar(),
                user.getLevel(), 0);
    }

    private void addChatMessage(LiveChatBean msg) {
        // Skips messages whose id was already shown; the id set is trimmed once it grows too large.
        if (mChatAdapter != null && msg != null && msg.getId() != null
                && mSentMessageIds.add(msg.getId())) {
            mChatAdapter.addMessage(msg);
        }
        // HashSet iteration order is not insertion order, so the 250 ids removed are arbitrary
        // rather than the oldest. An id removed this way is accepted again if that message
        // reappears.
        if (mSentMessageIds.size() > MAX_SET_SIZE) {
            Iterator<String> it = mSentMessageIds.iterator();
            for (int i = 0; i < MAX_CLEAR_BATCH && it.hasNext(); i++) {
                it.next();
                it.remove();
            }
        }
    }

    private void scrollChatToBottom() {
        LiveChatAdapter adapter = mChatAdapter;
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.scrollToBottom();
        }
    }

    private void onAvatarClick() {
        if (TextUtils.isEmpty(mRoomUid)) {
            return;
        }
        String nick = null;
        String avatar = null;
        int level = 0;
        Context ctx = mContext;
        if (ctx instanceof LiveActivity) {
            LiveBean live = ((LiveActivity)
                    ctx).getLiveBean();
            if (live != null) {
                nick = live.getUserNiceName();
                avatar = live.getAvatar();
                level = live.getLevelAnchor();
            }
        }
        // In a pseudo room with a known pseudo id, that id is used both as the room and as the
        // user whose card opens. Otherwise the anchor's uid fills both roles.
        String onlineUid = mRoomUid.startsWith("pseudo_") && !TextUtils.isEmpty(mPseudoRoomId)
                ? mPseudoRoomId : mRoomUid;
        showUserDialogWithName(onlineUid, onlineUid, nick, avatar, 0, level);
    }

    /**
     * The activity is told the goods were opened even when no goods are showing. Type 1 goods open
     * the outside-detail page; other types open the in-app detail page with the room uid.
     */
    private void onGoodsBuyClick() {
        Context ctx = mContext;
        if (ctx != null && ctx instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) ctx).onOpenGoods();
        }
        if (mShowingGoods != null) {
            if (mShowingGoods.getType() == 1) {
                ActivityLauncher.openGoodsOutsideDetail(mContext, mShowingGoods.getId(), false);
            } else {
                ActivityLauncher.openGoodsDetail(mContext, mShowingGoods.getId(), false, mRoomUid);
            }
        }
    }

    private void tickCountdown(boolean afterDelay) {
        // The counter runs from 1 up to mCountdownDuration. With duration 30 the first tick shows
        // 29 and the tick at counter 29 shows 1. The tick after that, about 30 seconds in, hides
        // it, opens the VIP dialog and schedules nothing more. With afterDelay false the countdown
        // is hidden and the counter jumps to the end, so the dialog follows one second later.
        if (mCountdownCurrent == mCountdownDuration) {
            mCountdown.setVisibility(View.GONE);
            showVipRoomDialog(mRoomUid);
            return;
        } else if (!afterDelay) {
            mCountdown.setVisibility(View.GONE);
            mCountdownCurrent = mCountdownDuration;
        } else {
            showCountdown(mCountdownDuration - mCountdownCurrent);
            mCountdownCurrent += 1;
        }
        // Every branch except the final one re-arms message 7 one second out, so the countdown
        // keeps ticking until the counter reaches the duration.
        mHandler.sendEmptyMessageDelayed(7, 1000);
    }

    private void showCountdown(int seconds) {
        mCountdown.setText(StringUtil.concat("预览倒计时 ", String.valueOf(seconds), " 秒"));
    }

    /**
     * Copies the buffer before clearing it, so the adapter gets a fixed batch even if more entries
     * are queued while it runs.
     */
    private void flushPendingRankList() {
        if (mPendingRankList.isEmpty()) return;
        ArrayList<LiveUserGiftBean> batch = new ArrayList<>(mPendingRankList);
        mPendingRankList.clear();
        if (mRankAdapter != null) mRankAdapter.addUsers(batch);
        updateRankVisibility();
    }

    /**
     * Example: three entries arriving 100 ms apart flush together 250 ms after the last one.
     * Without a handler, before init or after detach, the buffer flushes at once.
     */
    private void scheduleFlushPendingRank() {
        if (mHandler == null) {
            flushPendingRankList();
            return;
        }
        mHandler.removeCallbacks(mFlushPendingRankRunnable);
        mHandler.postDelayed(mFlushPendingRankRunnable, FLUSH_DELAY_MS);
    }

    /**
     * The rank strip is hidden whenever its adapter is empty or missing.
     */
    private void updateRankVisibility() {
        int count = mRankAdapter != null ? mRankAdapter.getItemCount() : 0;
        if (mRankList != null) {
            mRankList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return ItemLayoutIds.liveRoom;
    }

    @Override
    public void initViews() {

        mOnlineCount = (TextView) findViewById(ResourceIds2.onlineCount);
        mRoomType = (TextView) findViewById(ResourceIds2.roomType);
        mCountdown = (TextView) findViewById(ResourceIds2.countdown);
        mOverlayContainer = (ViewGroup) findViewById(ResourceIds2.overlayContainer);
        mAvatar = (ImageView) findViewById(ResourceIds2.avatar);
        mAnchorLevel = (ImageView) findViewById(ResourceIds2.anchorLevel);
        mBroadcastText2 = (TextView) findViewById(ResourceIds2.title);
        mBroadcastText = (TextView) findViewById(ResourceIds2.subtitle);
        mActionButton = (TextView) findViewById(ResourceIds2.actionButton);
        mBottomBar = findViewById(ResourceIds2.bottomBar);

        mChatList = (RecyclerView) findViewById(ResourceIds2.chatList);
        mChatList.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));

        // No item animator, so appended chat rows appear without fade or move animations.
        mChatList.setHasFixedSize(true);
        mChatList.setItemAnimator(null);
        mChatList.addItemDecoration(new ChatItemDecoration());

        mChatAdapter = new LiveChatAdapter(mContext);
        // Tapping a chat row opens that sender's user card, prefilled with name and level but
        // without an avatar.
        mChatAdapter.setPrimaryListener(new GameItemContext() {
            @Override
            public void onItemClick(Object item, int position) {
                LiveChatBean bean = (LiveChatBean) item;
                showUserDialogWithMeta(bean.getId(), bean.getUserNiceName(), null, bean.getLevel(), 0);
            }
        });
        // The second action copies each play of the message's game info into a bet bean, passing
        // the coin value for two fields, and hands the list to the activity. The game info and its
        // nested object must be non-null.
        mChatAdapter.setSecondaryListener(new GameItemContext() {
            @Override
            public void onItemClick(Object item, int position) {
                LiveChatBean bean = (LiveChatBean) item;
                List<TzBean> list = new ArrayList<>();
                List<Wanfa2> wanfas = bean.getGameInfo().getCt().getWanfa();
                for (int i = 0; i < wanfas.size(); i++) {
                    Wanfa2 item2 = wanfas.get(i);
                    list.add(new TzBean(item2.getId(), item2.getGameName(),
                            item2.getWanfaname(), item2.getName(), item2.getPeilv(),
                            item2.getCoin(), item2.getCoin(), item2.getBiaoshi(),
                            item2.getRuleType()));
                }
                ((LiveActivity) mContext).followBet(list);

            }
        });
        mChatList.setAdapter(mChatAdapter);

        mPromoCard = findViewById(ResourceIds2.promoCard);
        mPromoIcon = (ImageView) findViewById(ResourceIds2.promoIcon);
        mPromoName = (TextView) findViewById(ResourceIds2.promoName);
        mPromoPrice = (TextView) findViewById(ResourceIds2.promoPrice);
        mPromoCard.setOnClickListener(this);

        View goodsBtn = findViewById(ResourceIds2.goodsButton);
        goodsBtn.setOnClickListener(this);

        if (mActionButton != null) {
            mActionButton.setOnClickListener(this);
        }

        mLeftButton = findViewById(ResourceIds2.leftButton);
        mRightButton = findViewById(ResourceIds2.guardButton);
        mRankList = (RecyclerView) findViewById(ResourceIds2.rankList);
        if (mLeftButton != null) mLeftButton.setOnClickListener(this);
        if (mRightButton != null) mRightButton.setOnClickListener(this);
        mRankAdapter = new AudienceRankAdapter(mContext);
        if (mRankList != null) {
            mRankList.setLayoutManager(new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false));
            // Clipping is turned off so rank badges can draw beyond their cells and the strip's
            // padding.
            mRankList.setClipChildren(false);
            mRankList.setClipToPadding(false);
            mRankList.setAdapter(mRankAdapter);
        }
        // Rank items are cast to UserBean, so the adapter must only hold that type for a tap to
        // work.
        mRankAdapter.setActionListener((node, position) -> {
            LiveRoomViewHolder.this.onBadgeClick((UserBean) node, position);
        });

        mAvatar.setOnClickListener(this);
        mOverlayContainer.setOnClickListener(this);

        mCloseBtn = findViewById(ResourceIds2.closeButton);
        if (mCloseBtn != null) {
            mCloseBtn.setOnClickListener(this);
        }

        // Transparent full-size view that stays gone while the overlay is visible. When the
        // overlay is hidden it catches the tap that restores it.
        mTapCatcher = new View(mContext);
        mTapCatcher.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTapCatcher.setBackgroundColor(Color.TRANSPARENT);
        mTapCatcher.setOnClickListener(v -> LiveRoomViewHolder.this.onMaskClick(v));
        mTapCatcher.setVisibility(View.GONE);
        mOverlayContainer.addView(mTapCatcher);
        // bringToFront reorders a view only among its own siblings. The tap catcher is raised last
        // so it ends above the close button, bottom buttons and marquee when they share its
        // parent.
        if (mCloseBtn != null) mCloseBtn.bringToFront();

        View btnMenu = findViewById(ResourceIds2.menuButton);
        View btnMenu2 = findViewById(ResourceIds2.menuButton2);
        View btnMenu3 = findViewById(ResourceIds2.menuButton3);

        View bottomButtons = findViewById(ResourceIds2.bottomButtons);
        if (btnMenu != null) btnMenu.setOnClickListener(this);
        if (btnMenu2 != null) btnMenu2.setOnClickListener(this);
        View btnGame = findViewById(ResourceIds2.gameButton);
        if (btnGame != null) btnGame.setOnClickListener(this);
        if (btnMenu3 != null) {
            btnMenu3.setOnClickListener(this);
            btnMenu3.setVisibility(View.GONE);
        }
        if (bottomButtons != null) bottomButtons.bringToFront();
        View overlayPanel = findViewById(ResourceIds2.marqueeContainer);
        if (overlayPanel != null) {
            overlayPanel.bringToFront();
        }
        mTapCatcher.bringToFront();

        mChatOverlay = new ChatOverlay(mContext, mOverlayContainer);

        mEnterRoomPresenter = new LiveEnterRoomPresenter(mContext, mContentView);
        // After an entry animation ends, gift animations held back by the gift presenter are
        // released at once.
        mEnterRoomPresenter.setEndCallback(() -> LiveRoomViewHolder.this.refreshGiftAnim());
        GiftAnimView2 giftAnimView = new GiftAnimView2(mContext);
        giftAnimView.setId(View.generateViewId());
        FrameLayout.LayoutParams giftAnimLp =
                new FrameLayout.LayoutParams(
                        DensityUtil.dp2px(250),
                        DensityUtil.dp2px(250));
        giftAnimLp.gravity = Gravity.CENTER;
        giftAnimView.setLayoutParams(giftAnimLp);
        giftAnimView.setVisibility(View.VISIBLE);

        mGiftKingView = new ImageView(mContext);
        mGiftKingView.setId(View.generateViewId());
        mGiftKingView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mGiftKingView.setImageResource(GiftDrawableIds.giftKing);
        mGiftKingView.setVisibility(View.VISIBLE);

        // A 250dp square holding the gift effect view at full size and the king image, 220 by
        // 174dp, centred over it. It is not attached here; onAttachGiftView adds it.
        FrameLayout wrapper = new FrameLayout(mContext);
        FrameLayout.LayoutParams wrapperLp =
                new FrameLayout.LayoutParams(
                        DensityUtil.dp2px(250),
                        DensityUtil.dp2px(250));
        wrapperLp.gravity = Gravity.CENTER;
        wrapper.setLayoutParams(wrapperLp);

        FrameLayout.LayoutParams effectLp =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams kingLp =
                new FrameLayout.LayoutParams(
                        DensityUtil.dp2px(220),
                        DensityUtil.dp2px(174));
        kingLp.gravity = Gravity.CENTER;
        wrapper.addView(giftAnimView, effectLp);
        wrapper.addView(mGiftKingView, kingLp);

        mKingWrapper = wrapper;
        mEnterRoomPresenter.setKingView(mGiftKingView);
        mEnterRoomPresenter.setKingWrapper(mKingWrapper);
        mEnterRoomPresenter.setGiftEffect(giftAnimView);
        mLiveGiftAnimView = wrapper;
        mGiftEffectView = giftAnimView;

        KingCollisionView kcv = new KingCollisionView(mContext);
        kcv.setId(View.generateViewId());
        FrameLayout.LayoutParams kcvLp =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        kcvLp.gravity = Gravity.CENTER;
        // The collision view sits 135dp below centre, plus the entry presenter's base offset, and
        // is inserted at index 1 of the gift container. That container must exist or this throws.
        kcvLp.topMargin = DensityUtil.dp2px(135)
                + LiveEnterRoomPresenter.baseOffsetX;
        kcv.setLayoutParams(kcvLp);
        kcv.setVisibility(View.INVISIBLE);
        ViewGroup giftContainer = (ViewGroup) findViewById(ResourceIds2.giftContainer);
        giftContainer.addView(kcv, 1);
        mLiveEntryEffect = kcv;
        mEnterRoomPresenter.setKingCollision(kcv);

        mBadgeN1 = createBadgeView(ResourceIds2.badgeContainer1);
        mBadgeN2 = createBadgeView(ResourceIds2.badgeContainer2);
        mBadgeN3 = createBadgeView(ResourceIds2.badgeContainer3);
        mBadgeN4 = createBadgeView(ResourceIds2.badgeContainer4);

        mSentMessageIds = new HashSet<String>();

        // Entries the entry presenter drops are posted to chat through addChatMessage, so their
        // ids pass through the dedupe set.
        mEnterRoomPresenter.setDropListener(new LiveEnterRoomPresenter.DropListener() {
            @Override
            public void onDropped(LiveChatBean dropped) {
                LiveRoomViewHolder.this.addChatMessage(dropped);
            }
        });
        mHandler = new RoomHandler(this);

        mUserListCallback = new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A response for an earlier room or stream is ignored. After resetRoom both stored
                // values are null, so a late reply never matches a non-empty current room.
                if (!TextUtils.equals(mLastRequestUid, mRoomUid)
                        || !TextUtils.equals(mLastRequestStream, mStream)) {
                    return;
                }
                if (code != 0 || info == null || info.length <= 0) {
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                if (obj == null) {
                    return;
                }
                // The list is read from the userlists key, or from userlist when that key is
                // missing. With neither, a null list is passed on to setUserList.
                String listJson = obj.getString("userlists");
                if (listJson == null) {
                    listJson = obj.getString("userlist");
                }
                List<LiveUserGiftBean> list = listJson == null ? null
                        : JSON.parseArray(listJson, LiveUserGiftBean.class);
                LiveRoomViewHolder.this.setUserList(list);
            }
        };

        mTimeChargeCallback = new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (mContext instanceof LiveAudienceActivity) {
                    LiveAudienceActivity activity = (LiveAudienceActivity) mContext;
                    if (code == 0) {
                        activity.onTimeChargeSuccess();
                    } else {
                        // Any non-zero code stops the periodic charge and pauses playback. Only
                        // code 1008 also marks the charge as failed and offers the wallet or
                        // leaving the room.
                        if (mHandler != null) {
                            mHandler.removeMessages(2);
                        }
                        activity.pausePlay();
                        if (code == 1008) {
                            activity.setChargeFailed(true);
                            DialogUtil.showSimpleDialog(
                                mContext,
                                ResourceUtil.getString(ResourceIds.chargeFailedTip),
                                false,
                                new DialogUtil.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        ActivityLauncher.openWallet(mContext);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        activity.exitRoom();
                                    }
                                });
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onAttachGiftView() {
        super.onAttachGiftView();
        // Adding a view that already has a parent throws, so the wrapper is attached only while
        // detached. It falls back to the parent view when the gift container is absent.
        if (mLiveGiftAnimView != null && mLiveGiftAnimView.getParent() == null) {
            ViewGroup giftContainer = (ViewGroup) findViewById(ResourceIds2.giftContainer);
            if (giftContainer != null) {
                giftContainer.addView(mLiveGiftAnimView);
            } else {
                mParentView.addView(mLiveGiftAnimView);
            }
        }
    }

    @Override
    public void onDetachView() {
        // Stops the online-count refresh, cancels named requests, and detaches the handler. The
        // handler is then nulled, so every schedule method becomes a no-op.
        cancelOnlineRefresh();
        LiveApi.cancel("getUserList");
        LiveApi.cancel("timeCharge");
        CommonHttpApi.cancelRequest("Get_Open_Lottery");
        CommonHttpApi.cancelRequest("setAttention");
        if (mHandler != null) {
            mHandler.cancelAndDetach();
        }
        mHandler = null;
        if (mChatOverlay != null) {
            mChatOverlay.release();
        }
        if (mEnterRoomPresenter != null) {
            mEnterRoomPresenter.release();
        }
        if (mLiveGiftAnimPresenter != null) {
            mLiveGiftAnimPresenter.release();
        }
        if (mBadgeN1 != null) {
            mBadgeN1.release();
            mBadgeN1 = null;
        }
        if (mBadgeN2 != null) {
            mBadgeN2.release();
            mBadgeN2 = null;
        }
        if (mBadgeN3 != null) {
            mBadgeN3.release();
            mBadgeN3 = null;
        }
        if (mBadgeN4 != null) {
            mBadgeN4.release();
            mBadgeN4 = null;
        }
        // Dropping the callbacks stops requestTimeChargeAndShow from issuing further charges.
        mUserListCallback = null;
        mTimeChargeCallback = null;
        mPendingShowTryDialogUid = null;
    }

    /**
     * Each call queues another message 4 without removing earlier ones, about 50 s out on a
     * whole-second boundary. cancelTask4 removes all of them.
     */
    public void scheduleTask4() {
        if (mHandler != null) {
            long triggerTime = uptimeMillisInSecond(50000);
            mHandler.sendEmptyMessageAtTime(4, triggerTime);
        }
    }

    public void cancelTask4() {
        if (mHandler != null) {
            mHandler.removeMessages(4);
        }
    }

    public void addChatList(List<LiveChatBean> messages) {
        if (mChatAdapter != null && messages != null && !messages.isEmpty()) {
            mChatAdapter.addMessages(messages);
        }
    }

    /**
     * The counter is reset only while a handler exists, so after detach it keeps its last value.
     */
    public void resetCountdown() {
        if (mHandler != null) {
            mHandler.removeMessages(7);
            mCountdownCurrent = 1;
        }
    }

    public void refreshChatAdapter() {
        if (mChatAdapter != null) {
            mChatAdapter.scrollToBottom();
        }
    }

    /**
     * Removes every queued message and the pending rank flush, but leaves buffered rank entries in
     * place; they are applied by the next flush. Clearing the goods also hides the promo card.
     */
    public void onLeaveRoom() {
        LiveApi.cancel("getUserList");
        LiveApi.cancel("timeCharge");
        CommonHttpApi.cancelRequest("setAttention");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mDanmuPresenter != null) {
            mDanmuPresenter.release();
            mDanmuPresenter.resetSlots();
        }

        if (mLiveGiftAnimPresenter != null) {
            mLiveGiftAnimPresenter.resetView();
        }

        setGoods(null);
    }

    public void dismissVipDialog() {
        if (mVipRoomCheckDialogFragment != null) {
            mVipRoomCheckDialogFragment.D();
            mVipRoomCheckDialogFragment = null;
        }
    }

    public int getBadgeCount() {
        return mRankAdapter != null ? mRankAdapter.getItemCount() : 0;
    }

    /**
     * Unlike addChatMessage, this bypasses the id dedupe set, so duplicates are not filtered.
     */
    public void addChatMessageToList(LiveChatBean bean) {
        if (mChatAdapter != null) {
            mChatAdapter.addMessage(bean);
        }
    }

    public void addPendingRankUser(LiveUserGiftBean bean) {
        if (bean == null) {
            return;
        }
        mPendingRankList.add(bean);
        scheduleFlushPendingRank();
    }

    public void addPendingRankUsers(List<LiveUserGiftBean> users) {
        if (users != null && !users.isEmpty()) {
            mPendingRankList.addAll(users);
            scheduleFlushPendingRank();
        }
    }

    /**
     * Pseudo rooms compare against the pseudo room id, so an uid equal to the pseudo_ prefixed
     * value does not match.
     */
    public boolean isCurrentRoom(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String roomId = getEffectiveRoomId();
        return !TextUtils.isEmpty(roomId) && roomId.equals(uid);
    }

    public boolean isVipDialogShowing() {
        return mVipRoomCheckDialogFragment != null;
    }

    /**
     * The entering user joins the rank strip whether or not the overlay is visible. The entry
     * animation plays only while it is visible.
     */
    public void onEnterRoom(LiveEnterRoomBean bean) {
        if (bean != null) {
            addPendingRankUser(bean.getUserBean());
            if (mChatVisible) {
                if (mEnterRoomPresenter != null) {
                    mEnterRoomPresenter.playEnterRoom(bean);
                }
            }
        }
    }

    public void onEnterRoomEffect(LiveEnterRoomBean bean) {
        if (bean != null && mChatVisible) {
            if (mEnterRoomPresenter != null) {
                mEnterRoomPresenter.playEnterEffect(bean);
            }
        }
    }

    public void onBuyGuard(LiveBuyGuardMsgBean bean) {
    }

    /**
     * Clears every per-room buffer: pending and shown rank users, the user-list request and its
     * stale-check keys, gift and entry animation state, chat rows, and the dedupe ids.
     */
    public void resetRoom() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mFlushPendingRankRunnable);
        }
        mPendingRankList.clear();
        if (mRankAdapter != null) {
            mRankAdapter.clearUsers();
        }
        LiveApi.cancel("getUserList");
        mLastRequestUid = null;
        mLastRequestStream = null;
        updateRankVisibility();

        if (mLiveGiftAnimPresenter != null) {
            mLiveGiftAnimPresenter.resetView();
        }

        if (mEnterRoomPresenter != null) {
            mEnterRoomPresenter.clearGiftState();
            mEnterRoomPresenter.resetState();
            mEnterRoomPresenter.resetViews();
            mEnterRoomPresenter.resetCooldown();
        }

        if (mChatAdapter != null) {
            mChatAdapter.clear();
        }

        if (mSentMessageIds != null) {
            mSentMessageIds.clear();
        }
    }

    /**
     * Restarts the online-count display for the last room id it was given; does nothing before the
     * first setOnlineCount.
     */
    public void refreshRoomTitle() {
        if (mFixedRoomId != null) {
            setOnlineCount(mFixedRoomId, "");
        }
    }

    public void showChatPanel() {
        cancelOnlineRefresh();
        if (mEnterRoomPresenter != null) {
            mEnterRoomPresenter.resetState();
        }
    }

    public void refreshChatOverlay() {
        if (mChatVisible) {
            if (mChatOverlay != null) {
                mChatOverlay.refresh();
            }
        }
    }

    /**
     * Passing null hides the promo card and clears its image and texts. Visibility is changed only
     * when it differs.
     */
    public void setGoods(GoodsBean bean) {
        mShowingGoods = bean;
        if (bean == null) {
            if (mPromoIcon != null) {
                mPromoIcon.setImageDrawable(null);
            }
            if (mPromoName != null) {
                mPromoName.setText(null);
            }
            if (mPromoPrice != null) {
                mPromoPrice.setText(null);
            }
            if (mPromoCard != null && mPromoCard.getVisibility() != View.GONE) {
                mPromoCard.setVisibility(View.GONE);
            }
        } else {
            if (mPromoCard != null && mPromoCard.getVisibility() != View.VISIBLE) {
                mPromoCard.setVisibility(View.VISIBLE);
            }
            if (mPromoIcon != null) {
                ImageLoader.loadStableUrl(mContext, bean.getThumb(), mPromoIcon);
            }
            if (mPromoName != null) {
                mPromoName.setText(bean.getName());
            }
            if (mPromoPrice != null) {
                mPromoPrice.setText(bean.getPriceNow());
            }
        }
    }

    /**
     * An unknown level returns no bean and leaves the previous icon in place.
     */
    public void showLevelIcon(int level) {
        if (mAnchorLevel != null) {
            LevelBean levelBean = UserSession.getInstance().getLevel(level);
            if (levelBean != null) {
                ImageLoader.loadStableUrl(mContext, levelBean.getThumbIcon(), mAnchorLevel);
            }
        }
    }

    public void updateAnchorButton(int type) {
        if (mActionButton != null) {
            mActionButton.setVisibility(View.VISIBLE);
            if (type == 0) {
                mActionButton.setText(ResourceIds.actionTextNormal);
                mActionButton.setBackgroundResource(CommonDrawableIds.actionBgNormal);
            } else {
                mActionButton.setText(ResourceIds.actionTextChecked);
                mActionButton.setBackgroundResource(CommonDrawableIds.actionBgChecked);
            }
        }
    }

    public void setTitleText(String title) {
        if (mBroadcastText2 != null) {
            mBroadcastText2.setText(title);
            applyTextGradient(mBroadcastText2);
        }
    }

    public void setSubtitleText(String subtitle) {
        if (mBroadcastText != null) {
            mBroadcastText.setText(subtitle);
            applyTextGradient(mBroadcastText);
        }
    }

    public void onLottery(CaiPiao item) {
    }

    public void onLotteryTick(int secondsLeft) {
    }

    /**
     * Pending rank entries are applied first, so removing a user also removes one that was still
     * buffered. The message is used as the user id to remove.
     */
    public void onNewRoomMessage(String message) {
        if (TextUtils.isEmpty(message)) return;
        flushPendingRankList();
        if (mRankAdapter != null) {
            mRankAdapter.removeUser(message);
        }
        updateRankVisibility();
    }

    public void playGlobalGift(GlobalGiftBean bean) {
        if (mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = createGiftAnimPresenter();
        }
        mLiveGiftAnimPresenter.showGlobalGift(bean);
    }

    public void playLuckGiftWin(LiveLuckGiftWinBean bean) {
        if (mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = createGiftAnimPresenter();
        }
        mLiveGiftAnimPresenter.showLuckWin(bean);
    }

    public void playPrizePoolWin(LiveGiftPrizePoolWinBean bean) {
        if (mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = createGiftAnimPresenter();
        }
        mLiveGiftAnimPresenter.showPrizePoolWin(bean);
    }

    public void showBroadcastText(String text) {
        if (mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = createGiftAnimPresenter();
        }
        mLiveGiftAnimPresenter.showScrollText(text);
    }

    public void showNoticeText(String text) {
    }

    public void hideActionButton() {
        if (mActionButton != null) {
            mActionButton.setVisibility(View.GONE);
        }
    }

    public void loadAvatar(String url) {
        if (mAvatar != null)
            ImageLoader.displayAvatar(mContext, url, mAvatar);
    }

    public void addOverlayView(View view) {
        if (mChatOverlay != null && view != null) {
            mChatOverlay.addChild(view);
        }
    }

    /**
     * Switching rooms clears the pseudo room id; setPseudoRoomId must be called afterwards for
     * pseudo rooms.
     */
    public void setRoomInfo(String uid, String stream, int duration) {
        this.mRoomUid = uid;
        this.mStream = stream;
        this.mPlayTime = duration;
        this.mPseudoRoomId = null;
    }

    public void setPseudoRoomId(String roomId) {
        this.mPseudoRoomId = roomId;
    }

    /**
     * The second argument is ignored. Example: an empty room id with mRoomUid abc pins abc; with
     * both empty the key room_fallback is used. The shown count comes from OnlineCountUtil for
     * that key, not from a server reply.
     */
    public void setOnlineCount(String roomId, String unused) {
        String room = TextUtils.isEmpty(roomId)
                ? (!TextUtils.isEmpty(mRoomUid) ? mRoomUid : "room_fallback")
                : roomId;
        mFixedRoomId = room;
        mOnlineCount.setText(StringUtil.concat("在线人数 · ",
                OnlineCountUtil.format(OnlineCountUtil.getInitialCount(room))));
        applyTextGradient(mOnlineCount);
        // The handler is created on the thread of the first call and bound to its looper. The
        // previous runnable is removed, so only one refresh chain runs at a time.
        if (mPseudoHandler == null) mPseudoHandler = new Handler();
        if (mPseudoOnlineRunnable != null) {
            mPseudoHandler.removeCallbacks(mPseudoOnlineRunnable);
        }
        final String pinnedRoom = room;
        mPseudoOnlineRunnable = new Runnable() {
            @Override
            public void run() {
                mOnlineCount.setText(StringUtil.concat("在线人数 · ",
                        OnlineCountUtil.format(OnlineCountUtil.getNextCount(pinnedRoom))));
                applyTextGradient(mOnlineCount);
                // Re-posts itself after a random 2000 to 5000 ms until cancelOnlineRefresh or the
                // next setOnlineCount removes it.
                mPseudoHandler.postDelayed(this, (long) (2000 + Math.random() * 3000));
            }
        };
        mPseudoHandler.postDelayed(mPseudoOnlineRunnable, (long) (2000 + Math.random() * 3000));
    }

    public void cancelOnlineRefresh() {
        if (mPseudoHandler != null && mPseudoOnlineRunnable != null) {
            mPseudoHandler.removeCallbacks(mPseudoOnlineRunnable);
        }
    }

    /**
     * The gradient spans the measured text width, so it must be reapplied after each text change.
     * Empty text measures 0 and leaves the earlier shader in place.
     */
    private void applyTextGradient(TextView textView) {
        if (textView == null) return;
        Paint paint = textView.getPaint();
        if (paint == null) return;
        String text = textView.getText().toString();
        int width = (int) paint.measureText(text);
        if (width <= 0) return;
        Shader shader = new LinearGradient(
                0, 0, width, 0,
                new int[]{0xFFBA57E0, 0xFF80A3DE},
                null,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        textView.invalidate();
    }

    /**
     * type must be non-null. Values 0 to 4 set their label; any other value keeps the previous
     * text, yet the label is still made visible.
     */
    public void setRoomType(String type, String price) {
        this.mRoomType2 = type;
        this.mRoomPrice = price;
        if (type.equals(String.valueOf(2))) {
            mRoomType.setText(StringUtil.concat("收费房间：", price, "钻"));
        } else if (type.equals(String.valueOf(1))) {
            mRoomType.setText("密码房间");
        } else if (type.equals(String.valueOf(0))) {
            mRoomType.setText("普通房间");
        } else if (type.equals(String.valueOf(3))) {
            mRoomType.setText(StringUtil.concat("按时收费", price, "钻", "/", "分钟"));
        } else if (type.equals(String.valueOf(4))) {
            mRoomType.setText("Vip房间");
        }
        mRoomType.setVisibility(View.VISIBLE);
        applyTextGradient(mRoomType);
    }

    public void onAttentionChanged(boolean attention) {
    }

    public void setTryUid(String uid) {
    }

    public void updateGuardInfo(boolean guard, int count) {
    }

    /**
     * A deferred dialog is shown only if the room has not changed since it was deferred; otherwise
     * the pending uid is discarded.
     */
    public void showPendingVipDialog() {
        String pendingUid = mPendingShowTryDialogUid;
        if (pendingUid == null) {
            return;
        }
        if (!TextUtils.equals(pendingUid, mRoomUid)) {
            mPendingShowTryDialogUid = null;
            return;
        }
        mPendingShowTryDialogUid = null;
        AppLogger.debug("LiveRoomViewHolder", "showPendingVipDialog: 回前台补弹 VIP 弹窗");
        showVipRoomDialog(mRoomUid);
    }

    public void showUserDialog(String userId) {
        showUserDialogWithMeta(userId, null, null, 0, 0);
    }

    public void showUserDialogWithMeta(String userId, String userName, String avatar,
                                        int consumeLevel, int anchorLevel) {
        showUserDialogWithName(mRoomUid, userId, userName, avatar, consumeLevel, anchorLevel);
    }

    /**
     * Returns without showing anything when fragment state is saved, unlike the VIP dialog, which
     * is deferred. A dialog already under the same tag blocks a second one.
     */
    public void showUserDialogWithName(String roomUid, String userId, String userName,
                                        String avatar, int consumeLevel, int anchorLevel) {
        if (TextUtils.isEmpty(roomUid) || TextUtils.isEmpty(userId)) {
            return;
        }
        FragmentManager fm = ((LiveActivity)
                mContext).getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        if (fm.findFragmentByTag("LiveUserDialogFragment") != null) {
            return;
        }
        LiveUserDialogFragment dialog = new LiveUserDialogFragment();
        dialog.setLiveActivity((LiveActivity)
                mContext);
        Bundle args = new Bundle();
        args.putString("liveUid", roomUid);
        args.putString("stream", mStream);
        args.putString("toUid", userId);
        args.putString("prefill_name", userName);
        args.putString("prefill_avatar", avatar);
        args.putInt("prefill_level", consumeLevel);
        args.putInt("prefill_anchor_level", anchorLevel);
        dialog.setArguments(args);
        dialog.P(fm, "LiveUserDialogFragment");
    }

    /**
     * Offsets under 200 reset the bar. Example: offset 300 with mScrollOffset 0 moves the bar up
     * by 300 and scrolls the chat to its last row after the next layout pass.
     */
    public void onScrollOffset(int offset) {
        if (mBottomBar == null) return;
        if (offset == 0 || offset < 200) {
            mBottomBar.setTranslationY(0);
        } else {
            if (mScrollOffset == 0) {
                mBottomBar.setTranslationY(-offset);
            } else if (mScrollOffset > 0 && mScrollOffset < offset) {
                mBottomBar.setTranslationY(mScrollOffset - offset);
            }
            if (mChatList != null) {
                mChatList.post(() -> LiveRoomViewHolder.this.scrollChatToBottom());
            }
        }
    }

    public void ensureGiftPresenter(String streamId) {
        if (!TextUtils.isEmpty(streamId) && mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = createGiftAnimPresenter();
        }
    }

    /**
     * Returns null for a pseudo room without a pseudo id, so callers that need an id skip their
     * work.
     */
    private String getEffectiveRoomId() {
        if (mRoomUid != null && mRoomUid.startsWith("pseudo_")) {
            return TextUtils.isEmpty(mPseudoRoomId) ? null : mPseudoRoomId;
        }
        return mRoomUid;
    }

    /**
     * Records room and stream for the stale check, replaces any request still in flight, then
     * re-arms message 1. Each response therefore belongs to a polling loop that repeats every
     * mPlayTime ms.
     */
    private void requestUserListAndShow() {
        if (TextUtils.isEmpty(mRoomUid) || TextUtils.isEmpty(mStream)) return;
        mLastRequestUid = mRoomUid;
        mLastRequestStream = mStream;
        LiveApi.cancel("getUserList");

        LiveApi.getUserList(mRoomUid, mStream, mUserListCallback);
        scheduleTask1();
    }

    /**
     * After onDetachView the callback is null, so the charge loop ends here and message 2 is not
     * re-armed.
     */
    private void requestTimeChargeAndShow() {
        if (TextUtils.isEmpty(mRoomUid) || mTimeChargeCallback == null) {
            return;
        }
        LiveApi.cancel("timeCharge");
        LiveApi.timeCharge(mRoomUid, mStream, mTimeChargeCallback);
        scheduleTask2();
    }

    /**
     * In a pseudo room, an empty or null result keeps a rank strip that already has users.
     * Otherwise buffered entries are discarded so they cannot be appended after the replacement
     * list.
     */
    public void setUserList(List<LiveUserGiftBean> users) {
        if (mRoomUid != null && mRoomUid.startsWith("pseudo_")
                && (users == null || users.isEmpty())) {
            if (mRankAdapter != null && mRankAdapter.getItemCount() > 0) {
                return;
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mFlushPendingRankRunnable);
        }
        mPendingRankList.clear();
        if (mRankAdapter != null) {
            mRankAdapter.replaceUsers(users);
        }
        if (mRankList != null) {
            mRankList.setVisibility(mRankAdapter != null && mRankAdapter.getItemCount() > 0
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ignored while the overlay is hidden. The manager is created on first use, in the danmu
     * container if present, otherwise in the parent view.
     */
    public void showDanmu(LiveDanMuBean item) {
        if (!mChatVisible) return;
        if (mDanmuPresenter == null) {
            ViewGroup danmuContainer = (ViewGroup) findViewById(ResourceIds2.danmuContainer);
            if (danmuContainer == null) danmuContainer = mParentView;
            mDanmuPresenter = new DanMuManager(mContext, danmuContainer);
        }
        mDanmuPresenter.show(item);
    }

    /**
     * item must be non-null, because the log line reads its fields before anything else.
     */
    public void showGiftMessage(LiveReceiveGiftBean item) {
        AppLogger.debug("LiveRoomViewHolder", "=== showGiftMessage: type=" + item.getType()
                + ", giftName=" + item.getGiftName()
                + ", giftIcon=" + item.getGiftIcon()
                + ", uid=" + item.getUid()
                + ", mSVGAImageView=" + (mSVGAImageView != null ? "present" : "NULL")
                + ", mLiveGiftAnimPresenter=" + (mLiveGiftAnimPresenter != null ? "present" : "NULL"));
        if (mLiveGiftAnimPresenter == null) {
            AppLogger.debug("LiveRoomViewHolder", "showGiftMessage: creating LiveGiftAnimPresenter (SVGA="
                    + (mSVGAImageView != null) + ")");
            mLiveGiftAnimPresenter = createGiftAnimPresenter();
        }
        AppLogger.debug("LiveRoomViewHolder", "showGiftMessage: calling showGiftAnim");
        mLiveGiftAnimPresenter.showGift(item);
    }

    /**
     * Example: mPlayTime 0 polls every 60000 ms; mPlayTime 15000 polls every 15 s. Any earlier
     * message 1 is removed first.
     */
    public void scheduleTask1() {
        if (mHandler != null) {
            int interval = mPlayTime;
            if (interval <= 0) {
                interval = 60000;
            }
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, interval);
        }
    }

    /**
     * Queues the next time charge about 60 s out on a whole-second boundary, without removing an
     * earlier message 2.
     */
    public void scheduleTask2() {
        if (mHandler != null) {
            long triggerTime = uptimeMillisInSecond(60000);
            mHandler.sendEmptyMessageAtTime(2, triggerTime);
        }
    }

    public void scheduleTask3() {
        if (mHandler != null) {
            long triggerTime = uptimeMillisInSecond(1000);
            mHandler.sendEmptyMessageAtTime(3, triggerTime);
        }
    }

    /**
     * Task 5 and task 6 each remove their previous message first, so at most one of each is
     * pending.
     */
    public void scheduleTask5() {
        if (mHandler != null) {
            mHandler.removeMessages(5);
            mHandler.sendEmptyMessageAtTime(5, uptimeMillisInSecond(500));
        }
    }

    public void scheduleTask6() {
        if (mHandler != null) {
            mHandler.removeMessages(6);
            mHandler.sendEmptyMessageAtTime(6, uptimeMillisInSecond(60000));
        }
    }

    private void notifyAnchorResume() {
        Context ctx = mContext;
        if (ctx != null && ctx instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) ctx).anchorResume();
        }
    }

    private void notifyAnchorStop() {
        Context ctx = mContext;
        if (ctx instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) ctx).anchorStop();
        }
    }

    private void notifyAnchorPause() {
        Context ctx = mContext;
        if (ctx instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) ctx).anchorPause();
        }
    }

    /**
     * Code 0 starts the visible countdown one second later. Any other code ends the trial through
     * tickCountdown(false), so the VIP dialog follows about a second after that.
     */
    public void checkTrialAvailable() {
        LiveApi.checkTrial(mRoomUid,
            mStream,
            new ApiCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    AppLogger.debug("LiveRoomViewHolder", "是否可以试看：" + code);
                    AppLogger.debug("LiveRoomViewHolder", Arrays.toString(info));
                    if (code == 0) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(7, 1000);
                        }
                    } else {
                        tickCountdown(false);
                    }
                }
            });
    }

    /**
     * A used trial for this uid and key shows the dialog at once. Zero or negative seconds end the
     * trial. Otherwise, for example with 10 seconds, the first tick one second later shows 9.
     */
    public void startTrial(String uid, String refKey, int seconds) {
        resetCountdown();
        mTryUid = uid;
        mRefundCancel = refKey;

        if (isTryExhausted()) {
            showVipRoomDialog(uid);
            return;
        }

        if (seconds <= 0) {
            tickCountdown(false);
            return;
        }

        mCountdownDuration = seconds;
        mCountdownCurrent = 1;
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(7, 1000);
        }
    }

    public void onRoomNotice(String notice) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the overlay background toggles it unless the live activity reports a dialog
        // showing. Every other id must first pass canClick().
        if (id == ResourceIds2.overlayContainer) {
            Context ctx = mContext;
            if (!(ctx instanceof LiveActivity) || !((LiveActivity) ctx).isDialogShowing()) {
                toggleChatVisibility();
            }
        } else if (canClick()) {
            if (id == ResourceIds2.avatar) {
                onAvatarClick();
            } else if (id == ResourceIds2.actionButton) {
                checkRoomEntryAndNotify();
            } else if (id == ResourceIds2.leftButton) {
                ((LiveActivity) mContext).onLeftButtonClick();
            } else if (id == ResourceIds2.guardButton) {
                showGuardUnavailable();
            } else if (id == ResourceIds2.goodsButton || id == ResourceIds2.promoCard) {
                onGoodsBuyClick();
            } else if (id == ResourceIds2.menuButton) {
                ((LiveActivity) mContext).onMenuButtonClick();
            } else if (id == ResourceIds2.menuButton2) {
                ((LiveActivity) mContext).onSecondMenuButtonClick();
            } else if (id == ResourceIds2.menuButton3) {
                ((LiveActivity) mContext).onThirdMenuButtonClick();
            } else if (id == ResourceIds2.gameButton) {
                ((LiveActivity) mContext).onGameButtonClick();
            } else if (id == ResourceIds2.closeButton) {
                onCloseClick();
            }
        }
    }

    /**
     * Also cancels the room charge request, then detaches the handler so queued messages are
     * dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveApi.cancel("getUserList");
        LiveApi.cancel("timeCharge");
        CommonHttpApi.cancelRequest("setAttention");
        LiveApi.cancel("roomShoufei");
        if (mHandler != null) {
            mHandler.cancelAndDetach();
            mHandler = null;
        }
    }

}
