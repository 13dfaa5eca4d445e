/*
 * Binds a list of XWBean items to rows of the study garden layout through BaseQuickAdapter, which
 * inflates the row layout given to the constructor and calls convert for each row it shows.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.XWBean;

import java.util.List;

/**
 * desc: 学习园地
 * <p>
 */
public class StudyGardenAdapter extends BaseQuickAdapter<XWBean, BaseViewHolder> {
    private Context context;
    GlideImageLoader imageLoader;

    public StudyGardenAdapter(Context context, @Nullable List<XWBean> data) {
        super(R.layout.wm_item_study_garden_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, XWBean item) {


        ImageView imageView = helper.getView(R.id.iv_cover);
        // Only the cover is bound. The thumb address goes to the loader together with the party
        // default image resource. Other views in the row keep what the layout defines.
        imageLoader.displayImage(item.getThumb(), R.mipmap.wm_img_party_default, imageView);

    }
}
