/*
 * Builder for SizeProto messages: each setter first calls copyOnWrite so the message being built
 * is not the shared default instance, then writes the width or height through a SizeProto helper
 * and returns this for chaining.
 */
package com.alraro.support;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SizeBuilder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {

    SizeBuilder(BuilderMarker marker) {
        super(SizeProto.defaultInstance);
    }

    public final SizeBuilder setWidth(int value) {
        copyOnWrite();
        SizeProto.access$10500((SizeProto) instance, value);
        return this;
    }

    public final SizeBuilder setHeight(int value) {
        copyOnWrite();
        SizeProto.access$10600((SizeProto) instance, value);
        return this;
    }
}
