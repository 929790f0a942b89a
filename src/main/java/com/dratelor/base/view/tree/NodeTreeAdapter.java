/*
 * ListView adapter that shows a flattened slice of the node tree, where the LinkedList holds
 * exactly the visible rows in display order. A click on a type 1 row goes to the listener. Any
 * other click expands or collapses that row by splicing its children into, or out of, the list
 * just after it, then calls notifyDataSetChanged. Expanding a node first collapses an expanded
 * sibling. getView indents each row by its level and chooses icons and colours from the node's
 * state. The list passed to the constructor is the same object that is mutated.
 */
package com.dratelor.base.view.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dratelor.base.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class NodeTreeAdapter extends BaseAdapter {

    private Context context;
    private TreeItemClick mListener;

    private LayoutInflater inflater;

    /**
     * These are the rows on screen, in order. Expanding and collapsing insert into and remove from
     * this list, and the caller's reference sees those changes.
     */
    private LinkedList<Node> nodeLinkedList;

    /**
     * This is the left indent per level in pixels: 20dp scaled by display density and rounded by
     * adding 0.5. At density 2.0 it is 40 px, so a level-3 row gets 120 px.
     */
    private int retract;// 缩进

    public NodeTreeAdapter(Context context, ListView listView, LinkedList<Node> nodeLinkedList, TreeItemClick listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        this.nodeLinkedList = nodeLinkedList;
        this.mListener = listener;

        // 点击列表展开或者收起树的节点
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Node node = NodeTreeAdapter.this.nodeLinkedList.get(position);
                // Type 1 rows are handed to the listener and never toggle; other rows expand or
                // collapse.
                if(node.getType() == 1){
                    mListener.OnTreeItemClick(position,node);
                }else{
                    expandOrCollapse(position);
                }
            }
        });

        // 缩进
        float density = context.getResources().getDisplayMetrics().density;
        retract = (int) (density * 20 + 0.5F);
    }

    /**
     * 展开或者折叠树节点
     *
     * @param position
     */
    public void expandOrCollapse(int position) {
        Node n = nodeLinkedList.get(position);

        // A null entry or a leaf is ignored, with no listener call and no redraw.
        if (n != null && !n.isLeaf()) {
            if (n.isExpand()) {
                // 折叠子目录
                List<Node> children = n.get_childrenList();
                int size = children.size();
                // An expanded node's children follow it directly, so removing at position+1 once
                // per child takes them out in order. Before each child is removed, its own visible
                // descendants are removed first. For example, with the parent at 2, A at 3, A's
                // children at 4 and 5, and B at 6: collapse(A,3) removes index 4 twice, then
                // indexes 3 and 3 remove A and B.
                for (int i = 0; i < size; i++) {
                    Node childNode = children.get(i);

                    // 递归折叠
                    if (childNode.isExpand()) {
                        collapse(childNode, position + 1);
                    }

                    nodeLinkedList.remove(position + 1);
                }

                mListener.OnTreeParentItemClick(position, n, false);
            } else {
                // 展开子目录
                int open = -1;
                // Siblings are rows with the same parent reference. If several are expanded, the
                // highest index is kept.
                for (int i = 0; i < nodeLinkedList.size(); i++) {
                    //判断该节点的父节点与当前节点的父节点是否相同
                    if (nodeLinkedList.get(i).get_parent() == n.get_parent()) {
                        //判断该节点是否展开状态
                        if (nodeLinkedList.get(i).isExpand()) {
                            //记录展开状态的同级节点位置，若没有展开的节点则为-1
                            open = i;
                        }
                    }
                }
                if (open != -1 && open != position) {
                    //当展开的位置在点击的位置后面时
                    if (open > position) {
                        collapse(nodeLinkedList.get(open), open);
                        nodeLinkedList.addAll(position + 1, n.get_childrenList());
                    //当展开的位置在点击的位置前面时
                    } else if (open < position) {
                        nodeLinkedList.addAll(position + 1, n.get_childrenList());
                        collapse(nodeLinkedList.get(open), open);
                    }
                } else {
                    // The icon-based sort reorders the node's own child list in place before
                    // insertion.
                    nodeLinkedList.addAll(position + 1, sort(n.get_childrenList()));
                }
                mListener.OnTreeParentItemClick(position, n, true);

            }

            // The flag flips only after the list is updated and the listener is told the new
            // state. setIsExpand also swaps the icon.
            n.setIsExpand(!n.isExpand());
            notifyDataSetChanged();
        }
    }

    /**
     * 根据条件对节点进行集合内排序
     * @param childrenList
     * @return 排序后的集合
     */
    private List<Node> sort(List<Node> childrenList) {
        // Nodes with an icon come before nodes with -1. Ties return 0, so the stable sort keeps
        // their order.
        Collections.sort(childrenList, new Comparator<Node>() {
            public int compare(Node nodeFirst, Node nodeSecond) {
                boolean firstNone = nodeFirst.get_icon() == -1;
                boolean secondNone = nodeSecond.get_icon() == -1;
                if (firstNone == secondNone) {
                    return 0;
                } else if (firstNone) {
                    return 1;
                }else{
                    return -1;
                }
            }
        });
        return childrenList;
    }

    /**
     * 折叠子节点
     *
     * @param node
     * @param position
     */
    private void collapse(Node node, int position) {
        // Precondition: node's children occupy the rows right after position. Each expanded child
        // is collapsed recursively before its own row at position+1 is removed.
        node.setIsExpand(false);
        List<Node> children = node.get_childrenList();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Node childNode = children.get(i);

            // 递归折叠
            if (childNode.isExpand()) {
                collapse(childNode, position + 1);
            }

            nodeLinkedList.remove(position + 1);
        }
    }

    /**
     * 展开选择的节点
     */
    public void collapseNode(Node node) {
        // selectNum ends at the last row whose id matches, comparing ids as Integer, so get_id
        // must return an Integer or the cast throws. With no match, it stays -1 and get(-1) throws
        // IndexOutOfBoundsException.
        int selectNum = -1;
        for (int i = 0; i < nodeLinkedList.size(); i++) {
            if (((Integer) nodeLinkedList.get(i).get_id()).intValue() == ((Integer) node.get_id()).intValue()) {
                selectNum = i;
            }
        }
        List<Node> children = node.get_childrenList();
        int size = children.size();
        // Child i is assumed to sit at row selectNum+i+1, directly after the node, when it is
        // collapsed.
        for (int i = 0; i < size; i++) {
            Node childNode = children.get(i);

            // 递归折叠
            if (childNode.isExpand()) {
                collapse(childNode, selectNum + i + 1);
            }
        }
        nodeLinkedList.get(selectNum).setIsExpand(true);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nodeLinkedList.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Row views are recycled. A view is inflated only when none is passed in, and its subviews
        // are cached in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tree_listview_item, null);

            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.orgImageView = (ImageView) convertView.findViewById(R.id.id_treenode_type);
            viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            viewHolder.confirm = (LinearLayout) convertView.findViewById(R.id.id_confirm);
            viewHolder.righgImage = (ImageView) convertView.findViewById(R.id.item_select_right_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Node node = nodeLinkedList.get(position);

        viewHolder.label.setText(node.get_label());

        // An icon of -1 hides the image with INVISIBLE, which keeps its layout space.
        if (node.get_icon() == -1) {
            viewHolder.imageView.setVisibility(View.INVISIBLE);
            viewHolder.righgImage.setVisibility(View.INVISIBLE);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageResource(node.get_icon());
            viewHolder.righgImage.setVisibility(View.INVISIBLE);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Type 1 rows get the device background and icon, and their label turns main1 when the
        // channel status is 1. Other rows hide the type icon with GONE. Both branches set the
        // background and visibility, because recycled views carry values over from earlier rows.
        if (node.getType() == 1) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.view_bg_device));
            viewHolder.orgImageView.setVisibility(View.VISIBLE);
            viewHolder.orgImageView.setImageResource(R.drawable.node_device_icon);

            if (node.getChannelStatus() == 1) {
                viewHolder.label.setTextColor(context.getResources().getColor(R.color.main1));
            } else {
                viewHolder.label.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.orgImageView.setImageResource(R.drawable.node_org_icon);
            viewHolder.orgImageView.setVisibility(View.GONE);
        }

        if (node.isExpand()) {
            viewHolder.righgImage.setBackgroundResource(R.drawable.item_select_up);
        } else {
            viewHolder.righgImage.setBackgroundResource(R.drawable.item_select_down);
        }

        // The indent is retract times level, so a root row is already indented by one step.
        convertView.setPadding(retract * node.get_level(), 5, 5, 5);

        return convertView;
    }

    /**
     * Holds the looked-up subviews, so that findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        public LinearLayout confirm;
        public ImageView imageView;
        public ImageView orgImageView;
        public TextView label;
        public ImageView righgImage;
    }
}
