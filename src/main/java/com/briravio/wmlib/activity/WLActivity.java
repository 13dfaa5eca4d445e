/*
 * Shows the shipping of one exchange record. actionStar writes the record to the intent as a JSON
 * string, and initView parses it back, fills in the goods image, the name and the carrier line,
 * and copies the record's traces into traceList for LogisticAdapter. No presenter is used, and all
 * data comes from the intent.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.LogisticAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流 (logistics) of an exchange record, given in "param0": the goods, the carrier and its number,
 * and the carrier's traces, newest first.
 */
public class WLActivity extends BaseActivity {

    @BindView(R2.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R2.id.recyclerview)
    RecyclerView rvTrace;

    /**
     * This list backs the adapter directly, so adding to it and notifying the adapter is all the
     * list needs.
     */
    private List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> traceList = new ArrayList<>();

    public static void actionStar(Context context, CovertRecordBean.ContentBean.RslistBean bean) {
        Intent intent = new Intent(context, WLActivity.class);
        intent.putExtra("param0", JSON.toJSONString(bean));
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_wl;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("物流详情");
        CovertRecordBean.ContentBean.RslistBean bean = JSON.parseObject(getIntent().getStringExtra("param0"),
                CovertRecordBean.ContentBean.RslistBean.class);
        // The adapter is attached before the null check, so the list exists, empty, even when no
        // record could be read.
        rvTrace.setLayoutManager(new LinearLayoutManager(mContext));
        rvTrace.setAdapter(new LogisticAdapter(mContext, traceList));
        if (bean == null) {
            return;
        }
        GlideUtil.load(mContext, bean.getThumb(), ivGoodsImg);
        tvGoodsName.setText(bean.getTitle());
        // The carrier title and the number are joined with a full-width colon, so title T and code
        // 42 give "T：42".
        tvLogistics.setText(bean.getExpresstitle() + "：" + bean.getCode());
        // If either level is missing, the trace list stays empty instead of throwing.
        if (bean.getUrlexpress() != null && bean.getUrlexpress().getTraces() != null) {
            traceList.addAll(bean.getUrlexpress().getTraces());
        }
        rvTrace.getAdapter().notifyDataSetChanged();
    }
}
