package com.alraro.support;

import com.google.protobuf.Internal;

/** Enum verifier named in a message's field info; the enum's numbers are not known here, so every number is kept. */
final class StringDefaults implements Internal.EnumVerifier {
    static final StringDefaults INSTANCE = new StringDefaults();

    private StringDefaults() {
    }

    @Override
    public boolean isInRange(int number) {
        return true;
    }
}
