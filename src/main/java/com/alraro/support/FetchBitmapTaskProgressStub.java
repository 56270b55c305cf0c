/*
 * Binder stub that unmarshals incoming transactions. Code 1 reads two longs in order, verifies the
 * parcel is fully read, passes both to U and replies with no exception. Code 2 replies with no
 * exception followed by a fixed int. Any other code returns false.
 */
package com.alraro.support;

import android.os.Parcel;

public abstract class FetchBitmapTaskProgressStub extends BinderStub implements IFetchBitmapTaskProgressPublisher {
    public FetchBitmapTaskProgressStub() {
        super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            long readLong = parcel.readLong();
            long readLong2 = parcel.readLong();
            ParcelHelper.checkFullyRead(parcel);
            U(readLong, readLong2);
            parcel2.writeNoException();
        } else {
            if (i != 2) {
                return false;
            }
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        }
        return true;
    }
}
