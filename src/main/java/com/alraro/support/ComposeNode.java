/*
 * Defines the setters a layout node must expose for modifier, layout direction, view
 * configuration, composition locals, measure policy, density and an int level. It also defines a
 * single shared Companion that holds prebuilt function objects acting on such nodes. Each applier
 * is a stateless singleton whose invoke casts its two untyped arguments and forwards the second
 * one to the matching setter, so one instance can be stored and reused wherever a Function2 of
 * node and value is expected. Two Function0 factories produce nodes, and a one-argument check
 * rejects a LayoutNode that reports itself deactivated.
 */
package com.alraro.support;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public interface ComposeNode {
    /**
     * COMPANION aliases the one Companion instance, so callers reach the factories and appliers
     * through the interface without constructing anything; the private constructor keeps it the
     * only instance.
     */
    Companion COMPANION = Companion.instance;

    void setModifier(Modifier modifier);
    void setLayoutDirection(LayoutDirection layoutDirection);
    void setViewConfiguration(NodeViewConfiguration viewConfiguration);
    void setCompositionLocalMap(CompositionLocalMap compositionLocalMap);
    void setMeasurePolicy(MeasurePolicy measurePolicy);
    void setDensity(Density density);
    void setLevel(int i);

    final class Companion {
        static final Companion instance = new Companion();
        /**
         * rootFactory is the constructor function that LayoutNode exposes on its own companion,
         * while nodeFactory builds nodes through NodeFactory below; both are invoked with no
         * arguments and yield a new node.
         */
        private static final Function0 rootFactory = LayoutNode.Companion.getConstructor();
        private static final Function0 nodeFactory = NodeFactory.instance;
        private static final Function2 modifierApplier = ModifierApplier.instance;
        private static final Function2 densityApplier = DensityApplier.instance;
        private static final Function2 compositionLocalMapApplier = CompositionLocalMapApplier.instance;
        private static final Function2 measurePolicyApplier = MeasurePolicyApplier.instance;
        private static final Function2 layoutDirectionApplier = LayoutDirectionApplier.instance;
        private static final Function2 viewConfigurationApplier = ViewConfigurationApplier.instance;
        private static final Function2 intApplier = IntApplier.instance;
        private static final ValueCallback2 deactivationCheck = DeactivationCheck.instance;

        private Companion() {
        }

        /**
         * Each getter returns the same static instance on every call, so callers may cache the
         * result or compare it by reference.
         */
        public final ValueCallback2 getDeactivationCheck() {
            return deactivationCheck;
        }

        public final Function0 getRootFactory() {
            return rootFactory;
        }

        public final Function2 getIntApplier() {
            return intApplier;
        }

        public final Function2 getMeasurePolicyApplier() {
            return measurePolicyApplier;
        }

        public final Function2 getModifierApplier() {
            return modifierApplier;
        }

        public final Function2 getCompositionLocalMapApplier() {
            return compositionLocalMapApplier;
        }

        public final Function0 getNodeFactory() {
            return nodeFactory;
        }

        static final class DeactivationCheck extends Lambda implements ValueCallback2 {
            public static final DeactivationCheck instance = new DeactivationCheck();

            DeactivationCheck() {
                // super(1) gives the Kotlin Lambda base an arity of one; the appliers pass 2 and
                // NodeFactory passes 0, matching the invoke each class overrides.
                super(1);
            }

            /**
             * Only LayoutNode instances are checked: any other ComposeNode implementation, and
             * null, pass silently because instanceof yields false for them. A LayoutNode whose
             * isDeactivated() is true makes the call fail with an IllegalStateException that names
             * the node.
             */
            public final void apply(ComposeNode node) {
                LayoutNode layoutNode;
                if (node instanceof LayoutNode) {
                    layoutNode = (LayoutNode) node;
                } else {
                    layoutNode = null;
                }
                if (layoutNode != null && layoutNode.isDeactivated()) {
                    throw new IllegalStateException("Apply is called on deactivated node " + node);
                }
            }

            @Override
            public Object invoke(Object obj) {
                // The cast throws ClassCastException for any argument that is not a ComposeNode;
                // Unit.INSTANCE is returned because a Kotlin function object must return a value.
                apply((ComposeNode) obj);
                return Unit.INSTANCE;
            }
        }

        static final class IntApplier extends Lambda implements Function2 {
            public static final IntApplier instance = new IntApplier();

            IntApplier() {
                super(2);
            }

            /**
             * The value arrives boxed, and intValue() accepts any Number, so an Integer passes
             * through unchanged, while a Long is truncated to its low 32 bits (for example
             * 4294967297L becomes 1).
             */
            public final void apply(ComposeNode node, int value) {
                node.setLevel(value);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((ComposeNode) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }

        static final class DensityApplier extends Lambda implements Function2 {
            public static final DensityApplier instance = new DensityApplier();

            DensityApplier() {
                super(2);
            }

            public final void apply(ComposeNode node, Density value) {
                node.setDensity(value);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // As in every applier here, the casts are unchecked, so a value of the wrong type
                // fails with ClassCastException before setDensity is reached.
                apply((ComposeNode) obj, (Density) obj2);
                return Unit.INSTANCE;
            }
        }

        static final class LayoutDirectionApplier extends Lambda implements Function2 {
            public static final LayoutDirectionApplier instance = new LayoutDirectionApplier();

            LayoutDirectionApplier() {
                super(2);
            }

            public final void apply(ComposeNode node, LayoutDirection value) {
                node.setLayoutDirection(value);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((ComposeNode) obj, (LayoutDirection) obj2);
                return Unit.INSTANCE;
            }
        }

        static final class MeasurePolicyApplier extends Lambda implements Function2 {
            public static final MeasurePolicyApplier instance = new MeasurePolicyApplier();

            MeasurePolicyApplier() {
                super(2);
            }

            public final void apply(ComposeNode node, MeasurePolicy value) {
                node.setMeasurePolicy(value);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((ComposeNode) obj, (MeasurePolicy) obj2);
                return Unit.INSTANCE;
            }
        }

        static final class ModifierApplier extends Lambda implements Function2 {
            public static final ModifierApplier instance = new ModifierApplier();

            ModifierApplier() {
                super(2);
            }

            public final void apply(ComposeNode node, Modifier value) {
                node.setModifier(value);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((ComposeNode) obj, (Modifier) obj2);
                return Unit.INSTANCE;
            }
        }

        static final class CompositionLocalMapApplier extends Lambda implements Function2 {
            public static final CompositionLocalMapApplier instance = new CompositionLocalMapApplier();

            CompositionLocalMapApplier() {
                super(2);
            }

            public final void apply(ComposeNode node, CompositionLocalMap value) {
                node.setCompositionLocalMap(value);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((ComposeNode) obj, (CompositionLocalMap) obj2);
                return Unit.INSTANCE;
            }
        }

        static final class ViewConfigurationApplier extends Lambda implements Function2 {
            public static final ViewConfigurationApplier instance = new ViewConfigurationApplier();

            ViewConfigurationApplier() {
                super(2);
            }

            public final void apply(ComposeNode node, NodeViewConfiguration value) {
                node.setViewConfiguration(value);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((ComposeNode) obj, (NodeViewConfiguration) obj2);
                return Unit.INSTANCE;
            }
        }

        static final class NodeFactory extends Lambda implements Function0 {
            public static final NodeFactory instance = new NodeFactory();

            NodeFactory() {
                super(0);
            }

            @Override
            public final LayoutNode invoke() {
                // Each call returns a new LayoutNode, and nothing is cached between calls, so the
                // factory can be shared while the nodes cannot.
                return new LayoutNode(true, 0, 2, null);
            }
        }
    }
}
