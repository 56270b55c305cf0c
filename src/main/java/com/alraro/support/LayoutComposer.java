/*
 * Binds a layout node, its owner and an item list, and fans one layout result out to a list of
 * registered callbacks.
 */
package com.alraro.support;

public final class LayoutComposer {
    private final LayoutNode layoutNode;
    private final Owner owner;
    private final LayoutItems items;
    private final ObjectVector callbacks;

    public LayoutComposer(LayoutNode layoutNode, Owner owner, LayoutItems items) {
        this.layoutNode = layoutNode;
        this.owner = owner;
        this.items = items;
        // Starts with room for two callbacks; callers add to this vector through getCallbacks
        // before dispatch runs.
        this.callbacks = new ObjectVector(2);
    }

    public final LayoutInfo get(int index) {
        return (LayoutInfo) items.get(index);
    }

    public final ObjectVector getCallbacks() {
        return callbacks;
    }

    public final LayoutInfo getLayoutNode() {
        return layoutNode;
    }

    /**
     * Each call builds a new wrapper around a fresh, empty LayoutResult, so wrappers never share a
     * result object.
     */
    public final LayoutNodeWrapper createWrapper() {
        Owner owner = this.owner;
        LayoutNode layoutNode = this.layoutNode;
        LayoutResult result = new LayoutResult();
        return new LayoutNodeWrapper(owner, false, layoutNode, result);
    }

    public final void dispatch(LayoutInfo info, LayoutResult result) {
        ObjectVectorBase callbacks = this.callbacks;
        Object[] data = callbacks.data;
        // Size is read once, so callbacks appended during the loop are not invoked in this pass.
        int size = callbacks.size;
        for (int i = 0; i < size; i++) {
            ((LayoutCallback) data[i]).invoke(info, result);
        }
    }
}
