/*
 * Holds four int view ids as static fields.
 */
package com.alraro.support;

/**
 * 视图 id 常量
 */
public abstract class ViewIds2 {

    public static int firstViewId = 2131363365;

    public static int secondViewId = 2131363367;

    public static int thirdViewId = 2131363368;

    public static int fourthViewId = 2131363369;
}
