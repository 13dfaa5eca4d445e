/*
 * Binds leaderboard rows from RankBean, showing the rank number, member alias, total score and
 * avatar. Avatars load through one shared GlideImageLoader, with a default head image as both
 * placeholder and fallback.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.RankBean;

import java.util.List;

public class PointRankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {

    private Context context;
    GlideImageLoader imageLoader;

    public PointRankAdapter(Context context, @Nullable List<RankBean> data) {
        super(R.layout.wm_item_rank_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder holder, RankBean bean) {
        // The displayed rank is the row's layout position plus 3, so the first row shows 3 and the
        // fifth row shows 7.
        int pos = holder.getLayoutPosition() + 3;
        holder.setText(R.id.tv_user_rank, String.valueOf(pos));
        // getMember() is dereferenced for both alias and avatar, so every RankBean must carry a
        // member.
        holder.setText(R.id.tv_user_name, bean.getMember().getAlias());
        holder.setText(R.id.tv_points_total, "积分 " + bean.getSum_score());
        ImageView mImgView = holder.getView(R.id.iv_user_icon);
        // An avatar that StringUtils.isEmpty rejects sets the default head directly instead of
        // calling the loader.
        if (!StringUtils.isEmpty(bean.getMember().getAvatar())){
            imageLoader.displayImage(bean.getMember().getAvatar(), R.mipmap.wm_icon_default_head, mImgView);
        }else {
            mImgView.setImageResource(R.mipmap.wm_icon_default_head);
        }
    }
}
