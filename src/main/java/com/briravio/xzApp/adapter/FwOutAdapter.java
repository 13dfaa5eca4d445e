/*
 * Builds a two-level list. Each FwBean row shows its title above a nested four-column grid, which
 * FwInnerAdapter fills from that bean's list.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.FwBean;

import java.util.List;

public class FwOutAdapter extends BaseQuickAdapter<FwBean, BaseViewHolder> {
    private Context context;

    public FwOutAdapter(Context context, @Nullable List<FwBean> data) {
        super(R.layout.item_fw_out_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FwBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView rv_data = helper.getView(R.id.rv_data);
        // A new layout manager and inner adapter are made on every bind. A recycled row therefore
        // drops the previous bean's grid and shows only the current one.
        rv_data.setLayoutManager(new GridLayoutManager(context, 4));
        FwInnerAdapter adapter = new FwInnerAdapter(context, item.getList());
        rv_data.setAdapter(adapter);
    }
}
