/*
 * Shows a paged two-column grid of uploaded short videos, together with the entry points for
 * uploading new ones. The base ListFragment supplies the views, paging fields and refresh hooks.
 * lazyLoad starts the first request, and requestData posts the current page to the list endpoint.
 * The callback then merges the result into dataList, which the adapter and PlayVideoListActivity
 * both read. Upload actions check for a stored user bean and open LoginActivity when none is
 * saved, and a RefreshMsgEvent with its flag set reloads the list.
 */
package com.briravio.xzApp.fragment;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.suspensionfab.OnFabClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.xzApp.activity.LoginActivity;
import com.briravio.xzApp.activity.PlayVideoListActivity;
import com.briravio.xzApp.activity.UploadPaiKeActivity;
import com.briravio.xzApp.activity.UploadVideoActivity;
import com.briravio.xzApp.adapter.SmallVedioAdapter;
import com.briravio.xzApp.bean.RefreshMsgEvent;
import com.briravio.xzApp.bean.SmallVideoBean;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * @description 短视频
 */
public class SmallVideoFragment extends ListFragment {

    private SmallVedioAdapter mAdapter;
    /**
     * Created once and handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<SmallVideoBean> dataList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTopBar.setTitle("短视频").setLeftVisibility(View.GONE).setVisibility(View.VISIBLE);
        mAdapter = new SmallVedioAdapter(mContext, dataList);
        mRvData.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvData.setAdapter(mAdapter);

        ivToUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isLoaded gates the initial loading view and request, so later lazyLoad calls do not
        // refetch.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setItemClickBack(new SmallVedioAdapter.ItemClickBack() {
            @Override
            public void itemClick(int position) {
                // Passes the whole list, the tapped position and the current page number to the
                // player screen.
                PlayVideoListActivity.actionStar(mContext, dataList, position, page);
            }
        });
        //右下角 上传视频
        fabOnClick(new OnFabClickListener() {
            @Override
            public void onFabClick(FloatingActionButton fab, Object obj) {
                // A non-null saved user_info bean is the only login check here; when none is
                // saved, every upload option goes to LoginActivity.
                VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
                if (vipInfo != null) {
                    // obj identifies the tapped menu item and is compared with equals against
                    // boxed Integers 1 to 3; any other value does nothing.
                    if (obj.equals(1)) {
                        UploadPaiKeActivity.actionStar(mContext, false);

                    } else if (obj.equals(2)) {
                        //相机拍摄
                        UploadPaiKeActivity.actionStar(mContext, true);

                    } else if (obj.equals(3)) {
                        //从相册选择
                        UploadVideoActivity.actionStar(mContext);

                    }
                } else {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                }
            }
        });

        ivToUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
                if (vipInfo != null) {
                    UploadVideoActivity.actionStar(mContext);

                } else {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                }
            }
        });

    }


    @Override
    protected void requestData() {
        super.requestData();
        getDataList();
    }

    private void getDataList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Requests 10 rows per page; page comes from the base class and is overwritten below by
        // the server's currentPage.
        params.put("rows", 10);
        params.put("type", 3);

        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/ugc/app/get/list", params).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                onRefreshAndLoadComplete();
                mLoading.showContent();
                // data is read as a string and parsed again into a JSONObject, from which the
                // items array is mapped to SmallVideoBean.
                JSONObject dataObj = JSON.parseObject(response.getString("data"));
                List<SmallVideoBean> dataListTemp = JSON.parseArray(dataObj.getString("items"), SmallVideoBean.class);
                // On refresh the old items are dropped before adding, and on load-more the new
                // page is appended. For example, a refresh returning 10 items leaves 10, and a
                // following load-more with 10 more leaves 20.
                if (isRefresh) {
                    dataList.clear();
                }

                if (dataListTemp != null && !dataListTemp.isEmpty()) {
                    dataList.addAll(dataListTemp);
                }

                // The empty view appears only when nothing has been loaded at all, so an empty
                // later page leaves the existing items visible.
                if (dataList.isEmpty()) {
                    mLoading.showEmpty();

                }
                // totalPage and page are taken from the response, so the base class's paging works
                // from the server's numbers rather than a local count.
                totalPage = dataObj.getIntValue("totalPage");
                page = dataObj.getIntValue("currentPage");
                mAdapter.notifyDataSetChanged();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);

                // Any failure switches to the error view, even when earlier pages are already on
                // screen.
                mLoading.showError();
                onRefreshAndLoadComplete();
            }
        });
    }

    @Override
    protected void refreshViews(Object obj) {
        super.refreshViews(obj);
        if (obj instanceof RefreshMsgEvent) {
            boolean refresh = ((RefreshMsgEvent) obj).isRefresh();
            // Only a RefreshMsgEvent whose flag is true reloads, and only when mLoading is set,
            // since the reload path uses it.
            if (refresh && mLoading != null) {
                refresh();
            }
        }
    }

}
