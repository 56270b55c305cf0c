package com.alraro.support;

/**
 * Tracks whether a pooled object has been released (ObjectPools.Poolable), so use after release can be caught.
 */
public abstract class StateVerifier {
    public abstract void setRecycled(boolean isRecycled);
}
