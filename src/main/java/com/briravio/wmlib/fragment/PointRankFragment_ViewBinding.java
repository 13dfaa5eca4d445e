/*
 * Fills the refresh layout and list fields of PointRankFragment from its layout, and sets them
 * back to null on unbind.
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

public class PointRankFragment_ViewBinding implements Unbinder {
  private PointRankFragment target;

  @UiThread
  public PointRankFragment_ViewBinding(PointRankFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointRankFragment target = this.target;
    // target is set to null first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
