/*
 * Hosts the betting screen. It first checks the user session, then reads the room key, game id and
 * optional tab from the launching Intent. It renders BettingScreen in Compose and hands page setup
 * to BetCountViewModel. A chat-socket address is fetched over HTTP, and a ChatClient then joins
 * the room named by biaoshi and passes game-info pushes back to the view model through
 * onAllGameInfo. Lifecycle callbacks refresh the view model's issue data on start and resume and
 * stop its timer on stop, while onDestroy cancels the address request and leaves and closes the
 * socket.
 */
package com.alraro.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alraro.common.bean.GoodsBean
import com.alraro.common.bean.UserBean
import com.alraro.live.bean.GlobalGiftBean
import com.alraro.live.bean.LiveBuyGuardMsgBean
import com.alraro.live.bean.LiveChatBean
import com.alraro.live.bean.LiveDanMuBean
import com.alraro.live.bean.LiveEnterRoomBean
import com.alraro.live.bean.LiveGiftPrizePoolWinBean
import com.alraro.live.bean.LiveLuckGiftWinBean
import com.alraro.live.bean.LiveReceiveGiftBean
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.BaseComposeActivity
import com.alraro.support.BetCountViewModel
import com.alraro.support.BettingDataCache
import com.alraro.support.BettingScreen
import com.alraro.support.BettingTheme
import com.alraro.support.BettingThemeContent
import com.alraro.support.ChatClient
import com.alraro.support.ChatRoomUtils
import com.alraro.support.CommonHttpApi
import com.alraro.support.GameConfig
import com.alraro.support.ScreenInfo
import com.alraro.support.SocketMessageListener
import com.alraro.support.StatusBarUtils
import com.alraro.support.ToastUtil
import com.alraro.support.UserSession
import com.alraro.support.WindowInsetsHelper

/**
 * 投注页
 * 通过 Socket 接收游戏信息推送
 */
class BettingActivity : BaseComposeActivity(), SocketMessageListener {

