/*
 * Owns one app-wide media3 ExoPlayer for on-demand video and drives it through play, pause,
 * resume, suspend and stop calls. Each MediaSource is built from the cached upstream factory, or,
 * when a videoId is given, from a P2P data source that wraps that factory. A Player.Listener and a
 * main-looper ticker feed PlayerStateListener callbacks. For non-VIP users a 20 s preview timer,
 * backed by a flag persisted in CacheManager2, can pause playback and notify VipTrySeeListener.
 * Errors lead to re-signing the URL through VideoApi.playM3u8 on HTTP 403/410, to backoff retries
 * for codes 2001/2002, or to plain reporting, and a playGeneration counter lets late async replies
 * be dropped.
 */
package com.alraro.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Singleton with a private constructor, reached through Companion.getOrCreate; one instance shares
 * a single ExoPlayer among all callers until Companion.release.
 */
public final class VideoPlayerManager {

    private static final String TAG = "Media3VideoPlayer";

    public static final Companion2 Companion = new Companion2();

    /**
     * Volatile so that the double-checked read in getOrCreate sees a fully built instance.
     */
    private static volatile VideoPlayerManager instance;

    /**
     * Always the application context, because getOrCreate passes getApplicationContext().
     */
    private final Context context;
    private final ExoPlayer player;
    /**
     * Both factories are assigned inside createPlayer; prepareAndPlay reuses them, and
     * upstreamFactory is also injected into the P2P instance.
     */
    private DefaultMediaSourceFactory mediaSourceFactory;
    private DataSource.Factory upstreamFactory;
    private String videoId;
    private boolean p2pInitialized;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Retries used in the current error streak; set back to 0 by cancelRetry, on READY, and on
     * errors that are not retried.
     */
    private int retryCount;
    /**
     * A null value means no source: prepareAndPlay sets it, and stop and switchVideo clear it;
     * resume and the retry path need it non-null.
     */
    private String currentUrl;
    private String signature;
    /**
     * True from prepareAndPlay until READY, IDLE or an error; while it is set, play and retryPlay
     * do nothing.
     */
    private boolean preparing;
    private boolean released;
    /**
     * Set by stop and suspend, cleared by prepareAndPlay; it steers resume into re-preparing and
     * makes pending re-sign replies stale.
     */
    private boolean paused;
    /**
     * Wall-clock time of the last prepare, used by the 500 ms duplicate-call guard in play.
     */
    private long lastPlayTimeMillis;
    /**
     * Captured by suspend and zeroed by stop; resume and restorePausedFrame prepare from it.
     */
    private long savedPosition;
    /**
     * True while a re-sign request is in flight, so onPlayerError will not start a second one.
     */
    private boolean resigning;
    /**
     * Bumped by play, resume and stop; resignAndReplay captures it and drops replies whose
     * generation no longer matches.
     */
    private int playGeneration;
    /**
     * elapsedRealtime of the last re-sign attempt, used for the 10 s cooldown.
     */
    private long lastResignTime;
    private final List<PlayerStateListener> listeners = new ArrayList<>();
    /**
     * Ensures onUnsupportedCodec fires at most once per prepare; prepareAndPlay resets it.
     */
    private boolean unsupportedCodec;
    private final Runnable retryRunnable = () -> retryPlay();

    /**
     * Starts at -1 so that the first ticker run always reports the buffered position.
     */
    private long lastBufferPosition = -1;
    /**
     * Defaults to 16:9 until updateVideoSize sees a valid size.
     */
    private float aspectRatio = 16f / 9f;

    private boolean landscape = true;
    private boolean trySeeEnabled;
    private boolean vipUser;
    /**
     * elapsedRealtime when the preview countdown began; 0 means it has not started yet.
     */
    private long trySeeStartTime;
    private long trySeeStartPosition;
    private boolean trySeeExpired;

    /**
     * Preview length for non-VIP users while try-see is enabled.
     */
    private final long trySeeLimitMs = 20_000L;
    private final List<VipTrySeeListener> vipListeners = new ArrayList<>();

    private static final int MAX_RETRIES = 2;

    /**
     * Self-reposting main-thread poll that reports position and buffer progress and runs the
     * preview check.
     */
    private final Runnable progressTicker;

