/*
 * Unchecked exception for malformed input, such as PictureFrame's negative picture length; it can
 * carry a cause.
 */
package com.alraro.support;

public class DataException extends RuntimeException {


    private static final long serialVersionUID = -2912559384646531479L;

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
