/*
 * Builds ProtoRecord messages, each builder starting from ProtoRecord's shared default instance.
 */
package com.alraro.support;

import com.google.protobuf.GeneratedMessageLite;

/** Builder of {@link ProtoRecord}. */
public final class MessageBuilder extends GeneratedMessageLite.Builder {

    MessageBuilder(BuilderMarker marker) {
        super(ProtoRecord.DEFAULT_INSTANCE);
    }
}
