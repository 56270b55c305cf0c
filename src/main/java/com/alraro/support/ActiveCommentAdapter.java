/*
 * Shows a post as a fixed header row followed by a flattened two-level comment list: each
 * top-level comment in items, then its child replies. getItemCount and getCommentAt walk items in
 * the same order, which keeps row positions and comments in step. Rows keep their comment in the
 * view tag, and shared click listeners read it back to call CommentActionListener or the base item
 * listener. A like click stores the comment, its row and its icon in fields, then sends the
 * request. likeCallback then rebinds that row with a payload and animates the icon.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.UserBean;
import com.alraro.main.bean.ActiveBean;
import com.alraro.main.bean.ActiveCommentBean;

import java.util.ArrayList;
import java.util.List;

public class ActiveCommentAdapter extends BaseRecyclerAdapter {

    /**
     * The post shown in the header. It is also the only item of commentAdapter.
     */
    private ActiveBean activeBean;
    /**
     * Adapter for the nested list inside the header row, built from a one-element list that holds
     * the post.
     */
    private ActiveCommentListAdapter commentAdapter;

    /**
     * Icons and text colours for the liked and unliked states, loaded once in the constructor and
     * shared by every like row.
     */
    private Drawable likedIcon;
    private Drawable unlikedIcon;
    private int likedColor;
    private int unlikedColor;

    private ActiveCommentBean selectedComment;  // 选中操作的评论
    /**
     * selectedComment, selectedPosition and likeView are written together by likeClickListener and
     * read by likeCallback. A second like click before the first reply arrives overwrites them, so
     * a reply always updates the comment clicked most recently.
     */
    private int selectedPosition;
    private ImageView likeView;
    private ScaleAnimation likeAnimation;

    /**
     * Callbacks for the reply, more and long-press actions on a comment row. Ordinary row clicks
     * go to the base listener instead.
     */
    public interface CommentActionListener {
        void onReply(ActiveCommentBean comment);
        void onMore(ActiveCommentBean comment);
        void onCommentLongPress(ActiveCommentBean comment);
    }
    private CommentActionListener listener4;

    public ActiveCommentAdapter(Context context, ActiveBean bean) {
        super(context);
        activeBean = bean;
        List<ActiveBean> list = new ArrayList<>();
        list.add(bean);
        commentAdapter = new ActiveCommentListAdapter(this.context, list);
        likedIcon = DrawableUtil.getDrawable(context, DrawableIds.icon_liked);
        unlikedIcon = DrawableUtil.getDrawable(context, DrawableIds.icon_unliked);
        likedColor = DrawableUtil.getColor(context, ColorIds.liked);
        unlikedColor = DrawableUtil.getColor(context, ColorIds.unliked);
        // Shrinks the icon to half size around its centre over 200 ms, then the single reverse
        // repeat grows it back, 400 ms in all.
        likeAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        likeAnimation.setDuration(200);
        likeAnimation.setRepeatCount(1);
        likeAnimation.setRepeatMode(Animation.REVERSE);
        likeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            // Fires once, when the icon is at half size, and swaps it to the new like state at
            // that moment.
            @Override
            public void onAnimationRepeat(Animation animation) {
                if (selectedComment != null && likeView != null) {
                    likeView.setImageDrawable(selectedComment.getIsLike() == 1 ? likedIcon : unlikedIcon);
                }
            }
        });
    }

    public void updateComment(int position) {
        if (commentAdapter != null) {
            commentAdapter.updateFollow(activeBean.getUid(), position);
        }
    }

    /**
     * Frees only the header's nested adapter.
     */
    public void release() {
        if (commentAdapter != null) commentAdapter.release();
    }

    /**
     * 设置评论操作监听器
     *
     * @param listener Listener
     */
    public void setListener(CommentActionListener listener) {
        listener4 = listener;
    }

    /**
     * 设置评论条数
     *
     * @param count 评论条数
     */
    public void setCommentCount(int count) {
        // Changes only the bean. The new count appears once the header is bound again and refresh
        // notifies the nested adapter.
        if (activeBean != null) activeBean.setCommentNum(count);
    }

    @Override
    public int getItemCount() {
        // With no comments the count is 1, so the header still shows and its empty view becomes
        // visible. Example: comment A with two replies and comment B with none give 1 + 3 + 1 = 5
        // rows.
        int count = 1;  // 动态作为头部
        int size = items.size();
        for (int i = 0; i < size; i++) {
            count++;
            List<ActiveCommentBean> cList = ((ActiveCommentBean) items.get(i)).getChildList();
            // A null child list counts as no replies.
            if (cList != null) count += cList.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the header. Positions with no matching comment fall through to type 2.
        if (position == 0) return -1;
        ActiveCommentBean bean = getCommentAt(position);
        if (bean != null && bean.isParentNode()) return 1;  // 父节点，带点赞按钮
        return 2;
    }

    /**
     * 根据列表位置找到对应的评论
     * @param position 列表位置
     * @return 对应的评论，找不到时为null
     */
    private ActiveCommentBean getCommentAt(int position) {
        // Example with A (replies a1, a2) and B: position 1 is A, 2 is a1, 3 is a2 and 4 is B.
        // Position 0, or 5 and above, returns null.
        int mPos = 1; // 头部
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ActiveCommentBean bean = (ActiveCommentBean) items.get(i);
            if (mPos == position) return bean; // 位置匹配
            mPos += 1;     // 父节点起始行
            List<ActiveCommentBean> cList = ((ActiveCommentBean) items.get(i)).getChildList();
            if (cList != null) {
                int cl = cList.size();
                for (int j = 0; j < cl; j++) {
                    if (position == mPos) return cList.get(j);    // 位置匹配
                    mPos += 1;  // 子节点遍历
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {   // 标头
            View view = inflater.inflate(LayoutRes.item_active_comment_head, parent, false);
            // The header uses CommentListHolder, which onBindViewHolder handles in its else
            // branch. Both comment holders extend CommentViewHolder.
            RecyclerView.ViewHolder viewHolder = new CommentListHolder(view);
            // Keeps the header holder out of the recycled pool so it is not reused for another
            // row, and its nested list stays bound to this one view.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }
        if (viewType == 1) {
            View view = inflater.inflate(LayoutRes.item_active_comment_parent, parent, false);
            return new LikeCommentViewHolder(view);
        }
        View view = inflater.inflate(LayoutRes.item_active_comment_child, parent, false);
        return new ExpandCommentViewHolder(view);
    }

    /**
     * Left empty because binding happens in the payload overload below, which is the one
     * RecyclerView calls for every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Comment rows get their bean from the position walk. A position with no comment is left
        // unbound.
        if (holder instanceof CommentViewHolder) {
            ActiveCommentBean bean = getCommentAt(position);
            if (bean != null) {
                // The stored position is what likeClickListener later hands to notifyItemChanged.
                bean.setPosition(position);
                // Only the first payload counts. A full bind passes null, while likeCallback
                // passes the string payload, and then bind skips the avatar, name and content.
                Object payload = payloads.size() > 0 ? payloads.get(0) : null;
                ((CommentViewHolder) holder).bind(bean, payload);
            }
        } else {
            ((CommentListHolder) holder).refresh();
        }
    }

    /**
     * 头部，显示动态内容，没有评论时显示空提示
     */
    class CommentListHolder extends RecyclerView.ViewHolder {

        RecyclerView childList;
        View emptyView;

        public CommentListHolder(@NonNull View itemView) {
            super(itemView);
            childList = itemView.findViewById(IdRes.recycler_view);
            // The nested list reports that it cannot scroll in either direction, so it never
            // scrolls on its own.
            childList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            emptyView = itemView.findViewById(IdRes.no_comment);
        }

        void refresh() {
            // The first refresh attaches commentAdapter. Later ones only tell it to redraw.
            if (childList.getAdapter() == null)
                childList.setAdapter(commentAdapter);
            else
                commentAdapter.notifyDataSetChanged();
            // The empty hint follows this adapter's comment items, not the nested list.
            if (items == null || items.size() <= 0) {
                if (emptyView.getVisibility() != View.VISIBLE) emptyView.setVisibility(View.VISIBLE);
            } else {
                if (emptyView.getVisibility() != View.GONE) emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 带展开/收起按钮的回复评论item
     */
    class ExpandCommentViewHolder extends CommentViewHolder {
        View expandLayout;
        View expandButton;
        View collapseButton;

        public ExpandCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(IdRes.expand_group);
            expandButton = itemView.findViewById(IdRes.btn_expand);
            collapseButton = itemView.findViewById(IdRes.btn_collapse);
            // The expand button reports onReply and the collapse button reports onMore, through
            // the shared listeners.
            expandButton.setOnClickListener(replyClickListener);
            collapseButton.setOnClickListener(moreClickListener);
        }

        @Override
        void bind(ActiveCommentBean bean, Object payload) {
            super.bind(bean, payload);
            // Both buttons carry the comment so the click listeners can pass it on.
            expandButton.setTag(bean);
            collapseButton.setTag(bean);
            ActiveCommentBean pn = bean.getParentNodeBean();
            if (bean.needShowExpand(pn)) {    // 显示展开回复
                if (expandLayout.getVisibility() != View.VISIBLE)
                    expandLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden button's space in the layout, unlike the GONE used
                // for the whole group below.
                if (collapseButton.getVisibility() == View.VISIBLE)
                    collapseButton.setVisibility(View.INVISIBLE);
                if (expandButton.getVisibility() != View.VISIBLE)
                    expandButton.setVisibility(View.VISIBLE);
            } else if (bean.needShowCollapsed(pn)) {  // 是否需要显示收起回复
                if (expandLayout.getVisibility() != View.VISIBLE)
                    expandLayout.setVisibility(View.VISIBLE);
                if (expandButton.getVisibility() == View.VISIBLE)
                    expandButton.setVisibility(View.INVISIBLE);
                if (collapseButton.getVisibility() != View.VISIBLE)
                    collapseButton.setVisibility(View.VISIBLE);
            } else {    // 隐藏
                if (expandLayout.getVisibility() == View.VISIBLE)
                    expandLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 带点赞按钮的评论item
     */
    class LikeCommentViewHolder extends CommentViewHolder {

        ImageView likeIcon;
        ImageView avatarView2;
        TextView likeCountView;

        public LikeCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            likeIcon = itemView.findViewById(IdRes.btn_like);
            likeCountView = itemView.findViewById(IdRes.like_num);
            likeIcon.setOnClickListener(likeClickListener);
            avatarView2 = itemView.findViewById(IdRes.avatar);
        }

        @Override
        void bind(ActiveCommentBean bean, Object payload) {
            super.bind(bean, payload);
            // Payload binds skip the avatar reload and update only the like icon, count and
            // colour.
            if (payload == null) {
                UserBean user = bean.getUserBean();
                if (user != null)
                    ImageLoader.displayAvatar(context, user.getAvatar(), avatarView2);
            }
            likeIcon.setTag(bean);
            // isLike equal to 1 means liked. Any other value draws the unliked icon and colour.
            boolean liked = bean.getIsLike() == 1;
            likeIcon.setImageDrawable(liked ? likedIcon : unlikedIcon);
            likeCountView.setText(bean.getLikeNum());
            likeCountView.setTextColor(liked ? likedColor : unlikedColor);
        }
    }

    /**
     * 普通评论item,抽象实现，具体实现形式有展开回复收起等
     */
    abstract class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nicknameView;
        TextView contentView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(IdRes.name);
            contentView = itemView.findViewById(IdRes.content);
            avatarView = itemView.findViewById(IdRes.avatar);
            // Null when the inflated layout has no avatar view. In that case no link listener or
            // user id tag is set.
            if (avatarView != null) {   // 点击头像跳转到用户主页
                avatarView.setOnClickListener(linkClickListener);
            }
            itemView.setOnClickListener(itemClickListener);
            itemView.setOnLongClickListener(itemLongClickListener);
        }

        void bind(ActiveCommentBean bean, Object payload) {
            itemView.setTag(bean);
            if (payload == null) {
                UserBean user = bean.getUserBean();
                if (user != null) {
                    if (avatarView != null) {
                        ImageLoader.displayAvatar(context, user.getAvatar(), avatarView);
                        // The user id is stored under the avatar id key and read back by
                        // linkClickListener.
                        avatarView.setTag(IdRes.avatar, user.getId());
                    }
                    nicknameView.setText(user.getUserNiceName());
                }
                // The content shows the comment text followed by two spaces and its datetime.
                contentView.setText(EmojiSpans.appendWithHighlight(bean.getContent(), "  " + bean.getDatetime()));
            }
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Row clicks go to the base class listener, with 0 as the second argument.
            if (tag != null && listener != null) listener.onItemClick((ActiveCommentBean) tag, 0);
        }
    };

    private View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            Object tag = view.getTag();
            if (tag != null && listener4 != null) listener4.onCommentLongPress((ActiveCommentBean) tag);
            // Returning true consumes the long press, so the row's click listener does not fire as
            // well.
            return true;
        }
    };

    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reply and more actions run only when ClickThrottle.canClick() returns true.
            if (ClickThrottle.canClick()) {
                Object tag = view.getTag();
                if (tag != null && listener4 != null) listener4.onReply((ActiveCommentBean) tag);
            }
        }
    };

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ClickThrottle.canClick()) {
                Object tag = view.getTag();
                if (tag != null && listener4 != null) listener4.onMore((ActiveCommentBean) tag);
            }
        }
    };

    private View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This is the uid set in CommentViewHolder.bind under the avatar id key.
            String uid = (String) view.getTag(IdRes.avatar);
            ActivityLauncher.openUserHome(context, uid);
        }
    };

    /**
     * 给评论点赞
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) return;
            ActiveCommentBean bean = (ActiveCommentBean) tag;
            String cuid = bean.getUid();
            // A like on one's own comment is refused with a toast, and no request is sent.
            if (!TextUtils.isEmpty(cuid) && cuid.equals(UserSession.getInstance().getUid())) {
                ToastUtil.show(StringIds2.like_self_forbidden);
                return;
            }
            // The state for likeCallback is stored before the request is sent.
            likeView = (ImageView) v;
            selectedPosition = bean.getPosition();
            selectedComment = bean;
            ApiClient2.setCommentLike(bean.getId(), likeCallback);
        }
    };

    private ApiCallback likeCallback = new ApiCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // Only a code of 0 with at least one info entry updates anything. The first entry is a
            // JSON object with islike and likes fields.
            if (code == 0 && info.length > 0 && selectedComment != null) {
                JSONObject obj = JSON.parseObject(info[0]);
                int isLike = obj.getIntValue("islike");
                String likeNum = obj.getString("likes");
                if (selectedComment != null) {
                    selectedComment.setIsLike(isLike);
                    selectedComment.setLikeNum(likeNum);
                    // The payload makes the rebind touch only the like state. selectedPosition is
                    // the row the comment was bound at when it was clicked.
                    notifyItemChanged(selectedPosition, "payload");
                }
                // The animation starts after the rebind is queued. Its repeat callback sets the
                // icon from the updated isLike.
                if (likeView != null && likeAnimation != null) {
                    likeView.startAnimation(likeAnimation);
                }
            }
        }
    };
}
