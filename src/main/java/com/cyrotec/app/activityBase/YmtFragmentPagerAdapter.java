/*
 * Supplies ViewPager pages as fragments kept in the given FragmentManager. instantiateItem and
 * destroyItem queue attach, add and detach steps into one shared pending transaction, and
 * finishUpdate commits it and clears it. Fragments are found again by a tag built from the
 * container id and the position, so a page that returns reuses its detached fragment instead of
 * calling getItem. setPrimaryItem moves menu visibility and the user-visible hint to the current
 * page, and every other page is created with both off.
 */
package com.cyrotec.app.activityBase;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Pager adapter (for the support ViewPager) whose pages are fragments of the activity's FragmentManager; a page
 * left behind is detached, and attached again when it comes back. The page shown is the one visible to the user
 * (setUserVisibleHint).
 */
public abstract class YmtFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fm;
    /**
     * Pending steps of the current pager update; null between finishUpdate and the next
     * instantiateItem or destroyItem.
     */
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public YmtFragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fm.beginTransaction();
        }
        // For example, container id 5 and position 2 give "android:switcher:5:2"; the same tag
        // must be rebuilt later for findFragmentByTag to return the detached fragment.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // Only the primary page keeps its menu and hint on, so a page that is new or attached
        // again starts hidden.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fm.beginTransaction();
        }
        // Detach rather than remove: the fragment stays in the manager under its tag, so
        // instantiateItem can attach it again without calling getItem.
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitNow runs the queued steps before it returns, so the fragments' views exist
            // when the pager calls isViewFromObject. Allowing state loss keeps the commit from
            // throwing after the activity has saved its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
