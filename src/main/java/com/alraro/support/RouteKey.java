package com.alraro.support;

/** Key an ActionDispatcher registers and routes by; the dispatcher reads no member of it. */
public interface RouteKey {
}
