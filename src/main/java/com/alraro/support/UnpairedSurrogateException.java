/*
 * Argument error for an unpaired surrogate, carrying its index and a length in the message.
 */
package com.alraro.support;

final class UnpairedSurrogateException extends IllegalArgumentException {

    UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + "" + length);
    }
}
