/*
 * Builds the same kind of forest from a flat node list. Nodes are cross-linked pairwise, roots are
 * gathered, icons are assigned, and children are reordered so that nodes with their own children
 * are listed first. Unlike the other helper, its icon routine is public, so callers can refresh a
 * single node's icon after changing its children or expanded state. The list passed to sortNodes
 * ends up empty, and the result lives only in the returned roots.
 */
package com.dratelor.base.view.tree;

import com.dratelor.base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @desc： 树帮助类
 */
public class NodeNewHelper {
    /**
     * 输入客户关系树节点集合
     *
     * @param nodes
     * @return 根节点集合
     */
    public static List<Node> sortNodes(List<Node> nodes) {
        // 最终结果
        List<Node> rootNodes = new ArrayList<Node>();

        int nodesLength = nodes.size();
        // 构建客户关系
        for (int i = 0; i < nodesLength; i++) {
            Node node = nodes.get(i);

            // Each pair (i, j) with j > i is compared once. If node is the parent, childNode joins
            // its children. Otherwise, if node is the child, the link is made the other way.
            for (int j = i + 1; j < nodesLength; j++) {
                Node childNode = nodes.get(j);

                // 如果存在父子关系，则将子节点加入父节点的children
                // 同时将父节点设为子节点的parent
                if (node.parent(childNode)) {
                    node.get_childrenList().add(childNode);
                    childNode.set_parent(node);
                } else if (node.child(childNode)) {
                    childNode.get_childrenList().add(node);
                    node.set_parent(childNode);
                }
            }
        }

        // 获取根节点
        for (int i = 0; i < nodesLength; i++) {
            Node node = nodes.get(i);
            // A node still without a parent after the pairwise pass becomes a root, whether or not
            // its declared parent exists.
            if (node.isRoot()) {
                rootNodes.add(node);
            }

            // 设置节点图标(根据展开与合拢)
            setNodeIcon(node);
        }

        // 排序
        nodes.clear();
        // The input list is emptied just before this loop, so the returned roots are the only
        // handle on the tree.
        for (int i = 0; i < rootNodes.size(); i++) {
            List<Node> children = rootNodes.get(i).get_childrenList();
            if (children != null) {
                sort(rootNodes.get(i));
            }
        }

        return rootNodes;
    }



    //递归排序
    private static void sort(Node node) {
        Collections.sort(node.get_childrenList(), new Comparator<Node>() {
            public int compare(Node nodeFirst, Node nodeSecond) {

                // Branches rank 0 and leaves rank 1, so given [leafX, leafY, branchZ] the result
                // is [branchZ, leafX, leafY]. The stable sort leaves same-rank nodes in their
                // prior order.
                int first = (nodeFirst.get_childrenList() != null &&
                        nodeFirst.get_childrenList().size()!=0) ? 0 : 1;
                int second = (nodeSecond.get_childrenList() != null &&
                        nodeSecond.get_childrenList().size()!=0) ? 0 : 1;
                return first - second;
            }
        });
        // Each child is sorted in turn after its parent's list, covering the whole subtree.
        for (int i = 0; i < node.get_childrenList().size(); i++) {
            sort((Node) node.get_childrenList().get(i));
        }
    }

    /**
     * 设置节点图标(根据展开与合拢)
     *
     * @param n
     */
    public static void setNodeIcon(Node n) {
        // The choice depends on isLeaf, so it must run after children are linked. A leaf receives
        // -1, meaning no icon is drawn.
        if (!n.isLeaf()) {
            if (n.isExpand()) {
                n.set_icon(R.mipmap.collapse1);
            } else {
                n.set_icon(R.mipmap.expand1);
            }
        } else {
            n.set_icon(-1); // 无图标
        }
    }
}
