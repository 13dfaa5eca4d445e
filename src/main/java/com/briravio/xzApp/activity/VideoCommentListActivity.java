/*
 * Shows a paged list of comments for one content item in a slide-in screen, and lets a signed-in
 * member post a new comment. The item id arrives in the launching Intent. initView binds the
 * adapter to commentList and fetches page 1, and pull-to-refresh, load-more and retry all reuse
 * getCommentList, which shares currentPage and isRefresh with its callbacks. A successful response
 * replaces or extends the list depending on isRefresh, while a failed load-more steps the page
 * back. Posting goes through a bottom dialog that calls submitComment, and members with no stored
 * user info are sent to the login screen instead.
 */
package com.briravio.xzApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.VideoCommentListAdapter;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.bean.VideoCommentListBean;
import com.briravio.xzApp.util.NewMediaApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 视频评论弹框
 */
public class VideoCommentListActivity extends BaseActivity {
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.ll_comment_edit)
    LinearLayout llComment;
    /**
     * Page number sent with the next request. Each successful response overwrites it with the
     * server's own currentPage.
     */
    private int currentPage = 1;
    private String id;
    private VideoCommentListAdapter mAdapter;
    /**
     * True for the first load, a retry or a pull-to-refresh, and false for load-more. It decides
     * whether results replace or extend commentList, and which refresh indicator is finished.
     */
    private boolean isRefresh = true;
    /**
     * Filled from the response's totalPage on each successful load.
     */
    private int totlaPage = 0;
    /**
     * Created here and handed by reference to the adapter, so rows added or cleared here appear
     * once notifyDataSetChanged is called.
     */
    private List<VideoCommentListBean> commentList = new ArrayList<>();


    /**
     * Starts this screen with the content id under the PARAM1 extra, which initView reads back.
     */
    public static void actionStar(Context context, String id) {
        Intent intent = new Intent(context, VideoCommentListActivity.class);
        intent.putExtra("PARAM1", id);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API level 26 only, the orientation stored in the activity's info is reset before
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT == 26) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // Applies the dialogSlideAnim window animations to this activity's window.
        getWindow().setWindowAnimations(R.style.dialogSlideAnim);
    }

    /**
     * Reaches Activity's private mActivityInfo field by reflection and sets its screenOrientation
     * to -1. It returns true on success, and false after printing the stack trace if the lookup or
     * access throws.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = -1;//SCREEN_ORIENTATION_UNSPECIFIED
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // id must be set before getCommentList and the comment dialog run, because both send it as
        // the contribution id.
        id = getIntent().getStringExtra("PARAM1");
        mAdapter = new VideoCommentListAdapter(mContext, commentList);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(ContextCompat.getColor(this, R.color.divider_color)));

        wrap(R.id.ll_list);
        getCommentList();
    }

    @Override
    protected void initClick() {
        super.initClick();
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.dialog_bottom_slide_out);
            }
        });
        // Retry shows the loading state and restarts from page 1 as a refresh, so the next success
        // replaces the list instead of appending to it.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                isRefresh = true;
                currentPage = 1;
                getCommentList();
            }
        });

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored user info under "user_info" serves as the sign-in check. When it is
                // present, the dialog opens with an empty parent id. When it is absent, Jzvd
                // playback is paused and the login screen opens.
                VIPInfo userInfo = SpUtils.getBean("user_info", VIPInfo.class);
                if (userInfo != null) {
                    showCommentDialog(id, "");
                } else {
                    Jzvd.goOnPlayOnPause();
                    ActivityUtils.startActivity(mContext,LoginActivity.class);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request and rolled back if it fails.
                isRefresh = false;
                currentPage++;
                getCommentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 with isRefresh set makes the next success clear commentList
                // before adding rows.
                isRefresh = true;
                currentPage = 1;
                getCommentList();
            }
        });
    }

    /**
     * Requests page currentPage with 10 rows per page for the contribution id; the other fixed
     * values are sent as they stand. For example, a load-more from page 2 sends page 3, and on
     * success appends those items to the 20 rows already shown.
     */
    private void getCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("rows", 10);
        params.put("contributionType", 0);
        params.put("contributionId", id);
        params.put("sourceType", 0);
        params.put("commentId", "");
        params.put("myId", "");
        RetrofitApi.getService(NewMediaApi.class).baseQuest(
                "http://203.0.113.10:10010/api/contribution/comment/queryComment", params).enqueue(
                new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                        // The content state and the refresh indicator are settled before parsing,
                        // so a body that fails to parse still stops the spinner. The exception is
                        // then swallowed and the list is left unchanged.
                        mLoading.showContent();
                        onRefreshAndLoadComplete();
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The page number comes back from the server rather than being kept
                            // from the request.
                            currentPage = data.getIntValue("currentPage");
                            totlaPage = data.getIntValue("totalPage");
                            // The items value is parsed as a JSON array of beans. A null result is
                            // skipped by the check below, so the existing rows stay.
                            List<VideoCommentListBean> list = JSON.parseArray(data.getString("items"), VideoCommentListBean.class);
                            if (isRefresh) {
                                commentList.clear();
                            }
                            if (list != null)
                                commentList.addAll(list);

                            // The empty state is shown only when no rows remain after merging, so
                            // an empty load-more page leaves the rows already loaded in place.
                            if (commentList.isEmpty()) {
                                mLoading.showEmpty();
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        // Only load-more steps the page back. For example, if page 3 fails,
                        // currentPage returns to 2 and the next load-more asks for 3 again. The
                        // error state is shown only when nothing is listed yet.
                        if (!isRefresh) currentPage -= 1;
                        onRefreshAndLoadComplete();
                        if (commentList.isEmpty()) {
                            mLoading.showError();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_comment_list;
    }

    /**
     * Finishes whichever indicator isRefresh says was started. Both the success and the failure
     * callbacks call this.
     */
    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens a bottom NiceDialog whose input gets the soft keyboard. Sending with empty text shows
     * a toast and keeps the dialog open. Otherwise the trimmed text goes to submitComment with the
     * given id and pid, the field is cleared and the dialog is dismissed.
     */
    public void showCommentDialog(final String id, final String pid) {
        NiceDialog.init().setLayoutId(R.layout.write_comment_layout).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                final EditText editText = (EditText) holder.getView(R.id.edit_input);
                TextView tvSend = (TextView) holder.getView(R.id.tv_fs);
                editText.setHint("评论");
                // Showing the keyboard is queued on the view, so it runs after the dialog's view
                // has been attached.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        SoftKeyboardUtil.showImm(VideoCommentListActivity.this, editText);
                    }
                });
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emptiness is tested on the untrimmed text, so text made only of spaces
                        // passes this check and is then sent trimmed.
                        if (StringUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showToast("请输入评论内容");
                            return;
                        }
                        submitComment(id, pid, editText.getText().toString().trim());
                        editText.setText("");
                        dialog.dismiss();
                    }
                });

            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * 提交评论
     */
    private void submitComment(String contributionId, String parentId, String content) {
        // Shows the loading dialog, builds the JSON body from the stored member's id and alias
        // plus fixed type fields, and posts it. Success dismisses the dialog and shows the
        // server's message as a toast; failure only dismisses the dialog.
        showLoadingDialog();
        // The click on llComment opens the dialog only when this stored bean exists, and the id
        // and alias below are read from it.
        VIPInfo userInfo = SpUtils.getBean("user_info", VIPInfo.class);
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
        RetrofitApi.getService(NewMediaApi.class).baseQuest(
                "http://203.0.113.10:10010/api/contribution/comment/memberInsert", jsonObject).enqueue(
                new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(jsonObject.getString("message"));
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        dismissLoadingDialog();
                    }
                });
    }


}
