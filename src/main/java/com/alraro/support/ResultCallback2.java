/*
 * Single-method callback that receives a CallbackResult.
 */
package com.alraro.support;

public interface ResultCallback2 {
    void onResult(CallbackResult result);
}
