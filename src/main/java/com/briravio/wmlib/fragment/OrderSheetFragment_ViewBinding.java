/*
 * Looks up the eight form views by id in the given root view and stores them in
 * OrderSheetFragment's fields; unbind sets every one of them back to null. The lookup fails with
 * an error naming the field when an id is missing or the view has an unexpected type. The target
 * is cleared before the fields, so calling unbind again throws IllegalStateException instead of
 * failing silently.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class OrderSheetFragment_ViewBinding implements Unbinder {
  private OrderSheetFragment target;

  @UiThread
  public OrderSheetFragment_ViewBinding(OrderSheetFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etZhendi = Utils.findRequiredViewAsType(source, R.id.et_zhendi, "field 'etZhendi'", EditText.class);
    target.etActivity = Utils.findRequiredViewAsType(source, R.id.et_activity_type, "field 'etActivity'", EditText.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.etLiuYan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuYan'", EditText.class);
    target.tvSumit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSumit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSheetFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etUnit = null;
    target.etZhendi = null;
    target.etActivity = null;
    target.etSuggestion = null;
    target.etLiuYan = null;
    target.tvSumit = null;
  }
}
