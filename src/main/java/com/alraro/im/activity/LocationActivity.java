package com.alraro.im.activity;

import android.app.Activity;
import android.content.Intent;

import com.alraro.common.activity.ChooseLocationActivity;
import com.alraro.common.bean.TxLocationPoiBean;

/**
 * Picks a place to send in a chat: the places list of ChooseLocationActivity (around the user's
 * stored position). A tap returns it as "lat", "lng" (the place's own point), "scale" (the map zoom
 * the place is shown at) and "address".
 */
public class LocationActivity extends ChooseLocationActivity {

    private static final int MAP_SCALE = 16;

    @Override
    public void returnLocation(TxLocationPoiBean poi, int position) {
        Intent intent = new Intent();
        intent.putExtra("lat", poi.getLat());
        intent.putExtra("lng", poi.getLng());
        intent.putExtra("scale", MAP_SCALE);
        intent.putExtra("address", poi.getTitle());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
