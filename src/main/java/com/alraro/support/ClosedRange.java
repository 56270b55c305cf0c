package com.alraro.support;

/** A range that holds both of its ends (CharRange). */
public interface ClosedRange {
}
