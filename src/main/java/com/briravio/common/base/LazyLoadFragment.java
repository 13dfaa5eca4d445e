/*
 * Turns the fragment lifecycle into lazyLoad and stopLoad calls: onResume, setUserVisibleHint and
 * onHiddenChanged all go through checkVisible, which loads only when the view exists, the fragment
 * is resumed, its visible hint is true and it is not hidden. When the view is created it binds
 * ButterKnife and registers for EventBus, then calls initView and initClick. Login events pick
 * loginSuccess or logout before refreshViews sees them.
 */
package com.briravio.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that loads when it is first shown: lazyLoad runs each time it becomes visible, with
 * isLoaded false only the first time. It also hands every EventBus event to refreshViews.
 */
public abstract class LazyLoadFragment extends Fragment {
    protected Context mContext;
    protected LoadingLayout mLoading;
    /**
     * Becomes true after the first lazyLoad and stays true, which makes later failed checks call
     * stopLoad.
     */
    protected boolean isLoaded = false;
    private View rootView;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Checked because registering an already registered subscriber makes EventBus throw, and
        // the same instance may create its view again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(rootView);
        initClick();
        return rootView;
    }

    protected abstract int setContentView();

    protected void initView(View view) {
    }

    protected void initClick() {
    }

    /**
     * Wraps the view with this id in the loading states of mLoading.
     */
    protected void wrap(int id) {
        mLoading = LoadingLayout.wrap(rootView.findViewById(id));
    }

    public void lazyLoad() {
    }

    /**
     * Runs when the fragment, once loaded, is no longer shown.
     */
    protected void stopLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    private void checkVisible() {
        // Every condition must hold: a resumed tab whose hint is false does not load until
        // setUserVisibleHint(true) arrives.
        if (rootView != null && isResumed() && getUserVisibleHint() && !isHidden()) {
            lazyLoad();
            isLoaded = true;
        } else if (isLoaded) {
            stopLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof LoginMsgEvent) {
            if (((LoginMsgEvent) event).getCode() == 0) {
                loginSuccess();
            } else {
                logout();
            }
        }
        refreshViews(event);
    }

    protected void loginSuccess() {
    }

    protected void logout() {
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.showDialog("加载中...");
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dissMissDialog();
        }
    }

    protected void refreshViews(Object obj) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Cleared so checkVisible will not load while there is no view.
        rootView = null;
    }
}
