/*
 * Wraps OkGo HTTP calls against the base URL from ApiConfig.serviceUrl(), choosing the backend
 * operation through a service query parameter, and logs each request and response length through
 * AppLogger. The asynchronous GET reports the body or an error text through callbacks. The
 * blocking GET and POST return the body or null and swallow exceptions. A tag given to a request
 * lets cancelByTag abort it later. Balance lookup uses a separate base URL with a timestamped
 * signature, checks the login first and reads the amount from a nested JSON reply.
 */
package com.alraro.support

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

object OkGoBridge {

    /**
     * Each completed request calls exactly one of onSuccess or onError. A null body after a
     * successful response is reported as the error "empty response" instead of being passed on.
     */
    fun httpGet(
        service: String,
        params: Map<String, String>?,
        tag: String?,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        val url = ApiConfig.serviceUrl() + "?service=$service"
        AppLogger.log("OkGoBridge", ">>> okGoGet service=$service, tag=$tag")

        OkGo.get<String>(url)
            .params(params)
            .tag(tag)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val body = response.body()
                    AppLogger.log("OkGoBridge", "<<< onSuccess tag=$tag, body长度=${body?.length ?: -1}")
                    if (body != null) {
                        AppLogger.log("OkGoBridge", "    内容长度: ${body.length}")
                        onSuccess(body)
                    } else {
                        AppLogger.log("OkGoBridge", "    body 为空!")
                        onError("empty response")
                    }
                }

                override fun onError(response: Response<String>) {
                    AppLogger.log("OkGoBridge", "<<< onError tag=$tag, message=${response.message()}")
                    onError(response.message() ?: "unknown error")
                }

