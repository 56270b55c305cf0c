package com.alraro.support;

import android.os.IInterface;

/**
 * The IObjectWrapper Binder interface ObjectWrapperProxy speaks; it declares no calls of its own.
 */
interface ObjectWrapperInterface extends IInterface {
}
