/*
 * Adds a single onDispose callback to the BaseListener contract for implementers.
 */
package com.alraro.support;

public interface DisposableListener extends BaseListener {
    void onDispose();
}
