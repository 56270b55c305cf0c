/*
 * Stateless singleton Function that turns a protobuf MessageLite into a byte array of exactly its
 * serialized size.
 */
package com.alraro.support;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import java.io.IOException;
import java.util.function.Function;

public final class ProtoSerializer implements Function {
    public static final ProtoSerializer INSTANCE = new ProtoSerializer();

    private ProtoSerializer() {
    }

    @Override
    public final Object apply(Object obj) {
        // Input that is not a MessageLite fails here with ClassCastException.
        MessageLite protoMessage = (MessageLite) obj;
        try {
            int serializedSize = protoMessage.getSerializedSize();
            // The buffer is sized from getSerializedSize, so the array is returned without
            // trimming or copying.
            byte[] buffer = new byte[serializedSize];
            CodedOutputStream output = CodedOutputStream.newInstance(buffer, 0, serializedSize);
            protoMessage.writeTo(output);
            // Throws if writeTo wrote fewer bytes than the reported size.
            output.checkNoSpaceLeft();
            return buffer;
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception because Function.apply cannot
            // throw checked exceptions.
            throw new RuntimeException("Serializing " + protoMessage.getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
        }
    }
}
