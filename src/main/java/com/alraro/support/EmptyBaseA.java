package com.alraro.support;

/**
 * Package-private abstract class with no members, usable only as a base type.
 */
abstract class EmptyBaseA {
}
