package com.alraro.support;

/**
 * Has no members; only subclasses can be instantiated.
 */
public abstract class Marker3 {
}
