package com.alraro.support;

/**
 * The marker constructor only delegates to the private one and ignores its argument.
 */
abstract class UtilityBase {
    public UtilityBase(ConstructorMarker marker) {
        this();
    }

    private UtilityBase() {
    }
}
