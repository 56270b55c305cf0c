/*
 * Holds one view resource id as a mutable static int literal.
 */
package com.alraro.support;

public abstract class ViewIds4 {
    public static int resId = 2131362363;
}