                // Reads the raw body into a string, and an absent body becomes null, which
                // onSuccess above turns into an error.
                override fun convertResponse(response: okhttp3.Response): String? {
                    return response.body()?.string()
                }
            })
    }

    /**
     * Blocks the calling thread until the request finishes. Any exception from building, executing
     * or reading the call is logged and becomes null, so a null result means either a failure or a
     * missing body.
     */
    fun httpGetSync(
        service: String,
        params: Map<String, String>? = null,
        tag: String? = null,
        retryCount: Int? = null
    ): String? {
        AppLogger.log("OkGoBridge", ">>> okGoGetSync service=$service")
        return runCatching {
            val url = ApiConfig.serviceUrl() + "?service=$service"
            val response = OkGo.get<String>(url).apply {
                // The retry count is set on the request only when one is given.
                retryCount?.let { retryCount(it) }
            }.params(params).tag(tag).execute()
            val result = response.body()?.string()
            AppLogger.log("OkGoBridge", "<<< okGoGetSync 长度=${result?.length ?: -1}")
            result
        }.onFailure {
            AppLogger.log("OkGoBridge", "<<< okGoGetSync 异常: ${it.message}")
        }.getOrNull()
    }

    /**
     * Same contract as httpGetSync, but it sends a POST and has no default arguments.
     */
    fun httpPostSync(
        service: String,
        params: Map<String, String>?,
        tag: String?,
        retryCount: Int?
    ): String? {
        AppLogger.log("OkGoBridge", ">>> okGoPostSync service=$service")
        return runCatching {
            val url = ApiConfig.serviceUrl() + "?service=$service"
            val response = OkGo.post<String>(url).apply {
                retryCount?.let { retryCount(it) }
            }.params(params).tag(tag).execute()
            val result = response.body()?.string()
            AppLogger.log("OkGoBridge", "<<< okGoPostSync 长度=${result?.length ?: -1}")
            result
        }.onFailure {
            AppLogger.log("OkGoBridge", "<<< okGoPostSync 异常: ${it.message}")
        }.getOrNull()
    }

    /**
     * Cancels OkGo requests registered under this tag, including those started by httpGet.
     */
    fun cancelByTag(tag: String) {
        OkGo.getInstance().cancelTag(tag)
    }

    fun fetchZhiboBalance(
        userId: String,
        token: String,
        onSuccess: (Double) -> Unit,
        onError: (String) -> Unit
    ) {
        // These guards run before any network work. A blank, "0" or "-1" user id, or a blank
        // token, calls onError synchronously with the not-logged-in text and returns.
        if (userId.isBlank() || userId == "0" || userId == "-1") {
            AppLogger.log("OkGoBridge", ">>> okGoGetZhiboBalance SKIP: userId is invalid: [$userId]")
            onError("用户未登录")
            return
        }

        if (token.isBlank()) {
            AppLogger.log("OkGoBridge", ">>> okGoGetZhiboBalance SKIP: token is empty")
            onError("用户未登录")
            return
        }

        // The timestamp is in whole seconds, so 12345678 ms becomes "12345". The same string is
        // both signed and sent.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val sign = ApiConfig.signBalance(userId, timestamp)

        val url = ApiConfig.zhiboUrl() +
                "?service=Sync.Balance" +
                "&user_id=$userId" +
                "&token=$token" +
                "&timestamp=$timestamp" +
                "&sign=$sign"

        AppLogger.log("OkGoBridge", ">>> okGoGetZhiboBalance userId=$userId")

        OkGo.get<String>(url).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val body = response.body()
                AppLogger.log("OkGoBridge", "<<< okGoGetZhiboBalance response len=${body?.length ?: -1}")
                if (body == null) {
                    AppLogger.log("OkGoBridge", "<<< body is null")
                    onError("empty response")
                    return
                }

                var cleanBody = body
                // Anything before the first '{' is dropped, so "abc{...}" becomes "{...}". When
                // the body has no '{' it is kept unchanged and the parse below fails into the
                // catch.
                val jsonStart = cleanBody.indexOf('{')
                if (jsonStart > 0) {
                    cleanBody = cleanBody.substring(jsonStart)
                    AppLogger.log("OkGoBridge", "<<< cleaned JSON extracted")
                }

                try {
                    val json = com.alibaba.fastjson.JSON.parseObject(cleanBody)
                    val ret = json.getIntValue("ret")
                    AppLogger.log("OkGoBridge", "<<< ret=$ret")
                    // Success needs both an outer ret of 200 and an inner data.code of 0. Any
                    // other value reports the matching msg, or a fixed failure text.
                    if (ret == 200) {
                        val data = json.getJSONObject("data")
                        val code = data.getIntValue("code")
                        AppLogger.log("OkGoBridge", "<<< code=$code, msg=${data.getString("msg")}")
                        if (code == 0) {
                            // The first element of info is itself a JSON string, so it is parsed a
                            // second time.
                            val infoStr = data.getJSONArray("info").getString(0)
                            AppLogger.log("OkGoBridge", "<<< infoStr extracted, len=${infoStr.length}")
                            val info = com.alibaba.fastjson.JSON.parseObject(infoStr)
                            // fastjson returns 0.0 for a missing key, so a zero or absent balance
                            // falls back to coin. For example, balance 0 and coin 15.5 yield 15.5.
                            val balance = info.getDoubleValue("balance").takeIf { it != 0.0 }
                                ?: info.getDoubleValue("coin")
                            AppLogger.log("OkGoBridge", "<<< zhibo balance extracted")
                            onSuccess(balance)
                        } else {
                            AppLogger.log("OkGoBridge", "    code != 0: ${data.getString("msg")}")
                            onError(data.getString("msg") ?: "获取余额失败")
                        }
                    } else {
                        AppLogger.log("OkGoBridge", "    ret != 200: ${json.getString("msg")}")
                        onError(json.getString("msg") ?: "获取余额失败")
                    }
                } catch (e: Exception) {
                    AppLogger.log("OkGoBridge", "<<< JSON parse error: ${e.message}")
                    onError("解析失败: ${e.message}")
                }
            }

            override fun onError(response: Response<String>) {
                AppLogger.log("OkGoBridge", "<<< onError: ${response.message()}")
                onError(response.message() ?: "network error")
            }

            override fun convertResponse(response: okhttp3.Response): String? {
                return response.body()?.string()
            }
        })
    }

    /** Blocking GET under the name the live-room bet dialog uses; see httpGetSync. */
    fun request(service: String, params: Map<String, String>?, tag: String?): String? =
        httpGetSync(service, params, tag)

    /** Blocking POST under the name the live-room bet dialog uses; see httpPostSync. */
    fun submit(service: String, params: Map<String, String>?, tag: String?, retryCount: Int?): String? =
        httpPostSync(service, params, tag, retryCount)
}
