/*
 * Implements Factory and declares no members or state of its own.
 */
package com.alraro.support;

final class FullSchemaProvider implements Factory {
}
