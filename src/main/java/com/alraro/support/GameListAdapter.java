/*
 * Builds each game cell in code: a vertical LinearLayout with a 56dp icon loaded by Glide above a
 * black, centred name, bound from one internal list of QiPaiTwoBean. setItems and setList replace
 * the list's contents and redraw everything, while getItems and getList return that same list. A
 * click looks the game up by the holder's current position and hands it to the GameItemContext
 * given to the constructor.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.QiPaiTwoBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of a category, one cell each (icon over name); a tap hands the game and its position to the
 * holder's GameItemContext.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.Holder> {

    private final GameItemContext itemContext;
    /**
     * This is the one backing list; it is never replaced, only cleared and refilled.
     */
    private final List<QiPaiTwoBean> items = new ArrayList<>();

    public GameListAdapter(GameItemContext itemContext) {
        this.itemContext = itemContext;
    }

    public void setItems(List<QiPaiTwoBean> list) {
        items.clear();
        // A null list clears the grid rather than throwing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * This is the live list, not a copy: RecyclerView sees changes made through it only after a
     * notify call.
     */
    public List<QiPaiTwoBean> getItems() {
        return items;
    }

    public void setList(List<QiPaiTwoBean> list) {
        setItems(list);
    }

    public List<QiPaiTwoBean> getList() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sizes are dp times density, cut to whole pixels: at density 2.0 the padding is 12 px and
        // the icon 112 px.
        int pad = (int) (6 * density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (56 * density);
        ImageView icon = new ImageView(context);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new Holder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        QiPaiTwoBean bean = items.get(position);
        // into replaces any earlier load on the same recycled ImageView, so a reused cell does not
        // show the old game's icon.
        Glide.with(holder.icon).load(bean.getIcon()).into(holder.icon);
        holder.name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position goes stale after
                // inserts or moves; NO_POSITION, or a null itemContext, drops the click.
                int pos = holder.getAdapterPosition();
                if (itemContext != null && pos != RecyclerView.NO_POSITION) {
                    itemContext.onItemClick(items.get(pos), pos);
                }
            }
        });
    }

    /**
     * The holder keeps the icon and name views from creation, so binding needs no view lookups.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
