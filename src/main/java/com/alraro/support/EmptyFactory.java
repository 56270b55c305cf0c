/*
 * Package-private Factory implementation that adds no fields or methods of its own.
 */
package com.alraro.support;

final class EmptyFactory implements Factory {
}
