/*
 * Supplies a map of headers. EMPTY always returns the immutable Collections.EMPTY_MAP, and DEFAULT
 * is built from a HeaderSet builder with no settings applied.
 */
package com.alraro.support;

import java.util.Collections;
import java.util.Map;

public interface HeaderSource {

    HeaderSource EMPTY = new HeaderSource() {
        @Override
        public Map getHeaders() {
            return Collections.EMPTY_MAP;
        }
    };

    HeaderSource DEFAULT = new HeaderSet.Builder().build();

    Map getHeaders();
}
