package com.alraro.support;

import android.os.IInterface;

/** The cast framework's ICastContext binder interface, as CastContextStub hands it out. */
public interface CastContextApi extends IInterface {
}
