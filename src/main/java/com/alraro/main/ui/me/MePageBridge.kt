/*
 * Hosts the Compose-drawn personal page inside a FrameLayout and feeds it through observable state
 * for the user, banners, games, menu groups and page visibility. The host pushes data with
 * setUserBean, setBanners, setMenuGroups and setPageVisible. It binds actions with
 * bindClickListeners or bindActions, which rebuild the composition because the handler field is
 * not observable. Game shortcuts come from a chain of three network steps: loadGameData2 fetches
 * categories, loadGamesForCategories fetches each category's games, and sortGamesByBetFrequency
 * ranks them by the user's recent bets and keeps four. EventBus events reload games or clear the
 * user, and dispose undoes the registration made at construction.
 */
package com.alraro.main.ui.me

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.QiPaiOne
import com.alraro.common.bean.QiPaiTwoBean
import com.alraro.common.bean.UserBean
import com.alraro.common.bean.UserItemBean
import com.alraro.main.activity.BettingActivity
import com.alraro.main.activity.LoginActivity
import com.alraro.main.bean.MyBetItem
import com.alraro.support.ApiCallback
import com.alraro.support.ApiConfig
import com.alraro.support.AuthRouter
import com.alraro.support.CommonHttpApi
import com.alraro.support.CacheManager2
import com.alraro.support.DrawableIds4
import com.alraro.support.GameItem
import com.alraro.support.GameItemContext
import com.alraro.support.GameStatusEvent
import com.alraro.support.LocalPageVisible
import com.alraro.support.Logger3
import com.alraro.support.LoginInvalidEvent
import com.alraro.support.MePageCallbacks
import com.alraro.support.ToastUtil
import com.alraro.support.UserSession
import com.alraro.support.JsonListParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.support.MenuRegistry
import com.alraro.support.renderCard
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Construction reads the cached user into userState, registers with EventBus and builds the first
 * composition, so the view draws before any setter is called; dispose is the counterpart that
 * unregisters it.
 */
