package com.alraro.support;

import androidx.collection.ArrayMap;

/** The map ClassTripleCache guards with its own lock: an androidx ArrayMap. */
final class SafeMap extends ArrayMap<Object, Object> {
}
