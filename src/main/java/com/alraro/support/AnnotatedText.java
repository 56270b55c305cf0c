package com.alraro.support;

/**
 * Text with annotations over ranges of it; LinkAnnotation is one kind of Annotation.
 */
public final class AnnotatedText {
    private AnnotatedText() {
    }

    /** Marks a value that can annotate a range of text; it declares no calls. */
    public interface Annotation {
    }
}
