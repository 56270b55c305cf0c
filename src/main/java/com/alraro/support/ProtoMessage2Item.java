/*
 * Keeps one shared empty instance registered with ProtoMessageBase and answers dynamicMethod by
 * code.
 */
package com.alraro.support;

import com.google.protobuf.MessageLiteOrBuilder;

/** Element message of ProtoMessage2's repeated field (its fields are not known here). */
public final class ProtoMessage2Item extends ProtoMessageBase implements MessageLiteOrBuilder {
    static final ProtoMessage2Item DEFAULT_INSTANCE = new ProtoMessage2Item();

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoMessage2Item.class, DEFAULT_INSTANCE);
    }

    private ProtoMessage2Item() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // After subtracting one, code 0 gives the byte 1, 3 gives a new empty instance, 5 gives
        // the shared DEFAULT_INSTANCE, and any other code gives null. So i = 6 returns
        // DEFAULT_INSTANCE.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ProtoMessage2Item();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
