package com.alraro.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.LevelBean;
import com.alraro.im.bean.ImUserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.alraro.main.R;

/**
 * Position 0 always holds a placeholder ImUserBean standing for the header view, and real
 * conversations start at 1. The constructor and setUsers both put it there.
 */
public class ConversationAdapter extends RecyclerView.Adapter
        implements DragCallback.DragListener {

    private List<ImUserBean> items;
    private Context context;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;

    private View headerView;

    public ConversationAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // Header placeholder: getItemViewType maps position 0 to -1 whatever this bean holds.
        items.add(new ImUserBean());
        inflater = LayoutInflater.from(context);
        // Inflated once and reused by every header holder, which is why onCreateViewHolder
        // detaches it first.
        headerView = inflater.inflate(R.layout.menu_item, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.toPx(60)));
    }

    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag is the position set by the last bind. removeItem rebinds the following
                // rows so their tags follow the shift.
                int pos = (int)tag;
                ImUserBean user = items.get(pos);
                if (user.getUnReadCount() != 0) {
                    user.setUnReadCount(0);
                    // The "payload" argument makes bind skip avatar, name and icons and refresh
                    // only message, time and badge.
                    notifyItemChanged(pos, "payload");
                }
                if (listener != null) {
                    listener.onItemClick(user);
                }
            }

        }
    };

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                int pos = (int)tag;
                ImUserBean user = items.get(pos);
                // The bean is read before removal so the listener receives the removed user. The
                // size passed is taken after removal and still counts the header placeholder.
                removeItem(pos);
                if (listener != null) {
                    listener.onItemDelete(user, items.size());
                }
            }

        }
    };

    private void removeItem(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds the rows that moved up so their position tags match their new index.
        notifyItemRangeChanged(pos, items.size());
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View child) {

        if (recyclerView != null && child != null) {
            return recyclerView.getChildViewHolder(child);
        }

        return null;

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(RecyclerView.ViewHolder holder) {
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header regardless of the bean there. Anchor items get -2 and all
        // others 0.
        if (position == 0) {
            return -1;
        }

        if (items.get(position).isAnchorItem()) {
            return -2;
        }

        return 0;

    }

    @Override
    public int getMovementFlags(RecyclerView.ViewHolder viewHolder) {

        // Header and anchor rows return 0; only ItemHolder rows get a non-zero value.
        if (viewHolder instanceof HeaderHolder || viewHolder instanceof UserHolder) {
            return 0;
        }

        return DensityUtil.toPx(60);
    }

    public View getHeaderView(){
        return headerView;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new DragCallback(context, this));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == -1 ) {
            //header
            ViewParent par = headerView.getParent();
            // A view can have only one parent, and adding an attached view throws
            // IllegalStateException. So the shared header is removed from its old parent before
            // reuse.
            if (par != null) {
                ((ViewGroup) par).removeView(headerView);
            }
            holder = new HeaderHolder(headerView);
            // Keeps the single header view from entering the recycle pool and being handed to
            // another position.
            holder.setIsRecyclable(false);
        } else if (viewType == -2){
            //user
            holder = new UserHolder(inflater.inflate(R.layout.chip_close, parent, false));
        } else {
            //user
            holder = new ItemHolder(inflater.inflate(R.layout.chip_icon, parent, false));
        }

        return holder;
    }

    /**
     * Row for anchor items (type -2). A click anywhere on the row goes to avatarClickListener, and
     * the divider shows only when there is no conversation.
     */
    class UserHolder extends RecyclerView.ViewHolder {


        ImageView avatar;
        TextView name;
        ImageView sexIcon;
        ImageView levelIcon;
        TextView lastMessage;
        TextView lastTime;
        TextView unreadBadge;
        View divider;

        public UserHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            sexIcon = itemView.findViewById(R.id.sex);
            levelIcon = itemView.findViewById(R.id.level);
            lastMessage = itemView.findViewById(R.id.last_message);
            lastTime = itemView.findViewById(R.id.time);
            unreadBadge = itemView.findViewById(R.id.unread_badge);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(avatarClickListener);
        }

        void bind(ImUserBean user, int pos, Object payload) {
            itemView.setTag(pos);
            // A null payload means a full bind. A "payload" rebind updates only the parts below
            // this block.
            if (payload == null) {
                ImageLoader.loadStableUrl(context, user.getAvatar(), avatar);
                name.setText(user.getUserNiceName());
                sexIcon.setImageResource(LiveIconMap.getLabelRes(user.getSex()));
                LevelBean levelBean = UserSession.getInstance().getLevel(user.getLevel());
                if (levelBean != null) {
                    ImageLoader.loadStableUrl(context, levelBean.getThumb(), levelIcon);
                }
            }

            lastMessage.setText(user.getLastMessage());
            if (user.isHasConversation()) {
                if (divider.getVisibility() == View.VISIBLE) {
                    divider.setVisibility(View.INVISIBLE);
                }
                lastTime.setText(user.getLastTime());
                if (user.getUnReadCount() > 0) {
                    if (unreadBadge.getVisibility() != View.VISIBLE) {
                        unreadBadge.setVisibility(View.VISIBLE);
                    }
                    unreadBadge.setText(String.valueOf(user.getUnReadCount()));
                } else {
                    if (unreadBadge.getVisibility() == View.VISIBLE) {
                        unreadBadge.setVisibility(View.INVISIBLE);
                    }

                }

            } else {
                // Cleared so a recycled holder does not keep a previous user's time.
                lastTime.setText("");
                if (unreadBadge.getVisibility() == View.VISIBLE) {
                    unreadBadge.setVisibility(View.INVISIBLE);
                }
                if (divider.getVisibility() != View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Row for ordinary conversations (type 0). Its close view deletes the row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {


        ImageView avatar;
        TextView name;
        ImageView sexIcon;
        ImageView levelIcon;
        TextView lastMessage;
        TextView lastTime;
        TextView unreadBadge;
        View divider;

        public ItemHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            sexIcon = itemView.findViewById(R.id.sex);
            levelIcon = itemView.findViewById(R.id.level);
            lastMessage = itemView.findViewById(R.id.last_message);
            lastTime = itemView.findViewById(R.id.time);
            unreadBadge = itemView.findViewById(R.id.unread_badge);
            // This field holds the view with id close, not a divider; it is wired to
            // sendClickListener below.
            divider = itemView.findViewById(R.id.close);
            itemView.setOnClickListener(avatarClickListener);
            divider.setOnClickListener(sendClickListener);
        }

        void bind(ImUserBean user, int pos, Object payload) {
            itemView.setTag(pos);
            divider.setTag(pos);
            if (payload == null) {
                ImageLoader.loadStableUrl(context, user.getAvatar(), avatar);
                name.setText(user.getUserNiceName());
                //后台加的用户不显示等级
                if("goodsorder_admin".equals(user.getId())) {
                    sexIcon.setImageDrawable(null);
                    levelIcon.setImageDrawable(null);
                } else {
                    sexIcon.setImageResource(LiveIconMap.getLabelRes(user.getSex()));
                    LevelBean levelBean = UserSession.getInstance().getLevel(user.getLevel());
                    if (levelBean != null) {
                        ImageLoader.loadStableUrl(context, levelBean.getThumb(), levelIcon);
                    }
                }
            }

            lastMessage.setText(user.getLastMessage());
            lastTime.setText(user.getLastTime());
            if (user.getUnReadCount() > 0) {
                if (unreadBadge.getVisibility() != View.VISIBLE) {
                    unreadBadge.setVisibility(View.VISIBLE);
                }
                unreadBadge.setText(String.valueOf(user.getUnReadCount()));
            } else {
                if (unreadBadge.getVisibility() == View.VISIBLE) {
                    unreadBadge.setVisibility(View.INVISIBLE);
                }

            }

        }

    }


    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Starts at 1 to skip the header placeholder. Every scanned item must have a non-null id.
     */
    public int indexOfUser(String uid) {
        int size = items.size();
        for (int i = 1; i < size; i++) {
            if (items.get(i).getId().equals(uid)) {
                return i;
            }
        }

        return -1;

    }


    /**
     * The comparator ranks this id before every other item and treats the rest as equal.
     * Collections.sort is stable, so the others keep their order. Positions can shift, so the
     * whole list is refreshed.
     */
    public void addUser(final ImUserBean user) {
        if ("goodsorder_admin".equals(user.getId())) {
            items.add(user);
            Collections.sort(items, new Comparator<ImUserBean>() {
                @Override
                public int compare(ImUserBean o1, ImUserBean o2) {
                    if ("goodsorder_admin".equals(o1.getId())) {
                        return -1;
                    }else if ("goodsorder_admin".equals(o2.getId())){
                        return 1;
                    }else {
                        return 0;
                    }
                }
            });
            notifyDataSetChanged();
        } else {
                // Other users are appended, so only the new last index is announced.
                int pos = items.size();
                items.add(user);
                notifyItemInserted(pos);
        }

    }

    /**
     * Clears every matching entry, not just the first, then rebinds all rows.
     */
    public void clearUnread(String uid){
        if (TextUtils.isEmpty(uid) || items == null || items.isEmpty()) {
            return;
        }

        for (ImUserBean user : items) {
            if (user != null && uid.equals(user.getId())) {
                user.setUnReadCount(0);
            }
        }

        notifyDataSetChanged();
    }

    public interface Listener {
        void onItemClick(ImUserBean user);
        void onItemDelete(ImUserBean user,int size);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the first bean with this id and triggers no rebind.
     */
    public void updateAttention(String uid, int attention) {
        if (!TextUtils.isEmpty(uid)) {
            for (ImUserBean user : items) {
                if (uid.equals(user.getId())) {
                    user.setAttent(attention);
                    break;
                }
            }
        }
    }

    /**
     * A null or empty list leaves the current items untouched. Otherwise the header placeholder is
     * put back at 0 before the new users.
     */
    public void setUsers(List<ImUserBean> list) {
        if (list != null && list.size() > 0) {
                        items.clear();
                        items.add(new ImUserBean());
                        items.addAll(list);
                        notifyDataSetChanged();
        }

    }

    /**
     *
     * @param lastMessage 最后一条消息的内容
     * @param lastMsgId 最后一条消息的id
     * @param lastTime 最后一条消息的时间
     */
    public void updateConversation(String lastMessage, String lastTime, int unReadCount, int pos, int lastMsgId) {
        // Out-of-range positions are ignored silently.
        if (pos < 0 || pos >= items.size()) {
            return;
        }
        ImUserBean user = items.get(pos);
        if (user != null) {
            user.setHasConversation(true);
            user.setLastMessage(lastMessage);
            user.setLastTime(lastTime);
            user.setUnReadCount(unReadCount);
            user.setLastMsgId(lastMsgId);
            notifyItemChanged(pos, "payload");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is looked at. Header holders match neither branch and are never
        // bound.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;

        if (holder instanceof ItemHolder) {
            ((ItemHolder)holder).bind(items.get(position), position, payload);
        }else if (holder instanceof UserHolder){
            ((UserHolder) holder).bind(items.get(position), position, payload);
        }
    }
}
