/*
 * Provides a base screen for activities: onCreate applies the theme, sets a shared layout with a
 * title bar and an empty container, makes the status bar transparent, builds the presenter and
 * then inflates the subclass layout into that container. Subclasses supply the presenter and the
 * layout id, and override hooks for title-bar clicks, login changes, bus events and page loading.
 * Paging state (currentPage, totalPage, isRefresh) is shared between the refresh listener and the
 * subclass's loadData. The activity registers with EventBus and observes the login flag while it
 * exists, and unregisters on destroy.
 */
package com.briravio.wmlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.XUI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type; mPresenter holds the instance returned by createPresenter and has
 * detachView called on it in onDestroy.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    private LinearLayout mLlLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private boolean isFull = false;
    protected Context mContext;
    protected ImageView ivLeft;
    protected ImageView mIvRight;
    protected LinearLayout mLlContainer;
    protected T mPresenter;
    private LoadingDialog loadingDialog;
    protected LoadingLayout mLoading;//加载动画
    protected int currentPage = 1;//当前页
    protected int totalPage = 0;//总页数
    /**
     * True while the latest request is a refresh and false for load more; finishRefreshLoad uses
     * it to pick which indicator to stop.
     */
    protected boolean isRefresh = true;
    private static long mPreTime;
    /**
     * Static, so it is shared by every BaseActivity instance: it holds whichever one was last
     * resumed and is cleared when that one pauses.
     */
    private static Activity mCurrentActivity;
    private RelativeLayout rlTitle;
    private View toolBar;
    private TextView tvSpace;
    private View viewLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, the point by which an activity's theme has
        // to be set before its window and views are built.
        XUI.initTheme(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered here and unregistered in onDestroy, so the subscriber receives events for the
        // whole time the activity exists.
        EventBus.getDefault().register(this);
        init();
        // Observing with this activity as lifecycle owner ties delivery to its lifecycle; the
        // observer field is already set because field initializers run at construction, before
        // onCreate.
        LiveDataBus.get().with("login_flag", Boolean.class).observe(this, isLoginOrLogout);
    }

    /**
     * 监听登录/退出状态
     **/
    protected Observer<Boolean> isLoginOrLogout = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean s) {
            // True maps to loginSuccess and false to logoutSuccess; both are empty hooks here.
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
     * Order matters: the base layout must be set before initView looks up its views, the presenter
     * is created before initView so overrides can use it, and initEvent runs last because it
     * attaches listeners to views found in initView; reordering leaves those views null.
     */
    private void init() {
        //透明化状态栏
        setContentView(R.layout.wm_activity_base);
        Eyes.setStatusBarFullTransparent(this);
        loadingDialog = new LoadingDialog(this);
        mPresenter = createPresenter();
        initView();
        initEvent();
    }

    protected abstract T createPresenter();

    protected void initView() {
        tvSpace = findViewById(R.id.tv_space);
        rlTitle = findViewById(R.id.rl_tool_bar);
        toolBar = (View) findViewById(R.id.view_title_bar);
        ivLeft = (ImageView) findViewById(R.id.iv_title_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_title_right);
        mTvRight = (TextView) findViewById(R.id.tv_title_right);
        mLlContainer = (LinearLayout) findViewById(R.id.layout_container);
        viewLine = findViewById(R.id.view_line);
        initContentView();
    }

    private void initContentView() {
        // A layout id of 0 means the screen has no content, so the container is hidden instead of
        // filled.
        if (getContentViewId() != 0) {
            // Inflated with no parent, then added with MATCH_PARENT on both axes so the content
            // fills the container.
            View view = getLayoutInflater().inflate(getContentViewId(), null);
            mLlContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
        // Binding is scoped to the container, so ButterKnife finds views of the subclass layout,
        // not those of the title bar.
        ButterKnife.bind(this, mLlContainer);

    }

    /**
     * Each listener forwards to an overridable hook; only the left image has a default action,
     * which finishes the activity.
     */
    protected void initEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIvLeftClick();
            }
        });

        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIvRightClick();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTvRightClick();
            }
        });

    }


    /**
     * Called by the refresh and load-more listener; overrides read currentPage and isRefresh to
     * know which page to fetch.
     */
    protected void loadData() {

    }

    /**
     * Layout resource put into the container; return 0 for a screen with no content.
     */
    protected abstract int getContentViewId();


    /**
     * These setters check for null because the views are only found in initView; a call made
     * before onCreate does nothing.
     */
    protected void setTitleTxt(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * color is a color resource id resolved through getResources, not an ARGB value; the same
     * holds for the other color setters.
     */
    protected void setTitleTxtColor(int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(getResources().getColor(color));
        }
    }

    protected void setSpaceVisible(boolean isYes,int color){
        if (tvSpace!=null) {
            tvSpace.setVisibility(isYes ? View.VISIBLE : View.GONE);
            tvSpace.setBackgroundColor(getResources().getColor(color));
        }
    }

    protected void setLineVisible(boolean isYes){
        if (viewLine!=null) {
            viewLine.setVisibility(isYes ? View.VISIBLE : View.GONE);
        }
    }

    protected void setLeftImg(int img) {
        if (ivLeft != null) {
            ivLeft.setImageResource(img);
        }
    }

    /**
     * Besides setting the image, this makes the icon visible; the setTvRight methods do the same
     * for the text button.
     */
    protected void setRightImg(int img) {
        if (mIvRight != null) {
            mIvRight.setImageResource(img);
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setTvRight(String txt) {
        if (mTvRight != null) {
            mTvRight.setText(txt);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setTvRight(String txt, int color) {
        if (mTvRight != null) {
            mTvRight.setText(txt);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 左按钮点击事件
     **/
    protected void onIvLeftClick() {
        finish();
    }

    /**
     * 右图标按钮点击事件
     **/
    protected void onIvRightClick() {

    }

    /**
     * 右文字按钮点击事件
     **/
    protected void onTvRightClick() {

    }


    /**
     * 绑定加载动画视图
     **/
    protected void bindLoadingView(int rid) {
        // Looks the id up anywhere in the activity layout; mLoading stays null until this is
        // called.
        View view = findViewById(rid);
        mLoading = LoadingLayout.wrap(view);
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
        // Refresh goes back to page 1 and clears the no-more-data state so load more works again
        // after the last page was reached.
        mRef.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;
                mRef.setNoMoreData(false);
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Worked case: with totalPage 3 and currentPage 3, load more makes 4, which is
                // over 3, so a toast shows, no-more-data is set and the load-more indicator stops
                // without calling loadData. With totalPage left at 0, the first load more goes
                // from 1 to 2 and stops at once.
                currentPage++;
                if (currentPage > totalPage) {
                    ToastUtils.showToast(getString(R.string.wm_no_more_data));
                    mRef.setNoMoreData(true);
                    finishRefreshLoad(mRef, isRefresh);
                } else {
                    loadData();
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

    /**
     * 设置顶部标题栏背景
     **/
    protected void setToolBarBg(int color) {
        if (rlTitle != null) {
            rlTitle.setBackgroundColor(getResources().getColor(color));
        }
    }

    protected void setToolBarVisible(boolean isYes){
        if (toolBar!=null){
            toolBar.setVisibility(isYes?View.VISIBLE:View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentActivity = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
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

}