    /**
     * Stays null until the socket-info request succeeds with a non-empty address, so every use
     * goes through a safe call.
     */
    private var socketClient: ChatClient? = null
    /**
     * Scoped to this activity's ViewModelStore and created on first access. The Compose screen,
     * the delayed tab switch and the socket callback all share this one instance.
     */
    private val viewModel: BetCountViewModel by ViewModelLazy(
        BetCountViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * Room key read from the Intent in onCreate, empty when the extra is absent. The same value
     * names the socket room to join and leave and is passed to each view model refresh.
     */
    private var biaoshi: String = ""

    /**
     * Entry points for opening the page; the three ARG_ keys below are the Intent extras that
     * onCreate reads back.
     */
    companion object Launcher {
        const val ARG_BIAOSHI = "biaoshi"
        const val ARG_GAME_ID = "gameId"
        const val ARG_TARGET_TAB = "target_tab"

        /**
         * Puts only biaoshi and gameId into the Intent; no target tab is set, so onCreate skips
         * the delayed tab switch.
         */
        fun launch(context: android.content.Context, biaoshi: String, gameId: String, gameName: String) {
            val intent = Intent(context, BettingActivity::class.java)
            intent.putExtra(ARG_BIAOSHI, biaoshi)
            intent.putExtra(ARG_GAME_ID, gameId)
            context.startActivity(intent)
        }

        /**
         * Same as launch but also adds a tab name, which onCreate applies half a second after the
         * page is set up.
         */
        fun launchWithTab(context: android.content.Context, biaoshi: String, gameId: String, targetTab: String) {
            val intent = Intent(context, BettingActivity::class.java)
            intent.putExtra(ARG_BIAOSHI, biaoshi)
            intent.putExtra(ARG_GAME_ID, gameId)
            intent.putExtra(ARG_TARGET_TAB, targetTab)
            context.startActivity(intent)
        }

        /**
         * Private to the class, so only the delayed post in onCreate calls it. The view model
         * reports whether a tab with that name was selected, and the result is only logged.
         */
        private fun switchTab(activity: BettingActivity, tabName: String) {
            val success = activity.viewModel.selectTabByName(tabName)
            AppLogger.d("BettingActivity", "Switch to tab '$tabName': success=$success")
        }

        /** The me tab's game cards: biaoshi, the game's name, then its id (code). */
        fun start(context: android.content.Context, biaoshi: String, name: String, code: String) {
            // Forwards code as the gameId argument and name as gameName, so the argument order
            // differs from launch's parameter order.
            launch(context, biaoshi, code, name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing login or an empty token sends the user to username login and returns before
        // the socket or view model is touched. After finish in onCreate the system goes straight
        // to onDestroy, where socketClient is still null and nothing is left.
        if (!UserSession.getInstance().isLogin() || TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            ToastUtil.show("请先登录")
            LoginActivity.launchUsernameLogin(this)
            finish()
            return
        }

        // The cache is given the application context rather than this activity.
        BettingDataCache.INSTANCE.init(applicationContext)

        // Transparent status bar with light-status-bar mode set, drawn over the Compose content.
        StatusBarUtils.setStatusBarMode(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        WindowInsetsHelper(window, window.decorView).setLightStatusBars(true)

        // Missing extras become empty strings, so later calls never receive null.
        biaoshi = intent.getStringExtra(ARG_BIAOSHI) ?: ""
        val gameId = intent.getStringExtra(ARG_GAME_ID) ?: ""
        val targetTab = intent.getStringExtra(ARG_TARGET_TAB) ?: ""

        val screenWidthDp = ScreenInfo.getInstance().getScreenWidth() / resources.displayMetrics.density

        setContent {
            BettingThemeContent {
                BettingScreen(
                    viewModel = viewModel,
                    biaoshi = biaoshi,
                )
            }
        }

        // 初始化页面参数
        viewModel.initPage(
            biaoshi = biaoshi,
            gameId = gameId,
            uid = GameConfig.getGameName(),
            token = GameConfig.getGameCode()
        )

        // Runs only when a tab was passed, as launchWithTab does. The switch is posted 500 ms
        // later on the main looper, so it happens after onCreate returns and after initPage above
        // has run.
        if (targetTab.isNotEmpty()) {
            AppLogger.d("BettingActivity", "Target tab specified: $targetTab")
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                switchTab(this, targetTab)
            }, 500)
        }

        // Started last, after initPage, so socket pushes reach a view model that has already been
        // given its page parameters.
        connectSocket()
    }

    /**
     * The tagged cancel stops a pending socket-address lookup. If a client exists, the room leave
     * is sent while the connection is still open, and only then is it disconnected.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonHttpApi.cancelRequest("Get_Socket")
        socketClient?.let {
            ChatRoomUtils.leave(it, biaoshi)
            it.disconnect()
        }
    }

    /**
     * Runs after onStart each time the page returns to the foreground. The network-recovery
     * refresh runs only when a connection is active, and the current issue is fetched either way.
     */
    override fun onResume() {
        super.onResume()
        if (isNetworkConnected()) {
            viewModel.refreshOnNetworkRecovery(biaoshi)
        }
        viewModel.fetchCurrentIssue(biaoshi)
    }

    /**
     * Pairs with onStop: issue data is refreshed each time the page becomes visible, and the view
     * model's timer is cancelled when it is hidden.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshIssue(biaoshi)
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelTimer()
    }

    // ===== Socket =====

    private fun connectSocket() {
        // The address arrives as JSON in the first info string, and only code 0 with at least one
        // entry is parsed. For example, code 0 with a chatserver field in info[0] builds a client.
        // Any other code or a blank chatserver is only logged, and no socket is opened.
        CommonHttpApi.getSocketInfo(object : ApiCallback() {
            override fun onSuccess(code: Int, message: String?, info: Array<out String>) {
                AppLogger.d("BettingActivity", "Socket info code=$code, info size=${info.size}")
                if (code == 0 && info.isNotEmpty()) {
                    val json = JSON.parseObject(info[0])
                    val socketAddress = json.getString("chatserver")
                    AppLogger.d("BettingActivity", "Socket address: $socketAddress")
                    if (!socketAddress.isNullOrEmpty()) {
                        // The activity itself is the listener, so pushes land in the callbacks
                        // below; connect joins the room named by biaoshi.
                        socketClient = ChatClient(socketAddress, this@BettingActivity)
                        socketClient?.connect(biaoshi)
                        AppLogger.d("BettingActivity", "SocketClient connecting to $biaoshi")
                    } else {
                        AppLogger.d("BettingActivity", "Socket address is empty!")
                    }
                } else {
                    AppLogger.d("BettingActivity", "Socket info failed: code=$code")
                }
            }
        })
    }

    // ===== SocketMessageListener 回调 =====

    override fun onConnect(isReconnect: Boolean) {}
    override fun onLight() {}
    override fun onLiveEnd() {}
    override fun onSuperCloseLive() {}

    /**
     * The only listener method here with work to do: the raw game-info payload goes unparsed to
     * the view model. Every other callback in this class has an empty body, so those events are
     * dropped.
     */
    override fun onAllGameInfo(data: String) {
        viewModel.onWebSocketMessage(data)
    }

    override fun onGameNz(data: JSONObject?) {}
    override fun onGameZjh(data: JSONObject?) {}
    override fun onGameEbb(data: JSONObject?) {}
    override fun onGameZp(data: JSONObject?) {}
    override fun onGameHd(data: JSONObject?) {}

    override fun onEnterRoom(bean: LiveEnterRoomBean?) {}
    override fun onLeaveRoom(data: UserBean?) {}
    override fun onChat(data: LiveChatBean?) {}
    override fun onRedPack(data: LiveChatBean?) {}
    override fun onSendGift(data: LiveReceiveGiftBean?, bean: LiveChatBean?) {}
    override fun onGlobalGift(data: GlobalGiftBean?) {}
    override fun onLuckGiftWin(data: LiveLuckGiftWinBean?) {}
    override fun onPrizePoolWin(data: LiveGiftPrizePoolWinBean?) {}
    override fun onPrizePoolUp(addCoin: String?) {}
    override fun onUpdateVotes(votes: String?, total: String?, pkreward: Int) {}
    override fun onSendDanMu(data: LiveDanMuBean?) {}
    override fun onSendGiftPk(pkuid: Long, pkuid2: Long) {}
    override fun addFakeFans(bean: List<*>?) {}
    override fun onSetAdmin(uid: String?, action: Int) {}
    override fun onKick(uid: String?) {}
    override fun onShutUp(uid: String?, msg: String?) {}
    override fun onDisConnect() {}
    override fun onChangeTimeCharge(timeLong: Int) {}
    override fun onControlMicPosition(signal: String?, pos: Int, effect: Int) {}
    override fun onlinkMicPlayGaming() {}
    override fun onBuyGuard(data: LiveBuyGuardMsgBean?) {}
    override fun onLiveGoodsShow(data: GoodsBean?) {}
    override fun onLiveGoodsFloat(data: String?) {}
    override fun onAnchorNotResponse() {}
    override fun onAnchorBusy() {}
    override fun onAnchorInvalid() {}
    override fun onAnchorRefuseLinkMic() {}
    override fun onAnchorAcceptLinkMic() {}
    override fun onAnchorCloseLinkMic(anchorId: String?, timeStr: String?) {}
    override fun onAudienceCloseLinkMic(userId: String?, timeStr: String?) {}
    override fun onAudienceLinkMicExitRoom(userId: String?) {}
    override fun onAudienceApplyLinkMic(data: UserBean?) {}
    override fun onAudienceSendLinkMicUrl(userId: String?, streamId: String?, flvUrl: String?) {}
    override fun onLinkMicAnchorApply(data: UserBean?, liveStream: String?) {}
    override fun onLinkMicAnchorBusy() {}
    override fun onLinkMicAnchorRefuse() {}
    override fun onLinkMicAnchorClose() {}
    override fun onLinkMicAnchorPlayUrl(userId: String?, flvUrl: String?) {}
    override fun onLinkMicAnchorNotResponse() {}
    override fun onLinkMicPkApply(data: UserBean?, liveStream: String?) {}
    override fun onLinkMicPkBusy() {}
    override fun onLinkMicPkRefuse() {}
    override fun onLinkMicPkClose() {}
    override fun onLinkMicPkNotResponse() {}
    override fun onLinkMicPkStart(streamId: String?) {}
    override fun onLinkMicPkEnd(pkuid: String?) {}
    override fun onVoiceRoomFace(micPosition: String?, faceType: Int) {}
    override fun onVoiceRoomApplyUpMic() {}
    override fun onVoiceRoomHandleApply(userId: String?, action: String?, micPosition: String?, sex: Int) {}
    override fun onVoiceRoomPushSuccess(userId: String?, liveUid: String?, micPosition: String?) {}
    override fun onVoiceRoomDownMic(userId: String?, micPosition: Int) {}
    /**
     * Any exception from the connectivity lookup counts as offline, and a null active network also
     * yields false through the == true comparison.
     */
    private fun isNetworkConnected(): Boolean {
        return try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            cm.activeNetworkInfo?.isConnected == true
        } catch (e: Exception) {
            false
        }
    }
}
