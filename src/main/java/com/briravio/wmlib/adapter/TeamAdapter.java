/*
 * Feeds a ListView-style widget with team rows. Each row shows a name and a selected or unselected
 * flag icon taken from the bean's selected state. The data is replaced as a whole through
 * setDataList, which triggers a redraw. Changes made to isSelected on the beans appear at the next
 * refresh, since the adapter only reads that state.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.TeamListBean;

import java.util.List;

public class TeamAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TeamListBean> dataList;

    public TeamAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Swaps the list reference and redraws. Null is accepted and shows zero rows.
     */
    public void setDataList(List<TeamListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<TeamListBean> getDataList() {
        if (dataList != null) {
            return dataList;
        } else {
            return null;
        }
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows before setDataList is called.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeamHolder holder = null;
        // Standard view recycling: a row is inflated and its holder stored as the tag only when no
        // recycled view is offered. Otherwise the holder is read back from the tag.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.wm_item_team_layout, null);
            holder = new TeamHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TeamHolder) convertView.getTag();
        }
        TeamListBean bean = dataList.get(position);
        holder.tvName.setText(bean.getName());

        // The flag is set on every bind, so a recycled row never keeps the previous item's icon.
        holder.ivFlag.setImageResource(bean.isSelected() ? R.mipmap.wm_icon_item_selected : R.mipmap.wm_icon_item_unselected);
        return convertView;
    }


    /**
     * Caches the two child views, looked up once per inflated row.
     */
    public class TeamHolder {

        TextView tvName;
        ImageView ivFlag;

        public TeamHolder(View view) {
            ivFlag = (ImageView) view.findViewById(R.id.iv_flag);
            tvName = (TextView) view.findViewById(R.id.tv_team_mame);
        }
    }


}
