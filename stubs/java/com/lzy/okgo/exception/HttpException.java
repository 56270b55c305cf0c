// Stand-in written for this build for the OkGo HTTP library (com.lzy.okgo), which no package
// registry serves; it does the work on okhttp3.
package com.lzy.okgo.exception;

/** The error of a call whose HTTP status is outside 200..299. */
public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
