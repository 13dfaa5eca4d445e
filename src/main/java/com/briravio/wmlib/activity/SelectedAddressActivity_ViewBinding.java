/*
 * Binds the refresh layout, list and container fields of SelectedAddressActivity to their views by
 * id, and clears them again on unbind. The one-argument constructor searches from the window's
 * decor view.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectedAddressActivity_ViewBinding implements Unbinder {
  private SelectedAddressActivity target;

  @UiThread
  public SelectedAddressActivity_ViewBinding(SelectedAddressActivity target) {
    // The decor view is the root of the whole window, so each id is looked up across the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedAddressActivity_ViewBinding(SelectedAddressActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedAddressActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.ll = null;
  }
}
