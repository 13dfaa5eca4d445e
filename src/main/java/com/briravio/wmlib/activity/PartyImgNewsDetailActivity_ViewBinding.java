/*
 * Connects PartyImgNewsDetailActivity's six view fields to its layout. The constructor finds each
 * id in a root view and casts it to the field's type, and unbind sets them back to null. The
 * one-argument constructor searches the window's decor view.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyImgNewsDetailActivity_ViewBinding implements Unbinder {
  private PartyImgNewsDetailActivity target;

  @UiThread
  public PartyImgNewsDetailActivity_ViewBinding(PartyImgNewsDetailActivity target) {
    // The decor view lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyImgNewsDetailActivity_ViewBinding(PartyImgNewsDetailActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rootView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_imgs, "field 'viewPager'", ViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvImgContent = Utils.findRequiredViewAsType(source, R.id.tv_img_content, "field 'tvImgContent'", TextView.class);
    target.tvInditor = Utils.findRequiredViewAsType(source, R.id.tv_inditor, "field 'tvInditor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyImgNewsDetailActivity target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivBack = null;
    target.viewPager = null;
    target.llBottom = null;
    target.tvImgContent = null;
    target.tvInditor = null;
  }
}
