/*
 * Binds the two password fields and the submit view of ResetPwdActivity by resource id, searching
 * the window's decor view unless another root is given. A missing view, or one of another type,
 * throws at bind time. unbind clears the activity reference and the three fields, and throws if
 * called again.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    target.ed_code1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd1_forgot2, "field 'ed_code1'", EditText.class);
    target.ed_code2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2_forgot2, "field 'ed_code2'", EditText.class);
    // The submit view is bound as a TextView; the activity only sets a click listener on it.
    target.tv_next_forgot2 = Utils.findRequiredViewAsType(source, R.id.submit_forgot2, "field 'tv_next_forgot2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_code1 = null;
    target.ed_code2 = null;
    target.tv_next_forgot2 = null;
  }
}
