// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here
// serves: a view drawn over the tab titles that follows the pager; CommonNavigator gives it the
// title views so it can place itself under them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The library's interface passes measured PositionData through onPositionDataProvide, while
     * this stub hands over the title views themselves.
     */
    void onTitleViewsProvided(List<View> titleViews);
}
