/*
 * Exposes a connection's transport together with its underlying Java socket.
 */
package com.alraro.support;

import java.net.Socket;

public interface SocketConnection {
    Transport getTransport();
    Socket getSocket();
}
