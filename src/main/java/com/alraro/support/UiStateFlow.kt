package com.alraro.support

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The live home's state as the page reads it. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface UiStateFlow : StateFlow<LiveHomeState>

/**
 * The live home's state as its view model and load callbacks write it (a compareAndSet loop over
 * values they cast to LiveHomeState).
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface MutableUiStateFlow : MutableStateFlow<Any?>

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class MutableUiStateFlowImpl(flow: MutableStateFlow<Any?>) :
    MutableUiStateFlow, MutableStateFlow<Any?> by flow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class ReadOnlyUiStateFlow(flow: StateFlow<LiveHomeState>) :
    UiStateFlow, StateFlow<LiveHomeState> by flow

object MutableUiStateFlows {

    @JvmStatic
    fun create(initial: LiveHomeState): MutableUiStateFlow = MutableUiStateFlowImpl(MutableStateFlow(initial))
}

object UiStateFlows {

    /** The read-only view of the state (asStateFlow). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun asUiStateFlow(state: MutableUiStateFlow): UiStateFlow =
        ReadOnlyUiStateFlow(state.asStateFlow() as StateFlow<LiveHomeState>)
}
