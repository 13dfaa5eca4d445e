/*
 * Binds the location screen's top bar, its empty-choice and city text views, and its place list by
 * id from a source view into the activity's fields; unbind nulls them again. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. The binding can
 * be cleared once; a second unbind throws.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.view.NoScrollListView;

public class NearbyLocationActivity_ViewBinding implements Unbinder {
  private NearbyLocationActivity target;

  @UiThread
  public NearbyLocationActivity_ViewBinding(NearbyLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyLocationActivity_ViewBinding(NearbyLocationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing or has another view
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvNull = null;
    target.tvCs = null;
    target.lv = null;
  }
}
