package com.alraro.support;

/**
 * What Factories.create builds; SharedHolder keeps it as its SharedState.
 */
interface Component extends SharedState {
}
