/*
 * Binds the ten form views of OrderLeftFragment by id when constructed, and nulls them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when the layout lacks the id or
 * the view has another type, so the layout must contain all ten. The quoted field descriptions
 * appear only in those error messages. Fragment field names do not always match their ids, for
 * example etActivity is bound to et_activity_type and etLiuYan to et_liuyan.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class OrderLeftFragment_ViewBinding implements Unbinder {
  private OrderLeftFragment target;

  @UiThread
  public OrderLeftFragment_ViewBinding(OrderLeftFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etZhendi = Utils.findRequiredViewAsType(source, R.id.et_zhendi, "field 'etZhendi'", EditText.class);
    target.etActivity = Utils.findRequiredViewAsType(source, R.id.et_activity_type, "field 'etActivity'", EditText.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.etLiuYan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuYan'", EditText.class);
    target.tvSumit = Utils.findRequiredViewAsType(source, R.id.tv_sumit, "field 'tvSumit'", TextView.class);
    target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
    target.llLeftNum = Utils.findRequiredViewAsType(source, R.id.ll_left_num, "field 'llLeftNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLeftFragment target = this.target;
    // A binding can be cleared only once; target is nulled here, so a second call throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the fragment is null, so fragment code that touches these
    // views once unbound meets null.
    target.etName = null;
    target.etPhone = null;
    target.etUnit = null;
    target.etZhendi = null;
    target.etActivity = null;
    target.etSuggestion = null;
    target.etLiuYan = null;
    target.tvSumit = null;
    target.tvLeftNum = null;
    target.llLeftNum = null;
  }
}
