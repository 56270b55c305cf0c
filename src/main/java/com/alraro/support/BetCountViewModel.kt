/*
 * Drives one betting page by keeping a single BettingUiState in a MutableStateFlow and rebuilding
 * it as cache, server replies and user picks arrive. initPage stores the game code, id, uid and
 * token and shows cached data first. It then requests Site.GetSecurityConfig, and whatever that
 * returns, the game info request Caipiao.GetInfo follows, so keys are set before it goes out.
 * Network callbacks hop into viewModelScope on Main and hand the raw JSON to parsing helpers (some
 * members, some top-level suspend extensions), which write back into the same flow. confirmBet
 * runs a chain of local checks before submitBet snapshots the state and submits off Main, while
 * paged lists and statistics keep their own loading, page and error fields.
 */
package com.alraro.support

import com.alibaba.fastjson.JSON
import com.alraro.main.bean.BettingHistoryItem
import com.alraro.main.bean.HotColdData
import com.alraro.main.bean.MissData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import com.alraro.main.bean.PlayConfig
import com.alraro.main.bean.SelectedPlay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.util.Log
import com.alraro.main.bean.MyBetItem
import com.alraro.main.bean.ResultTrendData
import com.alraro.main.bean.SecurityConfigItem
import com.alraro.main.bean.TrendData

/**
 * 投注页面 ViewModel
 */
class BetCountViewModel : BaseViewModel() {

    /**
     * Lets code outside the instance trigger the main-system balance refresh through
     * refreshBalance, which calls getBalanceFull and writes info[0] into balance.
     */
    companion object {
        internal fun refreshBalanceStatic(viewModel: BetCountViewModel) = viewModel.refreshBalance()
    }

    // ========== 状态管理 ==========
    internal val _state = MutableStateFlow(BettingUiState())
    /**
     * Read-only view of _state for the UI; every change goes through _state or its alias state, so
     * collectors see each copy() as a new emission.
     */
    val uiState: StateFlow<BettingUiState> = _state.asStateFlow()

    // ========== 倒计时任务 ==========
    internal var refreshJob: Job? = null

    // 投注倍数
    internal val multiplier = 1

    private var lastResponseKey: String = ""
    private var lastIssueKey: String = ""

    // ========== 完全动态模式变量 ==========
    internal var gameCode: String = ""
    /**
     * gameId, uid and token are set only by initPage; loadNetworkData returns early while gameId
     * or gameCode is blank, so network loads before initPage do nothing.
     */
    private var gameId: String = ""
    /**
     * fetchBalance treats a blank uid, "0" and "-1" as logged out; fetchMyBets sends this uid and
     * the stored token as query values.
     */
    private var uid: String = ""
    private var token: String = ""
    /**
     * Set to true when either the disk cache or the memory cache filled the state in
     * loadCachedData.
     */
    private var cacheLoaded = false  // 标记是否已加载缓存

    // ========== 初始化 (双通道机制) ==========
    /**
     * 初始化页面数据
     *
     * 双通道机制:
     * - 通道1 (本地): 先加载缓存数据作为初始显示
     * - 通道2 (网络): 拉取最新配置
     *
     * @param biaoshi 彩种标识
     * @param gameId 彩种ID
     * @param uid 用户ID
     * @param token 用户Token
     */
    fun initPage(biaoshi: String, gameId: String, uid: String, token: String) {
        // Order matters: cached state is applied synchronously before the security request starts,
        // so the page has something to show while the network chain (security config, then game
        // info) runs.
        AppLogger.d("BetCountVM", ">>> initPage V3.1: biaoshi=$biaoshi, gameId=$gameId")

        // 保存变量
        this.gameCode = biaoshi
        this.gameId = gameId
        this.uid = uid
        this.token = token

        // 加载缓存数据（完全动态：使用缓存作为初始显示）
        loadCachedData(biaoshi)

        // 加载安全配置
        fetchSecurityConfig()
    }

    /**
     * 加载缓存数据（完全动态：使用缓存显示初始界面）
     */
    private fun loadCachedData(biaoshi: String) {
        // Two sources are tried in order, BettingDataCache and then LotteryPlayConfigs; the first
        // hit wins and the other source is not read.
        AppLogger.d("BetCountVM", ">>> [完全动态模式] 尝试加载缓存数据: biaoshi=$biaoshi")

        // 尝试从本地缓存加载
        val cachedPayload = BettingDataCache.load(biaoshi)
        // An expired disk entry counts as a miss and falls through to the memory cache.
        if (cachedPayload != null && !cachedPayload.isExpired()) {
            AppLogger.d("BetCountVM", ">>> [完全动态模式] 本地缓存数据有效，使用缓存")
            // playConfigs is the flattened tabGroups. isOfflineMode = true makes confirmBet refuse
            // to submit while this cached data is shown.
            _state.update {
                it.copy(
                    gameName = cachedPayload.gameName,
                    currentPeriod = cachedPayload.currentPeriod,
                    drawNumbers = cachedPayload.drawNumbers,
                    tabGroups = cachedPayload.tabGroups,
                    playConfigs = cachedPayload.tabGroups.flatten(),
                    isLoading = false,
                    errorMessage = null,
                    networkState = LoadStatus.LOADING_CACHE,
                    isOfflineMode = true,
                    cacheSource = cachedPayload.cacheSource
                )
            }
            // The early return keeps the memory cache from overwriting disk data and skips the
            // loading state set below.
            cacheLoaded = true
            return
        }

        // 尝试从内存缓存加载
        val memoryConfigs = LotteryPlayConfigs.get(biaoshi)
        if (memoryConfigs != null) {
            AppLogger.d("BetCountVM", ">>> [完全动态模式] 内存缓存数据有效，使用内存缓存")
            // Same fields as the disk branch, except that cacheSource is a fixed label rather than
            // a value from the payload.
            _state.update {
                it.copy(
                    gameName = memoryConfigs.gameName,
                    currentPeriod = memoryConfigs.currentPeriod,
                    drawNumbers = memoryConfigs.drawNumbers,
                    tabGroups = memoryConfigs.tabGroups,
                    playConfigs = memoryConfigs.tabGroups.flatten(),
                    isLoading = false,
                    errorMessage = null,
                    networkState = LoadStatus.LOADING_CACHE,
                    isOfflineMode = true,
                    cacheSource = "内存缓存"
                )
            }
            cacheLoaded = true
            return
        }

        // 无缓存，显示加载状态，等待网络数据
        AppLogger.d("BetCountVM", ">>> [完全动态模式] 无缓存，等待网络加载")
        // With no cache at all, isLoading is set to true; confirmBet drops submit taps while it
        // stays true.
        _state.update { it.copy(isLoading = true, networkState = LoadStatus.IDLE) }
    }

    /**
     * 加载安全配置
     * 接口：Site.GetSecurityConfig
     */
    private fun fetchSecurityConfig() {
        // The reply goes to onSecurityConfigSuccess or onSecurityConfigError; both end by starting
        // loadNetworkData, the first through parseSecurityConfig.
        OkGoBridge.httpGet(
            service = "Site.GetSecurityConfig",
            params = emptyMap(),
            tag = "Site.GetSecurityConfig",
            onSuccess = { response -> onSecurityConfigSuccess(response) },
            onError = { error -> onSecurityConfigError(error) }
        )
    }

    private fun onSecurityConfigSuccess(response: String) {
        AppLogger.d("BetCountVM", ">>> SecurityConfig response len=${response.length}")
        // Parsing runs in viewModelScope, so it is cancelled with the view model.
        viewModelScope.launch(Dispatchers.Main) { handleSecurityConfigResponse(response) }
    }

