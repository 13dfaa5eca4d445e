/*
 * Assigns the activity's four bound view fields by resource id and clears them on unbind; the
 * one-argument constructor searches the window's decor view, and a second unbind throws because
 * the first one nulls target.
 */
package com.briravio.xzApp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayVideoListActivity_ViewBinding implements Unbinder {
  private PlayVideoListActivity target;

  @UiThread
  public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the layout lacks the id or
    // the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_loading, "field 'viewCover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.topBar = null;
    target.viewCover = null;
  }
}
