/*
 * Abstract producer that reads from an upstream and leaves the actual emission to subclasses
 * through emitAll. collect picks one of three routes. It calls emitAll directly when the derived
 * context equals the caller's, and uses collectWithContext when only the ContinuationInterceptor
 * matches. Otherwise it falls through to the superclass collect. h also ends in emitAll, with the
 * scope wrapped in Ho1.
 */
package com.alraro.support

import com.alraro.support.Ho1
import com.alraro.support.MX
import com.alraro.support.NX
import com.alraro.support.Wm
import com.alraro.support.YE
import com.alraro.support.Ye
import com.alraro.support.Ym
import com.alraro.support.u21
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ChannelFlowProducer<T> : Wm<T> {
    @JvmField
    protected val upstream: MX<T>

    constructor(upstream: MX<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: Ye) : super(
        context,
        capacity,
        onBufferOverflow
    ) {
        this.upstream = upstream
    }

    protected abstract suspend fun emitAll(collector: NX<T>)

    // Runs emitAll in newContext while the collector stays in the caller's context
    private suspend fun collectWithContext(
        collector: NX<T>,
        newContext: CoroutineContext,
    ) {
        return Ym.c(
            newContext,
            Ym.a(collector, coroutineContext),
            block = {
                this.emitAll(it)
            }
        )
    }

    override suspend fun collect(collector: NX<T>) {
        if (b == -3) {
            val callerContext = coroutineContext
            // These shortcuts are tried only when b is -3, and any other value of b goes straight
            // to super.collect. newContext is derived from the caller's coroutineContext together
            // with a.
            val newContext = YE.j(callerContext, a)
            // Same context: collect in place
            if (newContext == callerContext) {
                return this.emitAll(collector)
            }
            // Same interceptor: switch context without a channel
            if (newContext[ContinuationInterceptor] == callerContext[ContinuationInterceptor]) {
                return this.collectWithContext(collector, newContext)
            }
        }
        super.collect(collector)
    }

    override suspend fun h(scope: u21<T>) {
        return this.emitAll(Ho1(scope))
    }

    public override fun toString(): String {
        return "$upstream -> ${super.toString()}"
    }
}
