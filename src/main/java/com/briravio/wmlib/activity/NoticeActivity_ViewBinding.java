/*
 * Connects NoticeActivity's refreshLayout and rvNoticeList fields to views looked up by id, each
 * required to exist and match its declared type. The one-argument constructor searches the
 * activity window's decor view. unbind nulls both fields and the stored target, and a second
 * unbind throws IllegalStateException.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the message raised when the lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvNoticeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvNoticeList = null;
  }
}
