/*
 * Rebuilds a ResolutionResult from a SafeParcelable parcel. It reads the object header to learn
 * where the object ends, then reads fields by id until that point, so fields may arrive in any
 * order. Fields that are absent keep the defaults 0, 0 and null.
 */
package com.alraro.support;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ResolutionResult back in the field order its writeToParcel writes (1 version, 2 result code, 3 data). */
final class ResolutionResultCreator implements Parcelable.Creator<ResolutionResult> {

    @Override
    public ResolutionResult createFromParcel(Parcel in) {
        // Returns the parcel position where this object's data ends; the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        int resultCode = 0;
        Intent data = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(in, header);
                    break;
                case 3:
                    data = SafeParcelReader.createParcelable(in, header, Intent.CREATOR);
                    break;
                default:
                    // Skipping by the size in the header lets a parcel that carries extra fields
                    // still be read.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Rejects the parcel if the reads did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ResolutionResult(versionCode, resultCode, data);
    }

    @Override
    public ResolutionResult[] newArray(int size) {
        return new ResolutionResult[size];
    }
}
