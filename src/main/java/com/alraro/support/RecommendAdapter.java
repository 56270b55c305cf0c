/*
 * Shows recommended users as cells built in code, each with a 60dp avatar loaded by Glide and a
 * name, and tracks which users are ticked. The tick state lives on each RecommendBean itself: a
 * tap flips it and rebinds that cell, and onBindViewHolder puts a check mark before the name of a
 * ticked user. getSelectedIds then walks the same list to collect the ticked ids.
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

import com.alraro.main.bean.RecommendBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended users, one cell each (avatar, name, tick); a tap ticks or unticks the user. getSelectedIds
 * gives the ticked users' ids joined by commas.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.Holder> {

    private final Context context;
    private final List<RecommendBean> list;

    public RecommendAdapter(Context context, List<RecommendBean> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and getSelectedIds need no null
        // checks; a non-null list is kept as passed, so ticks are written into the caller's beans.
        this.list = list != null ? list : new ArrayList<RecommendBean>();
    }

    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (RecommendBean bean : list) {
            if (bean.isChecked()) {
                // A comma goes before every id but the first, so ticked ids 5 and 9 give "5,9" and
                // no ticks give an empty string.
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(bean.getId());
            }
        }
        return ids.toString();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and turned into pixels: at density 2.0 the padding is 16 px and
        // the avatar is 120 px square.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (8 * density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (60 * density);
        ImageView avatar = new ImageView(context);
        cell.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new Holder(cell, avatar, name);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        RecommendBean bean = list.get(position);
        Glide.with(holder.avatar).load(bean.getAvatar()).into(holder.avatar);
        holder.name.setText((bean.isChecked() ? "✓ " : "") + bean.getUserNiceName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than taken from
                // onBindViewHolder, because the holder may have moved since it was bound;
                // NO_POSITION means the row has no current position, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    RecommendBean clicked = list.get(pos);
                    clicked.setChecked(!clicked.isChecked());
                    // Rebinding just this cell redraws its name with or without the check mark.
                    notifyItemChanged(pos);
                }
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        Holder(View itemView, ImageView avatar, TextView name) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
        }
    }
}
