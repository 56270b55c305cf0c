package com.alraro.support;

/**
 * Values are static but not final, so they are not compile-time constants and cannot be switch
 * case labels.
 */
public abstract class DrawableIds {

    public static int drawableOne = 0x7F020003;
    public static int drawableTwo = 0x7F020004;
    public static int drawableThree = 0x7F020005;
    public static int drawableFour = 0x7F020006;
    public static int drawableFive = 0x7F020007;
    public static int drawableSix = 0x7F020008;
}
