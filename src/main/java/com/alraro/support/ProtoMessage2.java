/*
 * Protocol buffer lite message with int, long, boolean and string fields and one list field, with
 * ProtoMessage2Item.class listed among its message-info objects. The default instance is
 * registered with ProtoMessageBase when the class loads and is handed out by dynamicMethod.
 */
package com.alraro.support;

import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoMessage2 extends ProtoMessageBase implements MessageLiteOrBuilder {
    static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int zzd;
    private long zzf;
    private long zzg;
    private int zzi;
    private boolean zzj;
    private long zzl;
    private long zzm;
    private String zze = "";
    /**
     * Starts as the shared empty list rather than null.
     */
    private Internal.ProtobufList zzh = ProtoMessageBase.emptyProtobufList();
    private String zzk = "";

    private ProtoMessage2() {
    }

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // After subtracting one, 0 gives the byte 1, 2 the message info, 3 a fresh message, 4 a
        // builder and 5 the default instance; input 2 and unknown codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", ProtoMessage2Item.class, "", "", "", "", ""};
                return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
