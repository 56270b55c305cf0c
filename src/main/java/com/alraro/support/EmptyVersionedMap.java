package com.alraro.support;

import java.util.Collections;

/** The map ScopedValueHolder starts with: no thread has a value. */
final class EmptyVersionedMap {

    private EmptyVersionedMap() {
    }

    static VersionedMap create() {
        return new VersionedMap(Collections.emptyMap());
    }
}
