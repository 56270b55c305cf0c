/*
 * A Factory implementation that declares no fields or methods of its own.
 */
package com.alraro.support;

final class LiteSchemaProvider implements Factory {
}
