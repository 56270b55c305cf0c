package com.alraro.support;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.BannerBean;
import com.alraro.im.activity.ChatActivity;
import com.alraro.main.R;
import com.alraro.main.activity.LiveVoiceRoomListActivity;
import com.alraro.main.activity.RankActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's first tab: the home notice the main screen caches ("homeNotice"), 消息 and the count
 * of unread messages (ImManager; a tap on either opens the conversation list), and the live home
 * (LiveHomeBridge: the home banners, the hot and near rooms) below them, then the video home
 * (HomePageBridge: video classes, banners, videos). A tapped room opens its audience screen, a
 * tapped video its player.
 */
public class HomePage extends Page {

    private TextView noticeView;
    private TextView unreadView;
    private LiveHomeBridge homeView;
    private FloatingLiveView roomOpener;
    private com.alraro.main.ui.home.HomePageBridge videoHome;

    public HomePage(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_home;
    }

    @Override
    public void initViews() {
        noticeView = findViewById(R.id.home_notice);
        unreadView = findViewById(R.id.home_unread);
        View.OnClickListener openChats = v -> context.startActivity(new Intent(context, ChatActivity.class));
        unreadView.setOnClickListener(openChats);
        findViewById(R.id.home_messages).setOnClickListener(openChats);
        findViewById(R.id.home_voice_rooms).setOnClickListener(
                v -> context.startActivity(new Intent(context, LiveVoiceRoomListActivity.class)));
        findViewById(R.id.home_follow_rooms).setOnClickListener(
                v -> context.startActivity(new Intent(context, RankActivity.class).putExtra("livePosition", 0)));
        FrameLayout content = findViewById(R.id.home_content);
        homeView = new LiveHomeBridge(context, null, 0);
        roomOpener = new FloatingLiveView(context);
        homeView.setOnLiveClickListener((live, key, position) -> {
            roomOpener.show((com.alraro.common.bean.LiveBean) live, (String) key, (Integer) position);
            return kotlin.Unit.INSTANCE;
        });
        content.addView(homeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (context instanceof LifecycleOwner) {
            homeView.setLifecycleOwner((LifecycleOwner) context);
        }
        // The video home (categories, banners, the videos of a category) below the live home.
        videoHome = new com.alraro.main.ui.home.HomePageBridge(context);
        ((FrameLayout) findViewById(R.id.home_videos)).addView(videoHome);
        if (context instanceof LifecycleOwner) {
            videoHome.setLifecycleOwner((LifecycleOwner) context);
        }
        videoHome.setOnVideoClickListener(video -> {
            com.alraro.main.activity.PlayVideoActivity.forward(context, new com.google.gson.Gson().toJson(video));
            return kotlin.Unit.INSTANCE;
        });
        refresh();
        loadBanners();
    }

    /** The home banners (slide group 8, as the home screen asks for them) into the banner row. */
    private void loadBanners() {
        CommonHttpApi.getHomeBanners(8, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info == null || info.length == 0 || homeView == null) {
                    return;
                }
                List<BannerBean> banners = JSON.parseArray(Arrays.toString(info), BannerBean.class);
                List<BannerStyle.BannerItem> items = new ArrayList<>();
                for (BannerBean banner : banners) {
                    items.add(new BannerStyle.BannerItem(BannerStyle.BannerType.IMAGE, banner.getImageUrl(), null,
                            null, ""));
                }
                homeView.setBannerItems(items);
            }
        });
    }

    /** The live lists load only while this tab is on screen. */
    @Override
    public void setPageVisible2(boolean visible) {
        if (homeView != null) {
            homeView.setPageVisible(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeView != null) {
            homeView.dispose();
        }
    }

    /** Shows the cached home notice again; hidden while there is none. */
    public void refresh() {
        if (noticeView == null) {
            return;
        }
        String notice = CacheManager2.getInstance().getString("homeNotice");
        noticeView.setText(notice);
        noticeView.setSelected(true);
        noticeView.setVisibility(TextUtils.isEmpty(notice) ? View.INVISIBLE : View.VISIBLE);
    }

    /** The unread message count; 0 hides the badge, more than 99 shows "99+". */
    public void setUnreadCount(int count) {
        if (unreadView == null) {
            return;
        }
        unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
