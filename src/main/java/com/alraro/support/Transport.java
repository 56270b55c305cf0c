package com.alraro.support;

/** The transport a SocketConnection pairs with its socket. */
public interface Transport {
}
