/*
 * Shows a ranked list of users in a RecyclerView, using one of two layouts chosen at construction.
 * In plain mode rows show rank, avatar, nickname, sex icon and level icon; in follow mode rows add
 * follow and unfollow buttons whose clicks report the row's user to an OnUserActionListener. The
 * two button listeners are created once and shared by every row; each bind stores the row's
 * UserBean in the buttons' tags, and the listeners read it back on click.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.LevelBean;
import com.alraro.common.bean.UserBean;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter {
    private View.OnClickListener followClickListener;
    /**
     * Fixed at construction and read by both onCreateViewHolder and onBindViewHolder, so the
     * holders created always match the cast used when binding.
     */
    private boolean followMode;
    /**
     * Null until setListener is called; clicks made before that are ignored.
     */
    private OnUserActionListener userActionListener;
    private View.OnClickListener unfollowClickListener;

    public interface OnUserActionListener {
        /**
         * action is 1 for the follow button and 0 for the unfollow button.
         */
        void onUserAction(UserBean user, int action);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView avatarView;
        TextView nicknameView;
        ImageView sexIcon;
        ImageView levelIcon;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.rankText = (TextView) itemView.findViewById(ResourceIds2.rank);
            this.avatarView = (ImageView) itemView.findViewById(ResourceIds2.avatar);
            this.nicknameView = (TextView) itemView.findViewById(ResourceIds2.nickname);
            this.sexIcon = (ImageView) itemView.findViewById(ResourceIds2.sex);
            this.levelIcon = (ImageView) itemView.findViewById(ResourceIds2.level);
        }

        void bind(UserBean user, int position) {
            // Rank is one-based: position 0 shows "1".
            this.rankText.setText(String.valueOf(position + 1));
            ImageLoader.displayAvatar(UserListAdapter.this.context, user.getAvatar(), this.avatarView);
            this.nicknameView.setText(user.getUserNiceName());
            this.sexIcon.setImageResource(LiveIconMap.getLabelRes(user.getSex()));
            // When no LevelBean matches the user's level, the level icon is left as it is.
            LevelBean levelBean = UserSession.getInstance().getLevelBean(user.getLevel());
            if (levelBean != null) {
                ImageLoader.loadStableUrl(UserListAdapter.this.context, levelBean.getThumb(), this.levelIcon);
            }
        }
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView avatarView;
        TextView nicknameView;
        ImageView sexIcon;
        ImageView levelIcon;
        View followButton;
        View unfollowButton;

        public FollowViewHolder(View itemView) {
            super(itemView);
            this.rankText = (TextView) itemView.findViewById(ResourceIds2.rank);
            this.avatarView = (ImageView) itemView.findViewById(ResourceIds2.avatar);
            this.nicknameView = (TextView) itemView.findViewById(ResourceIds2.nickname);
            this.sexIcon = (ImageView) itemView.findViewById(ResourceIds2.sex);
            this.levelIcon = (ImageView) itemView.findViewById(ResourceIds2.level);
            this.followButton = itemView.findViewById(ResourceIds2.followButton);
            this.unfollowButton = itemView.findViewById(ResourceIds2.unfollowButton);
            // The shared listeners are attached once per holder; they learn which user to act on
            // only through the tag set in bind.
            this.followButton.setOnClickListener(UserListAdapter.this.followClickListener);
            this.unfollowButton.setOnClickListener(UserListAdapter.this.unfollowClickListener);
        }

        void bind(UserBean user, int position) {
            // Tags are set on every bind because holders are recycled across positions; a stale
            // tag would send clicks for the previous user.
            this.followButton.setTag(user);
            this.unfollowButton.setTag(user);
            this.rankText.setText(String.valueOf(position + 1));
            ImageLoader.displayAvatar(UserListAdapter.this.context, user.getAvatar(), this.avatarView);
            this.nicknameView.setText(user.getUserNiceName());
            this.sexIcon.setImageResource(LiveIconMap.getLabelRes(user.getSex()));
            LevelBean levelBean = UserSession.getInstance().getLevelBean(user.getLevel());
            if (levelBean != null) {
                ImageLoader.loadStableUrl(UserListAdapter.this.context, levelBean.getThumb(), this.levelIcon);
            }
        }
    }

    public UserListAdapter(Context context, List mDataList, boolean followMode) {
        super(context, mDataList);
        this.followMode = followMode;
        // Listeners exist only in follow mode, the only mode whose layout holds the buttons.
        if (followMode) {
            this.followClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserListAdapter.this.userActionListener != null) {
                        // The tag is the UserBean stored by FollowViewHolder.bind.
                        UserListAdapter.this.userActionListener.onUserAction((UserBean) v.getTag(), 1);
                    }
                }
            };
            this.unfollowClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserListAdapter.this.userActionListener != null) {
                        UserListAdapter.this.userActionListener.onUserAction((UserBean) v.getTag(), 0);
                    }
                }
            };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items, context and inflater come from BaseRecyclerAdapter; the cast matches the holder
        // type chosen by the same followMode in onCreateViewHolder.
        if (this.followMode) {
            ((FollowViewHolder) holder).bind((UserBean) this.items.get(position), position);
        } else {
            ((UserViewHolder) holder).bind((UserBean) this.items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.followMode) {
            // Inflated with attachToRoot false so that RecyclerView adds the row view itself.
            return new FollowViewHolder(this.inflater.inflate(ItemLayoutIds.followUserItem, parent, false));
        }
        return new UserViewHolder(this.inflater.inflate(ItemLayoutIds.userItem, parent, false));
    }

    public void setListener(OnUserActionListener listener) {
        this.userActionListener = listener;
    }
}
