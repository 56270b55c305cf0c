package com.alraro.support;

/** The IM module's requests to the app API. */
public final class ImApi {

    private ImApi() {
    }

    /** The user's IM info of a type (info[0]). */
    public static void fetchInfo(int type, ApiCallback callback) {
        ApiClient.getInstance().<String>getRequest("Im.getInfo", "fetchInfo")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("type", type)
                .execute(callback);
    }
}
