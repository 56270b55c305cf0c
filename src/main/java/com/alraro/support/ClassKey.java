package com.alraro.support;

import com.bumptech.glide.util.MultiClassKey;

/** Glide's three-class cache key (MultiClassKey), reusable through set. */
final class ClassKey extends MultiClassKey {
    ClassKey() {
    }

    ClassKey(Class<?> first, Class<?> second, Class<?> third) {
        super(first, second, third);
    }
}
