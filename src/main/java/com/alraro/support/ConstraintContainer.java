/*
 * Holds padding, size and a dirty flag for a container of constraint widgets, and measures its
 * children through the parent ConstraintWidgetContainer's measurer. Children come from the
 * inherited children array, of which only the first childCount slots are read. measureChild and
 * measureChildren both fill the one shared measureSpec, run the measurer, then copy its measured
 * values onto the widget, so each result is used before the spec is refilled. resolvedLeft and
 * resolvedRight are written only by resolvePaddingDirection, setPaddingStart and setInnerPadding,
 * never by the plain side setters. Positioning is left to subclasses through layout.
 */
package com.alraro.support;

import java.util.HashSet;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

/**
 * 约束容器
 */
public abstract class ConstraintContainer extends ChildNodeContainer {

    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int padding = 0;
    private int paddingBottom = 0;
    private int paddingStart = 0;
    private int paddingEnd = 0;
    /**
     * Horizontal padding after start/end are mapped to physical sides for the layout direction;
     * zero until one of the resolving methods runs.
     */
    private int resolvedLeft = 0;
    private int resolvedRight = 0;
    /**
     * Read and written only through isDirty and setDirty; nothing else in this class changes it.
     */
    private boolean dirty = false;
    private int width = 0;
    private int height = 0;
    /**
     * Reused for every child measurement, so its measured fields hold only the latest widget's
     * result.
     */
    protected BasicMeasure.Measure measureSpec = new BasicMeasure.Measure();
    /**
     * Filled on the first measureChild call from the parent container and kept afterwards;
     * measureChildren looks the measurer up again instead of using this field.
     */
    BasicMeasure.Measurer measurer = null;

    /**
     * 更新子节点
     */
    @Override
    public void updateConstraints(ConstraintWidgetContainer l) {
        // The passed container is not used; every child is just flagged for remeasurement.
        invalidateChildren();
    }

    /**
     * 根据布局方向处理 start/end 间距
     * 如果是 ltr 从左往右排布 正常处理
     * 如果是 rtl 从右往左排布 水平方向的排布需要取反
     * @param isRtl
     */
    public void resolvePaddingDirection(boolean isRtl) {
        // 分别赋值给 resolvedLeft resolvedRight
        if (paddingStart > 0 || paddingEnd > 0) {
            // Example: start 8, end 4 and RTL give resolvedLeft 4 and resolvedRight 8; when both
            // are zero the previous resolved values stay.
            if (isRtl) {
                resolvedLeft = paddingEnd;
                resolvedRight = paddingStart;
            } else {
                resolvedLeft = paddingStart;
                resolvedRight = paddingEnd;
            }
        }
    }

