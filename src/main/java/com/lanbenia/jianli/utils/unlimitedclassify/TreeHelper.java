/*
 * Turns flat id/parent-id records into linked Node trees and decides which nodes an expandable
 * list shows. convertDataSetToNodes reads each record through its annotated fields, links parents
 * and children, then sets expand state and icons; getSortedNodes also sorts by id and lays each
 * tree out depth-first, and filterVisibleNodes picks the shown subset. Icons and the default
 * expand depth come from static fields set by init, so before init icons are 0 and the depth is 0,
 * which leaves no node expanded by getSortedNodes.
 */
package com.lanbenia.jianli.utils.unlimitedclassify;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TreeHelper {
    /**
     * Icon resources for a collapsed (mEcResId) and an expanded (mExResId) parent, and the depth
     * up to which getSortedNodes expands nodes.
     */
    private static int mEcResId;
    private static int mExResId;
    private static int mDefaultExpandLevel;

    /**
     * @param nodes       结果
     * @param node        当前节点
     * @param defaultLve  默认展开的层级
     * @param currentLeve 当前深度
     */
    private static <T> void addNode(List<Node<T>> nodes, Node<T> node, int defaultLve, int currentLeve) {
        // Adds the node before its children, giving pre-order; with default level 1 only roots
        // (current depth 1) are expanded, with 2 also their children.
        nodes.add(node);
        if (defaultLve >= currentLeve) {
            node.setIsExpand(true);
        }
        if (node.isLeaf()) {
            return;
        }
        for (int i = 0; i < node.getChildren().size(); i++) {
            addNode(nodes, node.getChildren().get(i), defaultLve, currentLeve + 1);
        }
    }

    /**
     * 数据转成所有的节点
     *
     * @param dataList 需要转的数据
     * @param expand   是否默认展开
     * @param <T>      数据类型
     * @return 转换后的节点
     */
    public static <T> List<Node<T>> convertDataSetToNodes(List<Data<T>> dataList, boolean expand) throws IllegalAccessException {
        List<Node<T>> nodes = new ArrayList<>();
        Node<T> node;
        for (Data<T> n : dataList) {
            long nodeId = -1;
            long nodePId = -1;
            T nodeLabel = null;
            // Only fields declared on the record's own runtime class are scanned; a missing
            // annotation leaves the id or parent id at -1 and the label null.
            for (Field field : n.getClass().getDeclaredFields()) {
                // 设置取消访问检查，以便于反射可以运用在private属性上
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    field.setAccessible(true);
                    nodeId = field.getLong(n);
                }
                if (field.getAnnotation(TreeNodePid.class) != null) {
                    field.setAccessible(true);
                    nodePId = field.getLong(n);
                }
                if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    field.setAccessible(true);
                    nodeLabel = (T) field.get(n);
                }
            }
            node = new Node<>(nodeId, nodePId, nodeLabel);
            nodes.add(node);
        }

        // 设置parent和children数据
        for (int i = 0; i < nodes.size(); i++) {
            Node<T> n = nodes.get(i);
            // Each pair is compared once, in both directions, so a parent listed after its child
            // is still linked; a record whose parent id matches no id stays a root. Example:
            // (1,0), (2,1), (3,2) give 1 to 2 to 3. Cost grows with the square of the list size.
            for (int j = i + 1; j < nodes.size(); j++) {
                Node<T> m = nodes.get(j);
                if (m.getNodePid() == n.getNodeId()) {
                    n.getChildren().add(m);
                    m.setParent(n);
                } else if (m.getNodeId() == n.getNodePid()) {
                    m.getChildren().add(n);
                    n.setParent(m);
                }
            }
        }
        // 设置默认的展开状态和图标
        for (Node<T> tNode : nodes) {
            // Runs after all links exist, so setIsExpand(false) reaches the children and
            // setNodeIcon sees final child counts.
            tNode.setIsExpand(expand);
            setNodeIcon(tNode);
        }
        return nodes;
    }

    /**
     * 过滤出所有可见的节点
     *
     * @param nodes 需要过滤节点
     * @return 过滤后的节点
     */
    public static <T> List<Node<T>> filterVisibleNodes(List<Node<T>> nodes) {
        List<Node<T>> result = new ArrayList<>();
        for (Node<T> node : nodes) {
            // 如果为根节点，或者父节点已展开，则为true
            if (node.isRoot() || node.isParentExpand()) {
                // The icon is refreshed here because expand state may have changed since
                // conversion; output keeps the input order.
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    /**
     * 从所有节点中获得根节点
     *
     * @return 根节点
     */
    private static <T> List<Node<T>> getRootNodes(List<Node<T>> nodes) {
        List<Node<T>> rootNodes = new ArrayList<>();
        for (Node<T> n : nodes) {
            if (n.isRoot()) {
                rootNodes.add(n);
            }
        }
        return rootNodes;
    }

    /**
     * 数据转成排好序的节点
     *
     * @param dataList 需要转的数据
     * @param <T>      数据类型
     * @return 转换后的节点
     */
    public static <T> List<Node<T>> getSortedNodes(List<Data<T>> dataList) throws IllegalAccessException {
        // Sorts the caller's list in place; comparing instead of subtracting avoids long overflow.
        Collections.sort(dataList, new Comparator<Data<T>>() {
            @Override
            public int compare(Data<T> lhs, Data<T> rhs) {
                if (lhs.getNodeId() > rhs.getNodeId()) {
                    return 1;
                } else if (lhs.getNodeId() < rhs.getNodeId()) {
                    return -1;
                }
                return 0;
            }
        });
        List<Node<T>> sortedNodes = new ArrayList<>();
        // Converts with every node collapsed, so only addNode's default-level rule decides what
        // starts expanded.
        List<Node<T>> nodes = convertDataSetToNodes(dataList, false);
        for (Node<T> node : getRootNodes(nodes)) {
            // 将所有根节点传入，与默认展开的层级作为参数
            addNode(sortedNodes, node, mDefaultExpandLevel, 1);
        }
        return sortedNodes;
    }

    /**
     * 设置默认加号减号
     */
    public static void init(int exResId, int ecResId, int defaultExpandLevel) {
        // The parameter order is expanded icon, collapsed icon, then depth.
        mEcResId = ecResId;
        mExResId = exResId;
        mDefaultExpandLevel = defaultExpandLevel;
    }

    /**
     * 设置图标
     */
    public static <T> void setNodeIcon(Node<T> n) {
        // 准备图标
        if (n.getChildren().size() > 0 && n.isExpand()) {
            n.setIcon(mExResId);
        } else if (n.getChildren().size() > 0 && !n.isExpand()) {
            n.setIcon(mEcResId);
        } else {
            // Leaves get -1 whatever their expand flag.
            n.setIcon(-1);
        }
    }
}
