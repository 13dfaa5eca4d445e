/*
 * Binds the main screen's tab views (five tab rows, each with a text and an image, plus a middle
 * layout and its text) by id from a source view into the activity's fields, and unbind clears
 * those same fields. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set. The binding can be cleared only once: target is
 * nulled first, so a second unbind throws.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.xzApp.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window hierarchy, so ids anywhere in the activity layout
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout and the field types must stay in step.
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.llTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    target.llTab4 = Utils.findRequiredViewAsType(source, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
    target.llTab5 = Utils.findRequiredViewAsType(source, R.id.ll_tab5, "field 'llTab5'", LinearLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
    target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", TextView.class);
    target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.iv_tab5, "field 'ivTab5'", ImageView.class);
    // The field rlJz is bound to the rl_middle id and typed LinearLayout, so renaming or retyping
    // either side needs this line changed too.
    target.rlJz = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rlJz'", LinearLayout.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of touching the
    // activity again.
    this.target = null;

    // Every field bound in the constructor must also be nulled here so the activity drops its
    // references to the views.
    target.llTab1 = null;
    target.llTab2 = null;
    target.llTab3 = null;
    target.llTab4 = null;
    target.llTab5 = null;
    target.tvTab1 = null;
    target.ivTab1 = null;
    target.tvTab2 = null;
    target.ivTab2 = null;
    target.tvTab3 = null;
    target.ivTab3 = null;
    target.tvTab4 = null;
    target.ivTab4 = null;
    target.tvTab5 = null;
    target.ivTab5 = null;
    target.rlJz = null;
    target.tvMiddle = null;
  }
}
