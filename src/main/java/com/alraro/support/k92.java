/*
 * Wraps an IBinder under the interface descriptor given to the superclass. M puts the Uri into the
 * parcel from cd() and passes code 1 to dr(). It then reads a Bitmap from the reply with
 * Bitmap.CREATOR, recycles the reply and returns the bitmap.
 */
package com.alraro.support;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class k92 extends i42 implements Ca2 {
    k92(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
    }

    @Override
    public final Bitmap M(Uri uri) throws RemoteException {
        Parcel request = cd();
        B72.c(request, uri);
        Parcel reply = dr(1, request);
        Bitmap bitmap = (Bitmap) B72.a(reply, Bitmap.CREATOR);
        reply.recycle();
        return bitmap;
    }
}
