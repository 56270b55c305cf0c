package com.alraro.support;

/** Recognises the AssertionError some Android versions throw from Socket.close (getsockname failed). */
final class SocketErrors {

    private SocketErrors() {
    }

    static boolean isAndroidGetsocknameError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
