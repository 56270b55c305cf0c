/*
 * Holds five int resource ids as static fields.
 */
package com.alraro.support;

/**
 * 资源 id 常量
 */
public abstract class StringIds4 {

    public static int bindTextId1 = 2131952572;

    public static int bindTextId2 = 2131952573;

    public static int bindTextId3 = 2131952574;

    public static int bindTextId4 = 2131952575;

    public static int bindTextId5 = 2131952576;
}
