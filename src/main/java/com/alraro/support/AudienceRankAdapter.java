/*
 * Feeds a RecyclerView with a ranked audience list held in one mutable list that every method
 * reads and edits. addUsers, replaceUsers, removeUser and clearUsers change that list; addUsers
 * and replaceUsers re-sort it by nobility, then people before robots, then level, and each of the
 * four notifies the view. Each row is bound by the inner view holder, which stores its position in
 * the row's tag so the one shared click listener can pass the matching user to the action
 * listener. Rebinds carrying a payload refresh only the tag, guard and rank icons, leaving avatar,
 * level icon and name as they are.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.LevelBean;
import com.alraro.common.bean.UserBean;
import com.alraro.live.bean.LiveUserGiftBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用户列表视图适配器类
 * 给用户列表视图提供数据的适配器
 */
public class AudienceRankAdapter extends RecyclerView.Adapter {

    // 上下文对象
    private Context context;

    // 用户列表
    private List users;

    // 布局加载器
    private LayoutInflater inflater;

    // 点击监听器
    private View.OnClickListener clickListener;

    // 列表项交互监听器
    private GameItemContext actionListener;

    // 守护级别为1的图标
    private Drawable guardTypeOneIcon;

    // 守护级别为2的图标
    private Drawable guardTypeTwoIcon;

    @Override
    public int getItemCount() {
        return users.size();
    }

