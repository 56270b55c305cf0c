/*
 * Exposes ComposeUiNode.Companion's node constructor and setter functions through a shared
 * Operations object. Every getter returns what the matching Compose getter returns. The names
 * follow Compose's, except getInitAction, which returns the assertion applied to deactivated
 * nodes.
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

/** Compose ui's ComposeUiNode.Companion (the node factory and its property setters) as the decompiled code names it. */
public final class UiNodes {
    /**
     * The one Operations instance; its constructor is private, so no other instance can be made.
     */
    public static final Operations OPERATIONS = new Operations();

    private UiNodes() {
    }

    public static final class Operations {
        private Operations() {
        }

        /**
         * Invoking the returned function creates a new ComposeUiNode.
         */
        public Function0<ComposeUiNode> getConstructor() {
            return ComposeUiNode.Companion.getConstructor();
        }

        /**
         * Applies a MeasurePolicy to a node; the policy decides how that node measures and places
         * its children.
         */
        public Function2<ComposeUiNode, MeasurePolicy, Unit> getSetMeasurePolicy() {
            return ComposeUiNode.Companion.getSetMeasurePolicy();
        }

        public Function2<ComposeUiNode, CompositionLocalMap, Unit> getSetResolvedCompositionLocals() {
            return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        }

        public Function2<ComposeUiNode, Integer, Unit> getSetCompositeKeyHash() {
            return ComposeUiNode.Companion.getSetCompositeKeyHash();
        }

        /** The check run on a reused node (applyOnDeactivatedNodeAssertion). */
        public Function1<ComposeUiNode, Unit> getInitAction() {
            return ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        }

        /**
         * Applies a Modifier chain to a node.
         */
        public Function2<ComposeUiNode, Modifier, Unit> getSetModifier() {
            return ComposeUiNode.Companion.getSetModifier();
        }
    }
}
