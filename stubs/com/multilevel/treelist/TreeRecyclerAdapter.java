// Stand-in for MultilevelTreeList (com.multilevel.treelist), which no registry here serves: links
// a flat Node list into a tree (nodes whose pId matches no id are roots), shows the visible nodes
// in tree order indented by level, and expands or collapses a node when its row is clicked. Nodes
// above defaultExpandLevel start expanded. The subclass creates the rows and binds each Node.
package com.multilevel.treelist;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    private final List<Node> allNodes = new ArrayList<>();
    private final List<Node> visibleNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;
    private final int indent;
    private final WeakHashMap<RecyclerView.ViewHolder, Integer> basePaddingLeft = new WeakHashMap<>();

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas,
                               int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        this.indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        buildTree(datas, defaultExpandLevel);
    }

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @SuppressWarnings("unchecked")
    private void buildTree(List<Node> datas, int defaultExpandLevel) {
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            node.parent = null;
            node.children.clear();
        }
        for (Node node : datas) {
            for (Node other : datas) {
                if (other != node && other.getId() != null && other.getId().equals(node.getpId())) {
                    node.parent = other;
                    other.children.add(node);
                    break;
                }
            }
        }
        for (Node node : datas) {
            if (node.parent == null) {
                roots.add(node);
            }
        }
        for (Node root : roots) {
            addInTreeOrder(root, defaultExpandLevel);
        }
        refreshVisible();
    }

    @SuppressWarnings("unchecked")
    private void addInTreeOrder(Node node, int defaultExpandLevel) {
        allNodes.add(node);
        node.expand = node.getLevel() < defaultExpandLevel;
        for (Object child : node.children) {
            addInTreeOrder((Node) child, defaultExpandLevel);
        }
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (node.children.isEmpty()) {
                node.setIcon(-1);
            } else {
                node.setIcon(node.expand ? iconExpand : iconNoExpand);
            }
            if (isShown(node)) {
                visibleNodes.add(node);
            }
        }
    }

    private static boolean isShown(Node node) {
        for (Node p = node.parent; p != null; p = p.parent) {
            if (!p.expand) {
                return false;
            }
        }
        return true;
    }

    private void expandOrCollapse(int position) {
        Node node = visibleNodes.get(position);
        if (node.children.isEmpty()) {
            return;
        }
        node.expand = !node.expand;
        refreshVisible();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Node node = visibleNodes.get(position);
        Integer base = basePaddingLeft.get(holder);
        if (base == null) {
            base = holder.itemView.getPaddingLeft();
            basePaddingLeft.put(holder, base);
        }
        // Indents each row by 20dp per level on top of the row's own left padding, which is saved
        // the first time each holder is bound so that rebinding does not add the indent twice, and
        // keeps the other three paddings. MultilevelTreeList instead sets all four paddings, with
        // a fixed pixel step per level on the left.
        holder.itemView.setPadding(base + node.getLevel() * indent, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    expandOrCollapse(current);
                }
            }
        });
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }
}
