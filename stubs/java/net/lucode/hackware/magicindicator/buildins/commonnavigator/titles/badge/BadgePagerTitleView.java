// Stand-in written for this build for the MagicIndicator library (net.lucode.hackware.magicindicator), which no
// package registry serves: a FrameLayout title that holds an inner title view and hands the navigator's
// selection and scroll calls, and the inner view's content bounds, on to it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Only the inner title is held here. The library's badge title also shows a badge view placed by x
 * and y rules, and can drop it when selected; none of this exists in this stub.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView innerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    // The inner view is added here unless the caller has already added it to this view.
    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View && ((View) innerPagerTitleView).getParent() != this) {
            removeAllViews();
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeftOf() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft();
        }
        return 0;
    }

    @Override
    public int getContentTop() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTopOf() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop();
        }
        return 0;
    }

    @Override
    public int getContentRight() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeftOf() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight();
        }
        return getWidth();
    }

    @Override
    public int getContentBottom() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTopOf() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom();
        }
        return getHeight();
    }

    private int getLeftOf() {
        return innerPagerTitleView instanceof View ? ((View) innerPagerTitleView).getLeft() : 0;
    }

    private int getTopOf() {
        return innerPagerTitleView instanceof View ? ((View) innerPagerTitleView).getTop() : 0;
    }
}
