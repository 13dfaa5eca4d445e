/*
 * Renders each ZMListBean as one row of wm_item_activity_zm_layout through BaseQuickAdapter, which
 * calls convert once per bound row. The text fields are copied straight across, and only the
 * status label needs logic. Its text and background follow the same three-way rule.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.ZMListBean;

import java.util.List;

public class ZMListAdapter extends BaseQuickAdapter<ZMListBean, BaseViewHolder> {
    private Context context;
    GlideImageLoader imageLoader;

    public ZMListAdapter(Context context, @Nullable List<ZMListBean> list) {
        super(R.layout.wm_item_activity_zm_layout, list);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZMListBean item) {
        helper.setText(R.id.tv_title, item.getActivityName());
        helper.setText(R.id.tv_content, item.getIntroduction());
        helper.setText(R.id.tv_place, item.getPlace());
        helper.setText(R.id.tv_start_time, item.getStartTime());
        helper.setText(R.id.tv_end_time, item.getEndTime());
        TextView tvStatus = helper.getView(R.id.tv_status);
        // A non-empty isSignUp means the user has already signed up, and it outranks recruit
        // status. Otherwise recruit status "1" means recruiting and any other value means stopped.
        // getRecruitStatus is only read in that second case.
        tvStatus.setText(StringUtils.isEmpty(item.getIsSignUp()) ? (item.getRecruitStatus().equals("1") ? "招募中" : "停止招募") : "已报名");
        Resources resources = context.getResources();
        // Mirrors the text rule above: signed up gives light orange, "1" gives red, anything else
        // gives grey. A change to either expression needs the same change in the other.
        tvStatus.setBackground(!StringUtils.isEmpty(item.getIsSignUp()) ? resources.getDrawable(R.drawable.wm_bg_light_orange_round) : (item.getRecruitStatus().equals("1") ? resources.getDrawable(R.drawable.wm_bg_red_round) : resources.getDrawable(R.drawable.wm_bg_hui_round)));
        helper.setText(R.id.tv_people_num, item.getRecruitPeoples());
    }
}
