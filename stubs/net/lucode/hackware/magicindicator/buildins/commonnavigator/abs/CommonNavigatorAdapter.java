// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here
// serves: supplies the tab count, a title view per tab and an optional indicator (null = none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
