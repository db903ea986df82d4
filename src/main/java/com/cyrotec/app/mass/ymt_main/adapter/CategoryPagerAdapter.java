/*
 * Pages a ViewPager over a fixed list of prebuilt VSListView pages, and tells the page that
 * becomes primary, and the one it replaces, about their visibility change.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cyrotec.app.mass.ymt_main.feedView.VSListView;

import java.util.ArrayList;

public class CategoryPagerAdapter extends PagerAdapter {

	private ArrayList<VSListView> views;

	public CategoryPagerAdapter(ArrayList<VSListView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// destroyItem leaves pages attached, so a page still in the container is removed first;
		// addView would otherwise reject a view that already has a parent.
		if (container == view.getParent()) {
			container.removeView(view);
		}
		container.addView(view);
		return view;
	}

	private VSListView currentItem = null;
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		VSListView item = (VSListView) object;
		if (item != currentItem && currentItem != null) {
			currentItem.onUserVisibleChange(false);
		}
		if (item != null) {
			item.onUserVisibleChange(true);
		}
		currentItem = item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
