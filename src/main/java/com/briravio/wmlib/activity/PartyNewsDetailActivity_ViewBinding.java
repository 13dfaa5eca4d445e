/*
 * Fills the activity's annotated view fields by looking up each id under a root view, which
 * defaults to the window's decor view, and sets them back to null on unbind. Each lookup requires
 * the view to exist, and most also check its type; a failed lookup throws an exception naming the
 * field, so a layout change that drops or retypes one of these ids fails at binding time.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PartyNewsDetailActivity_ViewBinding implements Unbinder {
  private PartyNewsDetailActivity target;

  @UiThread
  public PartyNewsDetailActivity_ViewBinding(PartyNewsDetailActivity target) {
    // Using the decor view means the activity's content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyNewsDetailActivity_ViewBinding(PartyNewsDetailActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
    target.llViewComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llViewComment'", RelativeLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottom'");
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.noNet = Utils.findRequiredView(source, R.id.view_no_network, "field 'noNet'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyNewsDetailActivity target = this.target;
    // Unbinding is allowed once; a second call throws because `target` has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.llComment = null;
    target.llViewComment = null;
    target.tvCommentNum = null;
    target.bottom = null;
    target.llScore = null;
    target.noNet = null;
    target.frameLayout = null;
  }
}
