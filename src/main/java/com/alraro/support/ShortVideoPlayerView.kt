/*
 * A FrameLayout that hosts a media3 PlayerView bound to one ExoPlayer, which it builds with its
 * own buffering, a cache-backed data source and optional P2P wrapping. playVideo loads a
 * VideoBean's href and loops it; a click toggles pause. When a playback error carries HTTP 403 or
 * 410 in its cause chain, refreshSignedUrl asks VideoApi for a new URL and reloads it at the same
 * position. playToken, retrying and released let the asynchronous reply be discarded once the view
 * has moved on. After release() the player must not be used.
 */
package com.alraro.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.ui.PlayerView
import com.alibaba.fastjson.JSON
import com.alraro.main.R
import com.pelbelia.video.bean.VideoBean

/**
 * ## 短视频播放视图
 *
 * 内部持有一个 ExoPlayer；播放地址签名过期（403/410）时重新签名，并从当前位置继续播放。
 */
class ShortVideoPlayerView(context: Context, private val name: String) : FrameLayout(context) {

    /**
     * Property initializers and init blocks run in textual order, so player must be declared
     * before playerView, whose apply block reads it, and before init.
     */
    private val player = createPlayer(context)

    /**
     * Inflated without attaching; init adds it with MATCH_PARENT on both axes.
     */
    private val playerView: PlayerView = (LayoutInflater.from(context)
        .inflate(R.layout.short_video_player, this, false) as PlayerView)
        .apply {
            this.player = this@ShortVideoPlayerView.player
        }

    private var currentVideo: VideoBean? = null

    /**
     * Returns the same instance, so callers that change it affect this view's playback state.
     */
    fun getPlayer(): ExoPlayer = player

    val contentView: View get() = this

    /**
     * 首帧渲染与进入 READY 状态的回调。
     */
    interface PlayCallback {
        fun onFirstFrame()
        fun onPlaybackReady()
    }

    private var playCallback: PlayCallback? = null

