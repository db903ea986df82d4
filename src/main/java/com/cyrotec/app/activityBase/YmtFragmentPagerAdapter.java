package com.cyrotec.app.activityBase;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter whose pages are fragments.
 */
public abstract class YmtFragmentPagerAdapter extends FragmentPagerAdapter {

    public YmtFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
