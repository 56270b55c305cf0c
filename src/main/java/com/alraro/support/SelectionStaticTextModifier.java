/*
 * A text modifier node that hands drawing, measuring and intrinsic-size queries to one
 * TextModifierDelegate attached to it. updateLayout pushes new text, style, layout and callback
 * values into the delegate through four update calls whose results go to applyChanges together,
 * then stores the new controller and asks for a refresh. Building it with a null controller fails.
 */
package com.alraro.support;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelectionStaticTextModifier extends ParentNode implements ChatRoomScope, DrawableNode, SelectableNode {
    private final TextModifierDelegate delegate;
    private SelectionController modifierState;
    /**
     * Set only in the constructor and passed back into updateCallbacks on each update, so later
     * updates keep the original selection callback.
     */
    private Function1 selectionState;

    public SelectionStaticTextModifier(StyledText text, TextStyleSpec style, FontLoader.Resolver fontFamilyResolver, Function1 firstCallback, int overflow, boolean softWrap, int maxLines, int minLines, List spanStyles, Function1 secondCallback, SelectionController controller, ColorSource colorSource, LayoutOptions layoutOptions, Function1 selectionCallback, DefaultConstructorMarker marker) {
        // Goes to the private constructor with every argument as given; the marker is ignored.
        this(text, style, fontFamilyResolver, firstCallback, overflow, softWrap, maxLines, minLines, spanStyles, secondCallback, controller, colorSource, layoutOptions, selectionCallback);
    }

    @Override
    public void onDraw(CanvasScope scope) {
        this.delegate.draw(scope);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int i) {
        return this.delegate.minIntrinsicWidth(scope, child, i);
    }

    /**
     * Adds no semantics properties.
     */
    @Override
    public void onSemantics(Bounds bounds) {
    }

    @Override
    public Measurable measure(LayoutScope scope, LayoutChild child, long constraints) {
        return this.delegate.measure(scope, child, constraints);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int i) {
        return this.delegate.maxIntrinsicWidth(scope, child, i);
    }

    public final void updateLayout(StyledText text, TextStyleSpec style, List spanStyles, int maxLines, int minLines, boolean softWrap, FontLoader.Resolver fontFamilyResolver, int overflow, Function1 firstCallback, Function1 secondCallback, SelectionController controller, ColorSource colorSource, LayoutOptions layoutOptions) {
        // The four update calls run in argument order (draw parameters, text, layout parameters,
        // callbacks) before applyChanges receives their results.
        this.delegate.applyChanges(this.delegate.updateDrawParams(colorSource, style), this.delegate.updateText(text), this.delegate.updateLayoutParams(style, spanStyles, maxLines, minLines, softWrap, fontFamilyResolver, overflow, layoutOptions), this.delegate.updateCallbacks(firstCallback, secondCallback, controller, this.selectionState));
        this.modifierState = controller;
        ImCommandsKt.refreshView(this);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int i) {
        return this.delegate.minIntrinsicHeight(scope, child, i);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int i) {
        return this.delegate.maxIntrinsicHeight(scope, child, i);
    }

    private SelectionStaticTextModifier(StyledText text, TextStyleSpec style, FontLoader.Resolver fontFamilyResolver, Function1 firstCallback, int overflow, boolean softWrap, int maxLines, int minLines, List spanStyles, Function1 secondCallback, SelectionController controller, ColorSource colorSource, LayoutOptions layoutOptions, Function1 selectionCallback) {
        this.modifierState = controller;
        this.selectionState = selectionCallback;
        // The delegate reads this.modifierState and this.selectionState, so those fields must be
        // assigned before this call.
        this.delegate = (TextModifierDelegate) attachDelegate(new TextModifierDelegate(text, style, fontFamilyResolver, firstCallback, overflow, softWrap, maxLines, minLines, spanStyles, secondCallback, this.modifierState, colorSource, layoutOptions, this.selectionState, null));
        // The null check runs after the delegate is built and attached, so the delegate is created
        // even when construction then fails.
        if (controller == null) {
            Preconditions.illegalState("Do not use SelectionCapableStaticTextModifier unless selectionController != null");
            throw new NothingValueException();
        }
    }

    /**
     * Default-argument form: each set mask bit swaps its argument for a default; e.g. 64 | 128
     * gives maxLines Integer.MAX_VALUE and minLines 1, while bit 1024 nulls the controller, which
     * the private constructor rejects.
     */
    public SelectionStaticTextModifier(StyledText text, TextStyleSpec style, FontLoader.Resolver fontFamilyResolver, Function1 firstCallback, int overflow, boolean softWrap, int maxLines, int minLines, List spanStyles, Function1 secondCallback, SelectionController controller, ColorSource colorSource, LayoutOptions layoutOptions, Function1 selectionCallback, int mask, DefaultConstructorMarker marker) {
        this(text, style, fontFamilyResolver, (mask & 8) != 0 ? null : firstCallback, (mask & 16) != 0 ? TextOverflowMode.Companion.getDefault() : overflow, (mask & 32) != 0 ? true : softWrap, (mask & 64) != 0 ? Integer.MAX_VALUE : maxLines, (mask & 128) != 0 ? 1 : minLines, (mask & 256) != 0 ? null : spanStyles, (mask & 512) != 0 ? null : secondCallback, (mask & 1024) != 0 ? null : controller, (mask & 2048) != 0 ? null : colorSource, (mask & 4096) != 0 ? null : layoutOptions, (mask & 8192) != 0 ? null : selectionCallback, null);
    }
}
