/*
 * Implements Factory and adds no members of its own.
 */
package com.alraro.support;

final class FallbackCodecFactory implements Factory {
}
