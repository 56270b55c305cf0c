/*
 * Contract for reading and setting a current Choice, with a choose hook that returns null by
 * default.
 */
package com.alraro.support;

public interface Selectable {

    Choice current();

    void assign(Choice ui);

    default Choice choose(Choice ui, Choice uiToCompare, Choice selectedUi) {
        return null;
    }
}
