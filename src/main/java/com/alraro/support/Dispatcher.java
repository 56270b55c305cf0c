package com.alraro.support;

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
}
