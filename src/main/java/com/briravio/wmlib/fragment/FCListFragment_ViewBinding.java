/*
 * Looks up the fragment's SmartRefreshLayout and RecyclerView by id in the inflated view and
 * writes them into its fields; unbind() nulls both so the fragment holds no views after teardown.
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

public class FCListFragment_ViewBinding implements Unbinder {
  private FCListFragment target;

  @UiThread
  public FCListFragment_ViewBinding(FCListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FCListFragment target = this.target;
    // The target is dropped on the first call, so a second unbind() fails loudly here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
