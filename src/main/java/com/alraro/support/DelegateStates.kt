package com.alraro.support

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Compose state holders the AI creation page keeps as members (text and number values).
typealias DelegateState = MutableState<String>

typealias IntDelegateState = MutableIntState

fun MutableIntState.setInt(value: Int) {
    intValue = value
}
