/*
 * Abstract tree node that holds a parent link, a child list, a depth computed on demand, an
 * expanded flag and an icon resource id, while subclasses supply id, parent id, label, type,
 * channel data and the two relationship tests. The helper classes link nodes by adding to
 * get_childrenList and calling set_parent, and the adapter reads level, icon and expanded state to
 * draw each row. Changing the expanded state always rewrites the icon as well.
 */
package com.dratelor.base.view.tree;

import com.dratelor.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 树形结构节点抽象类
 */
public abstract class Node<T> {
    private int _icon;
    /**
     * -1 means the depth has not been worked out yet; get_level fills it in on first use.
     */
    private int _level = -1;
    private Node _parent;
    private List<Node> _childrenList = new ArrayList<Node>();
    private boolean isExpand = false;

    public int get_level() {
        // A root gets 1, its child 2 and a grandchild 3, found by walking up the parents. The
        // result is cached, so a parent set later is not reflected unless set_level(-1) is called
        // first.
        if (_level == -1) {
            _level = _parent != null ? _parent.get_level() + 1 : 1;
        }
        return _level;
    }

    public void set_level(int _level) {
        this._level = _level;
    }

    public List<Node> get_childrenList() {
        return _childrenList;
    }

    public void set_childrenList(List<Node> _childrenList) {
        this._childrenList = _childrenList;
    }

    public Node get_parent() {
        return _parent;
    }

    public void set_parent(Node _parent) {
        this._parent = _parent;
    }

    public int get_icon() {
        return _icon;
    }

    public void set_icon(int _icon) {
        this._icon = _icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The icon is replaced on every call, overwriting any earlier set_icon value, including -1.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (isExpand) {
            this._icon = R.mipmap.collapse1;
        } else {
            this._icon = R.mipmap.expand1;
        }
    }

    public boolean isRoot() {
        return _parent == null;
    }

    public boolean isLeaf() {
        // An empty child list alone is not enough: a node with a positive getChildNodeNum still
        // counts as a non-leaf.
        return _childrenList.size() > 0 ? false : (getChildNodeNum() > 0 ? false : true);
    }

    /**
     * 判断节点的父子关系
     *
     * @param parentNode
     * @return 参数节点是父节点true，否则false
     */
    public abstract boolean child(Node parentNode);

    /**
     * 判断节点的父子关系
     *
     * @param childNode
     * @return 子节点是参数节点true，否则false
     */
    public abstract boolean parent(Node childNode);

    /**
     * @return 节点的顺序id
     */
    public abstract T get_id();

    /**
     * @return 父节点的顺序id
     */
    public abstract T get_parentId();

    /**
     * @return 节点显示的名称
     */
    public abstract String get_label();

    public abstract int getType();

    public abstract int getChildNodeNum();

    public abstract int getChannelStatus();

    public abstract String getChannelId();
}
