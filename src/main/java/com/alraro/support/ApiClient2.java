/*
 * Builds the screens' server calls on ApiClient's shared request builders and hands each reply to
 * the caller's callback. Most methods go through get or post, which add the session's uid and
 * token from UserSession at the moment of the call. Login and register skip that pair and build on
 * ApiClient directly, and getUserInfo(uid, token) sends its own pair. Every request gets a tag,
 * and several methods share one: every route to User.getBaseInfo uses "getBaseInfo", so one
 * cancel(tag) stops them all. The avatar upload uses a raw OkHttp callback and moves its result to
 * the main thread, and UserCallback turns the base-info reply into a UserBean kept in the session
 * and the cache.
 */
package com.alraro.support;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.UserBean;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The screens' requests to the app API (ApiClient's "/appapi/?service=" prefix), one method a server call.
 * Each request carries the session's uid and token and a tag (mostly the method's own name), by which the
 * screen cancels it when it goes away; the reply goes to the caller's callback.
 */
public final class ApiClient2 {

    private ApiClient2() {
    }

    /**
     * GET builder for a service; uid and token are read from UserSession on each call, so the
     * request carries whatever pair the session holds at that moment.
     */
    private static GetRequest<String> get(String service, String tag) {
        return ApiClient.getInstance().<String>getRequest(service, tag)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken());
    }

    /**
     * POST counterpart of get; the cast applies to the whole chain's result, giving callers the
     * raw PostRequest they add params to and execute.
     */
    private static PostRequest post(String service, String tag) {
        return (PostRequest) ApiClient.getInstance().postRequest(service, tag)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken());
    }

    /**
     * Cancels the pending requests filed under this tag through ApiClient's cancelRequests.
     */
    public static void cancel(String tag) {
        ApiClient.getInstance().cancelRequests(tag);
    }

    /**
     * Same as cancel, like cancelByTag and log below.
     */
    public static void cancelRequest(String tag) {
        cancel(tag);
    }

    public static void cancelByTag(String tag) {
        cancel(tag);
    }

    /** Cancels the requests under a tag (FamilyApplyActivity's "setAuth"). */
    public static void log(String tag) {
        // Writes no log; the tag goes straight to cancel.
        cancel(tag);
    }

    // ==================== user ====================

    /** Another user's home page data; info[0] is the user. */
    public static void getUserInfo(String touid, ApiCallback callback) {
        get("User.getUserHome", "getUserHome")
                .params("touid", touid)
                .execute(callback);
    }

    /**
     * The user of this uid and token (User.getBaseInfo). A user read from info[0] becomes the session's
     * user; the callback gets it, or null when the request or the reply failed.
     */
    public static void getUserInfo(String uid, String token, Callback<UserBean> callback) {
        // Built on ApiClient instead of get so the given uid and token are sent rather than the
        // session's; a cached pair can thus be checked whatever the session currently holds.
        ApiClient.getInstance().<String>getRequest("User.getBaseInfo", "getBaseInfo")
                .params("uid", uid)
                .params("token", token)
                .execute(new UserCallback(callback));
    }

    public static void getBaseInfo(Callback<UserBean> callback) {
        // Sends the session's own pair through the same request, so its reply also replaces the
        // session user through UserCallback.
        getUserInfo(UserSession.getInstance().getUid(), UserSession.getInstance().getToken(), callback);
    }

    /** Checks a cached login at start: the callback gets the user, or null when the login is not valid. */
    public static void checkSession(String uid, String token, Callback<UserBean> callback) {
        // Same request and tag as getUserInfo; a failed check reaches the callback as null because
        // UserCallback turns errors and the 700 login-invalid code into null.
        getUserInfo(uid, token, callback);
    }

    public static void refreshUser(String uid, String token, Callback<UserBean> callback) {
        // Identical to checkSession; cancelling "getBaseInfo" stops both.
        getUserInfo(uid, token, callback);
    }

    /**
     * Adapts the session-based getBaseInfo to a ResultCallback; the bean passed on is null after
     * any failure.
     */
    public static void fetchCurrentUser(final ResultCallback<UserBean> callback) {
        getBaseInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                callback.callback(bean);
            }
        });
    }

    /** Saves the edited profile fields, a JSON object text (user_nicename, signature, sex …). */
    public static void postProfile(String fields, ApiCallback callback) {
        // Tagged "updateFields"; cancelling that tag drops a pending save.
        post("User.updateFields", "updateFields")
                .params("fields", fields)
                .execute(callback);
    }

    /**
     * Uploads an avatar image (multipart part "file") to User.uploadAvatar; the reply's data.info is the
     * stored image's address, which submitAvatarInfo then saves. The callback runs on the main thread.
     */
    public static HttpCall uploadAvatar(File file, final HttpCallback callback) {
        // This path bypasses get and post, so uid and token travel inside the service text as
        // query pairs; uid 42 and token abc give "User.uploadAvatar&uid=42&token=abc".
        String service = "User.uploadAvatar&uid=" + UserSession.getInstance().getUid()
                + "&token=" + UserSession.getInstance().getToken();
        // OkHttp calls back on its own thread; results are posted to this handler so HttpCallback
        // runs on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // One-slot array so the anonymous callbacks can reach the HttpCall, which exists only
        // after ApiClient returns the Call; the runnables read the slot when they run, not when
        // they are posted.
        final HttpCall[] holder = new HttpCall[1];
        Call call = ApiClient.getInstance().uploadAvatar(file, service, new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                // The IOException goes to the caller on the main thread together with the same
                // HttpCall handle the method returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(holder[0], e);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The body stream is read to text here on OkHttp's thread, so the main thread only
                // receives the finished text and the HTTP success flag; a reply outside 2xx still
                // goes to onResponse, flagged unsuccessful.
                final ResponseWrapper wrapper = new ResponseWrapper(response.isSuccessful(), response.body().string());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(holder[0], wrapper);
                    }
                });
            }
        });
        // Set before this method returns; when uploadAvatar runs on the main thread, any posted
        // result runs later and finds the slot filled.
        holder[0] = new HttpCall(call);
        return holder[0];
    }

    /** Saves the uploaded avatar's address as the user's avatar; info[0] holds avatar and avatar_thumb. */
    public static void submitAvatarInfo(String avatar, ApiCallback callback) {
        post("User.updateAvatar", "updateAvatar")
                .params("avatar", avatar)
                .execute(callback);
    }

    public static void getInviterInfo(String inviteCode, ApiCallback callback) {
        get("User.getInviterInfo", "getInviterInfo")
                .params("code", inviteCode)
                .execute(callback);
    }

    public static void getPayPasswordStatus(ApiCallback callback) {
        get("User.getPayPasswordStatus", "getPayPasswordStatus").execute(callback);
    }

    public static void setPayPassword(String oldPassword, String newPassword, ApiCallback callback) {
        post("User.setPayPassword", "setPayPassword")
                .params("oldpass", oldPassword)
                .params("pass", newPassword)
                .execute(callback);
    }

    /**
     * Tagged "GET_BIND_CODE" rather than a method-named tag, so a screen must cancel it by that
     * exact text.
     */
    public static void getBindCode(String mobile, String countryCode, ApiCallback callback) {
        get("User.getBindCode", "GET_BIND_CODE")
                .params("mobile", mobile)
                .params("country_code", countryCode)
                .execute(callback);
    }

    public static void bindPhone(String mobile, String code, ApiCallback callback) {
        // Sends the same mobile together with the code obtained after getBindCode.
        post("User.bindPhone", "bindPhone")
                .params("mobile", mobile)
                .params("code", code)
                .execute(callback);
    }

    public static void getBonusInfo(ApiCallback callback) {
        get("User.getBonusInfo", "getBonusInfo").execute(callback);
    }

    public static void receiveBonus(ApiCallback callback) {
        // Carries no parameters beyond the session's uid and token.
        post("User.receiveBonus", "receiveBonus").execute(callback);
    }

    public static void submitFamilyApply(String name, String mobile, String address, String cardNo, String intro,
                                         String frontUrl, String backUrl, String licenseUrl, ApiCallback callback) {
        // Tagged "setAuth", the tag that FamilyApplyActivity hands to log to cancel this
        // submission.
        post("Family.setAuth", "setAuth")
                .params("name", name)
                .params("mobile", mobile)
                .params("address", address)
                .params("cardno", cardNo)
                .params("intro", intro)
                .params("front_view", frontUrl)
                .params("back_view", backUrl)
                .params("license", licenseUrl)
                .execute(callback);
    }

    // ==================== login ====================

    public static void loginByPassword(String account, String password, String countryCode, ApiCallback callback) {
        // Password login with no invite code: agentcode is sent as the empty string.
        loginWithCredentials(account, password, countryCode, "", callback);
    }

    public static void loginWithCredentials(String account, String password, String countryCode, String inviteCode,
                                            ApiCallback callback) {
        // Built on ApiClient directly, so no session uid or token is attached; the tag
        // "setLoginInfo" differs from the service name.
        ApiClient.getInstance().postRequest("Login.userLogin", "setLoginInfo")
                .params("user_login", account)
                .params("user_pass", password)
                .params("country_code", countryCode)
                .params("agentcode", inviteCode)
                .execute(callback);
    }

    public static void register(String account, String deviceId, String password, String password2, String inviteCode,
                                ApiCallback callback) {
        // Also carries no session pair; both password fields are sent exactly as given.
        ApiClient.getInstance().postRequest("Login.userReg", "register")
                .params("user_login", account)
                .params("device_id", deviceId)
                .params("user_pass", password)
                .params("user_pass2", password2)
                .params("agentcode", inviteCode)
                .execute(callback);
    }

    // ==================== wallet ====================

    public static void getUserAccountList(ApiCallback callback) {
        get("User.getUserAccountList", "GetUserAccountList").execute(callback);
    }

    /** type: 1 Alipay, 2 WeChat, 3 bank card. */
    public static void addCashAccount(String account, String name, String bank, int type, ApiCallback callback) {
        // Tagged "addCashAccount", which addAccount shares because it delegates here.
        post("User.addCashAccount", "addCashAccount")
                .params("account", account)
                .params("name", name)
                .params("account_bank", bank)
                .params("type", type)
                .execute(callback);
    }

    public static void deleteCashAccount(String id, ApiCallback callback) {
        post("User.deleteCashAccount", "deleteCashAccount")
                .params("id", id)
                .execute(callback);
    }

    public static void addAccount(String account, String name, String bank, int type, ApiCallback callback) {
        // Alias; same tag, so cancelling "addCashAccount" stops requests made through either name.
        addCashAccount(account, name, bank, type, callback);
    }

    public static void deleteAccount(String id, ApiCallback callback) {
        // Alias of deleteCashAccount with its "deleteCashAccount" tag.
        deleteCashAccount(id, callback);
    }

    public static void getProfit(ApiCallback callback) {
        get("User.getProfit", "getProfit").execute(callback);
    }

    public static void getCashConfig(ApiCallback callback) {
        get("User.getCashConfig", "getCashConfig").execute(callback);
    }

    public static void doCash(String amount, String accountId, String payPassword, ApiCallback callback) {
        // The amount goes as money text, unparsed here, so its format is whatever the caller
        // passes.
        post("User.doCash", "doCash")
                .params("money", amount)
                .params("accountid", accountId)
                .params("paypass", payPassword)
                .execute(callback);
    }

    /**
     * p is the page number; the record, profit, today and search lists all page with this same
     * parameter.
     */
    public static void getCashRecord(int page, ApiCallback callback) {
        get("User.getCashRecord", "getCashRecord")
                .params("p", page)
                .execute(callback);
    }

    public static void cancelCash(String id, ApiCallback callback) {
        // Withdraws a cash request on the server by its id; this has nothing to do with
        // cancel(tag), which only stops pending HTTP requests.
        post("User.cancelCash", "cancelCash")
                .params("id", id)
                .execute(callback);
    }

    /**
     * The tag comes from RequestTags instead of a literal, so cancel with that constant.
     */
    public static void getWithdrawalWayList(ApiCallback callback) {
        get("User.getWithdrawalWayList", RequestTags.WITHDRAWAL_WAY_LIST).execute(callback);
    }

    /** Moves an amount between the wallet and a game's balance (biaoshi names the game). */
    public static void transferBalance(String amount, String type, String biaoshi, ApiCallback callback) {
        // Tagged "GAME_TRANS", unlike the method-named tags.
        post("Gameapi.transfer", "GAME_TRANS")
                .params("money", amount)
                .params("type", type)
                .params("biaoshi", biaoshi)
                .execute(callback);
    }

    public static void convertGameCoins(String isQipai, String type, String sign, ApiCallback callback) {
        // sign is sent as given; this method computes no signature.
        post("Gameapi.convert", "convertGameCoins")
                .params("isqipai", isQipai)
                .params("type", type)
                .params("sign", sign)
                .execute(callback);
    }

    // ==================== nobility ====================

    public static void getNobilityInfo(ApiCallback callback) {
        get("Nobility.getNobilityInfo", "Nobility.getNobilityInfo").execute(callback);
    }

    public static void getNobilityList(ApiCallback callback) {
        get("Nobility.getNobilityList", "Nobility.getNobilityList").execute(callback);
    }

    /** Refreshes the nobility info after a purchase. */
    public static void execute(ApiCallback callback) {
        // Same request and tag as getNobilityInfo, so one cancel covers both.
        getNobilityInfo(callback);
    }

    // ==================== home ====================

    public static void getInitConfig(ApiCallback callback) {
        get("Home.getConfig", "getConfig").execute(callback);
    }

    public static void getLiveClassList(ApiCallback callback) {
        get("Home.getLiveClass", "getLiveClass").execute(callback);
    }

    public static void getWebUrlList(ApiCallback callback) {
        get("Home.getWebUrlList", "getWebUrlList").execute(callback);
    }

    public static void getNewNotices(ApiCallback callback) {
        get("Home.getNewNotices", "getNewNotices").execute(callback);
    }

    public static void getStartupAd(ApiCallback callback) {
        get("Home.getStartupAd", "getStartupAd").execute(callback);
    }

    /** type "1" or "2": the two lists of the activity page. */
    public static void getActiveList(String type, ApiCallback callback) {
        get("Home.getHomeActive", "getHomeActive")
                .params("type", type)
                .execute(callback);
    }

    public static void getLiveList(int classId, int page, ApiCallback callback) {
        get("Home.getClassLive", "getClassLive")
                .params("liveclassid", classId)
                .params("p", page)
                .execute(callback);
    }

    public static void getRecommendList(ApiCallback callback) {
        get("Home.getRecommend", "getRecommend").execute(callback);
    }

    /** touids: the chosen users' ids, comma-separated. */
    public static void followRecommend(String touids, ApiCallback callback) {
        // All ids go in one touid parameter, so following several users takes one request.
        post("Home.attentRecommend", "recommendFollow")
                .params("touid", touids)
                .execute(callback);
    }

    /**
     * The tag "search" is the same for every page, so cancelling it drops whichever page is
     * pending.
     */
    public static void searchUsers(String keyword, int page, ApiCallback callback) {
        get("Home.search", "search")
                .params("key", keyword)
                .params("p", page)
                .execute(callback);
    }

    // ==================== dynamics ====================

    public static void getUserActiveList(String touid, int page, ApiCallback callback) {
        get("Dynamic.getHomeDynamic", "getHomeDynamic")
                .params("touid", touid)
                .params("p", page)
                .execute(callback);
    }

    /** A post's comments (ActiveCommentAdapter), a page (p) of them, one ActiveCommentBean each. */
    public static void getActiveComments(String activeId, int page, ApiCallback callback) {
        get("Dynamic.getComments", "getActiveComments")
                .params("dynamicid", activeId)
                .params("p", page)
                .execute(callback);
    }

    public static void setCommentLike(String commentId, ApiCallback callback) {
        post("Dynamic.addCommentLike", "addCommentLike")
                .params("commentid", commentId)
                .execute(callback);
    }

    /**
     * Publishes a post (ActivePubActivity): its text, the uploaded images' addresses joined by ";", the uploaded
     * video's and voice clip's addresses (empty without one), the clip's seconds, the place and the topic.
     */
    public static void publishDynamic(String content, String thumbs, String video, String voice, int voiceLength,
                                      String city, String topic, ApiCallback callback) {
        // length is sent on every call, also when voice is empty.
        post("Dynamic.setDynamic", "setDynamic")
                .params("content", content)
                .params("thumb", thumbs)
                .params("video", video)
                .params("voice", voice)
                .params("length", voiceLength)
                .params("city", city)
                .params("topic", topic)
                .execute(callback);
    }

    /**
     * Tag "getActiveTopics" differs from the service name Dynamic.getLabels.
     */
    public static void getActiveTopics(ApiCallback callback) {
        get("Dynamic.getLabels", "getActiveTopics").execute(callback);
    }

    public static void searchActiveTopic(String keyword, int page, ApiCallback callback) {
        get("Dynamic.searchLabels", "searchActiveTopic")
                .params("key", keyword)
                .params("p", page)
                .execute(callback);
    }

    // ==================== promotion ====================

    public static void getPromoteInfo(ApiCallback callback) {
        get("Agent.getInfo", "getPromoteInfo").execute(callback);
    }

    public static void getPromoteRules(ApiCallback callback) {
        get("Agent.getRules", "getPromoteRules").execute(callback);
    }

    public static void getProfitList(int page, ApiCallback callback) {
        get("Agent.getProfitList", "getProfitList")
                .params("p", page)
                .execute(callback);
    }

    public static void getTodayList(int page, ApiCallback callback) {
        get("Agent.getTodayList", "getTodayList")
                .params("p", page)
                .execute(callback);
    }

    public static void bindInviteCode(String code, ApiCallback callback) {
        // Tag "bindInviteCode" rather than the service name Agent.setAgent.
        post("Agent.setAgent", "bindInviteCode")
                .params("code", code)
                .execute(callback);
    }

    /** Reads the user from User.getBaseInfo's info[0] into the session (and the cache) and hands it (or null) on. */
    private static final class UserCallback extends ApiCallback {
        /**
         * Each reply path of UserCallback ends in one call to this callback.
         */
        private final Callback<UserBean> callback;

        UserCallback(Callback<UserBean> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            UserBean bean = null;
            // Only code 0 with a non-empty info counts as success; another code or an empty info
            // leaves bean null and touches neither the session nor the cache.
            if (code == 0 && info.length > 0) {
                bean = JSON.parseObject(info[0], UserBean.class);
                // The session user is replaced before the callback runs, so the callback already
                // finds the new user in UserSession.
                UserSession.getInstance().setUser(bean);
                // The reply as sent, menu groups ("list") included, which the me tab reads from the cache.
                CacheManager2.getInstance().putString("userInfo", info[0]);
            }
            // Reached for every code; a nonzero code gives null just like a failure.
            callback.callback(bean);
        }

        @Override
        public void onError() {
            // Covers failed requests, unreadable replies and, through ApiCallback.onServerError's
            // default, a ret other than 200.
            callback.callback(null);
        }

        @Override
        public void onLoginInvalid() {
            // Overrides the default, so a stale login comes back as null instead of posting
            // LoginInvalidEvent and opening LoginInvalidActivity; the caller decides what follows.
            callback.callback(null);
        }
    }
}
