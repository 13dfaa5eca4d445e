/*
 * Connects CovertRecordActivity's refresh layout and list fields to its layout views and clears
 * them on unbind.
 */
package com.briravio.wmlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CovertRecordActivity_ViewBinding implements Unbinder {
  private CovertRecordActivity target;

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target) {
    // Lookups run against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovertRecordActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRecord = null;
  }
}
