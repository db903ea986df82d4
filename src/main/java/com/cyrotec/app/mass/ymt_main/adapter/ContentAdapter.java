/*
 * Supplies HeaderViewPagerFragment pages and their MainPageTag titles to a ViewPager and tab
 * strip, and setData swaps both lists in. Each page's fragment tag is recorded when it is
 * instantiated, in the "android:switcher:<viewId>:<itemId>" form that FragmentPagerAdapter uses.
 * This lets removeAllFragments find and remove those fragments before a reload.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.cyrotec.app.plugin.common.entity.MainPageTag;
import com.cyrotec.app.plugin.common.fragment.HeaderViewPagerFragment;
import com.cyrotec.app.plugin.common.view.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.MixTabProvider {

    private ArrayList<MainPageTag> tags = new ArrayList<>();
    private ArrayList<HeaderViewPagerFragment> fragments = new ArrayList<>();
    private List<String> fragmentTags = new ArrayList<>();

    private FragmentManager fragmentManager;


    public ContentAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void setData(ArrayList<MainPageTag> tags,ArrayList<HeaderViewPagerFragment> fragments) {
        this.tags = tags;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is null for any position beyond the tag list.
        return getTag(position) == null ? null : getTag(position).name;
    }

    private String makeFragmentTag(int viewId, int id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Recorded on every instantiation, so the same tag can appear more than once; the item id
        // defaults to the position.
        fragmentTags.add(makeFragmentTag(container.getId(), (int) getItemId(position)));
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //POSITION_NONE：当数据集改变时，强制所有的缓存失效。
        return POSITION_NONE;
    }

    @Override
    public MainPageTag getTag(int position) {
        if (tags != null && position < tags.size()) {
            return tags.get(position);
        }
        return null;
    }


    public void removeAllFragments() {
        // Does nothing until at least one page has been instantiated.
        if (fragmentManager == null || fragmentTags == null || fragmentTags.isEmpty()) {
            return;
        }
        fragments.clear();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : fragmentTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commit();
        // Carries out the removal now, so that when notifyDataSetChanged rebuilds the pages,
        // FragmentPagerAdapter finds no fragment under the old tags. It then asks getItem for new
        // fragments instead of reusing the removed ones.
        fragmentManager.executePendingTransactions();
        fragmentTags.clear();
        notifyDataSetChanged();
    }

}
