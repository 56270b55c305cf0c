package com.alraro.support;

import android.os.Bundle;
import android.widget.TextView;

import com.alraro.main.R;
import com.alraro.main.bean.NobilityBean;

/**
 * Buys the chosen nobility level (Nobility.buyNobility): opening it at its first price, or
 * renewing it at the renewal price when the user already holds a nobility; paid with diamonds
 * (type 1) or from the wallet (type 2). The server's message is shown either way; success closes.
 */
public class PurchaseDialogFragment extends BottomDialogFragment {

    private NobilityBean nobility;
    private boolean isNobility;

    public static PurchaseDialogFragment newInstance(NobilityBean nobility, boolean isNobility) {
        PurchaseDialogFragment fragment = new PurchaseDialogFragment();
        fragment.nobility = nobility;
        fragment.isNobility = isNobility;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_nobility_purchase;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (nobility == null) {
            dismissDialog();
            return;
        }
        String price = isNobility ? nobility.getRennew_price() : nobility.getFirst_price();
        ((TextView) findViewById(R.id.purchase_title)).setText(getString(
                isNobility ? R.string.purchase_renew_title : R.string.purchase_open_title, nobility.getName()));
        ((TextView) findViewById(R.id.purchase_price)).setText(getString(R.string.purchase_price_text, price));
        ((TextView) findViewById(R.id.purchase_gift)).setText(getString(R.string.purchase_gift_text, nobility.getGift_diamond()));
        findViewById(R.id.purchase_diamond).setOnClickListener(v -> buy(1));
        findViewById(R.id.purchase_wallet).setOnClickListener(v -> buy(2));
    }

    private void buy(int payType) {
        Dispatcher.buyNobility(nobility.getId(), payType, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
                if (code == 0) {
                    dismissDialog();
                }
            }
        });
    }
}
