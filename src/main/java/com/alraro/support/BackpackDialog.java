/*
 * A backpack gift page on top of GiftPage. loadBackpack first tells the page listener, then, if
 * shouldLoad allows, requests the backpack with type 1 in the live activity's secondary mode and 0
 * otherwise. The callback hides the loading view when the call ends and shows gifts only on status
 * 0 with a non-empty result. onDestroy cancels the request by name.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alraro.live.bean.BackPackGiftBean;

import java.util.Arrays;
import java.util.List;

public class BackpackDialog extends GiftPage {
    public BackpackDialog(Context context, ViewGroup parent, String topText, String leftBtnText) {
        super(context, parent, topText, leftBtnText);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.backpack_page;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    protected void applyArgs(Object... args) {
        // Expects at least two String arguments: top text first, then left button text.
        topText = (String) args[0];
        leftBtnText = (String) args[1];
    }

    @Override
    public int getDialogType() {
        return 2;
    }

    @Override
    public void loadBackpack() {
        if (pageListener != null) {
            pageListener.onPageLoad(pageTag);
        }
        if (!shouldLoad()) return;
        int type = 0;
        // The context must be a LiveActivity for this cast to succeed.
        if (((com.alraro.live.activity.LiveActivity) context).isSecondaryMode()) {
            type = 1;
        }
        LiveApi.getBackpack(type, new ApiCallback() {
            @Override
            public void onFinish() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(int status, String msg, String[] result) {
                if (status == 0) {
                    if (result != null && result.length > 0) {
                        // Arrays.toString joins the elements as "[a, b]", so an array of object
                        // strings becomes one JSON array text for the list parser.
                        List<BackPackGiftBean> giftBeans = JsonListParser.parseList(Arrays.toString(result), BackPackGiftBean.class);
                        if (giftBeans != null) {
                            showGifts(giftBeans);
                        }
                    }
                }
            }
        });
    }

    public void updateGiftCount(int goodsId, int count) {
        if (giftList != null) {
            giftList.updateCount(goodsId, count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveApi.cancel("Backpack.getBackpack");
    }
}
