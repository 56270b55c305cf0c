/*
 * Binds the base adapter's items, each cast to LiveBean, to item_live_room cells, loading the
 * thumb with Glide. One click listener serves every cell, reading back the position that bind
 * stores as the view tag.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.LiveBean;
import com.alraro.main.R;
import com.bumptech.glide.Glide;

/**
 * Grid of live rooms (a room list page): each cell shows the room's cover, title and anchor; a tap goes to the
 * listener with the room and its position.
 */
public class LiveAdapter extends BaseRecyclerAdapter {

    public LiveAdapter(Context context) {
        super(context);
    }

    /**
     * Shared by all cells; it finds a cell's position through the tag that bind sets, so it keeps
     * working as holders are recycled.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A cell not yet bound has no tag, and with no listener the click is dropped.
            if (tag == null || listener == null || !isAvailable()) {
                return;
            }
            int position = (int) tag;
            // The tag holds the position at bind time; if items has since shrunk, for example tag
            // 7 with 5 items, the click is ignored instead of throwing.
            if (position >= 0 && position < items.size()) {
                listener.onItemClick(items.get(position), position);
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(inflater.inflate(R.layout.item_live_room, parent, false));
    }

    /**
     * Every item must be a LiveBean, or this cast throws.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RoomViewHolder) holder).bind((LiveBean) items.get(position), position);
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {

        final ImageView cover;
        final TextView title;
        final TextView name;

        RoomViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.live_cover);
            title = itemView.findViewById(R.id.live_title);
            name = itemView.findViewById(R.id.live_name);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveBean bean, int position) {
            // Set on every bind because a holder is reused for other positions.
            itemView.setTag(position);
            Glide.with(itemView.getContext()).load(bean.getThumb()).into(cover);
            title.setText(bean.getTitle());
            name.setText(bean.getUserNiceName());
        }
    }
}
