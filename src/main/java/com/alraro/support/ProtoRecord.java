/*
 * A protobuf-lite message type whose framework operations all go through one numbered callback.
 */
package com.alraro.support;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoRecord extends ProtoMessageBase implements MessageLiteOrBuilder {
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;
    private MessageLite nestedValue;
    private int sixthValue;

    private ProtoRecord() {
    }
    @Override
    protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Case labels are shifted by one, so method 1 returns byte 1, method 3 the message info,
        // method 4 a new empty record, method 5 a builder and method 6 the shared default; every
        // other number returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", StringDefaults.INSTANCE, "", "", "",  "", ObjectDefaults.INSTANCE});
            case 3:
                return new ProtoRecord();
            case 4:
                return new MessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
    /**
     * Created once when the class loads, then registered with the base class by the static block
     * below.
     */
    static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    static {
        ProtoMessageBase.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }
}
