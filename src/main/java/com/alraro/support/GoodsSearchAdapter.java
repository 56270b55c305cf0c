package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.GoodsBean;
import com.alraro.live.activity.LiveAnchorActivity;
import com.alraro.main.R;

/**
 * Goods found by the anchor's goods search: picture, name, price and a button that puts the goods
 * on sale in the room (Shop.SetSale); once the server agrees, the anchor screen adds them to the
 * room's goods.
 */
public class GoodsSearchAdapter extends RecyclerAdapterBase<GoodsBean> {

    public GoodsSearchAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.item_goods_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GoodsViewHolder) holder).bind(items.get(position));
    }

    private void putOnSale(final GoodsBean bean) {
        LiveApi.setSale(bean.getId(), 1, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && context instanceof LiveAnchorActivity) {
                    ((LiveAnchorActivity) context).addGoods(bean);
                }
                ToastUtil.show(msg);
            }
        });
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumb;
        final TextView name;
        final TextView price;
        final View sale;

        GoodsViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.goods_thumb);
            name = itemView.findViewById(R.id.goods_name);
            price = itemView.findViewById(R.id.goods_price);
            sale = itemView.findViewById(R.id.goods_sale);
        }

        void bind(final GoodsBean bean) {
            ImageLoader.loadStableUrl(context, bean.getThumb(), thumb);
            name.setText(bean.getName());
            price.setText(bean.getPriceNow());
            sale.setOnClickListener(v -> putOnSale(bean));
        }
    }
}
