/*
 * Connects UserInfoActivity's annotated fields to views in its layout and routes taps on the four
 * profile rows to its onClick. The constructor finds each view by id and throws if a required one
 * is missing. It then stores the four clickable rows in its own fields and attaches a debouncing
 * listener to each. unbind reverses this: it clears the activity's view fields, detaches the
 * listeners and can run only once.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.common.widget.CircleImageView;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it is set to null by unbind, which is how
   * a second call is detected.
   */
  private UserInfoActivity target;

  /**
   * The clickable rows are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View view2131297051;

  private View view2131297060;

  private View view2131297081;

  private View view2131297063;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no explicit source, the window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    // The message passed in names both the field and the method, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.rl_civhead_userInfo, "field 'rl_civ_head' and method 'onClick'");
    target.rl_civ_head = Utils.castView(view, R.id.rl_civhead_userInfo, "field 'rl_civ_head'", RelativeLayout.class);
    view2131297051 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on a row does not
    // open its editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname_userInfo, "field 'rl_nickname' and method 'onClick'");
    target.rl_nickname = Utils.castView(view, R.id.rl_nickname_userInfo, "field 'rl_nickname'", RelativeLayout.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_username_userInfo, "field 'rl_username' and method 'onClick'");
    target.rl_username = Utils.castView(view, R.id.rl_username_userInfo, "field 'rl_username'", RelativeLayout.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex_userInfo, "field 'rl_sex' and method 'onClick'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex_userInfo, "field 'rl_sex'", RelativeLayout.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_userInfo, "field 'tvNickName'", TextView.class);
    target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.tv_username_userInfo, "field 'mTvFullName'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_userInfo, "field 'tv_sex'", TextView.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_head_userInfo, "field 'mCivAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.rl_civ_head = null;
    target.rl_nickname = null;
    target.rl_username = null;
    target.rl_sex = null;
    target.tvNickName = null;
    target.mTvFullName = null;
    target.tv_sex = null;
    target.mCivAvatar = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
  }
}
