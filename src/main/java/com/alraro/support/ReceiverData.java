package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Android receiver a cast launch targets, carried inside LaunchOptions. It holds no data of
 * its own: two of them are always equal.
 */
public final class ReceiverData implements Parcelable {

    public static final Parcelable.Creator<ReceiverData> CREATOR = new Parcelable.Creator<ReceiverData>() {
        @Override
        public ReceiverData createFromParcel(Parcel parcel) {
            return new ReceiverData();
        }

        @Override
        public ReceiverData[] newArray(int size) {
            return new ReceiverData[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReceiverData;
    }

    @Override
    public int hashCode() {
        return ReceiverData.class.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
