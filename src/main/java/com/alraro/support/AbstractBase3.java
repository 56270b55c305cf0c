/*
 * Declares an empty package-private abstract class with no members.
 */
package com.alraro.support;

abstract class AbstractBase3 {
}
