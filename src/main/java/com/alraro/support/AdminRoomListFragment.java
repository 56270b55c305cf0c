/*
 * Shows a vertically scrolling, paged list of rooms loaded through LiveApi inside a
 * CommonRefreshView, and opens a room's management screen when an item is tapped. setupViews gives
 * the refresh view a data helper that fetches pages, parses the response strings into
 * LiveAdminRoomBean objects and supplies one lazily made adapter. That adapter reports taps back
 * to this fragment through onItemClick. refreshList reloads only after setup, and onDestroy
 * cancels the pending room-list request.
 */
package com.alraro.support;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.live.activity.RoomManageDetailActivity;
import com.alraro.live.bean.LiveAdminRoomBean;

import java.util.Arrays;
import java.util.List;

public class AdminRoomListFragment extends BaseListFragment implements GameItemContext {

    private CommonRefreshView refreshView;
    private AdminRoomAdapter helper;

    public AdminRoomListFragment(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.dg;
    }

    @Override
    public void setupViews() {
        refreshView = (CommonRefreshView) findViewById(ResourceIds2.resIw);
        refreshView.setEmptyLayoutId(ItemLayoutIds.dt);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public List parseItems(String[] info) {
                // Arrays.toString joins the response strings as "[a, b]", so two JSON object
                // strings become one JSON array text that fastjson parses into beans.
                return JSON.parseArray(Arrays.toString(info), LiveAdminRoomBean.class);
            }

            @Override
            public void loadPage(int p, ApiCallback c) {
                LiveApi.getAdminRooms(p, c);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                // The adapter is built once and reused on every later call, with this fragment as
                // its click listener.
                if (helper == null) {
                    helper = new AdminRoomAdapter(context);
                    helper.setListener(AdminRoomListFragment.this);
                }
                return helper;
            }

                @Override
                public void onRefreshStart() {

            }

                @Override
                public void onRefreshed(List adminRoomBeans, int reqCode) {

            }

                @Override
                public void onPageLoaded(List adminRoomBeans, int reqCode) {

            }

                @Override
                public void onEmpty() {

            }
        });
    }

    @Override
    public void refreshList() {
        // A reload before setupViews has run, or while detached, does nothing instead of touching
        // a null view.
        if (isAttached() && refreshView != null) {
            refreshView.reload();
        }
    }

    public void openRoomDetail(LiveAdminRoomBean bean, int p) {
        RoomManageDetailActivity.start(context, bean);
    }

    @Override
    public void onDestroy() {
        LiveApi.cancel("getMyAdminRoomList");
        super.onDestroy();
    }

    @Override
    public void onItemClick(Object item, int pos) {
        openRoomDetail((LiveAdminRoomBean) item, pos);
    }
}
