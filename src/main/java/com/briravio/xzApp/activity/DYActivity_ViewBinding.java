/*
 * Binds the close ImageView of DYActivity by id and clears it again in unbind().
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.xzApp.R;

public class DYActivity_ViewBinding implements Unbinder {
  private DYActivity target;

  @UiThread
  public DYActivity_ViewBinding(DYActivity target) {
    // The one-argument form searches the activity's whole window from its decor view, so any view
    // in the content layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DYActivity_ViewBinding(DYActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, any further unbind() call throws at the check above.
    this.target = null;

    target.ivClose = null;
  }
}
