/*
 * Unchecked exception carrying a DataState, an int code and a long timestamp, built without a
 * message.
 */
package com.alraro.support;

public final class DataStateException extends IllegalStateException {

    public final DataState state;
    public final int code;
    public final long timestamp;

    public DataStateException(DataState dataState, int i, long j) {
        this.state = dataState;
        this.code = i;
        this.timestamp = j;
    }
}
