package com.alraro.support;

import android.content.Context;

/**
 * The location picker's list of places (ChooseLocationActivity): the single-choice PoiLocationAdapter.
 */
public class PoiAdapter extends PoiLocationAdapter {

    public PoiAdapter(Context context) {
        super(context);
    }
}
