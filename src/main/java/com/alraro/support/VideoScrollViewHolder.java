/*
 * Drives a vertically scrolling short-video feed: pages of videos come in through a feed loader
 * and fill a RecyclerView adapter, and the selected item plays on one of two fixed player views
 * stacked in one container. When an item is selected, onPlayItem checks it against VIP, trial and
 * login rules. It then either swaps in the secondary player, if that player already prepared the
 * same video, or loads the video on the primary, and has the secondary prepare the next unlocked
 * item. attachPlayer and detachPlayer hang a listener on the primary player that drives the
 * loading bar and status text, while a 200 ms main-thread loop drives the progress bar, and a
 * touch area turns horizontal drags and taps into seeks. onResume rechecks membership and can
 * unlock the current video by fetching a fresh play URL, and releaseResources sets destroyed so
 * that late unlock responses are dropped.
 */
package com.alraro.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.WebViewActivity;
import com.alraro.main.activity.MemberCenterActivity;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.custom.VideoLoadingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's action listener, the check dialog's listener and a click listener, so all
 * page selection, playback toggling and dialog outcomes arrive here and share currentVideo,
 * currentPage and the two player fields.
 */
public class VideoScrollViewHolder extends BaseViewHolder implements VideoScrollAdapter.VideoActionListener, View.OnClickListener, VideoCheckDialogFragment.VideoCheckDialogListener {

    private static final String TAG = "VideoScrollViewHolder";
    private static final String CHECK_DIALOG_TAG = "VideoCheckDialogFragment";
    /**
     * Only a tap-to-seek hint is hidden after this delay; a drag hides its hint itself on release.
     */
    private static final long SEEK_HINT_DISMISS_DELAY_MS = 800;

    /**
     * The primary player is the one drawn on top, with audio focus and playCallback; the secondary
     * prepares the next item. swapPlayers exchanges the two fields, so neither field is tied to
     * one view object.
     */
    private ShortVideoPlayerView primaryPlayer;
    private ShortVideoPlayerView secondaryPlayer;
    private ShortVideoPlayerView.PlayCallback playCallback;
    private VideoPreloader preloader;
    private View playerContentView;
    private RecyclerView recyclerView;
    private VideoScrollAdapter adapter;
    private String category;
    private ApiCallback firstPageCallback;
    private ApiCallback morePageCallback;
    private FeedLoader feedLoader;
    /**
     * Number of the last page requested; loadMore increments it before the request, and
     * morePageCallback steps it back when that request yields nothing.
     */
    private int page;
    /**
     * Keeps at most one load-more request in flight; every outcome of morePageCallback clears it.
     */
    private boolean loadingMore;
    private int listType;
    /**
     * Set together with currentPage in onPlayItem, even for locked items; requestUnlock compares
     * it by identity to detect that the user has moved on.
     */
    private VideoBean currentVideo;
    private VideoPlayViewHolder currentPage;
    private Handler handler;
    private VideoPlayer.PlayerEventListener playerListener;
    private Runnable progressRunnable;
    private TextView statusText;
    private ProgressBar progressBar;
    private VideoLoadingBar loadingBar;
    /**
     * True between onPause and onResume; the event handlers pass its negation to the adapter.
     */
    private boolean paused;
    /**
     * Set by onVipClick so the next onResume skips resuming playback and instead lets the
     * membership check decide; onResume reads it once and clears it.
     */
    private boolean skipResumePlay = false;
    /**
     * Set at the start of releaseResources and checked by the unlock response before it touches
     * the player.
     */
    private boolean destroyed = false;

    private TextView seekHintView;
    /**
     * A single shared instance, so removeCallbacks can cancel a pending hide before a new hint is
     * shown.
     */
    private final Runnable hideSeekRunnable = new Runnable() {
        @Override
        public void run() {
            if (seekHintView != null) {
                seekHintView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * initViews reads category, page and listType, so bindArguments must have filled them before
     * initViews runs.
     */
    public VideoScrollViewHolder(Context context, ViewGroup parentView, int type, String category, int page) {
        super(context, parentView, type, category, page);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds2.viewVideoScroll;
    }

    @Override
    public void initViews() {
        // info holds JSON object strings; Arrays.toString joins them as "[a, b]", which parses as
        // a JSON array, e.g. {"{\"id\":1}", "{\"id\":2}"} becomes [{"id":1}, {"id":2}]. On code 0
        // the parsed list replaces the adapter's items, including any cached ones; other codes
        // leave the list as it is.
        firstPageCallback = new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    String infoStr = Arrays.toString(info);
                    List<VideoBean> list = JSON.parseArray(infoStr, VideoBean.class);
                    if (adapter != null) {
                        adapter.setItems(list);
                    }
                    // 第一页封面预加载
                    preloadCoverList(list);
                }
            }
        };

        // page was already incremented by loadMore; on an empty page, a non-zero code or an error
        // it is stepped back so that the next loadMore asks for the same page again.
        morePageCallback = new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Cleared before any branch, so every outcome allows the next loadMore.
                loadingMore = false;
                if (code == 0) {
                    List<VideoBean> moreList = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                    if (moreList.size() > 0) {
                        if (adapter != null) {
                            adapter.appendItems(moreList);
                        }
                        // 追加分页封面预加载
                        preloadCoverList(moreList);
                        // Announces the category and the page number just loaded to other
                        // subscribers.
                        AppEventBus.getInstance().post(new LoadMoreEvent(category, page));
                    } else {
                        ToastUtil.show(StringIds.noMoreVideos);
                        page--;
                    }
                } else {
                    page--;
                }
            }

