/*
 * Final class with no declared members, so only a default constructor and Object behaviour exist.
 */
package com.alraro.support;

public final class PlaceholderObject {
}
