/*
 * Lists the rooms the user manages as rows that show the room owner's name, using the inflater,
 * items and listener of BaseRecyclerAdapter. Each bind reports a tap to the listener together with
 * the bean and the row's current position.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.live.bean.LiveAdminRoomBean;
import com.alraro.main.R;

/** Rooms the user manages, one row each with the room owner's name; a click goes to the listener. */
public class AdminRoomAdapter extends BaseRecyclerAdapter<LiveAdminRoomBean> {

    public AdminRoomAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomHolder(inflater.inflate(R.layout.item_admin_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The lambda captures this bean, so a tap reports the item bound here even if the row
        // moves later.
        final LiveAdminRoomBean bean = items.get(position);
        RoomHolder vh = (RoomHolder) holder;
        vh.name.setText(bean.getUserNiceName());
        vh.itemView.setOnClickListener(v -> {
            // A tap is reported only when a listener is set and isAvailable() returns true.
            if (listener != null && isAvailable()) {
                // getAdapterPosition can be NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }

    static class RoomHolder extends RecyclerView.ViewHolder {

        final TextView name;

        RoomHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.admin_room_name);
        }
    }
}
