/*
 * Binds the container LinearLayout, the refresh layout and the RecyclerView of TimeDetailActivity
 * to their fields by id, and nulls them on unbind. Each lookup is required and checked by type, so
 * a wrong layout fails while the binding is being built. A second unbind throws.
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

public class TimeDetailActivity_ViewBinding implements Unbinder {
  private TimeDetailActivity target;

  @UiThread
  public TimeDetailActivity_ViewBinding(TimeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeDetailActivity_ViewBinding(TimeDetailActivity target, View source) {
    this.target = target;

    // The activity recolours this container, so the id "ll" must exist in the layout together with
    // the two list views.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDetailActivity target = this.target;
    // The target is cleared before the fields, so the null check catches every unbind after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
