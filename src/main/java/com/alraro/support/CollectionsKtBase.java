package com.alraro.support;

/**
 * Supertype of the IterablesKt helpers; they use no member of it.
 */
abstract class CollectionsKtBase {
}
