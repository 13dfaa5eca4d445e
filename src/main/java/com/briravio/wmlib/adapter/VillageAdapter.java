/*
 * Feeds a two-level ExpandableListView from a list of TownListBean. Each bean is a group row
 * showing its name, and the entries of its getChildren() list are the child rows under it. Group
 * and child rows inflate the same item layout. The two holder classes then set it up differently:
 * groups get a bold title, while children get hidden icons, an indent and a bullet. Each holder is
 * cached in its row view's tag, so a recycled row skips the findViewById lookups.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.common.utils.DensityUtil;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.TownListBean;

import java.util.List;

/**
 * 乡镇村级adapter
 */
public class VillageAdapter extends BaseExpandableListAdapter {

    /**
     * Kept only to convert the dp values for the child padding set in getChildView.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held as passed in, not copied, so the adapter reads whatever that list holds at the time
     * each method runs.
     */
    private List<TownListBean> listData;

    public VillageAdapter(Context context, List<TownListBean> list) {
        this.listData = list;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list view never calls the per-group methods below,
        // which index listData without a null check.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getChildren() must be non-null; its size is the number of rows shown when
        // that group is expanded.
        return listData.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listData.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, which fits hasStableIds() returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wm_item_village_layout, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // ExpandableListView recycles group rows and child rows as separate view types, so a
            // recycled group row's tag holds the GroupViewHolder set above.
            holder = (GroupViewHolder) convertView.getTag();
        }

        TownListBean item = listData.get(groupPosition);
        holder.tvTitle.setText(item.getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wm_item_village_layout, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Applied on every bind rather than once in the holder, this gives child titles a 20dp
        // left and 10dp right inset with no vertical padding.
        holder.childTitle.setPadding(DensityUtil.dip2px(mContext, 20), 0, DensityUtil.dip2px(mContext, 10), 0);

        // The cast expects the getChildren() list to hold TownListBean.ChildrenBean items.
        TownListBean.ChildrenBean item = (TownListBean.ChildrenBean) listData.get(groupPosition).getChildren().get(childPosition);

        // The bullet prefix and the padding above are what set a child row apart from a group row
        // that uses the same layout.
        holder.childTitle.setText("●  " + item.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView tvTitle;
        ImageView ivGroupDown, ivExpand;

        public GroupViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_name);
            ivGroupDown = view.findViewById(R.id.iv);
            ivExpand = view.findViewById(R.id.iv_expand);
            // Bold is set once per inflated group view; because child rows get their own views,
            // they keep the default weight.
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    class ChildViewHolder {
        TextView childTitle;
        ImageView ivChildDown, ivExpand;

        public ChildViewHolder(View view) {
            childTitle = view.findViewById(R.id.tv_name);
            ivChildDown = view.findViewById(R.id.iv);
            // INVISIBLE keeps the icons' space in the layout, so child rows keep the group row's
            // geometry while showing no arrow or expand icon.
            ivChildDown.setVisibility(View.INVISIBLE);
            ivExpand = view.findViewById(R.id.iv_expand);
            ivExpand.setVisibility(View.INVISIBLE);
        }
    }
}
