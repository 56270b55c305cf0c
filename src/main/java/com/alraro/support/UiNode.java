/*
 * Hands out Compose ui's ComposeUiNode.Companion node factory and property setters through one
 * shared Companion object. Each getter returns whatever the matching ComposeUiNode.Companion
 * getter returns. Three of them go by other names: getSetLocals, getSetKeyHash and getInitBlock.
 */
package com.alraro.support;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Compose ui's ComposeUiNode.Companion (the node factory and its property setters) as HelpBottomSheet names it. */
public final class UiNode {
    /**
     * The single shared instance; the private constructor keeps every caller on this one.
     */
    public static final Companion Companion = new Companion();

    private UiNode() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Invoking the returned function creates a new ComposeUiNode.
         */
        public Function0<ComposeUiNode> getConstructor() {
            return ComposeUiNode.Companion.getConstructor();
        }

        public Function2<ComposeUiNode, MeasurePolicy, Unit> getSetMeasurePolicy() {
            return ComposeUiNode.Companion.getSetMeasurePolicy();
        }

        /**
         * Sets the node's resolved composition locals; Compose names this setter
         * setResolvedCompositionLocals.
         */
        public Function2<ComposeUiNode, CompositionLocalMap, Unit> getSetLocals() {
            return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        }

        /**
         * The Integer argument is the node's composite key hash.
         */
        public Function2<ComposeUiNode, Integer, Unit> getSetKeyHash() {
            return ComposeUiNode.Companion.getSetCompositeKeyHash();
        }

        /** The check run on a reused node (applyOnDeactivatedNodeAssertion). */
        public Function1<ComposeUiNode, Unit> getInitBlock() {
            return ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        }

        public Function2<ComposeUiNode, Modifier, Unit> getSetModifier() {
            return ComposeUiNode.Companion.getSetModifier();
        }
    }
}
