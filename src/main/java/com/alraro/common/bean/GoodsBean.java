/*
 * Maps one goods item from JSON through the annotated getter and setter pairs, where price_now is
 * the only JSON name that differs from the property. It copies the item across parcels with
 * writeToParcel and the Parcel constructor, which must stay in the same order.
 */
package com.alraro.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A goods item of the shop lists, shown on the live room's goods card and passed back in the
 * "goods" extra.
 */
public class GoodsBean implements Parcelable {

    private String id;
    /**
     * type is the only int property, so it reads 0 until set while the strings read null.
     */
    private int type;
    private String name;
    private String thumb;
    private String priceNow;

    public GoodsBean() {
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "price_now")
    public String getPriceNow() {
        return priceNow;
    }

    @JSONField(name = "price_now")
    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The int type sits between the id and name strings, so the constructor must call readInt
        // at exactly this point; a readString here would misread every field after it.
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.thumb);
        dest.writeString(this.priceNow);
    }

    protected GoodsBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.thumb = in.readString();
        this.priceNow = in.readString();
    }

    /**
     * CREATOR rebuilds a GoodsBean from a parcel through the protected constructor; newArray gives
     * an array of nulls of the asked size.
     */
    public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