class MePageBridge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Host-supplied actions, null until bindClickListeners runs, in which case the composition
     * falls back to createHandlersFor's no-op set. It is a plain field, not Compose state, so a
     * new value only reaches the page through a fresh setupCompose.
     */
    private var clickHandlers: MePageCallbacks? = null

    /**
     * Replaced whole by each setupCompose; dispose releases it and sets it back to null.
     */
    private var composeView: ComposeView? = null
    /**
     * Seeded from the local cache during construction, so the header can show the user on the
     * first frame before the host calls setUserBean.
     */
    private val userState = mutableStateOf<UserBean?>(readCachedUserBean())
    private val bannerState = mutableStateOf<List<BannerBean>>(emptyList())
    private val gameListState = mutableStateOf<List<GameItem>>(emptyList())
    /**
     * Stays false until the host calls setPageVisible; the composition hands it to descendants
     * through LocalPageVisible.
     */
    private val pageVisibleState = mutableStateOf(false)
    /** The cached user info's menu groups (its "list"), each a list of entries; a tap goes to menuItemListener. */
    private val menuGroupsState = mutableStateOf<List<List<UserItemBean>>>(emptyList())
    /**
     * Read only when a group entry is tapped, so a listener set after composition still receives
     * taps.
     */
    private var menuItemListener: GameItemContext? = null

    init {
        // Registration is what lets onGameStatusChanged and onLoginInvalidEvent receive events;
        // dispose removes it.
        EventBus.getDefault().register(this)
        setupCompose()
    }

    private fun setupCompose() {
        // Releases the previous composition before a new ComposeView replaces it, since the old
        // view is about to be removed from this layout.
        composeView?.disposeComposition()
        // The strategy disposes the composition when the view leaves the window, so a detached
        // page does not keep composing.
        val view = ComposeView(context).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }
        view.setContent {
            // The same State objects are passed down rather than their values, so the values are
            // read inside MePageContent and changes to them reach the page without rebuilding the
            // view.
            val userBeanState = remember { userState }
            val bannersState = remember { bannerState }
            val gamesState = remember { gameListState }
            // Reading pageVisibleState.value at this level makes this content recompose when
            // visibility changes; descendants see the flag through LocalPageVisible.
            CompositionLocalProvider(LocalPageVisible provides pageVisibleState.value) {
                // Callbacks are resolved once per composition of this block; because clickHandlers
                // is not observed, bindClickListeners calls setupCompose to swap them in.
                MePageContent(
                    callbacks = clickHandlers ?: createHandlersFor(),
                    userBeanState = userBeanState,
                    bannersState = bannersState,
                    gameListState = gamesState,
                    menuGroups = menuGroupsState.value,
                    onMenuItemClick = { item, position -> menuItemListener?.onItemClick(item, position) }
                )
            }
        }
        composeView = view
        // Clears any earlier ComposeView so the layout always holds exactly one child filling it.
        removeAllViews()
        addView(composeView ?: return, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Gives every action a no-op so the page can render and accept taps before the host has bound
     * real handlers.
     */
    private fun createHandlersFor(): MePageCallbacks {
        return MePageCallbacks(
            onAvatarClick = {}, onFollowClick = {}, onFansClick = {},
            onCollectClick = {}, onWalletClick = {}, onWithdrawalClick = {},
            onVipClick = {}, onActivityClick = {}, onPromoteClick = {},
            onBannerClick = {}, onGameClick = {}, onWalletInfoClick = {},
            onSystemInfoClick = {}, onIncomeClick = {}, onGameRecordClick = {},
            onBackpackClick = {}, onLevelClick = {}, onServiceClick = {},
            onPayPwdClick = {}, onPhoneAuthClick = {}, onSettingClick = {}
        )
    }

    /**
     * Unregisters from EventBus and clears handlers, user and banners before releasing the
     * composition; the game list and menu groups are left as they are.
     */
    fun dispose() {
        EventBus.getDefault().unregister(this)
        clickHandlers = null
        userState.value = null
        bannerState.value = emptyList()
        composeView?.disposeComposition()
        composeView = null
    }

    companion object {
    }

    /**
     * Guards against overlapping game loads; set in loadGameData2 and cleared on each exit of the
     * chain: a failed or empty category response, a category error, or the start of
     * sortGamesByBetFrequency.
     */
    private var isLoading = false

    /**
     * Starts the game chain: with the game switch off it clears the list and makes no request;
     * otherwise it fetches categories and hands them to loadGamesForCategories.
     */
    fun loadGameData2() {
        Logger3.debug("MePageBridge", ">>> loadGameData() called")
        // The game switch being off is checked before the loading guard, so the list is cleared
        // even while a load is in flight.
        if (!UserSession.getInstance().isGameOpen()) {
            Logger3.debug("MePageBridge", ">>> loadGameData() skipped - game_status=0")
            gameListState.value = emptyList()
            return
        }
        // A second call while a load is running is dropped rather than queued.
        if (isLoading) return
        isLoading = true
        CommonHttpApi.getGameCategories(object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                // A non-zero code or missing payload ends the load but keeps whatever games were
                // already shown.
                if (code != 0 || info.isNullOrEmpty()) {
                    isLoading = false
                    return
                }
                // The first info entry is a JSON object whose "list" field holds the category
                // array as a string, parsed into QiPaiOne items.
                val value = JSON.parseObject(info[0])
                val listStr = value.getString("list")
                val categories = JsonListParser.parseList(listStr, QiPaiOne::class.java)
                if (categories.isNullOrEmpty()) {
                    isLoading = false
                    return
                }
                // isLoading stays true here; sortGamesByBetFrequency clears it once every category
                // request has come back.
                loadGamesForCategories(categories)
            }

            override fun onError() {
                isLoading = false
                // Unlike a failed response, a transport error clears the game list.
                gameListState.value = emptyList()
            }
        })
    }

    /**
     * Sends one request per category and collects every returned game into one list; the last
     * response to arrive, whether success or error, passes the list to sortGamesByBetFrequency.
     */
    private fun loadGamesForCategories(categories: List<QiPaiOne>) {
        val allGames = mutableListOf<GameItem>()
        // Counts completed requests of either outcome; with three categories, the third callback
        // raises it to 3 and starts the sort.
        var finished = 0

        for (category in categories) {
            CommonHttpApi.getCategoryGames(category.id, object : ApiCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                    // A failed or empty category adds no games but still counts as finished below.
                    if (code == 0 && !info.isNullOrEmpty()) {
                        val two = JsonListParser.parseList(
                            JSON.parseObject(info[0]).getString("list"),
                            QiPaiTwoBean::class.java
                        )
                        two?.forEach { item ->
                            val biaoshi = (item.biaoshi ?: "")
                            val categoryRes = mapCodeToCategory(biaoshi)
                            allGames.add(
                                GameItem(
                                    code = item.id.toString(),
                                    name = item.name ?: "",
                                    biaoshi = item.biaoshi.orEmpty(),
                                    imageRes = categoryRes
                                )
                            )
                        }
                    }
                    // Sort once every category request has finished
                    if (++finished == categories.size) {
                        // allGames is in response arrival order, which sortedByDescending keeps
                        // among games with equal bet counts.
                        sortGamesByBetFrequency(allGames)
                    }
                }

                override fun onError() {
                    // Errors count toward completion too, so one failed category does not block
                    // the sort for the others.
                    if (++finished == categories.size) {
                        sortGamesByBetFrequency(allGames)
                    }
                }
            })
        }
    }

    /**
     * Fetches the user's latest bets, counts them per game code, orders the given games by that
     * count and publishes the top four; any failure along the way publishes an empty list.
     */
    private fun sortGamesByBetFrequency(games: List<GameItem>) {
        // Cleared first so the early returns below cannot leave the guard set and block later
        // loads.
        isLoading = false
        // Without a user, uid or token it returns before any request and leaves the shown games
        // unchanged.
        val bean = UserSession.getInstance().getUserBean() ?: return
        val uid = bean.id ?: return
        val token = UserSession.getInstance().getToken() ?: return
        // Only the first page of up to 100 bets is requested, so the ranking reflects at most
        // those 100.
        val betUrl = ApiConfig.baseUrl() + "?service=Caipiao.GetMyBets&uid=${uid}&token=${token}&page=1&page_size=100"
        Logger3.debug("MePageBridge", ">>> fetchBetFrequencyAndSortGames service=Caipiao.GetMyBets, uid=$uid")
        Logger3.debug("MePageBridge", ">>> allGames count=${games.size}, games=${games.map { it.biaoshi }}")

        // A GET built directly with OkGo; the query string carries the service name, uid, token
        // and paging.
        val request = OkGo.get<String>(betUrl)
            .headers("Content-Type", "application/json")
        request.execute(object : StringCallback() {
            override fun onError(response: Response<String>) {
                Logger3.debug("MePageBridge", ">>> onError: ${response.message()}")
                // Network failure shows an empty game card.
                gameListState.value = emptyList()
            }

            override fun convertResponse(response: okhttp3.Response): String? {
                // Hands the raw body text to onSuccess; OkGo's default conversion is bypassed.
                return response.body()?.string()
            }

            override fun onSuccess(response: Response<String>) {
                // Any parse or mapping failure falls to the catch below and clears the list.
                try {
                    val body = response.body()
                    Logger3.debug("MePageBridge", ">>> onSuccess body length=${body?.length}")
                    if (body.isNullOrEmpty()) {
                        Logger3.debug("MePageBridge", ">>> body is empty, show empty")
                        gameListState.value = emptyList()
                        return
                    }
                    val root = JSON.parseObject(body)
                    val data = root.getJSONObject("data")
                    // A missing data object yields -1 and is treated like any non-zero code.
                    val code = data?.getIntValue("code") ?: -1
                    Logger3.debug("MePageBridge", ">>> code=$code")
                    if (code != 0) {
                        Logger3.debug("MePageBridge", ">>> no bet data, show empty")
                        gameListState.value = emptyList()
                        return
                    }
                    val info = data?.get("info")
                    // The info field is read in two shapes: an array whose first object holds
                    // "list", or an object holding "list" directly; anything else gives no bets.
                    val betList: List<MyBetItem> = when (info) {
                        is JSONArray -> {
                            if (info.isNotEmpty()) {
                                val first = info[0]
                                if (first is JSONObject) {
                                    first.getJSONArray("list")?.toJavaList(MyBetItem::class.java) ?: emptyList()
                                } else emptyList()
                            } else emptyList()
                        }
                        is JSONObject -> {
                            val list = info.getJSONArray("list")
                            list?.toJavaList(MyBetItem::class.java) ?: emptyList()
                        }
                        else -> emptyList()
                    }
                    Logger3.debug("MePageBridge", ">>> betList size=${betList.size}")
                    // With no bets the card is cleared rather than showing the games in their
                    // unranked order.
                    if (betList.isEmpty()) {
                        Logger3.debug("MePageBridge", ">>> no bet data, show empty")
                        gameListState.value = emptyList()
                        return
                    }
                    // Counts bets per lowercased game code; bets on "ssc1", "SSC1" and "pk10a"
                    // give {ssc1=2, pk10a=1}, with keys in order of first appearance.
                    val gameFrequency = mutableMapOf<String, Int>()
                    for (bet in betList) {
                        // Lowercased so case differences count as one game; matchAvailableCode
                        // lowercases the game side the same way.
                        val code = bet.gameCode.lowercase()
                        gameFrequency[code] = (gameFrequency[code] ?: 0) + 1
                    }
                    Logger3.debug("MePageBridge", ">>> gameFrequency=$gameFrequency")

                    // With the counts {ssc1=2, pk10a=1}, games ssc1, k3x and pk10a sort to ssc1,
                    // pk10a, k3x; games whose code matches no bet count as 0.
                    val sorted = games.sortedByDescending {
                        gameFrequency[matchAvailableCode(it.biaoshi, gameFrequency.keys)] ?: 0
                    }
                    Logger3.debug("MePageBridge", ">>> sortedGames=${sorted.map { "${it.biaoshi}(${matchAvailableCode(it.biaoshi, gameFrequency.keys)}:${gameFrequency[matchAvailableCode(it.biaoshi, gameFrequency.keys)]})" }}")
                    // Keeps at most four games; fewer are shown when fewer games were collected.
                    val mePageGameList = sorted.take(4)
                    Logger3.debug("MePageBridge", ">>> final result=${mePageGameList.map { it.biaoshi }}")
                    gameListState.value = mePageGameList
                } catch (e: Exception) {
                    Logger3.debug("MePageBridge", ">>> exception: ${e.message}")
                    gameListState.value = emptyList()
                }
            }
        })
    }

    /** Finds the bet-history code that best matches a game's code, falling back to the lowercased code. */
    private fun matchAvailableCode(biaoshi: String, availableCodes: Set<String>): String {
        // Exact match on the lowercased code comes first.
        val lower = biaoshi.lowercase()
        if (lower in availableCodes) return lower
        // Next, the first bet code that contains the game code or is contained in it wins, in
        // order of first appearance; "cqssc" against keys {ssc} returns "ssc".
        for (code in availableCodes) {
            if (lower.contains(code) || code.contains(lower)) {
                return code
            }
        }
        // Then family fallback: if the game code contains a family token, the first bet code of
        // that family is used, so "cqssc" against keys {tjssc} returns "tjssc"; families are tried
        // in this list's order.
        val prefixMap = listOf("ssc", "pk10", "11x5", "lhc", "k3", "28", "kl8")
        for (prefix in prefixMap) {
            if (lower.contains(prefix)) {
                when (prefix) {
                    "ssc" -> availableCodes.firstOrNull { it.contains("ssc") }
                    "pk10" -> availableCodes.firstOrNull { it.contains("pk10") }
                    "11x5" -> availableCodes.firstOrNull { it.contains("11x5") || it.contains("x5") }
                    "lhc" -> availableCodes.firstOrNull { it.contains("lhc") || it.contains("hk6") || it.contains("six") }
                    "k3" -> availableCodes.firstOrNull { it.contains("k3") || it.contains("ks") }
                    "28" -> availableCodes.firstOrNull { it.contains("28") || it.contains("pc28") }
                    "kl8" -> availableCodes.firstOrNull { it.contains("kl8") || it.contains("快乐8") }
                    else -> null
                }?.let { return it }
            }
        }
        // The lowercased code is not a key when reached here, so the frequency lookup gives null
        // and the game counts as 0.
        return lower
    }

    /** Picks the icon resource for a game code. */
    private fun mapCodeToCategory(biaoshi: String): Int {
        // Set membership is case-sensitive while the later checks ignore case, and the first match
        // wins: "pk10nn" gets the card icon, not the pk10 one.
        val excludedForMe = setOf("bjl", "lhd", "nn", "zjh", "ebg", "yxx", "ftnn", "pk10nn", "sznn", "hzc")
        if (biaoshi in excludedForMe || biaoshi.contains("card", true)) {
            return DrawableIds4.ic_game_card
        }
        if (biaoshi.startsWith("keno", true)) return DrawableIds4.ic_game_keno
        if (biaoshi.startsWith("ssc", true)) return DrawableIds4.ic_game_ssc
        if (biaoshi.startsWith("pk10", true)) return DrawableIds4.ic_game_pk10
        if (biaoshi.startsWith("11x5", true)) return DrawableIds4.ic_game_11x5
        if (biaoshi.startsWith("lhc", true)) return DrawableIds4.ic_game_lhc
        if (biaoshi.startsWith("k3", true)) return DrawableIds4.ic_game_k3
        // Codes starting with "28" or "pc", and the kl8 codes on the next line, all share the pc28
        // icon.
        if (biaoshi.startsWith("28", true) || biaoshi.startsWith("pc", true)) return DrawableIds4.ic_game_pc28
        if (biaoshi.startsWith("kl8", true) || biaoshi.startsWith("快乐8", true)) return DrawableIds4.ic_game_pc28
        if (biaoshi.startsWith("vsports", true) || biaoshi.startsWith("vsport", true)) return DrawableIds4.ic_game_vsports
        // Any code that matches no rule, including an empty one, gets the ssc icon.
        return DrawableIds4.ic_game_ssc
    }

    /**
     * Returns the cached user only when its id equals the current session uid, so a cache left by
     * another account is not shown; missing cache or any parse error gives null.
     */
    private fun readCachedUserBean(): UserBean? {
        return try {
            val str = CacheManager2.getInstance().getString("userInfo")
            if (str.isNullOrEmpty()) return null
            val bean = JSON.parseObject(str, UserBean::class.java)
            val sessionId = UserSession.getInstance().getUid()
            // Both sides are compared as strings, since the session uid is a string and the bean
            // id is converted with toString.
            if (bean != null && sessionId == bean.id?.toString()) {
                Logger3.debug("MePageBridge", "首帧使用本地缓存用户: id=${bean.id}")
                bean
            } else {
                null
            }
        } catch (e: Exception) {
            Logger3.debug("MePageBridge", "readCachedUserBean failed: ${e.message}")
            null
        }
    }

    /**
     * Like the other runXxxClick helpers below, this only runs the host's action; runGameClick is
     * the one that adds its own routing.
     */
    private fun runPromoteClick(runnable: Runnable) {
        runnable.run()
    }

    /**
     * Routes a game tap: with the game switch off it opens AuthRouter; a guest gets a toast and
     * the login screen; otherwise the betting screen opens with the game's code, name and id.
     */
    private fun runGameClick(item: GameItem) {
        if (!UserSession.getInstance().isGameOpen()) {
            AuthRouter.open(context)
        } else if (UserSession.getInstance().isGuest()) {
            ToastUtil.show("请先登录")
            LoginActivity.start(context)
        } else {
            BettingActivity.start(
                context,
                item.biaoshi,
                item.name,
                item.code
            )
        }
    }

    private fun runWalletInfoClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runSystemInfoClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runIncomeClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runGameRecordClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runBackpackClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runLevelClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runServiceClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runPayPwdClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runAvatarClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runPhoneAuthClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runSettingClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runFollowClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runFansClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runCollectClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runWalletClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runWithdrawalClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runVipClick(runnable: Runnable) {
        runnable.run()
    }

    private fun runActivityClick(runnable: Runnable) {
        runnable.run()
    }

    fun bindClickListeners(
        onAvatarClick: Runnable,
        onFollowClick: Runnable,
        onFansClick: Runnable,
        onCollectClick: Runnable,
        onWalletClick: Runnable,
        onWithdrawalClick: Runnable,
        onVipClick: Runnable,
        onActivityClick: Runnable,
        onPromoteClick: Runnable,
        onBannerClick: (Int) -> Unit,
        onGameClick: (GameItem) -> Unit,
        onWalletInfoClick: Runnable,
        onSystemInfoClick: Runnable,
        onIncomeClick: Runnable,
        onGameRecordClick: Runnable,
        onBackpackClick: Runnable,
        onLevelClick: Runnable,
        onServiceClick: Runnable,
        onPayPwdClick: Runnable,
        onPhoneAuthClick: Runnable,
        onSettingClick: Runnable
    ) {
        // Wraps each host action in its runXxxClick helper; banner taps go to the host's lambda
        // directly and game taps to runGameClick.
        clickHandlers = MePageCallbacks(
            onAvatarClick = { runAvatarClick(onAvatarClick) },
            onFollowClick = { runFollowClick(onFollowClick) },
            onFansClick = { runFansClick(onFansClick) },
            onCollectClick = { runCollectClick(onCollectClick) },
            onWalletClick = { runWalletClick(onWalletClick) },
            onWithdrawalClick = { runWithdrawalClick(onWithdrawalClick) },
            onVipClick = { runVipClick(onVipClick) },
            onActivityClick = { runActivityClick(onActivityClick) },
            onPromoteClick = { runPromoteClick(onPromoteClick) },
            onBannerClick = onBannerClick,
            onGameClick = { runGameClick(it) },
            onWalletInfoClick = { runWalletInfoClick(onWalletInfoClick) },
            onSystemInfoClick = { runSystemInfoClick(onSystemInfoClick) },
            onIncomeClick = { runIncomeClick(onIncomeClick) },
            onGameRecordClick = { runGameRecordClick(onGameRecordClick) },
            onBackpackClick = { runBackpackClick(onBackpackClick) },
            onLevelClick = { runLevelClick(onLevelClick) },
            onServiceClick = { runServiceClick(onServiceClick) },
            onPayPwdClick = { runPayPwdClick(onPayPwdClick) },
            onPhoneAuthClick = { runPhoneAuthClick(onPhoneAuthClick) },
            onSettingClick = { runSettingClick(onSettingClick) }
        )
        // Rebuilds the composition so the new handlers reach the page, since clickHandlers is read
        // only when the content is composed.
        setupCompose()
    }

    /**
     * Delivered on the main thread; only an enabling event reloads games, and a disabling one is
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameStatusChanged(event: GameStatusEvent?) {
        if (event != null && event.enabled) {
            // Clears the guard first so the reload starts even if an earlier load is still in
            // flight.
            isLoading = false
            loadGameData2()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInvalidEvent(event: LoginInvalidEvent?) {
        if (event == null) return
        // Clearing the user makes the header show the placeholder name and zero counts.
        userState.value = null
    }

    /**
     * Skips the update when the first image URL and the count both match; two lists of equal size
     * and the same first image but other later items keep the old banners.
     */
    fun setBanners(banners: List<BannerBean>) {
        val currentFirstImage = bannerState.value.firstOrNull()?.imageUrl
        val newFirstImage = banners.firstOrNull()?.imageUrl
        if (currentFirstImage == newFirstImage && bannerState.value.size == banners.size) return
        bannerState.value = banners
    }

    /** Shows the user info's menu groups below the fixed menu; a tapped entry goes to listener.onItemClick. */
    fun setMenuGroups(groups: List<List<UserItemBean>>, listener: GameItemContext) {
        // The listener is stored before the groups are published so taps on the new rows reach it.
        menuItemListener = listener
        menuGroupsState.value = groups
    }

    fun setPageVisible(visible: Boolean) {
        // Writing the state recomposes the page content, which provides the new value through
        // LocalPageVisible.
        pageVisibleState.value = visible
    }

    fun setUserBean(userBean: UserBean?) {
        val current = userState.value
        // Only these eight fields are compared; a bean differing only in other fields is not
        // published, and null replacing null is a no-op.
        if (current?.id == userBean?.id &&
            current?.avatar == userBean?.avatar &&
            current?.userNiceName == userBean?.userNiceName &&
            current?.coin == userBean?.coin &&
            current?.level == userBean?.level &&
            current?.fans == userBean?.fans &&
            current?.follows == userBean?.follows &&
            current?.collects == userBean?.collects
        ) return
        userState.value = userBean
    }

    /** MainMeViewHolder's name for bindClickListeners: the same actions in the same order. */
    fun bindActions(
        onAvatarClick: Runnable, onFollowClick: Runnable, onFansClick: Runnable,
        onCollectClick: Runnable, onWalletClick: Runnable, onWithdrawalClick: Runnable,
        onVipClick: Runnable, onActivityClick: Runnable, onPromoteClick: Runnable,
        onBannerClick: (Int) -> Unit, onGameClick: (GameItem) -> Unit, onWalletInfoClick: Runnable,
        onSystemInfoClick: Runnable, onIncomeClick: Runnable, onGameRecordClick: Runnable,
        onBackpackClick: Runnable, onLevelClick: Runnable, onServiceClick: Runnable,
        onPayPwdClick: Runnable, onPhoneAuthClick: Runnable, onSettingClick: Runnable
    ) {
        bindClickListeners(
            onAvatarClick, onFollowClick, onFansClick, onCollectClick, onWalletClick, onWithdrawalClick,
            onVipClick, onActivityClick, onPromoteClick, onBannerClick, onGameClick, onWalletInfoClick,
            onSystemInfoClick, onIncomeClick, onGameRecordClick, onBackpackClick, onLevelClick,
            onServiceClick, onPayPwdClick, onPhoneAuthClick, onSettingClick
        )
    }

    /**
     * Called after a new user is set: reloads what the page shows for that user besides the header,
     * the games card (loadGameData2 checks the game switch itself).
     */
    fun refreshUserInfo() {
        loadGameData2()
    }
}

