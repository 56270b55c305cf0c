package com.alraro.support;

import com.alraro.common.bean.LiveBean;

/**
 * Tells the server when the user has left a live room. The main screen asks for the exit of the
 * room an audience screen closed and commits it; release drops exits still on the way.
 */
public final class LiveRoomManager {

    private static final String TAG = "leaveRoom";

    private static LiveRoomManager instance;

    private LiveRoomManager() {
    }

    public static synchronized LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager();
        }
        return instance;
    }

    /** The exit of the given room; nothing is sent until commit. */
    public Exit exitRoom(LiveBean bean) {
        return new Exit(bean);
    }

    public void release() {
        ApiClient.getInstance().cancelRequests(TAG);
    }

    public static final class Exit {

        private final LiveBean bean;

        private Exit(LiveBean bean) {
            this.bean = bean;
        }

        public void commit() {
            if (bean == null) {
                return;
            }
            ApiClient.getInstance().<String>getRequest("Live.leaveRoom", TAG)
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .params("liveuid", bean.getUid())
                    .execute(new ApiCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                        }
                    });
        }
    }
}
