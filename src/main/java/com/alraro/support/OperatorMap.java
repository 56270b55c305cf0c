package com.alraro.support;

import java.util.LinkedHashMap;

/**
 * OperatorInfoCache's key-to-operator map; keeps insertion order, so keys and values iterate alike.
 */
final class OperatorMap extends LinkedHashMap {
}
