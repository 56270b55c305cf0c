/*
 * Opens from a LiveAdminRoomBean passed in by start. It titles the screen with the room owner's
 * name plus a fixed suffix and offers two entries that open LiveShutUpActivity and
 * LiveBlackActivity for that room's live uid.
 */
package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alraro.common.activity.BaseActivity;
import com.alraro.live.bean.LiveAdminRoomBean;
import com.alraro.support.ItemLayoutIds;
import com.alraro.support.ResourceIds;
import com.alraro.support.ResourceIds2;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringUtil;

// 直播间管理：禁言与黑名单
public class RoomManageDetailActivity extends BaseActivity implements View.OnClickListener {

    private LiveAdminRoomBean room;

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.activity_room_manage_detail;
    }

    @Override
    protected void initData() {
        // Without a room, the click listeners are never set, so onClick cannot run with a null
        // room.
        room = getIntent().getParcelableExtra("liveAdminRoom");
        if (room == null) {
            return;
        }
        String title = StringUtil.formatTitle(room.getUserNiceName(),
                ResourceUtil.getString(ResourceIds.roomDetailSuffix));
        setTitle(title);
        findViewById(ResourceIds2.live_admin_set).setOnClickListener(this);
        findViewById(ResourceIds2.live_black_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.live_admin_set) {
            // Both target screens receive only the room's live uid, not the bean itself.
            LiveShutUpActivity.forward(activity, room.getLiveUid());
        } else if (id == ResourceIds2.live_black_set) {
            LiveBlackActivity.forward(activity, room.getLiveUid());
        }
    }

    /**
     * The extra key must match the one read in initData; a null room opens a screen with no title
     * change and no working entries.
     */
    public static void start(Context context, LiveAdminRoomBean room) {
        Intent intent = new Intent(context, RoomManageDetailActivity.class);
        intent.putExtra("liveAdminRoom", room);
        context.startActivity(intent);
    }
}
