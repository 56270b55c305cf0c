/*
 * Inflates item_topic_chip for each row and binds the topic's name with a "#" in front. The click
 * listener is the listener field of BaseRecyclerAdapter. It is read when the chip is tapped, not
 * when the row is bound, so a listener set after binding still gets the taps.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.main.bean.ActiveTopicBean;

import java.util.List;

/** The hot topics as "#name" chips laid out in rows; a tap goes to the listener with the topic. */
public class ActiveTopicAdapter2 extends BaseRecyclerAdapter<ActiveTopicBean> {

    public ActiveTopicAdapter2(Context context, List<ActiveTopicBean> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout's root must itself be a TextView, because ChipViewHolder casts
        // itemView to one.
        return new ChipViewHolder(inflater.inflate(R.layout.item_topic_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChipViewHolder) holder).bind(items.get(position), position);
    }

    class ChipViewHolder extends RecyclerView.ViewHolder {

        final TextView chip;

        ChipViewHolder(View itemView) {
            super(itemView);
            chip = (TextView) itemView;
        }

        /**
         * The position passed on a tap is the one from bind time; the listener receives it
         * together with the bean.
         */
        void bind(final ActiveTopicBean bean, final int position) {
            chip.setText("#" + bean.getName());
            chip.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            });
        }
    }
}
