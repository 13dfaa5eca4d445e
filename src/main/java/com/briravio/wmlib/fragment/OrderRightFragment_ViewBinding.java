/*
 * Looks up the refresh layout and the RecyclerView by id in the given root view and stores them in
 * the fragment's fields; unbind sets them back to null. The target is cleared first, so a second
 * unbind throws IllegalStateException.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderRightFragment_ViewBinding implements Unbinder {
  private OrderRightFragment target;

  @UiThread
  public OrderRightFragment_ViewBinding(OrderRightFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing or the view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
