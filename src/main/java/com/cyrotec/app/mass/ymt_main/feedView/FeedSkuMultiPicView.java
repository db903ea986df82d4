/*
 * Shows a product feed entry as a title, a price, an author/time line and a grid of its videos and
 * images. initViews inflates the layout, fixes a grid cell size and keeps the grid's layout params
 * for reuse. setUpData fills the texts, builds the item list, picks the column count and grid
 * width from the number of items, and hands a fresh adapter the list and entity. Both a cell click
 * and a click on the whole view open the entry's target URL.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.FeedGridViewAdapter;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedSkuMultiPicView extends LinearLayout{

	private TextView contentView;
	private TextView nameBrowseView;
	private TextView priceView;
	private ExpandableHeightGridView gridView;
	private FeedGridViewAdapter gridAdapter;
	
	/**
	 * The cell size is a third of the screen width less px_84, at 4:3. Here it only feeds the
	 * grid's width.
	 */
	private int gridItemWidth,gridItemHeight;
	private LayoutParams gridLayoutParams;
	
	private List<VideoPicPreviewEntity> entityList = new ArrayList<VideoPicPreviewEntity>();

	public FeedSkuMultiPicView(Context context) {
		super(context);
		initViews();
	}

	public FeedSkuMultiPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private void initViews() {
		inflate(getContext(), R.layout.view_feed_sku_multi_layout, this);
		contentView = (TextView) findViewById(R.id.tv_feed_content);
		nameBrowseView = (TextView) findViewById(R.id.tv_feed_name_browse);
		priceView = (TextView) findViewById(R.id.tv_price);
		gridView = (ExpandableHeightGridView) findViewById(R.id.gv_feed_view);
		gridItemWidth = (DisplayUtil.getScreenWidth() - this.getResources()
				.getDimensionPixelSize(R.dimen.px_84)) / 3;
		gridItemHeight = gridItemWidth * 3 / 4;
		// Fetched once and changed in place on every binding. The cast requires the grid's parent
		// to be a LinearLayout.
		gridLayoutParams = (LayoutParams) gridView.getLayoutParams();
		
	}
	
	/**
	 * The entity must not be null. Each text is shown or hidden on every call, so a rebinding
	 * leaves nothing from the previous entry.
	 */
	public void setUpData(final UserBusinessCircleEntity entity) {
		if (!TextUtils.isEmpty(entity.title)) {
			contentView.setText(Html.fromHtml(entity.title));
			contentView.setVisibility(View.VISIBLE);
		}else {
			contentView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(entity.sku_price)) {
			priceView.setText(entity.sku_price);
			priceView.setVisibility(View.VISIBLE);
		}else {
			priceView.setVisibility(View.GONE);
		}
		
		StringBuffer nameTimeBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(entity.nick_name)) {
			
			if (entity.nick_name.length() > 10) {
				nameTimeBuffer.append(entity.nick_name.substring(0, 10) + "... ");
			}else {
				nameTimeBuffer.append(entity.nick_name+ " ");
			}
			
		}
		// The line holds only the name, shortened past 10 characters, and the time; no comment
		// count is added here.
		nameTimeBuffer.append(entity.time);
		nameBrowseView.setText(nameTimeBuffer.toString());
		
		if (entityList == null) {
			entityList = new ArrayList<VideoPicPreviewEntity>();
		}else {
			// Cleared so an earlier entry's items do not linger. Videos go first, then image URLs
			// wrapped as preview entities.
			entityList.clear();
		}
		if (entity.video != null ) {
			entityList.addAll(entity.video);
		}
		if (entity.img != null) {
			for (String url : entity.img) {
				VideoPicPreviewEntity videoPicPreviewEntity = new VideoPicPreviewEntity();
				videoPicPreviewEntity.setPre_url(url);
				entityList.add(videoPicPreviewEntity);
			}
		}
		// Three columns is the default. Two items give two columns and a width of 2 cells plus
		// px_28. Three or more items keep three columns at 3 cells plus px_42: with 332-pixel
		// cells and px_42 at 42 pixels, 3 * 332 + 42 = 1038. Zero or one item leaves the width as
		// a previous binding or the layout set it.
		gridView.setNumColumns(3);
		if (entityList != null && entityList.size() == 2) {
			gridLayoutParams.width = gridItemWidth * 2 + this.getResources().getDimensionPixelSize(R.dimen.px_28);
			gridView.setNumColumns(2);
		}else if (entityList != null && entityList.size() > 2) {
			gridLayoutParams.width = gridItemWidth * 3 + this.getResources().getDimensionPixelSize(R.dimen.px_42);
		}
		gridView.setLayoutParams(gridLayoutParams);
		// A new adapter is built on each binding around the same list object. The entity is handed
		// over after setAdapter, and notifyDataSetChanged tells the grid to refresh with it.
		gridAdapter = new FeedGridViewAdapter(entityList, getContext(), 3);
		gridView.setAdapter(gridAdapter);
		gridAdapter.setBusinessCircle(entity);
		gridAdapter.notifyDataSetChanged();
		
		
		// A cell click leads to the same target URL as a click on the whole view. A fast repeat
		// click is dropped, with the exit hook still run.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSActionInstrumentation.onItemClickEnter(view, position, this);
				hashCode();
				if (XClickUtil.isFastDoubleClick()) {
					NBSActionInstrumentation.onItemClickExit();
		        	 return;
		         }
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				if (!TextUtils.isEmpty(entity.target_url)) {
					PluginWorkHelper.jump( entity.target_url);
				}
				NBSActionInstrumentation.onItemClickExit();
			}
		});
				
		
		// Replaces any earlier listener and captures this entity, so after rebinding a click opens
		// the new entry's URL.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
					NBSActionInstrumentation.onClickEventExit();
		        	 return;
		         }
				LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FeedSkuMultiPicView$2");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				if (!TextUtils.isEmpty(entity.target_url)) {
					PluginWorkHelper.jump( entity.target_url);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing errors from children are logged, traced and printed instead of propagating,
		// which leaves the rest of that frame undrawn.
		try {
			super.dispatchDraw(canvas);
		} catch (RuntimeException e) {
			LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FeedSkuMultiPicView");
			Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
					"com/cyrotec/app/mass/ymt_main/feedView/FeedSkuMultiPicView");
			e.printStackTrace();
		}
	}

}
