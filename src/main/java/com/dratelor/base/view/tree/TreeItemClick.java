/*
 * Callbacks the adapter fires for device clicks and parent expand or collapse.
 */
package com.dratelor.base.view.tree;

public interface TreeItemClick {

	public void OnTreeItemClick(int position, Node node);
	/**
	 * isShow is false after a parent's rows are folded and true on an expand click.
	 */
	public void OnTreeParentItemClick(int position, Node node, boolean isShow);

}
