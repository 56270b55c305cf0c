// Stand-in written for this build for the MagicIndicator library (net.lucode.hackware.magicindicator), which no
// package registry serves: what CommonNavigator asks of the indicator its adapter gives (a View drawn under the
// titles, told where the titles are and how the pager moves).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
