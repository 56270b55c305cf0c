/*
 * Stateless singleton fold step that takes an accumulated string and a Modifier.Element and
 * returns the extended string; super(2) declares its arity of two.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

/** Joins element names with ", " while folding a {@link ChainedFilter}. */
final class NameJoiner extends Lambda implements Function2 {
    public static final NameJoiner INSTANCE = new NameJoiner();

    NameJoiner() {
        super(2);
    }

    public final String join(String acc, Modifier.Element element) {
        // With an empty accumulator no separator is added: "" and A give "A", then "A" and B give
        // "A, B".
        return acc.length() == 0 ? element.toString() : acc + ", " + element;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        return join((String) acc, (Modifier.Element) element);
    }
}
