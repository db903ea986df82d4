/*
 * Shows a product feed entry as a title, a price, an author/time line and one preview picture with
 * an optional play icon. The constructors inflate the layout and fix the picture size once.
 * setUpData fills and shows or hides each text, sizes the picture, collects the entry's media,
 * sets a click that opens its target URL and loads one preview. Drawing errors are caught in
 * dispatchDraw.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedSkuSinglePicView extends LinearLayout{

	private TextView contentView;
	private TextView nameBrowseView;
	private TextView priceView;
	private ImageView picView,playIconView;

	/**
	 * The size is computed once in initViews: a third of the screen width less px_84, at 4:3. If
	 * px_84 were 84 pixels on a 720-pixel screen, width = (720 - 84) / 3 = 212 and height = 212 *
	 * 3 / 4 = 159.
	 */
	private int picWidth,picHeight;
	
	private List<VideoPicPreviewEntity> entityList = new ArrayList<VideoPicPreviewEntity>();

	public FeedSkuSinglePicView(Context context) {
		super(context);
		initViews();
	}

	public FeedSkuSinglePicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_feed_sku_single_pic_layout, this);
		contentView = (TextView) findViewById(R.id.tv_feed_content);
		nameBrowseView = (TextView) findViewById(R.id.tv_feed_name_browse);
		priceView = (TextView) findViewById(R.id.tv_price);
		picView = (ImageView) findViewById(R.id.iv_feed);
		playIconView = (ImageView) findViewById(R.id.iv_play);
		picWidth = (DisplayUtil.getScreenWidth() - this.getResources()
				.getDimensionPixelSize(R.dimen.px_84)) / 3;
		picHeight = picWidth * 3 / 4;
	}

	/**
	 * The entity must not be null. Because the view may be rebound, every visible part is reset on
	 * each call.
	 */
	public void setUpData(final UserBusinessCircleEntity entity) {
		if (!TextUtils.isEmpty(entity.title)) {
			contentView.setText(Html.fromHtml(entity.title));
			contentView.setVisibility(View.VISIBLE);
		}else {
			contentView.setVisibility(View.GONE);
		}
		
		// The price is shown as given and hidden when null or empty.
		if (!TextUtils.isEmpty(entity.sku_price)) {
			priceView.setText(entity.sku_price);
			priceView.setVisibility(View.VISIBLE);
		}else {
			priceView.setVisibility(View.GONE);
		}
		
		StringBuffer nameTimeBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(entity.nick_name)) {
			
			// For example, a 12-character name shows as its first 10 characters plus "... ".
			if (entity.nick_name.length() > 10) {
				nameTimeBuffer.append(entity.nick_name.substring(0, 10) + "... ");
			}else {
				nameTimeBuffer.append(entity.nick_name+ " ");
			}
			
		}
		
		// The line holds only the name and the time, with no comment count.
		nameTimeBuffer.append(entity.time);
		nameBrowseView.setText(nameTimeBuffer.toString());
		
		// The cast requires the picture's parent to be a FrameLayout, or ClassCastException is
		// thrown.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) picView.getLayoutParams();
		layoutParams.width = picWidth;
		layoutParams.height = picHeight;
		picView.setLayoutParams(layoutParams);
		
		if (entityList == null) {
			entityList = new ArrayList<VideoPicPreviewEntity>();
		}else {
			// Cleared per binding; videos go first, then each image URL as a preview entity with
			// only its pre URL set.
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
		
		// The listener captures this entity and replaces any earlier one. The exit hook is called
		// on every path, including when a fast repeat click returns early.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
					NBSActionInstrumentation.onClickEventExit();
		        	 return;
		         }
				LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FeedSkuSinglePicView$1");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				if (!TextUtils.isEmpty(entity.target_url)) {
					PluginWorkHelper.jump( entity.target_url);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		// Resetting the icon and image first keeps a previous entry's play icon or picture from
		// showing when this one has no video or no media.
		playIconView.setVisibility(View.GONE);
		picView.setImageResource(R.drawable.bg_default_search_result);
		// Video wins over images, and only the first element of the chosen list is loaded, at the
		// fixed picture size.
		if (entity.video != null && entity.video.size() > 0) {
			String URL = PicUtil.PicUrlParse(entity.video.get(0).getPre_url(),picWidth, picHeight);
			ImageLoadManager.loadImage(getContext(), URL, picView, R.drawable.bg_default_search_result, R.drawable.bg_default_search_result);
			playIconView.setVisibility(View.VISIBLE);
		}else if(entity.img != null && entity.img.size() > 0){
			String URL = PicUtil.PicUrlParse(entity.img.get(0),picWidth, picHeight);
			ImageLoadManager.loadImage(getContext(), URL, picView, R.drawable.bg_default_search_result, R.drawable.bg_default_search_result);
		}

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// A RuntimeException from drawing children is logged, traced and printed rather than
		// crashing, and that frame is left partly drawn.
		try {
			super.dispatchDraw(canvas);
		} catch (RuntimeException e) {
			LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FeedSkuSinglePicView");
			Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
					"com/cyrotec/app/mass/ymt_main/feedView/FeedSkuSinglePicView");
			e.printStackTrace();
		}
	}
	
}
