/*
 * Connects RegisterActivity's bound fields and its onClick handler to views found in the layout,
 * and undoes this in unbind. Each lookup throws if the id is missing or the view has the wrong
 * type. The five clickable views are kept here and given debouncing listeners that all forward to
 * target.onClick, which switches on the view id.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call then throws.
     */
    private RegisterActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; tv_ysxy has no field in
     * the activity, so its view is held only here.
     */
    private View view7f090437;
    private View view7f0900a2;
    private View view7f0904b7;
    private View view7f0901cf;
    private View view7f0904d4;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtMobile'", EditText.class);
        target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'mTvGetCaptcha' and method 'onClick'");
        target.mTvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'mTvGetCaptcha'", TextView.class);
        view7f090437 = view;
        // The debouncing listener filters rapid repeat clicks across all bound views before
        // calling the activity's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtVerifyPassword = Utils.findRequiredViewAsType(source, R.id.et_verify_password, "field 'mEtVerifyPassword'", EditText.class);
        target.mEtNikeName = Utils.findRequiredViewAsType(source, R.id.et_nike_name, "field 'mEtNikeName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.btn_register, "field 'tvRegister'", TextView.class);
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_bind, "field 'tvToBind' and method 'onClick'");
        target.tvToBind = Utils.castView(view, R.id.tv_to_bind, "field 'tvToBind'", TextView.class);
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onClick'");
        target.ivFlag = Utils.castView(view, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
        view7f0901cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_ysxy is bound only for its click, which opens the privacy agreement page.
        view = Utils.findRequiredView(source, R.id.tv_ysxy, "method 'onClick'");
        view7f0904d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops the views from staying reachable through them after
        // unbind.
        target.mTopBar = null;
        target.mEtMobile = null;
        target.mEtCaptcha = null;
        target.mTvGetCaptcha = null;
        target.mEtPassword = null;
        target.mEtVerifyPassword = null;
        target.mEtNikeName = null;
        target.tvRegister = null;
        target.tvToBind = null;
        target.ivFlag = null;
        // Listeners capture the target, so removing them releases the activity from each clickable
        // view.
        view7f090437.setOnClickListener(null);
        view7f090437 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
        view7f0904d4.setOnClickListener(null);
        view7f0904d4 = null;
    }
}
