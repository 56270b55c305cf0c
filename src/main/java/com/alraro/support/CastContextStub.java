/*
 * Base for binder stubs of the cast context interface, whose asInterface turns an IBinder into a
 * CastContextApi.
 */
package com.alraro.support;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastContextStub extends StubBase implements CastContextApi {

    protected CastContextStub() {
        super(null);
    }

    /**
     * Null gives null; an in-process implementation is returned directly, and anything else is
     * reached through a CastContextProxy wrapping the binder.
     */
    public static CastContextApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        if (queryLocalInterface instanceof CastContextApi) {
            return (CastContextApi) queryLocalInterface;
        }
        return new CastContextProxy(iBinder);
    }

}
