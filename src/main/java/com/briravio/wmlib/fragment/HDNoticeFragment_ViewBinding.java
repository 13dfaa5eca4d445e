/*
 * Fills ll, rvList and refreshLayout on the fragment at construction, which must run on the UI
 * thread with the fragment's inflated root as source; unbind() sets all three back to null.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the three annotated views of HDNoticeFragment by id and fails fast if a view is missing
 * or has the wrong type.
 */
public class HDNoticeFragment_ViewBinding implements Unbinder {
  private HDNoticeFragment target;

  @UiThread
  public HDNoticeFragment_ViewBinding(HDNoticeFragment target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // rvList takes the view whose id is recyclerview; the quoted field text is used only in the
    // exception message when the lookup fails.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
