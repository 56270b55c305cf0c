package com.alraro.support;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of Binder proxies: keeps the remote binder and the interface descriptor it speaks.
 */
class BinderProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
