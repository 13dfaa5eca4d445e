/*
 * Lists pickup addresses from an order's shipping entries and marks one of them as selected. The
 * selection is a single stored row position, compared in convert with each row's layout position,
 * so changing it redraws the whole list.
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
import com.briravio.wmlib.bean.OrderDetailBean;

import java.util.List;

public class ThAddressListAdapter extends BaseQuickAdapter<OrderDetailBean.ShippingBean, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int defaultSelectedPosition = 0;

    public ThAddressListAdapter(Context context, @Nullable List<OrderDetailBean.ShippingBean> data) {
        super(R.layout.wm_item_th_address_layout, data);
        this.context = context;

    }

    /**
     * Redraws every row because both the old and the new selected rows need their flag updated.
     */
    public void setSelectedPosition(int position) {
        defaultSelectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return defaultSelectedPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.ShippingBean item) {
        TextView tvReceiveInfo = helper.getView(R.id.tv_received_info);
        TextView tvAdressDetail = helper.getView(R.id.tv_address_detail);
        ImageView flag = helper.getView(R.id.iv_selected_flag);

        StringBuilder stringBuilder1 = new StringBuilder();

        // Layout position of this row, compared below with the stored selection.
        int position1 = helper.getLayoutPosition();

        if (!StringUtils.isEmpty(item.getReceiverName())) {
            // Name and phone are each added only when non-empty, with eight spaces after the name.
            // If both are empty the text is blank.
            stringBuilder1.append("联系人：" + item.getReceiverName());
            stringBuilder1.append("        ");
        }
        if (!StringUtils.isEmpty(item.getReceiverMobile())) {
            stringBuilder1.append("联系电话：" + item.getReceiverMobile());
        }
        tvReceiveInfo.setText(stringBuilder1.toString());

        StringBuilder stringBuilder2 = new StringBuilder();
        // The pickup prefix is always written. Province, city, district and street address follow,
        // joined with no separator and skipping any empty part.
        stringBuilder2.append("提货地址：");
        if (!StringUtils.isEmpty(item.getReceiverPrivince())) {
            stringBuilder2.append(item.getReceiverPrivince());
        }
        if (!StringUtils.isEmpty(item.getReceiverCity())) {
            stringBuilder2.append(item.getReceiverCity());
        }
        if (!StringUtils.isEmpty(item.getReceiverDistrict())) {
            stringBuilder2.append(item.getReceiverDistrict());
        }

        if (!StringUtils.isEmpty(item.getReceiverAddress())) {
            stringBuilder2.append(item.getReceiverAddress());
        }

        tvAdressDetail.setText(stringBuilder2.toString());


        // Only the row whose layout position equals the stored selection gets the selected icon.
        // Every other row gets the unselected one.
        flag.setImageResource(defaultSelectedPosition == position1 ? R.mipmap.wm_icon_item_selected : R.mipmap.wm_icon_item_unselected);

    }
}
