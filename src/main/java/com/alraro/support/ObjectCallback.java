package com.alraro.support;

/** Receives one result object (UserSession.fetchConfig: the server's settings, a ConfigBean, or null). */
public abstract class ObjectCallback {

    public abstract void callback(Object result);
}
