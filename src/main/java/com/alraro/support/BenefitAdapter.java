/*
 * Inflates each row from item_nobility_benefit and fills its title and description from the item
 * at that position. The item list and the inflater come from BaseRecyclerAdapter, and the holder
 * looks up its two text views once.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.main.bean.NobilityBean;

import java.util.List;

/** The benefits of one nobility level, title over description, in a grid. */
public class BenefitAdapter extends BaseRecyclerAdapter<NobilityBean.BenefitItem> {

    /** levelIndex is the level's page; the rows look the same on every page. */
    public BenefitAdapter(Context context, List<NobilityBean.BenefitItem> items, int levelIndex) {
        super(context, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies its layout params.
        return new BenefitViewHolder(inflater.inflate(R.layout.item_nobility_benefit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NobilityBean.BenefitItem item = items.get(position);
        // The cast holds because onCreateViewHolder creates only BenefitViewHolder.
        BenefitViewHolder vh = (BenefitViewHolder) holder;
        vh.title.setText(item.getTitle());
        vh.des.setText(item.getDes());
    }

    static class BenefitViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView des;

        BenefitViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder, so rebinding while scrolling only sets text.
            title = itemView.findViewById(R.id.benefit_title);
            des = itemView.findViewById(R.id.benefit_des);
        }
    }
}
