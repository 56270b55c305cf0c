/*
 * Holds a reply's success flag and its body text, read through isSuccessful(), body() and
 * body().string(); because the text is a stored string, it can be read any number of times.
 */
package com.alraro.support;

/** A raw request's reply, its body already read as text. */
public final class ResponseWrapper {

    private final boolean successful;
    private final Body body;

    public ResponseWrapper(boolean successful, String text) {
        this.successful = successful;
        this.body = new Body(text);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Body body() {
        return body;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
