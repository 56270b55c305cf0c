package com.alraro.support;

/** How selected text behaves on this platform. */
public interface SelectionBehaviors {
}
