package com.alraro.support;

/** The composer as the selection copy uses it: groups, locals, change checks and remembered values. */
public interface CompositionScope {
    Companion Companion = new Companion();

    void startReplaceGroup(int key);

    void endReplaceGroup();

    Object consume(Object local);

    boolean changedInstance(Object value);

    boolean changedInt(int value);

    Object rememberedValue();

    void updateRememberedValue(Object value);

    final class Companion {
        private static final Object EMPTY = new Object();

        Companion() {
        }

        /** What rememberedValue gives for a slot that holds nothing yet. */
        public Object getEmpty() {
            return EMPTY;
        }
    }
}
