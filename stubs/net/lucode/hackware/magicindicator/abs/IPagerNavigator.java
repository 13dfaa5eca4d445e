// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here
// serves: a navigator view that MagicIndicator hosts and forwards ViewPager events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
