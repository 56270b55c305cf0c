package com.alraro.support;

/**
 * DRM session managers for media sources; MediaSourceFactory takes a Provider of them.
 */
public final class DrmSupport {
    private DrmSupport() {
    }

    public interface Provider {
    }
}
