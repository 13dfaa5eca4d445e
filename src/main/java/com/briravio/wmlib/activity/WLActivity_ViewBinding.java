/*
 * Fills WLActivity's image, its two texts and its trace list from the layout by id, checking each
 * view's class, and nulls them on unbind. WLActivity.initView uses all four, so binding must be
 * done before it runs.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class WLActivity_ViewBinding implements Unbinder {
  private WLActivity target;

  @UiThread
  public WLActivity_ViewBinding(WLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WLActivity_ViewBinding(WLActivity target, View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    // rvTrace takes the view with the generic id recyclerview.
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvTrace'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvLogistics = null;
    target.rvTrace = null;
  }
}
