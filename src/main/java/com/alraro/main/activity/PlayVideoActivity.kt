/*
 * Runs the playback screen for two kinds of content: regular videos, which play from their href or
 * from a freshly signed URL, and AI short dramas, whose per-episode URLs are fetched from a
 * playback endpoint only when needed. onCreate picks the start path, binds the shared
 * VideoPlayerManager player into a Compose page, and after a short delay loads recommendations and
 * a chat socket. AI fetches run as lifecycleScope jobs, and each one checks a request id captured
 * at launch, so a late response never starts stale media. Player callbacks drive episode
 * auto-advance, self-healing of expired URLs under a cooldown and retry budget, and skipping of
 * unplayable videos, while lifecycle callbacks pause, suspend, resume or re-fetch based on shared
 * flags such as aiNeedsPlayback and awaitingVipPurchase.
 */
package com.alraro.main.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alraro.common.activity.WebViewActivity
import com.alraro.common.bean.GoodsBean
import com.alraro.common.bean.UserBean
import com.alraro.common.bean.VideoBean
import com.alraro.live.bean.GlobalGiftBean
import com.alraro.live.bean.LiveBuyGuardMsgBean
import com.alraro.live.bean.LiveChatBean
import com.alraro.live.bean.LiveDanMuBean
import com.alraro.live.bean.LiveEnterRoomBean
import com.alraro.live.bean.LiveGiftPrizePoolWinBean
import com.alraro.live.bean.LiveLuckGiftWinBean
import com.alraro.live.bean.LiveReceiveGiftBean
import com.alraro.live.bean.LiveUserGiftBean
import com.alraro.support.AiShortDramaApi
import com.alraro.support.ApiCallback
import com.alraro.support.ApiClient2
import com.alraro.support.AppLogger
import com.alraro.support.AuthRouter
import com.alraro.support.BaseActivity
import com.alraro.support.BettingDialogFragment
import com.alraro.support.Callback
import com.alraro.support.ChatClient
import com.alraro.support.ChatRoomListener
import com.alraro.support.ChatRoomUtils
import com.alraro.support.CommonHttpApi
import com.alraro.support.Constants
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import com.alraro.support.ImageLoader
import com.alraro.support.LiveGameHost
import com.alraro.support.LiveRoomTouzhuFragment
import com.alraro.support.OkGoBridge
import com.alraro.support.LivePlayerManager
import com.alraro.support.Media3PlayVideoPage
import com.alraro.support.P2PManager
import com.alraro.support.PaywallDialog
import com.alraro.support.PlayerGestureView
import com.alraro.support.PlayerStateListener
import com.alraro.support.ToastUtil
import com.alraro.support.UserSession
import com.alraro.support.VideoApi
import com.alraro.support.VideoCacheManager
import com.alraro.support.VideoPlayerManager
import com.alraro.support.VipTrySeeListener
import com.alraro.support.WindowInsetsHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ChatRoomListener and LiveGameHost only with empty bodies, so the ChatClient created
 * in initSocket gets this activity as its listener but every room and game event is dropped.
 */
class PlayVideoActivity : BaseActivity(), ChatRoomListener, LiveGameHost {

    /** 播放器视图 */
    private var playerView: PlayerGestureView? = null
    
    /** 当前视频 */
    private lateinit var currentVideo: VideoBean

    /**
     * Set just before playM3u8 and cleared in onFinishInternal. While it is true,
     * requestSignedPlayUrl returns at once, so onResume and the server refresh callback cannot
     * both fire a signing request.
     */
    private var signRequestInFlight = false
    /**
     * Reset to false for each signing request and set by onSuccess or onError. If onFinishInternal
     * still sees false, neither result callback ran, and the loading state is cleared there.
     */
    private var signCallbackRan = false
    /**
     * Set only when signing answers 700 or 2001. onResume and the server user-refresh callback
     * read it to retry signing once the session reports VIP. A successful sign clears it.
     */
    private var awaitingVipPurchase = false    // 开通会员后自动重试用
    /**
     * True from the moment an AI URL fetch starts, fails or is abandoned, until a URL is handed to
     * startAiVideo. onResume, the self-heal retry and the VIP refresh callback treat it as "this
     * page still owes a fetch".
     */
    internal var aiNeedsPlayback = false        // AI 短剧进入页面/回前台时待取播放地址；未取到前不能播放
    internal var aiVipPrompted = false          // 当前 AI 短剧待播阶段是否已弹过开通会员；避免前后台反复弹窗
    /**
     * Besides suppressing repeat toasts, a true value keeps scheduleAiHealthyReset armed, so 30 s
     * of real playback clears it again.
     */
    private var aiNonSignErrorNotified = false   // 本轮非签名类错误是否已提示过
    /**
     * Position saved when a forced re-fetch fails. retryAiSelfHealIfPending uses it in place of
     * reading the stopped player, then nulls it. resetAiSelfHealBudget also drops it.
     */
    private var aiPendingResumeMs: Long? = null

    /**
     * Kept, like the listener below, so that onDestroy removes exactly these instances from the
     * shared player manager.
     */
    private var playerStateListener: PlayerStateListener? = null
    private var vipTrySeeListener: VipTrySeeListener? = null

    /**
     * Created only after getSocket returns a chat server address. Stays null if that request fails
     * or the page finishes first.
     */
    private var mSocketClient: ChatClient? = null
    /**
     * Debounce flag for toggleFullscreen. It is cleared by a post delayed by
     * FULLSCREEN_TRANSITION_DELAY, so taps within 300 ms of a toggle are ignored.
     */
    private var isFullscreenTransitioning = false

    /** 当前播放页 UI 状态（Compose 绑定） */
    private val _currentVideoState = mutableStateOf<VideoBean?>(null)
    /**
     * Seeded from the session when the activity is constructed, then rewritten by onResume and by
     * the server refresh callback. setContent reads .value, so each change recomposes the page.
     */
    private val _isVipState = mutableStateOf(UserSession.getInstance().isVip())
    /**
     * Written on the UI thread by the try-see countdown callback and passed unchanged to the
     * Compose page.
     */
    private val _vipTrySeeRemainMs = mutableStateOf(0L)   // 全局试看剩余毫秒

    /** 推荐列表 */
    var recommendListState by mutableStateOf<List<VideoBean>>(emptyList())
        /**
         * Private setter: only the recommendation loaders, the video switches and the signed-href
         * backfill replace the list. A new list instance triggers recomposition.
         */
        private set

    /**
     * Compose state. Flipped by toggleFullscreen and cleared by the back handlers and
     * exitFullscreenForDialog.
     */
    private var isFullscreen by mutableStateOf(false)
    /**
     * Starts true and is overwritten by the URL heuristic in switchVideo, by onReady and by
     * onVideoSizeChanged. toggleFullscreen reads it to pick landscape or portrait.
     */
    private var isLandscapeSource by mutableStateOf(true)
    /**
     * Loading indicator. Set true before every fetch or play call. Cleared by onReady, by
     * isPlaying turning true, and by the error, give-up and VIP-dialog paths.
     */
    internal var isBuffering by mutableStateOf(false)

    private var isClickOpenVip = false  // 是否主动点击了开通

    /**
     * Page index for the regular-recommendation request. Every switch resets it to 1, and it
     * advances only after a non-empty page.
     */
    private var mPage = 1
    /**
     * When non-empty at destroy time, onDestroy passes it to ChatRoomUtils.leave with the socket
     * client.
     */
    private var mGameBiaoZhi = ""

    /** 推荐切换出错回滚用的"上一份内容"快照 */
    internal var recommendSwitchPreviousVideo: VideoBean? = null
    /**
     * Restored by rollbackRecommendSwitch together with the field below and
     * recommendSwitchPreviousVideo. All three are written in playAiRecommend before currentVideo
     * is overwritten.
     */
    private var recommendPrevCommittedEp: Int = 1
    private var recommendPrevCurrentEp: Int = 1

    /** 播放页长播稳定性：自愈自动重试退避预算 */
    private var lastAiSelfHealAtMs: Long = -AI_SELF_HEAL_COOLDOWN_MS
    /**
     * Automatic re-fetches since the last reset, capped by AI_SELF_HEAL_MAX_RETRIES (2). A user
     * episode tap, a new video, or 30 s of healthy playback sets it back to 0.
     */
    private var aiSelfHealRetryCount: Int = 0
    /**
     * Makes notifyAiSelfHealGiveUp toast only once per budget.
     */
    private var aiSelfHealGiveUpNotified: Boolean = false
    /**
     * Bound to the main looper, so the runnables below touch Compose state on the UI thread.
     * onDestroy removes all of its messages.
     */
    private val aiSelfHealRetryHandler = Handler(Looper.getMainLooper())
    /**
     * The runnables are fixed instances so removeCallbacks can cancel exactly the pending retry or
     * health check.
     */
    private val aiSelfHealRetryRunnable = Runnable { retryAiSelfHealIfPending() }
    private val aiHealthyRunnable = Runnable { markAiPlaybackHealthy() }
    /** Reads the open game panel's issue again each second (sendGameInfo) until the panel closes or the page goes. */
    private val gameInfoHandler = Handler(Looper.getMainLooper())

