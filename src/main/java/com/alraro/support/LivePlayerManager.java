/*
 * Builds Media3 ExoPlayer instances for live or on-demand playback, starts media on them, and
 * tracks an auto-reconnect listener per session. createPlayer picks a short-buffer or long-buffer
 * load control, bases its data sources on VideoCacheManager2's factory and, when asked and
 * available, wraps that factory in a P2P layer. playMedia derives the HLS MIME type, low-latency
 * live settings and repeat mode from substrings of the URL. Each ReconnectListener registers
 * itself in a map from player to listeners that one lock guards, and releasePlayer drains that
 * entry before stopping and releasing the player.
 */
package com.alraro.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LivePlayerManager {
    public static final LivePlayerManager INSTANCE = new LivePlayerManager();
    /**
     * Values are ArrayLists of ReconnectListener in registration order; all access goes through
     * synchronized(lock). A key whose list was emptied by removeListenerLocked stays in the map
     * until releasePlayer removes it.
     */
    private static final Map activeListeners = new LinkedHashMap();
    private static final Object lock = new Object();

    private LivePlayerManager() {
    }

    private final LoadControl createLiveLoadControl() {
        // Both load controls use 64 KiB allocation segments with trimOnReset set. The live control
        // keeps 2 to 10 s of media, starts or resumes playback once 0.5 s is buffered, keeps 5 s
        // behind the playhead from the previous keyframe, and lets time thresholds take precedence
        // over byte limits.
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(2000, 10000, 500, 500).setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(5000, true).setTargetBufferBytes(-1).build();
        return loadControl;
    }

    private final LoadControl createVodLoadControl() {
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        // On-demand buffers 30 s to 300 s, uses 0 ms for both start thresholds so playback need
        // not wait for a buffered amount, and keeps 30 s behind the playhead.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(30000, 300000, 0, 0).setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(30000, true).build();
        return loadControl;
    }

    /**
     * The new listener is already recorded under player but not attached to it; it receives events
     * only after the caller passes it to player.addListener. Any callback may be null, and that
     * event is then dropped.
     */
    public final Player.Listener createSession(ExoPlayer player, String url, boolean isLive, boolean hasFallbackUrls, Function0<Unit> onReconnecting, Function0<Unit> onRecovered, Function2<Integer, Integer, Unit> onVideoSize, Function1<PlaybackException, Unit> onError, Function0<Unit> onFallback) {
        return new ReconnectListener(player, url, isLive, hasFallbackUrls, onReconnecting, onRecovered, onVideoSize, onError, onFallback);
    }

    /**
     * This only releases the listener: pending reconnects are cancelled and it is unregistered,
     * but it stays attached to the player, where each handler then returns early. Null, or a
     * listener of another type, is ignored.
     */
    public final void releaseSession(ExoPlayer player, Player.Listener playerEventListener) {
        ReconnectListener listener;
        if (playerEventListener instanceof ReconnectListener) {
            listener = (ReconnectListener) playerEventListener;
        } else {
            listener = null;
        }
        if (listener != null) {
            listener.release();
        }
    }

    /**
     * Each set bit in i selects a default: 2 makes isLive true, 4 drops the listener and 8
     * disables P2P. For example, i = 6 builds a live player with no listener and the passed
     * enableP2p.
     */
    public static ExoPlayer createPlayer$default(LivePlayerManager livePlayerManager, Context context, boolean isLive, Player.Listener listener, boolean enableP2p, int i, Object obj) {
        if ((i & 2) != 0) {
            isLive = true;
        }
        if ((i & 4) != 0) {
            listener = null;
        }
        if ((i & 8) != 0) {
            enableP2p = false;
        }
        return livePlayerManager.createPlayer(context, isLive, listener, enableP2p);
    }

    public final ExoPlayer createPlayer(Context context, boolean isLive, Player.Listener playerEventListener, boolean enableP2p) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context).setExtensionRendererMode(1);
        LoadControl loadControl = isLive ? createLiveLoadControl() : createVodLoadControl();
        // With enableP2p set and a non-null P2PManager instance, the manager is first handed the
        // base factory, and then a P2PDataSource.Factory wraps it. With no instance, playback uses
        // the base factory alone and nothing is reported.
        DataSource.Factory upstreamFactory = VideoCacheManager2.INSTANCE.createDataSourceFactory(context);
        if (enableP2p) {
            P2PManager p2pManager = P2PManager.controller.getInstance();
            if (p2pManager != null) {
                p2pManager.injectFactory(upstreamFactory);
                upstreamFactory = new P2PDataSource.Factory(p2pManager, upstreamFactory);
            }
        }
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(upstreamFactory, extractorsFactory);
        ExoPlayer player = new ExoPlayer.Builder(context).setLoadControl(loadControl).setTrackSelector(trackSelector).setRenderersFactory(renderersFactory).setMediaSourceFactory(mediaSourceFactory).build();
        // The true flag makes the player handle audio focus itself.
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(3).build(), true);
        player.setVideoScalingMode(2);
        if (playerEventListener != null) {
            player.addListener(playerEventListener);
        }
        return player;
    }

    public final void playMedia(ExoPlayer exoPlayer, String url, long startPositionMs, boolean forceHls) {
        Locale locale = Locale.ROOT;
        String lowerCase = url.toLowerCase(locale);
        boolean isPlayM3u8 = forceHls || StringUtils.contains(lowerCase, "playm3u8", false, 2, null);
        // Low-latency live configuration only applies to real live HLS streams
        boolean useLiveConfig = isLiveUrl(url) && StringUtils.contains(lowerCase, ".m3u8", false, 2, null) && !isPlayM3u8;
        // The media id is VideoCacheManager2's key for the URL; attemptReconnect rebuilds its
        // items with the same id.
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(url).setMediaId(VideoCacheManager2.CacheKeyFactory.Companion.buildKey(url));
        if (useLiveConfig || isPlayM3u8) {
            mediaItemBuilder.setMimeType("application/x-mpegURL");
        }
        if (useLiveConfig) {
            mediaItemBuilder.setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(500L).setMinOffsetMs(200L).setMaxOffsetMs(1000L).build());
        }
        exoPlayer.setMediaItem(mediaItemBuilder.build(), startPositionMs);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        if (isPlayM3u8) {
            exoPlayer.setRepeatMode(2);
        } else {
            exoPlayer.setRepeatMode(0);
        }
        AppLogger.log("Media3LivePlayer", "播放流: " + signUrl$default(url, 0, 2, null) + ", isLive=" + isLiveUrl(url) + ", isPlayM3u8=" + isPlayM3u8);
    }

    public final boolean isLiveUrl(String url) {
        Locale locale = Locale.ROOT;
        String lowerCase = url.toLowerCase(locale);
        return StringUtils.contains(lowerCase, "rtmp://", false, 2, null) || StringUtils.contains(lowerCase, ".flv", false, 2, null) || StringUtils.contains(lowerCase, "playm3u8", false, 2, null) || (StringUtils.contains(lowerCase, ".m3u8", false, 2, null) && !StringUtils.contains(lowerCase, "vod", false, 2, null));
    }

    /**
     * The entry is removed and copied under the lock, and each listener is then released and
     * detached outside it. Because the entry is already gone, each listener's own
     * removeListenerLocked call finds no list. Pending reconnects are cancelled before stop and
     * release run.
     */
    public final void releasePlayer(ExoPlayer player) {
        if (player != null) {
            try {
                Iterable<ReconnectListener> listeners;
                synchronized (lock) {
                    List removed = (List) activeListeners.remove(player);
                    listeners = removed != null ? (Iterable<ReconnectListener>) CollectionsKt.toList(removed) : null;
                }
                if (listeners != null) {
                    for (ReconnectListener listener : listeners) {
                        listener.release();
                        try {
                            player.removeListener(listener);
                        } catch (Exception e) {
                            AppLogger.log("Media3LivePlayer", "移除监听器异常: " + UrlSanitizer.INSTANCE.maskAllUrls(e.getMessage()));
                        }
                    }
                }
                player.stop();
                player.release();
            } catch (Exception e2) {
                AppLogger.log("Media3LivePlayer", "释放播放器异常: " + UrlSanitizer.INSTANCE.maskAllUrls(e2.getMessage()));
            }
        }
    }

    /**
     * The list is created on first use, and add appends without checking, so registering the same
     * listener twice stores it twice.
     */
    private final void addListenerLocked(ExoPlayer player, ReconnectListener listener) {
        synchronized (lock) {
            Map listenersByPlayer = activeListeners;
            Object listeners = listenersByPlayer.get(player);
            if (listeners == null) {
                listeners = new ArrayList();
                listenersByPlayer.put(player, listeners);
            }
            ((List) listeners).add(listener);
        }
    }

    private final void removeListenerLocked(ExoPlayer player, ReconnectListener listener) {
        synchronized (lock) {
            List listeners = (List) activeListeners.get(player);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * When bit 2 is set in i2, the length is replaced by 60; otherwise i is used as given.
     * signPlaybackUrl$default follows the same rule.
     */
    public static String signUrl$default(String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 60;
        }
        return signUrl(str, i);
    }

    public static final String signUrl(String url, int i) {
        return UrlSanitizer.INSTANCE.maskUrl(url, i);
    }

    public static String signPlaybackUrl$default(String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 60;
        }
        return signPlaybackUrl(str, i);
    }

    public static final String signPlaybackUrl(String url, int i) {
        return UrlSanitizer.INSTANCE.maskUrl(url, i);
    }

    /* Player listener that reconnects with exponential backoff after playback failures. */
    private static final class ReconnectListener implements Player.Listener {
        /**
         * This counts the attempts scheduled since the last recovery; it is reset to 0 on a ready
         * state after a reconnect and capped at 10 by scheduleReconnect.
         */
        private int retryCount;
        private boolean reconnecting;
        /**
         * It is volatile so that a release() on one thread is seen by callbacks on the main
         * looper, and once true it is never reset.
         */
        private volatile boolean released;
        private final Function0<Unit> fallbackCallback;
        private final boolean fallbackEnabled;
        /**
         * The handler is bound to the main looper, so reconnect attempts run there whichever
         * thread scheduled them.
         */
        private final Handler handler;
        private final boolean isLive;
        private final ExoPlayer player;
        private final Function0<Unit> reconnectCallback;
        private final Function0<Unit> recoveredCallback;
        private final Function1<PlaybackException, Unit> errorCallback;
        private final Function2<Integer, Integer, Unit> videoSizeCallback;
        private final String url;

        public ReconnectListener(ExoPlayer player, String url, boolean isLive, boolean fallbackEnabled, Function0<Unit> reconnectCallback, Function0<Unit> recoveredCallback, Function2<Integer, Integer, Unit> videoSizeCallback, Function1<PlaybackException, Unit> errorCallback, Function0<Unit> fallbackCallback) {
            this.player = player;
            this.url = url;
            this.isLive = isLive;
            this.fallbackEnabled = fallbackEnabled;
            this.reconnectCallback = reconnectCallback;
            this.recoveredCallback = recoveredCallback;
            this.videoSizeCallback = videoSizeCallback;
            this.errorCallback = errorCallback;
            this.fallbackCallback = fallbackCallback;
            this.handler = new Handler(Looper.getMainLooper());
            // Because it registers in the constructor, releasePlayer releases this listener even
            // if releaseSession is never called.
            INSTANCE.addListenerLocked(player, this);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            if (this.released) {
                return;
            }
            AppLogger.log("Media3LivePlayer", "播放错误: errorCode=" + error.errorCode + ", message=" + UrlSanitizer.INSTANCE.maskAllUrls(error.getMessage()));
            // With fallbackEnabled, the listed codes only invoke onFallback and schedule no retry;
            // otherwise they schedule a backoff reconnect. Every other code goes straight to the
            // error callback with no retry.
            switch (error.errorCode) {
                case 2001:
                case 2002:
                case 2004:
                case 2006:
                case 2007:
                case 3001:
                    if (this.released) {
                        return;
                    }
                    if (this.fallbackEnabled) {
                        AppLogger.log("Media3LivePlayer", "伪直播播放错误，请求换签名续播: " + LivePlayerManager.signUrl$default(this.url, 0, 2, null));
                        Function0<Unit> voidAction = this.fallbackCallback;
                        if (voidAction != null) {
                            voidAction.invoke();
                            return;
                        }
                        return;
                    }
                    scheduleReconnect();
                    return;
                default:
                    Function1<PlaybackException, Unit> valueCallback2 = this.errorCallback;
                    if (valueCallback2 != null) {
                        valueCallback2.invoke(error);
                        return;
                    }
                    return;
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (this.released) {
                return;
            }
            // State 3 is Player.STATE_READY; during a reconnect it clears the flag and resets
            // retryCount, so the next failure starts again at a 1 s delay.
            if (playbackState == 3) {
                if (this.reconnecting) {
                    this.reconnecting = false;
                    this.retryCount = 0;
                    Function0<Unit> voidAction = this.recoveredCallback;
                    if (voidAction != null) {
                        voidAction.invoke();
                    }
                    AppLogger.log("Media3LivePlayer", "重连成功: " + LivePlayerManager.signUrl$default(this.url, 0, 2, null));
                    return;
                }
                return;
            }
            // State 4 is Player.STATE_ENDED. An ended live session without fallback reconnects,
            // except for playm3u8 URLs, which playMedia gives a repeat mode; on-demand or fallback
            // sessions just end.
            if (playbackState == 4) {
                if (this.isLive && !this.fallbackEnabled && !this.released) {
                    String str = this.url;
                    Locale locale = Locale.ROOT;
                    String lowerCase = str.toLowerCase(locale);
                    if (!StringUtils.contains(lowerCase, "playm3u8", false, 2, null)) {
                        AppLogger.log("Media3LivePlayer", "直播流意外结束，触发重连: " + LivePlayerManager.signUrl$default(this.url, 0, 2, null));
                        scheduleReconnect();
                        return;
                    }
                    return;
                }
                return;
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (this.released) {
                return;
            }
            try {
                // Size changes are dropped while the player is idle (state 1) and not playing, or
                // when the query throws; otherwise width and height in pixels go to the callback.
                if (this.player.getPlaybackState() == 1 && !this.player.isPlaying()) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            Function2<Integer, Integer, Unit> composableFunction = this.videoSizeCallback;
            if (composableFunction != null) {
                composableFunction.invoke(Integer.valueOf(videoSize.width), Integer.valueOf(videoSize.height));
            }
        }

        private final void scheduleReconnect() {
            if (this.released) {
                return;
            }
            // At ten scheduled attempts it reports a PlaybackException with code 2001 instead of
            // retrying. retryCount is not reset here, so later calls also give up until a ready
            // state resets it.
            if (this.retryCount >= 10) {
                AppLogger.log("Media3LivePlayer", "重连次数已达上限 (10)，放弃重连");
                Function1<PlaybackException, Unit> valueCallback2 = this.errorCallback;
                if (valueCallback2 != null) {
                    valueCallback2.invoke(new PlaybackException("直播重连失败，已达最大重试次数", null, 2001));
                    return;
                }
                return;
            }
            // Exponential backoff: 1s, 2s, 4s ... capped at 30s
            long delay = Math.min((1L << this.retryCount) * 1000L, 30000L);
            // The shift uses the count before the increment: count 0 gives 1000 ms, 4 gives 16000
            // ms, and 5 would give 32000 ms but is capped, so attempts six to ten wait 30 s each,
            // 181 s in total.
            this.retryCount++;
            this.reconnecting = true;
            AppLogger.log("Media3LivePlayer", "计划重连: 第" + this.retryCount + "次, 延迟" + delay + "ms, isLive=" + this.isLive);
            // onReconnecting fires when the attempt is scheduled, not when it runs.
            Function0<Unit> voidAction = this.reconnectCallback;
            if (voidAction != null) {
                voidAction.invoke();
            }
            // The posted task rechecks released through reconnectIfActive, and release() also
            // clears the handler queue.
            this.handler.postDelayed(() -> reconnectIfActive(this), delay);
        }

        private static final void reconnectIfActive(ReconnectListener listener) {
            if (!listener.released) {
                listener.attemptReconnect();
            }
        }

        private final void attemptReconnect() {
            if (this.released) {
                return;
            }
            // Probing the player state fails once the player has been released
            try {
                this.player.getPlaybackState();
            } catch (Exception e2) {
                AppLogger.log("Media3LivePlayer", "播放器已释放，取消重连: " + UrlSanitizer.INSTANCE.maskAllUrls(e2.getMessage()));
                return;
            }
            try {
                // For live streams, the current item's MIME type and live configuration are copied
                // onto a fresh item for the same URL and id. That item is set without a start
                // position after stop(), so playback restarts from the default position, not the
                // failed one.
                if (this.isLive) {
                    AppLogger.log("Media3LivePlayer", "直播重连: 重新 prepare 拉取最新流");
                    MediaItem current = this.player.getCurrentMediaItem();
                    this.player.stop();
                    MediaItem.Builder itemBuilder = new MediaItem.Builder().setUri(this.url).setMediaId(VideoCacheManager2.CacheKeyFactory.Companion.buildKey(this.url));
                    if (current != null) {
                        if (current.localConfiguration != null) {
                            itemBuilder.setMimeType(current.localConfiguration.mimeType);
                        }
                        itemBuilder.setLiveConfiguration(current.liveConfiguration);
                    }
                    MediaItem mediaItem = itemBuilder.build();
                    this.player.setMediaItem(mediaItem);
                    this.player.prepare();
                    this.player.setPlayWhenReady(true);
                } else {
                    // For on-demand streams, the item and position are kept, so prepare and play
                    // continue from where playback stopped.
                    AppLogger.log("Media3LivePlayer", "点播重连: 从断点继续播放");
                    this.player.prepare();
                    this.player.play();
                }
            } catch (Exception e) {
                // A failure here uses up another retry, so repeated exceptions still stop at the
                // cap of ten.
                AppLogger.log("Media3LivePlayer", "重连执行异常: " + UrlSanitizer.INSTANCE.maskAllUrls(e.getMessage()));
                if (!this.released) {
                    scheduleReconnect();
                }
            }
        }

        /**
         * Calling it again does nothing. When releasePlayer has already dropped the player's
         * entry, unregistering finds nothing.
         */
        public final void release() {
            if (this.released) {
                return;
            }
            this.released = true;
            this.handler.removeCallbacksAndMessages(null);
            LivePlayerManager.INSTANCE.removeListenerLocked(this.player, this);
        }
    }

    /** signUrl with the defaults the mask leaves out, as callers outside this file write it. */
    public static String signUrl(String url, int maxLength, int mask, Object marker) {
        return signUrl$default(url, maxLength, mask, marker);
    }

    /** The URL shortened for logs, as signUrl$default (mask bit 2: default length). */
    public static String abbreviate(String url, int maxLength, int mask, Object marker) {
        // This overload goes through UrlSanitizer.maskUrl, not the 40-plus-12 cut of
        // abbreviate(String).
        return signUrl$default(url, maxLength, mask, marker);
    }

    /** signPlaybackUrl with the default length, as Kotlin callers write it. */
    public static String signPlaybackUrl(String url) {
        return signPlaybackUrl$default(url, 0, 2, null);
    }

    /**
     * A URL shortened for logs: up to 60 characters as is, longer ones as the first 40 and the
     * last 12 characters around "...". Null gives "null".
     */
    public static final String abbreviate(String url) {
        // For example, a 100-character URL yields characters 0 to 39, then "...", then characters
        // 88 to 99, 55 characters in all.
        if (url == null) {
            return "null";
        }
        if (url.length() <= 60) {
            return url;
        }
        return url.substring(0, 40) + "..." + url.substring(url.length() - 12);
    }

    /** The URL shortened for logs with the default length (60). */
    public static String signUrl(String url) {
        return signUrl$default(url, 0, 2, null);
    }
}
