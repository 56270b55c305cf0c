package com.alraro.common.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A place of the Tencent map search's pois list, with its point (lat, lng); checked marks the one
 * picked in the list.
 */
public class TxLocationPoiBean {

    private String title;
    private String address;
    private boolean checked;
    private double lat;
    private double lng;

    @JSONField(name = "title")
    public String getTitle() {
        return title;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "address")
    public String getAddress() {
        return address;
    }

    @JSONField(name = "address")
    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The place's point, as the pois list writes it: {"lat", "lng"}. */
    @JSONField(name = "location")
    public void setLocation(JSONObject location) {
        lat = location.getDoubleValue("lat");
        lng = location.getDoubleValue("lng");
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
