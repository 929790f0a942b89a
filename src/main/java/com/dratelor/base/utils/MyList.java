package com.dratelor.base.utils;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Items keyed by an int (a channel number, for example), kept in ascending key order.
 */
public class MyList<T> extends SparseArray<T> {

    public MyList() {
        super();
    }

    /**
     * Adds the item under the key after the largest one in use (0 for an empty list).
     */
    public void add(T item) {
        int key = size() == 0 ? 0 : keyAt(size() - 1) + 1;
        put(key, item);
    }

    /**
     * Adds the item under the key, replacing any item already there.
     */
    public void add(int key, T item) {
        put(key, item);
    }

    /**
     * The item at the position in key order.
     */
    public T getWithIndex(int index) {
        return valueAt(index);
    }

    /**
     * The items in key order.
     */
    public ArrayList<T> toList() {
        ArrayList<T> list = new ArrayList<>(size());
        for (int i = 0; i < size(); i++) {
            list.add(valueAt(i));
        }
        return list;
    }
}
