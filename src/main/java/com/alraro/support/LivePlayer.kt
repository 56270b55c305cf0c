/*
 * Wraps a Media3 ExoPlayer and its PlayerView in a layout that also holds a cover image, a loading
 * mask, a loading bar and status text. As the player moves through buffering, ready and
 * first-frame events, it changes what those views show. Each play() bumps a sequence number and
 * rebuilds the player only when the live/non-live mode changes. It then opens a LivePlayerManager
 * session whose callbacks carry that number, so results from an older play are dropped. A user
 * pause (paused) and a host pause (mActivityPaused) are tracked apart, and the Listener section
 * adds a polled progress feed over the same player.
 */
package com.alraro.support

import android.content.Context
import android.graphics.RadialGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.alraro.live.views.LiveLoadingBar
import androidx.media3.common.Player
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.common.PlaybackException

/**
 * 播放器管理类（Media3 ExoPlayer 版本）
 */
class LivePlayer(context: Context, parentView: ViewGroup, isLive: Boolean) :
    PlayerBase(context, parentView) {

    // ========== 播放器 ==========
    private var mPlayer: ExoPlayer? = null
    /**
     * Mode of the current stream, rewritten by each play() as "live URL and not pseudo-live". The
     * READY handler reads it to decide whether the first-frame action runs. It stays true until
     * the first play(), whatever the constructor was given.
     */
    private var isLive = true

    // ========== 回调 ==========
    private var mOnReconnectPlayUrl: Runnable? = null
    /**
     * Run from the READY state only for non-live streams. It is set through setFirstFrameAction.
     */
    private var mFirstFrameRunnable: Runnable? = null
    /**
     * Bumped by every play() and every invalidatePlaySeq(). Callbacks compare the value they
     * captured against it and drop themselves on a mismatch.
     */
    private var mPlaySeq: Long = 0L
    /**
     * Copied from mPlaySeq only in play(). After invalidatePlaySeq() the two differ, so
     * onRenderedFirstFrame is skipped until the next play().
     */
    private var activeSeq: Long = 0L
    /**
     * Built once by getPlayerListener and added to every player that createPlayer makes. release()
     * drops it, so a later player gets a fresh one.
     */
    private var mPlayerListener: Player.Listener? = null
    /**
     * Session listener from createSession for the current play. It must go back through
     * releaseSession and be removed before a new one is added or the player is released.
     */
    private var mReconnectListener: Player.Listener? = null
    /**
     * Set once a player has been built and read by initPlayer and switchMode. release() clears it,
     * so the next play() rebuilds.
     */
    private var mPlayerInitialized = false

    // ========== 模式追踪 ==========
    private var mCurrentLiveMode = true

    // ========== AnalyticsListener ==========
    private var mAnalyticsListener: AnalyticsListener? = null

    // ========== 状态标记 ==========
    private var mStarted = false
    /**
     * Set by release() and cleared by play(). While it is set, the player listener ignores events,
     * and the progress ticker stops once there is no player.
     */
    private var mReleased = false
    /**
     * User-level pause set by pausePlayback. onPause, onResume and hideCover all respect it.
     */
    private var paused = false
    /**
     * Host-level pause set by onPause. While it is set, pausePlayback and resumePlayback change
     * only the paused flag and leave the player alone.
     */
    private var mActivityPaused = false
    /**
     * Set by stopPlay2 so onResume does not restart a stopped stream. play() clears it.
     */
    private var mStopped = false
    /**
     * While either this or mCompactMode is set, onVideoSizeChanged leaves the PlayerView's layout
     * params untouched.
     */
    private var mSmallScreen = false
    private var mCompactMode = false

    companion object

    /**
     * Reparents the loading mask into the given container as a 24dp square centred in it. It must
     * leave its old parent first, because a View can have only one parent and addView throws
     * otherwise.
     */
    private fun moveLoadingMask(parent: ViewGroup) {
        mLoadingMask?.parent?.let { (it as ViewGroup).removeView(mLoadingMask) }
        val lp = FrameLayout.LayoutParams(DensityUtil.dp2px(24), DensityUtil.dp2px(24))
        lp.gravity = Gravity.CENTER
        mLoadingMask?.layoutParams = lp
        parent.addView(mLoadingMask)
    }

    /**
     * These views are looked up in property initializers declared before the init block, so they
     * are resolved before the first player is created.
     */
    private val mFullScreenContainer: ViewGroup = findViewById(ResourceIds2.fullScreenContainer)
    private val mVerticalVideoPlayerContainer: ViewGroup = findViewById(ResourceIds2.verticalVideoPlayerContainer)
    private val mSmallScreenContainer: ViewGroup = findViewById(ResourceIds2.smallScreenContainer)
    private val mPlayView: ViewGroup = findViewById(ResourceIds2.playView)
    private val mDanmakuContainer: ViewGroup = findViewById(ResourceIds2.danmakuContainer)
    private val mLoadingMask: View = findViewById(ResourceIds2.loadingMask)
    private var mCoverImage: ImageView? = findViewById(ResourceIds2.coverImage)
    private var mLoadText: TextView? = findViewById(ResourceIds2.loadText)
    private var mLoadingBar: LiveLoadingBar? = findViewById(ResourceIds2.loadingBar)
    private val mPlayerView: PlayerView = findViewById(ResourceIds2.playerView)

    /**
     * Uses the constructor's isLive argument, so the first player's mode follows it. The texture
     * change is posted to a later main-thread pass instead of running during construction.
     */
    init {
        mPlayerView.keepScreenOn = true
        // AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        mPlayerView.resizeMode = 2
        postTextureTransparent()
        initPlayer(isLive)
        mPlayerView.player = mPlayer
    }

    protected override fun getLayoutId(): Int {
        return ItemLayoutIds.Player
    }

    /**
     * The cover, overlay and vertical-fullscreen slots that PlayerBase asks for map to the play
     * view, the danmaku container and the vertical player container.
     */
    override fun getCoverContainer(): ViewGroup {
        return mPlayView
    }

    override fun getOverlayContainer(): ViewGroup {
        return mDanmakuContainer
    }

    override fun getVerticalFullScreenContainer(): ViewGroup {
        return mVerticalVideoPlayerContainer
    }

    override fun onAttach() {
    }

    /**
     * Shrinks the PlayerView to half its current laid-out width (a 1080px view becomes 540px),
     * 250dp tall and 130dp from the top, and moves the loading mask to the small-screen container.
     * mSmallScreen keeps onVideoSizeChanged from undoing this.
     */
    override fun switchToSmallScreen() {
        mSmallScreen = true
        val lp = mPlayerView.layoutParams as FrameLayout.LayoutParams
        lp.width = mPlayerView.width / 2
        lp.height = DensityUtil.dp2px(250)
        lp.topMargin = DensityUtil.dp2px(130)
        mPlayerView.layoutParams = lp
        moveLoadingMask(mSmallScreenContainer)
    }

    /**
     * Reverses switchToSmallScreen: the PlayerView goes back to MATCH_PARENT with no top margin,
     * and the mask returns to the full-screen container.
     */
    override fun switchToFullScreen() {
        mSmallScreen = false
        val lp = mPlayerView.layoutParams as FrameLayout.LayoutParams
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT
        lp.topMargin = 0
        mPlayerView.layoutParams = lp
        moveLoadingMask(mFullScreenContainer)
    }

    // ==================== PlayerBase 生命周期 ====================

    override fun stopPlay() {
        // A full stop also clears the small-screen and compact flags and brings the cover back
        // before pausing through stopPlay2.
        mSmallScreen = false
        mCompactMode = false
        showCoverOnPause()
        stopPlay2()
    }

    /**
     * Pauses without stopping or releasing the player, so a later play() can reuse it. mStopped
     * keeps onResume from restarting it, and exceptions from the player are only logged.
     */
    override fun stopPlay2() {
        mStarted = false
        paused = false
        mStopped = true
        try {
            mPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                }
            }
        } catch (e: Exception) {
            AppLogger.d("LivePlayMedia3", "stopPlay2 error: ${e.message}")
        }
    }

    override fun onDestroy() {
        release()
    }

    // ==================== 播放器生命周期 ====================

    override fun release() {
        // Frees the player and both cached listeners and clears the state flags, so the next
        // play() rebuilds through switchMode. The loading bar and text references are nulled here
        // and nothing reassigns them, so every later call on them is skipped.
        mReleased = true
        releasePlayerInternal()
        mPlayerListener = null
        mAnalyticsListener = null
        mPlayerInitialized = false
        mStarted = false
        mActivityPaused = false
        paused = false
        mLoadingBar?.release()
        mLoadingBar = null
        mLoadText?.visibility = View.GONE
        mLoadText = null
        AppLogger.d("LivePlayMedia3", "release------->")
    }

    /**
     * Host pause: stops the player unless the user already paused it. It then records the host
     * pause, so pausePlayback and resumePlayback leave the player alone until onResume.
     */
    override fun onPause() {
        if (!paused) {
            mPlayer?.pause()
        }
        mActivityPaused = true
    }

    /**
     * Restarts only a stream that was playing when the host paused: not user-paused, not stopped,
     * and onPause seen first.
     */
    override fun onResume() {
        if (!paused && mActivityPaused && !mStopped) {
            mPlayer?.play()
        }
        mActivityPaused = false
    }

    // ==================== 模式切换 ====================

    private fun createAnalyticsListener(): AnalyticsListener {
        // Logs decoder names and initialization times. It is created once and reused across every
        // player that createPlayer builds.
        return object : AnalyticsListener {
            override fun onAudioDecoderInitialized(
                eventTime: AnalyticsListener.EventTime,
                decoderName: String,
                timestampMs: Long,
                initializationTimeMs: Long
            ) {
                AppLogger.d("LivePlayMedia3", "音频解码器: $decoderName, 初始化耗时=${initializationTimeMs}ms")
            }

            override fun onVideoDecoderInitialized(
                eventTime: AnalyticsListener.EventTime,
                decoderName: String,
                timestampMs: Long,
                initializationTimeMs: Long
            ) {
                AppLogger.d("LivePlayMedia3", "视频解码器: $decoderName, 初始化耗时=${initializationTimeMs}ms")
            }
        }
    }

    /**
     * Keeps the current player when one exists, is initialized and already has the requested mode;
     * otherwise it releases it and builds a new one. The mode reaches LivePlayerManager only at
     * creation. Example: a live player followed by play() of a recorded URL rebuilds, while two
     * live URLs in a row reuse it.
     */
    private fun switchMode(isLive: Boolean) {
        if (mPlayer != null && mPlayerInitialized && mCurrentLiveMode == isLive) return
        AppLogger.d("LivePlayMedia3", "[PLAYER] LoadControl 模式切换: ${if (mCurrentLiveMode) "直播" else "点播"} → ${if (isLive) "直播" else "点播"}，重建播放器")
        releasePlayerInternal()
        createPlayer(isLive)
        mPlayerInitialized = true
    }

    /**
     * Builds a player for the mode and records the mode for switchMode. It attaches the cached
     * player and analytics listeners and binds the player to the PlayerView. The session listener
     * is added later by play(), not here.
     */
    private fun createPlayer(isLive: Boolean) {
        val player = LivePlayerManager.INSTANCE.createPlayer(mContext, isLive, null, false)
        mPlayer = player
        mCurrentLiveMode = isLive
        player.addListener(getPlayerListener())
        if (mAnalyticsListener == null) {
            mAnalyticsListener = createAnalyticsListener()
        }
        mAnalyticsListener?.let { player.addAnalyticsListener(it) }
        mPlayerView.player = player
        AppLogger.d("LivePlayMedia3", "[PLAYER] 创建播放器: mode=${if (isLive) "直播(2s/10s)" else "点播(30s/300s)"}")
    }

    /**
     * Lazily builds one listener that maps player state to the cover, loading text, loading bar
     * and mask. It ignores events once released or when there is no player.
     */
    private fun getPlayerListener(): Player.Listener {
        if (mPlayerListener == null) {
            mPlayerListener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (mReleased || mPlayer == null) return
                    when (state) {
                        // STATE_BUFFERING
                        2 -> {
                            // Shows the buffering text and paints it with a radial gradient sized
                            // to the measured text. The gradient is skipped when the width or line
                            // height is zero, because RadialGradient rejects a non-positive
                            // radius.
                            mLoadText?.let {
                                it.text = "服务器努力喷射中"
                                it.visibility = View.VISIBLE
                                val textWidth = it.paint.measureText(it.text.toString())
                                val textHeight = it.lineHeight.toFloat()
                                if (textWidth > 0 && textHeight > 0) {
                                    val shader = RadialGradient(
                                        textWidth / 2, textHeight / 2,
                                        textWidth / 2, -4565024, -8346658, Shader.TileMode.CLAMP
                                    )
                                    it.paint.shader = shader
                                }
                            }
                            mLoadingBar?.setLoading(true)
                            // BUFFERING 时只显示 loading 条，不显示 loading 遮罩
                            // 如果封面之前被隐藏了，恢复它
                            val cover = mCoverImage
                            AppLogger.d("LivePlayMedia3", "[PLAYER] STATE_BUFFERING mStarted=$mStarted alpha=${cover?.alpha}")
                            // hideCover leaves the cover VISIBLE with alpha 0, so an alpha below 1
                            // means it was hidden. It is restored only while this play has not yet
                            // reached READY, so rebuffering after start leaves the picture
                            // showing.
                            if (!mStarted && cover != null && cover.alpha < 1f) {
                                AppLogger.d("LivePlayMedia3", "[PLAYER] STATE_BUFFERING → 恢复封面 VISIBLE")
                                cover.clearAnimation()
                                cover.alpha = 1f
                                cover.visibility = View.VISIBLE
                            }
                        }
                        // STATE_READY
                        3 -> {
                            mLoadText?.visibility = View.GONE
                            mLoadingBar?.setLoading(false)
                            // 不在 READY 时隐藏封面，等 onRenderedFirstFrame 回调确保首帧渲染后再隐藏
                            val cover = mCoverImage
                            AppLogger.d("LivePlayMedia3", "[PLAYER] STATE_READY → 加载条隐藏，封面保留(alpha=${cover?.alpha})")
                            // mStarted marks the first READY for this play. The cover stays up
                            // until onRenderedFirstFrame hides it.
                            if (!mReleased) {
                                mStarted = true
                                mLoadingMask?.let { mask ->
                                    if (mask.visibility == View.VISIBLE) mask.visibility = View.INVISIBLE
                                }
                            }
                            // isLive here is the field set by the last play(). So for recorded or
                            // pseudo-live streams the first-frame action runs every time the state
                            // becomes READY.
                            if (!isLive) {
                                val runnable = mFirstFrameRunnable
                                if (runnable != null) {
                                    runnable.run()
                                    return
                                }
                            }
                        }
                    }
                }

                override fun onRenderedFirstFrame() {
                    if (mReleased || mPlayer == null) return
                    // activeSeq falls behind mPlaySeq only after invalidatePlaySeq(), so a frame
                    // from an invalidated play does not hide the cover. The seq is checked again
                    // after the 500ms delay in case another play() started meanwhile.
                    val playSeq = activeSeq
                    AppLogger.d("LivePlayMedia3", "[PLAYER] onRenderedFirstFrame activeSeq=$playSeq curSeq=$mPlaySeq → 0.5s后渐隐")
                    if (mPlaySeq != playSeq) {
                        AppLogger.d("LivePlayMedia3", "[PLAYER] onRenderedFirstFrame 跳过: 过期 seq")
                        return
                    }
                    mPlayerView.postDelayed({ hideCoverIfCurrent(playSeq) }, 500L)
                }
            }
        }
        return mPlayerListener!!
    }

    /**
     * Hides the cover only if no play() or invalidatePlaySeq() has happened since seq was
     * captured.
     */
    private fun hideCoverIfCurrent(seq: Long) {
        if (mPlaySeq == seq) {
            hideCover()
        } else {
            AppLogger.d("LivePlayMedia3", "[PLAYER] onRenderedFirstFrame post跳过: 过期 seq")
        }
    }

    /** 非小屏、非紧凑模式下，把 PlayerView 重置为铺满父布局 */
    private fun onVideoSizeChanged(w: Int, h: Int) {
        // The reported video size is only logged. The view is reset to MATCH_PARENT only once it
        // has a laid-out size and only when its params differ.
        if (!mSmallScreen && !mCompactMode) {
            AppLogger.d("LivePlayMedia3", "视频尺寸: ${w}x${h}, PlayerView当前尺寸: ${mPlayerView.width}x${mPlayerView.height}")
            if (mPlayerView.width > 0 && mPlayerView.height > 0) {
                val lp = mPlayerView.layoutParams
                if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    mPlayerView.layoutParams = lp
                    AppLogger.d("LivePlayMedia3", "视频尺寸: 已将PlayerView重置为全屏")
                }
            }
        }
    }

    /**
     * Gate for the session's size callback: sizes from an earlier play's session are dropped.
     */
    private fun onVideoSizeChangedInternal(seq: Long, w: Int, h: Int) {
        if (seq == mPlaySeq) {
            onVideoSizeChanged(w, h)
        }
    }

    /**
     * Every playback error from the session is logged and shown as a toast, with no seq check.
     */
    private fun onPlayerError(e: PlaybackException) {
        AppLogger.d("LivePlayMedia3", "播放失败: ${e.message}")
        ToastUtil.show(ResourceUtil.getString(ResourceIds.playFailed))
    }

    /**
     * On a pseudo-live failure for the current play, shows the loading mask and runs the runnable
     * set by setOnReconnectPlayUrl. Stale seqs are ignored.
     */
    private fun onPseudoLiveError(seq: Long) {
        if (mPlaySeq != seq) {
            return
        }
        AppLogger.d("LivePlayMedia3", "伪直播播放错误 → 请求 Activity 换签名续播 seq=$seq")
        if (mLoadingMask?.visibility != View.VISIBLE) {
            mLoadingMask?.visibility = View.VISIBLE
        }
        mOnReconnectPlayUrl?.run()
    }

    /**
     * Session callbacks for loading start and end. Both ignore calls that carry an old seq.
     */
    private fun showLoadingMask(seq: Long) {
        if (seq != mPlaySeq) return
        if (mLoadingMask?.visibility != View.VISIBLE) {
            mLoadingMask?.visibility = View.VISIBLE
        }
    }

    private fun hideLoadingMask(seq: Long) {
        if (seq != mPlaySeq) return
        if (mLoadingMask?.visibility == View.VISIBLE) mLoadingMask?.visibility = View.INVISIBLE
    }

    /**
     * Marks the video TextureView as non-opaque. It tries the PlayerView's video surface view
     * first, then its direct children. If neither is a TextureView nothing changes, and errors are
     * only logged.
     */
    private fun makeTextureViewTransparent() {
        try {
            val playerView = mPlayerView

            val surfaceView = playerView.videoSurfaceView
            if (surfaceView is TextureView) {
                surfaceView.setOpaque(false)
                AppLogger.d("LivePlayMedia3", "TextureView setOpaque=false SUCCESS")
                return
            }

            val childCount = playerView.childCount
            for (i in 0 until childCount) {
                val child = playerView.getChildAt(i)
                if (child is TextureView) {
                    child.setOpaque(false)
                    AppLogger.d("LivePlayMedia3", "TextureView setOpaque=false SUCCESS")
                    return
                }
            }
        } catch (e: Exception) {
            AppLogger.d("LivePlayMedia3", "makeTextureViewTransparent error: ${e.message}")
        }
    }

    private fun postTextureTransparent() {
        mPlayerView.post { makeTextureViewTransparent() }
    }

    // ==================== 公共 API ====================

    private fun initPlayer(isLive: Boolean) {
        // Builds the first player once, setting the flag before creating it. After release()
        // clears the flag, a call here builds a new player.
        if (mPlayerInitialized) return
        mPlayerInitialized = true
        createPlayer(isLive)
    }

    /**
     * Base-class entry point: plays from the start (position -1 becomes 0) and not as pseudo-live.
     */
    override fun startPlay(url: String?) {
        play(url, -1L)
    }

    /**
     * 播放直播流或点播流。
     * 直播/点播模式与当前播放器不一致时重建播放器。
     */
    fun play(streamUrl: String?, initialPosition: Long = -1, isPseudoLive: Boolean = false) {
        // A null or empty URL returns before the seq is bumped, so callbacks from the current play
        // stay valid.
        if (TextUtils.isEmpty(streamUrl) || streamUrl == null) return
        // New seq for this play. Every session callback below captures myPlaySeq and is dropped
        // once a newer play() or invalidatePlaySeq() moves mPlaySeq on.
        val myPlaySeq = ++mPlaySeq
        activeSeq = mPlaySeq
        AppLogger.d("LivePlayMedia3", "play: seq=$myPlaySeq url=${LivePlayerManager.signPlaybackUrl(streamUrl)}, seekToMs=$initialPosition, isPseudoLive=$isPseudoLive")

        val isLiveUrl = LivePlayerManager.INSTANCE.isLiveUrl(streamUrl)
        // Pseudo-live overrides a live-looking URL. For example, a live URL with isPseudoLive=true
        // gives isLive=false and a player built in non-live mode.
        isLive = isLiveUrl && !isPseudoLive

        // Runs before the flags are reset and the session is created, because it may replace
        // mPlayer.
        switchMode(isLive)

        mReleased = false
        mStarted = false
        paused = false
        mStopped = false

        // 每次 play() 都恢复封面
        mCoverImage?.let {
            it.clearAnimation()
            it.alpha = 1f
            it.visibility = View.VISIBLE
        }
        AppLogger.d("LivePlayMedia3", "[PLAYER] play() → 封面恢复 alpha=1 VISIBLE seq=${myPlaySeq}")

        // The old session is released and its listener removed before stop(), so its callbacks do
        // not fire for the stop or the new media. Failures are logged, and the reference is
        // cleared anyway.
        mPlayer?.let { playerNow ->
            mReconnectListener?.let { oldListener ->
                try {
                    LivePlayerManager.INSTANCE.releaseSession(playerNow, oldListener)
                    playerNow.removeListener(oldListener)
                } catch (e: Exception) {
                    AppLogger.d("LivePlayMedia3", "play: remove old reconnect listener error: ${e.message}")
                }
                mReconnectListener = null
            }
            try {
                playerNow.stop()
            } catch (e: Exception) {
                AppLogger.d("LivePlayMedia3", "play: stop error: ${e.message}")
            }

            // New session bound to this play's seq. The loading, size and pseudo-live callbacks
            // check the seq; the error callback does not.
            val reconnectListener = LivePlayerManager.INSTANCE.createSession(
                playerNow,
                streamUrl,
                isLive,
                isPseudoLive,
                { showLoadingMask(myPlaySeq) },
                { hideLoadingMask(myPlaySeq) },
                { w, h -> onVideoSizeChangedInternal(myPlaySeq, w, h) },
                { e -> onPlayerError(e) },
                { onPseudoLiveError(myPlaySeq) }
            )
            playerNow.addListener(reconnectListener)
            mReconnectListener = reconnectListener

            // Any position of zero or below, including the default -1, means starting at 0.
            // Example: 15000 starts at 15000ms with PREVIOUS_SYNC, while -1 starts at 0 with
            // DEFAULT.
            val startPos = if (initialPosition > 0) initialPosition else 0L
            // The setting passed to setSeekParameters() depends only on whether a positive start offset was given.
            if (startPos > 0) {
                // PREVIOUS_SYNC lands on the sync frame at or before the target instead of the
                // exact position.
                mPlayer?.setSeekParameters(SeekParameters.PREVIOUS_SYNC)
            } else {
                mPlayer?.setSeekParameters(SeekParameters.DEFAULT)
            }
            AppLogger.d("LivePlayMedia3", "play: calling playStream url=${LivePlayerManager.signUrl(streamUrl, 50)} startPos=$startPos")
            LivePlayerManager.INSTANCE.playMedia(playerNow, streamUrl, startPos, isPseudoLive)
            AppLogger.d("LivePlayMedia3", "play: playStream done")
        }
        AppLogger.d("LivePlayMedia3", "播放流: ${LivePlayerManager.signUrl(streamUrl, 80)}, isLive=$isLive")
    }

    /**
     * Null before a player exists and after release().
     */
    fun getPlayerOrNull(): Player? = mPlayer

    /**
     * 让旧 seq 立即失效，拦截过期回调。
     */
    override fun invalidatePlaySeq() {
        // Moves mPlaySeq without touching activeSeq. Pending callbacks and first-frame handling
        // from the current play are dropped until play() runs again.
        mPlaySeq++
        AppLogger.d("LivePlayMedia3", "[PLAYER] invalidatePlaySeq → seq=$mPlaySeq")
    }

    fun setFirstFrameAction(action: Runnable?) {
        mFirstFrameRunnable = action
    }

    fun setOnReconnectPlayUrl(action: Runnable?) {
        mOnReconnectPlayUrl = action
    }

    /** 隐藏加载遮罩、状态文字和加载条 */
    fun hideLoading() {
        // Unlike the seq-checked hideLoadingMask, this acts no matter which play is current.
        if (mLoadingMask.visibility == View.VISIBLE) {
            mLoadingMask.visibility = View.INVISIBLE
        }
        mLoadText?.visibility = View.GONE
        mLoadingBar?.setLoading(false)
    }

    /** 暂停播放 + 显示封面 */
    override fun pausePlayback() {
        // A second call while paused does nothing. The player is paused only if onPause has not
        // already paused it, and the cover comes back with the loading bar.
        if (!paused) {
            paused = true
            if (!mActivityPaused) {
                mPlayer?.pause()
            }
            showCoverOnPause()
        }
    }

    /** 恢复播放 + 隐藏封面 */
    override fun resumePlayback() {
        // Needs a user pause, an existing player and no release. If the host is paused, only the
        // flag is cleared, and onResume starts the player later.
        if (paused && !mReleased && mPlayer != null) {
            paused = false
            if (!mActivityPaused) {
                mPlayer?.play()
            }
            hideCover()
        }
    }

    /** 显示封面 */
    override fun showCover() {
        AppLogger.d("LivePlayMedia3", "[PLAYER] showCover() → showCoverOnPause")
        showCoverOnPause()
    }

    /**
     * 暂停时封面处理：显示封面并显示加载条。
     */
    private fun showCoverOnPause() {
        // Cancels any fade started by hideCover before forcing the cover opaque and visible, then
        // turns the loading bar on.
        val alpha = mCoverImage?.alpha
        val vis = mCoverImage?.visibility
        AppLogger.d("LivePlayMedia3", "[PLAYER] showCoverOnPause alpha=$alpha vis=$vis")
        mCoverImage?.let {
            it.clearAnimation()
            it.alpha = 1f
            it.visibility = View.VISIBLE
        }
        mLoadingBar?.let {
            it.setLoading(true)
        }
    }

    /** 重新绑定播放器到 PlayerView */
    private fun reattachPlayer(fz: Player?) {
        // Runs 100ms after rebindSurface detached the player, with the player it saved.
        mPlayerView.player = fz
        AppLogger.d("LivePlayMedia3", "rebindSurface: player re-attached")
    }

    /**
     * Fades the cover to alpha 0 over 100ms but leaves it VISIBLE, which is why BUFFERING and
     * showCoverOnPause check or reset alpha. Nothing happens while user-paused, so a paused stream
     * keeps its cover.
     */
    override fun hideCover() {
        val alpha = mCoverImage?.alpha
        AppLogger.d("LivePlayMedia3", "[PLAYER] hideCover() alpha=$alpha pausedPlay=$paused")
        mCoverImage?.let {
            if (!paused) {
                it.animate().alpha(0f).setDuration(100L).start()
                mLoadingBar?.setLoading(false)
                mLoadText?.visibility = View.GONE
            }
        }
    }

    /** 紧凑模式：播放器置顶并限高；否则铺满居中 */
    fun setCompactMode(isCompact: Boolean, videoHeight: Int) {
        // Compact mode keeps the current width and pins the player 130dp from the top at 250dp
        // tall. mCompactMode keeps onVideoSizeChanged from stretching it back to MATCH_PARENT.
        mCompactMode = isCompact
        val lp = mPlayerView.layoutParams as FrameLayout.LayoutParams
        if (isCompact) {
            lp.height = DensityUtil.dp2px(250)
            lp.topMargin = DensityUtil.dp2px(130)
            lp.gravity = Gravity.TOP
        } else {
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT
            lp.topMargin = 0
            lp.gravity = Gravity.CENTER
        }
        mPlayerView.layoutParams = lp
    }

    override fun setCover(coverUrl: String?) {
        // signPlaybackUrl is used only for the log line; the image loader gets the raw URL. A null
        // URL or a missing cover view loads nothing and leaves the old image.
        val logUrl = coverUrl?.let { LivePlayerManager.signPlaybackUrl(it) } ?: "null"
        AppLogger.d("LivePlayMedia3", "[PLAYER] setCover url=$logUrl")
        val cover = mCoverImage
        if (cover != null && coverUrl != null) {
            ImageLoader.loadCachedDrawable(mContext, coverUrl, cover)
        }
    }

    /**
     * Detaches the player from the PlayerView and re-attaches the same instance 100ms later, so
     * the view binds its video surface to the player again.
     */
    fun rebindSurface() {
        AppLogger.d("LivePlayMedia3", "rebindSurface: START")
        val savedPlayer = mPlayerView.player
        mPlayerView.player = null
        AppLogger.d("LivePlayMedia3", "rebindSurface: player detached")
        mPlayerView.postDelayed({ reattachPlayer(savedPlayer) }, 100)
    }

    /**
     * Releases the session first, then removes both cached listeners so they can be added to the
     * next player, then releases the player. mPlayer and the view's player are nulled even if any
     * of that throws.
     */
    private fun releasePlayerInternal() {
        mPlayer?.let { playerNow ->
            try {
                mReconnectListener?.let {
                    LivePlayerManager.INSTANCE.releaseSession(playerNow, it)
                    playerNow.removeListener(it)
                }
                mReconnectListener = null
                mPlayerListener?.let { playerNow.removeListener(it) }
                mAnalyticsListener?.let { playerNow.removeAnalyticsListener(it) }
                LivePlayerManager.INSTANCE.releasePlayer(playerNow)
            } catch (e: Exception) {
                AppLogger.d("LivePlayMedia3", "releasePlayerInternal error: ${e.message}")
            }
        }
        mPlayer = null
        mPlayerView.player = null
    }

    /** A recorded (not live) stream in the container, as the replay screen makes it. */
    constructor(context: Context, parentView: ViewGroup) : this(context, parentView, false)

    /** Told of a replay's progress (0..100000 of the duration), position, duration and play/pause. */
    interface Listener {
        // Progress is position * 100000 / duration, so 30000ms of 120000ms reports 25000.
        fun onProgress(progress: Int)

        fun onPositionChanged(position: Long)

        fun onDurationChanged(duration: Long)

        fun onPlayStarted()

        fun onPlayPaused()
    }

    /**
     * Last duration and play state passed to the listener. The ticker reports each only when it
     * changes; play state starts as null, so the first tick with a player always reports it.
     */
    private var mListener: Listener? = null
    private var mReportedDuration = -1L
    private var mReportedPlaying: Boolean? = null
    /**
     * Each tick reads the player and reposts itself 500ms later. It stops when the listener is
     * cleared, or when there is no player and release() has run; with no player and no release it
     * keeps polling. Progress is skipped while the duration is not positive.
     */
    private val mProgressTicker = object : Runnable {
        override fun run() {
            val listener = mListener ?: return
            val player = mPlayer
            if (player == null) {
                if (mReleased) return
            } else {
                val duration = player.duration
                if (duration > 0 && duration != mReportedDuration) {
                    mReportedDuration = duration
                    listener.onDurationChanged(duration)
                }
                val position = player.currentPosition
                listener.onPositionChanged(position)
                if (duration > 0) {
                    // The multiplication happens on Longs before the division: 30000 * 100000 =
                    // 3,000,000,000, and dividing by 120000 gives 25000.
                    listener.onProgress((position * 100000L / duration).toInt())
                }
                val playing = player.isPlaying
                if (playing != mReportedPlaying) {
                    mReportedPlaying = playing
                    if (playing) listener.onPlayStarted() else listener.onPlayPaused()
                }
            }
            mPlayerView.postDelayed(this, 500)
        }
    }

    /** Reports progress to the listener every half second while there is a player. */
    fun setListener(listener: Listener?) {
        // Removes any pending tick before posting a new one, so repeated calls do not stack
        // tickers. A null listener stops the ticker.
        mListener = listener
        mPlayerView.removeCallbacks(mProgressTicker)
        if (listener != null) {
            mPlayerView.post(mProgressTicker)
        }
    }

    /** Makes the (non-live) player ahead of the first play. */
    fun prepare() {
        // Builds a non-live player only when none is initialized, as after release(). Otherwise
        // the player made during construction stays.
        initPlayer(false)
    }

    /** Attaches the player's views once made (onAttach). */
    fun init() {
        onAttach()
    }

    /**
     * Plays from the start and not as pseudo-live.
     */
    fun play(streamUrl: String?) {
        play(streamUrl, -1L, false)
    }

    fun pause() {
        pausePlayback()
    }

    fun resume() {
        resumePlayback()
    }

    /** Seeks to the position in milliseconds. */
    fun seek(positionMs: Float) {
        // toLong() truncates fractional milliseconds. Nothing happens when there is no player.
        mPlayer?.seekTo(positionMs.toLong())
    }
}
