package com.alraro.support;

/** Marker argument of the message builders' package constructors (always passed null). */
final class BuilderMarker {
    private BuilderMarker() {
    }
}
