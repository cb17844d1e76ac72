package com.lanbenia.jianli.utils.unlimitedclassify;

import android.content.Context;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no tree state of its own. Callers pass the full node list and the visible list to each
 * call, and the two must stay in step.
 */
public abstract class UnlimitedClassifyAdapter<T> extends BaseItemAdapter<Node<T>> {

    public UnlimitedClassifyAdapter(Context context, List<Node<T>> datas, BaseItemAdapter.ItemDelegate<Node<T>> itemViewDelegate) {
        super(context, datas, itemViewDelegate);
    }

    /**
     * 添加子节点
     *
     * @param leafNodes 暂开的所有节点
     * @param fileNodes 打开的少数节点，用以显示，leafNodes为父，fileNode为其中一个子
     * @param node      父节点
     * @param position  插入的位置
     * @param nodeId    新建的节点ID，作为唯一标识
     * @param nodeLabel 新建的节点标签名
     */
    public void addChildNode(List<Node<T>> leafNodes, List<Node<T>> fileNodes, Node<T> node, int position, int nodeId, T nodeLabel) {
        // position must be within 0..children size, or List.add throws IndexOutOfBoundsException.
        Node<T> newNode = new Node<>(nodeId, node.getNodeId(), nodeLabel);
        newNode.setParent(node);
        List<Node<T>> childrenNodes = node.getChildren();
        // 需要把新建的子节点插入到子节点对应的位置
        childrenNodes.add(position, newNode);
        // 在两个列表中分别插入到父节点之后对应的位置，然后还需要更新适配器
        int thisPosition = leafNodes.indexOf(node);
        leafNodes.add(insertIndex(leafNodes, thisPosition, newNode), newNode);
        // The visible list is rebuilt, so a new node under a collapsed or hidden parent stays hidden.
        fileNodes.clear();
        fileNodes.addAll(TreeHelper.filterVisibleNodes(leafNodes));
        notifyDataSetChanged();
    }

    /**
     * 为指定位置的父节点添加子节点
     *
     * @param leafNodes    暂开的所有节点
     * @param filterLeaves 打开的少数节点，用以显示，leafNodes为父，fileNode为其中一个子
     * @param toDir        指定父节点的位置
     * @param id           新创建的节点ID
     * @param label        新创建的节点标签
     */
    public void addExtraNode(List<Node<T>> leafNodes, List<Node<T>> filterLeaves, int toDir, int id, T label) {
        // toDir indexes the visible list, not the full one.
        Node<T> node = filterLeaves.get(toDir);
        Node<T> newNode = new Node<>(id, node.getNodeId(), label);
        newNode.setParent(node);
        List<Node<T>> childrenNodes = node.getChildren();
        childrenNodes.add(newNode);
        // 按节点ID对子节点排序
        Collections.sort(childrenNodes, new Comparator<Node<T>>() {
            @Override
            public int compare(Node<T> lhs, Node<T> rhs) {
                if (lhs.getNodeId() > rhs.getNodeId()) {
                    return 1;
                } else if (lhs.getNodeId() < rhs.getNodeId()) {
                    return -1;
                }
                return 0;
            }
        });
        // 插入到所有节点中，然后重新过滤可见节点并更新适配器
        int toPosition = leafNodes.indexOf(node);
        // Placed as in addChildNode. The visible list is then rebuilt rather than inserted into, so
        // collapse state decides whether the new node shows.
        leafNodes.add(insertIndex(leafNodes, toPosition, newNode), newNode);

        filterLeaves.clear();
        filterLeaves.addAll(TreeHelper.filterVisibleNodes(leafNodes));

        notifyDataSetChanged();
    }

    /**
     * Where a new child goes in the full list: right after its parent (at parentPosition) when it is
     * the first child, else after the whole subtree of the sibling before it.
     */
    private int insertIndex(List<Node<T>> leafNodes, int parentPosition, Node<T> newNode) {
        List<Node<T>> siblings = newNode.getParent().getChildren();
        int index = siblings.indexOf(newNode);
        if (index == 0) {
            return parentPosition + 1;
        }
        Node<T> previous = siblings.get(index - 1);
        int at = leafNodes.indexOf(previous) + 1;
        while (at < leafNodes.size() && leafNodes.get(at).getLevel() > previous.getLevel()) {
            at++;
        }
        return at;
    }

    /**
     * 添加所有的根节点
     *
     * @param leafNodes 暂开的所有节点
     * @param fileNodes 打开的少数节点，用以显示，leafNodes为父，fileNode为其中一个子
     * @param fileTree  这是存放所有数据的列表
     * @param expand    是否展开
     */
    public void addRootNode(List<Node<T>> leafNodes, List<Node<T>> fileNodes, List<Data<T>> fileTree, boolean expand) {
        try {
            // The full list gets every converted node in input order, the visible list only those
            // not under a collapsed parent. If reflection fails, nothing is added and no refresh
            // happens.
            List<Node<T>> nodes = TreeHelper.convertDataSetToNodes(fileTree, expand);
            leafNodes.addAll(nodes);
            fileNodes.addAll(TreeHelper.filterVisibleNodes(nodes));
            notifyDataSetChanged();
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * 展开或关闭树节点
     *
     * @param leafNodes 暂开的所有节点
     * @param fileNodes 打开的少数节点，用以显示，leafNodes为父，fileNode为其中一个子
     * @param position  操作的节点在可见列表中的位置
     */
    public void expandOrCollapse(List<Node<T>> leafNodes, List<Node<T>> fileNodes, int position) {
        // position indexes the visible list. Leaves are ignored, and collapsing also collapses
        // every descendant.
        Node<T> parentNode = fileNodes.get(position);
        if (parentNode != null) {
            if (!parentNode.isLeaf()) {
                parentNode.setIsExpand(!parentNode.isExpand());
                fileNodes.clear();
                // 将展开标记取反，同时过滤新的节点列表
                // 要对原生的数据进行过滤操作，每次过滤的时候都要过滤所有原生数据，要用以所有的树节点列表
                fileNodes.addAll(TreeHelper.filterVisibleNodes(leafNodes));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Subclasses bind one node to its row.
     */
    @Override
    public abstract void convert(ItemViewHolder holder, Node<T> node);
}
