/*
 * Protocol buffer lite message with two int fields and one string field. Its default instance is
 * created and registered with ProtoMessageBase when the class loads, and dynamicMethod answers the
 * runtime's numbered requests.
 */
package com.alraro.support;

import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoInfoMessage extends ProtoMessageBase implements MessageLiteOrBuilder {
    static final ProtoInfoMessage DEFAULT_INSTANCE = new ProtoInfoMessage();

    private int zzd;
    private int zze;
    private String zzf = "";

    private ProtoInfoMessage() {
    }

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoInfoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: 1 returns the byte 1, 3 the message info, 4 a new
        // message, 5 a new builder and 6 the shared default; 2 and any other code return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        } else if (i2 == 3) {
            return new ProtoInfoMessage();
        } else {
            if (i2 == 4) {
                return new ProtoInfoMessageBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
