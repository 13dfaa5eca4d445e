/*
 * Connects PartyHomeActivity's view fields to its layout. The constructor looks up each id in a
 * root view and casts the result to the field's type, and unbind clears all of them. The
 * one-argument form searches the window's decor view, so it needs the content view to be set
 * already.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.wmlib.R;

public class PartyHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private PartyHomeActivity target;

  @UiThread
  public PartyHomeActivity_ViewBinding(PartyHomeActivity target) {
    // Using the decor view as the root means every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyHomeActivity_ViewBinding(PartyHomeActivity target, View source) {
    this.target = target;

    // The quoted field name is what ButterKnife's error message reports if this id is missing or
    // its view has another type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_title, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'homePager'", NoScrollViewPager.class);
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomBarLayout.class);
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    target.rlTab3 = Utils.findRequiredViewAsType(source, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
    target.rlTab4 = Utils.findRequiredViewAsType(source, R.id.rl_tab4, "field 'rlTab4'", RelativeLayout.class);
    target.rlTab5 = Utils.findRequiredViewAsType(source, R.id.rl_tab5, "field 'rlTab5'", RelativeLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", TextView.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
    target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.iv_tab5, "field 'ivTab5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyHomeActivity target = this.target;
    // A second unbind call fails here, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above works even if nulling the fields
    // is interrupted.
    this.target = null;

    // Nulling every bound field means the activity keeps no references to its views after unbind.
    target.llTitle = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.homePager = null;
    target.bottomTab = null;
    target.rlTab1 = null;
    target.rlTab2 = null;
    target.rlTab3 = null;
    target.rlTab4 = null;
    target.rlTab5 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.tvTab5 = null;
    target.ivTab1 = null;
    target.ivTab2 = null;
    target.ivTab3 = null;
    target.ivTab4 = null;
    target.ivTab5 = null;
  }
}
