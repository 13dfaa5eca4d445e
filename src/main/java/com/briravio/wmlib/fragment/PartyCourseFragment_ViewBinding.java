/*
 * Looks up the fragment's refresh layout, banner and grid in the given root view by id and assigns
 * them to its fields, then clears those fields on unbind.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.CustomView.GridViewForScrollView;
import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class PartyCourseFragment_ViewBinding implements Unbinder {
  private PartyCourseFragment target;

  @UiThread
  public PartyCourseFragment_ViewBinding(PartyCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.gvCourse = Utils.findRequiredViewAsType(source, R.id.gv_course, "field 'gvCourse'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCourseFragment target = this.target;
    // A second unbind throws, because target is set to null below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.bannerView = null;
    target.gvCourse = null;
  }
}
