package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.GoodsBean;
import com.alraro.live.bean.LiveConfigBean;
import com.alraro.support.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor side of a live room. forward opens it with the push settings; the room's views report
 * the goods the anchor puts on sale and ask it to pause, resume or stop the push.
 */
public class LiveAnchorActivity extends LiveActivity {

    private int mLiveSdk;
    private LiveConfigBean mLiveConfig;
    private boolean mShop;
    private boolean mNeedPreview;
    private boolean mPushPaused;
    private boolean mPushStopped;
    private boolean mOnSale;
    private boolean mGoodsSearchShowing;
    private final List<GoodsBean> mGoods = new ArrayList<>();

    public static void forward(Context context, int liveSdk, LiveConfigBean config, int isshop,
                               boolean needPreview) {
        Intent intent = new Intent(context, LiveAnchorActivity.class);
        intent.putExtra("liveSdk", liveSdk);
        // The settings travel as JSON: LiveConfigBean is a plain bean.
        intent.putExtra("liveConfig", JSON.toJSONString(config));
        intent.putExtra("isshop", isshop);
        intent.putExtra("needPreview", needPreview);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mLiveSdk = intent.getIntExtra("liveSdk", 0);
        mLiveConfig = JSON.parseObject(intent.getStringExtra("liveConfig"), LiveConfigBean.class);
        mShop = intent.getIntExtra("isshop", 0) == 1;
        mNeedPreview = intent.getBooleanExtra("needPreview", false);
        mLiveUid = UserSession.getInstance().getUid();
    }

    public void anchorPause() {
        mPushPaused = true;
    }

    public void anchorResume() {
        mPushPaused = false;
    }

    public void anchorStop() {
        mPushStopped = true;
        finish();
    }

    public void addGoods(GoodsBean bean) {
        if (bean != null && !mGoods.contains(bean)) {
            mGoods.add(bean);
        }
    }

    public void setSale() {
        mOnSale = true;
    }

    public void cancelSale() {
        mOnSale = false;
    }

    public void onGoodsSearchHidden() {
        mGoodsSearchShowing = false;
    }
}
