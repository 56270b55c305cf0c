/*
 * Wraps the app's server, lottery, payment and map endpoints as static calls, each of which sends
 * one asynchronous request. Most methods hand a service name and cancel tag to ApiClient and pass
 * the caller's ApiCallback straight through. The rest build OkGo requests themselves, parse the
 * fastjson envelope of ret, data.code, data.msg and data.info, and turn it into onSuccess,
 * onServerError, onError and onFinish calls. Host, uid and token are read from UserSession at call
 * time, so the session must be filled before a request is made. initSecurityConfig stores
 * downloaded keys on ApiConfig.instance and PayloadCipher.instance, the signed exchange and
 * balance calls sign through ApiConfig.instance, and exchangeDiamond holds or releases a
 * RequestDedup key for each user and amount, depending on whether the server's outcome is known.
 */
package com.alraro.support;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alraro.common.bean.ConfigBean;
import com.alraro.common.nativebridge.SecurityNative;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import java.util.Locale;

/**
 * 通用HTTP请求工具类
 * 封装了游戏、彩票、上传、充值、兑换、地图等通用接口调用
 */
public abstract class CommonHttpApi {

    /**
     * Cached result of getStaticSalt, null until the first call; volatile so that the unlocked
     * read at the top of getStaticSalt sees a value another thread wrote inside the synchronized
     * block.
     */
    private static volatile String staticSalt;

    // ==================== 常用回调 ====================

    /** 空回调，不处理结果 */
    public static final ApiCallback emptyCallback = new ApiCallback() {
        // One shared instance for fire-and-forget requests such as checkTokenValid and
        // updatePushId; only onSuccess is overridden, so the other ApiCallback methods keep
        // whatever ApiCallback itself defines.
        @Override
        public void onSuccess(int code, String msg, String[] info) {}
    };

    /** 彩票接口基础地址，host 为空时使用模拟器本机地址 */
    private static String getApiBaseUrl() {
        // Read on every call, so a host change in UserSession takes effect on the next request
        // that uses this base.
        String host = UserSession.getHost();
        // The result ends in "service=", so callers append the service name directly, e.g. host H
        // plus "Caipiao.GetMyBets" gives H + "/caipiao/phalapi/?service=Caipiao.GetMyBets".
        return (host == null || host.isEmpty() ? "http://10.0.2.2:8080" : host) + "/caipiao/phalapi/?service=";
    }

    // ==================== 游戏相关 ====================

    public static void enterGame(String code, String gameCode, String type, ApiCallback callback) {
        // The code argument is sent as biaoshi and gameCode as code; getTrajectory also uses the
        // ENTER_GAME tag, so cancelling that tag stops both requests.
        ApiClient.getInstance()
            .getRequest("Gameapi.entergame", "ENTER_GAME")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("biaoshi", code)
            .params("code", gameCode)
            .params("type", type)
            .execute(callback);
    }

