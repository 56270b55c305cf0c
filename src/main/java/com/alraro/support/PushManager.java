/*
 * Lazily creates one shared PushManager through double-checked locking in getInstance, then
 * exposes lifecycle calls that only write info log lines. pause routes through stop, so both log
 * the same message.
 */
package com.alraro.support;

import android.content.Context;

/**
 * 推送管理器 — 单例模式
 * 
 * 当前为空实现
 */
public class PushManager {
    
    private static PushManager instance;
    
    private PushManager() {
    }
    
    public static PushManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化推送服务（当前只记录日志）
     */
    public void init(Context context) {
        AppLogger.info("推送", "推送初始化（当前为空实现，需接入第三方推送）");
    }
    
    /**
     * 停止推送服务
     */
    public void stop() {
        AppLogger.info("推送", "停止推送");
    }
    
    /**
     * 暂停推送服务
     */
    public void pause() {
        stop();
    }
    
    /**
     * 恢复推送服务
     */
    public void resume() {
        AppLogger.info("推送", "恢复推送");
    }
    
    /**
     * 获取设备 Registration ID，当前返回空串
     */
    public String getRegistrationId() {
        return "";
    }
}
