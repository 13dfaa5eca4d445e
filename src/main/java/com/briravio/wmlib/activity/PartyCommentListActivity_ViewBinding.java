/*
 * Finds the refresh layout and the list of PartyCommentListActivity in its layout and stores them
 * in the activity's fields, then clears them again on unbind. ButterKnife's Utils throws at once
 * if a view is missing or has another class.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyCommentListActivity_ViewBinding implements Unbinder {
  private PartyCommentListActivity target;

  @UiThread
  public PartyCommentListActivity_ViewBinding(PartyCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyCommentListActivity_ViewBinding(PartyCommentListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCommentListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
