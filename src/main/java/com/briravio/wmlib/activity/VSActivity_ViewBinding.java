/*
 * Puts the tab indicator and the pager of VSActivity into its fields when constructed, and takes
 * them out again on unbind so the activity no longer holds the views.
 */
package com.briravio.wmlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds title_tab and view_pager of VSActivity by id and fails fast if either is missing or has
 * the wrong type.
 */
public class VSActivity_ViewBinding implements Unbinder {
  private VSActivity target;

  @UiThread
  public VSActivity_ViewBinding(VSActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VSActivity_ViewBinding(VSActivity target, View source) {
    this.target = target;

    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VSActivity target = this.target;
    // Only the first unbind succeeds, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.viewPager = null;
  }
}
