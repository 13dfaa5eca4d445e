/*
 * Shows a tree list whose rows each hold a check box, an optional icon and a label, built on the
 * tree adapter's Node list. onCreateViewHolder inflates the row and MyHoder finds its views.
 * onBindViewHolder copies the node's checked state, icon and name into the row. A tap on the check
 * box writes the box's state back into the node and then notifies the ClickBack listener, if one
 * is set.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.xzApp.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

public class POTreeRecyclerAdapter extends TreeRecyclerAdapter {

    public POTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> mDatas, int defaultExpandLevel, int pIcon, int cIcon) {
        super(mTree, context, mDatas, defaultExpandLevel, pIcon, cIcon);
    }

    public POTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> mDatas, int defaultExpandLevel) {
        super(mTree, context, mDatas, defaultExpandLevel);
    }

    /**
     * Optional listener; while it is null, check box taps still update the node but nobody is
     * notified.
     */
    private ClickBack clickBack;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root attributes of the row layout are not turned into
        // layout params here.
        View view = View.inflate(mContext, R.layout.item_po_layout, null);
        return new MyHoder(view);
    }

    public void setClickBack(ClickBack clickBack) {
        this.clickBack = clickBack;
    }

    /**
     * 绑定ViewHolder
     *
     * @param node           节点数据
     * @param viewHolder     This is the ViewHolder
     * @param position       the position
     */
    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder viewHolder, int position) {
        final MyHoder viewHolder1 = (MyHoder) viewHolder;
        // Set on every bind so a recycled row always writes to the node it currently shows.
        viewHolder1.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the tap has already toggled it, so the node holds the new
                // state before the listener is called.
                node.setChecked(viewHolder1.cb.isChecked());
                if (null != clickBack) clickBack.clickBack(node);
            }
        });

        // Both branches set the box explicitly, because a recycled row still carries the checked
        // state of its previous node.
        if (node.isChecked()) {
            viewHolder1.cb.setChecked(true);
        } else {
            viewHolder1.cb.setChecked(false);
        }

        // An icon of -1 means the node has no icon; INVISIBLE keeps the icon's space in the
        // layout, while any other value is loaded as a drawable resource.
        if (node.getIcon() == -1) {
            viewHolder1.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder1.icon.setVisibility(View.VISIBLE);
            viewHolder1.icon.setImageResource(node.getIcon());
        }

        viewHolder1.label.setText(node.getName());
    }

    class MyHoder extends RecyclerView.ViewHolder {
        public CheckBox cb;
        public TextView label;
        public ImageView icon;

        public MyHoder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Receives the node whose check box was just tapped, after its checked flag has been updated.
     */
    public interface ClickBack {
        void clickBack(Node node);
    }
}
