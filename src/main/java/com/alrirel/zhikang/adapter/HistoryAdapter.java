/*
 * Supplies a ViewPager with pages from two parallel lists: fragments by position and their titles
 * by the same position.
 */
package com.alrirel.zhikang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 历史记录的分页：每页一个 Fragment，页标题即 Tab 文字
 */
public class HistoryAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public HistoryAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time; FragmentPagerAdapter asks for it only when the
        // fragment manager holds no fragment for that position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so the title list must hold an entry for
        // every fragment position.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
