package com.alraro.support;

import com.google.protobuf.GeneratedMessageLite;

/**
 * The lite messages of this package are written with dynamicMethod taking the
 * MethodToInvoke ordinal plus one; this base hands protobuf's call on in that form.
 */
public abstract class ProtoMessageBase extends GeneratedMessageLite {

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(method.ordinal() + 1, arg0, arg1);
    }

    protected abstract Object dynamicMethod(int method, Object arg0, Object arg1);
}
