/*
 * Fills the twelve view fields of GoodsDetailActivity from a root view, and nulls them in unbind.
 * Every lookup is required, so a missing id or wrong view class throws during construction, and no
 * field is left half bound silently. The one-argument constructor uses the activity window's decor
 * view as the root. unbind can run only once, because it clears target first and a second call
 * fails the null check.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.CustomView.ObservableScrollView;
import com.briravio.wmlib.R;
import com.zhouwei.mzbanner.MZBannerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Searching the decor view finds the views only after the activity's content view has been set.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // The layout must use MZBannerView for banner and ObservableScrollView for scroll_view, or the
    // typed lookup fails. The quoted field name is what the error message reports.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvDelineTime = Utils.findRequiredViewAsType(source, R.id.tv_deline_time, "field 'tvDelineTime'", TextView.class);
    target.tvCovert = Utils.findRequiredViewAsType(source, R.id.tv_covert_now, "field 'tvCovert'", TextView.class);
    // llWeb is only the container; the detail WebView is added to it in code, not bound here.
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  /**
   * After this runs, every bound field of the activity is null, so activity code reading views
   * such as scrollView or tvCovert must not run afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.scrollView = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvGoodsName = null;
    target.tvPoints = null;
    target.tvPrice = null;
    target.tvStockNum = null;
    target.tvDelineTime = null;
    target.tvCovert = null;
    target.llWeb = null;
  }
}
