/*
 * Implements Factory without declaring any members of its own.
 */
package com.alraro.support;

final class NoOpFactory implements Factory {
}
