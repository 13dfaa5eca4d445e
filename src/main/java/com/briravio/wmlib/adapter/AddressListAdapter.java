/*
 * Lists addresses in a RecyclerView, one row per AlladdressBean, showing name with phone and
 * region with street address. Each row reports taps to an optional ItemClickBack with a flag. The
 * flag is 1 for the edit area, 2 for the delete area and 0 for the rest of the row. The caller
 * tells delete from edit apart only by that flag.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.AddressListBean;

import java.util.List;

public  class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder>{
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Kept by reference, so the caller's changes to the list show up after a notify call.
     */
    protected List<AddressListBean.AlladdressBean> mDatas;
    private ItemClickBack itemClickBack;


    public AddressListAdapter(Context context, List<AddressListBean.AlladdressBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.wm_item_address_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AddressListBean.AlladdressBean bean = mDatas.get(position);
        // Name and phone share one TextView, separated by a run of spaces.
        holder.tvNameTel.setText(bean.getFullname() + "      " + bean.getTel());
        // Joined with no separator, so getLocalized must supply any spacing before the street
        // address.
        holder.tvAddressDetail.setText(bean.getLocalized() + bean.getAddress());
        // Each listener captures the position passed to this bind, and a null itemClickBack makes
        // the tap do nothing.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickBack!=null){
                    itemClickBack.itemClick(position,1);
                }
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickBack != null) {
                    itemClickBack.itemClick(position, 2);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickBack != null) {
                    itemClickBack.itemClick(position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNameTel,tvAddressDetail;
        LinearLayout llEdit,llDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            tvNameTel=itemView.findViewById(R.id.tv_name_tel);
            tvAddressDetail=itemView.findViewById(R.id.tv_address_detail);
            llEdit=itemView.findViewById(R.id.ll_edit);
            llDelete=itemView.findViewById(R.id.ll_delete);

        }
    }

    /**
     * flag is 0 for a row tap, 1 for edit and 2 for delete.
     */
    public interface ItemClickBack{
        void itemClick(int position,int flag);
    }
}
