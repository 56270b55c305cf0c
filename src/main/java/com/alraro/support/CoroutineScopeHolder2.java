/*
 * Declares a single getter returning a Kotlin coroutine context.
 */
package com.alraro.support;

public interface CoroutineScopeHolder2 {
   kotlin.coroutines.CoroutineContext getCoroutineContext();
}
