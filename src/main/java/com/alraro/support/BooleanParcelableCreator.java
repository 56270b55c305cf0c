package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads back what BooleanParcelable.writeToParcel writes: the flag under field id 2. */
final class BooleanParcelableCreator implements Parcelable.Creator<BooleanParcelable> {

    @Override
    public BooleanParcelable createFromParcel(Parcel parcel) {
        int end = ParcelHelper.beginHeader(parcel);
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelHelper.readFieldHeader(parcel);
            if (ParcelHelper.getFieldId(fieldHeader) == 2) {
                enabled = ParcelHelper.readBoolean(parcel, fieldHeader);
            } else {
                ParcelHelper.skipField(parcel, fieldHeader);
            }
        }
        ParcelHelper.finishHeader(parcel, end);
        return new BooleanParcelable(enabled);
    }

    @Override
    public BooleanParcelable[] newArray(int size) {
        return new BooleanParcelable[size];
    }
}
