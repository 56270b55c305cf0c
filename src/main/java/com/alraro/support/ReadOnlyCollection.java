/*
 * Collection also tagged with Kotlin's KMappedMarker; declares nothing of its own.
 */
package com.alraro.support;

import java.util.Collection;

public interface ReadOnlyCollection<E> extends Collection<E>, kotlin.jvm.internal.markers.KMappedMarker {
}
