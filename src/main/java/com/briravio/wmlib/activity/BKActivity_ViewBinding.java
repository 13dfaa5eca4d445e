/*
 * Binds BKActivity's remark EditText, button CardView and button TextView to views found by id,
 * and nulls all three in unbind.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class BKActivity_ViewBinding implements Unbinder {
  private BKActivity target;

  @UiThread
  public BKActivity_ViewBinding(BKActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BKActivity_ViewBinding(BKActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.cvt = Utils.findRequiredViewAsType(source, R.id.cv_btn, "field 'cvt'", CardView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.tv_btn_txt, "field 'btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BKActivity target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.cvt = null;
    target.btn = null;
  }
}
