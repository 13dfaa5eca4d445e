/*
 * Binds TimeRankFragment's refresh layout and list from the inflated layout and clears them again.
 * The constructor resolves and type-checks each id. unbind nulls both fields and forgets the
 * target.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeRankFragment_ViewBinding implements Unbinder {
  private TimeRankFragment target;

  @UiThread
  public TimeRankFragment_ViewBinding(TimeRankFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or has the wrong view type, so a mismatched
    // layout fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRankFragment target = this.target;
    // Guards against a double unbind. The first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
