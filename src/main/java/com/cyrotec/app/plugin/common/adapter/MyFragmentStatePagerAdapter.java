/*
 * Serves pager pages straight from the list passed in, so page i is fragment i and the count
 * follows the list's current size.
 */
package com.cyrotec.app.plugin.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments held by reference; notifyDataSetChanged rebuilds every page.
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public MyFragmentStatePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With no old position kept, each old page is dropped and fetched again through getItem.
        return POSITION_NONE;
    }
}
