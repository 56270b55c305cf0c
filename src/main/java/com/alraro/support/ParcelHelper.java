package com.alraro.support;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Play services' SafeParcelReader under the names the creators and binder stubs here call it by. */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /** Reads the object header; returns the end position of the object's fields. */
    public static int beginHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readFieldHeader(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    public static int getFieldId(int fieldHeader) {
        return SafeParcelReader.getFieldId(fieldHeader);
    }

    public static int readInt(Parcel parcel, int fieldHeader) {
        return SafeParcelReader.readInt(parcel, fieldHeader);
    }

    public static boolean readBoolean(Parcel parcel, int fieldHeader) {
        return SafeParcelReader.readBoolean(parcel, fieldHeader);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int fieldHeader, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, fieldHeader, creator);
    }

    public static void skipField(Parcel parcel, int fieldHeader) {
        SafeParcelReader.skipUnknownField(parcel, fieldHeader);
    }

    /** Throws unless the parcel was read exactly up to end. */
    public static void finishHeader(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /** Throws when unread data remains in a binder transaction's parcel. */
    public static void checkFullyRead(Parcel parcel) {
        int remaining = parcel.dataAvail();
        if (remaining > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }
}
