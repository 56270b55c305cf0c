package com.alraro.support;

import android.os.IInterface;

/**
 * Binder interface that reports a bitmap fetch's progress as two longs (FetchBitmapTaskProgressStub).
 */
public interface IFetchBitmapTaskProgressPublisher extends IInterface {
    void U(long first, long second);
}
