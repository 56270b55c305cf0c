package com.alraro.support;

/** Platform flag that TextUtils2 reads. */
final class TextPlatform {
    static int flag;

    private TextPlatform() {
    }
}
