/*
 * Binds and releases IntegralMallActivity's three annotated view fields. The one-argument
 * constructor searches the activity's decor view, and the two-argument one looks each id up under
 * source and casts it to the field's type. unbind later sets those fields back to null.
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

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the id is missing or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rlList'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlList = null;
    target.ll = null;
  }
}
