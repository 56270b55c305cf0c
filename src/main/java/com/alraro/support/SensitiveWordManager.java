package com.alraro.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sensitive words the server's config lists (sensitive_words).
 */
public final class SensitiveWordManager {

    private static final SensitiveWordManager INSTANCE = new SensitiveWordManager();

    private volatile List<String> words = Collections.emptyList();

    public static SensitiveWordManager getInstance() {
        return INSTANCE;
    }

    /** A null list keeps no words. */
    public void setWords(List<String> words) {
        this.words = words == null ? Collections.<String>emptyList() : new ArrayList<>(words);
    }
}
