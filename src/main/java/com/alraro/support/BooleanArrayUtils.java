/*
 * Linear scan that returns true when any element equals value; an empty array gives false.
 */
package com.alraro.support;

public abstract class BooleanArrayUtils {
    public static boolean contains(boolean[] values, boolean value) {
        for (boolean element : values) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }
}
