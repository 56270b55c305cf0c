package com.alraro.support;

/** The session a RemoteCastService hands back. */
public interface SessionHandle {
}
