/*
 * Gives global static access to a shared provider instance through getProvider.
 */
package com.alraro.support;

/**
 * 服务定位器 - 提供全局共享实例的访问入口
 */
public abstract class ServiceLocator {

    private static final Provider provider;

    static {
        provider = DefaultProvider.instance;
    }

    /**
     * 获取共享实例
     */
    public static SharedProvider getProvider() {
        // Returns the holder's INSTANCE rather than the provider field.
        return SharedProviderHolder.INSTANCE;
    }
}
