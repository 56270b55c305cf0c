/*
 * Loads the native library named androidx.graphics.path once, when this class is first
 * initialized; it has no other behaviour.
 */
package com.alraro.support;

public abstract class PathNativeLoader {
    private static final ConstructorMarker marker;

    private static final class ConstructorMarker {
        private ConstructorMarker() {
        }
    }

    static {
        marker = new ConstructorMarker();
        System.loadLibrary("androidx.graphics.path");
    }
}
