/*
 * Binds LoginActivity's layout to the activity: the constructor finds three required views and
 * stores them in the activity's fields, then finds five clickable views, keeps each one in a field
 * and sends their clicks through debouncing listeners to the activity's single onClick. unbind may
 * run only once. It clears the activity's fields and removes every listener, so the views stop
 * holding the activity.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which marks the binding as already cleared.
     */
    private LoginActivity target;
    /**
     * These five views are kept only so that unbind can remove their click listeners later.
     */
    private View view7f0900a0;
    private View view7f09048e;
    private View view7f090432;
    private View view7f0901dd;
    private View view7f0901dc;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        // The quoted description names the field in the error raised when the id is missing from
        // the layout.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtMobile'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        View clickView = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        this.view7f0900a0 = clickView;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap on login reaches onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five views share target.onClick, so that method must tell them apart by the
                // clicked view's id.
                target.onClick(clicked);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        this.view7f09048e = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        this.view7f090432 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
        this.view7f0901dd = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
        this.view7f0901dc = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled before the rest of the cleanup, so any repeated call hits the guard
        // above.
        this.target = null;
        target.mTopBar = null;
        target.mEtMobile = null;
        target.mEtPassword = null;
        // Removing each listener drops the anonymous class, which captures target and would
        // otherwise keep the activity reachable from the view.
        this.view7f0900a0.setOnClickListener(null);
        this.view7f0900a0 = null;
        this.view7f09048e.setOnClickListener(null);
        this.view7f09048e = null;
        this.view7f090432.setOnClickListener(null);
        this.view7f090432 = null;
        this.view7f0901dd.setOnClickListener(null);
        this.view7f0901dd = null;
        this.view7f0901dc.setOnClickListener(null);
        this.view7f0901dc = null;
    }
}
