package com.alraro.support;

/**
 * Hashes a text key to the hex string stored for it.
 */
final class TextHashing {
    private TextHashing() {
    }

    static String hash(String text) {
        return Md5Util.md5(text);
    }
}
