/*
 * Shows one user's posts in a paged, refreshable list. initView sets up the empty layout, the page
 * loader, item parsing and a single lazily created adapter, then registers for events. The event
 * handlers patch that adapter for comment counts, deletions, likes and follows. refresh loads data
 * only when consumeFirstLoad allows it. onDestroy unregisters, releases the adapter and cancels
 * the request tag.
 */
package com.alraro.support;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.main.activity.ActivePubActivity;
import com.alraro.main.bean.ActiveBean;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveListFragment extends LazyViewHolder {

    /**
     * Set by readArguments from its first argument. It stays null when no argument arrives, and
     * then initView picks the other-user empty layout.
     */
    private String userId;
    private CommonRefreshView refreshView;
    private ActiveCommentListAdapter adapter;

    public ActiveListFragment(Context context, ViewGroup parentView, String userId) {
        super(context, parentView, userId);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.view_active_list;
    }

    @Override
    public void initView() {
        refreshView = (CommonRefreshView) findViewById(IdRes.refresh_view);
        // On one's own profile a different empty layout is shown, and 发布动态 above the list.
        if (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUid())) {
            refreshView.setEmptyLayoutId(LayoutRes.view_no_data_active_self);
            View publish = findViewById(IdRes.btn_active_pub);
            publish.setVisibility(View.VISIBLE);
            // A post published there (RESULT_OK) is listed on return.
            publish.setOnClickListener(v -> ActivityResultHelper.launch((FragmentActivity) context,
                    new Intent(context, ActivePubActivity.class), new ActivityResultCallback() {
                        @Override
                        public void onResult(Intent data) {
                            refreshView.initData();
                        }
                    }));
        } else {
            refreshView.setEmptyLayoutId(LayoutRes.view_no_data_active);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void loadPage(int p, ApiCallback callback) {
                ApiClient2.getUserActiveList(userId, p, callback);
            }

            @Override
            public void onRefreshStart() {

            }

            @Override
            public List parseItems(String[] data) {
                List<ActiveBean> list = JSON.parseArray(Arrays.toString(data), ActiveBean.class);
                return list;
            }

            @Override
            public void onRefreshed(List items, int count) {}

            @Override
            public void onPageLoaded(List items, int p) {}

            @Override
            public BaseRecyclerAdapter createAdapter() {
                // Created once and then reused, so the event handlers below reach the same
                // instance that createAdapter returned.
                if (adapter == null) adapter = new ActiveCommentListAdapter(context);
                return adapter;
            }

            @Override
            public void onEmpty() {

            }
        });
        // Registered here and unregistered in onDestroy. The @Subscribe handlers below run on the
        // main thread.
        EventHub.getDefault().register(this);
    }

    @Override
    protected void readArguments(Object... args) {
        if (args.length > 0) {
            userId = (String) args[0];
        }
    }

    public void refresh() {
        // Loads data only when consumeFirstLoad returns true.
        if (consumeFirstLoad()) refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveCommentEvent(ActiveCommentEvent event) {
        // Each handler ignores events that arrive before the adapter exists.
        if (adapter != null && event != null)
            adapter.onCommentChanged(event.getActiveId(), event.getCommentNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveDeleted(ActiveDeletedEvent event) {
        if (adapter != null && event != null)
            adapter.removeActive(event.getActiveId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveLikeEvent(ActiveLikeEvent event) {
        if (adapter != null && event != null)
            adapter.updateLike(event.getActiveId(), event.getFrom(), event.getIsLike(), event.getLikeNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (adapter != null && event != null)
            adapter.updateFollow(event.getToUid(), event.getIsAttention());
    }

    @Override
    public void onDestroy() {
        EventHub.getDefault().unregister(this);
        if (adapter != null) adapter.release();
        ApiClient2.cancel("getHomeActive");
        super.onDestroy();
    }
}
