package com.alraro.support;

/** The output settings ServiceFactory.Provider.create is given. */
public interface OutputSpec {
}
