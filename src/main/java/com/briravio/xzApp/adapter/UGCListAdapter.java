/*
 * Binds community feed posts into three row layouts chosen by item type: text only, text with an
 * image grid, and video. Every row shares a header with avatar, name, time and text, an optional
 * location line, a like strip of up to nine avatars with a total count, and a nested comment list.
 * The type switch at the end then fills the part that only that layout has. Taps on the comment,
 * share, like, like-count and more views go back through the base adapter's child-click callback.
 * Image and video taps open their own screens straight from here.
 */
package com.briravio.xzApp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.MyGridView;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.ShowBigImgActivity;
import com.briravio.xzApp.activity.VideoPlayingActivity;
import com.briravio.xzApp.bean.UGCEntity;
import com.briravio.xzApp.bean.UGCListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群列表adapter
 * */
public class UGCListAdapter extends BaseMultiItemQuickAdapter<UGCEntity, BaseViewHolder> {

    /**
     * Context used to inflate the like avatars, build the nested adapters and start the image and
     * video activities.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    GlideImageLoader imageLoader;



    /**
     * The item types registered here must match the values UGCEntity reports from getItemType, or
     * the base adapter has no layout for that row.
     */
    public UGCListAdapter(Context context, List<UGCEntity> data) {
        super(data);
        // 1: 纯文字, 2: 图文, 3: 视频
        addItemType(1, R.layout.item_ugc_txt_layout);
        addItemType(2, R.layout.item_ugc_txtimg_layout);
        addItemType(3, R.layout.item_ugc_video_layout);
        imageLoader = new GlideImageLoader();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, UGCEntity item) {
        RCImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvCommentContent = helper.getView(R.id.tv_comment_content);
        
        View locationLayout = helper.getView(R.id.view_location);
        TextView tvlocation = helper.getView(R.id.tv_location);
        View zanlayout = helper.getView(R.id.zan_layout);
        LinearLayout llZanContent = helper.getView(R.id.ll_zan_content);
        // Rows are recycled, so like avatars added for an earlier post are cleared first. Without
        // this, avatars would pile up on each rebind.
        llZanContent.removeAllViews();
        TextView tvZanNum = helper.getView(R.id.tv_zan_num);
        View commentLayout = helper.getView(R.id.comment_layout);
        RecyclerView rvList = helper.getView(R.id.rv_list);
        TextView tvMore = helper.getView(R.id.tv_more);

        //点击评论
        LinearLayout llComment = helper.getView(R.id.ll_to_comment);
        TextView tvResponse = helper.getView(R.id.tv_reponse);
        //分享
        ImageView ivShare = helper.getView(R.id.iv_share);
        //点赞
        ImageView ivZan = helper.getView(R.id.iv_zan);
        UGCListBean ugcListBean = item.getUgcListBean();
        imageLoader.displayImage(ugcListBean.getAvatar(), ivHead);
        tvUserName.setText(ugcListBean.getAlias());
        tvTime.setText(DateUtils.getTime(ugcListBean.getCreateTime()));
        tvCommentContent.setText(ugcListBean.getTextContent());
        tvResponse.setText("回复"+ugcListBean.getAlias());

        // The red like icon shows when isIsParse is true, the gray one otherwise.
        ivZan.setImageResource(ugcListBean.isIsParse()?R.mipmap.icon_red_zan:R.mipmap.icon_gray_zan);

        // These child ids are reported through the base adapter's child-click listener, so the
        // screen that owns this adapter handles comment, share, like, like count and more.
        helper.addOnClickListener(R.id.ll_to_comment, R.id.iv_share, R.id.iv_zan, R.id.tv_zan_num, R.id.tv_more);

        //定位地址显示判断
        if(!StringUtils.isEmpty(ugcListBean.getPosition())){
            locationLayout.setVisibility(View.VISIBLE);
            tvlocation.setText(ugcListBean.getPosition());
        }else{
            locationLayout.setVisibility(View.GONE);
        }
        //点赞列表显示判断
        if(ugcListBean.getMemberList()!=null && !ugcListBean.getMemberList().isEmpty()){
            zanlayout.setVisibility(View.VISIBLE);
            // At most nine avatars are inflated, but the count text uses the full size: twelve
            // likers show nine heads and "12赞".
            for(int i=0;i<(ugcListBean.getMemberList().size()>9?9:ugcListBean.getMemberList().size());i++){
                View view = mInflater.inflate(R.layout.item_zan_head,null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_zan_head);
                imageLoader.displayImage(ugcListBean.getMemberList().get(i).getAvatar(),imageView);
                llZanContent.addView(view);
            }
            tvZanNum.setText(ugcListBean.getMemberList().size()+"赞");
        }else{
            zanlayout.setVisibility(View.GONE);
        }
        //评论列表显示判断
        if(ugcListBean.getCommentList()!=null && !ugcListBean.getCommentList().isEmpty()){
            commentLayout.setVisibility(View.VISIBLE);
            UGCItemCommentAdapter itemCommentAdapter = new UGCItemCommentAdapter(mContext, ugcListBean.getCommentList());
            rvList.setLayoutManager(new LinearLayoutManager(mContext));
            rvList.setAdapter(itemCommentAdapter);
        }else{
            commentLayout.setVisibility(View.GONE);
        }

        // Type 1 needs nothing beyond the shared header, so its case is empty.
        switch (item.getItemType()){
            case 2:
                MyGridView gv = helper.getView(R.id.gv);
                // picUrl holds a JSON array of image URLs. It is parsed on each bind, and the same
                // list feeds both the grid and the full-screen viewer.
                List<String> imgList = JSON.parseArray(ugcListBean.getPicUrl(), String.class);
                GridImgAdapter gridImgAdapter = new GridImgAdapter(mContext, imgList, false);
                gv.setAdapter(gridImgAdapter);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the big-image viewer with the whole URL list and the index of the
                        // tapped cell.
                        ShowBigImgActivity.actionStar(mContext, (ArrayList<String>) imgList,position,false);
                    }
                });
                break;
            case 1:
                break;
            case 3:
                ImageView ivVedioBg = helper.getView(R.id.iv_video_bg);
                // The thumbnail is shown center-cropped. When it is empty, the video URL itself is
                // handed to the image loader instead.
                imageLoader.displayImageCenterCrope(!StringUtils.isEmpty(ugcListBean.getThumb()) ? ugcListBean.getThumb() :ugcListBean.getVideoUrl(), ivVedioBg);
                ivVedioBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover starts the player with the post text, the video URL
                        // and the thumbnail.
                        VideoPlayingActivity.actionStart(mContext, ugcListBean.getTextContent(),
                                ugcListBean.getVideoUrl(), ugcListBean.getThumb());
                    }
                });
                break;
        }

    }

}
