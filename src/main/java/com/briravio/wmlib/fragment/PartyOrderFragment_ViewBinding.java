/*
 * Fills the four view fields of PartyOrderFragment from its inflated layout, and sets them back to
 * null on unbind.
 */
package com.briravio.wmlib.fragment;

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

public class PartyOrderFragment_ViewBinding implements Unbinder {
  private PartyOrderFragment target;

  @UiThread
  public PartyOrderFragment_ViewBinding(PartyOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another type.
    target.llOrderSheet = Utils.findRequiredViewAsType(source, R.id.ll_order_sheet, "field 'llOrderSheet'", LinearLayout.class);
    target.llOrderComment = Utils.findRequiredViewAsType(source, R.id.ll_order_comment, "field 'llOrderComment'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mIvOrderArrowDropDown = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow_drop_down, "field 'mIvOrderArrowDropDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyOrderFragment target = this.target;
    // Bindings can be cleared only once. target is set to null first, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderSheet = null;
    target.llOrderComment = null;
    target.flContent = null;
    target.mIvOrderArrowDropDown = null;
  }
}
