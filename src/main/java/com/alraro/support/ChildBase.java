package com.alraro.support;

/**
 * Common supertype of AbstractChildBase; its subclasses use no member of it.
 */
abstract class ChildBase {
}
