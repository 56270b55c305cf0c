package com.alraro.support;

/** Supplies the tracks ServiceFactory.Provider.create is given. */
public interface TracksSupplier {
}
