/*
 * Turns a raw response string into a WanfaPayload and hands it to betCountApply on the main
 * dispatcher. parseWanfaPayload walks code, data, info and item, returns null at a nonzero code or
 * the first missing level, and builds one PlayConfig list per tab from the wanfa array.
 * betCountParse runs the parse inside runCatching. Any returned value, null included, goes to
 * betCountApply. A thrown exception is logged, marks the state FAILED and ends through
 * betCountClose.
 */
package com.alraro.support

import com.alibaba.fastjson.JSON
import com.alraro.main.bean.PlayConfig
import com.alraro.support.BetCountViewModel.WanfaPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun betCountParse(
    response: String,
    viewModel: BetCountViewModel
) {
    val result = runCatching { parseWanfaPayload(response) }
    val wanfa = result.getOrNull()

    // isSuccess also holds when the parser returned null; betCountApply then marks the load
    // FAILED.
    if (result.isSuccess) {
        withContext(Dispatchers.Main) { betCountApply(wanfa, viewModel) }
    }

    val throwable = result.exceptionOrNull()
    if (throwable != null) {
        AppLogger.debug("BetCountVM", ">>> [双通道 V3.1] 网络数据解析失败: ${throwable.message}")
        // This update runs on the caller's dispatcher; only the close call is switched to Main.
        viewModel._state.update { it.copy(loadStatus = LoadStatus.FAILED) }
        withContext(Dispatchers.Main) { betCountClose(viewModel) }
    }

}

private fun parseWanfaPayload(response: String): WanfaPayload? {
    val json = JSON.parseObject(response)
    // getIntValue yields 0 when code is absent, so a response without code is treated as success.
    val code = json.getIntValue("code")
    if (code != 0) {
        AppLogger.debug("BetCountVM", ">>> [双通道 V3.1] 网络数据返回错误码: $code")
        return null
    }
    val data = json.getJSONObject("data")
    if (data == null) {
        AppLogger.debug("BetCountVM", ">>> [双通道 V3.1] 网络数据data为空")
        return null
    }
    val info = data.getJSONObject("info")
    if (info == null) {
        AppLogger.debug("BetCountVM", ">>> [双通道 V3.1] 网络数据info为空")
        return null
    }
    val item = info.getJSONObject("item")
    if (item == null) {
        AppLogger.debug("BetCountVM", ">>> [双通道 V3.1] 网络数据item为空")
        return null
    }

    val wanfaArr = item.getJSONArray("wanfa")
    val allPeriods = mutableListOf<List<PlayConfig>>()
    // Each wanfa element is one tab holding an array of play objects; it is serialized and parsed
    // again and becomes one PlayConfig list in allPeriods, in tab order.
    wanfaArr?.forEach { tab ->
        val subArray = JSON.parseArray(tab.toString())
        val tabPlays = subArray?.map { subItem ->
            val so = JSON.parseObject(subItem.toString())
            PlayConfig(
                type = so.getString("play_type") ?: "",
                category = so.getString("play_name") ?: "",
                odds = so.getString("odds") ?: "",
                ruleType = so.getString("rule_type") ?: "none",
                count = so.getInteger("count"),
                min = so.getInteger("min"),
                maxNum = so.getInteger("max"),
                label = so.getString("play_desc"),
                lastDigit = if (so.getString("rule_type") == "numbers") {
                    (so.getInteger("max") ?: 10) - (so.getInteger("min") ?: 1) + 1
                } else 0,
                drawIndex = so.getInteger("min") ?: 1
            )
        } ?: emptyList()
        allPeriods.add(tabPlays)
    }

    // A wanfa array holding only empty tabs passes this check with an empty flat list; only a
    // missing or empty wanfa returns null.
    val processedConfigs = if (allPeriods.isNotEmpty()) {
        allPeriods.flatten()
    } else {
        AppLogger.debug("BetCountVM", ">>> [双通道 V3.1] 网络数据玩法为空")
        return null
    }

    // 從 latest_open 提取最新開獎號碼
    val latestOpenObj = item.getJSONObject("latest_open")
    val latestOpenResult = latestOpenObj?.getString("open_result")
    // Values are split on commas and trimmed, and non-integers are dropped: "3, 7,x,10" gives [3,
    // 7, 10].
    val parsedDrawNumbers = if (latestOpenObj != null && latestOpenResult != null) {
        latestOpenResult.split(",")
            .mapNotNull { it.trim().toIntOrNull() }
    } else {
        emptyList()
    }

    // 增加日志输出验证字段解析
    val currentPeriod = item.getString("expect") ?: ""           // 当前期号
    val nextPeriod = item.getString("next_expect") ?: ""         // 下一期号
    val closeTime = item.getString("close_time") ?: ""           // 当前期截止时间
    val openTime = item.getString("open_time") ?: ""             // 当期开奖时间
    AppLogger.debug("BetCountVM", ">>> [DEBUG] 字段解析结果:")
    AppLogger.debug("BetCountVM", ">>>   expect=${item.getString("expect")}")
    AppLogger.debug("BetCountVM", ">>>   next_expect=${item.getString("next_expect")}")
    AppLogger.debug("BetCountVM", ">>>   close_time=${item.getString("close_time")}")
    AppLogger.debug("BetCountVM", ">>>   open_time=${item.getString("open_time")}")
    AppLogger.debug("BetCountVM", ">>>   currentPeriod=$currentPeriod")
    AppLogger.debug("BetCountVM", ">>>   nextPeriod=$nextPeriod")
    AppLogger.debug("BetCountVM", ">>>   closeTime=$closeTime")
    AppLogger.debug("BetCountVM", ">>>   openTime=$openTime")
    AppLogger.debug("BetCountVM", ">>>   drawNumbers=$parsedDrawNumbers")
    AppLogger.debug("BetCountVM", ">>>   latest_open=$latestOpenObj")

    // isOpen is false only when is_open is present and equals 0, so an absent key counts as open;
    // tabNames keeps each tabs entry in its string form.
    return WanfaPayload(
        gameName = item.getString("name") ?: "",
        currentPeriod = item.getString("expect") ?: "",
        nextPeriod = item.getString("next_expect") ?: "",
        closeTime = item.getString("close_time") ?: "",
        drawNumbers = parsedDrawNumbers,
        playConfigs = processedConfigs,
        tabGroups = allPeriods,
        tabNames = item.getJSONArray("tabs")?.map { it.toString() } ?: emptyList(),
        isOpen = !(item.containsKey("is_open") && item.getIntValue("is_open") == 0),
        closedMsg = item.getString("closed_msg") ?: ""
    ).also { payload ->
        AppLogger.debug(
            "BetCountVM",
            ">>> [双通道 V3.1] is_open=${payload.isOpen} closed_msg=${payload.closedMsg}"
        )
    }
}
