package com.alraro.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.GoodsBean;
import com.alraro.main.R;

/**
 * Goods to attach to a video, one of them checked: picture, name, price and a check mark. A tap
 * checks the row and hands the goods to the listener.
 */
public class GoodsSelectAdapter extends BaseRecyclerAdapter<GoodsBean> {

    private String checkedId;

    public GoodsSelectAdapter(Context context) {
        super(context);
    }

    /** Checks the row of these goods (by id); null checks none. */
    public void setCheckedGoods(GoodsBean goods) {
        checkedId = goods != null ? goods.getId() : null;
        notifyDataSetChanged();
    }

    /** Drops every row. */
    public void clearData() {
        clearItems();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.item_goods_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GoodsViewHolder) holder).bind(items.get(position), position);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumb;
        final TextView name;
        final TextView price;
        final CheckBox check;

        GoodsViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.goods_select_thumb);
            name = itemView.findViewById(R.id.goods_select_name);
            price = itemView.findViewById(R.id.goods_select_price);
            check = itemView.findViewById(R.id.goods_select_check);
        }

        void bind(final GoodsBean bean, final int position) {
            ImageLoader.loadStableUrl(context, bean.getThumb(), thumb);
            name.setText(bean.getName());
            price.setText(bean.getPriceNow());
            check.setChecked(!TextUtils.isEmpty(checkedId) && checkedId.equals(bean.getId()));
            itemView.setOnClickListener(v -> {
                checkedId = bean.getId();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            });
        }
    }
}
