/*
 * Shows a paged feed of user posts for one post type, fetched from a remote list endpoint, and
 * lets the viewer share, like, comment on and publish posts. getInstance stores the type id in the
 * arguments, initView reads it back and binds the adapter to newsList, and requestData fills
 * newsList, which the adapter and every click handler read by position. Liking, commenting and
 * publishing read the cached user info first and open the login screen when it is absent. A
 * successful like, a login and a logout each call the base class refresh to reload the feed.
 */
package com.briravio.xzApp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.suspensionfab.OnFabClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.LoginActivity;
import com.briravio.xzApp.activity.UGCCommentListActivity;
import com.briravio.xzApp.activity.UploadPaiKeActivity;
import com.briravio.xzApp.activity.UploadVideoActivity;
import com.briravio.xzApp.activity.ZanListActivity;
import com.briravio.xzApp.adapter.UGCListAdapter;
import com.briravio.xzApp.bean.UGCEntity;
import com.briravio.xzApp.bean.UGCListBean;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChildUGCFragment extends ListFragment {

    /**
     * Backing list shared with ugcListAdapter; requestData clears or appends to it, and click
     * handlers index into it with the adapter position, so it must stay in step with what the
     * adapter shows.
     */
    private List<UGCEntity> newsList = new ArrayList<>();
    private UGCListAdapter ugcListAdapter;
    /**
     * Post type sent as ugcTypeId with every list request; read from the arguments in initView.
     */
    private int ugcTypeId;

    /**
     * Reports the share outcome with a toast on result or error; start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Passes the type id through the argument bundle under PARAM1, so it is kept when the fragment
     * is recreated; initView reads it back with the same key.
     */
    public static ChildUGCFragment getInstance(int ugcTypeId) {
        ChildUGCFragment fragment = new ChildUGCFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM1", ugcTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Expects the fragment to have been built by getInstance; an argument bundle without
        // PARAM1 would give 0.
        ugcTypeId = getArguments().getInt("PARAM1");
        ugcListAdapter = new UGCListAdapter(mContext, newsList);
        mRvData.setAdapter(ugcListAdapter);
        setFabVisible(true);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Retry on the error view shows the spinner again and reloads the feed.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                refresh();
            }
        });

        ugcListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes newsList directly, which holds because the adapter
                // was built on this same list.
                UGCEntity ugcEntity = newsList.get(position);
                UGCListBean ugcListBean = ugcEntity.getUgcListBean();
                // Read from shared preferences on each click, so a login or logout is seen without
                // rebuilding the adapter; null means nobody is logged in.
                VIPInfo userInfo = SpUtils.getBean("user_info", VIPInfo.class);
                switch (view.getId()) {
                    case R.id.iv_share:
                        String thumb = "";
                        // item type 2: picture post, 3: video post
                        if (ugcEntity.getItemType() == 2) {
                            // picUrl holds a JSON array of image URLs and the first becomes the
                            // share thumbnail; text-only posts (type 1) keep an empty thumb, which
                            // toShare replaces with the launcher icon.
                            List<String> imgs = JSON.parseArray(ugcListBean.getPicUrl(), String.class);
                            thumb = imgs.get(0);
                        } else if (ugcEntity.getItemType() == 3) {
                            thumb = ugcListBean.getThumb();
                        }
                        // The post text is used as the title, and the empty description makes
                        // toShare reuse that title.
                        toShare(ugcListBean.getSharedUrl(), ugcListBean.getTextContent(), thumb, "");
                        break;
                    case R.id.iv_zan:
                        if (userInfo != null) {
                            // isIsParse says whether this user already liked the post, which makes
                            // clickZan choose between the unlike and like endpoints.
                            clickZan(ugcListBean.getUgcId() + "", ugcListBean.isIsParse(), userInfo.getMemberId());
                        } else {
                            ActivityUtils.startActivity(mContext, LoginActivity.class);
                        }

                        break;
                    case R.id.ll_to_comment:
                        if (userInfo != null) {
                            // Sends an empty parentId with the comment on this post.
                            showCommentDialog(ugcListBean.getUgcId() + "", "");
                        } else {
                            ActivityUtils.startActivity(mContext, LoginActivity.class);
                        }
                        break;
                    case R.id.tv_more:
                        UGCCommentListActivity.actionStart(mContext, ugcListBean.getUgcId());
                        break;
                    case R.id.tv_zan_num:
                        ZanListActivity.actionStart(mContext, ugcListBean);
                        break;
                }
            }
        });

        //悬浮按钮点击事件，tag 1、2 上传图文，3 上传视频
        fabOnClick(new OnFabClickListener() {
            @Override
            public void onFabClick(FloatingActionButton fab, Object tag) {
                //发布之前，判断是否登录
                VIPInfo userInfo = SpUtils.getBean("user_info", VIPInfo.class);
                if (userInfo != null) {
                    // Tags are compared with equals against boxed ints, so the fab tags must be
                    // Integer 1, 2 or 3; 1 and 2 open the picture upload with false and true, and
                    // any other tag does nothing.
                    if (tag.equals(1)) {
                        UploadPaiKeActivity.actionStar(mContext, false);
                    } else if (tag.equals(2)) {
                        UploadPaiKeActivity.actionStar(mContext, true);
                    } else if (tag.equals(3)) {
                        UploadVideoActivity.actionStar(mContext);
                    }
                } else {
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Requests only while isLoaded is false, so the spinner and first request happen on the
        // first lazy load.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    public void showCommentDialog(String id, String parentId) {

        //弹出发表评论dialog
        NiceDialog.init()
                .setLayoutId(R.layout.write_comment_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {  //进行相关View操作的回调

                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        EditText editText = holder.getView(R.id.edit_input);

                        TextView tv_fs = holder.getView(R.id.tv_fs);

                        editText.setHint("评论");
                        // Posting defers opening the keyboard until the edit text is attached to
                        // the shown dialog.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                SoftKeyboardUtil.showImm(getActivity(), editText);
                            }
                        });

                        tv_fs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The emptiness check runs on the untrimmed text, while the text
                                // sent is trimmed.
                                if (StringUtils.isEmpty(editText.getText().toString())) {
                                    ToastUtils.showToast("请输入评论内容");
                                } else {
                                    submitComment(id, parentId, editText.getText().toString().trim());
                                    editText.setText("");
                                    // The dialog closes right after the request is queued, before
                                    // the server answers; the outcome arrives later as a toast.
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setShowBottom(true)     //设置dialog展示在底部，默认为false，展示在中间
                .show(getActivity().getSupportFragmentManager());   //显示dialog
    }

    /**
     * 发表评论
     *
     * @param contributionId
     * @param parentId
     * @param content
     */
    private void submitComment(String contributionId, String parentId, String content) {
        showLoadingDialog();
        // Callers check login before opening the comment dialog, so userInfo is expected to be
        // non-null here.
        VIPInfo userInfo = SpUtils.getBean("user_info", VIPInfo.class);
        String url = "http://203.0.113.10:10010/api/contribution/comment/memberInsert";
        // Body: contributionId and parentId come from the caller, creator id and name from the
        // cached user, and the remaining fields are fixed numeric values.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("inception", 0);
        jsonObject.put("parentId", parentId);
        jsonObject.put("parentName", "");
        jsonObject.put("contributionId", contributionId);
        jsonObject.put("contributionType", 0);
        jsonObject.put("sourceType", 0);
        jsonObject.put("creatorType", 1);
        jsonObject.put("creatorId", userInfo.getMemberId());
        jsonObject.put("creatorName", userInfo.getAlias());
        jsonObject.put("content", content);

        RetrofitApi.getService(NewMediaApi.class).baseQuest(url, jsonObject).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                dismissLoadingDialog();
                // Shows the response's message field; the feed is not reloaded, so on-screen
                // comment data stays as it was.
                ToastUtils.showToast(response.getString("message"));
            }

            @Override
            protected void onFail(String message) {
                // Base handler runs first, then the blocking dialog opened at the start is
                // dismissed.
                super.onFail(message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 点赞
     *
     * @param contributionId 投稿id
     * @param isLike         是否已经点赞
     * @param acountId       点赞人id
     */
    private void clickZan(String contributionId, boolean isLike, String acountId) {
        showLoadingDialog();
        String url = "";
        // Both branches send this same map of memberId and contributionId; only the endpoint
        // differs by isLike.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", acountId);
        map.put("contributionId", contributionId);
        Call<JSONObject> call;
        if (isLike) {//取消点赞
            url = "http://203.0.113.10:10010/api/contribution/ContributionOperation/removePraiseUGC";
            call = RetrofitApi.getService(NewMediaApi.class).baseQuest(url, map);
        } else {//点赞
            url = "http://203.0.113.10:10010/api/contribution/ContributionOperation/givePraiseUGC";
            call = RetrofitApi.getService(NewMediaApi.class).baseQuest(url, map);
        }

        // On success the whole feed is reloaded, so the like state and count come from the server
        // instead of being changed locally.
        call.enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                dismissLoadingDialog();
                //刷新页面数据
                refresh();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds a web-link share card: an empty desc falls back to the title, an empty thumb falls
     * back to the launcher icon, and the panel offers QQ, QZone, WeChat and WeChat Moments,
     * reporting through shareListener.
     */
    private void toShare(String linkUrl, String itemTitle, String thumb, String desc) {
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(itemTitle);
        desc = StringUtils.isEmpty(desc) ? itemTitle : desc;
        web.setDescription(desc);
        if (!StringUtils.isEmpty(thumb)) {
            UMImage image = new UMImage(getActivity(), thumb);
            web.setThumb(image);
        } else {
            UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
            web.setThumb(image);
        }

        new ShareAction(getActivity()).withText("@示例资讯").withMedia(web).
                setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    @Override
    protected void requestData() {
        // Query for one page: page is the base class paging field, ugcTypeId selects the feed, and
        // memberId is sent as an empty string when no user is cached.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", 10);
        map.put("page", page);
        map.put("ugcTypeId", ugcTypeId);
        map.put("size", 5);
        VIPInfo userInfo = SpUtils.getBean("user_info", VIPInfo.class);
        map.put("memberId", userInfo != null ? userInfo.getMemberId() : "");

        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/ugc/app/get/list", map).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // Hides the loading view and ends the refresh and load-more indicators before
                // parsing.
                mLoading.showContent();
                onRefreshAndLoadComplete();
                JSONObject dataObj = response.getJSONObject("data");
                // Overwrites page and totalPage with the values the server returns for this
                // response.
                page = dataObj.getIntValue("currentPage");
                totalPage = dataObj.getIntValue("totalPage");
                List<UGCListBean> ugcListBeanList = JSON.parseArray(dataObj.getString("items"), UGCListBean.class);
                // On refresh the old items are dropped; on load-more the new items are appended
                // after them.
                if (isRefresh) {
                    newsList.clear();
                }
                if (ugcListBeanList != null && !ugcListBeanList.isEmpty()) {
                    for (UGCListBean ugcListBean : ugcListBeanList) {
                        // 3: video, 2: pictures, 1: text only
                        int itemType;
                        if (!StringUtils.isEmpty(ugcListBean.getVideoUrl())) {
                            itemType = 3;
                        } else if (!StringUtils.isEmpty(ugcListBean.getPicUrl())) {
                            itemType = 2;
                        } else {
                            itemType = 1;
                        }

                        newsList.add(new UGCEntity(itemType, ugcListBean));
                    }
                }
                // Empty state only when nothing is loaded at all, so an empty later page keeps the
                // existing items on screen.
                if (newsList.isEmpty()) {//服务器无数据
                    mLoading.showEmpty();
                }
                ugcListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                onRefreshAndLoadComplete();
                // A failure shows the error view only when the list is empty; already loaded items
                // stay visible.
                if (newsList.isEmpty()) {
                    mLoading.showError();
                }

            }
        });
    }


    /**
     * Login state changes the memberId sent and which actions are allowed, so the feed is
     * reloaded.
     */
    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        refresh();
    }

    @Override
    protected void logout() {
        super.logout();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the share API held for the hosting activity.
        UMShareAPI.get(getActivity()).release();
    }
}
