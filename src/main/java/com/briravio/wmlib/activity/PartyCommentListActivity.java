/*
 * Pages through a news item's comments with CommentListPresenter and lets members post replies.
 * The paging state comes from BaseActivity: isRefresh and currentPage decide what loadData asks
 * for and whether a result replaces or extends dataList, and the server's reply sets currentPage
 * and totalPage. The adapter shares dataList, so every change is made to that one list and
 * followed by notifyDataSetChanged. A reply goes from the adapter's callback through the bottom
 * dialog to sumitComment, and its success reloads the first page.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.ICommentListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.RmCommentListAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.RmCommentListBean;
import com.briravio.wmlib.presenter.CommentListPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All comments of a news item (the BridgeBean in "param0", whose media id the comments belong to),
 * paged, each with its replies; a logged-in member can reply to a comment.
 */
public class PartyCommentListActivity extends BaseActivity<CommentListPresenter> implements ICommentListView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;

    private BridgeBean bridgeBean;
    private RmCommentListAdapter mAdapter;
    /**
     * The same instance is handed to the adapter; replacing it with a new list would leave the
     * adapter showing the old one.
     */
    private List<RmCommentListBean> dataList = new ArrayList<>();

    public static void actionStart(Context context, BridgeBean bean) {
        Intent intent = new Intent(context, PartyCommentListActivity.class);
        intent.putExtra("param0", bean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("全部评论");
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra("param0");
        bindLoadingView(R.id.ll);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RmCommentListAdapter(this, dataList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Retry always restarts from page 1 as a refresh, whichever load failed.
                isRefresh = true;
                currentPage = 1;
                loadData();
            }
        });
        mAdapter.setHfCallBack(new RmCommentListAdapter.HFCallBack() {
            @Override
            public void clickHF(int position) {
                // Positions outside the current list are ignored.
                if (position < 0 || position >= dataList.size()) {
                    return;
                }
                // Replying needs a member login; anyone else goes to the login screen and nothing
                // is sent.
                if (PartyUserUtil.isMemberLogin()) {
                    showReplyDialog(dataList.get(position));
                } else {
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        // Ten comments per page; commentId is sent empty, and the contribution and source types
        // are fixed at 1 both here and in reply.
        map.put("rows", 10);
        map.put("contributionType", 1);
        map.put("contributionId", mediaId());
        map.put("sourceType", 1);
        map.put("commentId", "");
        mPresenter.getCommentList(map);
    }

    private String mediaId() {
        // A missing bean or an empty media id sends an empty id rather than null.
        return bridgeBean != null && !StringUtils.isEmpty(bridgeBean.getMedid_id()) ? bridgeBean.getMedid_id() : "";
    }

    private void showReplyDialog(final RmCommentListBean comment) {
        NiceDialog.init()
                .setLayoutId(R.layout.wm_party_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = holder.getView(R.id.edit_input);
                        editText.setHint("回复" + comment.getCreatorName());
                        TextView tvCommit = holder.getView(R.id.tv_comment_commit);
                        tvCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Input of only whitespace counts as empty and keeps the dialog
                                // open.
                                if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                                    ToastUtils.showToast("请输入评论内容");
                                    return;
                                }
                                // The dialog closes before the request is sent, and the typed text
                                // is not kept if the send fails.
                                dialog.dismiss();
                                reply(comment, editText.getText().toString().trim());
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    private void reply(RmCommentListBean comment, String content) {
        JSONObject jsonObject = new JSONObject();
        // Both inception and parentId take the id of the comment being answered.
        jsonObject.put("inception", comment.getId());
        jsonObject.put("parentId", comment.getId());
        jsonObject.put("parentName", comment.getCreatorName());
        jsonObject.put("contributionId", mediaId());
        jsonObject.put("contributionType", 1);
        jsonObject.put("sourceType", 1);
        jsonObject.put("creatorType", 1);
        // The creator id and name come from the logged-in member.
        jsonObject.put("creatorId", PartyUserUtil.getMember().getMemberId());
        jsonObject.put("creatorName", PartyUserUtil.getMember().getAlias());
        jsonObject.put("content", content);
        showLoadingDialog("");
        mPresenter.sumitComment(jsonObject);
    }

    @Override
    public void getListSuccess(String json) {
        // The refresh or load-more indicator stops before the data is applied, whichever kind of
        // load this was.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        JSONObject data = JSON.parseObject(json).getJSONObject("data");
        // The server's page numbers replace the local ones, so paging follows what was actually
        // returned.
        currentPage = data.getIntValue("currentPage");
        totalPage = data.getIntValue("totalPage");
        // A refresh replaces the list and a load-more appends to it; for example, page 2 adds its
        // 10 items after the first 10.
        if (isRefresh) {
            dataList.clear();
        }
        List<RmCommentListBean> list = JSON.parseArray(data.getString("items"), RmCommentListBean.class);
        if (list != null) {
            dataList.addAll(list);
        }
        // The empty view shows only when nothing at all is held after the merge.
        if (dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        // A failed load-more steps currentPage back by one, so the next attempt asks for the same
        // page again.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view replaces the screen only when a refresh failed with nothing shown;
        // otherwise the loaded comments stay.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    @Override
    public void sumitCommentSuccess(DataResponse dataResponse) {
        dissMissDialog();
        ToastUtils.showToast(dataResponse.getMessage());
        // The reply shows under its comment once the first page is loaded again.
        isRefresh = true;
        currentPage = 1;
        loadData();
    }

    @Override
    public void sumitCommentFail() {
        // A failure only closes the dialog; the typed reply is gone, since the sheet was already
        // dismissed.
        dissMissDialog();
    }
}
