/*
 * ButterKnife binding for NewsBaseActivity, assigning titleTab and viewPager by the ids titleTab
 * and viewPager, which differ from the snake_case ids in the order-list binding; unbind nulls both
 * and throws if called twice.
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

public class NewsBaseActivity_ViewBinding implements Unbinder {
  private NewsBaseActivity target;

  @UiThread
  public NewsBaseActivity_ViewBinding(NewsBaseActivity target) {
    // The decor view is the root searched when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsBaseActivity_ViewBinding(NewsBaseActivity target, View source) {
    this.target = target;

    target.titleTab = Utils.findRequiredViewAsType(source, R.id.titleTab, "field 'titleTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.viewPager = null;
  }
}
