/*
 * Shows the user's collected videos in a two-column grid, loaded page by page from
 * VideoApi.getVideoCollectList, with tabs that filter by short-video status or by video class.
 * loadPage appends each non-empty page to videoList and records in shortVideoIds the ids whose raw
 * JSON has vtype "short". filterVideos then adds a tab for each class seen in the loaded videos,
 * taking names from the session config read by loadClassTabs, and rebuilds filteredVideos, which
 * the adapter reads. Selecting a tab sets filterMode and selectedClassId and reruns filterVideos.
 * Refresh restarts from page 1, while load-more asks for the stored next page until hasMore turns
 * false.
 */
package com.alraro.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.VideoBean;
import com.alraro.common.bean.VideoClassBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.AppLogger;
import com.alraro.support.IdRes;
import com.alraro.support.ImageLoader;
import com.alraro.support.LayoutRes;
import com.alraro.support.OnRefreshListener2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alraro.support.UserSession;
import com.alraro.support.VideoApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelbelia.video.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoCollectActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private View loadingView;

    private VideoListAdapter adapter;
    /**
     * Every loaded VideoBean in arrival order across pages; filteredVideos is the subset currently
     * shown and the only list the adapter indexes.
     */
    private List videoList = new ArrayList();
    private List filteredVideos = new ArrayList();
    private Gson gson;

    private LinearLayout tabContainer;
    private TextView selectedTab;
    /**
     * Maps class id to display name from the session config; filterVideos looks names up with
     * Integer keys.
     */
    private Map classNames = new HashMap();
    /**
     * Ids that already have a tab, so repeated filterVideos runs add each class tab once; cleared
     * together with removeAllViews.
     */
    private Set addedClassIds = new HashSet();
    /**
     * 0 means no class restriction; any other value keeps only videos whose classid string equals
     * it.
     */
    private int selectedClassId = 0;
    private int filterMode = 0; // 0=全部, 1=普通视频, 2=短视频

    /**
     * The next page to request; it advances only when a page returns at least one item.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Ids whose raw item JSON had vtype "short"; used both by the short/normal filter and to pick
     * the player when an item is tapped.
     */
    private Set shortVideoIds = new HashSet();

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_video_collect;
    }

    @Override
    protected void initData() {
        // Gson parses each list item and converts beans when an item is tapped.
        this.gson = new Gson();
        findViewById(IdRes.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCollectActivity.this.onBackClick(view);
            }
        });

        this.loadingView = findViewById(IdRes.loading);
        this.emptyView = findViewById(IdRes.no_data);
        TextView emptyText = (TextView)this.emptyView.findViewById(IdRes.no_data_tip);
        if (emptyText != null) {
            emptyText.setText("暂无收藏");
        }

        this.tabContainer = (LinearLayout)findViewById(IdRes.tab_container);
        // Must run after tabContainer is found, since it clears and fills that container.
        loadClassTabs();

        this.refreshLayout = (SmartRefreshLayout)findViewById(IdRes.refresh_layout);
        this.recyclerView = (RecyclerView)findViewById(IdRes.recycler_view);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new VideoListAdapter();
        this.recyclerView.setAdapter(this.adapter);

        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already holds the next page number, set by the last successful load.
                if (VideoCollectActivity.this.hasMore) {
                    VideoCollectActivity.this.loadPage(VideoCollectActivity.this.page);
                } else {
                    VideoCollectActivity.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears shortVideoIds with videoList so the two stay in step; filteredVideos
                // keeps the old items on screen until the response calls filterVideos.
                VideoCollectActivity.this.page = 1;
                VideoCollectActivity.this.hasMore = true;
                VideoCollectActivity.this.videoList.clear();
                VideoCollectActivity.this.shortVideoIds.clear();
                VideoCollectActivity.this.loadPage(1);
            }
        });

        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending collect-list request by its tag before the activity is torn down.
        VideoApi.cancel("getVideoCollectList");
        super.onDestroy();
    }

    private void loadClassTabs() {
        try {
            // Any parse failure is swallowed, leaving classNames with whatever was added before
            // it; the fixed tabs are still built.
            String videoClassJson = UserSession.getInstance().getConfig().getVideoClass();
            if (videoClassJson != null) {
                if (!videoClassJson.isEmpty()) {
                    List classes = JSON.parseArray(videoClassJson, VideoClassBean.class);
                    if (classes != null) {
                        for (int i = 0; i < classes.size(); i++) {
                            VideoClassBean cls = (VideoClassBean)classes.get(i);
                            if (cls != null) {
                                this.classNames.put(cls.getId(), cls.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Clearing the views and addedClassIds together lets filterVideos add class tabs again
        // from scratch.
        this.tabContainer.removeAllViews();
        this.addedClassIds.clear();
        // The fixed tabs carry negated filter modes as tags: 0 for all and -2 for short videos only.
        addClassTab("全部", 0, true);
        addClassTab("短视频", -2, false);
    }

    private void addClassTab(String classname, int classid, boolean isDefault) {
        TextView tab = new TextView(this.activity);
        tab.setText(classname);
        tab.setTag(Integer.valueOf(classid));
        tab.setTextSize(12.0f);
        // Converts dp to pixels with the screen density, e.g. density 2.0 gives 24 px horizontal
        // and 8 px vertical padding.
        int hPadding = (int)(12.0f * this.activity.getResources().getDisplayMetrics().density);
        int vPadding = (int)(4.0f * this.activity.getResources().getDisplayMetrics().density);
        tab.setPadding(hPadding, vPadding, hPadding, vPadding);
        // 17 is Gravity.CENTER, centering the label both ways.
        tab.setGravity(17);

        if (isDefault) {
            tab.setTextColor(Color.parseColor("#7E57C2"));
            tab.setBackground(createTabBackground(true));
            this.selectedTab = tab;
        } else {
            tab.setTextColor(Color.BLACK);
            tab.setBackgroundColor(Color.TRANSPARENT);
        }

        // -1 is MATCH_PARENT, so each tab fills the container's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1);
        params.rightMargin = (int)(this.activity.getResources().getDisplayMetrics().density * 6.0f);
        tab.setLayoutParams(params);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab and the clicked view are the same object here; onTabSelected compares
                // and reads the tag through the view.
                VideoCollectActivity.this.onTabSelected(tab, v);
            }
        });
        this.tabContainer.addView(tab);
    }

    private Drawable createTabBackground(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is a rectangle; the corner radius rounds it into a pill.
        drawable.setShape(0);
        drawable.setCornerRadius(12.0f * this.activity.getResources().getDisplayMetrics().density);
        if (selected) {
            // Same accent colour as the selected text with a low alpha byte, giving a faint tinted
            // fill; unselected tabs are reset to transparent instead.
            drawable.setColor(Color.parseColor("#267E57C2"));
        }
        return drawable;
    }

    private void onTabSelected(TextView tab, View view) {
        // Tapping the already selected tab does nothing and skips refiltering.
        if (this.selectedTab == view) {
            return;
        }
        if (this.selectedTab != null) {
            this.selectedTab.setTextColor(Color.BLACK);
            this.selectedTab.setBackgroundColor(Color.TRANSPARENT);
        }
        this.selectedTab = tab;
        this.selectedTab.setTextColor(Color.parseColor("#7E57C2"));
        this.selectedTab.setBackground(createTabBackground(true));

        // Tags up to 0 pick a negated filter mode, larger tags pick a video class
        int classid = ((Integer)view.getTag()).intValue();
        // E.g. tag -2 gives filterMode 2 and no class, while a class tab tagged 5 gives filterMode
        // 0 and selectedClassId 5.
        if (classid <= 0) {
            this.filterMode = -classid;
            this.selectedClassId = 0;
        } else {
            this.filterMode = 0;
            this.selectedClassId = classid;
        }
        filterVideos();
    }

    private void filterVideos() {
        int i;
        VideoBean item;
        // First pass adds a tab for each class id seen in the loaded videos that has a configured
        // name and no tab yet; null, empty and "0" classids are skipped, and a non-numeric one
        // makes parseInt throw out of this method.
        for (i = 0; i < this.videoList.size(); i++) {
            item = (VideoBean)this.videoList.get(i);
            String classidStr = item.getClassid();
            if (classidStr != null) {
                if (!classidStr.isEmpty()) {
                    if (!"0".equals(classidStr)) {
                        int cid = Integer.parseInt(classidStr);
                        if (!this.addedClassIds.contains(Integer.valueOf(cid))) {
                            if (this.classNames.containsKey(Integer.valueOf(cid))) {
                                this.addedClassIds.add(Integer.valueOf(cid));
                                addClassTab((String)this.classNames.get(Integer.valueOf(cid)), cid, false);
                            }
                        }
                    }
                }
            }
        }

        this.filteredVideos.clear();
        // Second pass: mode 1 drops short videos, mode 2 keeps only short ones, and a set class
        // further keeps only matching classids, so both filters apply together.
        for (i = 0; i < this.videoList.size(); i++) {
            item = (VideoBean)this.videoList.get(i);
            if (this.filterMode == 1 && this.shortVideoIds.contains(item.getId())) continue;
            if (this.filterMode == 2 && !this.shortVideoIds.contains(item.getId())) continue;
            // Compared as strings, so selectedClassId 5 matches "5" but not "05".
            if (this.selectedClassId != 0 && !String.valueOf(this.selectedClassId).equals(item.getClassid())) continue;
            this.filteredVideos.add(item);
        }
        this.adapter.notifyDataSetChanged();
        // Runs after every rebuild so the empty view follows the filtered list.
        updateEmptyState();
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void launch(Context context) {
        // Sends users who still need to log in to the login screen instead of opening this list.
        if (UserSession.getInstance().needLogin()) {
            UsernameLoginActivity.start(context);
        } else {
            Intent intent = new Intent(context, VideoCollectActivity.class);
            context.startActivity(intent);
        }
    }

    private void loadPage(final int pageNum) {
        // The loading overlay is shown only for the first page; load-more relies on the refresh
        // layout's own footer.
        if (pageNum == 1 && this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        VideoApi.getVideoCollectList(pageNum, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (VideoCollectActivity.this.loadingView != null) {
                    VideoCollectActivity.this.loadingView.setVisibility(View.GONE);
                }
                // Both finish calls are made whichever gesture started the request, so neither
                // indicator stays spinning.
                VideoCollectActivity.this.refreshLayout.finishRefresh();
                VideoCollectActivity.this.refreshLayout.finishLoadMore();
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        List tempList = new ArrayList();
                        for (int i = 0; i < info.length; i++) {
                            String itemJson = info[i];
                            if (itemJson != null) {
                                if (!itemJson.isEmpty()) {
                                    VideoBean bean = VideoCollectActivity.this.gson.fromJson(itemJson, VideoBean.class);
                                    if (bean != null) {
                                        tempList.add(bean);
                                        try {
                                            // vtype is read from the raw JSON with fastjson; a
                                            // failure here is only logged and the bean stays
                                            // listed without being marked short.
                                            String vtype = JSON.parseObject(itemJson).getString("vtype");
                                            String href = bean.getHref();
                                            String hrefStatus = (href == null || href.isEmpty()) ? "EMPTY" : "OK";
                                            AppLogger.log("VideoCollectActivity", "vtype=" + vtype + " id=" + bean.getId() + " href=" + hrefStatus);
                                            if ("short".equals(vtype)) {
                                                VideoCollectActivity.this.shortVideoIds.add(bean.getId());
                                            }
                                        } catch (Exception e) {
                                            AppLogger.log("VideoCollectActivity", "parse vtype error: " + e.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                        // An empty page ends paging; otherwise page becomes pageNum + 1, e.g. a
                        // successful page 1 sets page to 2.
                        if (tempList.size() > 0) {
                            VideoCollectActivity.this.videoList.addAll(tempList);
                            VideoCollectActivity.this.page = pageNum + 1;
                        } else {
                            VideoCollectActivity.this.hasMore = false;
                        }
                        VideoCollectActivity.this.filterVideos();
                    } catch (Exception e2) {
                        // Any failure while parsing the page stops further paging and reshows
                        // whatever was already loaded.
                        VideoCollectActivity.this.hasMore = false;
                        VideoCollectActivity.this.filterVideos();
                    }
                } else {
                    // A nonzero code or empty info stops paging; on page 1 the list is emptied so
                    // the empty view shows, while later pages keep the items already loaded.
                    VideoCollectActivity.this.hasMore = false;
                    if (pageNum == 1) {
                        VideoCollectActivity.this.videoList.clear();
                        VideoCollectActivity.this.filterVideos();
                    }
                }
            }

            @Override
            public void onError() {
                // Leaves page and hasMore as they were, so a later load-more asks for the same
                // page again.
                if (VideoCollectActivity.this.loadingView != null) {
                    VideoCollectActivity.this.loadingView.setVisibility(View.GONE);
                }
                VideoCollectActivity.this.refreshLayout.finishRefresh();
                VideoCollectActivity.this.refreshLayout.finishLoadMore();
                VideoCollectActivity.this.updateEmptyState();
            }
        });
    }

    private void updateEmptyState() {
        // Based on the filtered list, so a tab with no matches shows the empty view even when
        // videos are loaded.
        boolean isEmpty = this.filteredVideos.isEmpty();
        if (this.emptyView != null) {
            this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Reads filteredVideos directly, so each rebuild must be followed by notifyDataSetChanged.
     */
    private class VideoListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(VideoCollectActivity.this.activity).inflate(LayoutRes.item_video_collect, parent, false);
            return new VideoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((VideoViewHolder)holder).bind((VideoBean)VideoCollectActivity.this.filteredVideos.get(position));
        }

        @Override
        public int getItemCount() {
            return VideoCollectActivity.this.filteredVideos.size();
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            ImageView thumb;
            TextView titleView;
            ImageView vipIcon;

            VideoViewHolder(View itemView) {
                super(itemView);
                this.thumb = (ImageView)itemView.findViewById(IdRes.thumb);
                this.titleView = (TextView)itemView.findViewById(IdRes.title);
                this.vipIcon = (ImageView)itemView.findViewById(IdRes.vip);
            }

            private void onItemClick(VideoBean bean, View view) {
                // Short videos are converted through their JSON form into the player module's bean
                // type, matching fields by JSON name; others are handed over as a JSON string.
                if (VideoCollectActivity.this.shortVideoIds.contains(bean.getId())) {
                    String videoJson = VideoCollectActivity.this.gson.toJson(bean);
                    com.pelbelia.video.bean.VideoBean ybean = VideoCollectActivity.this.gson.fromJson(videoJson, com.pelbelia.video.bean.VideoBean.class);
                    VideoPlayActivity.forward(VideoCollectActivity.this.activity, ybean);
                } else {
                    String videoJson = VideoCollectActivity.this.gson.toJson(bean);
                    PlayVideoActivity.forward(VideoCollectActivity.this.activity, videoJson);
                }
            }

            void bind(VideoBean bean) {
                // The thumbnail is set only once the image arrives and is non-null; on failure
                // nothing is changed.
                ImageLoader.loadUrlWithCallback(VideoCollectActivity.this.activity, bean.getThumb(), new ImageLoader.ImageCallback() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        if (VideoViewHolder.this.thumb != null && drawable != null) {
                            VideoViewHolder.this.thumb.setImageDrawable(drawable);
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
                this.titleView.setText(bean.getTitle());
                // The VIP badge shows only when isvip is exactly the string "1".
                this.vipIcon.setVisibility("1".equals(bean.getIsvip()) ? View.VISIBLE : View.GONE);
                // The listener is replaced on every bind so a recycled holder opens its current
                // bean.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoViewHolder.this.onItemClick(bean, v);
                    }
                });
            }
        }
    }
}
