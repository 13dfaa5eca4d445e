/*
 * Smooth scroller that stops with the target item aligned to the start edge, top for vertical
 * lists and left for horizontal ones, instead of the nearest edge.
 */
package com.briravio.xzApp.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }


    @Override
    protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;  //将当前position显示到列表最上
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
