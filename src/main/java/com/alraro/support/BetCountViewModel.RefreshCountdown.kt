/*
 * Reads a JSON reply and, only when ret is 200 and data.code is 0, applies item.benqihao and
 * item.fengtime on the main thread. Blank values are skipped one by one. A missing object ends the
 * call silently, and parse errors are logged. A cancellation is rethrown so the coroutine still
 * stops.
 */
package com.alraro.support

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun refreshCountdown(self: BetCountViewModel, message: String) {
    runCatching {
        val json = JSON.parseObject(message)
        // Because runCatching is inline, each of these returns leaves refreshCountdown itself, not
        // only the lambda.
        if (json.getIntValue("ret") != 200) return
        val data = json.getJSONObject("data") ?: return
        if (data.getIntValue("code") != 0) return
        val info = data.getJSONObject("info") ?: return
        val item = info.getJSONObject("item") ?: return
        val benqihao = item.getString("benqihao")
        val fengtime = item.getString("fengtime")
        Logger3.log("BetCountVM", ">>> [refreshCountdown] benqihao=$benqihao, fengtime=$fengtime")
        withContext(Dispatchers.Main) {
            if (!benqihao.isNullOrBlank()) {
                self.state.update { it.copy(currentPeriod = benqihao) }
            }
            if (!fengtime.isNullOrBlank()) {
                self.updateCountdown(fengtime)
            }
        }
    }.onFailure {
        if (it is CancellationException) throw it
        Logger3.log("BetCountVM", ">>> [refreshCountdown] failed: ${it.message}")
    }
}
