package com.alraro.support;

/** Hears from what ServiceFactory.Provider.create builds. */
public interface GraphListener {
}