    public AudienceRankAdapter(Context context) {
        this.context = context;
        users = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // One listener object is shared by every row; it learns which user was clicked from the
        // Integer position that bind stores in the row's tag.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj != null) {
                    // The tag is the position written in bind; it is used only if it still lies
                    // inside the current list, so an out-of-range value is ignored.
                    int position = (int) obj;
                    // 判断列表项交互监听器是否为空、要操作的用户索引是否有效
                    if (actionListener != null && position >= 0 && position < users.size()) {
                        // 执行点击元素的操作
                        actionListener.onItemClick((UserBean) users.get(position), position);
                    }
                }
            }
        };
        // Both guard icons are loaded once here and reused by every row instead of being fetched
        // on each bind.
        guardTypeOneIcon = DrawableUtil.getDrawable(context, GiftDrawableIds.guardIcon1);
        guardTypeTwoIcon = DrawableUtil.getDrawable(context, GiftDrawableIds.guardIcon2);
    }

    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载用户列表的布局
        return new AudienceViewHolder(inflater.inflate(ItemLayoutIds.itemAudienceRank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 给列表项绑定数据
        bindUser((AudienceViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // 给列表项绑定数据
        bindUserWithPayload((AudienceViewHolder) holder, position, payloads);
    }

    public void bindUser(AudienceViewHolder holder, int position) {
        // 给列表项绑定数据
        holder.bind((LiveUserGiftBean) users.get(position), position, null);
    }

    /**
     * Only the first payload counts; with an empty payload list it stays null and bind redraws the
     * whole row, as the plain overload does.
     */
    public void bindUserWithPayload(AudienceViewHolder holder, int position, List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        // 给列表项绑定数据
        holder.bind((LiveUserGiftBean) users.get(position), position, payload);
    }

    /**
     * 设置列表项交互监听器
     *
     * @param actionListener 列表项交互监听器
     */
    public void setActionListener(GameItemContext actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 获取列表中机器人的个数
     *
     * @return 机器人的个数
     */
    private int countRobots() {
        // Null entries are skipped, and the count is recomputed by a full scan on each call.
        int count = 0;
        if (users != null) {
            for (LiveUserGiftBean user : (List<LiveUserGiftBean>) users) {
                if (user != null && user.isRobot()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 删除用户
     *
     * @param userId 用户ID
     */
    public void removeUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        int index = indexOfUser(userId);
        // After removal, rows from index onward shift up one place; the non-null "payload" sent
        // with the range change makes bind update only their tag, guard and rank icons, so clicks
        // and rank icons follow the new positions without reloading avatars.
        if (index >= 0) {
            // 删除用户
            users.remove(index);
            // 通知列表项已删除
            notifyItemRemoved(index);
            // 通知删除的列表项下面的所有列表项
            notifyItemRangeChanged(index, users.size(), "payload");
        }
    }

    /**
     * 清空用户数据
     */
    public void clearUsers() {
        // 删除列表项数据
        if (users != null) {
            users.clear();
        }
        // 通知列表数据已改变
        notifyDataSetChanged();
    }

    /**
     * 替换列表项数据
     *
     * @param newUsers 最新的用户数据
     */
    public void replaceUsers(List newUsers) {
        // Robots already present survive a replacement and are copied out before the clear below,
        // which empties the only list holding them: old [A, robot R] with new [B] becomes [B, R]
        // before sorting, and null entries of the new list are dropped.
        if (users == null) {
            return;
        }
        // 0.生成一个临时的用户队列
        List tmpUsers = new ArrayList<>();
        // 1.保留原有队列中的机器人
        for (LiveUserGiftBean user : (List<LiveUserGiftBean>) users) {
            if (user != null && user.isRobot()) {
                tmpUsers.add(user);
            }
        }
        // 2.替换原有队列的人
        users.clear();
        if (newUsers != null) {
            for (LiveUserGiftBean newUser : (List<LiveUserGiftBean>) newUsers) {
                if (newUser != null) {
                    users.add(newUser);
                }
            }
        }
        // 3.添加机器人
        if (!tmpUsers.isEmpty()) {
            users.addAll(tmpUsers);
        }
        sortUsers();
        notifyDataSetChanged();
    }

    /**
     * 给用户列表排序
     */
    private void sortUsers() {
        if (users != null && users.size() > 1) {
            // Order is higher nobility id first; for equal nobility, people before robots; then
            // higher level first. A robot and a person both with nobility 2 put the person first,
            // whatever their levels.
            Collections.sort(users, new Comparator<LiveUserGiftBean>() {
                @Override
                public int compare(LiveUserGiftBean o1, LiveUserGiftBean o2) {
                    int count = Integer.compare(o2.getNobilityId(), o1.getNobilityId());
                    if (count != 0) {
                        return count;
                    }
                    boolean r1 = o1.isRobot();
                    boolean r2 = o2.isRobot();
                    if (r1 != r2) {
                        return r1 ? 1 : -1;
                    }
                    return Integer.compare(o2.getLevel(), o1.getLevel());
                }
            });
        }
    }

    /**
     * 获取用户在用户列表中的索引
     *
     * @param userId 用户ID
     * @return 匹配不上返回-1，成功返回用户索引
     */
    private int indexOfUser(String userId) {
        int index = -1;
        if (!TextUtils.isEmpty(userId)) {
            int size = users.size();
            for (int i = 0; i < size; i++) {
                // Ids are compared with equals on the given id and the scan stops at the first
                // match, so a later entry with the same id is never returned.
                if (userId.equals(((LiveUserGiftBean) users.get(i)).getId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 添加多个用户到用户列表中
     *
     * @param newUsers 用户列表
     */
    public void addUsers(List newUsers) {
        if (users == null || newUsers == null || newUsers.isEmpty()) {
            return;
        }
        // 遍历需要添加的用户
        for (LiveUserGiftBean user : (List<LiveUserGiftBean>) newUsers) {
            // 判断用户是否可以加入到列表中
            if (user != null && indexOfUser(user.getId()) < 0) {
                // Robots are admitted only while fewer than 20 are in the list, recounted after
                // each addition: with 19 robots present and three new robots in the batch, only
                // the first joins. People are never limited, and ids already listed, including
                // repeats within the same batch, are skipped.
                if (!user.isRobot() || countRobots() < 20) {
                    // 添加用户到用户列表中
                    users.add(user);
                }
            }
        }
        sortUsers();
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so each holder reads the adapter's context, shared click listener
     * and guard icons directly.
     */
    class AudienceViewHolder extends RecyclerView.ViewHolder {

        // 排名图标视图
        ImageView rankIcon;

        // 用户头像视图
        ImageView avatarView;

        // 用户等级图标
        ImageView levelView;

        // 守护图标
        ImageView guardView;

        // 用户昵称视图
        TextView nameView;

        public AudienceViewHolder(View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(ResourceIds2.rank);
            avatarView = itemView.findViewById(ResourceIds2.avatar);
            levelView = itemView.findViewById(ResourceIds2.level);
            guardView = itemView.findViewById(ResourceIds2.guard);
            nameView = itemView.findViewById(ResourceIds2.name);
            itemView.setOnClickListener(clickListener);
        }

        // 昵称超过4个字符时截断并加上".."
        private String displayName(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return "";
            }
            int maxChars = 4;
            // Length is counted in code points, not chars: "abcdef" becomes "abcd..", and a name
            // of four supplementary characters is kept whole though it spans eight chars;
            // offsetByCodePoints turns the cut into a char index that never splits a surrogate
            // pair.
            int codePoints = raw.codePointCount(0, raw.length());
            if (codePoints <= maxChars) {
                return raw;
            }
            int endIndex = raw.offsetByCodePoints(0, maxChars);
            return raw.substring(0, endIndex) + "..";
        }

        void bind(LiveUserGiftBean user, int position, Object payload) {
            // The tag is refreshed on every bind, payload or not, so the shared click listener
            // always sees the row's current position.
            itemView.setTag(position);
            // A non-null payload skips the image loads and name text, keeping what the row already
            // shows.
            if (payload == null) {
                ImageLoader.displayAvatar(context, user.getAvatar(), avatarView);
                LevelBean levelBean = UserSession.getInstance().getLevel(user.getLevel());
                if (levelBean != null) {
                    ImageLoader.loadStableUrl(context, levelBean.getThumbIcon(), levelView);
                }
                nameView.setText(displayName(user.getUserNiceName()));
            }
            // A guard type of 0 shows the level icon; any other value shows the guard icon in its
            // place. INVISIBLE rather than GONE keeps the hidden view's space.
            int guardType = user.getGuardType();
            if (guardType == 0) {
                if (levelView.getVisibility() != View.VISIBLE) {
                    levelView.setVisibility(View.VISIBLE);
                }
                if (guardView.getVisibility() == View.VISIBLE) {
                    guardView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (levelView.getVisibility() == View.VISIBLE) {
                    levelView.setVisibility(View.INVISIBLE);
                }
                if (guardView.getVisibility() != View.VISIBLE) {
                    guardView.setVisibility(View.VISIBLE);
                }

                if (guardType == 1) {
                    guardView.setImageDrawable(guardTypeOneIcon);
                } else if (guardType == 2) {
                    guardView.setImageDrawable(guardTypeTwoIcon);
                }
            }

            int rankResId = 0;
            // Only the first three positions, and only for a user with a contribution, get rank1,
            // rank2 or rank3; a contributor at position 1 gets rank2, one at position 3 gets none.
            if (position < 3) {
                if (user.hasContribution()) {
                    if (position == 0) {
                        rankResId = GiftDrawableIds.rank1;
                    } else if (position == 1) {
                        rankResId = GiftDrawableIds.rank2;
                    } else {
                        rankResId = GiftDrawableIds.rank3;
                    }
                }
            }
            if (rankResId != 0) {
                rankIcon.setImageResource(rankResId);
            } else {
                // The image is cleared explicitly because a recycled holder may still show a rank
                // icon from an earlier position.
                rankIcon.setImageDrawable(null);
            }
        }
    }
}
