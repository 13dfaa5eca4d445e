/*
 * Gives every screen the same start: onCreate sets the layout, binds ButterKnife fields, then
 * calls initView and initClick in that order, so bound views are ready in both hooks. It also
 * holds a shared ImageLoader, an optional LoadingLayout made by wrap, and a lazily created loading
 * dialog that onDestroy dismisses.
 */
package com.briravio.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.imageloader.ImageLoader;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's screens: sets the layout from getLayoutId, binds its views, then initView and
 * initClick.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ImageLoader imageLoader = new GlideImageLoader();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    protected LoadingLayout mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Bound after setContentView, since ButterKnife looks its views up in the inflated layout.
        unbinder = ButterKnife.bind(this);
        initView();
        initClick();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initClick() {
    }

    /**
     * Wraps the view with this id in the loading states of mLoading.
     */
    protected void wrap(int id) {
        mLoading = LoadingLayout.wrap(findViewById(id));
    }

    protected void refreshViews(Object obj) {
    }

    protected void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    protected void showLoadingDialog(String msg) {
        // Created on first use and reused, so repeated calls show the same dialog with a new
        // message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showDialog(msg);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dissMissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive the window; unbind runs
        // last.
        dismissLoadingDialog();
        super.onDestroy();
        unbinder.unbind();
    }
}
