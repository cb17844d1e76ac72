/*
 * Mutable tree node for an expandable list: it holds id, parent id and label from the source
 * record, plus links to its parent and children and the expand flag and icon the list shows. Depth
 * and root status are worked out from the parent link each time they are asked for.
 */
package com.lanbenia.jianli.utils.unlimitedclassify;

import java.util.ArrayList;
import java.util.List;

public class Node<T> {
    private int icon;
    private int level;
    private long nodeId;
    private long nodePid = 0;
    private boolean isExpand = false;
    private T mNodeLabel;
    private List<Node<T>> children = new ArrayList<>();
    private Node<T> parent;

    public Node(long nodeId, long nodePid, T nodeLabel) {
        super();
        this.nodeId = nodeId;
        this.nodePid = nodePid;
        mNodeLabel = nodeLabel;
    }

    /**
     * Checks only the direct parent, and a root returns false, so callers test isRoot first.
     */
    public boolean isParentExpand() {
        if (parent == null) {
            return false;
        }
        return parent.isExpand();
    }

    /**
     * Collapsing also collapses every descendant, so nothing stays expanded inside a hidden
     * branch; expanding changes only this node and leaves its children as they were.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node<T> node : children) {
                node.setIsExpand(false);
            }
        }
    }

    public List<Node<T>> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Walks up the parent links on each call: root 0, its child 1, grandchild 2.
     */
    public int getLevel() {
        // 父节点为空，则为根节点
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public long getNodeId() {
        return nodeId;
    }

    public T getNodeLabel() {
        return mNodeLabel;
    }

    public long getNodePid() {
        return nodePid;
    }

    public Node<T> getParent() {
        return parent;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public void setChildren(List<Node<T>> children) {
        this.children = children;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeLabel(T nodeLabel) {
        mNodeLabel = nodeLabel;
    }

    public void setNodePid(long nodePid) {
        this.nodePid = nodePid;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }
}
