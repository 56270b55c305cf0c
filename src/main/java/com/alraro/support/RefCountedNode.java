/*
 * Reference-counted node that starts with one reference for its creator and counts further holders
 * through retain. It destroys itself when dropReference brings the count to zero. It carries an
 * owner callback, reports itself as an owner node, rejects select and derives child nodes through
 * withOwner.
 */
package com.alraro.support;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class RefCountedNode extends CountedNode {
    private final Function1 owner;
    private int refCount;

    public RefCountedNode(long id, NodeParent parent, Function1 owner) {
        super(id, parent, null);
        this.owner = owner;
        this.refCount = 1;
    }

    public Function1 getOwner() {
        return owner;
    }

    @Override
    public void release() {
        if (!isDetached()) {
            // release drops this node's own reference first. With two retains outstanding the
            // count goes from 3 to 2, and destroy waits for two more drops.
            dropReference(this);
            super.release();
            NodeScopes.unregister(this);
        }
    }

    @Override
    public Function1 owner() {
        return getOwner();
    }

    @Override
    public boolean isOwnerNode() {
        return true;
    }

    @Override
    public Function1 getCallback() {
        return null;
    }

    @Override
    public void retain(CountedNode node) {
        this.refCount++;
    }

    @Override
    public void dropReference(CountedNode node) {
        this.refCount--;
        if (this.refCount == 0) {
            destroy();
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void select(Selectable selectable) {
        NodeAssertions.assertUnsupported();
        throw new NodeException();
    }

    @Override
    public CountedNode withOwner(Function1 owner) {
        NodeAssertions.checkAttached(this);
        ScopeStack deque = NodeScopes.currentScope();
        Map map;
        if (deque != null) {
            // When a scope is active, its wrapped callback replaces owner, and the returned map is
            // handed back through restore once the child exists.
            Pair pair = NodeScopes.pushScope(deque, this, true, owner, null);
            ScopeHolder holder = (ScopeHolder) pair.getFirst();
            Function1 wrappedOwner = holder.getCallback();
            holder.reset();
            map = (Map) pair.getSecond();
            owner = wrappedOwner;
        } else {
            map = null;
        }
        ChildNode child = new ChildNode(getLevel(), getIndex(), NodeAssertions.wrap$default(owner, getOwner(), false, 4, null), this);
        if (deque != null) {
            NodeScopes.restore(deque, this, child, map);
        }
        return child;
    }
}