    private fun onSecurityConfigError(error: String) {
        AppLogger.d("BetCountVM", ">>> SecurityConfig network error: $error")
        // A failed security request does not stop the page: game info is requested anyway, without
        // new keys.
        loadNetworkData()
    }

    /**
     * 加载网络数据（双通道：通道2）
     * 使用 game_code 参数（字符串标识符）
     */
    private fun loadNetworkData() {
        AppLogger.d("BetCountVM", ">>> [双通道 V3.1] 开始网络数据加载: gameId='$gameId' biaoshi='$gameCode'")
        // refreshOnNetworkRecovery and parseSecurityConfig also reach this method, so it refuses
        // to run until initPage has supplied both values.
        if (gameId.isBlank() || gameCode.isBlank()) {
            AppLogger.d("BetCountVM", ">>> ERROR: gameId or biaoshi is empty!")
            return
        }

        // networkState moves from LOADING_CACHE or IDLE to LOADING_NETWORK here;
        // onNetworkDataError sets FAILED.
        _state.update { it.copy(networkState = LoadStatus.LOADING_NETWORK) }

        // The request is keyed by the string game code, not by gameId.
        val params = mapOf("game_code" to gameCode)

        OkGoBridge.httpGet(
            service = "Caipiao.GetInfo",
            params = params,
            tag = "Caipiao.GetInfo",
            onSuccess = { response -> onNetworkDataSuccess(response) },
            onError = { error -> onNetworkDataError(error) }
        )
    }

    /**
     * 网络数据成功回调
     */
    private fun onNetworkDataSuccess(response: String) {
        AppLogger.d("BetCountVM", ">>> [双通道 V3.1] 网络数据加载成功 len=${response.length}")
        // betCountParse gets the raw reply and this view model and runs on Main inside
        // viewModelScope.
        viewModelScope.launch(Dispatchers.Main) {
            handleNetworkDataResponse(response)
        }
    }

    /**
     * 网络数据失败回调
     */
    private fun onNetworkDataError(error: String) {
        AppLogger.d("BetCountVM", ">>> [双通道 V3.1] 网络数据加载失败: $error")
        // Only networkState changes, so any cached data already on screen stays.
        _state.update { it.copy(networkState = LoadStatus.FAILED) }
        // The balance is still requested, so the user sees a balance even when game info failed.
        fetchBalance() // 仍然尝试获取余额
    }

    // ========== 赔率变化检测 ==========
    /**
     * 对比新旧玩法配置，返回赔率发生变化的玩法 (key = playType)
     */
    private fun detectOddsChanges(newTabGroups: List<List<PlayConfig>>): Map<String, OddsChange> {
        // Compares against the tabs currently in state, so it must run before new tabGroups are
        // written; on the first load there are no old tabs and the result is empty.
        val oldTabGroups = _state.value.tabGroups
        if (oldTabGroups.isEmpty()) return emptyMap()

        val changes = mutableMapOf<String, OddsChange>()
        // Configs are matched by playType across all tabs; when two configs share a playType,
        // associateBy keeps the last one.
        val oldConfigsByType = oldTabGroups.flatten().associateBy { it.playType }

        for (config in newTabGroups.flatten()) {
            val oldConfig = oldConfigsByType[config.playType]
            // Only playTypes present in both the old and new sets with differing odds strings are
            // reported; added or removed playTypes are ignored. Strings are compared raw, so "2.0"
            // against "2.00" counts as a change.
            if (oldConfig != null && oldConfig.odds != config.odds) {
                val oldValue = oldConfig.odds.toFloatOrNull() ?: 0f
                val newValue = config.odds.toFloatOrNull() ?: 0f
                // Example: odds "2.0" to "2.5" gives (2.5 − 2.0) / 2.0 × 100 = 25 with the up flag
                // true. A zero or non-numeric old value yields 0 percent; a non-numeric new value
                // is read as 0.
                val changePercent = if (oldValue > 0f) (newValue - oldValue) / oldValue * 100 else 0f
                changes[config.playType] = OddsChange(oldConfig.odds, config.odds, newValue > oldValue, changePercent)
                val sign = if (newValue > oldValue) "+" else ""
                AppLogger.d(
                    "BetCountVM",
                    ">>> [赔率变化] ${config.playType}: ${oldConfig.odds} -> ${config.odds} ($sign${"%.2f".format(changePercent)}%)"
                )
            }
        }
        return changes
    }

    // ========== 智能路由 ==========
    /**
     * 解析选中项 key
     *
     * 规则: "play_" + tabIndex + "_" + ... 或 "num_" + tabIndex + "_" + 玩法位置 + "_" + 号码
     * 返回 (tabIndex, 是否为 play_ 项, 第二段数值)
     */
    private fun parseKey(key: String): Triple<Int, Boolean, Int> {
        // Examples: "play_2_5" gives (2, true, 5) and "num_1_3_9" gives (1, false, 3). A missing
        // or non-numeric segment becomes 0, and a key with neither prefix maps to (0, true, 0),
        // landing in tab 0.
        val parts = key.split("_")
        return when {
            key.startsWith("play_") -> Triple(
                parts.getOrNull(1)?.toIntOrNull() ?: 0,
                true,
                parts.getOrNull(2)?.toIntOrNull() ?: 0
            )
            key.startsWith("num_") -> Triple(
                parts.getOrNull(1)?.toIntOrNull() ?: 0,
                false,
                parts.getOrNull(2)?.toIntOrNull() ?: 0
            )
            else -> Triple(0, true, 0)
        }
    }

    // ========== 组合数学计算 ==========
    /**
     * 实时计算注数总和
     *
     * 核心逻辑:
     * 1. 按 tabIndex 分组所有选中项
     * 2. 数字玩法 (ruleType == "numbers") 按玩法位置分组：POSITION_MULTI 按选中个数计，其余每组计 1 注
     * 3. 其他分组每个计 1 注
     */
    fun computeBetCount(): Int {
        // One snapshot is read so a concurrent update cannot mix two selection sets into a single
        // count.
        val stateSnapshot = _state.value
        if (stateSnapshot.selectedPlays.isEmpty()) return 0

        // 1. 按 tabIndex 进行分组
        val playsByTabIndex = stateSnapshot.selectedPlays.entries
            .groupBy { entry -> parseKey(entry.key).first }

        var totalCount = 0

        // 2. 对每个分组计算注数
        for ((tabIndex, entriesInGroup) in playsByTabIndex) {
            // A tab index with no group gets an empty list, so that tab falls to the single-count
            // line below.
            val groupConfigs = stateSnapshot.tabGroups.getOrNull(tabIndex) ?: emptyList()

            // Only a tab's first config decides whether the whole tab is a numbers tab.
            if (groupConfigs.firstOrNull()?.ruleType == "numbers") {
                val numberEntries = entriesInGroup.filter { it.key.startsWith("num_") }
                if (numberEntries.isNotEmpty()) {
                    // 按玩法位置分组
                    val entriesByPlayIndex = numberEntries.groupBy { entry ->
                        entry.key.split("_").getOrNull(2)?.toIntOrNull() ?: 0
                    }
                    // Example: keys "num_1_3_5" and "num_1_3_7" group under play position 3; if
                    // tabGroups[1][3].playType starts with POSITION_MULTI they add 2, otherwise 1.
                    // A position out of range gives an empty playType and counts 1.
                    for ((playIndex, entries) in entriesByPlayIndex) {
                        val playType = groupConfigs.getOrNull(playIndex)?.playType ?: ""
                        totalCount += if (playType.startsWith("POSITION_MULTI")) entries.size else 1
                    }
                    // continue skips the increment below; a numbers tab holding only play_ keys
                    // still reaches it and counts 1.
                    continue
                }
            }
            // Any other tab counts one bet however many keys it holds. Example: one "play_0_2" key
            // plus the two number keys above gives 1 + 2 = 3.
            totalCount++
        }

        AppLogger.d("BetCountVM", "【VM】computeBetCount(Phase1)=$totalCount")
        return totalCount
    }

