package com.alraro.support;

import java.util.Collections;
import java.util.Map;

/**
 * A HeaderSource holding a fixed set of headers, made with its Builder.
 */
final class HeaderSet implements HeaderSource {
    private final Map headers;

    private HeaderSet(Map headers) {
        this.headers = headers;
    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    static final class Builder {
        HeaderSet build() {
            return new HeaderSet(Collections.emptyMap());
        }
    }
}
