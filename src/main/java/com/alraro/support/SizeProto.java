/*
 * A protobuf-lite message with two int fields, width and height. A static block registers the
 * shared default instance with the base class. The two access$ setters let SizeBuilder write the
 * private fields. dynamicMethod answers the base class's numbered requests.
 */
package com.alraro.support;

import com.google.protobuf.MessageLiteOrBuilder;

/** Width/height message built by {@link SizeBuilder}. */
public final class SizeProto extends ProtoMessageBase implements MessageLiteOrBuilder {
    static final SizeProto defaultInstance = new SizeProto();

    private int width_;
    private int height_;

    static {
        ProtoMessageBase.registerDefaultInstance(SizeProto.class, defaultInstance);
    }

    private SizeProto() {
    }

    static void access$10500(SizeProto message, int value) {
        message.width_ = value;
    }

    static void access$10600(SizeProto message, int value) {
        message.height_ = value;
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The switch is on method minus one. Method 1 returns the byte 1, 4 a fresh message, 5 a
        // new SizeBuilder and 6 the shared default. Any other number gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new SizeProto();
            case 4:
                return new SizeBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
