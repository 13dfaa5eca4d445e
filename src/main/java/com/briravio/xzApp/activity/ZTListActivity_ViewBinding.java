/*
 * Binds the activity's top bar view to its field and clears it on unbind. The one-argument
 * constructor searches the window's decor view, and unbind works only once because it nulls the
 * stored target before clearing the field.
 */
package com.briravio.xzApp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class ZTListActivity_ViewBinding implements Unbinder {
  private ZTListActivity target;

  @UiThread
  public ZTListActivity_ViewBinding(ZTListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZTListActivity_ViewBinding(ZTListActivity target, View source) {
    this.target = target;

    // Throws if no view with this id of type TopBar is found under source, so the layout must
    // contain it.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZTListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
