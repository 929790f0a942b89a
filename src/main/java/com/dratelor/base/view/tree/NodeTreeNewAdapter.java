/*
 * Backs a ListView with a flattened tree of organization and device nodes, where nodeLinkedList
 * holds only the rows now visible, in display order. Clicks on device rows go straight to the
 * TreeItemClick listener, and clicks on other rows go through expandOrCollapse, which splices a
 * node's children into or out of the list right after its row. Expanding follows an accordion
 * rule: an already expanded sibling under the same parent is folded by collapse, which recursively
 * removes visible descendants. addNodes attaches a freshly delivered batch of nodes under a row
 * and then calls expand, and getView indents each row by its level.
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

import com.dratelor.base.R;
import com.dratelor.base.view.JustifyTextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class NodeTreeNewAdapter extends BaseAdapter {

	private Context context;

	/**
	 * 当前显示的Node的集合
	 */
	private LinkedList<Node> nodeLinkedList;
	private LinkedList<Node> tmpNodeLinkedList;
	/**
	 * item点击
	 */
	private TreeItemClick mListener;
	private LayoutInflater inflater;
	/**
	 * 收缩因子
	 */
	private int retract;

	public LinkedList<Node> getNodeLinkedList() {
		return nodeLinkedList;
	}

	/**
	 * Replaces the visible rows without calling notifyDataSetChanged, so the caller must do that
	 * for the ListView to redraw.
	 */
	public void setNodeLinkedList(LinkedList<Node> nodeLinkedList) {
		this.nodeLinkedList = nodeLinkedList;
	}

	/**
	 * 
	 * @param context
	 * @param mTree
	 * @param allNodes
	 * @param mListener
	 */
	public NodeTreeNewAdapter(Context context, ListView mTree,
			LinkedList<Node> allNodes, TreeItemClick mListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.nodeLinkedList = allNodes;
		this.mListener = mListener;
		/*
		 * 将treeview的点击事件监听传递过去
		 */
		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position indexes the visible rows directly, because getItem and
				// getCount read the same list.
				Node node = nodeLinkedList.get(position);

				if (node.getType() == NodeType.NODE_DEVICE) {
					NodeTreeNewAdapter.this.mListener.OnTreeItemClick(position, node);
				} else {
					expandOrCollapse(position);
				}
			}

		});
		/*
		 * 每级缩进 20dp
		 */
		retract = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Attaches nodes in two passes: organization nodes first become children of the row at
	 * position, then device nodes are hung under those children. The order matters, since the
	 * device pass can only find organization parents that the first pass has already linked. It
	 * then sets icons on the row's direct children and expands the row.
	 */
	public void addNodes(int position, int pageNum, List<Node> pd) {
		for (int i = 0; i < pd.size(); i++) {
			// 第一层
			if (pd.get(i).getType() == NodeType.NODE_ORG) {
				if (((Node) nodeLinkedList.get(position)).parent(pd.get(i))) {
					pd.get(i).set_parent((Node) nodeLinkedList.get(position));
					((Node) nodeLinkedList.get(position)).get_childrenList()
							.add(pd.get(i));
				}
			}
		}
		// 第二层
		for (int i = 0; i < pd.size(); i++) {
			if (pd.get(i).getType() == NodeType.NODE_DEVICE) {
				for (int j = 0; j < ((Node) nodeLinkedList.get(position))
						.get_childrenList().size(); j++) {
					if (((Node) ((Node) nodeLinkedList.get(position))
							.get_childrenList().get(j)).parent(pd.get(i))) {
						pd.get(i).set_parent(
								((Node) ((Node) nodeLinkedList.get(position))
										.get_childrenList().get(j)));
						((Node) ((Node) nodeLinkedList.get(position))
								.get_childrenList().get(j)).get_childrenList()
								.add(pd.get(i));
					}
				}
			}
		}

		// 添加icon
		for (int i = 0; i < ((Node) nodeLinkedList.get(position))
				.get_childrenList().size(); i++) {
			NodeNewHelper
					.setNodeIcon(((Node) ((Node) nodeLinkedList.get(position))
							.get_childrenList().get(i)));
		}

		expand(position);
	}

	/**
	 * 展开的操作
	 * 
	 * @param position
	 */
	public void expand(int position) {
		Node n = nodeLinkedList.get(position);
		/**
		 * 排除空节点和叶子节点
		 */
		if (n != null && !n.isLeaf()) {
			boolean isExpand = n.isExpand();
			/**
			 * 列表折起，添加操作
			 */
			int mExpand = -1;
			// Keeps the last sibling row (same parent reference) that is expanded, so only one
			// sibling stays open at a time.
			for (int i = 0; i < nodeLinkedList.size(); i++) {
				if (nodeLinkedList.get(i).get_parent() == n.get_parent()
						&& nodeLinkedList.get(i).isExpand()) {
					mExpand = i;
				}
			}
			if (mExpand == -1 || mExpand == position) {
				nodeLinkedList.addAll(position + 1, sort(n.get_childrenList()));
			} else {
				// When the open sibling lies below, it is folded first so that position is still
				// valid. When it lies above, the children are inserted first, because removing
				// rows above would shift position.
				if (mExpand > position) {
					collapse(nodeLinkedList.get(mExpand), mExpand);
					nodeLinkedList
							.addAll(position + 1, n.get_childrenList());
				} else if (mExpand < position) {
					nodeLinkedList
							.addAll(position + 1, n.get_childrenList());
					collapse(nodeLinkedList.get(mExpand), mExpand);
				}
			}

			// Flips the flag from its value before the insert, so the row ends up marked expanded
			// when it started folded.
			n.setIsExpand(!isExpand);
			this.notifyDataSetChanged();
		}

	}

	public void expandOrCollapse(int position) {

		Node n = nodeLinkedList.get(position);

		/**
		 * 排除空节点和叶子节点
		 */
		if (n != null && !n.isLeaf()) {
			boolean isExpand = n.isExpand();
			// Each child, with its own expanded descendants removed first, is found at position +
			// 1 in turn, because earlier children have already been taken out.
			if (isExpand) {
				List<Node> mm1 = n.get_childrenList();
				int c = mm1.size();
				for (int i = 0; i < c; i++) {
					Node nc = mm1.get(i);
					if (nc.isExpand()) {
						collapse(nc, position + 1);
					}
					nodeLinkedList.remove(position + 1);
				}
				mListener.OnTreeParentItemClick(position, n, false);
				n.setIsExpand(!isExpand);
				notifyDataSetChanged();
			} else {

				// Children are spliced in here only for the top row or a node reporting zero child
				// nodes; otherwise the list is left unchanged and only the listener is told, with
				// true.
				if ((position == 0)
						|| (nodeLinkedList.get(position).getChildNodeNum() == 0)) {
					/**
					 * 列表折起，添加操作
					 */
					int mExpand = -1;
					for (int i = 0; i < nodeLinkedList.size(); i++) {
						if (nodeLinkedList.get(i).get_parent() == n.get_parent()
								&& nodeLinkedList.get(i).isExpand()) {
							mExpand = i;
						}
					}
					if (mExpand == -1 || mExpand == position) {
						nodeLinkedList.addAll(position + 1,
								sort(n.get_childrenList()));
					} else {
						if (mExpand > position) {
							collapse(nodeLinkedList.get(mExpand), mExpand);
							nodeLinkedList.addAll(position + 1,
									n.get_childrenList());
						} else if (mExpand < position) {
							nodeLinkedList.addAll(position + 1,
									n.get_childrenList());
							collapse(nodeLinkedList.get(mExpand), mExpand);
						}
					}
					n.setIsExpand(!isExpand);
					this.notifyDataSetChanged();
				}

				mListener.OnTreeParentItemClick(position, n, true);
			}

		}

	}

	/***
	 * 对给定的list排序
	 * 
	 * @param list
	 */
	private List<Node> sort(List<Node> list) {
		// Puts nodes with an icon ahead of nodes whose icon is -1. Collections.sort is stable, so
		// equal nodes keep their order. The list is sorted in place and the same object is
		// returned.
		Collections.sort(list, new Comparator<Node>() {

			@Override
			public int compare(Node lhs, Node rhs) {

				int ret = 0;

				if (lhs.get_icon() == rhs.get_icon()) {
					ret = 0;
				} else if (lhs.get_icon() == -1) {
					ret = 1;
				} else {
					ret = -1;
				}
				return ret;
			}

		});

		return list;
	}

	/**
	 * 列表折样式
	 * 
	 * @param n
	 * @param position
	 */
	private void collapse(Node n, int position) {
		// Removes every visible descendant of n, which must sit at position: each child is at
		// position + 1 once the earlier children are gone, and any expanded child is folded
		// recursively before its own row is removed.
		n.setIsExpand(false);
		List<Node> nList = n.get_childrenList();
		int c = nList.size();
		for (int i = 0; i < c; i++) {
			Node nc = nList.get(i);

			if (nc.isExpand()) {
				collapse(nc, position + 1);
			}
			nodeLinkedList.remove(position + 1);

		}
	}

	/**
	 * 列表折样式
	 * 
	 * @param node
	 */
	public void collapseNode(Node node) {

		// Finds the last row whose id equals the node's id; if none matches, position stays -1 and
		// the get below receives index -1.
		int position = -1;
		for (int i = 0; i < nodeLinkedList.size(); i++) {
			if (((Integer) nodeLinkedList.get(i).get_id()).intValue() == ((Integer) node.get_id()).intValue()) {
				position = i;
			}
		}

		List<Node> nList = node.get_childrenList();
		int c = nList.size();

		for (int i = 0; i < c; i++) {
			Node nc = nList.get(i);
			if (nc.isExpand()) {
				collapse(nc, position + i + 1);
			}
		}

		/*
		 * 接下来 的节点是否折起，初始即默认展开
		 */
		nodeLinkedList.get(position).setIsExpand(true);
		this.notifyDataSetChanged();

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
		// Ids are positions, so they change whenever rows are inserted or removed.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches the child views once per recycled row; later calls reuse them
		// through the view tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.tree_listview_item, null);
			holder = new ViewHolder();

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.id_treenode_icon);
			holder.orgImageView = (ImageView) convertView
					.findViewById(R.id.id_treenode_type);
			holder.label = (JustifyTextView) convertView
					.findViewById(R.id.id_treenode_label);
			holder.confirm = (LinearLayout) convertView
					.findViewById(R.id.id_confirm);
			holder.righgImage = (ImageView) convertView
					.findViewById(R.id.item_select_right_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Node node = nodeLinkedList.get(position);
		holder.label.setText(node.get_label());
		/*
		 * 设置图标
		 */
		if (node.get_icon() == -1) {
			holder.imageView.setVisibility(View.INVISIBLE);
			holder.righgImage.setVisibility(View.INVISIBLE);
			holder.label.setTextColor(context.getResources().getColor(
					R.color.org_label_color));

		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setImageResource(node.get_icon());
			holder.righgImage.setVisibility(View.INVISIBLE);
			holder.label.setTextColor(context.getResources().getColor(
					R.color.org_label_color));
		}
		
		if (node.getType() == NodeType.NODE_DEVICE) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.view_bg_device));
			holder.orgImageView.setVisibility(View.VISIBLE);
			holder.orgImageView.setImageResource(R.drawable.node_device_icon);
			// A channel status of 1 draws the device label in the online color; any other value
			// uses the default label color.
			if (node.getChannelStatus() == 1) {
				holder.label.setTextColor(context.getResources().getColor(
						R.color.deivce_label_online_color));
			} else {
				holder.label.setTextColor(context.getResources().getColor(
						R.color.org_label_color));
			}
		} else {
			/*
			 * 设置背景色
			 */
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			holder.orgImageView.setImageResource(R.drawable.node_org_icon);
			holder.orgImageView.setVisibility(View.GONE);

		}
		if (node.isExpand()) {

			holder.righgImage
					.setBackgroundResource(R.drawable.item_select_up);
		} else {

			holder.righgImage
					.setBackgroundResource(R.drawable.item_select_down);
		}

		// Indents by level times retract, so a level-2 node at density 2.0 gets 80 px of left
		// padding.
		convertView.setPadding(node.get_level() * retract, 5, 5, 5);

		return convertView;
	}

	/**
	 * 全角空格为12288，半角空格为32 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
	 * 
	 * @param input
	 * @return
	 */
	public String ToDBC(String input) {
		// Maps full-width characters to half-width: the ideographic space 12288 becomes 32, and
		// 65281 to 65374 drop by 65248, so 'Ａ' (65313) becomes 'A' (65).
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * 半角转换为全角
	 * 
	 * @param input
	 * @return
	 */
	public String ToSBC(String input) {
		// 半角转全角：
		char[] c = input.toCharArray();
		// The inverse of ToDBC: space 32 becomes 12288, and 33 to 126 rise by 65248, so 'A' (65)
		// becomes 'Ａ' (65313).
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 32) {
				c[i] = (char) 12288;
				continue;
			}
			if (c[i] < 127 && c[i] > 32) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	static class ViewHolder {
		public ImageView imageView;
		public ImageView orgImageView;
		public ImageView righgImage;
		public JustifyTextView label;
		public LinearLayout confirm;

	}

}
