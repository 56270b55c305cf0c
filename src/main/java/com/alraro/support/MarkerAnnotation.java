/*
 * Element-less annotation. Default CLASS retention hides it from runtime reflection.
 */
package com.alraro.support;

public @interface MarkerAnnotation {
}
