/*
 * Declares a member-less interface that classes can implement as a marker.
 */
package com.alraro.support;

public interface ListMarker {

}
