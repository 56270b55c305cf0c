package com.alraro.support;

import com.google.protobuf.Internal;

/** Enum verifier named in a message's field info; the enum's numbers are not known here, so every number is kept. */
final class ObjectDefaults implements Internal.EnumVerifier {
    static final ObjectDefaults INSTANCE = new ObjectDefaults();

    private ObjectDefaults() {
    }

    @Override
    public boolean isInRange(int number) {
        return true;
    }
}