    // 短剧分集（AI 内容）
    internal val _aiEpisodesState = mutableStateOf<List<Any?>>(emptyList())
    /**
     * Size of the fetched list. While it is 0, onEnded cannot auto-advance and falls into the
     * replay branch.
     */
    internal var _aiEpisodeCount by mutableIntStateOf(0)
    /** 当前高亮集（成功落地后 committed 追平） */
    internal var _aiCurrentEpisode by mutableIntStateOf(1)
    /**
     * Shown while either the episode list or an episode URL is being fetched.
     */
    internal var _aiEpisodeLoading by mutableStateOf(false)
    /**
     * Each fetch captures ++id at launch and drops its result if the field has moved on since.
     * Other paths bump these ids to invalidate work they replace.
     */
    internal var aiDetailRequestId = 0    // 剧集列表请求 ID
    internal var aiEpisodeRequestId = 0   // AI 剧集播放请求 ID
    internal var aiFirstPlayRequestId = 0 // AI 首次播放请求 ID
    internal var aiRecommendPlayRequestId = 0 // 推荐切换播放请求 ID
    /**
     * The jobs are cancelled when a competing fetch starts and in onStop and onDestroy. onResume
     * and the retry logic check isActive so they never start a second fetch alongside one.
     */
    private var aiFirstPlayJob: kotlinx.coroutines.Job? = null
    internal var aiEpisodeJob: kotlinx.coroutines.Job? = null
    private var aiRecommendPlayJob: kotlinx.coroutines.Job? = null
    /**
     * Differs from _aiCurrentEpisode, which moves as soon as a fetch starts. For example, tapping
     * episode 5 while on 3 highlights 5 at once, but this stays 3 until 5's URL arrives, and a
     * failed fetch restores the highlight from it.
     */
    internal var committedEpisode: Int = 1      // 已真正成功落地播放的集
    /**
     * Set by refreshAiEpisodes. playAiEpisode reads this and not currentVideo, so an empty value
     * (regular content) makes episode requests no-ops.
     */
    internal var aiEpisodeEndpoint: String = "" // 剧集接口地址
    /**
     * Guards loadAiRecommend, so only the newest category request writes the list.
     */
    internal var aiRecommendRequestId = 0

    /**
     * Remembered so onStop (for AI content) and onDestroy clear VideoCacheManager's pending queue
     * only when this page queued something.
     */
    private var preloadCurrentUrl: String? = null

    /** 已识别为不兼容编码的视频 id，自动跳过时排除 */
    private val unsupportedVideoIds = LinkedHashSet<String>()

    /** 复用缓存前清掉该地址已失效的 m3u8 缓存；非 http 地址不处理。
     *  清缓存含文件删除，放在 IO 线程执行，起播仍由调用方在主线程完成。 */
    internal suspend fun evictStaleMediaCacheIfNeeded(rawUrl: String?) {
        // Blank or null input, non-http keys and keys VideoCacheManager does not cache all return
        // without touching the cache. The checks use the normalized key, while the eviction itself
        // is given the raw URL.
        if (rawUrl == null || rawUrl.isBlank()) return
        val key = ImageLoader.normalizeUrl(rawUrl)
        if (!key!!.startsWith("http", ignoreCase = true)) return
        if (!VideoCacheManager.isCacheableUrl(key)) return
        val p2p = VideoPlayerManager.getOrCreate(this)
        // Because withContext suspends the caller, eviction finishes before the caller re-checks
        // its request id and starts playback.
        val hadCache = withContext(Dispatchers.IO) {
            p2p.evictStaleMediaCacheHadCache(rawUrl)
        }
        AppLogger.d(TAG, "[AI短剧] 清理失效 m3u8 缓存 hadCache=$hadCache: ${LivePlayerManager.signUrl(key)}")
    }

    /** 开任何弹窗/开通会员前先退出全屏回竖屏。 */
    private fun exitFullscreenForDialog() {
        // No-op outside fullscreen, so opening a dialog never forces an orientation request.
        if (isFullscreen) {
            isFullscreen = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            AppLogger.d(TAG, "[弹窗] 退出全屏，恢复竖屏")
        }
    }

    /**
     * Picks one of three start paths: AI (fetch the URL), VIP regular without an href (sign
     * first), or regular with an href (play now). Non-critical loading is deferred, and the
     * Compose tree is set last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 每次进入播放页刷新用户状态
        UserSession.getInstance().refresh()

        // 锁定竖屏（全屏时手动切换）
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        WindowInsetsHelper(window, window.decorView).setFullscreen(true)
        
        // 获取视频信息
        val videoInfo = intent.getStringExtra(VIDEO_INFO)
        // Every other method reads currentVideo, so it must be assigned here before any of them
        // runs.
        currentVideo = Gson().fromJson(videoInfo, VideoBean::class.java)
        _currentVideoState.value = currentVideo
        
        val id = currentVideo.id
        // The href and thumb values are built only for the log line below. Playback uses the raw
        // fields.
        val href = LivePlayerManager.signUrl(currentVideo.href ?: "")
        val thumb = LivePlayerManager.signUrl(currentVideo.thumb ?: "")
        
        AppLogger.d(TAG, "[Media3] 解析视频: id=$id, href=$href, thumb=$thumb, isvip=${currentVideo.isvip}")

        // AI 短剧（playback_endpoint 非空）：播放地址由服务端返回，进入播放页后再请求。
        refreshAiEpisodes(currentVideo)
        val playUrl = currentVideo.href ?: ""
        val isRegular = currentVideo.playback_endpoint.isBlank()
        // For example, an empty href with isvip "1" and a blank endpoint goes to signing. An empty
        // href with isvip "0" and a blank endpoint finishes the page. AI content is never rejected
        // here.
        val needsVerify = playUrl.isEmpty() && "1" == currentVideo.isvip

        // VIP 门内容服务端可能不下发 href，页面先进入，再走现签流程。
        if (playUrl.isEmpty() && !needsVerify && isRegular) {
            // Reached only for regular, non-VIP content without an href, since there is nothing to
            // play or sign.
            AppLogger.d(TAG, "[Media3] 错误: 视频URL为空!")
            ToastUtil.show("视频链接无效")
            finish()
            return
        }
        
        // 初始化播放器
        initMedia3Player()
        // getOrCreate returns the manager that initMedia3Player just configured. REPEAT_MODE_OFF
        // for AI lets playback reach its end state, so onEnded fires and advances episodes.
        val p2p = VideoPlayerManager.getOrCreate(this)
        // 按内容形态设置循环模式：普通视频单集循环，AI 短剧由播完回调切集
        p2p.player.repeatMode = if (isRegular) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        
        // 初始化 PlayerView
        playerView = PlayerGestureView(this).apply { setPlayer(p2p.player) }

        // The three branches are exclusive. The AI and signing branches leave the player empty and
        // isBuffering true until a URL arrives.
        if (!isRegular) {
            AppLogger.d(TAG, "[Media3] AI短剧：页面已进入，现取播放地址 endpoint=${VideoCacheManager.redact(currentVideo.playback_endpoint)}")
            requestAiPlaybackAndStart(currentVideo)
        } else if (needsVerify) {
            AppLogger.d(TAG, "[Media3] VIP门：服务端未下发 href，进入现签/开通流程")
            requestSignedPlayUrl(currentVideo)
        } else {
            // Queued for preload before play so the cache sees the URL first.
            val normalizedHref = ImageLoader.normalizeUrl(playUrl)!!
            preloadCurrentVideo(normalizedHref)
            startVideo(normalizedHref, currentVideo.thumb ?: "", currentVideo.id)
        }

        // 延迟加载非关键数据（等待播放启动后再加载）
        window.decorView.postDelayed({
            // Recommendations and the socket wait 300 ms so the first play call goes out first.
            // The guard covers a finish during the delay.
            if (!isFinishing && !isDestroyed) {
                loadData()
                initSocket()
            }
        }, 300L)

        // The Compose tree reads the state fields directly, so any write to them above recomposes
        // the page.
        setContent {
            val currentVideoState by _currentVideoState
            // Handles system back inside Compose the same way as handleBack: the first press
            // leaves fullscreen, the second finishes.
            BackHandler {
                if (isFullscreen) {
                    isFullscreen = false
                    AppLogger.d(TAG, "[BackHandler] 退出全屏模式")
                } else {
                    finish()
                }
            }
            val isVip = _isVipState.value
            val player = playerView
            if (player != null) {
                // Re-attaches the shared player if the view lost it. onResume does the same when
                // the view has none.
                if (player.getPlayer() != p2p.player) {
                    player.setPlayer(p2p.player)
                }
                // Falls back to the field only if the observed state is null.
                val video = currentVideoState ?: currentVideo
                // The lambdas route page actions back into this activity: fullscreen, membership,
                // game, collect, recommendation switch, back, episode tap and episode-list reload.
                Media3PlayVideoPage(
                    video,
                    recommendListState,
                    isVip,
                    _vipTrySeeRemainMs.value,
                    player,
                    isFullscreen,
                    isLandscapeSource,
                    isBuffering,
                    { toggleFullscreen() },
                    { openNobility() },
                    { onGameClick() },
                    { onVideoCollectClick() },
                    { v -> onRecommendVideoClick(v) },
                    { handleBack() },
                    _aiEpisodeCount,
                    _aiEpisodesState.value,
                    _aiCurrentEpisode,
                    _aiEpisodeLoading,
                    { ep -> playAiEpisode(ep) },
                    { refreshAiEpisodes(currentVideo) },
                    Modifier.fillMaxSize()
                )
            }
        }

    }

    /** 初始化 Media3 播放器，挂上试看与播放状态监听 */
    private fun initMedia3Player(): VideoPlayerManager {
        // Configures the shared manager for this page, with VIP flags plus try-see and state
        // listeners. The listeners stay registered until onDestroy removes them.
        val media3Player = VideoPlayerManager.getOrCreate(this)
        // Only an isvip of "1" marks content for the try-see gate. startAiVideo later forces this
        // off for AI media.
        media3Player.setVipContent("1" == currentVideo.isvip)
        val user = UserSession.getInstance().getUser()
        val isVipUser = UserSession.getInstance().isVip()
        AppLogger.d(TAG, "[initMedia3Player] 用户ID=${user?.id}, nobilityId=${user?.nobilityId}, " +
            "nobilityExpiretime=${user?.nobilityExpiretime}, isVipUser=$isVipUser")
        media3Player.setVipUser(isVipUser)

        val trySeeListener = object : VipTrySeeListener {
            override fun onVipTrySeeCountdown(remainMs: Long) {
                // The callback may arrive off the main thread, so state is written on the UI
                // thread and only while the page is alive.
                runOnUiThread {
                    if (!isDestroyed && !isFinishing) {
                        _vipTrySeeRemainMs.value = remainMs
                    }
                }
            }

            // Leaves fullscreen before pausing and showing the paywall, so the dialog appears in
            // portrait.
            override fun onVipTrySeeExpired() {
                runOnUiThread {
                    if (!isDestroyed && !isFinishing) {
                        exitFullscreenForDialog()
                        media3Player.pause()
                        PaywallDialog.Dialogs.showDialog(supportFragmentManager)
                    }
                }
            }
        }
        media3Player.addVipTrySeeListener(trySeeListener)
        vipTrySeeListener = trySeeListener

        val stateListener = object : PlayerStateListener {
            override fun onBuffering() {
                isBuffering = true
                AppLogger.d(TAG, "[播放器状态] 缓冲中...")
            }

            // Only AI content advances, and never while an episode fetch is running. For example,
            // committed 3 of 10 plays 4 with autoAdvance. Committed 10 of 10, or a count still at
            // 0, re-fetches the highlighted episode with force and loopReplay.
            override fun onEnded() {
                if (currentVideo.playback_endpoint.isBlank()) return
                if (aiEpisodeJob?.isActive == true) return
                val count = _aiEpisodeCount
                val nextEp = committedEpisode + 1
                if (count > 0 && nextEp <= count) {
                    AppLogger.d(TAG, "[AI短剧] 第 $committedEpisode 集播完，自动播放第 $nextEp 集")
                    playAiEpisode(nextEp, autoAdvance = true)
                    return
                }
                AppLogger.d(TAG, "[AI短剧] 已播到最后一集($_aiCurrentEpisode/$count)，循环重播")
                playAiEpisode(_aiCurrentEpisode, force = true, loopReplay = true)
            }

            override fun onError(error: Exception) {
                // The health timer is cancelled first so a failing stream cannot later count as
                // healthy.
                isBuffering = false
                aiSelfHealRetryHandler.removeCallbacks(aiHealthyRunnable)
                AppLogger.d(TAG, "[播放器错误] 播放出错: " + VideoCacheManager.redact(error.message))
                // The HTTP code decides the path. 403, 404 and 410 are treated as an expired URL,
                // and any other code or none falls to the plain-error branch.
                val httpCode = httpErrorCode(error)
                // 403/404/410 视为播放地址签名失效
                val signExpired = httpCode == 403 || httpCode == 404 || httpCode == 410
                // A running episode fetch will replace the media anyway, so its error is not acted
                // on.
                if (aiEpisodeJob?.isActive == true) return
                val now = SystemClock.elapsedRealtime()
                // For example, with the last heal at 5,000 ms and an error at 12,000, only 7,000
                // ms have passed, so this branch is skipped and the cooldown branch schedules a
                // retry at about 15,500. Once two heals are used, the next eligible error stops
                // the player and gives up.
                if (!currentVideo.playback_endpoint.isBlank() && signExpired &&
                    now - lastAiSelfHealAtMs >= AI_SELF_HEAL_COOLDOWN_MS) {
                    if (aiSelfHealRetryCount >= AI_SELF_HEAL_MAX_RETRIES) {
                        aiNeedsPlayback = true
                        runCatching { VideoPlayerManager.getOrCreate(this@PlayVideoActivity).stop() }
                        notifyAiSelfHealGiveUp()
                        return
                    }
                    aiSelfHealRetryCount++
                    lastAiSelfHealAtMs = now
                    // Captured before playAiEpisode stops the player, then passed as startPosition
                    // so the new URL seeks back to it.
                    val position = runCatching {
                        VideoPlayerManager.getOrCreate(this@PlayVideoActivity).player.currentPosition
                    }.getOrDefault(0L)
                    AppLogger.d(TAG, "[AI短剧] 播放地址失效(HTTP $httpCode)，重取第 $committedEpisode 集后重试($aiSelfHealRetryCount/2)")
                    // force bypasses the same-episode short-circuit and keeps the budget, because
                    // playAiEpisode resets it only for non-forced calls.
                    playAiEpisode(committedEpisode, force = true, startPosition = position)
                } else if (!currentVideo.playback_endpoint.isBlank() && signExpired) {
                    // Marks a pending fetch and shows loading while the retry waits out the
                    // cooldown.
                    aiNeedsPlayback = true
                    isBuffering = true
                    scheduleAiSelfHealRetry()
                    AppLogger.d(TAG, "[AI短剧] 自愈冷却中(HTTP $httpCode)，已标记待重取（自动重试 $aiSelfHealRetryCount/2）")
                } else if (!currentVideo.playback_endpoint.isBlank()) {
                    AppLogger.d(TAG, "[AI短剧] 非签名类播放错误(HTTP $httpCode)，提示并停在可重试状态")
                    // Regular content gets no branch here. Its error only clears isBuffering.
                    notifyNonSignPlaybackError()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Only the start of playback clears loading. A pause leaves the flag
                    // untouched.
                    isBuffering = false
                }
                AppLogger.d(TAG, "[播放器状态] 播放状态变化: isPlaying=$isPlaying")
            }

            override fun onReady() {
                // The manager's own orientation check replaces the URL guess made in switchVideo.
                isLandscapeSource = media3Player.isLandscapeVideo()
                isBuffering = false
                // Arms the 30 s health check only if there is a retry count or an error flag to
                // clear.
                scheduleAiHealthyReset()
                AppLogger.d(TAG, "[视频方向] 检测到: " + if (isLandscapeSource) "横屏源" else "竖屏源")
            }

            // Records the id, pauses, and after 1.5 s switches to the first recommendation not yet
            // known to fail. If none is left, it only shows a toast.
            override fun onUnsupportedCodec() {
                AppLogger.d(TAG, "[编码识别] 检测到不兼容编码（AV1 私有流），视频 id=" + currentVideo.id)
                unsupportedVideoIds.add(currentVideo.id)
                ToastUtil.show("该视频编码暂不支持，正在跳过")
                media3Player.pause()
                window.decorView.postDelayed({
                    if (!isDestroyed && !isFinishing) {
                        val next = recommendListState.firstOrNull { !unsupportedVideoIds.contains(it.id) }
                        if (next != null) {
                            AppLogger.d(TAG, "[编码识别] 自动跳转下一个可播视频: id=" + next.id)
                            onRecommendVideoClick(next)
                        } else {
                            ToastUtil.show("该分类暂无可播放视频")
                        }
                    }
                }, 1500L)
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                // Zero sizes are ignored so the previous orientation stands.
                if (width > 0 && height > 0) {
                    isLandscapeSource = width > height
                    AppLogger.d(TAG, "[视频方向] 尺寸变化: ${width}x$height, 横屏源=$isLandscapeSource")
                }
            }
        }
        media3Player.addPlayerStateListener(stateListener)
        playerStateListener = stateListener
        return media3Player
    }

