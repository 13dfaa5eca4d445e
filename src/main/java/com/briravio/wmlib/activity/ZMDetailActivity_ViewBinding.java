/*
 * Wires each @BindView field of ZMDetailActivity to its TextView by resource id, and clears them
 * again in unbind. Utils.findRequiredViewAsType throws if a view is missing from the layout or is
 * not a TextView, so the layout must contain all nine ids.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class ZMDetailActivity_ViewBinding implements Unbinder {
  private ZMDetailActivity target;

  @UiThread
  public ZMDetailActivity_ViewBinding(ZMDetailActivity target) {
    // With only an activity given, the lookup root is the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZMDetailActivity_ViewBinding(ZMDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvContractPerson = Utils.findRequiredViewAsType(source, R.id.tv_contract_person, "field 'tvContractPerson'", TextView.class);
    target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvContractPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZMDetailActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind one-shot, and it drops the binding's reference to the
    // activity.
    this.target = null;

    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPlace = null;
    target.tvNum = null;
    target.tvContractPerson = null;
    target.tvContractPhone = null;
    target.tvContent = null;
    target.tvJoin = null;
  }
}
