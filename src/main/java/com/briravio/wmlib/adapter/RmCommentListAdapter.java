/*
 * Binds top-level comments with avatar, author, text and time, and nests each comment's replies in
 * an inner RecyclerView driven by ChildCommentAdapter. Taps on the reply button are forwarded
 * through the optional HFCallBack, which the owner installs with setHfCallBack; until then, those
 * taps do nothing.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.RmCommentListBean;

import java.util.List;

public class RmCommentListAdapter extends BaseQuickAdapter<RmCommentListBean, BaseViewHolder> {

    private Context context;

    private GlideImageLoader imageLoader;

    /**
     * Null until setHfCallBack is called. The click handler checks it at tap time, so the callback
     * may be set after rows are bound.
     */
    private HFCallBack hfCallBack;

    public RmCommentListAdapter(Context context, @Nullable List<RmCommentListBean> data) {
        super(R.layout.wm_item_rm_list_comment_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    public void setHfCallBack(HFCallBack hfCallBack) {
        this.hfCallBack = hfCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RmCommentListBean rmCommentListBean) {
        ImageView imageView = helper.getView(R.id.iv_comment_head);
        imageLoader.displayImage(rmCommentListBean.getPhoto(), R.mipmap.cm_icon_default_head, imageView);

        helper.setText(R.id.tv_comment_nickname, rmCommentListBean.getCreatorName());
        helper.setText(R.id.tv_comment_content, rmCommentListBean.getContent());
        helper.setText(R.id.tv_comment_time, rmCommentListBean.getCreateTime());

        LinearLayout llChildComment = helper.getView(R.id.ll_child_comment);
        // The reply block is shown only for a non-null, non-empty reply list.
        if (rmCommentListBean.getCommentEntityList()!=null && ! rmCommentListBean.getCommentEntityList().isEmpty()){
            llChildComment.setVisibility(View.VISIBLE);
        }else {
            llChildComment.setVisibility(View.GONE);
        }
        // A new layout manager and ChildCommentAdapter are created on every bind, replacing
        // whatever the recycled row held. The reply list goes to the child adapter even when it is
        // null or empty.
        RecyclerView rvChildComment = helper.getView(R.id.rv_child_comment);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        rvChildComment.setLayoutManager(lm);
        ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter(context, rmCommentListBean.getCommentEntityList());
        rvChildComment.setAdapter(childCommentAdapter);

        TextView tvHfBtn = helper.getView(R.id.tv_hf);
        tvHfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hfCallBack!=null){
                    // Reads the position at tap time rather than at bind time, so it follows any
                    // later insertions or removals above the row.
                    hfCallBack.clickHF(helper.getLayoutPosition());
                }
            }
        });

    }

    /**
     * Implemented by the owner to react to a reply tap, receiving that row's layout position.
     */
    public interface HFCallBack {
        void clickHF(int position);
    }
}
