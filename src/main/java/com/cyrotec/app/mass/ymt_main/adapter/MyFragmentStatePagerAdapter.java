/*
 * Fragment state pager over a caller-supplied list of MainSubPageFragment, taking each page and
 * its title (pageTag) from the list at the same position.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.stat.pageevent.YmtFragmentStatePagerAdapter;

import java.util.List;

public class MyFragmentStatePagerAdapter extends YmtFragmentStatePagerAdapter {
    /**
     * The list is held as given, and getCount reads its size on every call, so pages added or
     * removed by the caller show up after notifyDataSetChanged.
     */
    List<MainSubPageFragment> pages;

    public MyFragmentStatePagerAdapter(FragmentManager fragmentManager, List<MainSubPageFragment> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already in the list rather than creating a new one.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).pageTag;
    }

    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE，notifyDataSetChanged时重新创建页面
        return POSITION_NONE;
    }

}