/**
 * The "我的" page: user header with follow/fans/collect counts, the five function icons
 * (MenuRegistry.functionIcons), the banner and game card, and the eight-entry menu
 * (MenuRegistry.menuIcons), then the user info's menu groups, a row per entry. Every tap goes to the
 * matching MePageCallbacks entry, or for a group's entry to onMenuItemClick.
 */
@Composable
fun MePageContent(
    callbacks: MePageCallbacks,
    userBeanState: State<UserBean?>,
    bannersState: State<List<BannerBean>>,
    gameListState: State<List<GameItem>>,
    menuGroups: List<List<UserItemBean>>,
    onMenuItemClick: (UserItemBean, Int) -> Unit
) {
    // Padding is applied after verticalScroll, so it sits inside the scrolled content and scrolls
    // with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F7))
            .verticalScroll(rememberScrollState())
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Reading userBeanState.value here recomposes the header when setUserBean or a
        // login-invalid event changes the user.
        MeUserHeader(userBeanState.value, callbacks)
        MeFunctionRow(callbacks)
        // The banner and game lists are read from their State objects here, so setBanners and each
        // step of the game load reach the card.
        renderCard(
            banners = bannersState.value,
            gameItems = gameListState.value,
            onBannerClick = { index -> callbacks.bannerClick.invoke(index) },
            onGameClick = { item -> callbacks.gameClick.invoke(item) },
            onWalletInfoClick = { callbacks.walletInfoClick.invoke() },
            onSystemInfoClick = { callbacks.systemInfoClick.invoke() }
        )
        MeMenuGrid(callbacks)
        // One rounded block per group, after the fixed menu grid; an empty list adds nothing.
        menuGroups.forEach { group -> MeGroupMenu(group, onMenuItemClick) }
    }
}

