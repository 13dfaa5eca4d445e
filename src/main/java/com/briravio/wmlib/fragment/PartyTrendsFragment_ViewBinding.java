/*
 * Fills the title row and pager fields of PartyTrendsFragment from its layout, and sets them back
 * to null on unbind.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PartyTrendsFragment_ViewBinding implements Unbinder {
  private PartyTrendsFragment target;

  @UiThread
  public PartyTrendsFragment_ViewBinding(PartyTrendsFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or is of another type.
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyTrendsFragment target = this.target;
    // target is set to null first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.tabPager = null;
  }
}
