/*
 * Hands out Compose UI's layout node factory and its property setters from
 * ComposeUiNode.Companion, for code that builds layout nodes by hand. Each getter returns the
 * matching ComposeUiNode.Companion function unchanged, under the name its callers use; the class
 * keeps no state.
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

/**
 * Compose ui's ComposeUiNode.Companion (the layout node factory and its property setters) as the
 * decompiled side menus name it.
 */
public final class Applier {
    /**
     * The single shared Companion; its getters hold no state.
     */
    public static final Companion companion = new Companion();

    private Applier() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The root factory is the node constructor, so each call of the returned function makes a
         * new layout node.
         */
        public Function0<ComposeUiNode> getRootFactory() {
            return ComposeUiNode.Companion.getConstructor();
        }

        public Function2<ComposeUiNode, MeasurePolicy, Unit> getSetMeasurePolicy() {
            return ComposeUiNode.Companion.getSetMeasurePolicy();
        }

        /**
         * Named after CompositionLocalMap but returns setResolvedCompositionLocals.
         */
        public Function2<ComposeUiNode, CompositionLocalMap, Unit> getSetCompositionLocalMap() {
            return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        }

        /**
         * getIntApplier below returns this same setter.
         */
        public Function2<ComposeUiNode, Integer, Unit> getSetCompositeKeyHash() {
            return ComposeUiNode.Companion.getSetCompositeKeyHash();
        }

        /** The composite key hash setter, as GlassCardKt names it. */
        public Function2<ComposeUiNode, Integer, Unit> getIntApplier() {
            return ComposeUiNode.Companion.getSetCompositeKeyHash();
        }

        /** The check run on a reused node (applyOnDeactivatedNodeAssertion). */
        public Function1<ComposeUiNode, Unit> getDeactivationCheck() {
            return ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        }

        public Function2<ComposeUiNode, Modifier, Unit> getSetModifier() {
            return ComposeUiNode.Companion.getSetModifier();
        }
    }
}
