package com.alraro.support;

import java.util.Collections;
import java.util.Map;

/**
 * Maps an emoji code such as "[ok]" to its drawable id for EmojiSpans. The resources hold no emoji
 * art, so no code is registered and every code stays plain text.
 */
final class EmojiRegistry {
    private static final Map<String, Integer> resIds = Collections.emptyMap();

    private EmojiRegistry() {
    }

    static Integer getResId(String code) {
        return resIds.get(code);
    }

    /** The registered codes. */
    static java.util.Set<String> codes() {
        return resIds.keySet();
    }
}
