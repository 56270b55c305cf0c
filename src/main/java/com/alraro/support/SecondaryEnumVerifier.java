package com.alraro.support;

import com.google.protobuf.Internal;

/** Enum verifier named in a message's field info; the enum's numbers are not known here, so every number is kept. */
final class SecondaryEnumVerifier implements Internal.EnumVerifier {
    private static final SecondaryEnumVerifier INSTANCE = new SecondaryEnumVerifier();

    static Internal.EnumVerifier verifier() {
        return INSTANCE;
    }

    private SecondaryEnumVerifier() {
    }

    @Override
    public boolean isInRange(int number) {
        return true;
    }
}
