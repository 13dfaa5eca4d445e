/*
 * Assigns ShowBigImgActivity's pager, cancel icon, delete icon and counter from a root view, which
 * defaults to the window decor view, and nulls them again in unbind. No click listeners are
 * attached here, because the activity sets its own in initClick.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.xzApp.R;

public class ShowBigImgActivity_ViewBinding implements Unbinder {
  private ShowBigImgActivity target;

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain all four views.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_imgs, "field 'viewPager'", ViewPager.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImgActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivCancel = null;
    target.ivDelete = null;
    target.tvNum = null;
  }
}
