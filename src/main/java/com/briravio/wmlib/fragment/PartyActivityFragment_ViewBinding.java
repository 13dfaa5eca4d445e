/*
 * Looks up the refresh layout and the activity RecyclerView by id in the given root view and
 * stores them in PartyActivityFragment; unbind sets both back to null. The target is cleared
 * first, so a second unbind throws IllegalStateException.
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

public class PartyActivityFragment_ViewBinding implements Unbinder {
  private PartyActivityFragment target;

  @UiThread
  public PartyActivityFragment_ViewBinding(PartyActivityFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvActivitys = Utils.findRequiredViewAsType(source, R.id.recycle_listview_activity, "field 'rvActivitys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvActivitys = null;
  }
}
