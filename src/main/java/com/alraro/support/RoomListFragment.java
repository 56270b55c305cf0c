/*
 * Shows the logged-in user's own room as a one-row list and opens that room's management screen on
 * a tap. initView builds the list and its adapter and registers this class as the click listener.
 * refresh then builds the row from the session, so it fills the list only after initView has run.
 */
package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.live.activity.RoomManageDetailActivity;
import com.alraro.live.bean.LiveAdminRoomBean;
import com.alraro.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RoomManageActivity's first tab: the user's own room, one row that opens its management screen
 * (the room's shut-up and black lists).
 */
public class RoomListFragment extends PagePresenter implements GameItemContext {

    private AdminRoomAdapter adapter;

    public RoomListFragment(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_list;
    }

    @Override
    public void initView() {
        RecyclerView list = findViewById(R.id.room_list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new AdminRoomAdapter(context);
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        UserSession session = UserSession.getInstance();
        // Before initView there is no adapter, and without a login there is no room, so in either
        // case the list is left as it is.
        if (adapter == null || !session.isLoggedIn()) {
            return;
        }
        // The row is built from the session instead of a request: the room's owner uid is the
        // user's own uid, shown under the user's nickname.
        LiveAdminRoomBean room = new LiveAdminRoomBean();
        room.setLiveUid(session.getUid());
        room.setUserNiceName(session.getNickname());
        List<LiveAdminRoomBean> rooms = new ArrayList<>();
        rooms.add(room);
        adapter.replaceItems(rooms);
    }

    @Override
    public void onItemClick(Object item, int position) {
        // refresh puts only LiveAdminRoomBean rows into this adapter, which this cast relies on.
        RoomManageDetailActivity.start(context, (LiveAdminRoomBean) item);
    }
}
