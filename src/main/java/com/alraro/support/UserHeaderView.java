package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraro.common.bean.LevelBean;
import com.alraro.live.bean.SearchUserBean;
import com.alraro.main.R;

/**
 * The head of a user's page: avatar, name, levels, follows and fans counts, whether the user is
 * live, and the back, follow, message, gift-ranking and live buttons, each handing its click to the
 * page. On one's own page the follow button edits the profile and there is no message button.
 */
public class UserHeaderView extends FrameLayout {

    private final ImageView avatarView;
    private final TextView nameView;
    private final ImageView anchorLevelView;
    private final ImageView userLevelView;
    private final TextView followsView;
    private final TextView fansView;
    private final TextView followButton;
    private final View messageButton;
    private final View liveButton;
    private boolean self;
    private boolean attention;

    public UserHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_user_header, this, true);
        avatarView = findViewById(R.id.user_header_avatar);
        nameView = findViewById(R.id.user_header_name);
        anchorLevelView = findViewById(R.id.user_header_anchor_level);
        userLevelView = findViewById(R.id.user_header_user_level);
        followsView = findViewById(R.id.user_header_follows);
        fansView = findViewById(R.id.user_header_fans);
        followButton = findViewById(R.id.user_header_follow);
        messageButton = findViewById(R.id.user_header_message);
        liveButton = findViewById(R.id.user_header_live);
    }

    public void setUserBean(SearchUserBean bean) {
        nameView.setText(bean.getUserNiceName());
        ImageLoader.displayAvatar(getContext(), bean.getAvatar(), avatarView);
        followsView.setText(getContext().getString(R.string.user_header_follows, bean.getFollows()));
        fansView.setText(getContext().getString(R.string.user_header_fans, StringUtil.formatCount(bean.getFans())));
    }

    /** A level without its icon (not in the config) shows nothing. */
    public void setLevels(LevelBean anchorLevel, LevelBean userLevel) {
        showLevel(anchorLevelView, anchorLevel);
        showLevel(userLevelView, userLevel);
    }

    private void showLevel(ImageView view, LevelBean level) {
        if (level == null || level.getThumb() == null || level.getThumb().isEmpty()) {
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        ImageLoader.display(getContext(), level.getThumb(), view);
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
        updateFollowButton();
    }

    public void setLiveStatus(boolean live) {
        liveButton.setVisibility(live ? VISIBLE : GONE);
    }

    public void setSelf(boolean self) {
        this.self = self;
        messageButton.setVisibility(self ? GONE : VISIBLE);
        updateFollowButton();
    }

    private void updateFollowButton() {
        followButton.setText(self ? R.string.user_header_edit : attention ? R.string.user_header_followed : R.string.user_header_follow);
    }

    public void setOnBackClick(Runnable action) {
        bind(R.id.user_header_back, action);
    }

    public void setOnAvatarClick(Runnable action) {
        bind(R.id.user_header_avatar, action);
    }

    public void setOnFollowClick(Runnable action) {
        bind(R.id.user_header_follow, action);
    }

    public void setOnMessageClick(Runnable action) {
        bind(R.id.user_header_message, action);
    }

    public void setOnGiftRankClick(Runnable action) {
        bind(R.id.user_header_gift_rank, action);
    }

    public void setOnLiveClick(Runnable action) {
        bind(R.id.user_header_live, action);
    }

    public void setOnFollowsClick(Runnable action) {
        bind(R.id.user_header_follows, action);
    }

    public void setOnFansClick(Runnable action) {
        bind(R.id.user_header_fans, action);
    }

    private void bind(int id, Runnable action) {
        findViewById(id).setOnClickListener(action == null ? null : v -> action.run());
    }

    /** Drops the page's click handlers. */
    public void release() {
        int[] ids = {R.id.user_header_back, R.id.user_header_avatar, R.id.user_header_follow, R.id.user_header_message,
                R.id.user_header_gift_rank, R.id.user_header_live, R.id.user_header_follows, R.id.user_header_fans};
        for (int id : ids) {
            findViewById(id).setOnClickListener(null);
        }
    }
}
