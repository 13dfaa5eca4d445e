/*
 * Connects PunchClockActivity's ten view fields to views in its layout by resource id, and
 * releases them again. Binding from the activity alone searches its window's decor view; the other
 * constructor accepts any root view. Each lookup throws at bind time when the id is missing or the
 * view has another type, and the message names the field. unbind may run only once: it forgets the
 * activity, nulls every field, and throws IllegalStateException if called a second time.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class PunchClockActivity_ViewBinding implements Unbinder {
  private PunchClockActivity target;

  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivToAdd = Utils.findRequiredViewAsType(source, R.id.iv_to_add, "field 'ivToAdd'", ImageView.class);
    target.ivToShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivToShow'", ImageView.class);
    target.ivToDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivToDelete'", ImageView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    // cv_btn becomes cvClock, the card that compareDistance enables and disables.
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_btn, "field 'cvClock'", CardView.class);
    target.tvBtnTxt = Utils.findRequiredViewAsType(source, R.id.tv_btn_txt, "field 'tvBtnTxt'", TextView.class);
    // The field textView holds tv_time, the view that the activity's clock handler rewrites every
    // second.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'textView'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivToAdd = null;
    target.ivToShow = null;
    target.ivToDelete = null;
    target.tvPlace = null;
    target.cvClock = null;
    target.tvBtnTxt = null;
    target.textView = null;
    target.tvLocation = null;
  }
}
