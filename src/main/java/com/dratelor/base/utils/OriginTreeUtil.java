/*
 * Stores a tree and a node list as Gson JSON in shared preferences under fixed keys and reads them
 * back. checkNode searches the saved nodes for an id. Both saveOriginTree overloads write the same
 * key, and getOriginTree always parses it as OriginNewTreeBean.
 */
package com.dratelor.base.utils;

import com.google.gson.Gson;
import com.dratelor.mix.bean.NodeBean;
import com.dratelor.mix.bean.OriginNewTreeBean;
import com.dratelor.mix.bean.OriginTreeBean;

import java.util.List;

public class OriginTreeUtil {

    public static void saveOriginTree(OriginTreeBean treeBean) {
        Gson gson = new Gson();
        String tree = gson.toJson(treeBean);
        MySharedPreference.putString("origin_tree", tree);
    }

    public static void saveOriginTree(OriginNewTreeBean treeBean) {
        Gson gson = new Gson();
        String tree = gson.toJson(treeBean);
        MySharedPreference.putString("origin_tree", tree);
    }

    public static OriginNewTreeBean getOriginTree() {
        String gsonStr = MySharedPreference.getString("origin_tree");
        Gson gson = new Gson();
        // Gson returns null for the "" that getString gives when nothing was saved.
        OriginNewTreeBean treeBean = gson.fromJson(gsonStr, OriginNewTreeBean.class);
        return treeBean;
    }


    public static void saveNodes(NodeBean nodeBean) {
        Gson gson = new Gson();
        String tree = gson.toJson(nodeBean);

        MySharedPreference.putString("node_tree", tree);
    }

    public static NodeBean getNode() {
        String gsonStr = MySharedPreference.getString("node_tree");
        Gson gson = new Gson();
        NodeBean nodeBean = gson.fromJson(gsonStr, NodeBean.class);
        return nodeBean;
    }

    public static boolean checkNode(int nodeId) {
        boolean pass = false;
        NodeBean nodeBean = getNode();
        List<NodeBean.Node> nodes = nodeBean.getNode();
        // Scans every node without stopping at the first match and returns true if any id matches.
        // A node tree must have been saved by saveNodes first, since getNode can return null.
        for (NodeBean.Node node : nodes) {
            if (node.getId() == nodeId) {
                pass = true;
            }
        }
        return pass;
    }
}