    /** 沿异常链（最多 6 层）找 HTTP 响应码 */
    private fun httpErrorCode(error: Throwable?): Int? {
        var e = error
        var depth = 0
        while (e != null && depth < 6) {
            if (e is InvalidResponseCodeException) {
                return e.responseCode
            }
            e = e.cause
            depth++
        }
        return null
    }

    /**
     * AI content takes recommendations from its ai_category. Regular content requests page mPage
     * of its numeric classid.
     */
    private fun loadData() {
        if (!currentVideo.playback_endpoint.isBlank()) {
            loadAiRecommend()
            return
        }
        // 普通视频：加载同分类推荐
        var category = 1
        try {
            // A null classid uses "1". A non-numeric one throws, and category keeps its default of
            // 1.
            category = (currentVideo.classid ?: "1").toInt()
        } catch (e: Exception) { /* ignore */ }
        
        AppLogger.d(TAG, "[loadData] 获取分类 $category 的视频作为推荐")
        VideoApi.getHomeVideoClassList(category, mPage, object : ApiCallback() {
            override fun onError() {
                AppLogger.d(TAG, "[loadData] 获取推荐视频网络错误")
            }
            
            override fun onSuccess(code: Int, data: String?, info: Array<String>?) {
                if (code == 0 && info != null) {
                    try {
                        val gson = Gson()
                        // Arrays.toString joins the info strings as "[a, b]", which Gson parses as
                        // a JSON array of VideoBean when each element is a JSON object. Parse
                        // errors are caught below and only logged.
                        val infoJson = Arrays.toString(info)
                        val resultList = gson.fromJson<List<VideoBean>>(infoJson, object : TypeToken<List<VideoBean>>() {}.type)!!
                        
                        if (!resultList.isEmpty()) {
                            AppLogger.d(TAG, "[loadData] 获取到 " + resultList.size + " 个推荐视频")
                            // Replaces the list rather than appending, while mPage still advances.
                            recommendListState = ArrayList(resultList)
                            mPage++
                        } else {
                            AppLogger.d(TAG, "[loadData] 推荐视频列表为空")
                        }
                    } catch (e: Exception) {
                        AppLogger.d(TAG, "[loadData] 解析推荐视频失败: " + VideoCacheManager.redact(e.message))
                    }
                } else {
                    AppLogger.d(TAG, "[loadData] 获取推荐视频失败: code=$code")
                }
            }
        })
    }