    private VideoPlayerManager(Context context) {
        this.context = context;
        // createPlayer also fills mediaSourceFactory and upstreamFactory as side effects.
        this.player = createPlayer(context);
        setupPlayerListener();
        // Created only after the player listener is installed, so the first scheduling posts no ticker.
        this.progressTicker = new Runnable() {
            @Override
            public void run() {
                // The buffering state counts as playing, so position ticks and the preview
                // countdown keep running during a stall.
                boolean playing = player.isPlaying()
                        || player.getPlaybackState() == Player.STATE_BUFFERING;
                if (playing) {
                    checkVipTrySee();
                    for (PlayerStateListener listener : listeners) {
                        listener.onPositionChanged(player.getCurrentPosition(), player.getDuration());
                    }
                }
                // The buffered value is sent while playing, or otherwise only when it changed
                // since the last tick, so a paused player that keeps loading still moves the
                // buffer bar.
                long buffered = player.getBufferedPosition();
                if (playing || buffered != lastBufferPosition) {
                    for (PlayerStateListener listener : listeners) {
                        listener.onBufferPositionChanged(buffered);
                    }
                    lastBufferPosition = buffered;
                }
                // Polling ends only when m() equals STATE_IDLE and either Q() is false or paused
                // is set; otherwise it reposts every 500 ms while playing and every 1000 ms
                // otherwise, and scheduleProgressUpdate restarts it after each prepare.
                boolean stopPolling = player.getPlaybackState() == Player.STATE_IDLE
                        && (!player.getPlayWhenReady() || paused);
                if (!stopPolling) {
                    handler.postDelayed(this, playing ? 500L : 1000L);
                }
            }
        };
    }

    public static final class Companion2 {

        private Companion2() {
        }

