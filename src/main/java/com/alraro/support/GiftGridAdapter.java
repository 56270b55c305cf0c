/*
 * Keeps its own copy of the gifts handed to setList and the index of the selected one, with -1 for
 * none. setList resets the selection and clicks move it. updateCount changes or removes a backpack
 * gift and keeps the index on the same gift. Each bind shows the selected row through the view's
 * selected state, and a click redraws the old and new rows before telling the listener.
 */
package com.alraro.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.LiveGiftBean;
import com.alraro.live.bean.BackPackGiftBean;
import com.alraro.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of one gift-panel page in a grid: icon, name, and the price (or, for a backpack gift,
 * how many are left). One gift at a time is selected; a click selects it and tells the listener.
 */
public class GiftGridAdapter extends RecyclerView.Adapter<GiftGridAdapter.Holder> {

    public interface OnGiftClickListener {
        void onGiftClick(LiveGiftBean gift);
    }

    private final List<LiveGiftBean> gifts = new ArrayList<>();
    private final OnGiftClickListener listener;
    /**
     * This is an index into gifts, or -1 when no gift is selected.
     */
    private int selected = -1;

    public GiftGridAdapter(OnGiftClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<? extends LiveGiftBean> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        // The old index may point at a different gift in the new list, so the selection is
        // cleared.
        selected = -1;
        notifyDataSetChanged();
    }

    public LiveGiftBean getSelected() {
        // Returns null when nothing is selected or when the index is past the end of the list.
        return selected >= 0 && selected < gifts.size() ? gifts.get(selected) : null;
    }

    /** How many of the backpack gift with this id are left; 0 when it is not in the list. */
    public int getCount(int giftId) {
        for (LiveGiftBean gift : gifts) {
            if (gift.getId() == giftId && gift instanceof BackPackGiftBean) {
                return ((BackPackGiftBean) gift).getCount();
            }
        }
        return 0;
    }

    /** Sets how many of a backpack gift are left; a gift with none left leaves the grid. */
    public void updateCount(int giftId, int count) {
        for (int i = 0; i < gifts.size(); i++) {
            LiveGiftBean gift = gifts.get(i);
            // Only a backpack gift with this id is changed, and a shop gift with the same id is
            // skipped. Only the first match is handled.
            if (gift.getId() != giftId || !(gift instanceof BackPackGiftBean)) {
                continue;
            }
            if (count > 0) {
                ((BackPackGiftBean) gift).setCount(count);
                notifyItemChanged(i);
            } else {
                gifts.remove(i);
                // Removing a gift shifts the later ones down by one, so the index follows its
                // gift: with selected at 3, removing gift 1 makes it 2. Removing the selected gift
                // itself clears the selection.
                if (selected == i) {
                    selected = -1;
                } else if (selected > i) {
                    selected--;
                }
                notifyItemRemoved(i);
            }
            return;
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LiveGiftBean gift = gifts.get(position);
        holder.name.setText(gift.getName());
        if (gift instanceof BackPackGiftBean) {
            // A backpack gift shows how many are left, for example x5, where other gifts show
            // their price.
            holder.price.setText("x" + ((BackPackGiftBean) gift).getCount());
        } else {
            holder.price.setText(gift.getPrice());
        }
        ImageLoader.display(holder.itemView.getContext(), gift.getIcon(), holder.icon);
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because removals can make the bound position
            // stale, and a row with no position is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int old = selected;
            selected = pos;
            // Redraws the previously selected row so it loses its selected look.
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(pos);
            if (listener != null) {
                listener.onGiftClick(gifts.get(pos));
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.gift_grid_icon);
            name = itemView.findViewById(R.id.gift_grid_name);
            price = itemView.findViewById(R.id.gift_grid_price);
        }
    }
}