    init {
        // With a single item, REPEAT_MODE_ALL loops the video instead of ending.
        player.repeatMode =
            Player.REPEAT_MODE_ALL
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        addView(playerView, LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ))
        // 点击切换播放与暂停
        setOnClickListener { if (player.playWhenReady) pausePlayback() else resumePlayback() }
        player.addListener(object : Player.Listener {
            // Errors without a 403/410 cause are only logged; no retry happens.
            override fun onPlayerError(error: PlaybackException) {
                AppLogger.log("Media3ShortPlayer", "[$name] onPlayerError: 播放失败 errorCode=${error.errorCode}（封面由 item 层兜底保持）")
                // 签名过期且当前未在重签时重新签名
                if (shouldRetry(error) && !retrying) refreshSignedUrl()
            }
            override fun onRenderedFirstFrame() {
                AppLogger.log("Media3ShortPlayer", "[$name] onRenderedFirstFrame: 首帧渲染")
                // Read by isFirstFrameRendered; playVideo and reset set it back to false.
                firstFrameRendered = true
                playCallback?.onFirstFrame()
            }
            override fun onPlaybackStateChanged(state: Int) {
                // Only BUFFERING and READY are handled; IDLE and ENDED are ignored here.
                when (state) {
                    Player.STATE_BUFFERING -> AppLogger.log("Media3ShortPlayer", "[$name] STATE_BUFFERING: 缓冲中（封面由 item 层统一占位）")
                    Player.STATE_READY -> {
                        AppLogger.log("Media3ShortPlayer", "[$name] STATE_READY: 开始播放")
                        // 本轮 prepare 成功，清除重签标记
                        retrying = false
                        playCallback?.onPlaybackReady()
                    }
                }
            }
        })
    }

    fun setOnPlayCallback(callback: PlayCallback?) {
        // Only one callback is held; passing null removes it.
        playCallback = callback
    }

    /** 首帧是否已渲染。 */
    fun isFirstFrameRendered(): Boolean = firstFrameRendered

    /** 由 pausePlayback() 暂停后为 true，恢复播放后复位。 */

    private var pausedByUser = false

    /** 是否与当前视频为同一条（按 id 比较）；当前没有视频时返回 false。 */

    fun isSameVideo(video: VideoBean?): Boolean {
        // False when no video is loaded, when the argument is null, or when the ids differ.
        val current = currentVideo ?: return false
        return video != null && current.id == video.id
    }

    fun pausePlayback() {
        // 视图播放状态 = false(暂停)
        player.playWhenReady = false
        // resumePlayback acts only when this is set, so a video started with startPlayback = false
        // is not resumed by a click; recycle() starts playback regardless.
        pausedByUser = true
    }

    /**
     * 仅在 pausePlayback() 暂停过时恢复播放。
     */
    fun resumePlayback() {
        if (pausedByUser) {
            player.playWhenReady = true
            pausedByUser = false
        }
    }

    /**
     * 停止播放并清空当前视频。
     */
    fun reset()  {
        player.stop()
        // stop then clearMediaItems leaves the player IDLE with no items.
        player.clearMediaItems()
        // 1. 清当前视频引用：isSameVideo 此后返回 false。
        // 2. 清首帧标志：下次播放首帧渲染后由 onRenderedFirstFrame 再置回 true。
        currentVideo = null
        firstFrameRendered = false
        // Bumping the token makes isStale discard any reply still in flight.
        playToken++
    }

    /**
     * 跳转到 [0, duration] 范围内的位置。
     */
    fun seekToClamped(positionMs: Long) {
        val duration = player.duration
        // An unknown duration is C.TIME_UNSET, which is negative, so the upper bound becomes 0.
        // Example: duration 10000 and position 12000 give seekTo(10000); an unknown duration gives
        // seekTo(0).
        player.seekTo(positionMs.coerceIn(0, duration.coerceAtLeast(0)))
    }

    /**
     * 播放指定视频；href 为空时清空当前视频。
     */
    fun playVideo(video: VideoBean, startPlayback: Boolean = true) {
        // Cleared first so the new item reports its own first frame.
        firstFrameRendered = false
        val href = video.href
        if (href.isNullOrEmpty()) {
            player.stop()
            player.clearMediaItems()
            // A pending reply is then discarded by isStale, because the current id no longer
            // matches.
            currentVideo = null
            return
        }
        currentVideo = video
        // A new video may re-sign again, and replies for the previous one become stale.
        retrying = false
        playToken++
        val url = normalizeUrl(href)
        player.stop()
        player.clearMediaItems()
        // URLs containing ".m3u8" get the HLS MIME type; other URLs are left for the media source
        // factory to infer from the URI.
        val isM3u8 = url!!.contains(".m3u8")
        player.setMediaItem(MediaItem.Builder()
            .setMediaId(url)
            .setUri(url)
            .apply {
                if (isM3u8) {
                    setMimeType("application/x-mpegURL")
                }}
            .build())
        player.prepare()
        // With startPlayback = false the item is prepared but stays paused.
        player.playWhenReady = startPlayback
    }

    fun setVideoData(videoBean: VideoBean) {
        playVideo(videoBean)
    }

    fun moveToFront() {
        bringToFront()
    }

    fun release() {
        // isStale checks this flag, so replies that arrive after release are ignored; the
        // PlayerView is detached before the player is released.
        released = true
        playerView.player = null
        player.release()
    }

    fun  recycle() {
        P2PManager.reset()
        // 播放器空闲（已 stop/clear）时重新 prepare
        if (player.playbackState == Player.STATE_IDLE) {
            retrying = false
            playToken++
            player.prepare()
        }
        // Starts playback unconditionally, unlike resumePlayback.
        player.playWhenReady = true
        pausedByUser = false
    }

    fun pause() = pausePlayback()

    // 每次切换视频或重新 prepare 时递增，用于判断重签回包是否过期
    private var playToken: Int = 0
    // 是否正在重签
    private var retrying = false

    /**
     * 重新签名取得新地址，并从当前位置继续播放。
     */
    private fun refreshSignedUrl() {
        val video = currentVideo ?: return
        val videoId = video.id
        if (videoId == null) {
            AppLogger.log("Media3ShortPlayer", "[$name] 重签 video_id 为空，放弃")
            return
        }
        // Set while a re-sign is pending, so further errors do not start another request; it is
        // cleared by STATE_READY, playVideo or recycle.
        retrying = true
        // Captured so isStale can tell whether the view switched videos or re-prepared while the
        // request was pending.
        val token = playToken
        AppLogger.log("Media3ShortPlayer", "[$name] 403/410 签名过期，调 playM3u8(type=short) 重签: video_id=$videoId")
        VideoApi.playM3u8(videoId, object : ApiCallback() {
            // 视图已释放、期间切换过视频或已换成另一条视频时，回包作废
            private fun isStale(): Boolean {
                if (released) return true
                if (token != playToken) return true
                if (currentVideo?.id != videoId) return true
                return false
            }

            // Network errors are only logged; no further attempt is made.
            override fun onError() {
                if (isStale()) {
                    AppLogger.log("Media3ShortPlayer", "[$name] 重签回包已过期，丢弃")
                    return
                }
                AppLogger.log("Media3ShortPlayer", "[$name] 重签网络错误")
            }

            override fun onSuccess(code: Int, msg: String?, data: Array<out String>?) {
                if (isStale()) {
                    AppLogger.log("Media3ShortPlayer", "[$name] 重签回包已过期，丢弃")
                    return
                }
                if (code == 2001) {
                    AppLogger.log("Media3ShortPlayer", "[$name] 需 VIP 才能播放，封面兜底")
                    return
                }
                // Requires code 0 and at least one element; only data[0] is read.
                if (code != 0 || data == null || data.isEmpty()) {
                    AppLogger.log("Media3ShortPlayer", "[$name] 重签失败 code=$code msg=$msg")
                    return
                }
                // data[0] must be a JSON object whose "url" field is a String; a parse failure
                // yields null.
                val newUrl = try {
                    val obj = JSON.parseObject(data[0])
                    val value = obj?.get("url")
                    if (value is String) value else null
                } catch (e: Exception) {
                    AppLogger.log("Media3ShortPlayer", "[$name] 重签解析失败: ${e.message}")
                    null
                }
                if (newUrl.isNullOrBlank()) {
                    AppLogger.log("Media3ShortPlayer", "[$name] 重签响应无 url")
                    return
                }
                // The prefix check accepts both http and https.
                if (!newUrl.startsWith("http")) {
                    AppLogger.log("Media3ShortPlayer", "[$name] 重签响应 url 非 http(s) 协议，丢弃")
                    return
                }
                // 记住播放状态与进度，换地址后恢复
                val playWhenReady = player.playWhenReady
                // Clamped to at least 0 and passed as the start position of the new item. Example:
                // at 12345 ms, the new URL starts at 12345 ms.
                val position = player.currentPosition.coerceAtLeast(0)
                val normalizedUrl = normalizeUrl(newUrl)
                VideoCacheManager.repairCache(getContext(), normalizedUrl!!)
                // The old item is removed before the new URL is set; retrying stays true until the
                // new item reaches READY.
                player.stop()
                player.clearMediaItems()
                player.setMediaItem(MediaItem.Builder()
                    .setMediaId(normalizedUrl)
                    .setUri(normalizedUrl)
                    .apply {
                        if (normalizedUrl.contains(".m3u8")) setMimeType("application/x-mpegURL")
                    }
                    .build(), position)
                player.prepare()
                P2PManager.reset()
                // Restores the earlier play state, so a paused view stays paused after the URL
                // swap.
                player.playWhenReady = playWhenReady
            }
        })
    }

    // ── 播放器生命周期管理 ──
    /** 调用 release() 后为 true。 */
    private var released = false

    /** 首帧是否已渲染。 */
    private var firstFrameRendered = false

    private fun createPlayer(context: Context): ExoPlayer {
        // 短视频缓冲策略
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                5000,    // minBufferMs: 最小缓冲 5s
                30000,    // maxBufferMs: 最大 30s
                2500,    // bufferForPlaybackMs: 开播所需 2.5s
                5000     // rebuffer 后需再缓冲 5s
            )
            .setPrioritizeTimeOverSizeThresholds(true)    // 按时间而非字节数判断缓冲
            // 保留 5s 已播内容，回看时少加载
            .setBackBuffer(5000, true)
            .build()
        // Every media source reads through this cache-backed factory, directly or wrapped.
        val dataSourceFactory = VideoCacheManager.createDefaultCacheFactory(context)
        // P2P 可用时包装数据源
        val p2pOverride = P2PManager.getInstance()
        // When P2PManager has an instance, the cache factory is injected into it and wrapped in
        // P2PDataSource.Factory; otherwise it is used as is.
        val injectedFactory = if (p2pOverride != null) {
            p2pOverride.injectFactory(dataSourceFactory)
            P2PDataSource.Factory(p2pOverride, dataSourceFactory)
        } else dataSourceFactory

        val mediaSourceFactory = DefaultMediaSourceFactory(injectedFactory)
        val renderersFactory = DefaultRenderersFactory(context).apply {
            // Extension renderers are used when present, with core renderers kept ahead of them.
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            // 首选解码器不支持时自动降级
            setEnableDecoderFallback(true)
        }

        return ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(DefaultTrackSelector(context))
            .setLoadControl(loadControl)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply {
                setAudioAttributes(ShortVideoPlayerView.audioAttributes, false) // false = 不自动处理音频焦点
            }
    }

    fun setAudioFocusEnabled(enabled: Boolean) {
        // Uses the same shared attributes; enabled decides whether ExoPlayer manages audio focus.
        player.setAudioAttributes(audioAttributes, enabled)
    }

    companion object {
        /**
         * One instance shared by every view.
         */
        private val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
    }

    // 沿异常链查找 HTTP 响应码，找不到时返回 -1
    private fun findHttpErrorCode(e: PlaybackException): Int {
        // Walks the cause chain. Example: an error caused by InvalidResponseCodeException with
        // code 410 returns 410; a chain with no such exception returns -1.
        var cause: Throwable? = e
        while (cause != null) {
            if (cause is HttpDataSource.InvalidResponseCodeException) return cause.responseCode
            cause = cause.cause
        }
        return -1
    }

    // 403/410 表示签名过期
    private fun shouldRetry(e: PlaybackException): Boolean {
        // -1, meaning no HTTP code was found, never triggers a retry.
        val code = findHttpErrorCode(e)
        return code == 403 || code == 410
    }
}
