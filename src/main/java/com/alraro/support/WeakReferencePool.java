/*
 * Holds objects through weak references, so the garbage collector can reclaim them while they sit
 * in the pool. The add method pushes a new reference and the get method pops the most recent one
 * still alive. Both first drain the reference queue and drop the cleared entries from the list.
 */
package com.alraro.support;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakReferencePool {
    /**
     * Every reference that add creates is registered here, so the collector queues it once its
     * referent is cleared.
     */
    private final ReferenceQueue referenceQueue = new ReferenceQueue();
    private final NodeList references = new NodeList(new Reference[16], 0);

    private final void purgeClearedReferences() {
        Reference wr;
        do {
            wr = (Reference) this.referenceQueue.poll();
            if (wr != null) {
                this.references.remove(wr);
            }
        } while (wr != null);
    }

    public final Object get() {
        purgeClearedReferences();
        // Pops from the end, last in first out; dead references are thrown away as they are
        // reached, and null is returned once the list is empty.
        while (this.references.getSize() != 0) {
            Object obj = ((Reference) this.references.removeAt(this.references.getSize() - 1)).get();
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    public final void add(Object value) {
        purgeClearedReferences();
        this.references.add(new WeakReference(value, this.referenceQueue));
    }
}
