/*
 * Binds five views of PointsRecordActivity's layout to its fields by resource id, and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root it is given. Each lookup throws at bind time if the id is
 * missing or the view has another type. unbind may run only once: it drops the activity reference
 * and nulls every field, and a second call throws.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsRecordActivity_ViewBinding implements Unbinder {
  private PointsRecordActivity target;

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Layout id recyclerview fills the field named rvRecord, so renaming either side must keep
    // this pairing.
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvRecord'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
    target.tvMyPoints = Utils.findRequiredViewAsType(source, R.id.tv_all_points, "field 'tvMyPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.refreshLayout = null;
    target.rvRecord = null;
    target.ivLeft = null;
    target.tvMyPoints = null;
  }
}
