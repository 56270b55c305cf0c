/*
 * Binder proxy that pairs an IBinder with the IObjectWrapper interface descriptor through
 * BinderProxyBase.
 */
package com.alraro.support;

import android.os.IBinder;

/**
 * IObjectWrapper 接口的 Binder 代理。
 */
public final class ObjectWrapperProxy extends BinderProxyBase implements ObjectWrapperInterface {

    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
