package com.alraro.support

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alraro.main.bean.MyBetItem
import com.alraro.main.bean.ResultTrendData
import com.alraro.main.bean.SecurityConfigItem
import com.alraro.main.bean.TrendData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class BetCountViewModel {

    /**
     * 解析安全配置响应，注入密钥后在主线程重新加载网络数据
     */
    private suspend fun parseSecurityConfig(json: String) {
        // Every path, including a non-200 ret, a non-zero code or a parse error, ends in exactly
        // one reloadNetworkData call on the main thread, so the screen loads with or without fresh
        // keys.
        runCatching {
            val root = JSON.parseObject(json)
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
                    // Only the first config entry is used; any further entries in info are
                    // ignored.
                    val cfg = JSON.parseArray(info.toJSONString(), SecurityConfigItem::class.java)?.firstOrNull()
                    if (cfg != null) {
                        Log.d("BetCountVM", ">>> SecurityConfig loaded")
                        PayloadCipher.setAesKey(cfg.aesKey)
                        // setGameName must run before the next line, because
                        // ApiConfig.setSyncApiKey reads the value back through getGameName().
                        setBalance(cfg.apiSecret)
                        setGameName(cfg.syncApiKey)
                        ApiConfig.setSyncApiKey(getGameName())
                        ApiConfig.setApiSecret(cfg.apiSecret)
                        // A blank signSalt is not pushed, so whatever salt ApiConfig already holds
                        // stays in effect.
                        if (cfg.signSalt.isNotEmpty()) {
                            ApiConfig.setSignSalt(cfg.signSalt)
                            Log.d("BetCountVM", ">>> signSalt injected")
                        }
                    } else {
                        Log.d("BetCountVM", ">>> SecurityConfig item is null")
                    }
                    withContext(Dispatchers.Main) { reloadNetworkData() }
                } else {
                    Log.d("BetCountVM", ">>> SecurityConfig info is null or empty, skip to fetchWanfa")
                    withContext(Dispatchers.Main) { reloadNetworkData() }
                }
            }
        }.onFailure {
            Log.d("BetCountVM", ">>> SecurityConfig error: ${it.message}")
            withContext(Dispatchers.Main) { reloadNetworkData() }
        }
    }

    /**
     * 清空统计/投注记录相关状态的辅助方法
     */
    private fun clearStatsState(vm: BetCountViewModel) {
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
        // A null throwable falls back to the default message and is treated as retryable.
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
        vm.state.update {
            if (isResult) {
                // The cast throws when trend is null or not the type selected by isResult, so
                // callers must pass the matching type.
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
        val result = try {
            Log.d("BetCountVM", ">>> 开始JSON解析...")
            val rootObj = JSON.parseObject(jsonString)
            Log.d("BetCountVM", ">>> root解析成功: data=${rootObj?.getJSONObject("data") != null}")
            // A missing data or info object returns without any state update.
            val dataObj = rootObj.getJSONObject("data") ?: run {
                Log.d("BetCountVM", ">>> data对象为null!")
                return
            }
            Log.d("BetCountVM", ">>> data解析成功: hasInfo=${dataObj.getJSONObject("info") != null}")

            val code = dataObj.getIntValue("code")
            Log.d("BetCountVM", ">>> data.code=$code")
            if (code == 0) {
                val infoObj = dataObj.getJSONObject("info") ?: run {
                    Log.d("BetCountVM", ">>> info对象为null!")
                    return
                }
                Log.d("BetCountVM", ">>> info解析成功: hasList=${infoObj.getJSONArray("list") != null}")

                val total = infoObj.getIntValue("total")
                Log.d("BetCountVM", ">>> total=$total")
                val listArray = infoObj.getJSONArray("list")
                Log.d("BetCountVM", ">>> listArray=${listArray?.size ?: 0}条")

                if (listArray != null && listArray.size > 0) {
                    Log.d("BetCountVM", ">>> list 数据已解析, count=${listArray.size}")
                }

                Log.d("BetCountVM", ">>> 开始解析MyBetItem列表...")
                // A missing list is parsed as "[]", so a success reply without a list still counts
                // as success with an empty page.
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
                // An error code also resets currentPage to 1 and hasMore to false, so the next
                // load starts from the first page.
                withContext(Dispatchers.Main) {
                    clearStatsState(this@BetCountViewModel)
                }
                return
            }
        } catch (e: Throwable) {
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
                    // Example: total=25 and 10 items per page. After page 1 the list has 10 and
                    // hasMore is true. After page 2 it has 20 and currentPage becomes 3. After
                    // page 3 it has 25, so hasMore turns false.
                    it.copy(
                        myBetItems = newList,
                        isBetCountLoading = false,
                        currentPage = page + 1,
                        hasMore = newList.size < total
                    )
                }
                Log.d("BetCountVM", ">>> UI状态更新完成")
            }
        }.onFailure { e ->
            Log.d("BetCountVM", ">>> 数据处理异常: ${e.message}")
            withContext(Dispatchers.Main) {
                state.update {
                    it.copy(
                        isBetCountLoading = false
                    )
                }
            }
        }
    }
}
