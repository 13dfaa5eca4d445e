/*
 * Connects each view field of PartyMineFragment to its view in the inflated layout, and clears the
 * fields again when unbind is called. The constructor looks up every id in source and casts the
 * view to the field's type, so a missing view or a wrong type fails with the quoted field name.
 * unbind sets the same fields to null and throws if it is called a second time.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; it is set to null there so that a repeated unbind can be
   * detected.
   */
  private PartyMineFragment target;

  /**
   * Fields are filled in declaration order. The first required view that is missing or of the
   * wrong type stops the constructor with an exception, so later fields stay unset.
   */
  @UiThread
  public PartyMineFragment_ViewBinding(PartyMineFragment target, View source) {
    this.target = target;

    // The field name and the id differ here: ivShare is bound to iv_qrcode, so a layout change
    // must keep that id.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivShare'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLeavePoints = Utils.findRequiredViewAsType(source, R.id.tv_leave_points, "field 'tvLeavePoints'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llEtPwd = Utils.findRequiredViewAsType(source, R.id.ll_et_pwd, "field 'llEtPwd'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llViewRecord = Utils.findRequiredViewAsType(source, R.id.ll_view_record, "field 'llViewRecord'", LinearLayout.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    target.tvMinePoints = Utils.findRequiredViewAsType(source, R.id.tv_mine_points, "field 'tvMinePoints'", TextView.class);
    target.rlToView = Utils.findRequiredViewAsType(source, R.id.rl_to_view, "field 'rlToView'", RelativeLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // llNotice is bound to ll_activity_notice, another case where the field name and the id
    // differ.
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_activity_notice, "field 'llNotice'", LinearLayout.class);
    target.llManageAddress = Utils.findRequiredViewAsType(source, R.id.ll_manage_address, "field 'llManageAddress'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.rlToCovert = Utils.findRequiredViewAsType(source, R.id.rl_to_covert, "field 'rlToCovert'", RelativeLayout.class);
    target.rlToGet = Utils.findRequiredViewAsType(source, R.id.rl_to_get, "field 'rlToGet'", RelativeLayout.class);
    target.tvToCovertNo = Utils.findRequiredViewAsType(source, R.id.tv_to_covert_num, "field 'tvToCovertNo'", TextView.class);
    target.tvToGetNo = Utils.findRequiredViewAsType(source, R.id.tv_to_get_num, "field 'tvToGetNo'", TextView.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    // rlUpdate is bound to rl_update_pwd; PartyMineFragment opens the password or login screen
    // from this view.
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update_pwd, "field 'rlUpdate'", RelativeLayout.class);
    target.tvMineTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_time, "field 'tvMineTime'", TextView.class);
    target.rlToTime = Utils.findRequiredViewAsType(source, R.id.rl_to_time, "field 'rlToTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMineFragment target = this.target;
    // A second call finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call takes the exception path above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views. Callbacks that arrive
    // afterward see null, which is why resetSign checks ivSign.
    target.ivShare = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvLeavePoints = null;
    target.ivSign = null;
    target.llUser = null;
    target.llPoints = null;
    target.icon = null;
    target.llAboutUs = null;
    target.llEtPwd = null;
    target.llSetting = null;
    target.llViewRecord = null;
    target.tvToRegister = null;
    target.tvMinePoints = null;
    target.rlToView = null;
    target.llVersion = null;
    target.tvVersion = null;
    target.llNotice = null;
    target.llManageAddress = null;
    target.refreshLayout = null;
    target.llMyOrder = null;
    target.rlAll = null;
    target.rlToCovert = null;
    target.rlToGet = null;
    target.tvToCovertNo = null;
    target.tvToGetNo = null;
    target.rlAbout = null;
    target.rlUpdate = null;
    target.tvMineTime = null;
    target.rlToTime = null;
  }
}
