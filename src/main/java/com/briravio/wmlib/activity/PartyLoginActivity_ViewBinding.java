/*
 * Binds the login activity's six view fields to views looked up by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required, so a missing view or one of the wrong type makes binding fail.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyLoginActivity_ViewBinding implements Unbinder {
  private PartyLoginActivity target;

  @UiThread
  public PartyLoginActivity_ViewBinding(PartyLoginActivity target) {
    // The decor view covers the whole window, so this only finds the views once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyLoginActivity_ViewBinding(PartyLoginActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone_login, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd_login, "field 'etPwd'", EditText.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_login, "field 'tvToRegister'", TextView.class);
    target.tvToFindPWD = Utils.findRequiredViewAsType(source, R.id.tv_forgotpwd_login, "field 'tvToFindPWD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyLoginActivity target = this.target;
    // Unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.etPwd = null;
    target.ivLogin = null;
    target.tvToRegister = null;
    target.tvToFindPWD = null;
  }
}
