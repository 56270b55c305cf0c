/*
 * Holds one public, mutable static int id that any code can reassign.
 */
package com.alraro.support;

public abstract class ColorIds2 {
    public static int colorId = 2131100524;
}
