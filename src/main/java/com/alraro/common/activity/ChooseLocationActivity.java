/*
 * Lists places near the user's stored position in a paged refresh view and returns the tapped
 * place's title to the caller. CommonRefreshView drives loading: it asks the helper for an
 * adapter, calls requestData with the next page index, and hands the response to parseResponse,
 * which turns the "pois" array into TxLocationPoiBean items. Item taps arrive through onItemClick
 * and end the activity with RESULT_OK.
 */
package com.alraro.common.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.TxLocationPoiBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.support.ApiCallback;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.GameItemContext;
import com.alraro.support.LayoutIds3;
import com.alraro.support.PoiAdapter;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds8;
import com.alraro.support.UserSession;
import com.alraro.support.ViewIds;

import java.util.List;

public class ChooseLocationActivity extends BaseActivity implements GameItemContext {
    private CommonRefreshView refreshView;
    private PoiAdapter presenter;

    @Override
    protected int getLayoutId() {
        return LayoutIds3.activityChooseLocation;
    }

    @Override
    protected void initData() {
        setTitleText(ResourceUtil.getString(StringIds8.chooseLocation));
        refreshView = findViewById(ViewIds.refreshView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        refreshView.setLayoutManager(layoutManager);
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void onDataRefreshed(List data, int pageSize) {}
            @Override
            public void onDataAppended(List data, int pageSize) {}
            @Override
            public BaseRecyclerAdapter createAdapter() {
                // Created once and reused, so repeated createAdapter calls keep the same adapter
                // and its click listener.
                if (getPresenter(ChooseLocationActivity.this) == null) {
                    setPresenter(ChooseLocationActivity.this, new PoiAdapter(activity));
                    getPresenter(ChooseLocationActivity.this).setListener(ChooseLocationActivity.this);
                }
                return getPresenter(ChooseLocationActivity.this);
            }
            @Override
            public void requestData(int nextIndex, ApiCallback callback) {
                double lat = UserSession.getInstance().getLatitude();
                double lng = UserSession.getInstance().getLongitude();
                // If either coordinate is exactly 0.0 no request is sent and the callback is never
                // invoked; note that longitude is passed before latitude.
                if (lat != 0.0D && lng != 0.0D) {
                    CommonHttpApi.reverseGeocode(lng, lat, 1, nextIndex, "getMapInfoByTxSdk", callback);
                }
            }
            @Override
            public List parseResponse(String[] response) {
                // Only the first response string is read; if it does not parse to an object the
                // method returns null, otherwise the "pois" field is parsed as a list of
                // TxLocationPoiBean.
                JSONObject json = JSON.parseObject(response[0]);
                if (json != null) {
                    return JSON.parseArray(json.getString("pois"), TxLocationPoiBean.class);
                }
                return null;
            }

            @Override
            public void onLoadStart() {}

            @Override
            public void onLoadError() {}
        });
        refreshView.loadData();
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The clicked item is cast to TxLocationPoiBean, so the adapter must only hold that type.
        returnLocation((TxLocationPoiBean)item, position);
    }

    public void returnLocation(TxLocationPoiBean item, int position) {
        Intent intent = new Intent();
        // A null item still returns RESULT_OK, with an empty string under "chooseLocation".
        intent.putExtra("chooseLocation", item != null ? item.getTitle() : "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Static accessors through which the anonymous helper reads and writes the private adapter
     * field.
     */
    static PoiAdapter getPresenter(ChooseLocationActivity activity) {
        return activity.presenter;
    }
    static void setPresenter(ChooseLocationActivity activity, PoiAdapter presenter) {
        activity.presenter = presenter;
    }
}
