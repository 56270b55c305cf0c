package com.alraro.support

import com.alibaba.fastjson.JSON
import com.alraro.main.bean.BettingHistoryItem
import com.alraro.main.bean.HotColdData
import com.alraro.main.bean.MissData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.withContext

// region History management

internal suspend fun BetCountViewModel.loadHistory(json: String, reset: Boolean, page: Int) {
    // A bare return here leaves the whole function, so a missing node or a non-zero code skips
    // both branches below and leaves isHistoryLoading unchanged.
    runCatching {
        val root = JSON.parseObject(json)
        val dataNode = root.getJSONObject("data") ?: return
        // getIntValue yields 0 when "code" is absent, so a missing code counts as success.
        if (dataNode.getIntValue("code") != 0) return

        val info = dataNode.getJSONObject("info") ?: return
        val total = info.getIntValue("total")
        // A missing list becomes an empty page rather than a failure.
        val listStr = info.getJSONArray("list")?.toJSONString() ?: "[]"
        val newList = JSON.parseArray(listStr, BettingHistoryItem::class.java) ?: emptyList()
        newList to total
    }.onSuccess { (newList, total) ->
        withContext(Dispatchers.Main) {
            appendHistoryPage(reset, newList, page, total)
        }
    }.onFailure {
        // Parse failures only clear the loading flag; the items already loaded are kept.
        withContext(Dispatchers.Main) { clearHistoryLoading() }
    }
}

private suspend fun BetCountViewModel.appendHistoryPage(
    reset: Boolean,
    newItems: List<BettingHistoryItem>,
    page: Int,
    total: Int
) {
    // Example: total 45, 40 items merged gives hasMore true; at 45 it turns false. A missing total
    // reads as 0, so hasMore is false.
    _state.updateAndGet { current ->
        val merged = if (reset) newItems else current.historyItems + newItems
        current.copy(
            historyItems = merged,
            isHistoryLoading = false,
            historyPage = page + 1,
            hasMore = merged.size < total
        )
    }
}

private suspend fun BetCountViewModel.clearHistoryLoading() {
    _state.updateAndGet { it.copy(isHistoryLoading = false) }
}

// endregion

// region Stats loading

internal suspend fun BetCountViewModel.loadHotCold(json: String) {
    runCatching {
        val root = JSON.parseObject(json)
        val dataNode = root.getJSONObject("data")
            ?: throw ApiException(retryable = true, message = "加载失败，请重试")
        val code = dataNode.getIntValue("code")
        when {
            // Success without "info" is final, not retryable, because there is nothing to draw.
            code == 0 -> dataNode.getJSONObject("info")
                ?.let { JSON.parseObject(it.toJSONString(), HotColdData::class.java) }
                ?: throw ApiException(retryable = false, message = "暂无开奖数据")
            // Code 400 is final; the server's message wins when it is not blank.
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

private suspend fun BetCountViewModel.applyHotColdError(error: ApiException?) {
    // Failures other than ApiException, such as malformed JSON, get the generic message and stay
    // retryable.
    val message = error?.message ?: "加载失败，请重试"
    val retryable = error?.isRetryable ?: true
    _state.updateAndGet {
        it.copy(hotColdLoading = false, hotColdErrorMessage = message, hotColdRetryable = retryable)
    }
}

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
            // Same rules as the hot/cold load, with its own fallback text.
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

private suspend fun BetCountViewModel.applyMissData(data: MissData) {
    _state.updateAndGet { it.copy(missData = data, missLoading = false) }
}

private suspend fun BetCountViewModel.applyMissError(error: ApiException?) {
    val message = error?.message ?: "加载失败，请重试"
    val retryable = error?.isRetryable ?: true
    _state.updateAndGet {
        it.copy(missLoading = false, missErrorMessage = message, missRetryable = retryable)
    }
}

internal suspend fun BetCountViewModel.clearPendingFlag() {
    _state.updateAndGet { it.copy(isPending = false) }
}

// endregion
