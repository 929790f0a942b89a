/*
 * Holds one string key, TREE_BEAN, whose value equals its name.
 */
package com.dratelor.base.consts;

public class IntentKey {
    /**
     * 初始化树形图
     */
    public static final String TREE_BEAN = "TREE_BEAN";
}
