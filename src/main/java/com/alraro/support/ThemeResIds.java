/*
 * Holds one public, mutable static int naming a theme resource.
 */
package com.alraro.support;

public abstract class ThemeResIds {
    public static int themeResId = 2132017481;
}
