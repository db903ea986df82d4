/*
 * Pages through special-topic views in a ViewPager and keeps a row of indicator dots in step with
 * the page on screen. MainPageManager builds every page view once, in the constructor.
 * instantiateItem and destroyItem only add and remove those same instances in the container.
 * setPrimaryItem tracks the shown page, exposes it through getCurrentView and swaps the dot
 * backgrounds.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.SpecialTopicEntity;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;

import java.util.List;

/**
 * 导航页专题页
 */

public class NavigationTopicsPagerAdapter extends PagerAdapter {
    private Context context;
    private List<SpecialTopicEntity> topics; //专题页的实体引用
    /**
     * Supplied by the caller and may be shorter than the page list. Pages past its length leave
     * the dots unchanged.
     */
    private ImageView[] dots;
    private List<LinearLayout> linearLayouts;

    private View currentView;
    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a page change.
     */
    private int selectedIndex = -1; //当前页
    /**
     * Index of the dot currently painted white. Starts at 0, the first page.
     */
    private int dotIndex = 0; //点 的下标

    public NavigationTopicsPagerAdapter(Context context, List<SpecialTopicEntity> topics, ImageView[] dots) {
        this.context = context;
        this.topics = topics;
        this.dots = dots;
        // The page count is fixed by this list. Changing topics after construction does not add or
        // remove pages.
        linearLayouts = MainPageManager.getInstance().buildSpecialTopicViews(context, topics);
    }

    @Override
    public int getCount() {
        return linearLayouts.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same instance is added again each time, so it must have been removed by destroyItem
        // before its page is instantiated anew.
        LinearLayout temp=linearLayouts.get(position);
        container.addView(temp);
        return temp;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this repeatedly for the same page, and the selectedIndex check limits
        // the work to real changes.
        if (object != null && selectedIndex != position) {
            selectedIndex = position;
            currentView = (View) object;
            // With 3 dots, moving from page 0 to 1 turns dot 0 black, turns dot 1 white and sets
            // dotIndex to 1. Moving to page 4 updates selectedIndex and currentView but leaves the
            // dots alone.
            if (position < dots.length) {
                dots[dotIndex].setBackgroundResource(R.drawable.guide_black);
                dots[position].setBackgroundResource(R.drawable.guide_white);
                dotIndex = position;
            }

        }
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its view itself, so identity comparison is enough.
        return view == object;
    }
}
