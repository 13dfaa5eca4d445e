/*
 * Generated-style view binding that finds the sign-in/sign-out screen's ten views by resource id
 * and assigns them to the activity's fields, then sets those fields back to null on unbind. The
 * constructors run the lookups once, and unbind() may be called only once per binding instance.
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

public class SigninSignoutActivity_ViewBinding implements Unbinder {
    private SigninSignoutActivity target;

    @UiThread
    public SigninSignoutActivity_ViewBinding(SigninSignoutActivity target) {
        // With no explicit root, the activity window's decor view is searched, so every id below
        // must exist somewhere in the activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SigninSignoutActivity_ViewBinding(SigninSignoutActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the requested class, so a
        // layout change that drops or retypes one of these views fails here at bind time.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.ivToAdd = Utils.findRequiredViewAsType(source, R.id.iv_to_add, "field 'ivToAdd'", ImageView.class);
        target.ivToShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivToShow'", ImageView.class);
        target.ivToDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivToDelete'", ImageView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_btn, "field 'cvClock'", CardView.class);
        target.tvBtnTxt = Utils.findRequiredViewAsType(source, R.id.tv_btn_txt, "field 'tvBtnTxt'", TextView.class);
        // The field named textView is bound to the tv_time id, so the field and id names differ
        // here.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'textView'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SigninSignoutActivity target = this.target;
        // A second unbind() on the same instance throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the binding no longer holds the
        // activity even though the views are still being nulled below.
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
