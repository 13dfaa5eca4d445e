/*
 * Builds one title-less, full-width dialog pinned to the bottom of the screen that lists texts
 * from its own ArrayAdapter, and reuses it on every show. A tap on a row closes the dialog and
 * then passes the row's text and position to the callback; the cancel view only closes it. All
 * setup happens in the constructor, so showConditionalSelectorView just shows the dialog.
 */
package com.briravio.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.briravio.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen listing texts to pick one from; the pick goes to the
 * callback with its position in the list. After changing the list, the caller hands it to
 * notifyBindArrayList.
 */
public class SingleSelectorView {
    private final Dialog dialog;
    private final ArrayAdapter<String> adapter;
    private selectorCallBack callBack;

    public SingleSelectorView(Activity activity, List<String> items) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cm_single_selector);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The adapter keeps its own copy of the items, so later changes to the caller's list
        // appear only after notifyBindArrayList.
        adapter = new ArrayAdapter<>(activity, R.layout.cm_single_selector_item, R.id.tv_selector_item, new ArrayList<>(items));
        ListView listView = dialog.findViewById(R.id.lv_selector);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (callBack != null) {
                callBack.selectCondition(adapter.getItem(position), position);
            }
        });
        dialog.findViewById(R.id.tv_selector_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    public void setSelectCallBack(selectorCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the list as it is now.
     */
    public void notifyBindArrayList(List<String> items) {
        // Because the adapter holds a copy, clearing it leaves the caller's list intact for
        // addAll, even when the same list is passed back.
        adapter.clear();
        adapter.addAll(items);
    }

    public void showConditionalSelectorView() {
        dialog.show();
    }

    public interface selectorCallBack {
        void selectCondition(String content, int position);
    }
}
