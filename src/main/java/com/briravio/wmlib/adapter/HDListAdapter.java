/*
 * Fills activity rows with name, description, contact, place and time range, and picks a status
 * icon. The icon depends on whether the activity has punch times, its status value, the sign-in
 * and sign-out flags and the current time. Every branch sets the icon's visibility explicitly, so
 * a recycled row never shows the previous item's icon.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.ActivityBeans;

import java.util.List;

public class HDListAdapter extends BaseQuickAdapter<ActivityBeans, BaseViewHolder> {
    private Context context;
    GlideImageLoader imageLoader;

    public HDListAdapter(Context context, @Nullable List<ActivityBeans> data) {
        super(R.layout.wm_item_activity_notice_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBeans item) {

        // The clock is read once per bind and compared with the punch end time parsed by
        // DateUtils.dateToTime.
        long currentTime = System.currentTimeMillis();//当前时间的毫秒

        //活动名称
        helper.setText(R.id.tv_title, item.getActivityName());

        //活动描述
        helper.setText(R.id.tv_content, item.getIntroduction());

        //联系人
        helper.setText(R.id.tv_contract_people, item.getContactPeopleName());

        //联系电话
        helper.setText(R.id.tv_contract_tel, item.getContactPhone());

        //活动地点
        helper.setText(R.id.tv_place, item.getPlace());

        //活动起止时间
        helper.setText(R.id.tv_time, item.getStartTime() + "—" + item.getEndTime());


        LinearLayout llStartTime = helper.getView(R.id.ll_push_start_time);
        LinearLayout llEndTime = helper.getView(R.id.ll_push_end_time);
        ImageView ivClockStatus = helper.getView(R.id.iv_clock_flag);


        // With punch times, a status of 2 or more shows the finished icon before any sign flag is
        // checked. Otherwise, signing both in and out shows the done icon, signing in alone is
        // judged against the punch end time, and no sign-in leads to the last branch.
        if (item.getIsPunch() == 1) {//有打卡
            llStartTime.setVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.VISIBLE);

            //上下班时间
            helper.setText(R.id.tv_punch_start_time, item.getPunchStartTime());
            helper.setText(R.id.tv_punch_end_time, item.getPunchEndTime());

            if (item.getStatus() >= 2){//已结束
                ivClockStatus.setVisibility(View.VISIBLE);
                ivClockStatus.setImageResource(R.mipmap.wm_icon_activity_finish);
            }else{
                if (item.isSignIn() && item.isSignDown()) {//上下班都打卡了
                    ivClockStatus.setVisibility(View.VISIBLE);
                    ivClockStatus.setImageResource(R.mipmap.wm_icon_done_clock);
                } else if (item.isSignIn()) {//只打了上班卡
                    // The comparison is strict, so at exactly the end time the row already shows
                    // the missed-punch icon.
                    if (currentTime < DateUtils.dateToTime(item.getPunchEndTime())) {//当前未到下班时间
                        ivClockStatus.setVisibility(View.VISIBLE);
                        ivClockStatus.setImageResource(R.mipmap.wm_icon_has_sign);
                    } else {//当前已过下班时间 漏卡
                        ivClockStatus.setVisibility(View.VISIBLE);
                        ivClockStatus.setImageResource(R.mipmap.wm_icon_qk);
                    }
                } else {//上班未打卡
                    // Sign-in is false in this branch, so the second condition always holds and
                    // only the time decides: after the end time shows the missed icon, and at or
                    // before it hides the icon.
                    if (currentTime > DateUtils.dateToTime(item.getPunchEndTime()) && (!item.isSignIn() || !item.isSignDown())) {//现在已经过了下班打卡时间，但还未打卡
                        //漏打卡
                        ivClockStatus.setVisibility(View.VISIBLE);
                        ivClockStatus.setImageResource(R.mipmap.wm_icon_qk);
                    } else {//其余图标全部隐藏
                        // INVISIBLE rather than GONE keeps the icon's space, so the row layout
                        // does not shift.
                        ivClockStatus.setVisibility(View.INVISIBLE);
                    }
                }
            }


        } else {
            //无打卡时间段
            llStartTime.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);

            // Without punch times, a recorded sign-in outranks the finished status, so a signed-in
            // ended activity shows the done icon.
            if (item.isSignIn()) {
                ivClockStatus.setVisibility(View.VISIBLE);
                ivClockStatus.setImageResource(R.mipmap.wm_icon_done_clock);
            } else if (item.getStatus() >= 2){//已结束
                ivClockStatus.setVisibility(View.VISIBLE);
                ivClockStatus.setImageResource(R.mipmap.wm_icon_activity_finish);
            }else{//其余图标全部隐藏
                ivClockStatus.setVisibility(View.INVISIBLE);
            }
        }

    }
}
