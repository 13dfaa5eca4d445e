/*
 * Connects OrderActivity's sheet tab, comment tab, content container and drop-down arrow fields to
 * views looked up by id, each required to exist and match its declared type. The one-argument
 * constructor searches the activity window's decor view. unbind clears the stored target and all
 * four fields so the activity no longer holds those views. Calling it a second time throws
 * IllegalStateException.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.llOrderSheet = Utils.findRequiredViewAsType(source, R.id.ll_order_sheet, "field 'llOrderSheet'", LinearLayout.class);
    target.llOrderComment = Utils.findRequiredViewAsType(source, R.id.ll_order_comment, "field 'llOrderComment'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mIvOrderArrowDropDown = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow_drop_down, "field 'mIvOrderArrowDropDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderSheet = null;
    target.llOrderComment = null;
    target.flContent = null;
    target.mIvOrderArrowDropDown = null;
  }
}
