package com.alraro.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Base of the local binder stubs: registers itself under its interface descriptor. */
public abstract class StubBase extends Binder implements IInterface {

    protected StubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
