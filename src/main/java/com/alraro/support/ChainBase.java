/*
 * Package-private abstract type adding nothing to PlaceholderBase.
 */
package com.alraro.support;

abstract class ChainBase extends PlaceholderBase {
}