    // ========== 公共 API ==========

    /**
     * 清除错误消息
     */
    fun resetState() {
        // Clears only errorMessage; selections, amount and loading flags are kept.
        _state.update { it.copy(errorMessage = null) }
    }

    fun setTabIndex(index: Int) {
        // Picking the tab already shown does nothing; a real switch drops the selections of every
        // tab, not just the old one, and resets the amount to 0.
        if (_state.value.currentTabIndex != index) {
            _state.update {
                it.copy(
                    currentTabIndex = index,
                    selectedPlays = emptyMap(),
                    selectedAmount = 0
                )
            }
        }
    }

    /**
     * 按名称切换 Tab (忽略大小写)，找到时返回 true
     */
    fun selectTabByName(tabName: String): Boolean {
        // The first tab name that matches ignoring case wins; with no match (-1) the state is
        // untouched.
        val index = _state.value.tabNames.indexOfFirst { it.equals(tabName, ignoreCase = true) }
        if (index != -1) {
            setTabIndex(index)
            return true
        }
        return false
    }

    fun toggleNumberSelection(
        gamePlayId: Int,
        tabIndex: Int,
        number: Int,
        odds: String
    ) {
        // Taps are ignored while sealed, so selections cannot change during the sealed window.
        if (_state.value.isSealed) return
        // Key layout is num_{gamePlayId}_{tabIndex}_{number}; a second tap with the same three
        // values removes it. The map is copied and replaced, never changed in place.
        val key = "num_${gamePlayId}_${tabIndex}_${number}"

        val newPlays = _state.value.selectedPlays.toMutableMap()
        if (key in newPlays) {
            newPlays.remove(key)
        } else {
            // For the number keypad, playType and pick both hold the number as text.
            newPlays[key] = SelectedPlay(
                playType = number.toString(), // 对于数字键盘,playType={number}
                pick = number.toString(),
                odds = odds
            )
        }

        _state.update { it.copy(selectedPlays = newPlays) }
    }

    fun selectPlay(key: String, play: SelectedPlay) {
        if (_state.value.isSealed) return
        // 按 tabIndex 独立性处理 - 只清除同一 Tab 下的选择，保留其他 Tab
        val parts = key.split("_")
        // The tab index is the key's second segment, e.g. 1 for "play_1_4"; a missing or
        // non-numeric segment means tab 0.
        val tabIndex = parts.getOrNull(1)?.toIntOrNull() ?: 0

        val newPlays = _state.value.selectedPlays.toMutableMap()

        // 只清理同一 Tab 里的其他选项 (不同 key 但相同 tabIndex 前缀)
        val prefixToRemove = "play_${tabIndex}_"
        // Other play_ keys of the same tab are removed, so at most one play_ key per tab survives;
        // the tapped key itself is kept so the toggle below can see it.
        newPlays.keys.filter { it.startsWith(prefixToRemove) && it != key }
            .forEach { newPlays.remove(it) }

        // 清理同一 Tab 的数字选择
        val numPrefixToRemove = "num_${tabIndex}_"
        // Number keys whose second segment equals this tab index are also cleared.
        newPlays.keys.filter { it.startsWith(numPrefixToRemove) }
            .forEach { newPlays.remove(it) }

        // Toggle 逻辑：切换选中状态
        if (key in newPlays) {
            // A second tap on the same key removes it, leaving that tab with no play selection.
            newPlays.remove(key)
        } else {
            newPlays[key] = play
        }

        _state.update { it.copy(selectedPlays = newPlays) }
    }

    fun getNumberLimit(): Int {
        // Returns 50 for game code "kl8" and 30 for any other code, including the blank code
        // before initPage.
        return when (gameCode) {
            "kl8" -> 50
            else -> 30
        }
    }

    fun setPageIndex(pageIndex: Int) {
        // The amount is frozen while sealed; confirmBet later requires it to be between 1 and
        // 10000.
        if (!_state.value.isSealed) {
            _state.update { it.copy(selectedAmount = pageIndex) }
        }
    }

    fun clearSelections() {
        // Unlike the selection methods, this runs even while sealed.
        _state.update { it.copy(selectedPlays = emptyMap(), selectedAmount = 0) }
    }

    // ========== 网络重连与倒计时 ==========

    /**
     * 网络重连后刷新数据
     * 解决离线/缓存数据不会自动更新的问题
     */
    fun refreshOnNetworkRecovery(biaoshi: String) {
        // Acts only for the game this view model was set up with; any other code, or a blank one,
        // is ignored.
        if (biaoshi.isBlank() || biaoshi != gameCode) return

        AppLogger.d("BetCountVM", ">>> [网络恢复] 刷新页面数据: biaoshi=$biaoshi")

        // 重新加载网络数据
        loadNetworkData()

        // 刷新当前期号
        fetchCurrentIssue(biaoshi)
    }

    // ========== 倒计时隔离 ==========

