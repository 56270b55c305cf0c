// Stand-in written for this build for the MagicIndicator library (net.lucode.hackware.magicindicator), which no
// package registry serves: what CommonNavigator tells each title view as the pager selects and scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