// One menu group of the user info: a row per entry, its icon (thumb) and name.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MeGroupMenu(items: List<UserItemBean>, onItemClick: (UserItemBean, Int) -> Unit) {
    // The clip comes before the background so the white fill takes the rounded corners.
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White)) {
        // The index passed with a tap is the entry's position within its own group, not across all
        // groups.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onItemClick(item, index) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tinted circular background shows while the thumb loads or when it has none.
                GlideImage(
                    model = item.thumb,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clip(CircleShape).background(Color(0xFFD1C4E9)),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(12.dp))
                Text(text = item.name.orEmpty(), fontSize = 14.sp, color = Color(0xFF222222))
            }
        }
    }
}

// A null user (not logged in) shows the placeholder name and zero counts.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MeUserHeader(user: UserBean?, callbacks: MePageCallbacks) {
    // The rounded white card clips first, then pads its content by 16dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp)
    ) {
        // The whole avatar-and-name row is the tap target for the avatar action.
        Row(
            modifier = Modifier.clickable { callbacks.avatarClick.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is preferred; an empty or null thumb falls back to the full avatar,
            // and a null user gives no image over the grey circle.
            GlideImage(
                model = user?.avatarThumb?.takeIf { it.isNotEmpty() } ?: user?.avatar,
                contentDescription = "avatar",
                modifier = Modifier.size(64.dp).clip(CircleShape).background(Color(0xFFE0E0E0)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
            Column {
                // An empty or missing nickname shows the placeholder text.
                Text(
                    text = user?.userNiceName?.takeIf { it.isNotEmpty() } ?: "未登录",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF222222)
                )
                // The id line appears only for a known user.
                if (user != null) {
                    Text(text = "ID: " + user.id, fontSize = 12.sp, color = Color(0xFF888888))
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
            // Null user or null counts show 0; each count opens its own action.
            MeCount(user?.follows ?: 0, "关注") { callbacks.followClick.invoke() }
            MeCount(user?.fans ?: 0, "粉丝") { callbacks.fansClick.invoke() }
            MeCount(user?.collects ?: 0, "收藏") { callbacks.collectClick.invoke() }
        }
    }
}

@Composable
private fun MeCount(count: Int, label: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = count.toString(), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF222222))
        Text(text = label, fontSize = 12.sp, color = Color(0xFF888888))
    }
}

