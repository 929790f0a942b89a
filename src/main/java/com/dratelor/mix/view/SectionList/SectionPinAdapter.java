package com.dratelor.mix.view.SectionList;

import android.widget.BaseAdapter;

/**
 * An adapter whose section rows SectionPinListView keeps pinned at its top.
 */
public abstract class SectionPinAdapter extends BaseAdapter {

    /**
     * True when the row at this position is a section title.
     */
    public abstract boolean isSection(int position);
}
