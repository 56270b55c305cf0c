/*
 * Hands out a new SurfaceControl.Transaction on every newTransaction call.
 */
package com.alraro.support;

import android.view.SurfaceControl;

public abstract class TransactionFactory {

    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }
}
