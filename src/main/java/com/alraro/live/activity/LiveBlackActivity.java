package com.alraro.live.activity;

import android.content.Context;

/** The users blacklisted from a room, each of whom can be let back in. */
public class LiveBlackActivity extends LiveRoomUserListActivity {

    public static void forward(Context context, String liveUid) {
        start(context, LiveBlackActivity.class, liveUid);
    }

    @Override
    protected String getPageTitle() {
        return "黑名单";
    }

    @Override
    protected String getListService() {
        return "Livemanage.getBlackList";
    }

    @Override
    protected String getRemoveService() {
        return "Livemanage.cancelBlack";
    }
}
