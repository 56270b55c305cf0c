/*
 * Ties an okio AsyncTimeout to a socket: when the timeout fires, timedOut closes the socket, so
 * reads or writes blocked on it end. Any failure while closing is logged as a warning instead of
 * propagating, except an AssertionError that SocketErrors does not recognise, which is rethrown.
 * newTimeoutException gives callers a SocketTimeoutException carrying the given cause.
 */
package com.alraro.support;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import okio.AsyncTimeout;

final class SocketTimeout extends AsyncTimeout {
    private final Socket socket;

    public SocketTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override
    protected void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            Logger logger = OkioLogging.getLogger();
            Level level = Level.WARNING;
            logger.log(level, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            // Only the AssertionError that SocketErrors recognises is logged and swallowed; any
            // other one is rethrown.
            if (SocketErrors.isAndroidGetsocknameError(e2)) {
                Logger logger2 = OkioLogging.getLogger();
                Level level2 = Level.WARNING;
                logger2.log(level2, "Failed to close timed out socket " + this.socket, e2);
                return;
            }
            throw e2;
        }
    }

    @Override
    protected IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the exception without one instead of calling initCause.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
