/*
 * Binds the topBar and videoPlayer fields of VideoPlayingActivity from a root view, by default the
 * window's decor view, and sets both to null on unbind.
 */
package com.briravio.xzApp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.MyJzvd;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class VideoPlayingActivity_ViewBinding implements Unbinder {
  private VideoPlayingActivity target;

  @UiThread
  public VideoPlayingActivity_ViewBinding(VideoPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayingActivity_ViewBinding(VideoPlayingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // The lookup is required, so a missing id or a view that is not a MyJzvd fails here.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayingActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.videoPlayer = null;
  }
}
