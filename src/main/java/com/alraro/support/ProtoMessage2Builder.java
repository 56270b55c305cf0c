/*
 * Starts editing from ProtoMessage2's DEFAULT_INSTANCE; the constructor is package-private and
 * ignores its BuilderMarker argument.
 */
package com.alraro.support;

import com.google.protobuf.GeneratedMessageLite;

/** Builder of {@link ProtoMessage2}. */
public final class ProtoMessage2Builder extends GeneratedMessageLite.Builder {

    ProtoMessage2Builder(BuilderMarker marker) {
        super(ProtoMessage2.DEFAULT_INSTANCE);
    }
}
