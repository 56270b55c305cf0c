/*
 * A Modifier.Node that tracks attachment: onAttach sets p, onDetach clears it, and fl reports it.
 * The constructor sets the aggregate child kind set to 0.
 */
package com.alraro.support;

import androidx.compose.ui.Modifier;

public final class kB1 extends Modifier.Node {

    // 已绑定
    private boolean p;

    public kB1() {
        setAggregateChildKindSet$ui(0);
    }

    @Override
    public void onAttach() {
        p = true;
    }

    @Override
    public void onDetach() {
        p = false;
    }

    // 判断是否绑定
    public final boolean fl() {
        return p;
    }

    @Override
    public String toString() {
        return "<tail>";
    }
}
