/*
 * Wires the activity's six bound fields to views found by id under a source view, and sets them
 * back to null on unbind.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class PMApplicationActivity_ViewBinding implements Unbinder {
  private PMApplicationActivity target;

  @UiThread
  public PMApplicationActivity_ViewBinding(PMApplicationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMApplicationActivity_ViewBinding(PMApplicationActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws instead of leaving
    // the field null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etJoinTime = Utils.findRequiredViewAsType(source, R.id.et_join_time, "field 'etJoinTime'", EditText.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    target.tvToAuth = Utils.findRequiredViewAsType(source, R.id.btn_to_auth, "field 'tvToAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PMApplicationActivity target = this.target;
    // The first unbind sets target to null, so a second call throws. The fields are then nulled so
    // the activity stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etRealName = null;
    target.etCardNum = null;
    target.etJoinTime = null;
    target.etDepartment = null;
    target.tvToAuth = null;
  }
}
