package com.alraro.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alraro.main.R;
import com.alraro.main.ui.home.HomePageBridge;

/**
 * The main screen's first tab: the home notice the main screen caches ("homeNotice"), the count
 * of unread messages, and the home content (HomePageBridge) below them.
 */
public class HomePage extends Page {

    private TextView noticeView;
    private TextView unreadView;
    private HomePageBridge homeView;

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
        FrameLayout content = findViewById(R.id.home_content);
        homeView = new HomePageBridge(context);
        if (context instanceof LifecycleOwner) {
            homeView.setLifecycleOwner((LifecycleOwner) context);
        }
        content.addView(homeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refresh();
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
