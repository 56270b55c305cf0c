/*
 * Starts editing from ProtoConfig's default instance; the constructor is package-private and
 * ignores its BuilderMarker argument.
 */
package com.alraro.support;

import com.google.protobuf.GeneratedMessageLite;

/** Builder of {@link ProtoConfig}. */
public final class ProtoConfigBuilder extends GeneratedMessageLite.Builder {

    ProtoConfigBuilder(BuilderMarker marker) {
        super(ProtoConfig.defaultInstance);
    }
}
