package com.alraro.support;

/** The text layout a selection belongs to. */
public interface SelectionTarget {
}
