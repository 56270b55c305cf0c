package com.alraro.support;

import android.os.IBinder;

/** A CastContextApi living in another process, reached through its binder. */
public final class CastContextProxy implements CastContextApi {
    private final IBinder remote;

    CastContextProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
