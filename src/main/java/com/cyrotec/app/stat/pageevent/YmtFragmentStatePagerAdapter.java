package com.cyrotec.app.stat.pageevent;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrotec.app.stat.StatServiceUtil;

/** A FragmentStatePagerAdapter that records a page event each time another page comes to the front. */
public abstract class YmtFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private Object currentPage;

    public YmtFragmentStatePagerAdapter(FragmentManager fm) {
        // the pages load when setUserVisibleHint(true) reaches them
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != currentPage) {
            currentPage = object;
            if (object instanceof Fragment) {
                StatServiceUtil.trackEvent("page_show", "page", object.getClass().getName(), "position", String.valueOf(position));
            }
        }
    }
}
