// Stand-in for XUI (com.xuexiang.xui), which no registry here serves: a PopupWindow holding a
// ListView of the given adapter, anchored below (direction 1) or above (direction 0) a view; any
// other direction picks whichever side has room. Anim style 0 means no animation, any other
// value uses the framework dialog animation (the stand-in has no animation resources).
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class XUIListPopup {
    private final Context context;
    private final ListAdapter adapter;
    private PopupWindow popupWindow;
    private ListView listView;
    private int width;
    private int maxHeight;
    private int animStyle;
    private int preferredDirection = 1;
    private PopupWindow.OnDismissListener onDismissListener;

    public XUIListPopup(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public XUIListPopup create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        this.width = width;
        this.maxHeight = maxHeight;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(onDismissListener);
        return this;
    }

    public XUIListPopup setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public XUIListPopup setPreferredDirection(int direction) {
        this.preferredDirection = direction;
        return this;
    }

    public XUIListPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
        return this;
    }

    public void show(View anchor) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setAnimationStyle(animStyle == 0 ? 0 : android.R.style.Animation_Dialog);
        int height = measureListHeight();
        popupWindow.setHeight(height);

        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int spaceBelow = frame.bottom - (location[1] + anchor.getHeight());
        int spaceAbove = location[1] - frame.top;
        boolean above;
        // Directions 0 and 1 are applied even when that side has no room; the XUI popup treats
        // them only as preferences and switches to the other side when the list does not fit.
        if (preferredDirection == 0) {
            above = true;
        } else if (preferredDirection == 1) {
            above = false;
        } else {
            above = spaceBelow < height && spaceAbove > spaceBelow;
        }
        int xOff = (anchor.getWidth() - width) / 2;
        if (above) {
            popupWindow.showAsDropDown(anchor, xOff, -(anchor.getHeight() + height));
        } else {
            popupWindow.showAsDropDown(anchor, xOff, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private int measureListHeight() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, heightSpec);
            total += item.getMeasuredHeight();
            if (i > 0) {
                total += listView.getDividerHeight();
            }
            if (total >= maxHeight) {
                return maxHeight;
            }
        }
        return total;
    }
}
