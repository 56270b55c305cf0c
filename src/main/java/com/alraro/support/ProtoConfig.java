/*
 * Protobuf-lite message with four int fields (offsetX_, offsetY_, sizeX_, sizeY_) whose framework
 * operations all go through dynamicMethod. A shared default instance is registered with
 * GeneratedMessageLite when the class loads, and dynamicMethod returns it, new instances, a
 * ProtoConfigBuilder, the message info or the memoized initialization flag.
 */
package com.alraro.support;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoConfig extends ProtoMessageBase
        implements MessageLiteOrBuilder {

    static final ProtoConfig defaultInstance = new ProtoConfig();

    private int offsetX_;
    private int offsetY_;
    private int sizeX_;
    private int sizeY_;
    /**
     * Starts at 2 and is set to 0 or 1 when dynamicMethod is called with a method value that
     * matches no case.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig.class, defaultInstance);
    }

    private ProtoConfig() {
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Cases are matched on method - 1, so method 1 returns the flag, 3 builds the message
        // info, 4 a new message, 5 a builder and 6 the default instance.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects =
                        new Object[]{
                                "",
                                "",
                                PrimaryEnumVerifier.verifier(),
                                "",
                                "",
                                SecondaryEnumVerifier.verifier()
                        };
                // The message info is built from the shared default instance and the verifier
                // array above.
                return GeneratedMessageLite.newMessageInfo(defaultInstance,
                        "",
                        objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(null);
            case 5:
                return defaultInstance;
            default:
                // Reached for method 2 and any value not listed: a null arg0 stores 0, anything
                // else stores 1, and the call returns null.
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
