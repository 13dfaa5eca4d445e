/*
 * Shows a paged list of comments for one contribution and lets a logged-in user reply to a
 * comment. actionStart passes the contribution id as the PARAM1 extra. initView reads that id,
 * attaches the adapter to the shared dataList and fetches the first page. The inherited
 * requestData hook fetches again, using the page and isRefresh state kept by ListActivity. A reply
 * tap on a row opens a bottom dialog, and its send button posts the text through submitComment
 * with that row's comment id as the parent.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.UGCCommentListAdapter;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.bean.VideoCommentListBean;
import com.briravio.xzApp.util.NewMediaApi;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UGCCommentListActivity extends ListActivity {

    /**
     * Backing list shared with the adapter by reference; it is changed in place and the adapter is
     * then notified, so it must not be reassigned.
     */
    private List<VideoCommentListBean> dataList = new ArrayList<>();
    private UGCCommentListAdapter mAdapter;

    /**
     * Contribution id from the launching intent, or -1 when the extra is absent; it is used both
     * as the list query filter and as the reply target.
     */
    private int ugcId;

    /**
     * Entry point for other screens; id becomes the contribution whose comments are listed.
     */
    public static void actionStart(Context mContext, int id) {
        Intent intent = new Intent(mContext, UGCCommentListActivity.class);
        intent.putExtra("PARAM1", id);
        ActivityUtils.startActivity(mContext, intent);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("评论列表");
        ugcId = getIntent().getIntExtra("PARAM1", -1);
        // The adapter holds dataList itself, so later edits to the list only need
        // notifyDataSetChanged.
        mAdapter = new UGCCommentListAdapter(mContext, dataList);
        mRvData.setAdapter(mAdapter);
        // Full-screen loading state stays until the first response switches it to content, empty
        // or error.
        mLoading.showLoading();
        getCommentList();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reply view inside a row reacts; other child clicks are ignored.
                if (view.getId() == R.id.tv_hf) {
                    // Replying requires a logged-in user
                    VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
                    if (vipInfo != null) {
                        // The tapped row's comment id becomes the parent of the reply, while ugcId
                        // stays the contribution.
                        showCommentDialog(ugcId + "", dataList.get(position).getId() + "");
                    } else {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    }

                }
            }
        });

    }

    @Override
    protected void requestData() {
        super.requestData();
        getCommentList();
    }

    /**
     * Requests page number page, ten rows per page, for this contribution; the zero type fields
     * and the empty commentId are fixed values.
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", 10);
        map.put("contributionType", 0);
        map.put("contributionId", ugcId);
        map.put("sourceType", 0);
        map.put("commentId", "");
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/comment/queryComment", map).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                try {
                    JSONObject obj = object.getJSONObject("data");
                    // The server's currentPage and totalPage overwrite the shared paging fields
                    // rather than being computed locally.
                    page = obj.getIntValue("currentPage");
                    totalPage = obj.getIntValue("totalPage");
                    List<VideoCommentListBean> list = JSON.parseArray(obj.getString("items"), VideoCommentListBean.class);
                    // A refresh replaces the rows and a load-more appends to them: page 2
                    // returning 10 items after 10 already shown gives 20 rows.
                    if (isRefresh) {
                        dataList.clear();
                    }
                    if (list != null) {
                        dataList.addAll(list);
                    }

                    // Appending never shrinks the list, so the empty state appears only when
                    // nothing is loaded at all.
                    if (dataList.isEmpty()) {
                        mLoading.showEmpty();
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                onRefreshAndLoadComplete();
                // The error page only replaces an empty screen; if rows are already shown, a
                // failed page leaves them visible.
                if (dataList.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }

    /**
     * Opens a bottom-anchored input dialog; id is the contribution and pid the parent comment,
     * both passed as strings.
     */
    public void showCommentDialog(String id, String pid) {
        NiceDialog.init().setLayoutId(R.layout.write_comment_layout).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                EditText editText = holder.getView(R.id.edit_input);
                TextView tv_fs = holder.getView(R.id.tv_fs);
                editText.setHint("评论");
                // Posting waits until the edit text is attached and laid out, because a keyboard
                // request made before that can have no effect.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        SoftKeyboardUtil.showImm(UGCCommentListActivity.this, editText);
                    }
                });
                tv_fs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input keeps the dialog open and shows a toast.
                        if (StringUtils.isEmpty(editText.getText().toString())) {
                            ToastUtils.showToast("请输入评论内容");
                            return;
                        }
                        // The field is cleared and the dialog closed at once, without waiting for
                        // the server; the outcome only shows up later as a toast.
                        submitComment(id, pid, editText.getText().toString().trim());
                        editText.setText("");
                        dialog.dismiss();


                    }
                });
            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Posts the reply as JSON: pId fills both inception and parentId, and the author fields come
     * from the stored user_info record, which the caller has already checked is present.
     */
    private void submitComment(String id, String pId, String content) {
        showLoadingDialog();
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        JSONObject object = new JSONObject();
        object.put("inception", pId);
        object.put("parentId", pId);
        object.put("parentName", "");
        object.put("contributionId", id);
        object.put("contributionType", 0);
        object.put("sourceType", 0);
        object.put("creatorType", 1);
        object.put("creatorId", vipInfo.getMemberId());
        object.put("creatorName", vipInfo.getAlias());
        object.put("content", content);
        RetrofitApi.getService(NewMediaApi.class).baseQuest("http://203.0.113.10:10010/api/contribution/comment/memberInsert", object).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                // Success shows the server's message but does not reload the list, so the new
                // reply appears only after a refresh.
                ToastUtils.showToast(object.getString("message"));
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                dismissLoadingDialog();
            }
        });
    }
}
