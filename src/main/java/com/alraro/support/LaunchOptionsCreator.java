/*
 * Rebuilds a LaunchOptions from a SafeParcel-encoded parcel: the object header gives where the
 * object ends, field headers are then read one at a time until that point, each known field's
 * value is kept, and the four-argument constructor receives them in the order they were written.
 */
package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads LaunchOptions back from the fields LaunchOptions.writeToParcel writes: 2 relaunchIfRunning,
 * 3 language, 4 androidReceiverCompatible, 5 androidReceiver. Unknown fields are skipped.
 */
final class LaunchOptionsCreator implements Parcelable.Creator<LaunchOptions> {

    @Override
    public LaunchOptions createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends; a
        // parcel that does not start with an object header throws.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for fields absent from the parcel, so a parcel without field 3
        // yields a null language.
        boolean relaunchIfRunning = false;
        String language = null;
        boolean androidReceiverCompatible = false;
        ReceiverData androidReceiver = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    relaunchIfRunning = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    language = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    androidReceiverCompatible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    androidReceiver = SafeParcelReader.createParcelable(parcel, header, ReceiverData.CREATOR);
                    break;
                default:
                    // Passes over the field by the size in its header, so ids other than 2 to 5
                    // are not misread as known fields.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, for example when a field's size ran past
        // the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LaunchOptions(relaunchIfRunning, language, androidReceiverCompatible, androidReceiver);
    }

    @Override
    public LaunchOptions[] newArray(int size) {
        return new LaunchOptions[size];
    }
}