    public static void getGameBalanceList(ApiCallback callback) {
        // Sent as a POST, unlike most calls here, with only the session uid and token.
        ApiClient.getInstance()
            .postRequest("Gameapi.getmylist", "GAME_BALANCE_LIST")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    public static void getThirdBalance(String gameCode, String type, String code, ApiCallback callback) {
        // The parameter order differs from enterGame: here gameCode becomes biaoshi, and the code
        // argument is sent as code, with type sent alongside them.
        ApiClient.getInstance()
            .getRequest("Gameapi.getbalance", "GET_THIRD_BALANCE")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("type", type)
            .params("biaoshi", gameCode)
            .params("code", code)
            .execute(callback);
    }

    public static void getTrajectory(ApiCallback callback) {
        // Reuses enterGame's ENTER_GAME tag rather than having a tag of its own.
        ApiClient.getInstance()
            .getRequest("Gameapi.guiji", "ENTER_GAME")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    public static void recycleFunds(ApiCallback callback) {
        // Only the session credentials are sent; the cancel tag is RECOVERY.
        ApiClient.getInstance()
            .getRequest("Gameapi.huishou", "RECOVERY")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    public static void getYouyouDirect(int gameType, ApiCallback callback) {
        // Goes straight to OkGo on the lottery base URL instead of through ApiClient, so the
        // ApiCallback gets OkGo's response for Caipiao.GetYouyouDirect, with gameType sent as
        // game_type.
        OkGo.<String>get(getApiBaseUrl() + "Caipiao.GetYouyouDirect")
            .tag("YOUYOU_DIRECT")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("game_type", gameType)
            .execute(callback);
    }

    public static void getYouyouGameList(ApiCallback callback) {
        // Sent without uid or token.
        OkGo.<String>get(getApiBaseUrl() + "Caipiao.GetYouyouGameList")
            .tag("YOUYOU_GAME_LIST")
            .execute(callback);
    }

    // ==================== 彩种相关 ====================

    public static void getGamePlay(String id, String gameId, ApiCallback callback) {
        // Carries no credentials; id is sent as id and gameId as biaoshi.
        ApiClient.getInstance()
            .getRequest("Caipiao.getwanfa", "Game_Play")
            .params("id", id)
            .params("biaoshi", gameId)
            .execute(callback);
    }

    public static void getMultiplierList(ApiCallback callback) {
        // Takes no parameters; getBeishu delegates here.
        ApiClient.getInstance()
            .getRequest("Caipiao.getbeishu", "Get_Beishu")
            .execute(callback);
    }

    public static void getOpenLottery(String gameId, ApiCallback callback) {
        // gameId is sent as biaoshi together with the session credentials.
        ApiClient.getInstance()
            .getRequest("Caipiao.check", "Get_Open_Lottery")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("biaoshi", gameId)
            .execute(callback);
    }

    public static void getLotteryHistory(int page, String gameId, ApiCallback callback) {
        // The tag getBalance is also used by getBetRecord, so cancelRequest("getBalance") reaches
        // both.
        ApiClient.getInstance()
            .getRequest("Lottery.history", "getBalance")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("page", page)
            .params("biaoshi", gameId)
            .execute(callback);
    }

    // ==================== 棋牌相关 ====================

    public static void getQipaiSecondLevel(String parentId, ApiCallback callback) {
        // parentId is sent as category_id with no credentials; getCategoryGames delegates here.
        OkGo.<String>get(getApiBaseUrl() + "Caipiao.GetQipaiTwo")
            .tag("Caipiao_TWO")
            .params("category_id", parentId)
            .execute(callback);
    }

    public static void getQipaiTopLevel(ApiCallback callback) {
        // Top-level list with no parameters; getGameCategories delegates here.
        OkGo.<String>get(getApiBaseUrl() + "Caipiao.GetQipaiOne")
            .tag("Caipiao_TOP")
            .execute(callback);
    }

    // ==================== 安全配置 ====================

    /**
     * 请求 Site.GetSecurityConfig，回调 info 中的第一项
     */
    public static void getSocketInfo(ApiCallback callback) {
        // Queries the same service as initSecurityConfig but stores nothing; only the first config
        // object goes back to the caller, as JSON text.
        OkGo.<String>get(getApiBaseUrl() + "Site.GetSecurityConfig")
            .tag("Get_Socket")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject json = JSON.parseObject(response.body());
                        // Any outer ret other than 200 is reported through onError, not as a
                        // server message.
                        if (json.getIntValue("ret") != 200) {
                            callback.onError();
                            return;
                        }

                        JSONObject data = json.getJSONObject("data");
                        if (data == null) {
                            callback.onError();
                            return;
                        }

                        int code = data.getIntValue("code");
                        String msg = data.getString("msg");
                        // Defaults to an empty array, so a missing or empty info still reaches
                        // onSuccess with zero items rather than null.
                        String[] info = new String[0];
                        JSONArray infoArray = data.getJSONArray("info");

                        if (infoArray != null && !infoArray.isEmpty()) {
                            // Only element 0 is kept, serialized again to a string; any later
                            // entries are dropped.
                            info = new String[]{infoArray.getJSONObject(0).toString()};
                        }

                        callback.onSuccess(code, msg, info);
                    } catch (Exception e) {
                        AppLogger.error("getSocketInfo parse error: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // There is no onFinish override here, so the caller's onFinish is not
                    // forwarded by this wrapper.
                    callback.onError();
                }
            });
    }

    /**
     * 初始化安全配置（动态密钥）
     * 从服务器获取 sync_api_key、sign_salt、aes_key、api_secret
     */
    public static void initSecurityConfig() {
        // Reads UserSession.getHost directly, so unlike getApiBaseUrl there is no fallback host:
        // with no host the keys are not fetched and ApiConfig keeps whatever it already held.
        String host = UserSession.getHost();
        if (host == null || host.isEmpty()) {
            AppLogger.info("CommonHttpUtil", "initSecurityConfig: host为空，跳过密钥初始化");
            return;
        }

        AppLogger.info("CommonHttpUtil", ">>> initSecurityConfig 开始获取密钥");

        String url = host + "/caipiao/phalapi/?service=Site.GetSecurityConfig";

        // Takes no callback: every outcome is only logged, so callers cannot learn whether the
        // keys were applied.
        OkGo.<String>get(url)
            .tag("initSecurityConfig")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // A null body ends quietly, without even a log line.
                    if (body == null) return;

                    try {
                        JSONObject json = JSON.parseObject(body);
                        int ret = json.getIntValue("ret");

                        if (ret == 200) {
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                AppLogger.info("CommonHttpUtil", "initSecurityConfig data 为空");
                                return;
                            }

                            int code = data.getIntValue("code");

                            // Keys are applied only for code 0; any other code logs data.msg and
                            // changes nothing.
                            if (code == 0) {
                                JSONArray info = data.getJSONArray("info");
                                if (info != null && !info.isEmpty()) {
                                    // Only the first info object is read.
                                    JSONObject config = info.getJSONObject(0);

                                    String syncApiKey = config.getString("sync_api_key");
                                    String signSalt = config.getString("sign_salt");
                                    String aesKey = config.getString("aes_key");
                                    String apiSecret = config.getString("api_secret");

                                    // Each key is applied on its own: a missing or empty field
                                    // keeps that key's earlier value, so a partial response mixes
                                    // new and old keys, e.g. a response carrying only sign_salt
                                    // replaces just the salt.
                                    if (syncApiKey != null && !syncApiKey.isEmpty()) {
                                        ApiConfig.instance.setSyncApiKey(syncApiKey);
                                    }
                                    if (signSalt != null && !signSalt.isEmpty()) {
                                        ApiConfig.instance.setSignSalt(signSalt);
                                    }
                                    if (apiSecret != null && !apiSecret.isEmpty()) {
                                        ApiConfig.instance.setApiSecret(apiSecret);
                                    }

                                    if (aesKey != null && !aesKey.isEmpty()) {
                                        // Wrapped separately so that an AES key PayloadCipher
                                        // rejects does not stop the method after the three keys
                                        // already set, and the completion log below is still
                                        // written.
                                        try {
                                            PayloadCipher.instance.setAesKey(aesKey);
                                        } catch (Exception e) {
                                            AppLogger.info("CommonHttpUtil", "AES密钥初始化失败: " + e.getMessage());
                                        }
                                    }

                                    AppLogger.info("CommonHttpUtil", "initSecurityConfig 全部密钥初始化完成");
                                } else {
                                    AppLogger.info("CommonHttpUtil", "initSecurityConfig info 为空");
                                }
                            } else {
                                AppLogger.info("CommonHttpUtil", "initSecurityConfig code=" + code + ", msg=" + data.getString("msg"));
                            }
                        } else {
                            AppLogger.info("CommonHttpUtil", "initSecurityConfig ret=" + ret);
                        }
                    } catch (Exception e) {
                        // An exception partway through leaves in place whichever keys were set
                        // before it was thrown.
                        AppLogger.info("CommonHttpUtil", "initSecurityConfig 解析异常: " + e.getMessage());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    AppLogger.info("CommonHttpUtil", "initSecurityConfig 网络错误: " + response.getException());
                }
            });
    }

    // ==================== 上传 ====================

    public static void getUploadInfo(ApiCallback callback) {
        ApiClient.getInstance().getRequest("Upload.getCosInfo", "getUploadInfo").execute(callback);
    }

    // ==================== 兑换/余额/充值 ====================

    public static void exchangeDiamond(double amount, ApiCallback callback) {
        // The session is read once at entry; the host is used with no fallback, on the appapi path
        // rather than the lottery path.
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        String baseUrl = UserSession.getHost();

        // A uid of "-1" is treated like a missing one. These two exits call onError but not
        // onFinish, while the repeat exits below call both.
        if (uid == null || uid.isEmpty() || "-1".equals(uid)) {
            AppLogger.info("CommonHttpUtil", "exchangeDiamond: uid为空");
            callback.onError();
            return;
        }

        if (token == null || token.isEmpty()) {
            AppLogger.info("CommonHttpUtil", "exchangeDiamond: token为空");
            callback.onError();
            return;
        }

        AppLogger.info("CommonHttpUtil", ">>> exchangeDiamond called, uid=" + uid + ", amount=" + amount);

        // 客户端防重复提交：按用户和金额去重
        String amountKey = (amount == (long) amount) ? String.valueOf((long) amount) : String.valueOf(amount);
        // One key per user and amount, e.g. uid 42 exchanging 100.0 gives "exchange|42|100"; a
        // second exchange of the same amount by that user is checked against the first, while a
        // different amount gets its own key.
        String dedupKey = "exchange|" + uid + "|" + amountKey;
        // The key is released after a definite answer (success, or a rejection below 500 other
        // than 409). It stays held after 409, after any ret or code of 500 or more, and after
        // every unknown outcome such as a network or parse error, so a repeat of the same exchange
        // finds it still held here.
        RequestDedup.DedupResult dedup = RequestDedup.check(dedupKey, "");
        if (dedup.isDuplicate()) {
            // Blocked repeats send no request; they report code -1001 with null info through
            // onSuccess and then onFinish, so callers see a business result rather than a network
            // error.
            callback.onSuccess(-1001, "该笔兑换此前已确认成功，请查看余额核实", null);
            callback.onFinish();
            return;
        }
        if (dedup.isPending()) {
            callback.onSuccess(-1001, "上次兑换结果未确认已超过10分钟，请先查看余额核实", null);
            callback.onFinish();
            return;
        }
        // The request id RequestDedup issues for this attempt is sent unchanged as request_id.
        final String requestId = dedup.getRequestId();

        // Seconds since the epoch; the same value is both signed and sent as timestamp.
        long timestamp = System.currentTimeMillis() / 1000;
        // Signed over uid, the normalized amountKey and the timestamp as text.
        String sign = ApiConfig.instance.signExchange(uid, amountKey, String.valueOf(timestamp));

        OkGo.<String>post(baseUrl + "/appapi/?service=Sync.Exchange")
            .tag("EXCHANGE_DIAMOND")
            .params("user_id", uid)
            .params("amount", amount)
            .params("token", token)
            .params("timestamp", timestamp)
            .params("request_id", requestId)
            .params("sign", sign)
            .retryCount(0)  // 禁用重试
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    AppLogger.info("CommonHttpUtil", "exchangeDiamond response len=" + (body != null ? body.length() : 0));

                    // From here on, every path whose result is unknown calls onError and leaves
                    // dedupKey held; only a definite answer releases it.
                    if (body == null || body.isEmpty()) {
                        AppLogger.info("CommonHttpUtil", "exchangeDiamond FAILED: body is null or empty");
                        callback.onError();
                        return;
                    }

                    try {
                        JSONObject json = JSON.parseObject(body);
                        if (json == null) {
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond parse error: root is null");
                            callback.onError();
                            return;
                        }

                        // ── 外层响应结构校验 ──
                        // 结果未知时一律走 onError
                        if (!json.containsKey("ret")) {
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond 响应缺少 ret 字段，结果未知");
                            callback.onError();
                            return;
                        }
                        // ret is known to be present at this point, so a value of 0 here comes
                        // from the body and is not a default.
                        int outerRet = json.getIntValue("ret");

                        if (outerRet != 200) {
                            String outerMsg = json.getString("msg");
                            // A ret of 500 or more keeps dedupKey held.
                            if (outerRet >= 500) {
                                // 外层服务异常，结果未知
                                AppLogger.info("CommonHttpUtil", "exchangeDiamond 外层服务异常，结果未知: ret=" + outerRet);
                                callback.onError();
                                return;
                            }
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond 外层拒绝: ret=" + outerRet + ", msg=" + outerMsg);
                            // A definite outer rejection frees the key so the same amount can be
                            // tried again, e.g. ret 400 releases it, while ret 409 keeps it held.
                            if (outerRet != 409) RequestDedup.release(dedupKey);
                            // Rejections go to onServerError with the outer ret and msg, not to
                            // onSuccess.
                            callback.onServerError(outerRet, outerMsg);
                            return;
                        }

                        // ── 双层响应嵌套解析（统一路径） ──
                        // 兼容扁平格式 {"ret":200,"data":{"code":0,...}} 与 data 内含 ret 的双层嵌套格式
                        Object dataObj = json.get("data");
                        // A data value that is a string, array or number counts as missing, just
                        // like a null one.
                        JSONObject dataJson = dataObj instanceof JSONObject ? (JSONObject) dataObj : null;

                        if (dataJson == null) {
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond 响应缺少 data，结果未知");
                            callback.onError();
                            return;
                        }

                        // Nesting is detected only by data containing a ret key. Flat
                        // {"ret":200,"data":{"code":0,...}} gives effectiveRet 200 with dataBody =
                        // data; nested {"ret":200,"data":{"ret":409,"data":{...}}} gives
                        // effectiveRet 409 with dataBody = data.data.
                        boolean isNested = dataJson.containsKey("ret");
                        Object innerRetObj = dataJson.get("ret");
                        // An inner ret that is present but not a number, such as a quoted "200" or
                        // null, is treated as unknown rather than converted.
                        if (isNested && !(innerRetObj instanceof Number)) {
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond 内层 ret 非法，结果未知");
                            callback.onError();
                            return;
                        }
                        // 双层嵌套时用内层 ret，扁平时回退到外层 ret
                        int effectiveRet = isNested ? ((Number) innerRetObj).intValue() : outerRet;

                        // data：嵌套时为 data.data，扁平时为 data 本身
                        Object dataBodyObj = isNested ? dataJson.get("data") : dataJson;
                        // In the nested form dataBody is null when data.data is absent or not an
                        // object; the reject branch then falls back to other sources for msg, and
                        // the success branch treats the result as unknown.
                        JSONObject dataBody = dataBodyObj instanceof JSONObject ? (JSONObject) dataBodyObj : null;

                        AppLogger.info("CommonHttpUtil", "exchangeDiamond outerRet=" + outerRet + ", nested=" + isNested + ", effectiveRet=" + effectiveRet);

                        // ── 用 effectiveRet 判断：异常 / 拒绝 / 成功 ──
                        if (effectiveRet != 200) {
                            // The same 500 boundary as the outer check, applied to the effective
                            // ret.
                            if (effectiveRet >= 500) {
                                // 服务端异常，结果未知
                                AppLogger.info("CommonHttpUtil", "exchangeDiamond 服务端异常，结果未知: effectiveRet=" + effectiveRet);
                                callback.onError();
                                return;
                            }
                            // Takes the first non-empty msg, looking in dataBody, then data, then
                            // the root object.
                            String msg = dataBody != null ? dataBody.getString("msg") : null;
                            if (msg == null || msg.isEmpty()) msg = dataJson.getString("msg");
                            if (msg == null || msg.isEmpty()) msg = json.getString("msg");
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond 被服务端拒绝: ret=" + effectiveRet + ", msg=" + msg);
                            // Same 409 rule as for the outer rejection.
                            if (effectiveRet != 409) RequestDedup.release(dedupKey);
                            callback.onServerError(effectiveRet, msg);
                            return;
                        }

                        // ── 成功分支：用 dataBody 判断业务 code ──
                        if (dataBody == null || !dataBody.containsKey("code")) {
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond 业务包缺少 code，结果未知");
                            callback.onError();
                            return;
                        }

                        int code = dataBody.getIntValue("code");
                        String msg = dataBody.getString("msg");
                        AppLogger.info("CommonHttpUtil", "exchangeDiamond code=" + code + ", msg=" + msg);

                        if (code == 0) {
                            // 操作成功，解析 data body
                            Object resultDataObj = dataBody.get("data");
                            // As with data above, a data.data that is not an object counts as
                            // missing.
                            JSONObject resultData = resultDataObj instanceof JSONObject ? (JSONObject) resultDataObj : null;

                            // All three fields must be present; if any is missing the key stays
                            // held even though code is 0.
                            if (resultData == null
                                    || !resultData.containsKey("new_balance")
                                    || !resultData.containsKey("new_coin")
                                    || !resultData.containsKey("diamond_got")) {
                                AppLogger.info("CommonHttpUtil", "exchangeDiamond 成功包字段不全，结果未知");
                                callback.onError();
                                return;
                            }

                            // Each value passes through getDoubleValue and String.valueOf, so
                            // whole numbers gain ".0", e.g. new_balance 100 becomes "100.0" while
                            // 12.5 stays "12.5"; info is ordered newBalance, newCoin, diamondGot.
                            String newBalance = String.valueOf(resultData.getDoubleValue("new_balance"));
                            String newCoin = String.valueOf(resultData.getDoubleValue("new_coin"));
                            String diamondGot = String.valueOf(resultData.getDoubleValue("diamond_got"));
                            // The key is released only after the success package has passed every
                            // check above.
                            RequestDedup.release(dedupKey);
                            AppLogger.info("CommonHttpUtil", "exchangeDiamond SUCCESS: newBalance=" + newBalance + ", newCoin=" + newCoin + ", diamondGot=" + diamondGot);
                            callback.onSuccess(code, msg, new String[]{newBalance, newCoin, diamondGot});
                        } else {
                            // 业务失败
                            if (code < 500 && code != 409) RequestDedup.release(dedupKey);
                            callback.onSuccess(code, msg, null);
                        }
                    } catch (Exception e) {
                        // A parse exception counts as unknown and keeps the key held.
                        AppLogger.info("CommonHttpUtil", "exchangeDiamond parse error: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // 网络错误/超时，结果未知
                    AppLogger.info("CommonHttpUtil", "exchangeDiamond onError: " + response.getException());
                    // A network error or timeout keeps dedupKey held, the same as the other
                    // unknown outcomes.
                    callback.onError();
                }

                @Override
                public void onFinish() {
                    // OkGo calls onFinish after the success or error handler, so the caller's
                    // onFinish follows each completed request.
                    callback.onFinish();
                }
            });
    }

    /**
     * 获取余额（带签名）
     */
    public static void getBalance(final ApiCallback callback) {
        // Same entry checks as exchangeDiamond; a null callback is tolerated only on these two
        // exits, because the response handlers below call it without checking.
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        String baseUrl = UserSession.getHost();

        if (uid == null || uid.isEmpty() || "-1".equals(uid)) {
            AppLogger.info("CommonHttpUtil", "getBalance: uid为空，无法查询余额");
            if (callback != null) callback.onError();
            return;
        }

        if (token == null || token.isEmpty()) {
            AppLogger.info("CommonHttpUtil", "getBalance: token为空，无法查询余额");
            if (callback != null) callback.onError();
            return;
        }

        AppLogger.info("CommonHttpUtil", ">>> getBalance called, uid=" + uid + ", host=" + baseUrl);

        long ts = System.currentTimeMillis() / 1000;
        // Signed over uid and the seconds timestamp only; the token is sent but is not part of the
        // signature.
        String sign = ApiConfig.instance.signBalance(uid, String.valueOf(ts));

        // Every value is placed in the query string by concatenation rather than through params,
        // appended as the session holds it.
        String url = baseUrl + "/appapi/?service=Sync.Balance"
            + "&user_id=" + uid
            + "&token=" + token
            + "&timestamp=" + ts
            + "&sign=" + sign;

        // Uses the same tag, getBalance, as getBalanceFull, so cancelling that tag stops either
        // request.
        OkGo.<String>get(url)
            .tag("getBalance")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    AppLogger.info("CommonHttpUtil", "getBalance response len=" + (body != null ? body.length() : 0));

                    // A null body returns without calling onError or onSuccess; only onFinish
                    // reaches the caller.
                    if (body == null) {
                        AppLogger.info("CommonHttpUtil", "getBalance FAILED: body is null");
                        return;
                    }

                    try {
                        JSONObject json = JSON.parseObject(body);
                        int ret = json.getIntValue("ret");
                        AppLogger.info("CommonHttpUtil", "getBalance ret=" + ret);

                        if (ret == 200) {
                            // If data or info is missing, the lookups below throw and the catch
                            // turns that into onError.
                            JSONObject data = json.getJSONObject("data");
                            int code = data.getIntValue("code");
                            String msg = data.getString("msg");
                            AppLogger.info("CommonHttpUtil", "getBalance code=" + code + ", msg=" + msg);

                            if (code == 0) {
                                JSONArray infoArray = data.getJSONArray("info");
                                // info[0] is itself JSON text, parsed a second time to read
                                // balance.
                                String infoStr = infoArray.getString(0);
                                AppLogger.info("CommonHttpUtil", "getBalance infoStr extracted");

                                JSONObject info = JSON.parseObject(infoStr);
                                String balance = info.getString("balance");
                                AppLogger.info("CommonHttpUtil", "getBalance SUCCESS");
                                // balance is passed on as text, and a missing field becomes the
                                // string "null" through String.valueOf(Object); success goes
                                // through onSuccessInternal, while the failures below use
                                // onSuccess.
                                callback.onSuccessInternal(0, "", new String[]{String.valueOf(balance)});
                            } else {
                                // A non-zero code passes data.msg with null info.
                                callback.onSuccess(code, data.getString("msg"), null);
                            }
                        } else {
                            // A ret other than 200 becomes code -1 with the root msg, still
                            // reported through onSuccess.
                            callback.onSuccess(-1, json.getString("msg"), null);
                        }
                    } catch (Exception e) {
                        AppLogger.info("CommonHttpUtil", "getBalance parse error: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    AppLogger.info("CommonHttpUtil", "getBalance onError: " + response.getException());
                    callback.onError();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
    }

    /**
     * 获取余额及金币（带签名）
     */
    public static void getBalanceFull(final ApiCallback callback) {
        // Sends the same request, signature and tag as getBalance; it differs by calling onError
        // for a null body and by returning both balance and coin.
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        String baseUrl = UserSession.getHost();

        if (uid == null || uid.isEmpty() || "-1".equals(uid)) {
            AppLogger.info("CommonHttpUtil", "getBalanceFull: uid为空，无法查询余额");
            if (callback != null) callback.onError();
            return;
        }

        if (token == null || token.isEmpty()) {
            AppLogger.info("CommonHttpUtil", "getBalanceFull: token为空，无法查询余额");
            if (callback != null) callback.onError();
            return;
        }

        AppLogger.info("CommonHttpUtil", ">>> getBalanceFull called, uid=" + uid);

        long ts = System.currentTimeMillis() / 1000;
        String sign = ApiConfig.instance.signBalance(uid, String.valueOf(ts));

        String url = baseUrl + "/appapi/?service=Sync.Balance"
            + "&user_id=" + uid
            + "&token=" + token
            + "&timestamp=" + ts
            + "&sign=" + sign;

        OkGo.<String>get(url)
            .tag("getBalance")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    AppLogger.info("CommonHttpUtil", "getBalanceFull response len=" + (body != null ? body.length() : 0));

                    if (body == null) {
                        AppLogger.info("CommonHttpUtil", "getBalanceFull FAILED: body is null");
                        // Unlike getBalance, a null body is reported as an error here.
                        callback.onError();
                        return;
                    }

                    try {
                        JSONObject json = JSON.parseObject(body);
                        int ret = json.getIntValue("ret");

                        if (ret == 200) {
                            JSONObject data = json.getJSONObject("data");
                            int code = data.getIntValue("code");

                            if (code == 0) {
                                JSONArray infoArray = data.getJSONArray("info");
                                String infoStr = infoArray.getString(0);
                                AppLogger.info("CommonHttpUtil", "getBalanceFull infoStr extracted");

                                JSONObject info = JSON.parseObject(infoStr);
                                double balance = info.getDoubleValue("balance");
                                long coin = info.getLongValue("coin");
                                AppLogger.info("CommonHttpUtil", "getBalanceFull parsed successfully");

                                // 保留两位小数
                                String formatted = String.format(Locale.US, "%.2f", balance);
                                AppLogger.info("CommonHttpUtil", "getBalanceFull result ready");
                                // info[0] is the formatted balance and info[1] the coin as plain
                                // digits, e.g. 300 as "300"; getWalletBalance depends on this
                                // order.
                                callback.onSuccessInternal(0, "", new String[]{formatted, String.valueOf(coin)});
                            } else {
                                callback.onSuccess(code, data.getString("msg"), null);
                            }
                        } else {
                            callback.onSuccess(-1, json.getString("msg"), null);
                        }
                    } catch (Exception e) {
                        AppLogger.info("CommonHttpUtil", "getBalanceFull parse error: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    AppLogger.info("CommonHttpUtil", "getBalanceFull onError: " + response.getException());
                    callback.onError();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
    }

    /**
     * Uses the fixed tag setAttention; the three-argument overload lets callers choose the tag.
     */
    public static void setAttention(String touid, Callback callback) {
        doAttention("setAttention", touid, callback);
    }

    public static void doAttention(String tag, String touid, Callback callback) {
        // A follow of oneself is refused locally with a toast: no request is sent and callback is
        // never called. touid must not be null, since equals is called on it.
        if (touid.equals(UserSession.getInstance().getUid())) {
            ToastUtil.show(ResourceUtil.getString(StringIds8.SELF_ATTENTION));
            return;
        }

        ApiClient.getInstance()
            .getRequest("User.setAttent", tag)
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("touid", touid)
            .execute(new ApiCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Only code 0 with at least one info item has any effect; other codes are
                    // dropped without reaching callback.
                    if (code == 0 && info.length > 0) {
                        JSONObject json = JSON.parseObject(info[0]);
                        int isAttent = json.getIntValue("isattent");
                        // The EventBus post comes before callback, so subscribers get touid's new
                        // isattent value before the caller does.
                        EventBus.getDefault().post(new FollowEvent(touid, isAttent));
                        if (callback != null) callback.callback(isAttent);
                    }
                }
            });
    }

    /**
     * uid comes from the caller while the token comes from the session; qudaoid is fixed at 6
     * whatever channelId is.
     */
    public static void createYipayOrder(String uid, String money, String moneyListId, String payTypeCode,
                                        String channelId, ApiCallback callback) {
        String url = UserSession.getHost() + "/appapi/?service=Charge.getchargeorders";

        AppLogger.info("CommonHttpUtil", "createYipayOrder request: url=" + url + ", uid=" + uid + ", money=" + money
                + ", moneylistid=" + moneyListId + ", type=" + payTypeCode + ", channelId=" + channelId);

        // Sent as a POST with retries turned off, as in exchangeDiamond, so OkGo does not resend
        // the order request.
        OkGo.<String>post(url)
            .tag("Yipay.createOrder")
            .params("uid", uid)
            .params("token", UserSession.getInstance().getToken())
            .params("qudaoid", 6)
            .params("paytypecode", payTypeCode)
            .params("moneylistid", moneyListId)
            .params("money", money)
            .params("channelid", channelId)
            .retryCount(0)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    AppLogger.info("CommonHttpUtil", "createYipayOrder response len=" + (body != null ? body.length() : 0));

                    // A null body is reported as onError.
                    if (body == null) {
                        callback.onError();
                        return;
                    }

                    try {
                        JSONObject json = JSON.parseObject(body);
                        int ret = json.getIntValue("ret");
                        String msg = json.getString("msg");

                        if (ret != 200) {
                            // Codes are remapped for the caller: 1 means the order was created and
                            // 0 means it was not, so a ret other than 200 arrives as code 0 with
                            // the root msg.
                            callback.onSuccess(0, msg, null);
                            return;
                        }

                        JSONObject data = json.getJSONObject("data");
                        if (data == null) {
                            // A missing data block is also reported as code 0 with the root msg.
                            callback.onSuccess(0, msg, null);
                            return;
                        }

                        int code = data.getIntValue("code");
                        String dataMsg = data.getString("msg");

                        // Server code 0 becomes caller code 1; info is {purl, "", ""} when an info
                        // object is present and null otherwise, so callers must check info before
                        // reading purl.
                        if (code == 0) {
                            JSONObject info = data.getJSONObject("info");
                            if (info != null) {
                                String purl = info.getString("purl");
                                callback.onSuccess(1, dataMsg, new String[]{purl, "", ""});
                            } else {
                                callback.onSuccess(1, dataMsg, null);
                            }
                        } else {
                            // Any non-zero server code becomes caller code 0 with data.msg.
                            callback.onSuccess(0, dataMsg, null);
                        }
                    } catch (Exception e) {
                        AppLogger.info("CommonHttpUtil", "createYipayOrder parse error: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    AppLogger.info("CommonHttpUtil", "createYipayOrder onError: " + response.getException());
                    callback.onError();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
    }

    public static void getPayCoin(String qudaoId, ApiCallback callback) {
        // Credentials and qudaoId are concatenated into the URL text; the tag equals the one
        // getChargeRules passes to ApiClient.
        OkGo.<String>get(UserSession.getHost() + "/appapi/?service=charge.getcharge_rules&uid="
                + UserSession.getInstance().getUid() + "&token=" + UserSession.getInstance().getToken() + "&qudaoid=" + qudaoId)
            .tag("charge.getcharge_rules")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // A null body ends with no callback except the forwarded onFinish.
                    if (body == null) return;

                    try {
                        JSONObject json = JSON.parseObject(body);
                        if (json.getIntValue("ret") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            int code = data.getIntValue("code");
                            String msg = data.getString("msg");
                            // info is handed over as raw JSON text in a one-element array for the
                            // caller to parse; a missing data makes getIntValue throw, which ends
                            // in onError.
                            String info = data.getString("info");
                            callback.onSuccessInternal(code, msg, new String[]{info});
                        } else {
                            // A ret other than 200 becomes code -1 with the root msg.
                            callback.onSuccess(-1, json.getString("msg"), null);
                        }
                    } catch (Exception e) {
                        AppLogger.error("getPayCoin parse error: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    callback.onError();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
    }

    public static void getPayTypes(ApiCallback callback) {
        // Same shape and parsing as getPayCoin, for Charge.getqudao; the tag equals the one
        // getChargeChannels passes to ApiClient.
        OkGo.<String>get(UserSession.getHost() + "/appapi/?service=Charge.getqudao&uid="
                + UserSession.getInstance().getUid() + "&token=" + UserSession.getInstance().getToken())
            .tag("Charge.getqudao")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (body == null) return;

                    try {
                        JSONObject json = JSON.parseObject(body);
                        if (json.getIntValue("ret") == 200) {
                            JSONObject data = json.getJSONObject("data");
                            int code = data.getIntValue("code");
                            String msg = data.getString("msg");
                            String info = data.getString("info");
                            callback.onSuccessInternal(code, msg, new String[]{info});
                        } else {
                            callback.onSuccess(-1, json.getString("msg"), null);
                        }
                    } catch (Exception e) {
                        AppLogger.error("getPayMethod parse error: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    callback.onError();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
    }

    public static void getMyBets(int page, ApiCallback callback) {
        // Uses the lottery base URL; unlike most handlers here it has no onFinish override, so the
        // caller's onFinish is not forwarded.
        OkGo.<String>get(getApiBaseUrl() + "Caipiao.GetMyBets")
            .tag("GET_MY_BETS")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("page", page)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    AppLogger.info("CommonHttpUtil", "API原始返回: " + body);

                    if (body == null || body.isEmpty()) {
                        callback.onError();
                        return;
                    }

                    try {
                        JSONObject json = JSON.parseObject(body);
                        // A body that parses to null returns without calling any callback method.
                        if (json == null) return;

                        int ret = json.getIntValue("ret");
                        // ret is used only when data is missing, as the code of that report.
                        JSONObject data = json.getJSONObject("data");

                        if (data != null) {
                            int code = data.getIntValue("code");
                            String msg = data.getString("msg");
                            JSONObject info = data.getJSONObject("info");

                            // Each list entry is serialized to its own JSON string, in server
                            // order; a missing info, a missing list or an empty list all give an
                            // empty array, never null.
                            if (info != null && info.containsKey("list")) {
                                JSONArray array = info.getJSONArray("list");
                                if (array != null && array.size() > 0) {
                                    String[] items = new String[array.size()];
                                    for (int i = 0; i < array.size(); i++) {
                                        items[i] = array.getJSONObject(i).toJSONString();
                                    }
                                    callback.onSuccess(code, msg, items);
                                } else {
                                    callback.onSuccess(code, msg, new String[0]);
                                }
                            } else {
                                callback.onSuccess(code, msg, new String[0]);
                            }
                        } else {
                            // A missing data still goes through onSuccess, with the outer ret as
                            // code and a fixed message.
                            callback.onSuccess(ret, "data为空", new String[0]);
                        }
                    } catch (Exception e) {
                        AppLogger.info("CommonHttpUtil", "解析失败: " + e.getMessage());
                        callback.onError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // response is null-checked before its message is read.
                    AppLogger.info("CommonHttpUtil", "请求失败: " + (response != null ? response.message() : "null"));
                    callback.onError();
                }
            });
    }

    // ==================== 地图相关 ====================

    public static void searchNearbyPlaces(double lng, double lat, String keyword, int page, ApiCallback callback) {
        // The method takes lng before lat, but boundary puts lat first, e.g. lng 116.4 and lat
        // 39.9 give nearby(39.9,116.4,1000); the radius of 1000 and the page size of 20 are fixed.
        String key = UserSession.getInstance().getMapKey();
        // 腾讯地图 WebService 签名：对请求路径加后缀取 MD5
        String requestPath = "/ws/place/v1/search?boundary=nearby(" + lat + "," + lng + ",1000)&key=" + key + "&keyword=" + keyword + "&orderby=_distance&page_index=" + page + "&page_size=20" + UserSession.getInstance().getMapSuffix();
        // The signed string lists the query parameters in alphabetical key order plus the session
        // suffix, which is not itself sent; the .params below must carry the same values, or sig
        // stops matching the query.
        String sig = Md5Util.md5(requestPath);

        // Goes to the public map WebService directly, not through the app server, so no session
        // uid or token is sent.
        OkGo.<String>get("https://apis.map.qq.com/ws/place/v1/search")
            .params("keyword", keyword)
            .params("boundary", "nearby(" + lat + "," + lng + ",1000)")
            .params("orderby", "_distance")
            .params("page_size", 20)
            .params("page_index", page)
            .params("key", key)
            .params("sig", sig)
            .tag("searchInfoByTxSdk")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject json = JSON.parseObject(response.body());
                    if (json != null && callback != null) {
                        // The service's status field becomes the code and its data field is passed
                        // as one JSON string; nothing is called when the parse yields null or
                        // callback is null.
                        callback.onSuccess(json.getIntValue("status"), "", new String[]{json.getString("data")});
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // The super call runs StringCallback's own handling first, and the forward to
                    // callback is guarded against null.
                    super.onError(response);
                    if (callback != null) callback.onError();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (callback != null) callback.onFinish();
                }
            });
    }

    /**
     * As in searchNearbyPlaces, location is sent as "lat,lng"; getPoi and page go into both the
     * signed string and the sent query, and the caller chooses the cancel tag.
     */
    public static void reverseGeocode(double lng, double lat, int getPoi, int page, String tag, ApiCallback callback) {
        String key = UserSession.getInstance().getMapKey();
        // 腾讯地图 WebService 签名：对请求路径加后缀取 MD5
        String requestPath = "/ws/geocoder/v1/?get_poi=" + getPoi + "&key=" + key + "&location=" + lat + "," + lng + "&poi_options=address_format=short;radius=1000;page_size=20;page_index=" + page + ";policy=5" + UserSession.getInstance().getMapSuffix();
        // The signed poi_options text must match the poi_options value sent below character for
        // character.
        String sig = Md5Util.md5(requestPath);

        OkGo.<String>get("https://apis.map.qq.com/ws/geocoder/v1/")
            .params("location", lat + "," + lng)
            .params("get_poi", getPoi)
            .params("poi_options", "address_format=short;radius=1000;page_size=20;page_index=" + page + ";policy=5")
            .params("key", key)
            .params("sig", sig)
            .tag(tag)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject json = JSON.parseObject(response.body());
                    if (json != null && callback != null) {
                        // Returns the service's result field rather than data.
                        callback.onSuccess(json.getIntValue("status"), "", new String[]{json.getString("result")});
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (callback != null) callback.onError();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (callback != null) callback.onFinish();
                }
            });
    }

    public static void checkGoodsExist(String id, ApiCallback callback) {
        // goodsid is sent together with the session credentials.
        ApiClient.getInstance()
            .getRequest("Shop.getGoodExistence", "CHECK_GOODS_EXIST")
            .params("goodsid", id)
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    public static void checkTokenValid() {
        // Fire-and-forget: the response goes to emptyCallback, whose onSuccess ignores it.
        ApiClient.getInstance()
            .getRequest("User.ifToken", "checkTokenInvalid")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(emptyCallback);
    }

    public static void updatePushId(String pushId) {
        // A null token is sent as an empty string so the parameter is always present; uid is sent
        // as the session holds it.
        String tokenVal = UserSession.getInstance().getToken();
        if (tokenVal == null) tokenVal = "";

        ApiClient.getInstance()
            .getRequest("Login.upUserPush", "updatePushId")
            .params("uid", UserSession.getInstance().getUid())
            .params("pushid", pushId)
            .params("token", tokenVal)
            .execute(emptyCallback);
    }

    public static void cancelRequest(String tag) {
        // Cancels by tag through ApiClient; cancel is an alias for this.
        ApiClient.getInstance().cancelRequests(tag);
    }

    public static String getStaticSalt() {
        // Fast path without the lock once the salt is set, including when it was set to the
        // fallback.
        if (staticSalt != null) {
            return staticSalt;
        }
        synchronized (CommonHttpApi.class) {
            if (staticSalt == null) {
                try {
                    // Throwable is caught so a native library that cannot be loaded or linked also
                    // ends in the fallback rather than crashing.
                    staticSalt = SecurityNative.INSTANCE.getStaticSalt();
                } catch (Throwable t) {
                    AppLogger.info("CommonHttpUtil", "native static salt unavailable: " + t.getMessage());
                    staticSalt = "";
                }
                // A null from the native call is replaced too, so after the first call the field
                // is never null and the native method is not called again.
                if (staticSalt == null) {
                    staticSalt = "";
                }
            }
            return staticSalt;
        }
    }

    public static void getHomeBanners(int type, ApiCallback callback) {
        // type is sent as slide; getSlide is an alias.
        ApiClient.getInstance()
            .getRequest("Home.GetSlide", "Get_Banner")
            .params("slide", type)
            .execute(callback);
    }

    public static void getConfig(Callback callback) {
        // Both entry points share doGetConfig and differ only in the cancel tag, getConfig or
        // getConfig_boot.
        doGetConfig(callback, "getConfig");
    }

    public static void getConfigBoot(Callback callback) {
        doGetConfig(callback, "getConfig_boot");
    }

    /**
     * Every failure reaches callback as null: a non-zero code, a null or empty info, a parse
     * exception, onError and onLoginInvalid. On success the config is applied to UserSession,
     * Constants2, the cache and SensitiveWordManager before callback receives the ConfigBean.
     */
    private static void doGetConfig(Callback callback, String tag) {
        ApiClient.getInstance()
            .getRequest("Home.getConfig", tag)
            .execute(new ApiCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info != null && info.length != 0) {
                        // 解析异常时回调 null，不向外抛出
                        ConfigBean configBean;
                        try {
                            JSONObject config = JSON.parseObject(info[0]);
                            // The status strings are read first and turned into flags at the end
                            // of the block.
                            String gameStatus = config.getString("game_status");
                            String videoStatus = config.getString("video_status");
                            String shortVideoStatus = config.getString("shortvideo_status");

                            // If mapping to ConfigBean throws, nothing has been written yet; a
                            // later exception, e.g. from parseArray, leaves Constants2 updated
                            // while the session, cache and word list keep their old values.
                            configBean = JSON.toJavaObject(config, ConfigBean.class);

                            String kefuUrl = config.getString("kefu_url");
                            // An empty value keeps the previous kefuUrl or serviceUid rather than
                            // clearing it.
                            if (!TextUtils.isEmpty(kefuUrl)) {
                                Constants2.kefuUrl = kefuUrl;
                            }
                            String serviceUid = config.getString("service_uid");
                            if (!TextUtils.isEmpty(serviceUid)) {
                                Constants2.serviceUid = serviceUid;
                            }

                            // The sensitive_words field holds a JSON array encoded as a string,
                            // which is parsed again into a list.
                            List<String> sensitiveWords = JSON.parseArray(config.getString("sensitive_words"), String.class);
                            if (sensitiveWords != null) {
                                // 去掉空的敏感词
                                sensitiveWords.removeIf(word -> word == null || word.isEmpty());
                            }

                            // Session updates come before the callback, so the callback already
                            // sees the new config in UserSession.
                            UserSession.getInstance().setConfig(configBean);
                            UserSession.getInstance().setLevel(config.getString("level"));
                            UserSession.getInstance().setLevelAnchor(config.getString("levelanchor"));

                            // The raw info[0] text is cached under "config", not the mapped bean.
                            CacheManager2.getInstance().put("config", info[0]);
                            // setWords receives the cleaned list, or null when parseArray returned
                            // null.
                            SensitiveWordManager.getInstance().setWords(sensitiveWords);

                            // Games count as open unless the status is exactly "0", so a missing
                            // game_status opens them; video and short video need exactly "1", so
                            // missing values close them.
                            boolean isGameOpen = !TextUtils.equals(gameStatus, "0");
                            UserSession.getInstance().setGameOpen(isGameOpen);

                            boolean isVideoOpen = TextUtils.equals(videoStatus, "1");
                            UserSession.getInstance().setVideoOpen(isVideoOpen);

                            boolean isShortVideoOpen = TextUtils.equals(shortVideoStatus, "1");
                            UserSession.getInstance().setShortVideoOpen(isShortVideoOpen);
                        } catch (Exception e) {
                            AppLogger.info("CommonHttpUtil", "GetConfig 解析异常: "
                                    + e.getClass().getSimpleName() + ", msg=" + e.getMessage()
                                    + ", infoLen=" + (info[0] == null ? -1 : info[0].length()));
                            // After a parse failure callback gets null and the success call below
                            // is skipped.
                            if (callback != null) callback.callback(null);
                            return;
                        }

                        if (callback != null) {
                            // The callback runs in its own try, so an exception thrown by the
                            // caller is logged and not reported as a parse failure.
                            try {
                                callback.callback(configBean);
                            } catch (Exception e) {
                                AppLogger.info("CommonHttpUtil", "getConfig callback 异常: " + e.getMessage());
                            }
                        }
                    } else {
                        if (callback != null) callback.callback(null);
                    }
                }

                @Override
                public void onError() {
                    if (callback != null) callback.callback(null);
                }

                @Override
                public void onLoginInvalid() {
                    // An invalid login is handled like any other failure.
                    if (callback != null) callback.callback(null);
                }
            });
    }

    public static void getKefu(ApiCallback callback) {
        // Takes no parameters and sends no credentials.
        ApiClient.getInstance()
            .getRequest("Caipiao.Kefu", "Ke_Fu")
            .execute(callback);
    }

    public static void getVipStatus(ApiCallback callback) {
        // A POST carrying the session credentials.
        ApiClient.getInstance()
            .postRequest("User.Uservip", "IS_VIP")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    public static void getMoneyRecord(int page, ApiCallback callback) {
        // The page is sent as p here, while getLotteryHistory and getBetRecord send it as page.
        ApiClient.getInstance()
            .getRequest("User.details", "MONEY_RECORD")
            .params("p", page)
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    public static void getRechargeRecord(int page, ApiCallback callback) {
        // The page is sent as p, as in getMoneyRecord.
        ApiClient.getInstance()
            .getRequest("User.chongzhilog", "GET_RECHARGE_RECORD")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("p", page)
            .execute(callback);
    }

    public static void getBetRecord(int page, String gameId, ApiCallback callback) {
        // Uses the same getBalance tag as getLotteryHistory, so cancelling that tag stops both.
        ApiClient.getInstance()
            .getRequest("Lottery.touzhurecord", "getBalance")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("page", page)
            .params("biaoshi", gameId)
            .execute(callback);
    }

    /** Game categories for the "我的" page (the QiPai top level). */
    public static void getGameCategories(ApiCallback callback) {
        // Delegates unchanged, so the request keeps the Caipiao_TOP tag.
        getQipaiTopLevel(callback);
    }

    /** The games of one category (the QiPai second level). */
    public static void getCategoryGames(String categoryId, ApiCallback callback) {
        // categoryId goes out as category_id under the Caipiao_TWO tag.
        getQipaiSecondLevel(categoryId, callback);
    }

    /** The bet multiples (Caipiao.getbeishu), as getMultiplierList. */
    public static void getBeishu(ApiCallback callback) {
        // Delegates unchanged, keeping the Get_Beishu tag.
        getMultiplierList(callback);
    }

    public static void cancel(String tag) {
        // Same effect as cancelRequest.
        cancelRequest(tag);
    }

    /** A pay channel's recharge amounts and payment keys (tag charge.getcharge_rules). */
    public static void getChargeRules(String qudaoid, ApiCallback callback) {
        // Same service as getPayCoin, but through ApiClient with the callback unparsed; both use
        // the tag charge.getcharge_rules, so cancelling it reaches either request.
        ApiClient.getInstance()
            .getRequest("Charge.getcharge_rules", "charge.getcharge_rules")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("qudaoid", qudaoid)
            .execute(callback);
    }

    /** The pay channels (tag Charge.getqudao). */
    public static void getChargeChannels(ApiCallback callback) {
        // Same service as getPayTypes, through ApiClient; both requests use the tag
        // Charge.getqudao.
        ApiClient.getInstance()
            .getRequest("Charge.getqudao", "Charge.getqudao")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    /** The chat server address (getSocketInfo). */
    public static void getSocket(ApiCallback callback) {
        // Delegates, so the callback receives only the first config object, or an empty array, as
        // getSocketInfo returns it.
        getSocketInfo(callback);
    }

    /** Follows or unfollows the user, the request tagged by the caller. */
    public static void setAttention(String tag, String touid, Callback callback) {
        // Overload of the two-argument setAttention; the same self-follow check applies before any
        // request.
        doAttention(tag, touid, callback);
    }

    /** The banners of a slide group (Home.GetSlide), as getHomeBanners. */
    public static void getSlide(int type, ApiCallback callback) {
        // Delegates, so type is sent as slide under the Get_Banner tag.
        getHomeBanners(type, callback);
    }

    /** The wallet balance (info[0]) and coins (info[1]), as getBalanceFull. */
    public static void getWalletBalance(ApiCallback callback) {
        // Delegates, so it inherits getBalanceFull's uid and token checks and its getBalance tag.
        getBalanceFull(callback);
    }
}
