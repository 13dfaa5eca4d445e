/*
 * Provides a base fragment that inflates its layout once and keeps it, calls loadData lazily only
 * when a view is ready and the fragment is visible to the user, and offers the same loading,
 * dialog and paging helpers as the base activity. The presenter, loading dialog, EventBus
 * registration and login-flag observer are set up in onCreate and released in onDestroy.
 * Visibility comes from setUserVisibleHint and view readiness from onViewCreated; either can come
 * first, and both call lazyLoad so loading starts at whichever arrives second.
 */
package com.briravio.wmlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected T mPresenter;
    private View rootView;
    /**
     * True once a view exists whose first load has not run yet; lazyLoad clears it after loading.
     */
    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isUIVisible; // 是否可见状态
    protected Activity mActivity;
    protected LoadingLayout mLoading;//加载动画
    private LoadingDialog loadingDialog;
    protected int currentPage = 1;//当前页
    protected int totalPage = 0;//总页数
    protected boolean isRefresh = true;
    /**
     * False when onCreateView hands back the cached root view instead of inflating a new one.
     */
    private boolean isFirstCreateView = true;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists; then lazyLoad does nothing here and loading
        // waits for onViewCreated.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // getActivity is available here because onCreate runs after onAttach.
        loadingDialog = new LoadingDialog(getActivity());
        EventBus.getDefault().register(this);
        LiveDataBus.get().with("login_flag", Boolean.class).observe(this, isLoginOrLogout);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is built once per fragment instance, so binding, initView and initListener
        // run only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            isFirstCreateView = true;
            ButterKnife.bind(this, rootView);
            initView(rootView);
            initListener();
        } else {
            isFirstCreateView = false;
            // A cached view may still be attached to its old container; a View can have only one
            // parent, so it is removed before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reused root view does not trigger loadData again; it only loads when the view is
        // created for the first time, or when that first load has not run yet.
        if (isFirstCreateView || isViewCreated) { // 仅首次创建视图时允许懒加载
            isViewCreated = true;
        } else {
            isViewCreated = false;
        }
        lazyLoad();
    }

    private void lazyLoad() {
        // Trace: a true hint first sets isUIVisible, then onViewCreated sets isViewCreated and
        // this loads; resetting both means a later true hint alone cannot load again until a view
        // is newly marked ready.
        if (isViewCreated && isUIVisible) {
            loadData();
            // 数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    public View getStateViewRoot() {
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity; mActivity is set before onCreate runs.
        mActivity = (Activity) context;
    }

    /**
     * Runs at most once for each view that lazyLoad finds ready; refresh and load more call
     * initData instead.
     */
    protected abstract void loadData();

    @LayoutRes
    protected abstract int provideContentViewId();

    protected abstract T createPresenter();


    public void initView(View view) {

    }

    public void initData() {

    }

    public void initListener() {

    }

    /**
     * 监听登录/退出状态
     **/
    protected Observer<Boolean> isLoginOrLogout = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean s) {
            if (s) {
                loginSuccess();
            } else {
                logoutSuccess();
            }
        }
    };


    protected void loginSuccess() {

    }

    protected void logoutSuccess() {

    }



    /**
     * 绑定加载动画视图
     **/
    protected void bindLoadingView(int rid) {
        // Does nothing until onCreateView has built the root view.
        if (rootView != null) {
            View view = rootView.findViewById(rid);
            mLoading = LoadingLayout.wrap(view);
        }
    }

    /**
     * 显示进度弹窗
     **/
    protected void showLoadingDialog(String msg) {
        if (loadingDialog != null) {
            loadingDialog.showDialog(msg);
        }
    }

    /**
     * 关闭加载
     **/
    protected void dissMissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dissMissDialog();
        }
    }


    /**
     * 设置刷新加载事件
     **/
    protected void setRefreshAndLoad(SmartRefreshLayout mRef) {
        // Same paging rules as the activity: refresh resets to page 1, and load more past
        // totalPage shows a toast and marks no more data without calling initData.
        mRef.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                currentPage++;
                if (currentPage > totalPage) {
                    ToastUtils.showToast(getString(R.string.wm_no_more_data));
                    mRef.setNoMoreData(true);
                    finishRefreshLoad(mRef, isRefresh);
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * 刷新和加载完毕，可以重写
     *
     * @param mRef
     * @param isRefresh
     */
    protected void finishRefreshLoad(SmartRefreshLayout mRef, boolean isRefresh) {
        // A null layout is ignored; isRefresh chooses between ending the refresh and ending the
        // load more.
        if (mRef != null) {
            if (isRefresh) {
                mRef.finishRefresh();
            } else {
                mRef.finishLoadMore();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so busEvent overrides can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        //用于希望在每个界面都能接收到EventBus的事件，在这里统一处理
        busEvent(event);
    }

    /**
     * 用于子类继承接收事件
     *
     * @param event
     */
    protected void busEvent(EventMessage event) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onCreate, so a fragment whose view is destroyed and recreated keeps
        // receiving events.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // Clearing the cache releases the view hierarchy this instance was holding.
        rootView = null;
    }
}
