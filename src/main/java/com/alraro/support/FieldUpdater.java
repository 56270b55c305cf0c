/*
 * Abstract field writer with two shared singletons, one an UnsafeFieldUpdater and one a
 * ReflectionFieldUpdater, which callers select through the static getters. Subclasses implement
 * the long and object writes.
 */
package com.alraro.support;

abstract class FieldUpdater {

    private static final FieldUpdater UNSAFE_UPDATER = new UnsafeFieldUpdater(null);

    private static final FieldUpdater REFLECTION_UPDATER = new ReflectionFieldUpdater(null);

    abstract void putLong(Object object, long newValue);

    abstract void putObject(Object object, Object targetTwoArg, long newValue);

    FieldUpdater(FieldUpdaterTag tag) {

    }

    static FieldUpdater getUnsafeUpdater() {
        return UNSAFE_UPDATER;
    }

    static FieldUpdater getReflectionUpdater() {
        return REFLECTION_UPDATER;
    }
}
