/*
 * Serves fragments and page titles from two lists by matching index.
 */
package com.dratelor.mix.main.TreeCenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dratelor.mix.base.BaseFragment;

import java.util.List;

/**
 * Pages of the tree centre: one fragment per tab, titled in the same order.
 */
public class TreePageAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<BaseFragment> mFragments;

    /**
     * titles needs at least as many entries as fragments, because the count comes from fragments
     * and getPageTitle indexes titles by the same position.
     */
    public TreePageAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance each time. FragmentPagerAdapter calls this only when the
        // fragment manager holds no fragment for that position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
