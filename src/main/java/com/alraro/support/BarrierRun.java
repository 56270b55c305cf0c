/*
 * Resolves a barrier's position from the edges of a set of member widgets during a
 * dependency-graph layout pass. resolveBarrierAnchors wires the graph first: it picks which edge
 * of each member to follow and links those anchors to the run's single start anchor. apply later
 * folds the members' resolved values into one number and resolves start with it.
 * updateBarrierTarget then copies that number onto the widget's x or y. The barrier type code 0 to
 * 3 is read again in each step, so the steps agree only while it stays the same.
 */
package com.alraro.support;

import java.util.List;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * Only the start anchor is used; no end anchor of this run is touched anywhere in the class.
 */
class BarrierRun extends LayoutNode2 {
    BarrierRun(ConstraintWidget constraintHolder) {
        super(constraintHolder);
    }

    /**
     * Links in the opposite direction from member anchors: anchor goes into start's dependencies
     * and start into anchor's targets.
     */
    private void addDependency(LayoutAnchor anchor) {
        this.start.dependencies.add(anchor);
        anchor.targets.add(this.start);
    }

    /**
     * Scans start.targets, which resolveBarrierAnchors filled with member edges, and tracks the
     * smallest and largest value; iMin uses -1 as its not-yet-set marker. Types 0 and 2 take the
     * minimum, the others the maximum, and the barrier margin is added. Example: values 40, 15 and
     * 70 with margin 8 give 23 for type 0 and 78 for type 1. With no targets, type 0 or 2 resolves
     * to the margin minus 1 and the others to the margin alone.
     */
    @Override
    public void apply(Dependency run) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int barrierType = barrier.getBarrierType();
        int iMax = 0;
        int iMin = -1;
        for (LayoutAnchor anchor : (List<LayoutAnchor>) this.start.targets) {
            int value = anchor.value;
            if (iMin == -1 || value < iMin) {
                iMin = value;
            }
            if (iMax < value) {
                iMax = value;
            }
        }
        if (barrierType == 0 || barrierType == 2) {
            this.start.resolve(iMin + barrier.getMargin());
        } else {
            this.start.resolve(iMax + barrier.getMargin());
        }
    }

    /**
     * Marks start as delegating to the widget run and gives it an edge kind by type: 0 left, 1
     * right, 2 top, 3 bottom. Each member's matching anchor lists start as a dependency and is
     * added to start.targets. Members whose visibility is 8 (Android's GONE) are skipped unless
     * the barrier allows gone widgets. Both ends of the barrier's own run on that axis are then
     * linked through addDependency. Any other type code only sets the delegate flag.
     */
    @Override
    void resolveBarrierAnchors() {
        ConstraintWidget parent = this.widget;
        if (parent instanceof BarrierWidget) {
            this.start.delegateToWidgetRun = true;
            BarrierWidget barrier = (BarrierWidget) parent;
            int type = barrier.getBarrierType();
            boolean allowsGoneWidget = barrier.allowsGoneWidget();
            int i = 0;
            switch (type) {
                case 0:
                    this.start.type = LayoutAnchor.Type.LEFT;
                    for (int i2 = 0; i2 < barrier.widgetsCount; i2++) {
                        ConstraintWidget constraintWidget = barrier.widgets[i2];
                        if (allowsGoneWidget || constraintWidget.getVisibility() != 8) {
                            LayoutAnchor target = constraintWidget.horizontalRun.start;
                            target.dependencies.add(this.start);
                            this.start.targets.add(target);
                        }
                    }
                    addDependency(this.widget.horizontalRun.start);
                    addDependency(this.widget.horizontalRun.end);
                    break;
                // Right barriers follow each member's horizontal end anchor, not its start.
                case 1:
                    this.start.type = LayoutAnchor.Type.RIGHT;
                    while (i < barrier.widgetsCount) {
                        ConstraintWidget constraintWidget2 = barrier.widgets[i];
                        if (allowsGoneWidget || constraintWidget2.getVisibility() != 8) {
                            LayoutAnchor target2 = constraintWidget2.horizontalRun.end;
                            target2.dependencies.add(this.start);
                            this.start.targets.add(target2);
                        }
                        i++;
                    }
                    addDependency(this.widget.horizontalRun.start);
                    addDependency(this.widget.horizontalRun.end);
                    break;
                case 2:
                    this.start.type = LayoutAnchor.Type.TOP;
                    while (i < barrier.widgetsCount) {
                        ConstraintWidget constraintWidget3 = barrier.widgets[i];
                        if (allowsGoneWidget || constraintWidget3.getVisibility() != 8) {
                            LayoutAnchor target3 = constraintWidget3.verticalRun.start;
                            target3.dependencies.add(this.start);
                            this.start.targets.add(target3);
                        }
                        i++;
                    }
                    addDependency(this.widget.verticalRun.start);
                    addDependency(this.widget.verticalRun.end);
                    break;
                // Bottom barriers follow each member's vertical end anchor.
                case 3:
                    this.start.type = LayoutAnchor.Type.BOTTOM;
                    while (i < barrier.widgetsCount) {
                        ConstraintWidget constraintWidget4 = barrier.widgets[i];
                        if (allowsGoneWidget || constraintWidget4.getVisibility() != 8) {
                            LayoutAnchor target4 = constraintWidget4.verticalRun.end;
                            target4.dependencies.add(this.start);
                            this.start.targets.add(target4);
                        }
                        i++;
                    }
                    addDependency(this.widget.verticalRun.start);
                    addDependency(this.widget.verticalRun.end);
                    break;
            }
        }
    }

    /**
     * Types 0 and 1 are horizontal, so the resolved start value becomes x; every other type writes
     * y. The value is only meaningful after apply has resolved start.
     */
    @Override
    public void updateBarrierTarget() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof BarrierWidget) {
            int barrierType = ((BarrierWidget) constraintWidget).getBarrierType();
            if (barrierType == 0 || barrierType == 1) {
                this.widget.setX(this.start.value);
            } else {
                this.widget.setY(this.start.value);
            }
        }
    }

    /**
     * Detaches the run from its group and resets the start anchor before a new pass.
     */
    @Override
    void clear() {
        this.runGroup = null;
        this.start.clear();
    }

    /**
     * Reports the run as not dependent, whatever the barrier type or member count.
     */
    @Override
    boolean isDependent() {
        return false;
    }
}
