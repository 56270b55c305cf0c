/*
 * Rebuilds a LayoutParams from a SafeParcel-encoded parcel by reading field headers until the
 * object's end, keeping the values of ids 1 to 5 and passing them to the constructor.
 */
package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads LayoutParams back in the field order its writeToParcel writes (1 type, 2 enabled, 3 visible, 4 width,
 * 5 height); its constructor takes them in that order.
 */
final class LayoutParamsCreator implements Parcelable.Creator<LayoutParams> {

    @Override
    public LayoutParams createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Fields missing from the parcel keep these defaults: a parcel holding only fields 1 and 2
        // gives visible false and width and height 0.
        int type = 0;
        boolean enabled = false;
        boolean visible = false;
        int width = 0;
        int height = 0;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            // A repeated id overwrites the earlier value, since each case only assigns, so the
            // last one read wins.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    type = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    enabled = SafeParcelReader.readBoolean(in, header);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(in, header);
                    break;
                case 4:
                    width = SafeParcelReader.readInt(in, header);
                    break;
                case 5:
                    height = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Throws unless the reads ended exactly at end.
        SafeParcelReader.ensureAtEnd(in, end);
        return new LayoutParams(type, enabled, visible, width, height);
    }

    @Override
    public LayoutParams[] newArray(int size) {
        return new LayoutParams[size];
    }
}
