package com.alraro.support;

/** Holds GuardedDispatcher entries; the current one is the entry that receives calls. */
public interface EventRegistry {
    void remove(Object entry);

    Object current();
}
