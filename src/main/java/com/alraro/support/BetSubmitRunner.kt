package com.alraro.support

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Sends the snapshot's selections as "Caipiao.SubmitBet" requests, one per play group (the tab and
 * button that parseKeyStatic reads from each selection key), then hands the tallies to
 * BetSubmitContinuation on the main thread. Money and value are sealed with PayloadCipher, every
 * group carries a RequestDedup request id and is signed by SignatureSigner, as the live-room bet.
 */
internal suspend fun runBetSubmit(state: BettingUiState, viewModel: BetCountViewModel, submitTime: Long) {
    val errorMsg = Ref.ObjectRef<String?>()
    val replayed = Ref.IntRef()
    val ambiguous = Ref.IntRef()
    val successCount = Ref.IntRef()
    val totalBetCount = Ref.IntRef()
    val serverCoin = Ref.ObjectRef<Double?>()

    val uid = UserSession.getInstance().uid ?: ""
    val token = UserSession.getInstance().token ?: ""
    val expect = state.currentPeriod
    val timestamp = submitTime.toString()

    // Selections sharing tab and button form one group; its identifiers are the chosen values.
    val groups = LinkedHashMap<Pair<Int, Int>, BetGroup>()
    for ((key, play) in state.selectedPlays) {
        val parsed = viewModel.parseKeyStatic(key)
        // As computeBetCount: in a "numbers" tab the picked numbers are the bets, not the play's own key.
        if (key.startsWith("play_") && state.tabGroups.getOrNull(parsed.tabIndex)?.firstOrNull()?.ruleType == "numbers" &&
            state.selectedPlays.keys.any { it.startsWith("num_${parsed.tabIndex}_") }) continue
        val config = state.tabGroups.getOrNull(parsed.tabIndex)?.getOrNull(parsed.buttonIndex) ?: continue
        groups.getOrPut(parsed.tabIndex to parsed.buttonIndex) {
            BetGroup(parsed.tabIndex, parsed.buttonIndex, config)
        }.identifiers.add(play.value)
    }

    for (group in groups.values) {
        // Counted as computeBetCount counts: POSITION_MULTI plays one bet per number, others one.
        val count = if (group.config.playType.startsWith("POSITION_MULTI")) group.identifiers.size else 1
        val plainMoney = String.format(Locale.US, "%.2f", count.toDouble() * state.selectedAmount * viewModel.multiplier)
        val plainValue = group.identifiers.joinToString(",")
        val requestKey = "${viewModel.gameCode}|$uid|${group.config.playType}|$plainValue|$plainMoney|$expect"
        val keyCheck = RequestDedup.check(requestKey, expect)
        if (keyCheck.isConfirmed()) {
            replayed.element++
            matchBetsAll(viewModel, group)
            continue
        }
        if (keyCheck.isExpired()) {
            errorMsg.element = "上次投注结果未确认已超过10分钟，请先到投注记录核实后再投注"
            break
        }
        val params: Map<String, String>
        try {
            val money = PayloadCipher.encrypt(plainMoney)
            val value = PayloadCipher.encrypt(plainValue)
            val requestId = keyCheck.requestId()
            val sign = SignatureSigner.sign(
                ApiConfig.getApiSecret(), uid, viewModel.gameCode, group.config.playType,
                viewModel.multiplier.toString(), money, value, expect, timestamp, requestId
            )
            params = mapOf(
                "uid" to uid,
                "token" to token,
                "game_code" to viewModel.gameCode,
                "play_type" to group.config.playType,
                "beishu" to viewModel.multiplier.toString(),
                "money" to money,
                "value" to value,
                "expect" to expect,
                "timestamp" to timestamp,
                "sign" to sign,
                "request_id" to requestId
            )
        } catch (e: Exception) {
            AppLogger.log("BetCountVM", "投注签名失败: ${e.message}")
            errorMsg.element = "安全密钥未初始化，请重试"
            break
        }
        val raw = OkGoBridge.httpPostSync("Caipiao.SubmitBet", params, "Caipiao.SubmitBet", 0)
        val json = raw?.let { runCatching { JSON.parseObject(it) }.getOrNull() }
        val data = json?.getJSONObject("data")
        if (json == null || json.getIntValue("ret") >= 500 || (json.getIntValue("ret") == 200 && data == null)) {
            // No readable reply: the bet may have landed, so the key is kept for checking.
            ambiguous.element++
            errorMsg.element = "网络异常，结果未知"
            continue
        }
        if (json.getIntValue("ret") != 200 || data == null) {
            RequestDedup.release(requestKey)
            errorMsg.element = json.getString("msg") ?: "投注失败"
            continue
        }
        when (data.getIntValue("code")) {
            0 -> {
                val info = data.get("info")
                val infoObj = (info as? JSONArray)?.let { runCatching { it.getJSONObject(0) }.getOrNull() } ?: info as? JSONObject
                infoObj?.getDouble("coin")?.let { serverCoin.element = it }
                if (infoObj != null && (infoObj.getBooleanValue("replayed") || infoObj.getIntValue("idempotent_hit") == 1)) {
                    replayed.element++
                    matchBetsAll(viewModel, group)
                } else {
                    successCount.element++
                    totalBetCount.element += count
                    matchBetsSingle(viewModel, group)
                }
                RequestDedup.release(requestKey)
            }
            409, 500, 503 -> {
                ambiguous.element++
                errorMsg.element = data.getString("msg") ?: "结果未知"
            }
            else -> {
                RequestDedup.release(requestKey)
                errorMsg.element = data.getString("msg") ?: "投注失败"
            }
        }
    }

    withContext(Dispatchers.Main) {
        BetSubmitContinuation(errorMsg, replayed, ambiguous, successCount, totalBetCount, viewModel, state, serverCoin).invoke(this)
    }
}
