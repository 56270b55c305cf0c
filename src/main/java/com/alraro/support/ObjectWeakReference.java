/*
 * Weak reference to any object, which the garbage collector may clear once nothing holds it
 * strongly.
 */
package com.alraro.support;

import java.lang.ref.WeakReference;

public final class ObjectWeakReference extends WeakReference<Object> {
    public ObjectWeakReference(Object obj) {
        super(obj);
    }
}
