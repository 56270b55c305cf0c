/*
 * Node that keeps one PlayerStateHolder as its child. setSource removes the current child before
 * adding the replacement.
 */
package com.alraro.support;

final class SourceSwitcher extends ParentNode {
    private PlayerStateHolder source;

    public SourceSwitcher(PlayerStateHolder source) {
        this.source = source;
        addChild(source);
    }

    public final void setSource(PlayerStateHolder source2) {
        removeChild(this.source);
        this.source = source2;
        addChild(source2);
    }
}