// Wallet, withdrawal, member, activity and promotion, in MenuRegistry's order.
@Suppress("UNCHECKED_CAST")
@Composable
private fun MeFunctionRow(callbacks: MePageCallbacks) {
    // The registry list is cast without a check; each icon's position picks its action from the
    // list below.
    val icons = MenuRegistry.INSTANCE.functionIcons as List<MenuRegistry.FunctionIcon>
    // Five actions by position: index 2 is the member action; getOrNull makes icons beyond the
    // fifth do nothing.
    val actions = listOf(
        callbacks.walletClick, callbacks.withdrawalClick, callbacks.vipClick,
        callbacks.activityClick, callbacks.promoteClick
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // One cell per registry icon, spread evenly across the row.
        icons.forEachIndexed { index, icon ->
            MeMenuCell(
                label = icon.label,
                onClick = { actions.getOrNull(index)?.invoke() }
            ) {
                Image(painter = painterResource(icon.iconRes), contentDescription = icon.label, modifier = Modifier.size(28.dp))
            }
        }
    }
}

// Income, game records, backpack, level, service, pay password, phone auth and settings, four per row.
@Suppress("UNCHECKED_CAST")
@Composable
private fun MeMenuGrid(callbacks: MePageCallbacks) {
    // Like the function row, icons are taken from the registry by position and matched to actions
    // by index.
    val icons = MenuRegistry.INSTANCE.menuIcons as List<MenuRegistry.MenuIcon>
    // Eight actions by position; the index is row times 4 plus column, so row 1 column 2 is index
    // 6, the phone-auth action.
    val actions = listOf(
        callbacks.incomeClick, callbacks.gameRecordClick, callbacks.backpackClick, callbacks.levelClick,
        callbacks.serviceClick, callbacks.payPwdClick, callbacks.phoneAuthClick, callbacks.settingClick
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // chunked(4) splits the icons into rows of four, with a shorter last row when the count is
        // not a multiple of four.
        icons.chunked(4).forEachIndexed { row, rowIcons ->
            Row(modifier = Modifier.fillMaxWidth()) {
                rowIcons.forEachIndexed { column, icon ->
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // Each cell takes an equal weighted share of the row and is centred in it.
                        MeMenuCell(
                            label = icon.label,
                            onClick = { actions.getOrNull(row * 4 + column)?.invoke() }
                        ) {
                            Icon(imageVector = icon.icon, contentDescription = icon.label, tint = Color(0xFF7E57C2), modifier = Modifier.size(26.dp))
                        }
                    }
                }
                // Pads a short last row with weighted spacers so its cells keep the same widths as
                // full rows; seven icons leave one spacer.
                repeat(4 - rowIcons.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Shared cell layout: the icon slot above a small label, the whole column tappable.
 */
@Composable
private fun MeMenuCell(label: String, onClick: () -> Unit, icon: @Composable () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller supplies the icon as a composable slot, so the function row can draw images
        // while the grid draws vector icons.
        icon()
        Spacer(Modifier.height(4.dp))
        Text(text = label, fontSize = 12.sp, color = Color(0xFF444444))
    }
}

/** MePageCallbacks from named Kotlin lambdas, in the Java constructor's order. */
private fun MePageCallbacks(
    onAvatarClick: () -> Unit, onFollowClick: () -> Unit, onFansClick: () -> Unit,
    onCollectClick: () -> Unit, onWalletClick: () -> Unit, onWithdrawalClick: () -> Unit,
    onVipClick: () -> Unit, onActivityClick: () -> Unit, onPromoteClick: () -> Unit,
    onBannerClick: (Int) -> Unit, onGameClick: (GameItem) -> Unit, onWalletInfoClick: () -> Unit,
    onSystemInfoClick: () -> Unit, onIncomeClick: () -> Unit, onGameRecordClick: () -> Unit,
    onBackpackClick: () -> Unit, onLevelClick: () -> Unit, onServiceClick: () -> Unit,
    onPayPwdClick: () -> Unit, onPhoneAuthClick: () -> Unit, onSettingClick: () -> Unit
): MePageCallbacks = MePageCallbacks(
    onAvatarClick, onFollowClick, onFansClick, onCollectClick, onWalletClick, onWithdrawalClick,
    onVipClick, onActivityClick, onPromoteClick, onBannerClick, onGameClick, onWalletInfoClick,
    onSystemInfoClick, onIncomeClick, onGameRecordClick, onBackpackClick, onLevelClick, onServiceClick,
    onPayPwdClick, onPhoneAuthClick, onSettingClick
)
