/*
 * Finds the views of a SumitOrderActivity layout by id and stores them in the activity's fields,
 * then sets those fields back to null when unbound. Each lookup is required and checked by type,
 * so a missing id or a view of the wrong class fails while the binding is being built rather than
 * later in the activity. The constructor fills the fields, and unbind clears them. Only one unbind
 * is allowed per binding; a second call throws.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class SumitOrderActivity_ViewBinding implements Unbinder {
  private SumitOrderActivity target;

  @UiThread
  public SumitOrderActivity_ViewBinding(SumitOrderActivity target) {
    // The single-argument form uses the activity window's decor view as the search root, so every
    // lookup covers the whole window content that has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SumitOrderActivity_ViewBinding(SumitOrderActivity target, View source) {
    this.target = target;

    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    // The field name and the layout id differ here, so searching the layout by the field's name
    // will not find this view.
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_received_info, "field 'tvPersonInfo'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // The field and id names also differ here, which matters when renaming either side.
    target.tvGoodsPoints = Utils.findRequiredViewAsType(source, R.id.tv_needs_points, "field 'tvGoodsPoints'", TextView.class);
    target.tvCovertNum = Utils.findRequiredViewAsType(source, R.id.tv_covert_num, "field 'tvCovertNum'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvAllPoints = Utils.findRequiredViewAsType(source, R.id.tv_all_points, "field 'tvAllPoints'", TextView.class);
    target.tvCovertNow = Utils.findRequiredViewAsType(source, R.id.tv_covert_now, "field 'tvCovertNow'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so the local can still
    // clear the views while any later unbind finds null and throws.
    SumitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddAddress = null;
    target.llAddressInfo = null;
    target.tvPersonInfo = null;
    target.tvAddressDetail = null;
    target.tvGoodsName = null;
    target.tvGoodsPoints = null;
    target.tvCovertNum = null;
    target.ivGoods = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.tvAllPoints = null;
    target.tvCovertNow = null;
    target.ivEdit = null;
  }
}
