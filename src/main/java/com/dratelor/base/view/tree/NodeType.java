/*
 * Integer kind codes compared against Node.getType() by the tree adapter.
 */
package com.dratelor.base.view.tree;

public class NodeType {

	/**
	 * 机构
	 */
	public static final int NODE_ORG = 0;
	/**
	 * 设备
	 */
	public static final int NODE_DEVICE = 1;


    public static final int NODE_DEVICE_ID = 99999;
}
