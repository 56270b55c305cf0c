/*
 * Extends UserBean with one integer that fastjson maps to the JSON key isAttention. The value
 * travels through Android Parcel serialization after the inherited fields.
 */
package com.alraro.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.UserBean;

public class ActiveUserBean extends UserBean{

    private int mIsAttention;

    public ActiveUserBean() {
    }

    @JSONField(name = "isAttention")
    public int getIsAttention() {
        return mIsAttention;
    }

    @JSONField(name = "isAttention")
    public void setIsAttention(int isAttention) {
        this.mIsAttention = isAttention;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first and the extra int last; the Parcel constructor below must
        // read them in that same order, or every value after the inherited ones shifts.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mIsAttention);
    }

    public ActiveUserBean(Parcel in) {
        super(in);
        this.mIsAttention = in.readInt();
    }

    /**
     * CREATOR is the static field the Parcelable contract uses to rebuild instances; it sends each
     * Parcel to the Parcel constructor and sizes arrays for batch reads.
     */
    public static final Parcelable.Creator<ActiveUserBean> CREATOR = new Parcelable.Creator<ActiveUserBean>() {
        @Override
        public ActiveUserBean createFromParcel(Parcel source) {
            return new ActiveUserBean(source);
        }

        @Override
        public ActiveUserBean[] newArray(int size) {
            return new ActiveUserBean[size];
        }
    };
}
