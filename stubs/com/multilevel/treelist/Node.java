// Stand-in for MultilevelTreeList (com.multilevel.treelist), which no registry here serves: one
// entry of a tree given as a flat list, linked to its parent by pId == parent's id.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node<T> {
    private final T id;
    private final T pId;
    private final String name;
    private boolean checked;
    private int icon = -1;
    boolean expand;
    Node<T> parent;
    final List<Node<T>> children = new ArrayList<>();

    public Node(T id, T pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public T getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The expand or collapse icon for a node with children, -1 for a leaf or when none is set. */
    public int getIcon() {
        return icon;
    }

    T getpId() {
        return pId;
    }

    void setIcon(int icon) {
        this.icon = icon;
    }

    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
