/*
 * Shows each LMTabBean as an icon and a name in BaseQuickAdapter rows, loading the logo URL
 * through GlideUtil and falling back to a bundled icon when the logo is empty.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.LMTabBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<LMTabBean, BaseViewHolder> {
    private Context mContext;

    public FunctionAdapter(@Nullable List<LMTabBean> data,Context mContext) {
        super(R.layout.wm_item_function_layout,data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LMTabBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The fallback resource is set explicitly in the else branch, so a reused row never keeps
        // the previous item's logo.
        if (!StringUtils.isEmpty(item.getLogo())){
            GlideUtil.load(mContext,item.getLogo(),imageView);
        }else{
            imageView.setImageResource(R.mipmap.wm_icon_function_trend);
        }

        TextView tvName = helper.getView(R.id.tv_function_name);
        //功能名称
        tvName.setText(item.getItemName());
    }
}