    /**
     * 启动封盘与下期获取定时器
     */
    private fun startCountdown(closeCountdown: Int, isSealed: Boolean) {
        // Cancelling before launching keeps a single countdown job alive at a time.
        refreshJob?.cancel()
        // countdownTicker gets the view model and the remaining seconds; the job lives in
        // viewModelScope and is also cancelled in onCleared.
        refreshJob = viewModelScope.launch {
            runCountdown(closeCountdown, this@BetCountViewModel)
        }
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        // With no job running, this does nothing.
        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * 启动倒计时 - 完全动态模式 (用 close_time API字段)
     * @param closeTime 封盘时间字符串 "yyyy-MM-dd HH:mm:ss"
     */
    fun startCountdownFromCloseTime(closeTime: String) {
        // A close time that cannot be parsed becomes 0, so the countdown works out to 0 and the
        // refresh branch below runs.
        val closeTimeStamp = parseCloseTime(closeTime)
        val serverTimeNow = System.currentTimeMillis() / 1000
        // Seconds left = close time + 30 − the device clock (System.currentTimeMillis), clamped at
        // 0. Example: close time 90 s ahead gives 120; 40 s in the past gives −10, clamped to 0.
        val countdown = maxOf(0L, closeTimeStamp + 30 - serverTimeNow).toInt()
        // Sealed when 30 or fewer seconds remain: 120 is open, 25 is sealed.
        val isSealed = countdown <= 30

        AppLogger.d("BetCountVM", ">>> [倒计时] 距开奖=${countdown}秒, 已封盘=$isSealed")

        // Any positive count starts a new ticker; otherwise the current job is replaced by a
        // one-shot refresh.
        if (countdown > 0) {
            startCountdown(countdown, isSealed)
        } else {
            AppLogger.d("BetCountVM", ">>> [倒计时] 已开奖，刷新")
            // The one-shot job resets countdown to 0, unseals, and reloads game info and the
            // current issue through refreshOnNetworkRecovery.
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch {
                _state.update { it.copy(countdown = 0, isSealed = false) }
                refreshOnNetworkRecovery(gameCode)
            }
        }
    }

    /**
     * 解析封盘时间字符串
     * 使用Asia/Shanghai时区(GMT+8)确保与服务器一致
     */
    private fun parseCloseTime(closeTimeStr: String): Long {
        return try {
            // A new formatter is made per call, so no instance is shared between calls. Times are
            // read in Asia/Shanghai whatever the device zone is.
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
            sdf.timeZone = java.util.TimeZone.getTimeZone("Asia/Shanghai")  // GMT+8
            val date = sdf.parse(closeTimeStr)
            // Returns epoch seconds; a null parse result or any throwable gives 0.
            date?.time?.div(1000) ?: 0
        } catch (e: Throwable) {
            0
        }
    }

    // ========== 资产余额查询 ==========
    /** 联网查询彩票余额 */
    fun fetchBalance() {
        // The token comes from UserSession, not from the token stored by initPage.
        val token = UserSession.getInstance().getToken()

        // 使用ViewModel保存的uid（在initPage时已设置）
        // 只有在登录状态下（uid有效且token不为空）才查询余额
        if (uid.isBlank() || uid == "0" || uid == "-1") {
            // No request is sent for a logged-out uid, and balance keeps its previous value.
            AppLogger.d("BetCountVM", ">>> fetchBalance: currentUid无效($uid)，跳过余额查询")
            return
        }

        if (token.isNullOrBlank()) {
            AppLogger.d("BetCountVM", ">>> fetchBalance: token为空，跳过余额查询")
            return
        }

        AppLogger.d("BetCountVM", ">>> fetchBalance: uid=$uid")
        // Success writes the returned balance; an error leaves the state unchanged.
        OkGoBridge.fetchZhiboBalance(uid, token,
            onSuccess = { balance ->
                _state.update { it.copy(balance = balance) }
            },
            onError = { /* 静默失败 */ }
        )
    }

    /**
     * 从主系统刷新余额
     */
    private fun refreshBalanceFromMainSystem() {
        AppLogger.d("BetCountVM", "【余额刷新】>>> refreshBalanceFromMainSystem: 从主系统刷新余额")
        // Uses CommonHttpApi rather than OkGoBridge, and the callback writes straight into _state.
        CommonHttpApi.getBalanceFull(object : HttpCallback() {
            override fun onError() {
                AppLogger.d("BetCountVM", "【余额刷新】>>> getBalanceFull error")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                AppLogger.d("BetCountVM", "【余额刷新】>>> getBalanceFull success: code=$code, info=${info?.toList()}")
                // Accepted only with code 0 and at least two info entries; the first entry is the
                // wallet balance, and a non-numeric value becomes 0.0.
                if (code == 0 && info != null && info.size >= 2) {
                    val walletBalance = info[0].toDoubleOrNull() ?: 0.0
                    AppLogger.d("BetCountVM", "【余额刷新】>>> 主系统返回余额: walletBalance=$walletBalance")
                    _state.update {
                        AppLogger.d("BetCountVM", "【余额刷新】>>> 更新UI余额完成")
                        it.copy(balance = walletBalance)
                    }
                    return
                }
                AppLogger.d("BetCountVM", "【余额刷新】>>> getBalanceFull 返回异常: code=$code, infoSize=${info?.size}")
            }
        })
    }

    // ========== 投注提交逻辑 ==========
    /**
     * 确认下注 - 多重拦截校验后提交
     */
    fun confirmBet() {
        // Every check reads this one snapshot; the order of checks decides which message the user
        // sees when several apply.
        val stateSnapshot = _state.value
        AppLogger.d("BetCountVM", "【确认投注】selectedPlays=${stateSnapshot.selectedPlays.size}")

        // 护盾1: 冗余防重发 (如果已经在请求中，直接忽略)
        if (stateSnapshot.isLoading) {
            // isLoading is set by submitBet, and loadCachedData also sets it when no cache exists,
            // so taps are dropped in both cases.
            AppLogger.d("BetCountVM", "【确认投注】请求进行中，忽略重复提交")
            return
        }

        // 护盾2: 封盘拦截
        if (stateSnapshot.isSealed) {
            AppLogger.d("BetCountVM", "【确认投注】已封盘，拦截提交")
            _state.update { it.copy(errorMessage = "已封盘，请等待下一期") }
            return
        }

        // 护盾3: 离线拦截 (绝对不让离线数据打到订单接口)
        if (stateSnapshot.isOfflineMode) {
            AppLogger.d("BetCountVM", "【确认投注】离线/缓存数据，拦截提交")
            _state.update { it.copy(errorMessage = "当前为离线/缓存数据，请刷新后再投注") }
            return
        }

        // 护盾3b: 期号防空拦截 (期号未获取时禁止投注)
        if (stateSnapshot.currentPeriod.isBlank()) {
            AppLogger.d("BetCountVM", "【确认投注】期号为空，拦截提交")
            _state.update { it.copy(errorMessage = "期号获取中，请稍后重试") }
            return
        }

        // 护盾3c: 彩种开放状态拦截
        if (!stateSnapshot.isOpen) {
            AppLogger.d("BetCountVM", "【确认投注】彩种未开放，拦截投注: closedMsg=${stateSnapshot.closedMsg}")
            val errorMsg = if (stateSnapshot.closedMsg.isBlank()) "暂未开放" else stateSnapshot.closedMsg
            _state.update { it.copy(errorMessage = errorMsg) }
            return
        }

        // 护盾4: 拦截空注单或金额不足
        if (stateSnapshot.selectedAmount < 1) {
            AppLogger.d("BetCountVM", "【确认投注】金额不足 selectedAmount=${stateSnapshot.selectedAmount}")
            _state.update { it.copy(errorMessage = "单注金额不能低于 1 元") }
            return
        }

        // 护盾4b: 拦截超过单注限额
        if (stateSnapshot.selectedAmount > 10000) {
            _state.update { it.copy(errorMessage = "单注金额超过上限 10000 元") }
            return
        }

        // 护盾5: 本地余额预校验
        val totalBetCount = computeBetCount()
        // Example: computeBetCount() = 3 and selectedAmount = 10 give 30; multiplier is 1, so
        // totalCost = 30 and the bet is blocked when balance is below 30.
        val betCount = totalBetCount * stateSnapshot.selectedAmount
        val totalCost = betCount * multiplier
        if (totalCost > stateSnapshot.balance) {
            _state.update { it.copy(errorMessage = "余额不足，请充值后再投注") }
            return
        }

        // 全部护盾安全通过 -> 触发无阻塞提交
        submitBet()
    }

    /**
     * 无阻塞异步提交 - 组装 JSON 并发送网络请求
     */
    private fun submitBet() {
        // The snapshot is taken before isLoading flips, and runBetSubmit works on that copy, so
        // later taps cannot change what is sent.
        val stateSnapshot = _state.value
        // Submit time is epoch seconds from the device clock.
        val submitTime = System.currentTimeMillis() / 1000

        // 瞬间封死按钮，防止双击连发
        _state.update { it.copy(isLoading = true) }

        // 使用 Default 线程池，不阻塞 Main 主线程
        viewModelScope.launch(Dispatchers.Default) {
            // runBetSubmit gets the snapshot, this view model and the submit time; building the
            // payload runs off Main.
            AppLogger.d("BetCountViewModel", "开始构建投注 Payload >>>>")
            runBetSubmit(
                state = stateSnapshot,
                viewModel = this@BetCountViewModel,
                submitTime = submitTime
            )
        }
    }

    // ========== WebSocket 消息 ==========
    /**
     * 处理WebSocket接收到的数据
     */
    fun onWebSocketMessage(jsonMessage: String) {
        AppLogger.d("BetCountVM", ">>> WebSocket收到消息 len=${jsonMessage.length}")
        // webSocketHandler runs on Main inside viewModelScope, so messages arriving after the
        // scope is cancelled are not handled.
        viewModelScope.launch(Dispatchers.Main) {
            handleWebSocketMessage(jsonMessage)
        }
    }

    // ========== 账本回溯 (我的投注) ==========

    /**
     * 获取我的投注历史记录 (分页)
     * @param reset 是否重置列表 (下拉刷新时true)
     */
    fun fetchMyBets(reset: Boolean = false) {
        // myBetPage and myBetHasMore, read by the guards below, are advanced by parseBets.
        val stateSnapshot = _state.value
        AppLogger.d("BetCountVM", ">>> fetchMyBets 入口: reset=$reset, isLoading=${stateSnapshot.myBetIsLoading}, hasMore=${stateSnapshot.myBetHasMore}")

        // 避免重复请求
        if (stateSnapshot.myBetIsLoading) {
            AppLogger.d("BetCountVM", ">>> fetchMyBets 被跳过：正在加载中")
            return
        }

        // Load-more stops once myBetHasMore is false; a reset always proceeds unless a request is
        // already running.
        if (!reset && !stateSnapshot.myBetHasMore) {
            AppLogger.d("BetCountVM", ">>> fetchMyBets 被跳过：没有更多数据")
            return
        }

        // A reset asks for page 1; otherwise myBetPage, which parseBets sets to the last loaded
        // page + 1.
        val nextPage = if (reset) 1 else stateSnapshot.myBetPage
        AppLogger.d("BetCountVM", ">>> fetchMyBets 参数: page=$nextPage, uid=$uid")

        // 更新加载状态
        _state.update { it.copy(myBetIsLoading = true) }

        // Success is parsed on Main by parseBets; a network error only clears the loading flag,
        // keeping the page and list.
        OkGoBridge.httpGet(
            service = "Caipiao.GetMyBets",
            params = mapOf(
                "uid" to uid,
                "token" to token,
                "page" to nextPage.toString()
            ),
            tag = "Caipiao.GetMyBets",
            onSuccess = { response ->
                AppLogger.d("BetCountVM", ">>> API响应成功, response长度=${response.length}")
                viewModelScope.launch(Dispatchers.Main) {
                    handleMyBetsResponse(response, reset, nextPage)
                }
            },
            onError = { error ->
                AppLogger.d("BetCountVM", ">>> API请求失败: $error")
                _state.update { it.copy(myBetIsLoading = false) }
            }
        )
    }

    /**
     * 获取历史数据 - 调用 Caipiao.GetHistory 接口
     * 支持分页加载
     */
    fun fetchHistory(reset: Boolean = false) {
        // Same paging rules as fetchMyBets: one request at a time, page 1 on reset, otherwise
        // historyPage.
        val stateSnapshot = _state.value

        // 防止重复请求
        if (stateSnapshot.historyIsLoading) return

        // 检查是否需要加载更多
        if (!reset && !stateSnapshot.historyHasMore) return

        val nextPage = if (reset) 1 else stateSnapshot.historyPage
        // Sends only the game code and page, with no uid or token.
        val params = mapOf("game_code" to gameCode, "page" to nextPage.toString())

        // Set before the request, so a second call during it returns early at the guard above.
        _state.update { it.copy(historyIsLoading = true) }

        OkGoBridge.httpGet(
            service = "Caipiao.GetHistory",
            params = params,
            tag = "Caipiao.GetHistory",
            onSuccess = { response ->
                viewModelScope.launch(Dispatchers.Main) {
                    handleHistoryResponse(response, reset, nextPage)
                }
            },
            onError = {
                _state.update { it.copy(historyIsLoading = false) }
            }
        )
    }

    // ========== 开奖走势 (Caipiao.GetTrendData) ==========

    /**
     * 获取开奖走势
     * result 视图只带 view 参数，其他视图带 dim 与 position
     */
    fun fetchTrendData(view: String, periods: Int, dim: String, positionKey: String?) {
        // View, periods, dim and position are stored before the request so refreshTrend can repeat
        // the same query.
        _state.update {
            it.copy(
                trendIsLoading = true,
                trendError = null,
                trendShowError = false,
                trendPeriods = periods,
                trendDim = dim,
                trendPositionKey = positionKey,
                trendView = view
            )
        }

        val isResultView = view == "result"
        // Example: view "result" with periods 30 sends game_code, periods=30 and view=result.
        // Other views add dim and position only when they are not blank.
        val params = mutableMapOf("game_code" to gameCode, "periods" to periods.toString())

        if (isResultView) {
            params["view"] = "result"     // result 模式带 view=result，不带 dim 字段
        } else {
            if (dim.isNotBlank()) params["dim"] = dim
            if (positionKey != null && positionKey.isNotBlank()) params["position"] = positionKey
        }

        OkGoBridge.httpGet(
            "Caipiao.GetTrendData",
            params,
            tag = "Caipiao.GetTrendData",
            onSuccess = { resp ->
                viewModelScope.launch(Dispatchers.Main) {
                    handleTrendResponse(resp, isResultView)
                }
            },
            onError = {
                _state.update { it.copy(trendIsLoading = false, trendError = "加载失败，请重试", trendShowError = true) }
            }
        )
    }

    // ========== 冷热数字 (Caipiao.GetHotColdNumbers) ==========
    /**
     * 获取冷热数字
     * @param periods 统计期数
     * @param positionKey 可选：位置
     */
    fun fetchHotColdNumbers(periods: Int, positionKey: String?) {
        _state.update {
            it.copy(
                hotColdIsLoading = true,
                hotColdError = null,
                hotColdShowError = false,
                hotColdPeriods = periods,
                hotColdPositionKey = positionKey
            )
        }

        // position is sent only when not null or blank; periods is always sent as text.
        val params = mutableMapOf("game_code" to gameCode, "periods" to periods.toString())
        if (positionKey != null && positionKey.isNotBlank()) {
            params["position"] = positionKey
        }

        // The reply is parsed by loadHotCold on Main; a network error shows the retry message.
        OkGoBridge.httpGet("Caipiao.GetHotColdNumbers", params, tag = "Caipiao.GetHotColdNumbers",
            onSuccess = { resp -> viewModelScope.launch(Dispatchers.Main) { handleHotColdResponse(resp) } },
            onError = { _state.update { it.copy(hotColdIsLoading = false, hotColdError = "加载失败，请重试", hotColdShowError = true) } }
        )
    }

    // ========== 号码遗漏值追踪 (Caipiao.GetMissStats) ==========
    /**
     * 获取号码遗漏值数据
     * @param periods 统计期数
     * @param positionKey 可选：位置
     * @param sort 排序方式
     */
    fun fetchMissStats(periods: Int, positionKey: String?, sort: String) {
        // Periods, position and sort are stored for refreshMissStats.
        _state.update {
            it.copy(
                missIsLoading = true,
                missError = null,
                missShowError = false,
                missPeriods = periods,
                missPositionKey = positionKey,
                missSort = sort
            )
        }

        val params = mutableMapOf("game_code" to gameCode, "periods" to periods.toString())
        if (positionKey != null && positionKey.isNotBlank()) {
            params["position"] = positionKey
        }
        // sort is always sent, even when blank.
        params["sort"] = sort

        OkGoBridge.httpGet("Caipiao.GetMissStats", params, tag = "Caipiao.GetMissStats",
            onSuccess = { resp -> viewModelScope.launch(Dispatchers.Main) { handleMissResponse(resp) } },
            onError = { _state.update { it.copy(missIsLoading = false, missError = "加载失败，请重试", missShowError = true) } }
        )
    }

    // ========== Trigger刷新 ==========

    /** 走势刷新通用触发 */
    fun refreshTrend() {
        // Repeats the last trend query from the values fetchTrendData stored in state.
        val stateSnapshot = _state.value
        fetchTrendData(stateSnapshot.trendView, stateSnapshot.trendPeriods, stateSnapshot.trendDim, stateSnapshot.trendPositionKey)
    }

    /** 冷热刷新通用触发 */
    fun refreshHotCold() {
        val stateSnapshot = _state.value
        fetchHotColdNumbers(stateSnapshot.hotColdPeriods, stateSnapshot.hotColdPositionKey)
    }

    /** 遗漏刷新通用触发 */
    fun refreshMissStats() {
        val stateSnapshot = _state.value
        fetchMissStats(stateSnapshot.missPeriods, stateSnapshot.missPositionKey, stateSnapshot.missSort)
    }

    /**
     * The reply goes to refreshCountdown on Main; errors are ignored, so the countdown keeps its
     * current value.
     */
    fun fetchCurrentIssue(biaoshi: String) {
        OkGoBridge.httpGet(
            service = "Caipiao.GetCurrentIssue",
            params = mapOf("game_code" to biaoshi),
            tag = "Caipiao.GetCurrentIssue",
            onSuccess = { response -> onCurrentIssueSuccess(response) },
            onError = { error -> onCurrentIssueError(error) }
        )
    }

    private fun onCurrentIssueSuccess(response: String) {
        viewModelScope.launch(Dispatchers.Main) { handleCurrentIssueResponse(response) }
    }

    private fun onCurrentIssueError(error: String) { /* 期号刷新失败时静默 */ }

    /** 刷新当前期号 */
    fun refreshIssue(biaoshi: String) {
        fetchCurrentIssue(biaoshi)
    }

    /**
     * Stops the ticker, calls PayloadCipher.reset() and cancels any in-flight request tagged
     * Caipiao.SubmitBet; other tags are not cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
        PayloadCipher.reset()
        OkGoBridge.cancelByTag("Caipiao.SubmitBet")
    }

    /**
     * Holds the fields of one parsed game info reply, with playConfigs next to tabGroups as in the
     * state.
     */
    internal data class WanfaPayload(
        val gameName: String,
        val currentPeriod: String,
        val nextPeriod: String,
        val closeTime: String,
        val drawNumbers: List<Int>,
        val tabGroups: List<List<PlayConfig>>,
        val playConfigs: List<PlayConfig>,
        val tabNames: List<String>,
        val isOpen: Boolean,
        val closedMsg: String
    )

    /**
     * 解析安全配置响应，注入密钥后在主线程重新加载网络数据
     */
    private suspend fun parseSecurityConfig(json: String) {
        /**
         * Every outcome ends in reloadNetworkData on Main: the missing-data and empty-info
         * branches call it directly, a config item is applied first, and any thrown error reaches
         * onFailure, which calls it too.
         */
        runCatching {
            val root = JSON.parseObject(json)
            // ret must be 200 at the top level, and data.code must be 0 one level down.
            if (root.getIntValue("ret") != 200) {
                throw IllegalStateException("密钥获取失败: ${root.getString("msg") ?: "请求失败"}")
            }

            val data = root.getJSONObject("data")
            if (data == null) {
                Log.d("BetCountVM", ">>> SecurityConfig data is null, skip to fetchWanfa")
                withContext(Dispatchers.Main) { reloadNetworkData() }
            } else {
                val dataCode = data.getIntValue("code")
                val dataMsg = data.getString("msg").orEmpty()
                Log.d("BetCountVM", ">>> SecurityConfig code=$dataCode, msg=$dataMsg")
                if (dataCode != 0) {
                    throw IllegalStateException("密钥获取失败: $dataMsg")
                }

                val info = data.getJSONArray("info")
                if (info != null && info.isNotEmpty()) {
                    // Only the first item of info is used.
                    val cfg = JSON.parseArray(info.toJSONString(), SecurityConfigItem::class.java)?.firstOrNull()
                    if (cfg != null) {
                        Log.d("BetCountVM", ">>> SecurityConfig loaded")
                        // Order: the AES key goes to PayloadCipher, apiSecret is stored via
                        // setBalance and syncApiKey via setGameName, then both are copied to
                        // ApiConfig; setSignSalt is called only for a non-empty salt.
                        PayloadCipher.setAesKey(cfg.aesKey)
                        setBalance(cfg.apiSecret)
                        setGameName(cfg.syncApiKey)
                        ApiConfig.setSyncApiKey(getGameName())
                        ApiConfig.setApiSecret(cfg.apiSecret)
                        if (cfg.signSalt.isNotEmpty()) {
                            ApiConfig.setSignSalt(cfg.signSalt)
                            Log.d("BetCountVM", ">>> signSalt injected")
                        }
                    } else {
                        Log.d("BetCountVM", ">>> SecurityConfig item is null")
                    }
                    // Reached with or without a config item.
                    withContext(Dispatchers.Main) { reloadNetworkData() }
                } else {
                    Log.d("BetCountVM", ">>> SecurityConfig info is null or empty, skip to fetchWanfa")
                    withContext(Dispatchers.Main) { reloadNetworkData() }
                }
            }
        }.onFailure {
            // Covers JSON errors as well as the two thrown 密钥获取失败 cases.
            Log.d("BetCountVM", ">>> SecurityConfig error: ${it.message}")
            withContext(Dispatchers.Main) { reloadNetworkData() }
        }
    }

    /**
     * 清空统计/投注记录相关状态的辅助方法
     */
    private fun clearStatsState(vm: BetCountViewModel) {
        // Resets the statistics and bet-list fields to empty defaults; parseBets calls it when
        // Caipiao.GetMyBets answers with a non-zero code.
        vm.state.update {
            it.copy(
                isStatsLoading = false,
                currentStatsTab = "",
                trendData = null,
                resultTrendData = null,
                statsErrorMessage = null,
                myBetItems = listOf(),
                currentPage = 1,
                hasMore = false
            )
        }
    }

    /**
     * 应用 API 请求错误到 UI 状态
     */
    private fun applyLoadError(vm: BetCountViewModel, throwable: ApiException?) {
        // A null error falls back to the generic message and retryable = true.
        vm.state.update {
            it.copy(
                isStatsLoading = false,
                loadErrorMessage = throwable?.message ?: "加载失败，请重试",
                isLoadRetryable = throwable?.retryable ?: true
            )
        }
    }

    /**
     * 应用走势数据到 UI 状态
     */
    private fun applyTrendData(vm: BetCountViewModel, isResult: Boolean, trend: Any?) {
        // The cast must match isResult: a TrendData passed with isResult = true throws
        // ClassCastException.
        vm.state.update {
            if (isResult) {
                it.copy(isStatsLoading = false, resultTrendData = trend as ResultTrendData)
            } else {
                it.copy(trendData = trend as TrendData, isStatsLoading = false)
            }
        }
    }

    /**
     * 解析投注记录 JSON 并根据请求类型（刷新/加载更多）合并到列表中
     */
    private suspend fun parseBets(
        jsonString: String,
        reset: Boolean,
        page: Int
    ) {
        // The try yields a Result; any throwable, including JSON errors and the null checks below,
        // becomes Result.failure.
        val result = try {
            Log.d("BetCountVM", ">>> 开始JSON解析...")
            val rootObj = JSON.parseObject(jsonString)
            Log.d("BetCountVM", ">>> root解析成功: data=${rootObj?.getJSONObject("data") != null}")
            // A missing data or info object is handled as a failure, which clears the loading flag.
            val dataObj = rootObj.getJSONObject("data") ?: run {
                Log.d("BetCountVM", ">>> data对象为null!")
                throw IllegalStateException("data is null")
            }
            Log.d("BetCountVM", ">>> data解析成功: hasInfo=${dataObj.getJSONObject("info") != null}")

            // Code 0 is success; any other code clears state and returns early, skipping the
            // Result handling below.
            val code = dataObj.getIntValue("code")
            Log.d("BetCountVM", ">>> data.code=$code")
            if (code == 0) {
                val infoObj = dataObj.getJSONObject("info") ?: run {
                    Log.d("BetCountVM", ">>> info对象为null!")
                    throw IllegalStateException("info is null")
                }
                Log.d("BetCountVM", ">>> info解析成功: hasList=${infoObj.getJSONArray("list") != null}")

                // total is the server's count of all records and drives myBetHasMore.
                val total = infoObj.getIntValue("total")
                Log.d("BetCountVM", ">>> total=$total")
                val listArray = infoObj.getJSONArray("list")
                Log.d("BetCountVM", ">>> listArray=${listArray?.size ?: 0}条")

                if (listArray != null && listArray.size > 0) {
                    Log.d("BetCountVM", ">>> list 数据已解析, count=${listArray.size}")
                }

                Log.d("BetCountVM", ">>> 开始解析MyBetItem列表...")
                // A missing list is parsed as "[]", giving an empty page rather than a failure.
                val myBetList = JSON.parseArray(
                    listArray?.toJSONString() ?: "[]",
                    MyBetItem::class.java
                ) ?: listOf()
                Log.d("BetCountVM", ">>> MyBetItem解析完成: ${myBetList.size}条")
                if (myBetList.isNotEmpty()) {
                    Log.d(
                        "BetCountVM",
                        ">>> 第一条数据详情: id=${myBetList[0].id}, trano=${myBetList[0].trano}, gameCode=${myBetList[0].gameCode}, playType=${myBetList[0].gamePlayType}, status=${myBetList[0].status}, isMulti=${myBetList[0].isMulti}"
                    )
                }
                Result.success(Pair(myBetList, total))
            } else {
                // 接口返回错误码：在主线程清空统计状态后结束
                Log.d(
                    "BetCountVM",
                    ">>> API返回错误码: code=$code, msg=${dataObj.getString("msg")}"
                )
                // Both the stats reset and clearing myBetIsLoading happen on Main before
                // returning.
                withContext(Dispatchers.Main) {
                    clearStatsState(this@BetCountViewModel)
                    state.update { it.copy(myBetIsLoading = false) }
                }
                // This return leaves parseBets itself, not just the try block.
                return
            }
        } catch (e: Throwable) {
            // The failure branch below clears only the loading flag; items, page and hasMore keep
            // their values.
            Result.failure(e)
        }

        result.onSuccess { (myBetList, total) ->
            Log.d("BetCountVM", ">>> onSuccess回调: list=${myBetList.size}条, total=$total")
            withContext(Dispatchers.Main) {
                Log.d("BetCountVM", ">>> 开始更新UI状态...")
                state.update {
                    // 合并列表：刷新时直接替换，加载更多时追加
                    val newList = if (reset) myBetList else it.myBetItems + myBetList
                    Log.d("BetCountVM", ">>> merged=${newList.size}条 (reset=$reset, 原有${it.myBetItems.size}条)")
                    // Example: total 25; page 1 returns 20 items, giving myBetPage 2 and hasMore
                    // true; page 2 returns 5, giving 25 items, page 3 and hasMore false. A reset
                    // replaces the list.
                    it.copy(
                        myBetItems = newList,
                        myBetIsLoading = false,
                        myBetPage = page + 1,
                        myBetHasMore = newList.size < total
                    )
                }
                Log.d("BetCountVM", ">>> UI状态更新完成")
            }
        }.onFailure { e ->
            Log.d("BetCountVM", ">>> 数据处理异常: ${e.message}")
            withContext(Dispatchers.Main) {
                state.update {
                    it.copy(
                        myBetIsLoading = false
                    )
                }
            }
        }
    }

    // ========== Members the coroutine helpers and pieces call ==========
    internal val state: MutableStateFlow<BettingUiState> get() = _state

    @JvmName("readGameCode")
    internal fun getGameCode(): String = gameCode

    internal fun updateCountdown(closeTime: String) = startCountdownFromCloseTime(closeTime)

    // A finished game-info request clears the pending flag, on success and on failure alike.
    internal fun onApiDone() {
        _state.update { it.copy(isPending = false) }
    }

    /**
     * Gives helpers access to detectOddsChanges; call it before writing new tabGroups, since it
     * compares against the current ones.
     */
    internal fun computeOddsChanges(newTabGroups: List<List<PlayConfig>>): Map<String, OddsChange> =
        detectOddsChanges(newTabGroups)

    private suspend fun handleSecurityConfigResponse(response: String) = parseSecurityConfig(response)

    /**
     * betCountParse receives the raw Caipiao.GetInfo reply and this view model.
     */
    private suspend fun handleNetworkDataResponse(response: String) = betCountParse(response, this)

    internal suspend fun tabsUpdateCoroutine(issue: String?, openResult: List<Int>?) = tabsUpdate(this, issue, openResult)

    // Tab index and the key's second number (button index for "play_" keys, play position for "num_").
    internal data class ParsedKey(val tabIndex: Int, val buttonIndex: Int)

    /**
     * Drops the play_/num_ flag from parseKey. Example: "num_1_3_9" gives ParsedKey(1, 3).
     */
    internal fun parseKeyStatic(key: String): ParsedKey {
        val (tabIndex, _, second) = parseKey(key)
        return ParsedKey(tabIndex, second)
    }

    private suspend fun runCountdown(closeCountdown: Int, vm: BetCountViewModel) = countdownTicker(vm, closeCountdown)

    private suspend fun handleWebSocketMessage(jsonMessage: String) = webSocketHandler(this, jsonMessage)

    private suspend fun handleCurrentIssueResponse(response: String) = refreshCountdown(this, response)

    private suspend fun handleMyBetsResponse(response: String, reset: Boolean, page: Int) = parseBets(response, reset, page)

    private suspend fun handleHistoryResponse(response: String, reset: Boolean, page: Int) = loadHistory(response, reset, page)

    private suspend fun handleHotColdResponse(response: String) = loadHotCold(response)

    private suspend fun handleMissResponse(response: String) = loadMiss(response)

    /**
     * Entry point used by parseSecurityConfig; it keeps loadNetworkData's blank-code guard.
     */
    internal fun reloadNetworkData() = loadNetworkData()

    /**
     * Caipiao.GetTrendData reply: data.info is the trend (ResultTrendData for the result view,
     * TrendData otherwise); a missing data node or a non-zero code is a failure, as for hot/cold.
     */
    private suspend fun handleTrendResponse(response: String, isResultView: Boolean) {
        runCatching {
            // A reply without a data node is retryable; a non-zero code and a missing info node
            // are not.
            val dataNode = JSON.parseObject(response).getJSONObject("data")
                ?: throw ApiException(retryable = true, message = "加载失败，请重试")
            // The server msg is shown when it has text, else the generic message.
            if (dataNode.getIntValue("code") != 0) {
                throw ApiException(
                    retryable = false,
                    message = dataNode.getString("msg").takeIf { !it.isNullOrBlank() } ?: "加载失败，请重试"
                )
            }
            val info = dataNode.getJSONObject("info")?.toJSONString()
                ?: throw ApiException(retryable = false, message = "暂无开奖数据")
            // The parsed type follows isResultView, which is what the casts in onSuccess rely on.
            if (isResultView) JSON.parseObject(info, ResultTrendData::class.java) else JSON.parseObject(info, TrendData::class.java)
        }.onSuccess { trend ->
            withContext(Dispatchers.Main) {
                _state.update {
                    if (isResultView) it.copy(trendIsLoading = false, resultTrendData = trend as ResultTrendData)
                    else it.copy(trendIsLoading = false, trendData = trend as TrendData)
                }
            }
        }.onFailure { e ->
            val error = e as? ApiException
            // A throwable that is not an ApiException, such as malformed JSON, gets the generic
            // message and retryable = true.
            withContext(Dispatchers.Main) {
                _state.update {
                    it.copy(
                        trendIsLoading = false,
                        trendError = error?.message ?: "加载失败，请重试",
                        trendRetryable = error?.retryable ?: true,
                        trendShowError = true
                    )
                }
            }
        }
    }

    // Site.GetSecurityConfig values kept for the session: apiSecret (setBalance) and syncApiKey
    // (setGameName / getGameName).
    private var securityApiSecret: String = ""

    private var securitySyncApiKey: String = ""

    private fun setBalance(value: String) {
        securityApiSecret = value
    }

    private fun setGameName(value: String) {
        securitySyncApiKey = value
    }

    private fun getGameName(): String = securitySyncApiKey

    /**
     * Called by the companion's refreshBalanceStatic.
     */
    internal fun refreshBalance() = refreshBalanceFromMainSystem()

    // ========== Names BettingScreen calls ==========
    fun calculateBetCount(): Int = computeBetCount()

    fun pickTab(index: Int) = setTabIndex(index)

    fun loadDrawHistory(reset: Boolean) = fetchHistory(reset)

    fun refreshDrawHistory() = fetchHistory(true)

    // The trend dialog opens on the state's default period count.
    val defaultTrendPeriods: Int = 30

    fun refreshMiss() = refreshMissStats()

    // The statistics dialog lists the user's bets (Caipiao.GetMyBets).
    fun loadStatistics(reset: Boolean) = fetchMyBets(reset)

    fun refreshStatistics() = fetchMyBets(true)

    fun submitOrder() = confirmBet()

    // The page stops its countdown while hidden.
    fun cancelTimer() = stopCountdown()

    // trendLoad (TrendLoadCoroutine.kt) hands its parsed trend to the view model.
    internal fun applyTrendData(isResult: Boolean, trend: Any?) = applyTrendData(this, isResult, trend)

    internal fun applyLoadError(throwable: ApiException?) = applyLoadError(this, throwable)
}


// region History management

internal suspend fun BetCountViewModel.loadHistory(json: String, reset: Boolean, page: Int) {
    // A missing node or a non-zero code throws, so the failure branch below clears the loading
    // flag.
    runCatching {
        // Same envelope as Caipiao.GetMyBets: data.code must be 0 and data.info present, or the
        // block throws.
        val root = JSON.parseObject(json)
        val dataNode = root.getJSONObject("data") ?: throw IllegalStateException("data is null")
        if (dataNode.getIntValue("code") != 0) throw IllegalStateException("code is not 0")

        val info = dataNode.getJSONObject("info") ?: throw IllegalStateException("info is null")
        val total = info.getIntValue("total")
        // A missing list is parsed as "[]", an empty page.
        val listStr = info.getJSONArray("list")?.toJSONString() ?: "[]"
        val newList = JSON.parseArray(listStr, BettingHistoryItem::class.java) ?: emptyList()
        // Pairs the page with the server's total for the hasMore check.
        newList to total
    }.onSuccess { (newList, total) ->
        withContext(Dispatchers.Main) {
            // Applied on Main; historyPage and historyHasMore follow the same rule as the bet
            // list.
            appendHistoryPage(reset, newList, page, total)
        }
    }.onFailure {
        // Failure only clears historyIsLoading; items and page keep their values.
        withContext(Dispatchers.Main) { clearHistoryLoading() }
    }
}

private suspend fun BetCountViewModel.appendHistoryPage(
    reset: Boolean,
    newItems: List<BettingHistoryItem>,
    page: Int,
    total: Int
) {
    // Reset replaces the list, otherwise the page is appended. Example: 20 of 45 loaded and 20
    // more arrive gives 40 items, page + 1, hasMore true.
    _state.updateAndGet { current ->
        val merged = if (reset) newItems else current.historyItems + newItems
        current.copy(
            historyItems = merged,
            historyIsLoading = false,
            historyPage = page + 1,
            historyHasMore = merged.size < total
        )
    }
}

/**
 * Used when a history reply cannot be parsed.
 */
private suspend fun BetCountViewModel.clearHistoryLoading() {
    _state.updateAndGet { it.copy(historyIsLoading = false) }
}

// endregion

// region Stats loading

internal suspend fun BetCountViewModel.loadHotCold(json: String) {
    // Maps the reply to HotColdData or an ApiException: no data node is retryable; code 0 without
    // info is not (暂无开奖数据); code 400 is not, with the server msg or the default; any other code is
    // retryable.
    runCatching {
        val root = JSON.parseObject(json)
        val dataNode = root.getJSONObject("data")
            ?: throw ApiException(retryable = true, message = "加载失败，请重试")
        val code = dataNode.getIntValue("code")
        when {
            code == 0 -> dataNode.getJSONObject("info")
                ?.let { JSON.parseObject(it.toJSONString(), HotColdData::class.java) }
                ?: throw ApiException(retryable = false, message = "暂无开奖数据")
            code == 400 -> throw ApiException(
                retryable = false,
                message = dataNode.getString("msg").takeIf { !it.isNullOrBlank() }
                    ?: "该彩种暂不支持冷热号"
            )
            else -> throw ApiException(retryable = true, message = "加载失败，请重试")
        }
    }.onSuccess { data ->
        withContext(Dispatchers.Main) { applyHotColdData(data) }
    }.onFailure { e ->
        withContext(Dispatchers.Main) { applyHotColdError(e as? ApiException) }
    }
}

private suspend fun BetCountViewModel.applyHotColdData(data: HotColdData) {
    _state.updateAndGet { it.copy(hotColdData = data, hotColdLoading = false) }
}

/**
 * A throwable that is not an ApiException arrives as null and becomes the generic retryable error.
 */
private suspend fun BetCountViewModel.applyHotColdError(error: ApiException?) {
    val message = error?.message ?: "加载失败，请重试"
    val retryable = error?.isRetryable ?: true
    _state.updateAndGet {
        it.copy(hotColdLoading = false, hotColdErrorMessage = message, hotColdRetryable = retryable)
    }
}

/**
 * Same mapping as loadHotCold, but parsing MissData and with its own default message for code 400.
 */
internal suspend fun BetCountViewModel.loadMiss(json: String) {
    runCatching {
        val root = JSON.parseObject(json)
        val dataNode = root.getJSONObject("data")
            ?: throw ApiException(retryable = true, message = "加载失败，请重试")
        val code = dataNode.getIntValue("code")
        when {
            code == 0 -> dataNode.getJSONObject("info")
                ?.let { JSON.parseObject(it.toJSONString(), MissData::class.java) }
                ?: throw ApiException(retryable = false, message = "暂无开奖数据")
            code == 400 -> throw ApiException(
                retryable = false,
                message = dataNode.getString("msg").takeIf { !it.isNullOrBlank() }
                    ?: "该彩种暂不支持遗漏统计"
            )
            else -> throw ApiException(retryable = true, message = "加载失败，请重试")
        }
    }.onSuccess { data ->
        withContext(Dispatchers.Main) { applyMissData(data) }
    }.onFailure { e ->
        withContext(Dispatchers.Main) { applyMissError(e as? ApiException) }
    }
}

/**
 * Stores the parsed miss data and clears its loading flag in one copy.
 */
private suspend fun BetCountViewModel.applyMissData(data: MissData) {
    _state.updateAndGet { it.copy(missData = data, missLoading = false) }
}

/**
 * Mirrors applyHotColdError for the miss fields.
 */
private suspend fun BetCountViewModel.applyMissError(error: ApiException?) {
    val message = error?.message ?: "加载失败，请重试"
    val retryable = error?.isRetryable ?: true
    _state.updateAndGet {
        it.copy(missLoading = false, missErrorMessage = message, missRetryable = retryable)
    }
}

/**
 * Same effect on isPending as onApiDone, for callers already in suspend code.
 */
internal suspend fun BetCountViewModel.clearPendingFlag() {
    _state.updateAndGet { it.copy(isPending = false) }
}

// endregion
