/*
 * Takes the fragment and its root view and assigns rvList, refreshLayout and ll in that order;
 * unbind() releases the same three and may be called only once.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, its refresh layout and the loading anchor of ZMFragment by id; a missing view or
 * one of the wrong type throws here.
 */
public class ZMFragment_ViewBinding implements Unbinder {
  private ZMFragment target;

  @UiThread
  public ZMFragment_ViewBinding(ZMFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ll is checked as a LinearLayout, so changing that view's type in the layout makes this
    // lookup throw.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what makes a repeated call fail at the check above.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.ll = null;
  }
}
