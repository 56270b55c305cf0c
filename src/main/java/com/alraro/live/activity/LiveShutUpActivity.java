package com.alraro.live.activity;

import android.content.Context;

/** The users muted in a room, each of whom can be unmuted. */
public class LiveShutUpActivity extends LiveRoomUserListActivity {

    public static void forward(Context context, String liveUid) {
        start(context, LiveShutUpActivity.class, liveUid);
    }

    @Override
    protected String getPageTitle() {
        return "禁言用户";
    }

    @Override
    protected String getListService() {
        return "Livemanage.getShutList";
    }

    @Override
    protected String getRemoveService() {
        return "Livemanage.cancelShut";
    }
}
