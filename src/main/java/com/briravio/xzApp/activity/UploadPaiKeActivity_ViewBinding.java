/*
 * Assigns the activity's seven bound view fields by looking each one up by id in a root view, by
 * default the window's decor view, and checks its type. unbind() sets them back to null and can
 * succeed only once.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class UploadPaiKeActivity_ViewBinding implements Unbinder {
  private UploadPaiKeActivity target;

  @UiThread
  public UploadPaiKeActivity_ViewBinding(UploadPaiKeActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPaiKeActivity_ViewBinding(UploadPaiKeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'toolBar'", TopBar.class);
    target.etPaiKe = Utils.findRequiredViewAsType(source, R.id.et_paike, "field 'etPaiKe'", EditText.class);
    target.gvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'gvSelectedImg'", GridView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llHt = Utils.findRequiredViewAsType(source, R.id.ll_ht, "field 'llHt'", LinearLayout.class);
    target.tvHt = Utils.findRequiredViewAsType(source, R.id.tv_ht, "field 'tvHt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPaiKeActivity target = this.target;
    // target is cleared on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etPaiKe = null;
    target.gvSelectedImg = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llHt = null;
    target.tvHt = null;
  }
}
