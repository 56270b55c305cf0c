package com.alraro.support;

import com.alraro.common.bean.UserBean;

/**
 * The main module's requests to the app API. Each request carries a tag, by which the screen that
 * made it cancels it when it goes away.
 */
public abstract class Dispatcher {

    /**
     * Changes the signed-in user's password; the reply's info[0] holds the message to show.
     */
    public static void modifyPassword(String oldPass, String newPass, String confirmPass, ApiCallback callback) {
        ApiClient.getInstance()
            .postRequest("User.modifyPwd", "modifyPwd")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("oldpass", oldPass)
            .params("pass", newPass)
            .params("pass2", confirmPass)
            .execute(callback);
    }

    public static void cancelRequest(String tag) {
        ApiClient.getInstance().cancelRequests(tag);
    }

    /** A page of recommended live rooms; info[0] holds the room list. Tagged "getClassLive". */
    public static void getLiveRecommend(int p, ApiCallback callback) {
        ApiClient.getInstance()
            .postRequest("Home.getRecommendLive", "getClassLive")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("p", p)
            .execute(callback);
    }

    /** A page of voice live rooms; info[0] holds the room list. Tagged "getVoiceRoomList". */
    public static void getVoiceRoomList(int p, ApiCallback callback) {
        ApiClient.getInstance()
            .postRequest("Live.getVoiceRoomList", "getVoiceRoomList")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("p", p)
            .execute(callback);
    }

    /**
     * The login screen's settings (tag "getLoginInfo"): info[0] holds sendcode_type (1: the phone number goes with
     * a country code), login_type (the ways to log in) and login_alert (login_title and the message links).
     */
    public static void getLoginConfig(ApiCallback callback) {
        ApiClient.getInstance()
            .getRequest("Login.getLoginConfig", "getLoginInfo")
            .execute(callback);
    }

    /** The logged-in user (User.getBaseInfo, tag "getBaseInfo"), held by the session; null when it failed. */
    public static void getUserInfo(Callback<UserBean> callback) {
        ApiClient2.getBaseInfo(callback);
    }

    /** Sends a login code to the phone number (tag "getRegisterCode"). */
    public static void sendVerifyCode(String mobile, String countryCode, ApiCallback callback) {
        ApiClient.getInstance()
            .postRequest("Login.getCode", "getRegisterCode")
            .params("mobile", mobile)
            .params("country_code", countryCode)
            .execute(callback);
    }

    /** Logs in with phone number and password (Login.userLogin, tag "setLoginInfo"); info[0] holds id, token, isreg. */
    public static void loginByPassword(String account, String countryCode, String password, String deviceId,
                                       ApiCallback callback) {
        ApiClient.getInstance()
            .postRequest("Login.userLogin", "setLoginInfo")
            .params("user_login", account)
            .params("user_pass", password)
            .params("country_code", countryCode)
            .params("device_id", deviceId)
            .execute(callback);
    }

    /** The nobility levels on sale; info holds one level per element. */
    public static void getNobilityList(ApiCallback callback) {
        ApiClient.getInstance()
            .<String>getRequest("Nobility.getNobilityList", "Nobility.getNobilityList")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    /** The signed-in user's nobility; info[0] is the NobilityInfoBean. */
    public static void getNobilityInfo(ApiCallback callback) {
        ApiClient.getInstance()
            .<String>getRequest("Nobility.getNobilityInfo", "Nobility.getNobilityInfo")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }

    /**
     * Buys a nobility level; payType 1 pays with diamonds, 2 from the wallet. On success info[0]
     * holds nobility_id and expiretime.
     */
    public static void buyNobility(String nobilityId, int payType, ApiCallback callback) {
        ApiClient.getInstance()
            .postRequest("Nobility.buyNobility", "Nobility.buyNobility")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("nobility_id", nobilityId)
            .params("type", payType)
            .execute(callback);
    }

    /** The signed-in user's nobility under the request tag the caller cancels it by. */
    public static void getNobilityInfo(String tag, ApiCallback callback) {
        ApiClient.getInstance()
            .<String>getRequest("Nobility.getNobilityInfo", tag)
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(callback);
    }
}
