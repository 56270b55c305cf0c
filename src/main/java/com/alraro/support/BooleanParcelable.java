/*
 * Wraps one boolean as a safe-parcelable and writes it inside a header block as field 2.
 */
package com.alraro.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BooleanParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new BooleanParcelableCreator();
    private final boolean enabled;

    BooleanParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        boolean enabled = this.enabled;
        // The start position returned here has to be handed to finishHeader once the field has
        // been written.
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 2, enabled);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
