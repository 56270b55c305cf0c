/*
 * Constraint-layout helper widget that keeps its own growable array of child widgets. add appends
 * non-null children other than itself, doubling the array when it is full, and removeAllIds
 * empties it. forEachChild and getChildConstraintIndex read only the first childCount slots: one
 * feeds the children into a WidgetGroup, the other looks up their group indices.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

public abstract class ChildNodeContainer extends ConstraintWidget implements Helper {
    /**
     * Only the first childCount slots are meaningful; the array starts with four slots and never
     * shrinks.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override
    public void updateConstraints(ConstraintWidgetContainer layoutConstraints) {
    }

    @Override
    public void add(ConstraintWidget child) {
        // Self and null are ignored; the same child can be added twice because there is no
        // duplicate check.
        if (child != this && child != null) {
            int i = this.childCount + 1;
            ConstraintWidget[] current = this.children;
            // Example: with length 4 and childCount 4, i is 5, so the array is copied into 8 slots
            // before the write.
            if (i > current.length) {
                this.children = Arrays.copyOf(current, current.length * 2);
            }
            ConstraintWidget[] widgets = this.children;
            int i2 = this.childCount;
            widgets[i2] = child;
            this.childCount = i2 + 1;
        }
    }

    @Override
    public void removeAllIds() {
        this.childCount = 0;
        // Nulling the slots drops references to the old children while keeping the array length.
        Arrays.fill(this.children, null);
    }

    public void forEachChild(ArrayList list, int type, WidgetGroup group) {
        // Every child is added to the group before any dependent search begins; list and type are
        // passed straight to Grouping.findDependents.
        for (int i = 0; i < this.childCount; i++) {
            group.add(this.children[i]);
        }
        for (int i2 = 0; i2 < this.childCount; i2++) {
            ConstraintWidget[] widgets = this.children;
            Grouping.findDependents(widgets[i2], type, list, group);
        }
    }

    // First set group of a child for the orientation (0 horizontal, 1 vertical), or -1.
    public int getChildConstraintIndex(int type) {
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget constraintWidget = this.children[i];
            if (type == 0) {
                int i2 = constraintWidget.horizontalGroup;
                if (i2 != -1) {
                    return i2;
                }
            }
            if (type == 1) {
                int i3 = constraintWidget.verticalGroup;
                if (i3 != -1) {
                    return i3;
                }
            }
        }
        return -1;
    }
}