            @Override
            public void onError() {
                loadingMore = false;
                page--;
            }
        };

        // A feed loader registered in the cache for this category wins; otherwise pages come from
        // VideoApi.loadVideoPage.
        feedLoader = VideoFeedCache.getInstance().getFeedLoader(category);
        if (feedLoader == null) {
            feedLoader = VideoApi::loadVideoPage;
        }

        // Cached items seed the adapter so the list is not empty before the first page returns.
        List<VideoBean> cachedList = VideoFeedCache.getInstance().getCachedList(category);
        if (cachedList == null) {
            cachedList = new ArrayList<>();
        }

        // Forwards the first frame only to the page that is current; swapPlayers keeps this
        // callback on whichever player is primary.
        playCallback = new ShortVideoPlayerView.PlayCallback() {
            @Override
            public void onFirstFrame() {
                if (currentPage != null) {
                    currentPage.onFirstFrame();
                }
            }

            @Override
            public void onPlaybackReady() {
            }
        };

        // B2: 两套固定 player，不随滑动 attach/detach view；视觉切换靠 moveToFront 提升目标。
        primaryPlayer = new ShortVideoPlayerView(context, "A");
        primaryPlayer.setOnPlayCallback(playCallback);
        playerContentView = primaryPlayer.getContentView();
        // The primary contributes its content view to the container while the secondary is added
        // as a view itself; both stay attached for the holder's lifetime.
        ViewGroup root = (ViewGroup) findView(ViewIds3.playerContainer);
        root.addView(playerContentView);

        secondaryPlayer = new ShortVideoPlayerView(context, "B");
        secondaryPlayer.setOnPlayCallback(null);
        root.addView(secondaryPlayer);

        // Primary 拿焦点渲染，Secondary 预解码
        primaryPlayer.setAudioFocusEnabled(true);
        secondaryPlayer.setAudioFocusEnabled(false);
        // Puts the primary above the secondary so the secondary's frames are hidden behind it.
        primaryPlayer.moveToFront();

        preloader = new VideoPreloader(context);

        recyclerView = (RecyclerView) findView(ViewIds3.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // listType here is the value set by bindArguments.
        adapter = new VideoScrollAdapter(context, cachedList, listType);
        adapter.setListener(this);
        adapter.setCallback(new VideoPlayViewHolder.CoverListener() {
            @Override
            public void onCoverShown() {
            }

            @Override
            public void onCoverHidden() {
            }
        });

        recyclerView.setAdapter(adapter);

        loadingBar = (VideoLoadingBar) findView(ViewIds3.loadingBar);
        progressBar = (ProgressBar) findView(ViewIds3.progressBar);

        // Returns false while the duration is unknown or the view has no width, so touches pass
        // through to other views.
        findView(ViewIds3.seekArea).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long duration = primaryPlayer.getPlayer().getDuration();
                if (duration <= 0 || v.getWidth() <= 0) return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // A strip 58 dp wide along the right edge is left to other views:
                        // returning false on ACTION_DOWN means the later events of that gesture
                        // are not delivered here. With a 1080 px wide area at density 3, touches
                        // right of x = 906 are ignored.
                        if (event.getX() > v.getWidth() - 58 * v.getContext().getResources().getDisplayMetrics().density) {
                            return false;
                        }
                        // Cancels a pending hide left by an earlier tap so the hint does not
                        // vanish during this gesture.
                        if (handler != null) handler.removeCallbacks(hideSeekRunnable);
                        downX = event.getX();
                        downPosition = primaryPlayer.getPlayer().getCurrentPosition();
                        seeking = false;
                        wasPlaying = primaryPlayer.getPlayer().isPlaying();
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getX() - downX;
                        float threshold = 8 * v.getContext().getResources().getDisplayMetrics().density;
                        // A drag only becomes a seek after moving more than 8 dp (24 px at density
                        // 3); smaller movements stay a tap and are handled on ACTION_UP.
                        if (Math.abs(dx) > threshold) {
                            if (!seeking) {
                                seeking = true;
                                primaryPlayer.pausePlayback();
                                seekHintView.setVisibility(View.VISIBLE);
                            }
                            float ratio = dx / v.getWidth();
                            // A full-width drag moves 30 % of the duration: for a 60 s video with
                            // downPosition 10 000 ms, dragging half the width right gives 10 000 +
                            // 0.5 × 60 000 × 0.3 = 19 000 ms, then clamped to 0..duration.
                            long target = downPosition + (long) (ratio * duration * 0.3f);
                            if (target < 0) target = 0;
                            if (target > duration) target = duration;
                            // The arrow shows direction relative to the position at ACTION_DOWN,
                            // not relative to the previous move event.
                            String dir = target > downPosition ? "\u25B6 " : "\u25C0 ";
                            seekHintView.setText(dir + formatTime(target) + " / " + formatTime(duration));
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // The final target is recomputed from the release position with the same
                        // formula, and playback resumes only if it was playing when the finger
                        // went down.
                        if (seeking) {
                            float ratio = (event.getX() - downX) / v.getWidth();
                            long target = downPosition + (long) (ratio * duration * 0.3f);
                            if (target < 0) target = 0;
                            if (target > duration) target = duration;
                            primaryPlayer.seekToClamped(target);
                            if (wasPlaying) primaryPlayer.resumePlayback();
                            seekHintView.setVisibility(View.GONE);
                        } else {
                            // A tap seeks to an absolute position without pausing: tapping at 25 %
                            // of the width of a 120 s video seeks to 30 000 ms, and the hint then
                            // hides itself after the dismiss delay.
                            float ratio = Math.max(0, Math.min(1, event.getX() / v.getWidth()));
                            long target = (long) (ratio * duration);
                            primaryPlayer.seekToClamped(target);
                            showSeekHint(target, duration);
                        }
                        seeking = false;
                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        // No seek is made on cancel, but playback resumes if it was playing at
                        // ACTION_DOWN, undoing a pause made by a drag.
                        if (wasPlaying) primaryPlayer.resumePlayback();
                        seekHintView.setVisibility(View.GONE);
                        seeking = false;
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
        statusText = (TextView) findView(ViewIds3.statusText);

        // The main-thread handler runs both the progress loop and the delayed hint hide.
        handler = new Handler(Looper.getMainLooper());
        // Needed for the @Subscribe handlers at the end of the class; releaseResources
        // unregisters.
        AppEventBus.getInstance().register(this);

        // 初始化试看状态
        TrialManager.instance.init(context);

        seekHintView = new TextView(context);
        seekHintView.setTextColor(Color.WHITE);
        seekHintView.setTextSize(18);
        seekHintView.setPadding(16, 4, 16, 4);
        seekHintView.setGravity(Gravity.CENTER);
        seekHintView.setBackgroundColor(0x80000000);
        seekHintView.setVisibility(View.GONE);
        // The alignment rules and the 44 dp bottom margin only take effect if container is a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (44 * context.getResources().getDisplayMetrics().density);
        ((ViewGroup) container).addView(seekHintView, lp);

        // The first page is requested last, once the adapter exists for firstPageCallback to fill.
        if (feedLoader != null) {
            feedLoader.loadPage(page, firstPageCallback);
        }
    }

    /**
     * Builds a radial gradient centred on the text's horizontal middle and half a line height
     * down, with a radius of half the measured text width. It is skipped for empty or unmeasurable
     * text, and it is rebuilt on each call because the width changes with the text.
     */
    private void applyStatusTextShader() {
        CharSequence text = statusText.getText();
        if (text == null || text.length() == 0) return;
        float textWidth = statusText.getPaint().measureText(text.toString());
        float centerY = statusText.getLineHeight();
        if (textWidth > 0 && centerY > 0) {
            statusText.getPaint().setShader(new RadialGradient(
                    textWidth / 2f, centerY / 2f, textWidth / 2f,
                    0xFFBA57E0, 0xFF80A3DE, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Gesture state shared between ACTION_DOWN and the later events of the same touch.
     */
    private boolean wasPlaying = false;
    private boolean seeking = false;
    private float downX;
    private long downPosition;

    @Override
    protected void bindArguments(Object... obj) {
        // Expects arguments in the order listType, category, page; a different order or type fails
        // the casts with a ClassCastException.
        listType = (int) obj[0];
        category = (String) obj[1];
        page = (int) obj[2];
    }

    @Override
    public void releaseResources() {
        // Set first so an unlock response arriving during or after teardown returns before
        // touching a player.
        destroyed = true;
        stopProgressUpdates();
        // Removes the listener while both players are still alive, before they are released.
        detachPlayer();
        VideoApi.cancelRequest("getHomeVideoList");
        VideoApi.cancelRequest("getVideoSignUrl");
        AppEventBus.getInstance().unregister(this);
        if (secondaryPlayer != null) {
            secondaryPlayer.release();
        }
        secondaryPlayer = null;
        if (primaryPlayer != null) {
            primaryPlayer.release();
        }
        if (preloader != null) {
            preloader.release();
        }
        currentPage = null;
        if (loadingBar != null) {
            loadingBar.release();
        }
        loadingBar = null;
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
        feedLoader = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger3.log(TAG, "VideoScrollViewHolder onPause==============");
        stopProgressUpdates();
        detachPlayer();
        paused = true;
        if (primaryPlayer != null) {
            primaryPlayer.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        Logger3.log(TAG, "VideoScrollViewHolder onResume==============mVideoPlayViewHolder:" + primaryPlayer);
        // The value is copied into a local so the asynchronous callback below sees the value from
        // this resume even though the field is cleared.
        boolean skip = skipResumePlay;
        skipResumePlay = false;
        // When returning from the membership page, playback is not resumed here; it restarts only
        // if requestUnlock succeeds and reloads the video.
        if (primaryPlayer != null && !skip) {
            Logger3.log(TAG, "VideoScrollViewHolder onResume22==============resumePlay");
            primaryPlayer.resumePlayback();
            attachPlayer();
            startProgressUpdates();
        }

        // 每次前台恢复都重新校验会员态
        CommonHttpApi.getVipStatus(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 unlocks only when returning from the membership page or when a check
                // dialog is open. Any other code shows the VIP prompt only when returning from
                // that page, the current video is VIP-only and the local session is still not VIP.
                if (code == 0) {
                    // 会员校验成功 → 解锁当前视频
                    if (skip || hasCheckDialog()) {
                        dismissCheckDialogNow();
                        requestUnlock();
                    }
                } else if (skip && currentVideo != null && "1".equals(currentVideo.getIsvip())) {
                    // 校验失败且本地仍非会员 + 当前是 VIP 视频 → 弹开通引导
                    if (!UserSession.getInstance().isVip()) {
                        showVipDialog();
                    }
                }
            }

            @Override
            public void onError() {
                // On a network failure the local session flag stands in for the server answer.
                if (skip || hasCheckDialog()) {
                    if (UserSession.getInstance().isVip()) {
                        Logger3.log(TAG, "onResume getVip 网络错误，本地为会员 → 解锁当前视频");
                        dismissCheckDialogNow();
                        requestUnlock();
                    } else if (skip && currentVideo != null && "1".equals(currentVideo.getIsvip())) {
                        Logger3.log(TAG, "onResume getVip 网络错误，本地仍非会员 → 弹开通引导");
                        showVipDialog();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only btnGame is handled, and only by logging.
        if (id == ViewIds3.btnGame) {
            Logger3.log(TAG, "点击了游戏");
        }
    }

    @Override
    public void onPlayItem(VideoPlayViewHolder holder, int position, boolean dataInvalid) {
        long enterTime = System.currentTimeMillis();
        Logger3.log(TAG, "onPageSelected========= position=" + position + " needLoadMore=" + dataInvalid);
        if (holder == null) {
            return;
        }
        if (dataInvalid) {
            loadMore();
        }
        VideoBean videoBean = holder.getCurrentVideo();
        if (videoBean == null) {
            return;
        }
        // The item becomes current before the gates below, so a locked item is still what
        // requestUnlock later unlocks.
        currentVideo = videoBean;
        currentPage = holder;

        Logger3.log(TAG, "onPageSelected: B2 固定播放器不搬 view id=" + videoBean.getId()
                + " 耗时=" + (System.currentTimeMillis() - enterTime) + "ms");

        // 收费视频：非会员弹出校验弹窗
        if (TextUtils.equals(currentVideo.getIsvip(), "1") && !UserSession.getInstance().isVip()) {
            VideoCheckDialogFragment dialog = new VideoCheckDialogFragment();
            dialog.setListener(this);
            // Requires context to be a VideoPlayActivity, otherwise the cast throws a
            // ClassCastException.
            dialog.show(((VideoPlayActivity) context).getSupportFragmentManager(), CHECK_DIALOG_TAG);
            return;
        }

        // 试看视频：由 TrialManager 判断是否拦截
        if (TextUtils.equals(currentVideo.getTrial(), "1")
                && !UserSession.getInstance().isVip()
                && TrialManager.instance.isTrialValid()) {
            // A trial item is blocked for non-members only while TrialManager reports the trial as
            // still valid.
            VideoCheckDialogFragment dialog = new VideoCheckDialogFragment();
            dialog.setListener(this);
            dialog.show(((VideoPlayActivity) context).getSupportFragmentManager(), CHECK_DIALOG_TAG);
            return;
        }

        // 未登录拦截
        if (UserSession.getInstance().needsLogin()) {
            // The login gate runs after the VIP and trial gates, so a locked VIP item shows the
            // check dialog rather than the login screen.
            ActivityLauncher.launchUsernameLogin(context, "请先登录");
            return;
        }

        // B2: secondary 已预备同一视频时做 A/B 置换，否则直接在 primary 上加载
        if (primaryPlayer != null) {
            // Fast path: the secondary prepared this same video when the previous item was
            // selected, so swapping shows it without loading it again.
            if (secondaryPlayer != null && secondaryPlayer.isSameVideo(videoBean)) {
                swapPlayers();
                primaryPlayer.recycle();
                // 置换后若已渲染首帧，直接通知 ViewHolder
                if (primaryPlayer.isFirstFrameRendered() && currentPage != null) {
                    currentPage.onFirstFrame();
                }
                Logger3.log(TAG, "onPageSelected: B3 换集 swap 完成 id=" + videoBean.getId()
                        + " 耗时=" + (System.currentTimeMillis() - enterTime) + "ms");
            } else {
                // Slow path: the primary loads the selected video itself.
                primaryPlayer.setVideoData(videoBean);
                primaryPlayer.recycle();
                Logger3.log(TAG, "onPageSelected: setVideoData+startVideo 完成 id=" + videoBean.getId()
                        + " 耗时=" + (System.currentTimeMillis() - enterTime) + "ms");
            }
            // Runs after any swap, so the player that just left the primary role is the one reused
            // for position + 1.
            preparePreloadNext(position);
            attachPlayer();
            syncPlayState();

            // 提前把接下来最多 3 个可播放视频的 URL 提交到 VideoCacheManager
            if (adapter != null) {
                List<VideoBean> items = adapter.getItems();
                if (items != null && !items.isEmpty()) {
                    java.util.ArrayList<String> prefetchUrls = new java.util.ArrayList<>();
                    // With 10 items and position 8, remaining is 1 and at most one URL is sent; at
                    // the last item maxWarm is 0 and the loop does not run. Locked items and empty
                    // hrefs are skipped but still use up one of the three slots.
                    int remaining = items.size() - position - 1;
                    int maxWarm = Math.min(3, remaining);
                    for (int i = 1; i <= maxWarm; i++) {
                        int idx = position + i;
                        if (idx < items.size()) {
                            VideoBean vb = items.get(idx);
                            if (vb == null || isLocked(vb)) continue;
                            String href = vb.getHref();
                            if (href != null && !href.isEmpty()) {
                                prefetchUrls.add(href);
                            }
                        }
                    }
                    if (!prefetchUrls.isEmpty()) {
                        VideoCacheManager.prefetchUrls(prefetchUrls, context);
                        Logger3.log(TAG, "【壁垒#5】VideoScrollViewHolder 已提交 " + prefetchUrls.size() + " 个视频到 VideoCacheManager");
                    }
                    // 预加载相邻几个封面
                    Logger3.log(TAG, "【封面预加载】onPageSelected position=" + position + " 预加载相邻封面");
                    // Preloads covers for the previous item and the next two, skipping indexes
                    // outside the list; an empty thumb falls back to thumbs.
                    int[] offsets = new int[]{-1, 1, 2};
                    for (int offset : offsets) {
                        int idx = position + offset;
                        if (idx >= 0 && idx < items.size()) {
                            String thumb = items.get(idx).getThumb();
                            if (android.text.TextUtils.isEmpty(thumb)) {
                                thumb = items.get(idx).getThumbs();
                            }
                            // Only the log shows the signed URL; the cover preload uses the
                            // unsigned thumb.
                            Logger3.log(TAG, "【封面预加载】预加载 pos=" + idx + " url=" + LivePlayerManager.signPlaybackUrl(thumb, 60));
                            ImageLoader.preloadCover(context, thumb);
                        }
                    }
                }
            }
        }

        // Reached only when no gate returned; restarts the progress loop, which first resets the
        // bar to 0.
        startProgressUpdates();
    }

    @Override
    public void onItemFocused(VideoPlayViewHolder holder) {
        Logger3.log(TAG, "onPageOutWindow=========");
        VideoBean videoBean = holder.getCurrentVideo();
        // 试看视频：输出当前滑走计数
        if (videoBean != null && "1".equals(videoBean.getTrial()) && !UserSession.getInstance().isVip()) {
            Logger3.log(TAG, "【试看】滑走计数=" + TrialManager.instance.getSkipCount());
        }
        // B2: 只判断当前在看这个 holder，然后暂停固定 player，不动 view
        if (currentPage == holder && primaryPlayer != null) {
            stopProgressUpdates();
            detachPlayer();
            primaryPlayer.pause();
        }
    }

    @Override
    public void onLoadMore() {
        if (primaryPlayer != null) {
            boolean isPlaying = primaryPlayer.getPlayer().getPlayWhenReady();
            Logger3.log(TAG, "【点击暂停/播放】toggle playWhenReady=" + isPlaying);
            if (isPlaying) {
                primaryPlayer.pausePlayback();
            } else {
                primaryPlayer.resumePlayback();
            }
        }
    }

    @Override
    public void onBackRequested() {
        ((VideoPlayActivity) context).finish();
    }

    @Override
    public void onVipClick() {
        // Makes the next onResume skip its normal resume and run the membership recheck path
        // instead; if the activity class cannot be found, the web member-center page opens.
        skipResumePlay = true;
        // 会员中心页不可用时回退到网页
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            MemberCenterActivity.Companion companion = MemberCenterActivity.Companion;
            Intent intent = new Intent(context, MemberCenterActivity.class);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            WebViewActivity.forward(context, WebUrls.MEMBER_CENTER);
        }
    }

    @Override
    public void onFinishRequested() {
        ((VideoPlayActivity) context).finish();
    }

    private void loadMore() {
        // Together with the flag, stops a second selection from requesting the same page twice.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        page++;
        if (feedLoader != null) {
            feedLoader.loadPage(page, morePageCallback);
        }
    }

    // ========== B2 固定播放器池 ==========

    /** A × B 置换：secondary 提到顶层接管焦点和回调，原 primary 变为 secondary */
    private void swapPlayers() {
        // A 去焦点，B 拿焦点渲染
        ShortVideoPlayerView former = primaryPlayer;
        // After the exchange the old primary keeps its view and content but loses audio focus and
        // playCallback, so it can be reused for the next item.
        primaryPlayer = secondaryPlayer;
        secondaryPlayer = former;
        former.setAudioFocusEnabled(false);
        primaryPlayer.setAudioFocusEnabled(true);
        // 浮到 ViewGroup 顶层
        primaryPlayer.moveToFront();
        // PlayCallback 跟随 active
        primaryPlayer.setOnPlayCallback(playCallback);
        secondaryPlayer.setOnPlayCallback(null);
    }

    /** 让 secondary 预备下一条视频；没有可播放的下一条时重置 */
    private void preparePreloadNext(int position) {
        // With no next item, or a locked one, the secondary is reset instead of preparing a video
        // that could not play.
        if (secondaryPlayer == null || adapter == null) return;
        List<VideoBean> items = adapter.getItems();
        if (items == null || position + 1 >= items.size()) {
            secondaryPlayer.reset();
            return;
        }
        VideoBean nextBean = items.get(position + 1);
        if (nextBean == null || isLocked(nextBean)) {
            secondaryPlayer.reset();
            return;
        }
        secondaryPlayer.playVideo(nextBean, false);
        Logger3.log(TAG, "【B3】standby 预 prepare pos=" + (position + 1) + " id=" + nextBean.getId());
    }

    // ========== Player 生命周期 ==========

    private void attachPlayer() {
        // Detaching first keeps at most one listener registered even though onResume, onPlayItem
        // and requestUnlock all call this.
        detachPlayer();
        if (primaryPlayer == null) return;
        playerListener = new VideoPlayer.PlayerEventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The listener reads primaryPlayer when the event fires, so after a swap it reads
                // the new primary even though it was registered on the old one.
                updateStatusText(state, primaryPlayer.getPlayer().getPlayWhenReady());
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The loading bar shows whenever the player is not playing, including after a
                // manual pause.
                if (loadingBar != null) loadingBar.setLoading(!isPlaying);
                updateStatusText(primaryPlayer.getPlayer().getPlaybackState(),
                        primaryPlayer.getPlayer().getPlayWhenReady());
            }
        };
        primaryPlayer.getPlayer().addListener(playerListener);
        if (loadingBar != null) {
            loadingBar.setLoading(!primaryPlayer.getPlayer().isPlaying());
        }
        // 立即同步当前状态
        updateStatusText(primaryPlayer.getPlayer().getPlaybackState(),
                primaryPlayer.getPlayer().getPlayWhenReady());
    }

    private void syncPlayState() {
        if (primaryPlayer == null) return;
        // Unlike attachPlayer, this shows the loading bar only while buffering; onPlayItem calls
        // it right after attachPlayer, so this rule wins there.
        int state = primaryPlayer.getPlayer().getPlaybackState();
        boolean playWhenReady = primaryPlayer.getPlayer().getPlayWhenReady();
        if (loadingBar != null) {
            // 2 = 缓冲中
            loadingBar.setLoading(state == 2);
        }
        updateStatusText(state, playWhenReady);
    }

    private void detachPlayer() {
        // The listener is removed from both players because a swap may have moved the player it
        // was registered on into the secondary role.
        if (playerListener != null) {
            if (primaryPlayer != null) {
                primaryPlayer.getPlayer().removeListener(playerListener);
            }
            if (secondaryPlayer != null) {
                secondaryPlayer.getPlayer().removeListener(playerListener);
            }
            playerListener = null;
        }
        if (loadingBar != null) loadingBar.setLoading(false);
        if (statusText != null) statusText.setVisibility(View.GONE);
    }

    /** state 2 = 缓冲中，3 = 就绪 */
    private void updateStatusText(int state, boolean playWhenReady) {
        if (statusText == null) return;
        // The gradient is applied only when a message is shown; the hidden branch returns before
        // it.
        if (state == 2) {
            statusText.setText("服务器努力喷射中");
            statusText.setVisibility(View.VISIBLE);
        } else if (state == 3 && !playWhenReady) {
            statusText.setText("你已手动暂停");
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
            return;
        }
        applyStatusTextShader();
    }

    private void dismissCheckDialogNow() {
        VideoCheckDialogFragment dialog = findCheckDialog();
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissDialog();
        }
    }

    /** 付费视频解锁：重新获取签名播放地址，并在仍停留在该视频时重新播放 */
    private void requestUnlock() {
        // Needs a current video and a primary player; the bean is captured so the response can
        // tell whether it is still the current one.
        if (primaryPlayer == null || currentVideo == null) {
            return;
        }
        final VideoBean bean = currentVideo;
        String videoId = bean.getId();
        if (TextUtils.isEmpty(videoId)) {
            Logger3.log(TAG, "付费短视频解锁 video_id 为空，放弃");
            return;
        }
        VideoApi.fetchPlayUrl(videoId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info == null || info.length == 0) {
                    Logger3.log(TAG, "付费短视频解锁现签失败 code=" + code + " msg=" + msg);
                    return;
                }
                String realSrc;
                try {
                    // Expects info[0] to be a JSON object whose "url" field is a string; any other
                    // type counts as missing, and a parse failure ends the attempt.
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(info[0]);
                    Object srcField = json.get("url");
                    realSrc = srcField instanceof String ? (String) srcField : null;
                } catch (Exception e) {
                    Logger3.log(TAG, "付费短视频解锁解析失败: " + e.getMessage());
                    return;
                }
                // Only a non-empty URL starting with "http" is accepted.
                if (realSrc == null || realSrc.isEmpty() || !realSrc.startsWith("http")) {
                    Logger3.log(TAG, "付费短视频解锁响应无合法 url");
                    return;
                }
                // The href is stored even if the user has moved on, so selecting this bean again
                // loads the new URL.
                bean.setHref(realSrc);
                // Identity comparison: the reload happens only if the same bean object is still
                // current and the holder is not destroyed.
                if (destroyed || primaryPlayer == null || currentVideo != bean) {
                    return;
                }
                primaryPlayer.setVideoData(bean);
                primaryPlayer.recycle();
                attachPlayer();
            }

            @Override
            public void onError() {
                Logger3.log(TAG, "付费短视频解锁现签网络错误");
            }
        });
    }

    private VideoCheckDialogFragment findCheckDialog() {
        // Returns null rather than throwing when context is not a VideoPlayActivity or the
        // fragment under the tag is of another type.
        if (!(context instanceof VideoPlayActivity)) {
            return null;
        }
        androidx.fragment.app.Fragment fragment = ((VideoPlayActivity) context).getSupportFragmentManager()
                .findFragmentByTag(CHECK_DIALOG_TAG);
        return (fragment instanceof VideoCheckDialogFragment) ? (VideoCheckDialogFragment) fragment : null;
    }

    /**
     * True only while the dialog is attached to its FragmentManager.
     */
    private boolean hasCheckDialog() {
        VideoCheckDialogFragment dialog = findCheckDialog();
        return dialog != null && dialog.isAdded();
    }

    // ========== Seek ==========

    /** 显示 seek 位置提示，稍后自动隐藏 */
    private void showSeekHint(long targetMs, long totalMs) {
        // Always shows the forward arrow, since a tap has no direction.
        if (seekHintView == null) return;
        seekHintView.setText("▶ " + formatTime(targetMs) + " / " + formatTime(totalMs));
        seekHintView.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.removeCallbacks(hideSeekRunnable);
            handler.postDelayed(hideSeekRunnable, SEEK_HINT_DISMISS_DELAY_MS);
        }
    }

    private String formatTime(long ms) {
        // Minutes do not wrap at an hour: 754 000 ms gives 12:34 and 3 725 000 ms gives 62:05.
        if (ms <= 0) return "00:00";
        return String.format("%02d:%02d", ms / 1000 / 60, (ms / 1000) % 60);
    }

    /** 弹出开通会员引导弹窗（FragmentManager 已保存状态时不弹）。 */
    private void showVipDialog() {
        // Skipped once the FragmentManager has saved state, since showing a DialogFragment after
        // that throws.
        if (!(context instanceof VideoPlayActivity)) return;
        androidx.fragment.app.FragmentManager fm = ((VideoPlayActivity) context).getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        VideoCheckDialogFragment dialog = new VideoCheckDialogFragment();
        dialog.setListener(this);
        dialog.show(fm, CHECK_DIALOG_TAG);
    }

    private void startProgressUpdates() {
        // Stopping first keeps a single loop running.
        stopProgressUpdates();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (primaryPlayer != null && progressBar != null) {
                    long dur = primaryPlayer.getPlayer().getDuration();
                    long pos = primaryPlayer.getPlayer().getCurrentPosition();
                    if (dur > 0) {
                        int max = progressBar.getMax();
                        // With bar max 1000, position 30 000 ms and duration 120 000 ms, progress
                        // is 250; the product is computed in long, so it cannot overflow int
                        // before the division.
                        progressBar.setProgress((int) (pos * max / dur));
                    }
                    // The loop reschedules itself only while both the player and the bar exist;
                    // otherwise it ends.
                    handler.postDelayed(this, 200);
                }
            }
        };
        handler.post(progressRunnable);
    }

    private void stopProgressUpdates() {
        // Also resets the bar to 0 and hides the seek hint, cancelling any pending hide.
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
        // Also hides the seek hint, cancelling any pending hide, and resets the bar to 0.
        if (handler != null) handler.removeCallbacks(hideSeekRunnable);
        if (seekHintView != null) seekHintView.setVisibility(View.GONE);
        if (progressBar != null) progressBar.setProgress(0);
    }

    // ========== 工具方法 ==========

    /** 视频是否被锁住（VIP 未开通 / 试看受限 / 未登录）。 */
    private boolean isLocked(VideoBean videoBean) {
        // Uses the same three gates as onPlayItem; the login gate locks every item regardless of
        // its flags.
        if (TextUtils.equals(videoBean.getIsvip(), "1") && !UserSession.getInstance().isVip()) {
            return true;
        }
        if (TextUtils.equals(videoBean.getTrial(), "1")
                && !UserSession.getInstance().isVip()
                && TrialManager.instance.isTrialValid()) {
            return true;
        }
        if (UserSession.getInstance().needsLogin()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending membership request tagged IS_VIP so its callback does not run after
        // destruction.
        CommonHttpApi.cancelRequest("IS_VIP");
    }

    private void preloadCoverList(List<VideoBean> videoList) {
        // An empty thumb falls back to thumbs for each item, and every item gets one preload call.
        if (videoList == null || videoList.isEmpty()) return;
        Logger3.log(TAG, "【封面预加载】开始预加载 " + videoList.size() + " 个封面");
        for (VideoBean bean : videoList) {
            String cover = bean.getThumb();
            if (TextUtils.isEmpty(cover)) {
                cover = bean.getThumbs();
            }
            ImageLoader.preloadCover(context, cover);
        }
    }

    // ========== EventBus 事件 ==========

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentEvent(VideoCommentEvent e) {
        if (adapter != null) {
            throw new NullPointerException();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShareEvent(VideoShareEvent e) {
        if (adapter != null) {
            throw new NullPointerException();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoLikeEvent(LikeEvent e) {
        // The negated paused flag tells the adapter whether the holder is in the foreground.
        if (adapter != null) {
            adapter.updateLike(!paused, e.getVideoId(), e.getLikeCount(), e.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // The follow status is applied against the current page's video id, not an id carried by
        // the event.
        if (adapter != null && currentPage != null) {
            VideoBean videoBean = currentPage.getCurrentVideo();
            if (videoBean != null) {
                adapter.updateAttention(!paused, videoBean.getId(), e.getUserId(), e.getStatus());
            }
        }
    }

    /** The video on screen (the one last selected), or null before the first. */
    public VideoBean getCurrentVideo() {
        return currentVideo;
    }
}
