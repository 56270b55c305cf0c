package com.alraro.support;

/**
 * How a link annotation's text is styled (LinkAnnotation.getStyle); its users read no member of it.
 */
public interface LinkStyle {
}
