package com.alraro.im.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.TxLocationPoiBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.support.ApiCallback;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.GameItemContext;
import com.alraro.support.LayoutIds3;
import com.alraro.support.PoiLocationAdapter;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds8;
import com.alraro.support.UserSession;
import com.alraro.support.ViewIds;

import java.util.List;

/**
 * Picks a place to send in a chat: the points of interest around the user's stored position
 * (PoiLocationAdapter, one checked). A tap returns it as "lat", "lng", "scale" (the map zoom the
 * place is shown at) and "address".
 */
public class LocationActivity extends BaseActivity implements GameItemContext {

    private static final int MAP_SCALE = 16;

    private PoiLocationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return LayoutIds3.activityChooseLocation;
    }

    @Override
    protected void initData() {
        setTitleText(ResourceUtil.getString(StringIds8.chooseLocation));
        CommonRefreshView refreshView = findViewById(ViewIds.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public void onDataRefreshed(List data, int pageSize) {}

            @Override
            public void onDataAppended(List data, int pageSize) {}

            @Override
            public BaseRecyclerAdapter createAdapter() {
                if (adapter == null) {
                    adapter = new PoiLocationAdapter(activity);
                    adapter.setListener(LocationActivity.this);
                }
                return adapter;
            }

            @Override
            public void requestData(int nextIndex, ApiCallback callback) {
                double lat = UserSession.getInstance().getLatitude();
                double lng = UserSession.getInstance().getLongitude();
                // No stored position, no places.
                if (lat != 0.0D && lng != 0.0D) {
                    CommonHttpApi.reverseGeocode(lng, lat, 1, nextIndex, "getMapInfoByTxSdk", callback);
                }
            }

            @Override
            public List parseResponse(String[] response) {
                JSONObject json = JSON.parseObject(response[0]);
                return json == null ? null : JSON.parseArray(json.getString("pois"), TxLocationPoiBean.class);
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
        TxLocationPoiBean poi = (TxLocationPoiBean) item;
        Intent intent = new Intent();
        intent.putExtra("lat", UserSession.getInstance().getLatitude());
        intent.putExtra("lng", UserSession.getInstance().getLongitude());
        intent.putExtra("scale", MAP_SCALE);
        intent.putExtra("address", poi.getTitle());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
