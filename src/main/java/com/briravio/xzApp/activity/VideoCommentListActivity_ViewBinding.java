/*
 * Fills the five annotated view fields of VideoCommentListActivity from a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Every lookup is required, so a missing id or a view of the wrong type fails at bind time instead
 * of leaving a null field.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.xzApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoCommentListActivity_ViewBinding implements Unbinder {
  private VideoCommentListActivity target;

  @UiThread
  public VideoCommentListActivity_ViewBinding(VideoCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCommentListActivity_ViewBinding(VideoCommentListActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised for a missing or mistyped
    // view.
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentListActivity target = this.target;
    // unbind may run only once; a second call throws because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentNum = null;
    target.ivFinish = null;
    target.refreshLayout = null;
    target.rvData = null;
    target.llComment = null;
  }
}
