/*
 * Keeps a two-way mapping between keys and aliases, plus an integer code for each key, filled
 * through register calls that return this so they can chain.
 */
package com.alraro.support;

import java.util.HashMap;
import java.util.Map;

final class BiCodeTable {

    private final Map forward = new HashMap();
    private final Map reverse = new HashMap();
    private final Map codes = new HashMap();

    public BiCodeTable() {
    }

    /**
     * A key that was never registered gives 0, the same result as a key registered with code 0.
     */
    public final int getCode(String key) {
        Integer cd = (Integer) codes.get(key);
        return cd != null ? cd.intValue() : 0;
    }

    public final BiCodeTable register(String key, String alias, int code) {
        forward.put(key, alias);
        reverse.put(alias, key);
        codes.put(key, code);
        return this;
    }

    public final String getAlias(String key) {
        return (String) forward.get(key);
    }

    public final String getKey(String alias) {
        return (String) reverse.get(alias);
    }
}
