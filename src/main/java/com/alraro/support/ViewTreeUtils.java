/*
 * Stores a ViewTreeOwner on a view under a fixed tag id and finds the nearest one by walking up
 * the view tree. The walk uses ViewTree.getParentOrViewTreeDisjointParent, so it also crosses
 * disjoint parents registered through ViewTree, not just ordinary parents.
 */
package com.alraro.support;

import android.view.View;
import android.view.ViewParent;
import androidx.core.viewtree.ViewTree;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTreeUtils {
    /** 从当前 View 向上查找最近一个设置了 owner 标签的节点。 */
    public static final ViewTreeOwner viewTreeOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        View view2 = view;
        while (true) {
            ViewTreeOwner owner = null;
            if (view2 != null) {
                Object tag = view2.getTag(ViewTreeIds.ownerTag);
                // A tag of any other type is ignored, and the walk moves on to the parent.
                if (tag instanceof ViewTreeOwner) {
                    owner = (ViewTreeOwner) tag;
                }
                if (owner != null) {
                    return owner;
                }
                ViewParent viewParent = ViewTree.getParentOrViewTreeDisjointParent(view2);
                // The walk ends with null at the first parent that is not a View, such as the root
                // of the hierarchy.
                View view3 = viewParent instanceof View ? (View) viewParent : null;
                if (view3 != null) {
                    view2 = view3;
                }
                else {
                    return null;
                }
            }
            else {
                return null;
            }
        }
    }

    public static final void setViewTreeOwner(View view, ViewTreeOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Passing null clears the tag, so a lookup starting from this view falls through to its
        // ancestors.
        view.setTag(ViewTreeIds.ownerTag, owner);
    }
}
