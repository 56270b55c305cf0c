package com.alraro.support;

/**
 * Span style of a link annotation (LinkAnnotation.getSpanStyle); its users read no member of it.
 */
public interface LinkSpanStyle {
}
