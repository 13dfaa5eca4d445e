/*
 * Binds the top bar, description field, video player and re-choose text of UploadVideoActivity by
 * id, throwing at once if any view is missing or of another type. unbind() nulls all four after a
 * guard that allows one call only.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.MyJzvd;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class UploadVideoActivity_ViewBinding implements Unbinder {
  private UploadVideoActivity target;

  @UiThread
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    // The activity form starts the search at the window's decor view, which covers the content
    // layout the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.etVideoDesc = Utils.findRequiredViewAsType(source, R.id.et_video_desc, "field 'etVideoDesc'", EditText.class);
    // The view with id video_player must be a MyJzvd, because the activity calls setUp on it and
    // uses its thumbImageView.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvd.class);
    target.tvRechoose = Utils.findRequiredViewAsType(source, R.id.tv_rechoose, "field 'tvRechoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etVideoDesc = null;
    target.videoPlayer = null;
    target.tvRechoose = null;
  }
}
