/*
 * Plain holder of one tree record: its id, its parent's id and a label of any type. TreeHelper
 * reads these three values through the field annotations rather than the getters, so a field keeps
 * working under any name as long as it keeps its annotation.
 */
package com.lanbenia.jianli.utils.unlimitedclassify;

public class Data<T> {
    @TreeNodeId
    private long nodeId;

    @TreeNodePid
    private long nodePid;

    @TreeNodeLabel
    private T mNodeLabel;

    public Data(long nodeId, long nodePid, T nodeLabel) {
        this.nodeId = nodeId;
        this.nodePid = nodePid;
        mNodeLabel = nodeLabel;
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

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeLabel(T nodeLabel) {
        mNodeLabel = nodeLabel;
    }

    public void setNodePid(long nodePid) {
        this.nodePid = nodePid;
    }
}
