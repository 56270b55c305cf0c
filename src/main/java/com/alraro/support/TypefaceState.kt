/*
 * Snapshots a State's value once and reports change by identity, here or anywhere up the parent
 * chain.
 */
package com.alraro.support

import android.graphics.Typeface
import androidx.compose.runtime.State

internal class TypefaceState(
        private val state: State<Any?>,
        private val parent: TypefaceState?
    ) {
        private val cached: Any? = state.value
        /**
         * The cast throws if the snapshot is not a Typeface.
         */
        val value: Typeface
            get() = cached as Typeface

        fun hasChanged(): Boolean {
            return state.value !== cached || parent?.hasChanged() == true
        }
    }
