/*
 * Lists voice rooms in a two-column grid driven by CommonRefreshView, with the same layout,
 * spacing and adapter setup as the recommended-live list. Pages come from
 * Dispatcher.getVoiceRoomList, and the first response string is parsed into LiveBean items. The
 * refresh and load-more callbacks are left empty, so nothing is cached, and a tapped room is
 * opened by FloatingLiveView.enterRoom with only the bean. onResume refreshes the list, and
 * onDestroy cancels the request tagged "getVoiceRoomList".
 */
package com.alraro.main.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.support.ApiCallback;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.Dispatcher;
import com.alraro.support.FeatureSwitch;
import com.alraro.support.FloatingLiveView;
import com.alraro.support.GameItemContext;
import com.alraro.support.GridSpacingDecoration;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.LiveLoader;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;

import java.util.List;

/**
 * 语音房间列表
 */
public class LiveVoiceRoomListActivity extends BaseActivity implements GameItemContext {

    private CommonRefreshView refreshView;
    //直播列表适配器
    private LiveLoader liveLoader;
    /**
     * Made on the first room tap and reused for later ones.
     */
    private FloatingLiveView liveActionHelper;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_live_list;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds2.voice_room));
        refreshView = findViewById(IdRes.refresh_view);
        refreshView.setEmptyLayoutId(LayoutRes.view_empty_live);
        // Two columns, scrolling vertically.
        refreshView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(activity, 0, 5.0f, 0f);
        // Spacing is also applied on the grid's outer edges.
        itemDecoration.setIncludeEdge(true);
        refreshView.setItemDecoration(itemDecoration);
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadData(int param, ApiCallback apiCallback) {
                Dispatcher.getVoiceRoomList(param, apiCallback);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                // The adapter is created once; the activity is its listener, so taps reach
                // onItemClick.
                if (liveLoader == null) {
                    liveLoader = new LiveLoader(activity);
                    liveLoader.setListener(LiveVoiceRoomListActivity.this);
                }
                return liveLoader;
            }

            @Override
            public List processData(String[] info) {
                // Only info[0] is parsed into LiveBean items; a null or empty array yields null.
                if (info != null && info.length != 0) {
                    return JSON.parseArray(info[0], LiveBean.class);
                }
                return null;
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onRefreshSuccess(List data, int p) {

            }
        });
    }

    public void onLiveItemClick(LiveBean liveBean, int position) {
        enterLive(liveBean, position);
    }

    public void enterLive(LiveBean liveBean, int position) {
        // When the switch reports unavailable, the room is not opened.
        if (!FeatureSwitch.isAvailable(true)) {
            return;
        }
        if (liveActionHelper == null) {
            liveActionHelper = new FloatingLiveView(activity);
        }
        // Unlike the recommended list, no cache key or position is passed, so only the tapped room
        // is opened.
        liveActionHelper.enterRoom(liveBean);
    }

    @Override
    protected void onDestroy() {
        Dispatcher.cancelRequest("getVoiceRoomList");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so a resume before initData has set the view does not throw.
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onItemClick(Object o, int p) {
        // Assumes adapter items are LiveBean.
        onLiveItemClick((LiveBean) o, p);
    }
}
