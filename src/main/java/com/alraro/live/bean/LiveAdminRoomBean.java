/*
 * Carries a room's anchor uid and nickname between screens. fastjson fills it through the
 * no-argument constructor and the setters, and writeToParcel with the Parcel constructor lets it
 * travel as an intent extra.
 */
package com.alraro.live.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A room the user is admin of (my admin room list, read with fastjson). It is handed to
 * RoomManageDetailActivity as the "liveAdminRoom" extra.
 */
public class LiveAdminRoomBean implements Parcelable {

    private String liveUid;
    private String userNiceName;

    /**
     * Needed by fastjson, which creates the bean before calling the setters.
     */
    public LiveAdminRoomBean() {
    }

    public String getLiveUid() {
        return liveUid;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in LiveAdminRoomBean(Parcel): liveUid first,
        // then userNiceName.
        dest.writeString(this.liveUid);
        dest.writeString(this.userNiceName);
    }

    protected LiveAdminRoomBean(Parcel in) {
        this.liveUid = in.readString();
        this.userNiceName = in.readString();
    }

    /**
     * Rebuilds the bean from a parcel through the protected constructor; Android looks this field
     * up by the name CREATOR.
     */
    public static final Parcelable.Creator<LiveAdminRoomBean> CREATOR = new Parcelable.Creator<LiveAdminRoomBean>() {
        @Override
        public LiveAdminRoomBean createFromParcel(Parcel source) {
            return new LiveAdminRoomBean(source);
        }

        @Override
        public LiveAdminRoomBean[] newArray(int size) {
            return new LiveAdminRoomBean[size];
        }
    };
}
