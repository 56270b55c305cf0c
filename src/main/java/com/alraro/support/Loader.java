package com.alraro.support;

/** Loads the Source for a LoadRequest; OffsetWrapper decorates one. */
public interface Loader {
    Source load(LoadRequest request);
}
