package com.alraro.support;

/**
 * 属性资源 id 常量
 */
public abstract class AttrIds {

    /**
     * Resource id; valid only against the app's compiled resources.
     */
    public static int attrId = 2130968993;
}
