package com.alraro.support;

import java.util.logging.Logger;

/** The logger SocketTimeout reports sockets it failed to close to, okio's. */
final class OkioLogging {
    private static final Logger LOGGER = Logger.getLogger("okio.Okio");

    private OkioLogging() {
    }

    static Logger getLogger() {
        return LOGGER;
    }
}
