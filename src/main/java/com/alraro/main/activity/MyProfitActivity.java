/*
 * Builds its layout in code: a text line for the earnings above a tappable line that opens the
 * withdrawal screen by its class name. The earnings arrive asynchronously from
 * ApiClient2.getProfit, so the text stays empty until a successful reply fills it. onDestroy
 * cancels that request by name.
 */
package com.alraro.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.BaseActivity;

/**
 * The user's withdrawable earnings (User.getProfit: info[0] holds votes, the earnings, and votestotal) and the way to
 * withdraw them.
 */
public class MyProfitActivity extends BaseActivity {

    private TextView profitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的收益");
        // Converts 16 dp to pixels, for example 32 px at density 2; the same value pads the column
        // and the withdraw line.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        profitText = new TextView(this);
        profitText.setTextColor(Color.BLACK);
        content.addView(profitText);
        TextView withdraw = new TextView(this);
        // Only vertical padding is set, since the column already pads both sides.
        withdraw.setPadding(0, pad, 0, pad);
        withdraw.setTextColor(Color.BLUE);
        withdraw.setText("提现");
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdrawal screen is resolved from its class name only when tapped.
                startActivity(new Intent().setClassName(MyProfitActivity.this,
                        "com.alraro.main.activity.WithdrawalMoneyActivity"));
            }
        });
        content.addView(withdraw);
        setContentView(content);
        ApiClient2.getProfit(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code or an empty info array leaves the text blank; only info[0] is
                // read.
                if (code == 0 && info.length > 0) {
                    JSONObject profit = JSON.parseObject(info[0]);
                    // The two fields are shown as the server sent them; fastjson's getString
                    // returns null for a missing key, which prints as the text null.
                    profitText.setText("可提现: " + profit.getString("votes") + "\n累计: " + profit.getString("votestotal"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        ApiClient2.cancel("getProfit");
        super.onDestroy();
    }
}
