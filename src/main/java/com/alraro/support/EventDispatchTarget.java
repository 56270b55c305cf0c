package com.alraro.support;

import androidx.compose.ui.geometry.Rect;
import kotlin.jvm.functions.Function1;

/** What a GuardedDispatcher forwards its calls to while it is the current entry. */
public interface EventDispatchTarget {
    void dispatchEvent(Rect bounds);

    void dispatchChange(Target node, Target node2);

    void dispatchUpdate(Target from, Payload payload, UpdateKind update, Function1 to, Rect cancellationSignal, Rect deliver);
}
