/*
 * Binds the refresh layout and the RecyclerView of TeamBuildingActivity to their fields by id, and
 * clears those fields on unbind. A missing id or a wrong view type fails during construction.
 * unbind may run only once per binding.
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

public class TeamBuildingActivity_ViewBinding implements Unbinder {
  private TeamBuildingActivity target;

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target) {
    // The decor view is used as the root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBuildingActivity target = this.target;
    // Nulling the stored target before clearing the fields makes a repeated unbind throw instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvTeam = null;
  }
}
