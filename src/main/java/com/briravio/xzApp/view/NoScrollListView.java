/*
 * ListView that measures tall enough to show every item at once, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.briravio.xzApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {


    public NoScrollListView(Context context) {
        super(context);

    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //固定代码，让listview能够显现全面,无论有多少个ITEM,这样写就可以让listview嵌套到Scrollview里面啊
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits. With AT_MOST, ListView measures all its rows and takes their total
        // height.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
