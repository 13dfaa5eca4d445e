/*
 * Binds RmFragment's three view fields from the inflated layout by id and clears them again on
 * unbind.
 */
package com.briravio.xzApp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RmFragment_ViewBinding implements Unbinder {
  private RmFragment target;

  @UiThread
  public RmFragment_ViewBinding(RmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent from the
    // layout or the view has a different type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RmFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
