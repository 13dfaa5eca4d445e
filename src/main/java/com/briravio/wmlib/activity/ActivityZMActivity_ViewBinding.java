/*
 * Binds ActivityZMActivity's container, refresh layout and RecyclerView fields to views found by
 * id, and sets them back to null in unbind.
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

public class ActivityZMActivity_ViewBinding implements Unbinder {
  private ActivityZMActivity target;

  @UiThread
  public ActivityZMActivity_ViewBinding(ActivityZMActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZMActivity_ViewBinding(ActivityZMActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityZMActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
