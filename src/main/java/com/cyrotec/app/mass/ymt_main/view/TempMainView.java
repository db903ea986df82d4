/*
 * Inflates a fixed layout into this RelativeLayout and exposes four of its child views through
 * getters. It has no behaviour beyond looking up those views once at construction.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cyrotec.app.mass.ymt_main.R;

public class TempMainView extends RelativeLayout {

	private RelativeLayout searchLayout;
	private HorizontalListView productList;
	private TwoHoriRecView twoRecView;
	private MainPageBannerView banner;
	
	public RelativeLayout getRl_main_search() {
		return searchLayout;
	}
	public HorizontalListView getMain_hori_product() {
		return productList;
	}
	
	public TwoHoriRecView getMain_two_hori_rec() {
		return twoRecView;
	}
	
	
	public MainPageBannerView getMain_banner() {
		return banner;
	}
	
	
	private Context context;

	public TempMainView(Context context) {
		super(context);
		initView(context);
	}

	public TempMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * Both constructors call this, so the getters return the views after construction. They return
	 * null only if the layout lacks one of these ids.
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_temp_main_view, this);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_main_search);
		productList = (HorizontalListView) findViewById(R.id.main_hori_product);
		twoRecView = (TwoHoriRecView) findViewById(R.id.main_two_hori_rec);
		banner = (MainPageBannerView) findViewById(R.id.main_banner);
	}

}