        /**
         * Double-checked locking on the Companion2 object, so concurrent first calls create a
         * single player.
         */
        public final VideoPlayerManager getOrCreate(Context context) {
            VideoPlayerManager instance = VideoPlayerManager.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = VideoPlayerManager.instance;
                    if (instance == null) {
                        Context applicationContext = context.getApplicationContext();
                        instance = new VideoPlayerManager(applicationContext);
                        VideoPlayerManager.instance = instance;
                    }
                }
            }
            return instance;
        }

        /**
         * Releases the player and then drops the reference, so the next getOrCreate builds a fresh
         * instance.
         */
        public final void release() {
            VideoPlayerManager instance = VideoPlayerManager.instance;
            if (instance != null) {
                instance.releasePlayer();
            }
            VideoPlayerManager.instance = null;
        }

        /**
         * Persisted under "vip_try_see_expired", so the expiry outlives this instance and applies
         * to every video until it is reset.
         */
        public final boolean isVipTrySeeExpired() {
            return CacheManager2.getInstance().getBoolean("vip_try_see_expired");
        }

        public final void setVipTrySeeExpired(boolean expired) {
            CacheManager2.getInstance().putBoolean("vip_try_see_expired", expired);
        }

        public final void resetVipTrySee() {
            CacheManager2.getInstance().putBoolean("vip_try_see_expired", false);
        }
    }

    /**
     * The same DefaultMediaSourceFactory is passed to the builder and kept for prepareAndPlay's
     * non-P2P path.
     */
    private final ExoPlayer createPlayer(Context context) {
        LoadControl loadControl = buildLoadControl();
        DataSource.Factory upstream = VideoCacheManager2.INSTANCE.getDataSourceFactory(context);
        this.upstreamFactory = upstream;
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(
                upstream,
                new DefaultExtractorsFactory()
        );
        this.mediaSourceFactory = factory;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        renderersFactory.setExtensionRendererMode(1);
        renderersFactory.setEnableDecoderFallback(true);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        ExoPlayer build = new ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setMediaSourceFactory(factory)
                .build();
        build.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setUsage(1)
                        .setContentType(3)
                        .build(),
                true
        );
        build.setVideoScalingMode(2);
        build.setRepeatMode(1);
        return build;
    }

    /**
     * Buffers at least 20 s and at most 300 s, starts after 1 s, or 3 s after a rebuffer, keeps 30
     * s of back buffer from keyframes, and uses 64 KiB allocator segments.
     */
    private final LoadControl buildLoadControl() {
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(20000, 300000, 1000, 3000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBackBuffer(30000, true)
                .build();
        return loadControl;
    }

    /**
     * No duplicate check: adding a listener twice delivers every callback twice. Listeners are
     * iterated directly, so they must not add or remove themselves from inside a callback.
     */
    public final void addListener(PlayerStateListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(PlayerStateListener listener) {
        listeners.remove(listener);
    }

    public final void addVipListener(VipTrySeeListener listener) {
        vipListeners.add(listener);
    }

    public final void removeVipListener(VipTrySeeListener listener) {
        vipListeners.remove(listener);
    }

    public final ExoPlayer getPlayer() {
        return player;
    }

    public final boolean hasSource() {
        return currentUrl != null;
    }

    public final boolean isLandscape() {
        return landscape;
    }

    public final boolean isTrySeeEnabled() {
        return trySeeEnabled;
    }

    public final void setTrySeeEnabled(boolean enabled) {
        trySeeEnabled = enabled;
        onTrySeeEnabledChanged(enabled);
    }

    private final void onTrySeeEnabledChanged(boolean value) {
    }

    public final boolean isVipUser() {
        return vipUser;
    }

    /**
     * Granting VIP clears both the local and the persisted preview expiry; revoking VIP leaves
     * both as they are.
     */
    public final void setVipUser(boolean isVip) {
        AppLogger.log(TAG, "[setVipUser] 设置会员状态: isVip=" + isVip + ", 当前状态: isVipUser=" + vipUser);
        vipUser = isVip;
        if (isVip) {
            trySeeExpired = false;
            trySeeStartTime = 0;
            trySeeStartPosition = 0;
            Companion.resetVipTrySee();
            AppLogger.log(TAG, "[setVipUser] VIP用户已重置试看限制");
        }
    }

    public final boolean isTrySeeExpired() {
        return trySeeExpired;
    }

    /**
     * Guards run in order: blank URL, the same URL again within 500 ms, then a prepare already in
     * flight; any of them returns without touching the current playback.
     */
    public final void play(String videoUrl, String signature, long startPosition, String videoId) {
        // With no videoId, P2P preloading is switched off; with one, P2P is set up or reconnected
        // before the room switch below.
        if (videoId == null || videoId.length() == 0) {
            P2PManager.controller.setPreloadEnabled(false);
        } else {
            initP2p(context);
        }
        String processedUrl = rewriteLocalhostUrl(videoUrl);
        AppLogger.log(TAG, "[play] URL转换: " + LivePlayerManager.signUrl(videoUrl, 0, 2, null) + " -> " + LivePlayerManager.signUrl(processedUrl, 0, 2, null));
        AppLogger.log(TAG, "[play] 开始播放准备, url=" + LivePlayerManager.signUrl(processedUrl, 0, 2, null) + ", startPosition=" + startPosition);
        if (isBlank(processedUrl)) {
            AppLogger.log(TAG, "[play] 错误: 视频URL为空!");
            return;
        }
        long now = System.currentTimeMillis();
        // Example: a second call for the same URL 300 ms after the last prepare is dropped; at 600
        // ms it proceeds. A different URL is never dropped here.
        if (processedUrl.equals(currentUrl) && now - lastPlayTimeMillis < 500) {
            AppLogger.log(TAG, "[play] 同一URL 500ms内重复调用，忽略");
            return;
        }
        // This also drops a different URL while one is preparing; switchVideo clears preparing
        // first to get past it.
        if (preparing) {
            AppLogger.log(TAG, "[play] 正在准备中，忽略本次调用");
            return;
        }
        resetTrySee();
        cancelRetry();
        this.videoId = videoId;
        resigning = false;
        // The bump makes any in-flight re-sign reply for the previous video stale.
        playGeneration++;
        // Joins the "vod:" room for this videoId before prepareAndPlay asks the controller for its
        // P2P instance.
        switchP2pRoom(videoId);
        if (videoId != null && videoId.length() != 0) {
            P2PManager.controller.onUiResume();
        }
        P2PManager.controller.setPreloadEnabled(!(videoId == null || videoId.length() == 0));
        prepareAndPlay(processedUrl, signature, startPosition);
        AppLogger.log(TAG, "[play] 播放准备完成，playWhenReady=true");
    }

    /**
     * The paused flag is left alone, so a later resume takes the plain branches instead of
     * re-preparing at savedPosition.
     */
    public final void pause() {
        player.setPlayWhenReady(false);
    }

    /**
     * Three cases in order: after suspend (paused with m() at STATE_IDLE, since stop clears
     * currentUrl), re-prepare at savedPosition; m() at STATE_IDLE with a() non-null, re-prepare at
     * the current position; otherwise only s(true), unless a non-VIP preview has expired.
     */
    public final void resume() {
        if (paused && player.getPlaybackState() == Player.STATE_IDLE && currentUrl != null) {
            resigning = false;
            playGeneration++;
            // An expired preview, whether local or persisted, only restores the paused frame and
            // tells VIP listeners.
            if (trySeeEnabled && !vipUser && (Companion.isVipTrySeeExpired() || trySeeExpired)) {
                AppLogger.log(TAG, "[resume] 试看已结束，仅恢复暂停帧不自动播放");
                restorePausedFrame();
                for (VipTrySeeListener listener : vipListeners) {
                    listener.onVipTrySeeExpired();
                }
                return;
            }
            AppLogger.log(TAG, "[resume] 播放器已 stop，重新 prepare 续播位置=" + savedPosition);
            String url = this.currentUrl;
            if (url != null) {
                prepareAndPlay(url, this.signature, savedPosition);
            }
            return;
        }
        if (player.getPlaybackState() == Player.STATE_IDLE && currentUrl != null && player.getPlayerError() != null) {
            cancelRetry();
            playGeneration++;
            String url2 = this.currentUrl;
            if (url2 != null) {
                if (trySeeEnabled && !vipUser && (Companion.isVipTrySeeExpired() || trySeeExpired)) {
                    AppLogger.log(TAG, "[resume] 错误 IDLE 且试看已结束，仅恢复暂停帧");
                    // prepareAndPlay ends with s(true), so the s(false) right after it overrides
                    // that.
                    prepareAndPlay(url2, this.signature, Math.max(player.getCurrentPosition(), 0L));
                    player.setPlayWhenReady(false);
                    for (VipTrySeeListener listener : vipListeners) {
                        listener.onVipTrySeeExpired();
                    }
                    return;
                }
                resigning = false;
                AppLogger.log(TAG, "[resume] 播放器处于错误 IDLE，重新 prepare 续播");
                prepareAndPlay(url2, this.signature, Math.max(player.getCurrentPosition(), 0L));
                return;
            }
            return;
        }
        // VIP users skip every preview check.
        if (vipUser) {
            player.setPlayWhenReady(true);
            return;
        }
        // The persisted flag blocks playback even when this instance's own trySeeExpired is still
        // false, for example after a restart.
        if (trySeeEnabled && Companion.isVipTrySeeExpired()) {
            AppLogger.log(TAG, "[鉴权拦截] 非会员全局试看已结束，禁止播放");
            player.setPlayWhenReady(false);
            for (VipTrySeeListener listener2 : vipListeners) {
                listener2.onVipTrySeeExpired();
            }
            return;
        }
        if (!trySeeEnabled || !trySeeExpired) {
            player.setPlayWhenReady(true);
            return;
        }
        AppLogger.log(TAG, "[鉴权拦截] 非会员试看已结束，禁止播放");
        player.setPlayWhenReady(false);
        for (VipTrySeeListener listener3 : vipListeners) {
            listener3.onVipTrySeeExpired();
        }
    }

    /**
     * Prepares again only when m() equals STATE_IDLE; otherwise it just calls s(false) at the
     * current position.
     */
    public final void restorePausedFrame() {
        String url = this.currentUrl;
        if (url == null) {
            return;
        }
        if (player.getPlaybackState() != Player.STATE_IDLE) {
            player.setPlayWhenReady(false);
            return;
        }
        AppLogger.log(TAG, "[restorePausedFrame] 恢复暂停帧, 续播点=" + savedPosition);
        prepareAndPlay(url, this.signature, savedPosition);
        player.setPlayWhenReady(false);
    }

    /**
     * Clears every piece of source state, so resume's re-prepare branches no longer apply and
     * savedPosition starts again at 0; the generation bump drops pending re-sign replies.
     */
    public final void stop() {
        savedPosition = 0L;
        cancelRetry();
        paused = true;
        playGeneration++;
        currentUrl = null;
        signature = null;
        videoId = null;
        preparing = false;
        try {
            player.setPlayWhenReady(false);
            player.stop();
            player.clearMediaItems();
        } catch (Throwable ignored) {
            // Failures while tearing down the player are ignored.
        }
    }

    /**
     * Keeps currentUrl and signature so that resume can re-prepare at the saved position; the
     * generation is not bumped, but paused already marks re-sign replies as stale.
     */
    public final void suspend() {
        savedPosition = player.getCurrentPosition();
        cancelRetry();
        paused = true;
        player.setPlayWhenReady(false);
        player.stop();
    }

    /**
     * Clears currentUrl and preparing first so play's duplicate and in-flight guards accept the
     * new URL; the signature is always null here.
     */
    public final void switchVideo(String videoUrl, long startPosition, String videoId) {
        player.stop();
        player.clearMediaItems();
        currentUrl = null;
        preparing = false;
        resetTrySee();
        play(videoUrl, null, startPosition, videoId);
    }

    public final boolean cacheUrl(String rawUrl) {
        return VideoCacheManager2.INSTANCE.repairCache(context, sanitizeUrl(rawUrl));
    }

    public static void releaseInstance() {
        Companion.release();
    }

    /**
     * Removes every handler callback, both the ticker and the pending retry, before releasing the
     * player and the P2P controller.
     */
    private final void releasePlayer() {
        released = true;
        paused = true;
        handler.removeCallbacksAndMessages(null);
        player.release();
        listeners.clear();
        P2PManager.controller.release();
        p2pInitialized = false;
        AppLogger.log(TAG, "releaseInternal → P2P已释放");
    }

    private final String sanitizeUrl(String url) {
        String u = ImageLoader.forceSanitizeUrl(url);
        return rewriteLocalhostUrl(u);
    }

    private final String rewriteLocalhostUrl(String url) {
        if (!url.contains("video.localhost:8080")) {
            return url;
        }
        String host = UserSession.getHost();
        String hostValue = removePrefix(host, "http://");
        return url.replace("video.localhost:8080",
                removePrefix(hostValue, "https://"));
    }

    private static String removePrefix(String value, String prefix) {
        return value.startsWith(prefix) ? value.substring(prefix.length()) : value;
    }

    /**
     * An empty string counts as blank.
     */
    private static boolean isBlank(String value) {
        for (int index = 0; index < value.length(); index++) {
            if (!Character.isWhitespace(value.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    private final void setupPlayerListener() {
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // The first matching case wins: a 403/410 with a videoId and no re-sign in flight
                // re-signs; codes 2001/2002 retry with backoff; anything else goes to listeners.
                preparing = false;
                int errorCode = error.errorCode;
                VideoCacheManager2 videoCache = VideoCacheManager2.INSTANCE;
                AppLogger.log(TAG, "[播放器错误] 错误码: " + errorCode + ", 错误信息: " + videoCache.redactLog(error.getMessage()));
                Throwable cause = error.getCause();
                AppLogger.log(TAG, "[播放器错误] 错误详情:" + videoCache.redactLog(cause != null ? cause.getMessage() : null));
                AppLogger.log(TAG, "[播放器错误] Stack: " + videoCache.redactLog(Log.getStackTraceString(error)));
                if (isSignExpiredError(error) && videoId != null && !resigning) {
                    cancelRetry();
                    resignAndReplay(error);
                    return;
                }
                if (isVipRequiredError(error)) {
                    scheduleRetry(error);
                    return;
                }
                // A reported error ends the retry streak, so the next retryable error starts again
                // at 2 s.
                retryCount = 0;
                for (PlayerStateListener listener : VideoPlayerManager.this.listeners) {
                    listener.onError(error);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        for (PlayerStateListener listener : VideoPlayerManager.this.listeners) {
                            listener.onBuffering();
                        }
                        break;
                    case Player.STATE_READY:
                        // Reaching READY ends the prepare, cancels any pending retry and allows a
                        // later re-sign.
                        preparing = false;
                        cancelRetry();
                        resigning = false;
                        for (PlayerStateListener listener2 : VideoPlayerManager.this.listeners) {
                            listener2.onReady();
                        }
                        break;
                    case Player.STATE_ENDED:
                        for (PlayerStateListener listener3 : VideoPlayerManager.this.listeners) {
                            listener3.onEnded();
                        }
                        break;
                    case Player.STATE_IDLE:
                        preparing = false;
                        break;
                }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                for (PlayerStateListener listener : VideoPlayerManager.this.listeners) {
                    listener.onPositionChanged(player.getCurrentPosition(), player.getDuration());
                }
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                // Runs only when m() equals STATE_READY and no flag has been raised for this
                // prepare; an empty group list is treated the same as having no video group.
                if (player.getPlaybackState() != Player.STATE_READY || unsupportedCodec) {
                    return;
                }
                ImmutableList groups = tracks.getGroups();
                if (groups != null && !groups.isEmpty()) {
                    for (Object obj : groups) {
                        if (((Tracks.Group) obj).getType() == C.TRACK_TYPE_VIDEO) {
                            return;
                        }
                    }
                }
                unsupportedCodec = true;
                AppLogger.log(TAG, "[编码识别] READY 但无视频轨道 → 判定为非注册编码(AV1)私有流，有声黑屏");
                for (PlayerStateListener listener4 : VideoPlayerManager.this.listeners) {
                    listener4.onUnsupportedCodec();
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                updateVideoSize(videoSize.width, videoSize.height);
                for (PlayerStateListener listener : VideoPlayerManager.this.listeners) {
                    listener.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                for (PlayerStateListener listener : VideoPlayerManager.this.listeners) {
                    listener.onIsPlayingChanged(isPlaying);
                }
            }
        });
        scheduleProgressUpdate();
    }

    /**
     * Example: 1920x1080 gives a ratio of 1.777… and landscape true; 720x1280 gives 0.5625 and
     * false; a square source is not landscape; a zero or negative size is ignored.
     */
    private final void updateVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            boolean wide = false;
            float ratio = height > 0 ? ((float) width) / height : 16f / 9f;
            aspectRatio = ratio;
            if (width > height) {
                wide = true;
            }
            landscape = wide;
            AppLogger.log(TAG, "[视频比例] 宽:" + width + " 高:" + height + " 比例:" + ratio + " 横屏源:" + wide);
        }
    }

    /**
     * Removing before posting keeps a single ticker chain no matter how often prepares happen.
     */
    private final void scheduleProgressUpdate() {
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    private final boolean isSignExpiredError(PlaybackException error) {
        int statusCode = getHttpErrorCode(error);
        return statusCode == 403 || statusCode == 410;
    }

    private final boolean isVipRequiredError(PlaybackException error) {
        return error.errorCode == 2001 || error.errorCode == 2002;
    }

    /**
     * Walks the whole cause chain for an HTTP response-code exception and returns -1 when there is
     * none.
     */
    private final int getHttpErrorCode(PlaybackException error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                return ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
            }
        }
        return -1;
    }

    /**
     * Called from the ticker. The countdown measures elapsedRealtime from the first tick with a
     * position above 0, not media position, so stalls and seeks do not change it. Example: start
     * at T, a tick at T+15000 reports 5000 ms left; at T+20000 it expires, is persisted and
     * pauses.
     */
    private final void checkVipTrySee() {
        if (!trySeeEnabled || vipUser) {
            return;
        }
        if (Companion.isVipTrySeeExpired()) {
            AppLogger.log(TAG, "[checkVipTrySee] 全局试看已过期，禁止播放");
            // Listeners hear about the persisted expiry only once, on the tick that first sets the
            // local flag.
            if (!trySeeExpired) {
                trySeeExpired = true;
                player.setPlayWhenReady(false);
                for (VipTrySeeListener listener : vipListeners) {
                    listener.onVipTrySeeExpired();
                }
                return;
            }
            return;
        }
        if (trySeeExpired) {
            return;
        }
        long pos = player.getCurrentPosition();
        if (pos <= 0) {
            return;
        }
        if (trySeeStartTime == 0) {
            trySeeStartTime = SystemClock.elapsedRealtime();
            trySeeStartPosition = pos;
        }
        long watched = SystemClock.elapsedRealtime() - trySeeStartTime;
        long remainingMs = Math.max(trySeeLimitMs - watched, 0L);
        for (VipTrySeeListener listener2 : vipListeners) {
            listener2.onVipTrySeeCountdown(remainingMs);
        }
        if (watched >= trySeeLimitMs) {
            trySeeExpired = true;
            Companion.setVipTrySeeExpired(true);
            player.setPlayWhenReady(false);
            for (VipTrySeeListener listener3 : vipListeners) {
                listener3.onVipTrySeeExpired();
            }
        }
    }

    /**
     * Clears only the local countdown; the persisted flag stays until setVipUser(true) or
     * resetVipTrySee.
     */
    private final void resetTrySee() {
        trySeeStartTime = 0;
        trySeeStartPosition = 0;
        trySeeExpired = false;
    }

    /**
     * The first call joins a random "vod:" room; later calls only reconnect when the controller
     * has no open peer.
     */
    private final void initP2p(Context context) {
        if (!p2pInitialized) {
            p2pInitialized = true;
            String signalUrl = UserSession.getSignalUrl();
            P2PManager.Controller controller = P2PManager.controller;
            Context applicationContext = context.getApplicationContext();
            controller.obtain(applicationContext, "vod:" + UUID.randomUUID(), signalUrl);
            AppLogger.log(TAG, "[P2P] 初始化 signalUrl=" + UrlSanitizer.maskUrl(UrlSanitizer.INSTANCE, signalUrl, 0, 2, null));
            return;
        }
        P2PManager.Controller controller2 = P2PManager.controller;
        if (!controller2.hasOpenPeer()) {
            AppLogger.log(TAG, "[P2P] 重连信令服务器...");
            controller2.reconnect();
        }
    }

    /**
     * Setting p2pInitialized here makes later initP2p calls take the reconnect path instead of
     * obtaining a random room.
     */
    private final void switchP2pRoom(String videoId) {
        if (videoId == null || videoId.length() == 0) {
            return;
        }
        String signalUrl = UserSession.getSignalUrl();
        this.p2pInitialized = true;
        P2PManager.Controller controller = P2PManager.controller;
        Context applicationContext = this.context.getApplicationContext();
        P2PManager switchRoom = controller.obtain(applicationContext, "vod:" + videoId, signalUrl);
        DataSource.Factory factory = this.upstreamFactory;
        if (factory != null) {
            switchRoom.injectFactory(factory);
        }
        AppLogger.log(TAG, "[P2P] 切换到视频房间 vod:" + videoId);
    }

    /**
     * Central prepare used by every play path: it tears down the old source, resets the
     * per-prepare flags, picks the MIME type from isM3u8, and ends with s(true) and a ticker
     * restart.
     */
    private final void prepareAndPlay(String url, String signature, long position) {
        player.stop();
        player.clearMediaItems();
        preparing = true;
        paused = false;
        lastPlayTimeMillis = System.currentTimeMillis();
        currentUrl = url;
        this.signature = signature;
        unsupportedCodec = false;
        String mimeType = VideoCacheManager2.INSTANCE.isM3u8(url) ? "application/x-mpegURL" : "video/mp4";
        MediaItem mediaItem = new MediaItem.Builder().setUri(url).setMediaId(url).setMimeType(mimeType).build();
        // P2P is used only for a non-empty videoId and only when the controller returns an
        // instance and upstreamFactory is set; otherwise the shared factory is used.
        boolean p2pActive = videoId != null && videoId.length() != 0;
        P2PManager.controller.setPreloadEnabled(p2pActive);
        DataSource.Factory factory = upstreamFactory;
        P2PManager p2P = p2pActive ? P2PManager.controller.getInstance() : null;
        MediaSource mediaSource;
        if (p2P == null || factory == null) {
            mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
        } else {
            p2P.injectFactory(factory);
            mediaSource = new DefaultMediaSourceFactory(new P2PDataSource.Factory(p2P, factory), new DefaultExtractorsFactory()).createMediaSource(mediaItem);
        }
        String str = videoId;
        AppLogger.log(TAG, "[play] 设置MediaSource并准备播放 P2P=" + p2pActive + " videoId=" + (str == null ? "null" : str));
        // position is the start offset in milliseconds within the new item.
        player.setMediaSource(mediaSource, position);
        player.prepare();
        player.setPlayWhenReady(true);
        scheduleProgressUpdate();
    }

    /**
     * Re-signs at most once every 10 s: example, a second 403 eight seconds after the first goes
     * straight to listeners as an error.
     */
    private final void resignAndReplay(PlaybackException error) {
        String vid = videoId;
        if (vid == null) {
            notifyResignFailed();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastResignTime < 10000) {
            AppLogger.log(TAG, "[重签] 冷却期内，跳过本次重签，错误上交 UI");
            for (PlayerStateListener listener : listeners) {
                listener.onError(error);
            }
            return;
        }
        lastResignTime = now;
        resigning = true;
        // Captured so that a reply arriving after play, resume or stop has bumped the generation
        // is thrown away.
        int generation = playGeneration;
        AppLogger.log(TAG, "[重签] 403/410 签名过期，调 playM3u8 重签: video_id=" + vid);
        VideoApi.playM3u8(vid, new ApiCallback() {
            private boolean isStale() {
                return released || paused || generation != playGeneration;
            }

            @Override
            public void onError() {
                if (isStale()) {
                    AppLogger.log(TAG, "[重签] 回包已过期，丢弃");
                } else {
                    AppLogger.log(TAG, "[重签] 网络错误");
                    notifyResignFailed();
                }
            }

            @Override
            public void onSuccess(int code, String message, String[] data) {
                if (isStale()) {
                    AppLogger.log(TAG, "[重签] 回包已过期，丢弃");
                    return;
                }
                // Reply code 2001 is handled as an expired preview: it is persisted, playback is
                // paused and no new URL is loaded.
                if (code == 2001) {
                    trySeeExpired = true;
                    Companion.setVipTrySeeExpired(true);
                    player.setPlayWhenReady(false);
                    for (VipTrySeeListener listener : vipListeners) {
                        listener.onVipTrySeeExpired();
                    }
                    return;
                }
                if (code != 0 || data == null || data.length == 0) {
                    AppLogger.log(TAG, "[重签] 失败 code=" + code + " msg=" + VideoCacheManager2.INSTANCE.redactLog(message));
                    notifyResignFailed();
                    return;
                }
                String newUrl = null;
                try {
                    // Expects data[0] to be a JSON object with a string "url"; a parse failure
                    // leaves newUrl null and falls through to the failure path.
                    JSONObject obj = JSON.parseObject(data[0]);
                    Object url = obj != null ? obj.get("url") : null;
                    newUrl = url instanceof String ? (String) url : null;
                } catch (Exception e) {
                    AppLogger.log(TAG, "[重签] 解析失败: " + VideoCacheManager2.INSTANCE.redactLog(e.getMessage()));
                }
                if (newUrl == null || isBlank(newUrl)) {
                    AppLogger.log(TAG, "[重签] 响应无 url");
                    notifyResignFailed();
                    return;
                }
                // The prefix check accepts both http and https URLs.
                if (!newUrl.startsWith("http")) {
                    AppLogger.log(TAG, "[重签] 响应 url 非 http(s) 协议，丢弃");
                    notifyResignFailed();
                    return;
                }
                AppLogger.log(TAG, "[重签] 成功，重新 prepare 续播: " + LivePlayerManager.signUrl(newUrl, 0, 2, null));
                // Q() is read before prepareAndPlay, whose final s(true) is then replaced by
                // s(wasPlaying).
                boolean wasPlaying = player.getPlayWhenReady();
                String newSignature = sanitizeUrl(newUrl);
                cacheUrl(newUrl);
                // The sanitized URL becomes the new source and currentUrl, while the earlier
                // signature is kept; cacheUrl sanitizes the same URL separately for the cache
                // repair.
                VideoPlayerManager.this.prepareAndPlay(newSignature, VideoPlayerManager.this.signature, Math.max(player.getCurrentPosition(), 0L));
                player.setPlayWhenReady(wasPlaying);
            }
        });
    }

    /**
     * Each listener gets its own new PlaybackException with error code 2004.
     */
    private final void notifyResignFailed() {
        for (PlayerStateListener listener : listeners) {
            listener.onError(new PlaybackException("签名过期重签失败", null, 2004));
        }
    }

    /**
     * With no source, or once MAX_RETRIES is reached, it gives up: resets the count, drops any
     * pending retry and reports the error.
     */
    private final void scheduleRetry(PlaybackException error) {
        String url = currentUrl;
        if (url == null || retryCount >= MAX_RETRIES) {
            retryCount = 0;
            handler.removeCallbacks(retryRunnable);
            for (PlayerStateListener listener : listeners) {
                listener.onError(error);
            }
            return;
        }
        retryCount++;
        // Exponential backoff: 2s, then 4s.
        long delayMs = 2000L * (1L << (retryCount - 1));
        AppLogger.log(TAG, "[播放器重试] 网络错误(" + error.errorCode + ") 第 " + retryCount + "/" + MAX_RETRIES + " 次重试, " + delayMs + "ms 后重新 prepare: " + LivePlayerManager.signUrl(url, 0, 2, null));
        handler.removeCallbacks(retryRunnable);
        handler.postDelayed(retryRunnable, delayMs);
    }

    /**
     * Does nothing if the source was cleared or a prepare is already running when the delay
     * elapses.
     */
    private final void retryPlay() {
        String url = currentUrl;
        if (url == null || preparing) {
            return;
        }
        AppLogger.log(TAG, "[播放器重试] 执行第 " + retryCount + " 次重试: " + LivePlayerManager.signUrl(url, 0, 2, null));
        prepareAndPlay(url, this.signature, Math.max(player.getCurrentPosition(), 0L));
    }

    /**
     * Resetting the count here means every new play or READY starts a fresh retry budget.
     */
    private final void cancelRetry() {
        handler.removeCallbacks(retryRunnable);
        retryCount = 0;
    }

    /** The shared manager, made on first use (for Kotlin callers: Companion.getOrCreate). */
    public static VideoPlayerManager getOrCreate(Context context) {
        return Companion.getOrCreate(context);
    }

    public static boolean isVipTrySeeExpired() {
        return Companion.isVipTrySeeExpired();
    }

    /** Stops playback and keeps the player for later (suspend). */
    public final void suspendPlayer() {
        suspend();
    }

    /** Whether the video now playing is VIP content, which non-VIP users only try-see. */
    public final void setVipContent(boolean vipContent) {
        setTrySeeEnabled(vipContent);
    }

    public final void addVipTrySeeListener(VipTrySeeListener listener) {
        addVipListener(listener);
    }

    public final void removeVipTrySeeListener(VipTrySeeListener listener) {
        removeVipListener(listener);
    }

    public final void addPlayerStateListener(PlayerStateListener listener) {
        addListener(listener);
    }

    public final void removePlayerStateListener(PlayerStateListener listener) {
        removeListener(listener);
    }

    public final boolean isLandscapeVideo() {
        return isLandscape();
    }

    /** Plays a URL from the start, with no cover; videoId as in play. */
    public final void playUrl(String videoUrl, String videoId) {
        play(videoUrl, null, 0L, videoId);
    }

    /** Drops a stale cached copy of the URL's media; true when there was one (cacheUrl). */
    public final boolean evictStaleMediaCacheHadCache(String rawUrl) {
        return cacheUrl(rawUrl);
    }
}
