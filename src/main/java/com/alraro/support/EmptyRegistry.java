/*
 * Package-private Factory implementation that declares no members of its own.
 */
package com.alraro.support;

final class EmptyRegistry implements Factory {
}
