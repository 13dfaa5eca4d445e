/*
 * Lists units by name in a RecyclerView and reports the position of a tapped row through the
 * ItemClickBack callback the caller sets. The data list is held by reference and can be swapped
 * through setDatas. A null list shows zero rows.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.UnitBean;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {
    private ItemClickBack itemClickBack;
    protected Context mContext;
    protected List<UnitBean> mDatas;
    protected LayoutInflater mInflater;

    public UnitAdapter(Context context, List<UnitBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    public List<UnitBean> getDatas() {
        return this.mDatas;
    }

    /**
     * Returns this for chaining. It does not notify RecyclerView, so the new list appears only
     * after a notify call.
     */
    public UnitAdapter setDatas(List<UnitBean> Datas) {
        this.mDatas = Datas;
        return this;
    }

    @Override
    public UnitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against the parent without attaching, so the row keeps its layout params while
        // RecyclerView adds the row itself.
        return new ViewHolder(this.mInflater.inflate(R.layout.wm_item_unit_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(UnitAdapter.ViewHolder holder, int position) {
        UnitBean unitBean = this.mDatas.get(position);
        holder.tvUnitName.setText(unitBean.getUnitName());
        // The listener captures the position at bind time. If no callback is set, the tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickBack != null) {
                    itemClickBack.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mDatas != null ? this.mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUnitName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUnitName = (TextView) itemView.findViewById(R.id.tv_unit_name);
        }
    }

    /**
     * Receives the position the tapped row had when it was bound, which is an index into
     * getDatas().
     */
    public interface ItemClickBack {
        void itemClick(int position);
    }
}