    /** AI 短剧：按分类加载推荐 */
    private fun loadAiRecommend() {
        // A blank category leaves the list as it is.
        val category = currentVideo.ai_category.trim()
        if (category.isEmpty()) return
        val requestId = ++aiRecommendRequestId
        lifecycleScope.launch {
            val list = try {
                AiShortDramaApi.fetchRecommend(category)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            if (requestId != aiRecommendRequestId) return@launch
            recommendListState = list
        }
    }
    
    /**
     * Reads chatserver from the first info element and builds a ChatClient with this activity as
     * its listener. A non-zero code or empty info leaves mSocketClient null.
     */
    private fun initSocket() {
        CommonHttpApi.getSocket(object : ApiCallback() {
            override fun onSuccess(code: Int, data: String?, info: Array<String>) {
                if (code == 0 && info.isNotEmpty()) {
                    val socketStr = JSON.parseObject(info[0]).getString("chatserver")
                    mSocketClient = ChatClient(socketStr, this@PlayVideoActivity)
                }
            }
        })
    }

    /**
     * Entering fullscreen requests landscape only for a landscape source. Leaving always requests
     * portrait.
     */
    private fun toggleFullscreen() {
        if (isFullscreenTransitioning) {
            AppLogger.d(TAG, "[防护] 全屏切换中，忽略点击")
            return
        }
        
        isFullscreenTransitioning = true
        
        isFullscreen = !isFullscreen
        
        if (isFullscreen) {
            // 进入全屏：根据视频方向决定横竖屏
            val configOrientationLandscape = isLandscapeSource
            
            requestedOrientation = if (configOrientationLandscape) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            AppLogger.d(TAG, "[全屏切换] 进入全屏，视频方向: ${if (isLandscapeSource) "横屏" else "竖屏"}")
        } else {
            // 退出全屏：恢复竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            AppLogger.d(TAG, "[全屏切换] 退出全屏，恢复竖屏")
        }
        
        // 300ms后解除点击锁定
        window.decorView.postDelayed({
            isFullscreenTransitioning = false
            AppLogger.d(TAG, "[防护] 解除点击锁定")
        }, FULLSCREEN_TRANSITION_DELAY)
    }

    /**
     * Same two-step behavior as the Compose BackHandler, and also wired to the page's back button
     * and onBackPressed.
     */
    private fun handleBack() {
        if (isFullscreen) {
            isFullscreen = false
            AppLogger.d(TAG, "[handleBack] 退出全屏模式")
        } else {
            finish()
        }
    }

    /**
     * Only logs. The layout follows isFullscreen, not the configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLogger.d(TAG, "[配置变化] 方向变化，全屏状态: $isFullscreen")
    }

    /**
     * In order: re-attach the player, push the session's VIP state, retry signing if a purchase
     * was awaited, settle pending AI playback, otherwise resume and re-check health, then ask the
     * server for fresh user data.
     */
    override fun onResume() {
        super.onResume()
        val p2p = VideoPlayerManager.getOrCreate(this)
        playerView?.let { if (it.getPlayer() == null) it.setPlayer(p2p.player) }
        
        // 检查用户会员状态并同步给播放器
        val user = UserSession.getInstance().getUser()
        val newVipStatus = UserSession.getInstance().isVip()
        
        AppLogger.d(TAG, "[onResume] 检测会员状态: userId=${user?.id}, nobilityId=${user?.nobilityId}, " +
            "nobilityExpiretime=${user?.nobilityExpiretime}, isVipUser=$newVipStatus")
        
        _isVipState.value = newVipStatus
        p2p.setVipUser(newVipStatus)
        
        // 验证设置后的状态
        AppLogger.d(TAG, "[onResume] 已设置播放器会员状态: isVipUser=${p2p.isVipUser()}")
        
        if (awaitingVipPurchase) {
            // 普通 VIP 内容：开通会员后重试现签
            if (currentVideo.playback_endpoint.isBlank() && (newVipStatus || UserSession.getInstance().isVip())) {
                AppLogger.d(TAG, "[onResume] 检测到已开通会员，重试现签播放")
                requestSignedPlayUrl(currentVideo)
                return
            }
        }

        // AI 内容待取播放地址且没有请求在途时，回前台补取
        val needsAiVipOrFetch = !currentVideo.playback_endpoint.isBlank() &&
            aiNeedsPlayback &&
            aiFirstPlayJob?.isActive != true &&
            aiEpisodeJob?.isActive != true &&
            aiRecommendPlayJob?.isActive != true

        // When a fetch is owed and none is in flight: a VIP user re-fetches the committed episode
        // (or episode 1 through the first-play path), a non-VIP user sees the dialog once, and
        // after that only a toast. Each branch returns before resuming the player.
        if (needsAiVipOrFetch && canPlayAiShortDrama()) {
            AppLogger.d(TAG, "[AI短剧] 回前台补取播放地址 episode=$committedEpisode")
            // committedEpisode above 1 means the user got past the first episode, so that episode
            // is fetched with a fresh budget instead of restarting at 1.
            if (committedEpisode > 1) {
                resetAiSelfHealBudget()
                playAiEpisode(committedEpisode, force = true)
            } else {
                requestAiPlaybackAndStart(currentVideo)
            }
            return
        }

        if (needsAiVipOrFetch && !aiVipPrompted) {
            AppLogger.d(TAG, "[AI短剧] 回前台待播但非会员，补弹开通 episode=$committedEpisode")
            showVipRequiredDialog()
            return
        }
        if (needsAiVipOrFetch) {
            AppLogger.d(TAG, "[AI短剧] 回前台待播且已提示过开通，仅给可见提示 episode=$committedEpisode")
            isBuffering = false
            ToastUtil.show("AI短剧为会员专享，开通后可继续播放")
            return
        }

        // Reached only when no AI fetch is owed.
        p2p.resume()

        // 已有自愈重试记录且播放器已就绪时，安排健康复位
        if ((aiSelfHealRetryCount > 0 || aiSelfHealGiveUpNotified || aiNonSignErrorNotified) &&
            p2p.player.playbackState == Player.STATE_READY) {
            scheduleAiHealthyReset()
        }
        
        // 如果有用户信息，从服务器刷新最新的会员状态
        val userId = UserSession.getInstance().getUserId()
        val token = UserSession.getInstance().token
        // Without a user id and token, no refresh request is made.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            ApiClient2.refreshUser(userId, token, object : Callback<UserBean>() {
                // The callback compares the session's VIP state against the shown state and acts
                // only when it changed.
                override fun callback(refreshedUser: UserBean?) {
                    // 页面已结束则忽略回调
                    if (refreshedUser == null || isFinishing || isDestroyed) return
                    val refreshedVip = UserSession.getInstance().isVip()
                    if (refreshedVip != _isVipState.value) {
                        AppLogger.d(TAG, "[onResume] 服务端会员状态变更: isVipUser=$refreshedVip")
                        _isVipState.value = refreshedVip
                        p2p.setVipUser(refreshedVip)
                        // 开通会员后若有会员内容在等待，自动重试
                        if (awaitingVipPurchase && refreshedVip) {
                            // AI content fetches only if the page is resumed, the user now
                            // qualifies and no fetch is running. awaitingVipPurchase is cleared
                            // before those checks.
                            if (!currentVideo.playback_endpoint.isBlank()) {
                                awaitingVipPurchase = false
                                if (aiNeedsPlayback && canStartPlaybackNow() && canPlayAiShortDrama()) {
                                    if (aiFirstPlayJob?.isActive == true || aiEpisodeJob?.isActive == true || aiRecommendPlayJob?.isActive == true) {
                                        return  // 已有播放请求在路上，跳过
                                    }
                                    AppLogger.d(TAG,
                                        "[onResume] 服务端会员已生效，AI 内容补取播放地址 episode=$committedEpisode")
                                    if (committedEpisode > 1) {
                                        resetAiSelfHealBudget()
                                        playAiEpisode(committedEpisode, force = true)
                                    } else {
                                        requestAiPlaybackAndStart(currentVideo)
                                    }
                                    return
                                }
                            } else {
                                // 普通视频：走现签拿地址续播
                                requestSignedPlayUrl(currentVideo)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // The health timer is cancelled so background time never counts as healthy playback.
        aiSelfHealRetryHandler.removeCallbacks(aiHealthyRunnable)
        VideoPlayerManager.getOrCreate(this).pause()
    }
    
    override fun onStop() {
        // Everything in flight is cancelled, so the visible state is first put back to what
        // actually played.
        super.onStop()
        if (aiEpisodeJob?.isActive == true) {
            // The in-flight episode fetch is about to be cancelled, so the highlight returns to
            // the committed episode.
            _aiCurrentEpisode = committedEpisode
        }
        if (aiRecommendPlayJob?.isActive == true) {
            aiRecommendPlayJob?.cancel()
            if (!isFinishing && !isDestroyed) {
                // An unfinished recommendation switch is undone so the user returns to the
                // previous content. aiNeedsPlayback stays true, so onResume re-fetches it.
                rollbackRecommendSwitch("页面退出取消")
            }
        }
        aiEpisodeJob?.cancel()
        aiFirstPlayJob?.cancel()
        aiSelfHealRetryHandler.removeCallbacks(aiHealthyRunnable)
        aiSelfHealRetryHandler.removeCallbacks(aiSelfHealRetryRunnable)
        isBuffering = false
        _aiEpisodeLoading = false
        // AI 内容：页面不可见时清掉预加载队列
        if (!currentVideo.playback_endpoint.isBlank() && preloadCurrentUrl != null) {
            VideoCacheManager.clearPending()
            preloadCurrentUrl = null
        }
        // suspendPlayer is called on every stop, while onDestroy additionally stops the player and
        // detaches the listeners.
        VideoPlayerManager.getOrCreate(this).suspendPlayer()
    }

    /** 预加载当前播放视频 */
    internal fun preloadCurrentVideo(videoUrl: String) {
        // An empty URL is skipped. Failures are logged, and preloadCurrentUrl is set only after a
        // successful enqueue.
        try {
            if (videoUrl.isEmpty()) return

            AppLogger.d(TAG, "[预加载] 当前播放视频入队: ${LivePlayerManager.signUrl(videoUrl)}")

            VideoCacheManager.prefetchUrls(listOf(videoUrl), this)
            preloadCurrentUrl = videoUrl
        } catch (e: Exception) {
            AppLogger.d(TAG, "[预加载] 失败: " + VideoCacheManager.redact(e.message))
        }
    }

    // -- 推荐视频点击处理 --
    private fun onRecommendVideoClick(video: VideoBean) {
        // The gates run in order: the expired try-see paywall for VIP-flagged items, then AI items
        // without an href (VIP only), then VIP regular items without an href (signing), and
        // otherwise a direct switch.
        val p2p = VideoPlayerManager.getOrCreate(this)
        val isVipUser = UserSession.getInstance().isVip()
        p2p.setVipUser(isVipUser)

        if (!isVipUser && "1" == video.isvip && VideoPlayerManager.isVipTrySeeExpired()) {
            AppLogger.d(TAG, "[onRecommendVideoClick] 非会员全局试看已结束，禁止切换视频")
            exitFullscreenForDialog()
            PaywallDialog.Dialogs.showDialog(supportFragmentManager)
            return
        }

        // AI 短剧且未下发 href：仅会员可切换，播放地址由服务端现取
        if (!video.playback_endpoint.isBlank() && (video.href ?: "").isEmpty()) {
            if (!canPlayAiShortDrama()) {
                showVipRequiredDialog()
                return
            }
            playAiRecommend(video)
            return
        }

        val href = video.href ?: ""
        if (href.isEmpty() && "1" == video.isvip) {
            AppLogger.d(TAG, "[onRecommendVideoClick] 推荐视频 href 未下发（VIP门），走现签/开通流程")
            requestSignedPlayUrl(video)
            return
        }
        switchVideo(video, href)
    }

    /** 播放 AI 推荐视频 */
    private fun playAiRecommend(video: VideoBean) {
        // Leaves the current content in place until the new URL arrives, so a failed fetch can
        // restore it.
        P2PManager.controller.setPreloadEnabled(false)
        resetAiSelfHealBudget()

        // 取消首次播放和剧集请求，升级推荐请求 ID（防乱序）
        val recommendRequestId = ++aiRecommendPlayRequestId
        aiEpisodeRequestId++
        aiEpisodeJob?.cancel()
        aiFirstPlayRequestId++
        aiFirstPlayJob?.cancel()

        // 停止当前播放，备份当前状态以防取播放地址失败可回滚
        val p2p = VideoPlayerManager.getOrCreate(this)
        runCatching { p2p.stop() }
        p2p.player.repeatMode = Player.REPEAT_MODE_OFF
        p2p.setVipContent(false)

        // The snapshot must be taken before currentVideo is overwritten below.
        recommendSwitchPreviousVideo = currentVideo
        recommendPrevCommittedEp = committedEpisode
        recommendPrevCurrentEp = _aiCurrentEpisode
        aiNeedsPlayback = true

        // 更新 UI，进入待播状态（播放地址取回后再真正起播）
        currentVideo = video
        _currentVideoState.value = video
        isBuffering = true

        // 清空短剧分集列表，重置集数/高亮
        _aiEpisodesState.value = emptyList()
        _aiEpisodeCount = 0
        _aiCurrentEpisode = 1
        _aiEpisodeLoading = true

        // 清空推荐列表待重拉
        recommendListState = emptyList()
        mPage = 1

        refreshAiEpisodes(video)
        // loadData now reads the new video's ai_category.
        loadData()  // 重新加载推荐

        // 取回播放地址，失败回滚到切换前的内容
        aiRecommendPlayJob?.cancel()
        aiRecommendPlayJob = lifecycleScope.launch {
            val url = try {
                AiShortDramaApi.fetchPlaybackUrl(video.playback_endpoint.trim(), 1)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A superseded switch neither rolls back nor shows a dialog.
                if (recommendRequestId != aiRecommendPlayRequestId) return@launch
                isBuffering = false
                val previous = recommendSwitchPreviousVideo
                rollbackRecommendSwitch(e.message ?: "unknown")
                // The 10030 code gets the membership dialog. Other failures get the one-shot error
                // toast.
                if (isVipRequired(e)) showVipRequiredDialog() else notifyNonSignPlaybackError()
                if (previous != null) restartRolledBackVideo(previous)
                return@launch
            }
            if (recommendRequestId != aiRecommendPlayRequestId) return@launch
            evictStaleMediaCacheIfNeeded(url)
            // Re-checked because the eviction suspended, and a newer switch may have started
            // meanwhile.
            if (recommendRequestId != aiRecommendPlayRequestId) return@launch
            // Clearing the snapshot turns any later rollback into a no-op once the switch has
            // succeeded.
            recommendSwitchPreviousVideo = null
            committedEpisode = 1
            aiNeedsPlayback = false
            startAiVideo(url, video.thumb)
        }
    }

    /** 切换视频 */
    private fun switchVideo(video: VideoBean, videoUrl: String) {
        // Used for any item that has an href, including AI items. All AI request ids are bumped so
        // late AI responses are dropped.
        val p2p = VideoPlayerManager.getOrCreate(this)

        // 取消 AI 短剧异步链路，升级 ID（防脏回调）
        aiFirstPlayRequestId++
        aiEpisodeRequestId++
        aiRecommendPlayRequestId++
        aiFirstPlayJob?.cancel()
        aiEpisodeJob?.cancel()
        aiRecommendPlayJob?.cancel()
        aiNeedsPlayback = false

        // 普通视频单集循环，AI 短剧不循环
        p2p.player.repeatMode =
            if (video.playback_endpoint.isBlank()) Player.REPEAT_MODE_ONE
            else Player.REPEAT_MODE_OFF

        // 检测视频方向：默认横屏，除非 URL 包含竖屏标记
        val configOrientation = !videoUrl.contains("_h") && !videoUrl.contains("_v") && !videoUrl.contains("portrait")
        
        AppLogger.d(TAG, "[onRecommendVideoClick] 视频方向检测: ${if (configOrientation) "横屏" else "竖屏"}, 小窗保持16:9")
        isLandscapeSource = configOrientation

        currentVideo = video
        _currentVideoState.value = video

        // For a regular item this empties the episode state and endpoint. For an AI item it
        // fetches the list and resets committedEpisode to 1.
        refreshAiEpisodes(video)

        val isRegularItem = video.playback_endpoint.isBlank()
        resetAiSelfHealBudget()
        // 普通 VIP 内容标记为需验权
        p2p.setVipContent(isRegularItem && "1" == video.isvip)

        setBufferingForSwitch()

        val normalizedUrl = ImageLoader.normalizeUrl(videoUrl)!!
        preloadCurrentVideo(normalizedUrl)
        // The video id is passed only for regular items, matching startVideo's use.
        p2p.playUrl(normalizedUrl, if (isRegularItem) video.id else null)

        // 重置推荐列表并重新加载
        recommendListState = emptyList()
        mPage = 1
        loadData()
    }

    private fun setBufferingForSwitch() {
        isBuffering = true
    }

    /** 处理游戏按钮点击 */
    private fun onGameClick() {
        // A logged-out user goes to login instead of the betting dialog.
        if (!UserSession.getInstance().isLoggedIn()) {
            AuthRouter.toLogin(this)
            return
        }
        val fragment = BettingDialogFragment()
        fragment.show(supportFragmentManager, "LiveRoomGameDialogFragment")
    }

    private fun onVideoCollectClick() {
        // AI items and guests never reach the collect request.
        if (!currentVideo.playback_endpoint.isBlank()) {
            ToastUtil.show("AI短剧暂不支持收藏")
            return
        }
        if (UserSession.getInstance().isGuest()) {
            UsernameLoginActivity.forward(this)
            return
        }
        val videoId = currentVideo.id
        if (videoId.isEmpty()) return

        VideoApi.collectVideo(videoId, object : ApiCallback() {
            // The server returns the new iscollect state, which replaces the copy in currentVideo
            // and the UI state. On any other response, data is shown as a toast.
            override fun onSuccess(code: Int, data: String, info: Array<String>) {
                if (code == 0 && info.isNotEmpty()) {
                    val iscollect = JSON.parseObject(info[0]).getIntValue("iscollect")
                    currentVideo = currentVideo.copy(iscollect = if (iscollect == 1) "1" else "0")
                    _currentVideoState.value = currentVideo
                    return
                }
                ToastUtil.show(data)
            }
        })
    }

    /**
     * A guest goes to login. Otherwise the membership web page opens.
     */
    fun openVIP() {
        if (UserSession.getInstance().isGuest()) {
            UsernameLoginActivity.forward(this)
            return
        }
        isClickOpenVip = true
        WebViewActivity.forward(this, Constants.VIP_URL)
    }

    /**
     * Pauses before leaving. On return, onResume re-reads the VIP state and resumes the player.
     */
    fun openNobility() {
        if (UserSession.getInstance().isGuest()) {
            UsernameLoginActivity.forward(this)
            return
        }
        // 暂停当前视频
        VideoPlayerManager.getOrCreate(this).pause()
        // 跳转到会员中心
        MemberCenterActivity.start(this)
    }

    override fun onBackPressed() {
        handleBack()
    }

    /** AI 短剧资格：登录态 + 会员 */
    private fun canPlayAiShortDrama(): Boolean {
        // Both a non-guest session and VIP are required. Every AI fetch path checks this or
        // handles the 10030 response.
        val s = UserSession.getInstance()
        return !s.isGuest() && s.isVip()
    }

    /** 页面未结束且已 RESUMED 时才允许起播。 */
    internal fun canStartPlaybackNow(): Boolean {
        // Fetch results that arrive while the page is not RESUMED are dropped, and aiNeedsPlayback
        // stays true, so onResume fetches again.
        if (isFinishing || isDestroyed) return false
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /** 接口返回 10030 表示需要会员 */
    internal fun isVipRequired(error: Throwable): Boolean {
        // Any other exception type casts to null and yields false.
        val apiErr = error as? AiShortDramaApi.ApiException
        return apiErr?.code == 10030
    }

    /** 普通视频向服务端现签播放地址；无权限时弹开通会员 */
    private fun requestSignedPlayUrl(video: VideoBean) {
        // Returns early for AI content, an in-flight request or an empty id. Otherwise it asks the
        // server for a signed URL and branches on the response code.
        if (!video.playback_endpoint.isBlank()) {
            AppLogger.d(TAG, "[VIP门] AI 内容不走平台现签，忽略请求")
            return
        }
        if (signRequestInFlight) {
            AppLogger.d(TAG, "[VIP门] 已有现签请求在途，忽略重复触发")
            return
        }
        val targetId = video.id
        if (TextUtils.isEmpty(targetId)) {
            AppLogger.d(TAG, "[VIP门] video_id 为空，放弃现签")
            ToastUtil.show("视频链接无效")
            return
        }
        signRequestInFlight = true
        isBuffering = true
        signCallbackRan = false
        val requestedFromId = currentVideo.id

        AppLogger.d(TAG, "[VIP门] 调 playM3u8 现签: video_id=$targetId, isvip=${video.isvip}")
        VideoApi.playM3u8(targetId, object : ApiCallback() {
            // Runs when the request finishes. If neither onSuccess nor onError ran, this is the
            // only place loading is cleared.
            override fun onFinishInternal() {
                signRequestInFlight = false
                if (!signCallbackRan) {
                    AppLogger.d(TAG, "[VIP门] 现签请求被 700 拦截，收口重置在途标志")
                    isBuffering = false
                }
            }
            override fun onSuccess(code: Int, data: String?, info: Array<String>?) {
                signCallbackRan = true
                isBuffering = false
                if (isDestroyed || isFinishing) return
                if (code == 0 && info != null && info.isNotEmpty()) {
                    // info[0] 为 {"url":"..."}
                    val signedUrl: String? = try {
                        val obj = JSON.parseObject(info[0])
                        val urlObj = obj?.get("url")
                        if (urlObj is String) urlObj else null
                    } catch (ex: Exception) {
                        AppLogger.d(TAG, "[VIP门] 现签解析失败: " + VideoCacheManager.redact(ex.message))
                        null
                    }
                    // The URL must be non-blank and start with http, or the user sees a
                    // load-failure toast.
                    if (signedUrl == null || signedUrl.isBlank() || !signedUrl.startsWith("http")) {
                        AppLogger.d(TAG, "[VIP门] 现签响应无有效 url")
                        ToastUtil.show("视频加载失败")
                        return
                    }
                    awaitingVipPurchase = false
                    // 把签后 href 回填到列表项，供后续播放复用。
                    val updated = video.copy(href = signedUrl)
                    // 当前已切到其他内容时只回填 href，不动播放器。
                    if (updated.id != currentVideo.id && currentVideo.id == requestedFromId) {
                        switchVideo(updated, signedUrl)
                    } else if (!currentVideo.playback_endpoint.isBlank()) {
                        AppLogger.d(TAG, "[VIP门] 现签回包已过期（当前为 AI 内容），仅回填 href")
                    } else if (updated.id == currentVideo.id) {
                        val previewUrl = ImageLoader.normalizeUrl(signedUrl)
                        currentVideo = updated
                        _currentVideoState.value = updated
                        preloadCurrentVideo(previewUrl!!)
                        startVideo(previewUrl, updated.thumb, updated.id)
                    } else {
                        AppLogger.d(TAG, "[VIP门] 现签响应已过期 id=$targetId 当前=${currentVideo.id}，仅回填 href")
                    }
                    // Backfills regular list entries with the same id, so a later tap finds an
                    // href and goes straight to switchVideo.
                    recommendListState = recommendListState.map {
                        if (it.id == updated.id && it.playback_endpoint.isBlank()) {
                            it.copy(href = signedUrl)
                        } else it
                    }
                } else if (code == 700 || code == 2001) {  // 需开通 VIP 才能播放
                    AppLogger.d(TAG, "[VIP门] 需开通 VIP 才能播放: code=$code msg=${VideoCacheManager.redact(data)}")
                    awaitingVipPurchase = true
                    exitFullscreenForDialog()
                    PaywallDialog.Dialogs.showDialog(supportFragmentManager)
                } else {
                    AppLogger.d(TAG, "[VIP门] 现签失败: code=$code msg=${VideoCacheManager.redact(data)}")
                    ToastUtil.show(data ?: "视频加载失败")
                }
            }
            override fun onError() {
                signCallbackRan = true
                isBuffering = false
                if (isDestroyed || isFinishing) return
                AppLogger.d(TAG, "[VIP门] 现签网络错误")
                ToastUtil.show("网络错误，请稍后重试")
            }
        })
    }

    /** 弹开通会员弹窗 */
    internal fun showVipRequiredDialog() {
        // After state is saved, a fragment transaction would be illegal, so no dialog is shown
        // then. aiVipPrompted is set only when the dialog is actually shown.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        aiVipPrompted = true
        exitFullscreenForDialog()
        // The lambda shows a reminder toast if, when it runs, the user still cannot play AI
        // dramas.
        PaywallDialog.Dialogs.showDialog(supportFragmentManager) {
            if (!isFinishing && !isDestroyed && !canPlayAiShortDrama()) {
                ToastUtil.show("AI短剧为会员专享，开通后可继续播放")
            }
        }
    }

    /** AI 仅播放服务端返回的地址；地址准备阶段全程保持 loading。 */
    private fun requestAiPlaybackAndStart(video: VideoBean) {
        // Always fetches episode 1. Callers that need a later episode use playAiEpisode.
        val endpoint = video.playback_endpoint.trim()
        P2PManager.controller.setPreloadEnabled(false)
        resetAiSelfHealBudget()
        isBuffering = true

        val requestId = ++aiFirstPlayRequestId
        aiNeedsPlayback = true
        // The previous first-play and recommendation fetches are cancelled and invalidated, and
        // the player is stopped, so nothing old keeps playing while loading is shown.
        aiFirstPlayJob?.cancel()
        aiRecommendPlayRequestId++
        aiRecommendPlayJob?.cancel()
        runCatching { VideoPlayerManager.getOrCreate(this).stop() }
        aiFirstPlayJob = lifecycleScope.launch {
            val url = try {
                AiShortDramaApi.fetchPlaybackUrl(endpoint, 1)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (requestId != aiFirstPlayRequestId) return@launch
                isBuffering = false
                // The failure leaves aiNeedsPlayback true, so a later onResume can fetch again.
                if (isVipRequired(e)) showVipRequiredDialog() else notifyNonSignPlaybackError()
                return@launch
            }
            if (requestId != aiFirstPlayRequestId || !canStartPlaybackNow()) return@launch
            evictStaleMediaCacheIfNeeded(url)
            if (requestId != aiFirstPlayRequestId) return@launch
            aiNeedsPlayback = false
            startAiVideo(url, video.thumb)
        }
    }

    /** 拉取 AI 短剧剧集列表，并重置集数/高亮 */
    private fun refreshAiEpisodes(video: VideoBean) {
        // The endpoint is stored first, so playAiEpisode always uses the latest content's
        // endpoint. A blank endpoint clears all episode state and fetches nothing.
        val endpoint = video.playback_endpoint.trim()
        aiEpisodeEndpoint = endpoint
        if (endpoint.isEmpty()) {
            _aiEpisodesState.value = emptyList()
            _aiEpisodeCount = 0
            _aiCurrentEpisode = 1
            _aiEpisodeLoading = false
            return
        }
        _aiEpisodesState.value = emptyList()
        _aiEpisodeCount = 0
        _aiCurrentEpisode = 1
        // Every AI content change restarts progress at episode 1. rollbackRecommendSwitch restores
        // the saved values after calling this.
        committedEpisode = 1
        _aiEpisodeLoading = true
        val requestId = ++aiDetailRequestId
        lifecycleScope.launch {
            val episodes = try {
                AiShortDramaApi.fetchEpisodes(endpoint)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure the list stays empty. Loading is cleared only if this is still the
                // newest request.
                if (requestId == aiDetailRequestId) _aiEpisodeLoading = false
                return@launch
            }
            if (requestId != aiDetailRequestId) return@launch
            _aiEpisodesState.value = episodes
            _aiEpisodeCount = episodes.size
            _aiEpisodeLoading = false
        }
    }

    /** 切到第 ep 集：先切断当前播放，再向服务端取该集地址 */
    private fun playAiEpisode(
        ep: Int,
        force: Boolean = false,
        autoAdvance: Boolean = false,
        loopReplay: Boolean = false,
        startPosition: Long = 0L,
        silent: Boolean = false
    ) {
        // force is set by self-heal, replay and resume. autoAdvance comes from onEnded. loopReplay
        // marks a last-episode replay. startPosition is the seek target after loading. silent
        // suppresses the failure toast.
        val endpoint = aiEpisodeEndpoint
        if (endpoint.isEmpty()) return
        if (ep <= 0) return
        P2PManager.controller.setPreloadEnabled(false)
        if (!force) {
            val jobActive = aiEpisodeJob?.isActive == true
            // Without force, a tap does nothing if the same episode is already being fetched, or
            // if it is the committed one and the player is not idle. Tapping episode 3 while 3
            // plays is ignored, but a tap after a stop re-fetches it.
            if (jobActive && _aiCurrentEpisode == ep) return
            val idle = VideoPlayerManager.getOrCreate(this).player.playbackState == Player.STATE_IDLE
            if (!jobActive && ep == committedEpisode && !idle) return
        }
        val requestId = ++aiEpisodeRequestId
        aiEpisodeJob?.cancel()
        aiFirstPlayRequestId++
        aiFirstPlayJob?.cancel()
        aiRecommendPlayRequestId++
        aiRecommendPlayJob?.cancel()
        // A user-driven switch starts a fresh self-heal budget. Forced calls keep the count, so
        // heal retries stay capped.
        if (!force) {
            resetAiSelfHealBudget()
        }
        val previousEp = committedEpisode
        // The position is read before stop so a failed fetch can return to the same point in the
        // previous episode.
        val previousPosition = runCatching {
            VideoPlayerManager.getOrCreate(this).player.currentPosition
        }.getOrDefault(0L)
        runCatching { VideoPlayerManager.getOrCreate(this).stop() }
        aiNeedsPlayback = true
        _aiCurrentEpisode = ep
        _aiEpisodeLoading = true
        isBuffering = true
        AppLogger.d(TAG, "[AI短剧] 已立即切断播放并高亮第 $ep 集，等待新地址")
        aiEpisodeJob = lifecycleScope.launch {
            val url = try {
                AiShortDramaApi.fetchPlaybackUrl(endpoint, ep)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (requestId != aiEpisodeRequestId) return@launch
                if (isVipRequired(e)) {
                    isBuffering = false
                    _aiEpisodeLoading = false
                    // A VIP refusal only restores the highlight. committedEpisode was never
                    // changed, and aiNeedsPlayback stays true for a fetch after purchase.
                    _aiCurrentEpisode = previousEp
                    showVipRequiredDialog()
                    return@launch
                }
                onAiEpisodeFetchFailed(previousEp, previousPosition, force, autoAdvance, loopReplay, silent, e.message)
                return@launch
            }
            // The fetch result is used only if still current and the page is resumed. Otherwise it
            // is discarded, and the onResume or retry paths fetch again.
            if (requestId != aiEpisodeRequestId || !canStartPlaybackNow()) return@launch
            evictStaleMediaCacheIfNeeded(url)
            if (requestId != aiEpisodeRequestId) return@launch
            committedEpisode = ep
            aiNeedsPlayback = false
            _aiEpisodeLoading = false
            startAiVideo(url, currentVideo.thumb)
            // The seek is issued right after play on the new media. A startPosition of 0 starts
            // from the beginning.
            if (startPosition > 0L) {
                VideoPlayerManager.getOrCreate(this@PlayVideoActivity).player.seekTo(startPosition)
            }
        }
    }

    /** 切集取地址失败：按来源回退、停止或安排自愈重试 */
    internal fun onAiEpisodeFetchFailed(
        previousEp: Int,
        resumeMs: Long,
        force: Boolean,
        autoAdvance: Boolean,
        loopReplay: Boolean,
        silent: Boolean,
        message: String?
    ) {
        // By source of the failed call: an auto-advance restores the highlight and stops, a user
        // tap silently re-fetches the previous episode, a loop replay stops, and any other forced
        // call stops the player and schedules a budgeted retry.
        isBuffering = false
        _aiEpisodeLoading = false
        aiNeedsPlayback = true
        if (!silent) {
            ToastUtil.show(message ?: "剧集切换失败")
        }
        AppLogger.d(TAG, "[AI短剧] 切集失败: " + VideoCacheManager.redact(message ?: "unknown") +
            " autoAdvance=$autoAdvance force=$force")
        if (autoAdvance) {
            _aiCurrentEpisode = previousEp
            AppLogger.d(TAG, "[AI短剧] 自动连播取地址失败，停止自动切换")
            return
        }
        // For example, a tap from episode 3 to 5 that fails restores the highlight to 3 and forces
        // a silent re-fetch of 3 at the saved position. If that also fails, the forced path below
        // takes over.
        if (!force) {
            _aiCurrentEpisode = previousEp
            playAiEpisode(previousEp, force = true, startPosition = resumeMs, silent = true)
            return
        }
        if (loopReplay) {
            AppLogger.d(TAG, "[AI短剧] 末集循环重取地址失败，停止自动重播")
            return
        }
        // Saved for retryAiSelfHealIfPending, because the player is stopped next.
        aiPendingResumeMs = resumeMs
        runCatching { VideoPlayerManager.getOrCreate(this).stop() }
        isBuffering = true
        AppLogger.d(TAG, "[AI短剧] 重取地址失败，已清空失效媒体，按预算安排重试")
        scheduleAiSelfHealRetry()
    }

    /** 推荐切换失败时恢复到切换前的内容 */
    internal fun rollbackRecommendSwitch(reason: String) {
        // Without a snapshot (the switch already succeeded or was rolled back) this does nothing.
        // The episode counters are restored after refreshAiEpisodes because that call resets them
        // to 1.
        val previous = recommendSwitchPreviousVideo ?: return
        AppLogger.d(TAG, "[AI短剧] 回滚推荐切换（$reason）: ${currentVideo.id} -> ${previous.id}")
        currentVideo = previous
        _currentVideoState.value = previous
        aiNeedsPlayback = true
        recommendSwitchPreviousVideo = null
        refreshAiEpisodes(previous)
        committedEpisode = recommendPrevCommittedEp
        _aiCurrentEpisode = recommendPrevCurrentEp
    }

    /** 推荐切换回滚后重新起播切换前的内容 */
    private fun restartRolledBackVideo(previous: VideoBean) {
        val p2p = VideoPlayerManager.getOrCreate(this)
        if (previous.playback_endpoint.isBlank()) {
            aiNeedsPlayback = false
            p2p.player.repeatMode = Player.REPEAT_MODE_ONE
            p2p.setVipContent("1" == previous.isvip)
            val href = previous.href ?: ""
            if (href.isNotEmpty()) {
                startVideo(ImageLoader.normalizeUrl(href)!!, previous.thumb, previous.id)
            } else if ("1" == previous.isvip) {
                requestSignedPlayUrl(previous)
            }
        } else if (committedEpisode > 1) {
            playAiEpisode(committedEpisode, force = true)
        } else {
            requestAiPlaybackAndStart(previous)
        }
    }

    private fun resetAiSelfHealBudget() {
        // Backdating the last heal by one cooldown lets the next expired-URL error heal at once,
        // the same trick as the field's initial value. Both pending runnables are also dropped.
        lastAiSelfHealAtMs = SystemClock.elapsedRealtime() - AI_SELF_HEAL_COOLDOWN_MS
        aiSelfHealRetryCount = 0
        aiSelfHealGiveUpNotified = false
        aiNonSignErrorNotified = false
        aiPendingResumeMs = null
        aiSelfHealRetryHandler.removeCallbacks(aiSelfHealRetryRunnable)
        aiSelfHealRetryHandler.removeCallbacks(aiHealthyRunnable)
    }

    /** 冷却到期后重取当前集；仍在冷却则延后 */
    private fun retryAiSelfHealIfPending() {
        // Gates in order: the page is resumed, AI content still owes a fetch, no fetch is running,
        // and the user qualifies. A non-qualifying user gets the dialog only once.
        if (!canStartPlaybackNow()) return
        if (currentVideo.playback_endpoint.isBlank() || !aiNeedsPlayback) return
        if (aiEpisodeJob?.isActive == true) return
        if (aiFirstPlayJob?.isActive == true) return
        if (aiRecommendPlayJob?.isActive == true) return
        if (!canPlayAiShortDrama()) {
            isBuffering = false
            if (!aiVipPrompted) {
                showVipRequiredDialog()
            }
            return
        }
        val player = VideoPlayerManager.getOrCreate(this).player
        // A player that is no longer idle already has media, so the pending state is cleared
        // instead of re-fetching.
        if (player.playbackState != Player.STATE_IDLE) {
            aiNeedsPlayback = false
            aiPendingResumeMs = null
            return
        }
        val now = SystemClock.elapsedRealtime()
        // For example, with the last heal at 20,000 ms and now at 26,000, wait is 4,000, and the
        // check runs again after 4,500 ms.
        val wait = lastAiSelfHealAtMs + AI_SELF_HEAL_COOLDOWN_MS - now
        if (wait > 0L) {
            aiSelfHealRetryHandler.postDelayed(aiSelfHealRetryRunnable, wait + AI_SELF_HEAL_RETRY_MARGIN_MS)
            return
        }
        if (aiSelfHealRetryCount >= AI_SELF_HEAL_MAX_RETRIES) {
            notifyAiSelfHealGiveUp()
            return
        }
        aiSelfHealRetryCount++
        lastAiSelfHealAtMs = now
        // The position saved at failure is preferred. Otherwise the player's current position is
        // used, and 0 if reading it throws.
        val position = aiPendingResumeMs ?: runCatching { player.currentPosition }.getOrDefault(0L)
        aiPendingResumeMs = null
        AppLogger.d(TAG, "[AI短剧] 冷却到期自动重试($aiSelfHealRetryCount/2) episode=$committedEpisode position=$position")
        if (aiEpisodeEndpoint.isBlank()) {
            AppLogger.d(TAG, "[AI短剧] 缺少剧集地址，停止自动重试")
            notifyAiSelfHealGiveUp()
            return
        }
        playAiEpisode(committedEpisode, force = true, startPosition = position)
    }

    /** 持续播放一段时间后清零自愈预算；未在播放则继续等待 */
    private fun markAiPlaybackHealthy() {
        // Polls every 30 s until the player is actually playing, then clears the counters and
        // flags so later failures get the full budget again.
        if (!VideoPlayerManager.getOrCreate(this).player.isPlaying) {
            aiSelfHealRetryHandler.postDelayed(aiHealthyRunnable, AI_HEALTHY_PLAYBACK_MS)
            return
        }
        aiSelfHealRetryCount = 0
        aiSelfHealGiveUpNotified = false
        aiNonSignErrorNotified = false
        aiSelfHealRetryHandler.removeCallbacks(aiSelfHealRetryRunnable)
        aiSelfHealRetryHandler.removeCallbacks(aiHealthyRunnable)
    }

    private fun scheduleAiHealthyReset() {
        // Any earlier check is cancelled first, so each call restarts the full 30 s window.
        aiSelfHealRetryHandler.removeCallbacks(aiHealthyRunnable)
        if (aiSelfHealRetryCount == 0 && !aiSelfHealGiveUpNotified && !aiNonSignErrorNotified) {
            return
        }
        aiSelfHealRetryHandler.postDelayed(aiHealthyRunnable, AI_HEALTHY_PLAYBACK_MS)
    }

    internal fun scheduleAiSelfHealRetry() {
        // At the cap no retry is posted and the give-up toast shows. Otherwise the retry is posted
        // for the rest of the cooldown, never less than zero, plus the 500 ms margin.
        aiSelfHealRetryHandler.removeCallbacks(aiSelfHealRetryRunnable)
        if (aiSelfHealRetryCount >= AI_SELF_HEAL_MAX_RETRIES) {
            AppLogger.d(TAG, "[AI短剧] 自愈自动重试已达上限(2)，等待用户操作或回前台重取")
            notifyAiSelfHealGiveUp()
            return
        }
        // For example, with the last heal at 20,000 and now at 23,000, the delay is 7,000 and the
        // post is at 7,500 ms. A cooldown that has already passed gives a delay of 0, so only the
        // 500 ms margin applies.
        val delay = (lastAiSelfHealAtMs + AI_SELF_HEAL_COOLDOWN_MS - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        aiSelfHealRetryHandler.postDelayed(aiSelfHealRetryRunnable, delay + AI_SELF_HEAL_RETRY_MARGIN_MS)
    }

    private fun notifyAiSelfHealGiveUp() {
        // Loading is always cleared, even when the toast was already shown.
        isBuffering = false
        if (aiSelfHealGiveUpNotified) return
        aiSelfHealGiveUpNotified = true
        ToastUtil.show("视频加载失败，请稍后重试")
    }

    private fun notifyNonSignPlaybackError() {
        // Shares the wording of the give-up toast but uses its own once-per-budget flag.
        isBuffering = false
        if (aiNonSignErrorNotified) return
        aiNonSignErrorNotified = true
        ToastUtil.show("视频加载失败，请稍后重试")
    }

    internal fun startAiVideo(videoUrl: String, thumbUrl: String?) {
        // The VIP-content flag is cleared and no video id is passed, so AI media never goes
        // through the try-see gate or regular id handling.
        isBuffering = true
        val p2p = VideoPlayerManager.getOrCreate(this)
        p2p.setVipContent(false)
        p2p.play(videoUrl, thumbUrl, 0L, null)
        AppLogger.d(TAG, "[AI短剧] 开始播放: ${LivePlayerManager.signUrl(videoUrl)}")
    }

    /**
     * Used for regular content. Passing the video id lets the manager tie the playback to this
     * item.
     */
    private fun startVideo(videoUrl: String, thumbUrl: String?, videoId: String) {
        AppLogger.d(TAG, "[Media3] startVideo called, url=${LivePlayerManager.signUrl(videoUrl)}, " +
            "thumb=${LivePlayerManager.signUrl(thumbUrl)}"
        )
        
        val p2p = VideoPlayerManager.getOrCreate(this)
        val player = p2p.player
        AppLogger.d(TAG, "[Media3] 播放器实例: $p2p, player=$player")

        isBuffering = true
        p2p.play(videoUrl, thumbUrl, 0L, videoId)
        AppLogger.d(TAG, "[Media3] 开始播放: ${LivePlayerManager.signUrl(videoUrl)}")
    }

    override fun onDestroy() {
        // 生命周期结束前先撤销在途请求
        aiEpisodeJob?.cancel()
        aiFirstPlayJob?.cancel()
        aiRecommendPlayJob?.cancel()
        aiSelfHealRetryHandler.removeCallbacksAndMessages(null)
        gameInfoHandler.removeCallbacksAndMessages(null)
        val p2p = VideoPlayerManager.getOrCreate(this)
        vipTrySeeListener?.let { p2p.removeVipTrySeeListener(it) }
        playerStateListener?.let { p2p.removePlayerStateListener(it) }
        p2p.stop()
        P2PManager.controller.onUiPause()
        if (preloadCurrentUrl != null) {
            VideoCacheManager.clearPending()
            preloadCurrentUrl = null
        }
        super.onDestroy()
        playerView?.releasePlayer()
        VideoApi.cancelRequest("getHomeVideoClassList")
        CommonHttpApi.cancelRequest("Get_Socket")
        
        if (!TextUtils.isEmpty(mGameBiaoZhi)) {
            ChatRoomUtils.leave(mSocketClient!!, mGameBiaoZhi)
        }
        mSocketClient?.disconnect()
    }

    /**
     * The chat room and game host callbacks below are intentionally empty. This page builds a
     * socket but reacts to none of its events.
     */
    override fun addFakeFans(list: List<*>?) {}

    override fun onAllGameInfo(msg: String) {}

    override fun onAnchorAcceptLinkMic() {}

    override fun onAnchorBusy() {}

    override fun onAnchorCloseLinkMic(touid: String?, uname: String?) {}

    override fun onAnchorInvalid() {}

    override fun onAnchorNotResponse() {}

    override fun onAnchorRefuseLinkMic() {}

    override fun onAudienceApplyLinkMic(u: UserBean?) {}

    override fun onAudienceCloseLinkMic(uid: String?, uname: String?) {}

    override fun onAudienceLinkMicExitRoom(touid: String?) {}

    override fun onAudienceSendLinkMicUrl(uid: String?, uname: String?, playUrl: String?) {}

    override fun onBuyGuard(bean: LiveBuyGuardMsgBean?) {}

    override fun onChangeTimeCharge(typeVal: Int) {}

    override fun onChat(bean: LiveChatBean?) {}

    override fun onConnect(successConn: Boolean) {}

    override fun onControlMicPosition(uid: String?, position: Int, status: Int) {}

    override fun onDisConnect() {}

    override fun onEnterRoom(bean: LiveEnterRoomBean?) {}

    override fun onGameEbb(obj: JSONObject?) {}

    override fun onGameHd(obj: JSONObject?) {}

    override fun onGameNz(obj: JSONObject?) {}

    override fun onGameZjh(obj: JSONObject?) {}

    override fun onGameZp(obj: JSONObject?) {}

    override fun onGlobalGift(bean: GlobalGiftBean?) {}

    override fun onKick(touid: String?) {}

    override fun onLeaveRoom(bean: UserBean?) {}

    override fun onLight() {}

    override fun onLinkMicAnchorApply(u: UserBean?, stream: String?) {}

    override fun onLinkMicAnchorBusy() {}

    override fun onLinkMicAnchorClose() {}

    override fun onLinkMicAnchorNotResponse() {}

    override fun onLinkMicAnchorPlayUrl(pkUid: String?, playUrl: String?) {}

    override fun onLinkMicAnchorRefuse() {}

    override fun onLinkMicPkApply(u: UserBean?, stream: String?) {}

    override fun onLinkMicPkBusy() {}

    override fun onLinkMicPkClose() {}

    override fun onLinkMicPkEnd(winUid: String?) {}

    override fun onLinkMicPkNotResponse() {}

    override fun onLinkMicPkRefuse() {}

    override fun onLinkMicPkStart(pkUid: String?) {}

    override fun onLiveEnd() {}

    override fun onLiveGoodsFloat(userName: String?) {}

    override fun onLiveGoodsShow(bean: GoodsBean?) {}

    override fun onLuckGiftWin(bean: LiveLuckGiftWinBean?) {}

    override fun onPrizePoolUp(level: String?) {}

    override fun onPrizePoolWin(bean: LiveGiftPrizePoolWinBean?) {}

    override fun onRedPack(liveChatBean: LiveChatBean?) {}

    override fun onSendDanMu(bean: LiveDanMuBean?) {}

    override fun onSendGift(bean: LiveReceiveGiftBean?, chatBean: LiveChatBean?) {}

    override fun onSendGiftPk(leftGift: Long, rightGift: Long) {}

    override fun onSetAdmin(toUid: String?, isAdmin: Int) {}

    override fun onShutUp(touid: String?, content: String?) {}

    override fun onSuperCloseLive() {}

    override fun onUpdateVotes(uid: String?, addVotes: String?, first: Int) {}

    override fun onVoiceRoomApplyUpMic() {}

    override fun onVoiceRoomDownMic(uid: String?, type: Int) {}

    override fun onVoiceRoomFace(uid: String?, faceIndex: Int) {}

    override fun onVoiceRoomHandleApply(toUid: String?, toName: String?, toAvatar: String?, position: Int) {}

    override fun onVoiceRoomPushSuccess(uid: String?, pull: String?, userStream: String?) {}

    override fun onlinkMicPlayGaming() {}

    override fun sendChangeGameInfo(biaoshi: String) {
        gameInfoHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A video has no room to answer GameInfo: its lottery's open issue (Caipiao.GetCurrentIssue) goes to the open
     * game panel in the room socket's shape, daojishi the seconds left to its close time (fengtime, Asia/Shanghai);
     * read again each second, as the room pushes it, until sendChangeGameInfo.
     */
    override fun sendGameInfo(biaoshi: String) {
        gameInfoHandler.removeCallbacksAndMessages(null)
        gameInfoHandler.postDelayed({ sendGameInfo(biaoshi) }, 1000)
        OkGoBridge.httpGet("Caipiao.GetCurrentIssue", mapOf("game_code" to biaoshi), "Caipiao.GetCurrentIssue", { response ->
            val item = JSON.parseObject(response)?.getJSONObject("data")?.getJSONObject("info")?.getJSONObject("item")
                ?: return@httpGet
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") }
            val close = runCatching { format.parse(item.getString("fengtime")) }.getOrNull() ?: return@httpGet
            val info = JSONObject().fluentPut("caipiao", biaoshi).fluentPut("benqihao", item.getString("benqihao"))
                .fluentPut("daojishi", maxOf(0L, (close.time - System.currentTimeMillis()) / 1000))
            LiveRoomTouzhuFragment.updateOpenPanel(supportFragmentManager, JSONObject().fluentPut("msg", listOf(info)).toJSONString())
        }, {})
    }
    
    /**
     * Timing constants for the fullscreen debounce and for the AI self-heal budget, shared by the
     * retry and health-check methods above.
     */
    companion object {
        private const val TAG = "PlayVideoActivity"
        
        private const val VIDEO_INFO = "video_info"
        
        /** 全屏切换防抖时间（毫秒） */
        private const val FULLSCREEN_TRANSITION_DELAY = 300L
        /**
         * Minimum gap between automatic URL re-fetches. It is used both to gate onError heals and
         * to compute retry delays.
         */
        private const val AI_SELF_HEAL_COOLDOWN_MS = 10_000L
        /**
         * Heals allowed before giving up until the budget is reset.
         */
        private const val AI_SELF_HEAL_MAX_RETRIES = 2
        /**
         * Added to every computed retry delay so the retry runs just after the cooldown has fully
         * elapsed.
         */
        private const val AI_SELF_HEAL_RETRY_MARGIN_MS = 500L
        /**
         * How long playback must run after a recovery before the self-heal counters and error
         * flags are cleared.
         */
        private const val AI_HEALTHY_PLAYBACK_MS = 30_000L

        @JvmStatic
        fun forward(context: Context, videoInfo: String) {
            if (UserSession.getInstance().isGuest()) {
                UsernameLoginActivity.forward(context)
                return
            }
            val intent = Intent(context, PlayVideoActivity::class.java)
            intent.putExtra(VIDEO_INFO, videoInfo)
            context.startActivity(intent)
        }
    }
}
