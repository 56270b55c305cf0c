package com.alraro.support;

import kotlinx.coroutines.flow.Flow;

/** A cold flow of values (kotlinx Flow). */
public interface DataFlow extends Flow {
}
