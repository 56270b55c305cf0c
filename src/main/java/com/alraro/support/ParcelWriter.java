/*
 * Forwards each write to SafeParcelWriter, which tags every field with its id and length inside an
 * object header so a reader such as ParcelHelper can find fields by id and skip unknown ones. A
 * write opens with beginHeader, writes its fields, then closes with finishHeader on the returned
 * start.
 */
package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Play services' SafeParcelWriter under the names the parcelables here call it by. */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Starts an object header; the returned position goes to finishHeader. */
    public static int beginHeader(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    /**
     * Fills in the object's total size at headerStart, so it must run after the last field is
     * written.
     */
    public static void finishHeader(Parcel parcel, int headerStart) {
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * Same as beginHeader; both names lead to the same call.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int headerStart) {
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    /**
     * With a null value, writeNull true writes an empty field for id, while false writes nothing
     * for it.
     */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }
}
