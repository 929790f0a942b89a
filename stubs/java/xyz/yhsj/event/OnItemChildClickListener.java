/*
 * Stand-in for the xyz.yhsj adapter helper library (no registry here serves it): told when a
 * registered child view of a row is clicked.
 */
package xyz.yhsj.event;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
