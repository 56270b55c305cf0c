/*
 * Holds a single layout resource ID in a public static, non-final field.
 */
package com.alraro.support;

public abstract class IntegerIds {
    public static int mainLayoutId = 2131558524;
}
