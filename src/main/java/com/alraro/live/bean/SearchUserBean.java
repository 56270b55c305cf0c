package com.alraro.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.UserBean;

/**
 * A user from search results and the user home page, with whether the current user follows them
 * (1 followed, 0 not).
 */
public class SearchUserBean extends UserBean {

    private int attention;

    public SearchUserBean() {
    }

    @JSONField(name = "isattention")
    public int getAttention() {
        return attention;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention) {
        this.attention = attention;
    }

    /** Base fields first, then the attention flag; SearchUserBean(Parcel) reads in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.attention);
    }

    public SearchUserBean(Parcel in) {
        super(in);
        this.attention = in.readInt();
    }

    public static final Parcelable.Creator<SearchUserBean> CREATOR = new Parcelable.Creator<SearchUserBean>() {
        @Override
        public SearchUserBean createFromParcel(Parcel source) {
            return new SearchUserBean(source);
        }

        @Override
        public SearchUserBean[] newArray(int size) {
            return new SearchUserBean[size];
        }
    };
}
