/*
 * A RecyclerView adapter over the inherited items list that binds each SearchUserBean to a row.
 * Every row shares one click listener. bind writes the row's position into its tag, and the
 * listener reads that tag back, checks it against items and passes the item to listener.
 * updateFollow rewrites the attention flag of matching users and refreshes only those rows.
 */
package com.alraro.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.live.bean.SearchUserBean;
import com.alraro.main.R;
import com.bumptech.glide.Glide;

/**
 * Users found by a search (SearchUserBean): avatar, name, signature and whether the current user follows them;
 * a tap on a row goes to the listener. from names the page the list is on (SearchActivity passes 1004).
 */
public class SearchAdapter extends BaseRecyclerAdapter {

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Taps are ignored on rows not yet bound, when no listener is set, or while
            // isAvailable() is false.
            if (tag == null || listener == null || !isAvailable()) {
                return;
            }
            int position = (int) tag;
            // The tag was set at bind time and may point past the end after items shrink.
            // Positions out of range are dropped.
            if (position >= 0 && position < items.size()) {
                listener.onItemClick(items.get(position), position);
            }
        }
    };

    public SearchAdapter(Context context, int from) {
        super(context);
    }

    /** A follow changed elsewhere: the rows of that user show the new state. */
    public void updateFollow(String userId, boolean followed) {
        if (items == null || TextUtils.isEmpty(userId)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            SearchUserBean bean = (SearchUserBean) items.get(i);
            if (userId.equals(bean.getId())) {
                // 1 means followed and 0 means not followed. These are the values bind reads to
                // pick the label.
                bean.setAttention(followed ? 1 : 0);
                // Every matching row is updated, not just the first one found.
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.item_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserViewHolder) holder).bind((SearchUserBean) items.get(position), position);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        final ImageView avatar;
        final TextView name;
        final TextView signature;
        final TextView follow;

        UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.search_avatar);
            name = itemView.findViewById(R.id.search_name);
            signature = itemView.findViewById(R.id.search_signature);
            follow = itemView.findViewById(R.id.search_follow);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(SearchUserBean bean, int position) {
            // Recycled views still carry their previous row's tag, so the tag is rewritten on
            // every bind.
            itemView.setTag(position);
            Glide.with(itemView.getContext()).load(bean.getAvatar()).into(avatar);
            name.setText(bean.getUserNiceName());
            signature.setText(bean.getSignature());
            follow.setText(bean.getAttention() == 1 ? R.string.follow_state_followed : R.string.follow_state_none);
        }
    }
}
