/*
 * Parses a trend response into ResultTrendData when isZdt is set, or into TrendData otherwise, and
 * applies it on the main dispatcher. Each failure inside the parse is thrown as an ApiException
 * whose retryable flag and message reach applyLoadError. A code of 400 is not retryable and shows
 * the server's msg when that is not blank.
 */
package com.alraro.support

import com.alibaba.fastjson.JSON
import com.alraro.main.bean.ResultTrendData
import com.alraro.main.bean.TrendData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun trendLoad(
    response: String,
    isZdt: Boolean,
    viewModel: BetCountViewModel
) {
    val result = runCatching {
        val json = JSON.parseObject(response)
        val data = json.getJSONObject("data") ?: throw ApiException(true, "加载失败，请重试")
        // Here code is read inside data, and any nonzero code other than 400 is retryable.
        val code = data.getIntValue("code")
        if (code != 0) {
            if (code == 400) {
                val msg = data.getString("msg")
                throw ApiException(
                    retryable = false,
                    message = if (msg.isNullOrBlank()) "该彩种暂不支持走势图" else msg
                )
            }
            throw ApiException(true, "加载失败，请重试")
        }
        val info = data.getJSONObject("info")
        val trend = info?.getJSONObject("trend") ?: throw ApiException(false, "暂无开奖数据")
        if (isZdt) {
            JSON.parseObject(trend.toJSONString(), ResultTrendData::class.java)
                ?: throw ApiException(false, "暂无开奖数据")
        } else {
            JSON.parseObject(trend.toJSONString(), TrendData::class.java)
                ?: throw ApiException(false, "暂无开奖数据")
        }
    }

    if (result.isSuccess) {
        withContext(Dispatchers.Main) { viewModel.applyTrendData(isZdt, result.getOrThrow()) }
    }

    val throwable = result.exceptionOrNull()
    if (throwable != null) {
        // Failures that are not an ApiException, such as a malformed response, reach
        // applyLoadError as null.
        val apiException = throwable as? ApiException
        withContext(Dispatchers.Main) { viewModel.applyLoadError(apiException) }
    }
}