    /**
     * 标记所有子元素需要重新测量
     */
    public void invalidateChildren() {
        // Null slots are skipped, and only the first childCount entries count.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children[i];
            if (widget != null) {
                // 设置子元素需要重新约束布局标记
                widget.setMeasureRequested(true);
            }
        }
    }


    /**
     * Returns true at the first child among the first childCount slots found in the set; an empty
     * set or zero children gives false.
     */
    public boolean containsAnyChild(HashSet widgets) {
        for (int i = 0; i < childCount; i++) {
            if (widgets.contains(children[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取布局的宽/高
     */
    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }


    /**
     * 获取padding
     */
    public int getPaddingTop() {
        return paddingTop;
    }

    public int getResolvedLeft() {
        return resolvedLeft;
    }

    public int getResolvedRight() {
        return resolvedRight;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * 测量对应的子 view
     * @param widget 对应的子 View
     * @param horizontalBehaviour 水平方向约束布局策略
     * @param horizontalDimension 水平方向参考尺寸
     * @param verticalBehaviour 垂直方向约束布局策略
     * @param verticalDimension 垂直方向参考尺寸
     */
    protected void measureChild(ConstraintWidget widget,
                                ConstraintWidget.DimensionBehaviour horizontalBehaviour, int horizontalDimension,
                                ConstraintWidget.DimensionBehaviour verticalBehaviour, int verticalDimension) {

        // The parent is cast to ConstraintWidgetContainer, so it must be one; once found, the
        // measurer is kept for later calls.
        while (this.measurer == null && getParent() != null) {
            ConstraintWidgetContainer root = (ConstraintWidgetContainer) getParent();
            this.measurer = root.getMeasurer();
        }
        this.measureSpec.horizontalBehavior = horizontalBehaviour;
        this.measureSpec.verticalBehavior = verticalBehaviour;
        this.measureSpec.horizontalDimension = horizontalDimension;
        this.measureSpec.verticalDimension = verticalDimension;
        // The measurer writes its results into measureSpec, and these are then copied onto the
        // widget, baseline data included.
        this.measurer.measure(widget, this.measureSpec);
        widget.setWidth(this.measureSpec.measuredWidth);
        widget.setHeight(this.measureSpec.measuredHeight);
        widget.setHasBaseline(this.measureSpec.measuredHasBaseline);
        widget.setBaselineDistance(this.measureSpec.measuredBaseline);
    }

    protected boolean measureChildren() {

        // Without a parent measurer nothing is measured, and false tells the caller so.
        ConstraintWidget parent = this.mParent;
        BasicMeasure.Measurer measurer =
                parent != null ? ((ConstraintWidgetContainer) parent).getMeasurer() : null;
        if (measurer == null) {
            return false;
        }
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children[i];
            // Guidelines have no content to measure.
            if (widget == null || widget instanceof Guideline) {
                continue;
            }
            ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getDimensionBehaviour(0);
            ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getDimensionBehaviour(1);
            // A widget stretching on both axes, with neither mMatchConstraintDefaultWidth nor
            // mMatchConstraintDefaultHeight equal to 1, is skipped here.
            if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.mMatchConstraintDefaultWidth != 1
                    && verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.mMatchConstraintDefaultHeight != 1) {
                continue;
            }
            // A widget stretching on only one axis is measured as wrap-content on that axis, so
            // the measurer gets a concrete behaviour.
            if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                horizontalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            }
            if (verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                verticalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            }
            this.measureSpec.horizontalBehavior = horizontalBehavior;
            this.measureSpec.verticalBehavior = verticalBehavior;
            // The widget's current size is passed as the reference dimension.
            this.measureSpec.horizontalDimension = widget.getWidth();
            this.measureSpec.verticalDimension = widget.getHeight();
            measurer.measure(widget, this.measureSpec);
            widget.setWidth(this.measureSpec.measuredWidth);
            widget.setHeight(this.measureSpec.measuredHeight);
            widget.setBaselineDistance(this.measureSpec.measuredBaseline);
        }
        return true;
    }

    /**
     * 布局是否是脏的
     * @return
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * 设置是否需要更新布局
     * @param dirty
     */
    protected void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * 设置布局尺寸
     */
    public void setSize(int horizontalDimension, int verticalDimension) {
        this.width = horizontalDimension;
        this.height = verticalDimension;
    }

    /**
     * 给布局添加内边距
     */
    public void setPadding(int padding) {
        // Sets left, top, bottom, start and end, but resolvedLeft and resolvedRight keep their old
        // values until resolvePaddingDirection runs.
        this.padding = padding;
        this.paddingLeft = this.padding;
        this.paddingBottom = this.padding;
        this.paddingTop = this.padding;
        this.paddingStart = this.padding;
        this.paddingEnd = this.padding;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }


    /**
     * Writes only padding and resolvedLeft, leaving every other side unchanged.
     */
    public void setInnerPadding(int padding) {
        this.padding = padding;
        this.resolvedLeft = padding;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * Both resolved sides take the start value, so 6 gives resolvedLeft 6 and resolvedRight 6
     * until resolvePaddingDirection remaps them.
     */
    public void setPaddingStart(int padding) {
        this.paddingStart = padding;
        this.resolvedLeft = this.paddingStart;
        this.resolvedRight = this.paddingStart;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * Subclasses implement positioning from the given origin x, y and the given width and height.
     */
    public abstract void layout(int x, int y, int width, int height);
}
