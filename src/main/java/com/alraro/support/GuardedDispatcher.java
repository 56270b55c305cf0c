/*
 * Forwards bounds, change and update events to a handler only while this dispatcher is its
 * registry's current entry. Each dispatch method returns whether it forwarded the event.
 * unregister removes the dispatcher from that registry.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class GuardedDispatcher {
    private final EventRegistry owner;
    private final EventDispatchTarget handler;

    public GuardedDispatcher(EventRegistry k, EventDispatchTarget callback) {
        this.owner = k;
        this.handler = callback;
    }

    public final void unregister() {
        this.owner.remove(this);
    }

    public final boolean isActive() {
        // areEqual is null-safe, so a registry with no current entry makes this false.
        return Intrinsics.areEqual(this.owner.current(), this);
    }

    public final boolean dispatchEvent(Rect bounds) {
        // The check runs once before forwarding; false tells the caller the handler was skipped.
        boolean active = isActive();
        if (active) {
            this.handler.dispatchEvent(bounds);
        }
        return active;
    }

    public final boolean dispatchChange(Target node, Target node2) {
        boolean active = isActive();
        if (active) {
            this.handler.dispatchChange(node, node2);
        }
        return active;
    }

    public final boolean dispatchUpdate(Target from, Payload payload, UpdateKind update, Function1 to, Rect cancellationSignal, Rect deliver) {
        boolean active = isActive();
        if (active) {
            this.handler.dispatchUpdate(from, payload, update, to, cancellationSignal, deliver);
        }
        return active;
    }
}
