/*
 * Binds the thirteen input views of PartyRegisterActivity (its text fields, the code button and
 * the register text) to the activity's fields by id, checking each view's class, and nulls them
 * all on unbind. The one-argument constructor searches the window's decor view, so it must come
 * after the content view is set. unbind may be called only once.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyRegisterActivity_ViewBinding implements Unbinder {
  private PartyRegisterActivity target;

  @UiThread
  public PartyRegisterActivity_ViewBinding(PartyRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyRegisterActivity_ViewBinding(PartyRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name in the message when the id is missing or the view
    // is not of that class, so a broken layout fails as soon as the screen opens.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.etHome = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'etHome'", EditText.class);
    target.etGroup = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'etGroup'", EditText.class);
    // Only btnCode is a Button, and the check fails if the layout puts another view type at
    // btn_code.
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", Button.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etCpwd = Utils.findRequiredViewAsType(source, R.id.et_cpwd, "field 'etCpwd'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.etTeam = Utils.findRequiredViewAsType(source, R.id.et_team, "field 'etTeam'", EditText.class);
    target.etSpeciality = Utils.findRequiredViewAsType(source, R.id.et_speciality, "field 'etSpeciality'", EditText.class);
    target.etDanWei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etDanWei'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyRegisterActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etBirthday = null;
    target.etHome = null;
    target.etGroup = null;
    target.btnCode = null;
    target.etCode = null;
    target.etCpwd = null;
    target.etPwd = null;
    target.tvRegister = null;
    target.etTeam = null;
    target.etSpeciality = null;
    target.etDanWei = null;
  }
}
