/*
 * Supplies a ViewPager with one VideoViewPagerFragment per video setting, passing each entry's
 * url, preview picture, click target and login flag as fragment arguments. Adds and removals made
 * during one paging pass go into a single lazily opened FragmentTransaction, which finishUpdate
 * commits and clears. setVideoSettings must run before the pager asks for a count. setPrimaryItem
 * moves the visibility and menu hints to the page being shown.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeVideoSettingEntity;
import com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment;

import java.util.List;

public class VerticalViewPagerAdapter extends PagerAdapter {

    /**
     * Shared by instantiateItem, destroyItem and finishUpdate; null means no batch is open.
     */
    private FragmentTransaction transaction;

    /**
     * The fragment last made primary; its hints are turned off when another page takes over.
     */
    private Fragment currentFragment = null;

    private List<NoticeVideoSettingEntity> videoSettings;

    private FragmentManager fragmentManager;

    public VerticalViewPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setVideoSettings(List<NoticeVideoSettingEntity> videoSettings) {
        this.videoSettings = videoSettings;
    }

    @Override
    public int getCount() {
        return videoSettings.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Opened on first use so that every add and remove in one pass shares a single commit.
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        VideoViewPagerFragment fragment = new VideoViewPagerFragment();
        if (videoSettings != null && videoSettings.size() > 0) {
            Bundle bundle = new Bundle();
            // Positions at or past the list length wrap round by modulo: with three settings,
            // position 4 reads entry 1.
            if (position >= this.videoSettings.size()) {
                bundle.putString("URL", this.videoSettings.get(position % this.videoSettings.size()).url);
                bundle.putString("PREURL", this.videoSettings.get(position % this.videoSettings.size()).prePicUrl);
                bundle.putString("BTNTARGETURL", this.videoSettings.get(position % this.videoSettings.size()).clickUrl);
                bundle.putInt("ISLOGIN", this.videoSettings.get(position % this.videoSettings.size()).needLogin);
            } else {
                bundle.putString("URL", this.videoSettings.get(position).url);
                bundle.putString("PREURL", this.videoSettings.get(position).prePicUrl);
                bundle.putString("BTNTARGETURL", this.videoSettings.get(position).clickUrl);
                bundle.putInt("ISLOGIN", this.videoSettings.get(position).needLogin);
            }
            // With a null or empty list the fragment gets no arguments.
            fragment.setArguments(bundle);
        }
        String name = this.makeFragmentTag(container.getId(), position);

        transaction.add(container.getId(), fragment, name);
        // Starts hidden; only setPrimaryItem turns the hint on, and only for the page being shown.
        fragment.setUserVisibleHint(false);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }

        // Detach and remove are queued in the pending transaction and take effect when
        // finishUpdate commits.
        this.transaction.detach((Fragment) object);
        this.transaction.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private String makeFragmentTag(int containerId, int position) {
        // Container id and position are joined with no separator, so container 12 at position 3
        // gives "android:switcher:123".
        return "android:switcher:" + containerId + position;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.transaction != null) {
            // Commits synchronously even after state is saved, then clears the field so the next
            // pass opens a fresh transaction.
            this.transaction.commitNowAllowingStateLoss();
            this.transaction = null;
        }
    }
}
