/*
 * Binds a list of exchange records to RecyclerView rows. Each row shows the date, title,
 * thumbnail, points and a status label that depends on the goods type and on whether a code is
 * present. onCreateViewHolder inflates one row layout and wraps it in a CovertHolder, whose fields
 * cache the row's views. onBindViewHolder fills those views from the record at the given position.
 * Tapping the status label opens WLActivity with the whole record, but only when the label reads
 * 查看物流 and the record carries logistics data.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.WLActivity;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

/**
 * 兑换记录 适配器
 */

public class CovertRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is held by reference and read directly by both binding and getItemCount,
     * so changes to it appear only after the caller notifies the adapter.
     */
    private List<CovertRecordBean.ContentBean.RslistBean> recordList;

    public CovertRecordAdapter(Context context, List<CovertRecordBean.ContentBean.RslistBean> mRecordList){
        this.mContext = context;
        this.recordList = mRecordList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.wm_item_covert_record_layout,parent);
        return new CovertHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CovertHolder viewHolder = (CovertHolder) holder;
        // Both the holder and the record are captured by the click listener below, so each row's
        // listener refers to the record bound to it most recently.
        final CovertRecordBean.ContentBean.RslistBean bean = recordList.get(position);
        viewHolder.tvCovertDate.setText(DateUtils.timeStampDate_year_minute(bean.getAddtime()));//时间

        viewHolder.tvTitle.setText(bean.getTitle());//商品名称

        GlideUtil.load(mContext,bean.getThumb(),viewHolder.ivGoodsImg);//商品图片

        if (!StringUtils.isEmpty(bean.getQty())){//不为空
            // Per-unit points are the total price divided by the quantity parsed from its string,
            // e.g. price 300 with qty "3" gives 100 followed by 积分.
            viewHolder.tvNeedPoints.setText(bean.getPrice()/Integer.parseInt(bean.getQty())+"积分");//所需积分

            viewHolder.tvCovertNum.setText("X"+bean.getQty());//数量
            Log.i("qty","qty>>: "+viewHolder.tvCovertNum.getText().toString());
        }

        viewHolder.tvAllPoints.setText("合计："+bean.getPrice()+"积分");//合计积分
        // An is_virtual of "2" takes the first branch and any other non-empty value takes the
        // second. In both, a non-empty code shows expresstitle:code and a status, while an empty
        // code hides that line and shows 待发货. When is_virtual is empty, neither view is set here.
        if (!StringUtils.isEmpty(bean.getIs_virtual())){//不为空
            if (bean.getIs_virtual().equals("2")){//为实物
                //判断物流单号是否为空
                if (!StringUtils.isEmpty(bean.getCode())){//不为空 设置查看物流
                    viewHolder.tvNO.setVisibility(View.VISIBLE);
                    viewHolder.tvNO.setText(bean.getExpresstitle()+":"+bean.getCode());
                    viewHolder.tvStatus.setText("查看物流");
                }else{//为空 设置不显示物流
                    viewHolder.tvNO.setVisibility(View.GONE);
                    viewHolder.tvStatus.setText("待发货");
                }
            }else{//为虚拟物品
                if (!StringUtils.isEmpty(bean.getCode())){//不为空 设置订单完成
                    viewHolder.tvNO.setVisibility(View.VISIBLE);
                    viewHolder.tvNO.setText(bean.getExpresstitle()+":"+bean.getCode());
                    viewHolder.tvStatus.setText("订单完成");
                }else{//为空
                    viewHolder.tvNO.setVisibility(View.GONE);
                    viewHolder.tvStatus.setText("待发货");
                }
            }
        }


        // A new listener replaces the previous one on every bind. Because it tests the label's
        // text, only rows that reached the 查看物流 branch above can open the logistics page.
        viewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.tvStatus.getText().toString().equals("查看物流")){
                    if (bean.getUrlexpress() != null){
                        WLActivity.actionStar(mContext,bean);
                    }
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return recordList.size();
    }

    private View getView(int layoutId,ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * 兑换记录
     */
    public static class CovertHolder extends RecyclerView.ViewHolder{
        TextView tvCovertDate;//兑换日期
        TextView tvNO;//物流单号
        ImageView ivGoodsImg;//商品图片
        TextView tvTitle;//标题
        TextView tvNeedPoints;//所需积分
        TextView tvCovertNum;//兑换数量
        TextView tvAllPoints;//合计积分
        TextView tvStatus;//订单状态
        /**
         * Each view is looked up once here, so later binds of this row need no further
         * findViewById calls.
         */
        public CovertHolder(View itemView){
            super(itemView);
            tvCovertDate = itemView.findViewById(R.id.tv_date);
            tvNO = itemView.findViewById(R.id.tv_logistics);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvTitle = itemView.findViewById(R.id.tv_goods_name);
            tvNeedPoints = itemView.findViewById(R.id.tv_needs_points);
            tvCovertNum = itemView.findViewById(R.id.tv_num);
            tvAllPoints = itemView.findViewById(R.id.tv_total_points);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
