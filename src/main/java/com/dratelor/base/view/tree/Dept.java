package com.dratelor.base.view.tree;

/**
 * A row of the organisation tree: an organisation (type NodeType.NODE_ORG, with the number of its
 * children on the server) or a channel (type NodeType.NODE_DEVICE, id NodeType.NODE_DEVICE_ID,
 * with the channel's id and status). Channel rows are leaves: they have no children and are
 * nobody's parent.
 */
public class Dept extends Node<Integer> {

    private int id;
    private int pId;
    private String name;
    private int childNum;
    private int type;
    private String channelId;
    private int status;

    /**
     * An organisation row.
     */
    public Dept(int id, int pId, String name, int childNum) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.childNum = childNum;
        this.type = NodeType.NODE_ORG;
    }

    /**
     * A channel row under the organisation pId.
     */
    public Dept(int id, int pId, String name, int childNum, String channelId, int status) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.childNum = childNum;
        this.type = NodeType.NODE_DEVICE;
        this.channelId = channelId;
        this.status = status;
    }

    /**
     * True when parentNode is the organisation this row belongs to.
     */
    @Override
    public boolean child(Node parentNode) {
        return parentNode.getType() == NodeType.NODE_ORG
                && ((Integer) parentNode.get_id()).intValue() == pId;
    }

    /**
     * True when childNode belongs to this organisation.
     */
    @Override
    public boolean parent(Node childNode) {
        return type == NodeType.NODE_ORG
                && ((Integer) childNode.get_parentId()).intValue() == id;
    }

    @Override
    public Integer get_id() {
        return id;
    }

    @Override
    public Integer get_parentId() {
        return pId;
    }

    @Override
    public String get_label() {
        return name;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * The organisation's child count from the server; 0 for a channel row, which makes it a leaf.
     */
    @Override
    public int getChildNodeNum() {
        return type == NodeType.NODE_DEVICE ? 0 : childNum;
    }

    @Override
    public int getChannelStatus() {
        return status;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }
}
