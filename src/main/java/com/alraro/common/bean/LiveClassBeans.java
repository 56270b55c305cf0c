/*
 * Holds one live category entry (id, name, thumbnail, order, description and a selection flag) and
 * carries it across Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR passes each
 * incoming parcel to that constructor and sizes arrays for batches.
 */
package com.alraro.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveClassBeans implements Parcelable {
    protected String id;
    protected String name;
    protected String thumb;
    protected String list_order;
    private String des;

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getList_order() {
        return list_order;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * UI selection state: the three-argument constructor and setChecked set it, and it travels in
     * the parcel after the strings.
     */
    private boolean checked;

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must keep exactly the order of the reads in the Parcel constructor, because
        // a Parcel stores no field names; swapping two writes would silently put, say, the name
        // into thumb.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.thumb);
        dest.writeString(this.list_order);
        dest.writeString(this.des);
        // Stored as one byte, 1 or 0, because the reader uses readByte() != 0, so any nonzero byte
        // reads back as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public LiveClassBeans() {
    }

    /**
     * Leaves thumb, list_order and des null; writeString accepts null and readString returns it as
     * null.
     */
    public LiveClassBeans(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    protected LiveClassBeans(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.thumb = in.readString();
        this.list_order = in.readString();
        this.des = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LiveClassBeans> CREATOR = new Parcelable.Creator<LiveClassBeans>() {
        @Override
        public LiveClassBeans createFromParcel(Parcel source) {
            return new LiveClassBeans(source);
        }

        @Override
        public LiveClassBeans[] newArray(int size) {
            return new LiveClassBeans[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
