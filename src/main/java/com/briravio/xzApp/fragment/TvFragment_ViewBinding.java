/*
 * Binds TvFragment's annotated view fields by ID from the given root view, and nulls them again on
 * unbind. The constructor must run before the fragment touches any of those fields.
 */
package com.briravio.xzApp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.BarChartView;
import com.briravio.common.widget.MyJzvd;
import com.briravio.xzApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  @UiThread
  public TvFragment_ViewBinding(TvFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the ID is missing or the view has another type, it throws, and
    // the message names the field.
    target.vedioPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'vedioPlayer'", MyJzvd.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.fl_gb = Utils.findRequiredViewAsType(source, R.id.fl_gb, "field 'fl_gb'", FrameLayout.class);
    target.rlCD = Utils.findRequiredViewAsType(source, R.id.rl_cd, "field 'rlCD'", RelativeLayout.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.myRealMapView, "field 'barChartView'", BarChartView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds no view references, so any fragment code that runs later
    // sees null; setUserVisibleHint and startVB check for this.
    target.vedioPlayer = null;
    target.ivCover = null;
    target.ivBack = null;
    target.fl_gb = null;
    target.rlCD = null;
    target.ivPoint = null;
    target.barChartView = null;
    target.rvData = null;
    target.refreshLayout = null;
  }
}
