package com.alraro.mall.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.GoodsBean;
import com.alraro.main.R;
import com.alraro.support.ApiCallback;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.ImageLoader;
import com.alraro.support.ToastUtil;

/**
 * A goods page (ActivityLauncher.openGoodsDetail, from a live room's goods card): the goods of the "mallGoodsId"
 * extra, its picture, name and price as the server's goods check (Shop.getGoodExistence) hands them, under its
 * title and a back control. Buying is a billing service: no order is made here.
 */
public class GoodsDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initData() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        CommonHttpApi.checkGoodsExist(getIntent().getStringExtra("mallGoodsId"), new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing()) {
                    return;
                }
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                GoodsBean goods = JSON.parseObject(info[0], GoodsBean.class);
                ImageLoader.loadStableUrl(mContext, goods.getThumb(), (ImageView) findViewById(R.id.goods_thumb));
                ((TextView) findViewById(R.id.goods_name)).setText(goods.getName());
                ((TextView) findViewById(R.id.goods_price)).setText("¥" + goods.getPriceNow());
            }
        });
    }
}
