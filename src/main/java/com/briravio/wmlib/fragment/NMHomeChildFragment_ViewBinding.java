/*
 * Looks up the three views that NMHomeChildFragment declares with @BindView by id in the given
 * root and assigns them to its fields. If a view is missing or of the wrong type, the lookup
 * throws an exception that names the field. unbind nulls the fields again and breaks the link to
 * the fragment.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NMHomeChildFragment_ViewBinding implements Unbinder {
  private NMHomeChildFragment target;

  @UiThread
  public NMHomeChildFragment_ViewBinding(NMHomeChildFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NMHomeChildFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivSign = null;
  }
}
