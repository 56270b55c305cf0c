package com.alraro.support;

import com.google.protobuf.Internal;

/** Enum verifier named in a message's field info; the enum's numbers are not known here, so every number is kept. */
final class PrimaryEnumVerifier implements Internal.EnumVerifier {
    private static final PrimaryEnumVerifier INSTANCE = new PrimaryEnumVerifier();

    static Internal.EnumVerifier verifier() {
        return INSTANCE;
    }

    private PrimaryEnumVerifier() {
    }

    @Override
    public boolean isInRange(int number) {
        return true;
    }
}
