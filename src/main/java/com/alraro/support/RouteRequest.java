package com.alraro.support;

/** What ActionDispatcher.createRequest returns: a RouteKey paired with a payload. */
public interface RouteRequest {
}
