/*
 * Returns an object's JVM identity hash, ignoring any overridden hashCode.
 */
package com.alraro.support;

public abstract class IdentityHashes {

    public static final int identityHash(Object obj) {
        return System.identityHashCode(obj);
    }
}
