/*
 * Starts editing from ProtoInfoMessage's DEFAULT_INSTANCE; the constructor is package-private and
 * ignores its BuilderMarker argument.
 */
package com.alraro.support;

import com.google.protobuf.GeneratedMessageLite;

/** Builder of {@link ProtoInfoMessage}. */
public final class ProtoInfoMessageBuilder extends GeneratedMessageLite.Builder {

    ProtoInfoMessageBuilder(BuilderMarker marker) {
        super(ProtoInfoMessage.DEFAULT_INSTANCE);
    }
}
