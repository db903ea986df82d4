/*
 * Feeds a ViewPager from a list of FragmentCreator factories, one page per creator in list order.
 * It also records in currentFragment which fragment the pager last made primary, so callers can
 * reach the visible page.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages built by their creators, in list order. currentFragment is the page now shown.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    private final List<FragmentCreator> creators;
    public Fragment currentFragment;

    public interface FragmentCreator {
        Fragment create();
    }

    public SearchPagerAdapter(FragmentManager fragmentManager, List<FragmentCreator> creators) {
        // With this behaviour only the current page's fragment reaches the resumed state; the
        // others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.creators = creators;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls this only when the
        // fragment manager holds no fragment for that position yet.
        return creators.get(position).create();
    }

    @Override
    public int getCount() {
        return creators.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Stays null until the pager first calls setPrimaryItem, then follows each change of the
        // shown page.
        currentFragment = (Fragment) object;
    }
}
