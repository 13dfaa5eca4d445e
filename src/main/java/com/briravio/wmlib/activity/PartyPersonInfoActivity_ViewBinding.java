/*
 * Looks up fifteen views of PartyPersonInfoActivity by id and stores each in a field of the
 * activity, all through ButterKnife's Utils, which throws when an id is absent or the view has
 * another class. unbind drops the activity and every field so the views can be freed, and it may
 * run only once.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.briravio.wmlib.R;

public class PartyPersonInfoActivity_ViewBinding implements Unbinder {
  private PartyPersonInfoActivity target;

  @UiThread
  public PartyPersonInfoActivity_ViewBinding(PartyPersonInfoActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyPersonInfoActivity_ViewBinding(PartyPersonInfoActivity target, View source) {
    this.target = target;

    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // rl_nickname and rl_username must be LinearLayouts in the layout, unlike the other rl_ rows,
    // or the class check throws.
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rl_nickname'", LinearLayout.class);
    // The field rl_username takes the view whose id is ll_username.
    target.rl_username = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'rl_username'", LinearLayout.class);
    target.rl_civ_head = Utils.findRequiredViewAsType(source, R.id.rl_civ_head, "field 'rl_civ_head'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.tvLogut = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogut'", TextView.class);
    target.rlStation = Utils.findRequiredViewAsType(source, R.id.rl_station, "field 'rlStation'", RelativeLayout.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    // civ_head must be an RCImageView in the layout, not a plain ImageView.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", RCImageView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.rlSpeciality = Utils.findRequiredViewAsType(source, R.id.rl_speciality, "field 'rlSpeciality'", RelativeLayout.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyPersonInfoActivity target = this.target;
    // Clearing twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added above needs its matching
    // line here too.
    target.tv_nick = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.rl_nickname = null;
    target.rl_username = null;
    target.rl_civ_head = null;
    target.rl_sex = null;
    target.tvLogut = null;
    target.rlStation = null;
    target.rlTeam = null;
    target.tvTeam = null;
    target.civ_head = null;
    target.tvSpeciality = null;
    target.rlSpeciality = null;
    target.tvStation = null;
  }
}
