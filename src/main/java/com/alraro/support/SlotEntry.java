/*
 * Immutable SlotRegistry.Entry holding a key function, a type function and the ItemContent to
 * show. The constructor stores all three as given, without null checks.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

public final class SlotEntry implements SlotRegistry.Entry {
    private final Function1 key;
    private final Function1 type;
    private final ItemContent content;

    public SlotEntry(Function1 key, Function1 type, ItemContent content) {
        this.key = key;
        this.type = type;
        this.content = content;
    }

    public final ItemContent getContent() {
        return this.content;
    }

    @Override
    public Function1 getKey() {
        return this.key;
    }

    @Override
    public Function1 getType() {
        return this.type;
    }
}
