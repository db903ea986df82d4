/*
 * Shows one feed entry as its text, an author line and one preview picture with an optional play
 * icon. The constructors inflate the layout and fix the picture size once. setUpData then fills
 * the text, sizes the picture, collects the entry's media, sets a click that opens the entry's
 * target URL and loads a preview. dispatchDraw keeps drawing errors from crashing the app.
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

/**
 * 只有一张图片的话
 * 
 */
public class FeedSinglePicView extends LinearLayout{

	private TextView contentView;
	private TextView nameBrowseView;
	private ImageView picView,playIconView;

	private int picWidth,picHeight;
	
	private List<VideoPicPreviewEntity> entityList = new ArrayList<VideoPicPreviewEntity>();

	public FeedSinglePicView(Context context) {
		super(context);
		initViews();
	}

	public FeedSinglePicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_feed_single_pic_layout, this);
		contentView = (TextView) findViewById(R.id.tv_feed_content);
		nameBrowseView = (TextView) findViewById(R.id.tv_feed_name_browse);
		picView = (ImageView) findViewById(R.id.iv_feed);
		playIconView = (ImageView) findViewById(R.id.iv_play);
		// The picture is a third of the screen width less the px_84 margin, at a 4:3 ratio. If
		// px_84 were 84 pixels on a 1080-pixel screen, width = (1080 - 84) / 3 = 332 and height =
		// 332 * 3 / 4 = 249, with integer division dropping any remainder.
		picWidth = (DisplayUtil.getScreenWidth() - this.getResources()
				.getDimensionPixelSize(R.dimen.px_84)) / 3;
		picHeight = picWidth * 3 / 4;
	}

	/**
	 * The entity must not be null. Since the view can be bound again to another entry, each
	 * visible state is set on every call rather than assumed.
	 */
	public void setUpData(final UserBusinessCircleEntity entity) {
		if (!TextUtils.isEmpty(entity.content)) {
			contentView.setText(Html.fromHtml(entity.content));
			contentView.setVisibility(View.VISIBLE);
		}else {
			contentView.setVisibility(View.GONE);
		}
		
		
		StringBuffer nameTimeBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(entity.nick_name)) {
			
			// A name over 10 characters keeps its first 10 followed by an ellipsis, while a
			// shorter name is shown whole; either way a space follows it.
			if (entity.nick_name.length() > 10) {
				nameTimeBuffer.append(entity.nick_name.substring(0, 10) + "... ");
			}else {
				nameTimeBuffer.append(entity.nick_name+ " ");
			}
			
		}
		// The comment count and time are added even when there is no name.
		nameTimeBuffer.append(entity.comment_num + "评论 ").append(entity.time);
		nameBrowseView.setText(nameTimeBuffer.toString());
		
		// The cast needs the picture's parent in the layout to be a FrameLayout, or it throws
		// ClassCastException.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) picView.getLayoutParams();
		layoutParams.width = picWidth;
		layoutParams.height = picHeight;
		picView.setLayoutParams(layoutParams);
		
		if (entityList == null) {
			entityList = new ArrayList<VideoPicPreviewEntity>();
		}else {
			// Cleared so an earlier entry's items are not kept. Videos come first, then each image
			// URL wrapped in a preview entity with only its pre URL set.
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
		
		// Replaces any earlier listener and captures this entity. The exit hook runs on every
		// path, including the early return for a fast repeat click.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
					NBSActionInstrumentation.onClickEventExit();
		        	 return;
		         }
				LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FeedSinglePicView$1");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				if (!TextUtils.isEmpty(entity.target_url)) {
					PluginWorkHelper.jump( entity.target_url);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		// Reset first so an entry without video does not keep a previous play icon or picture. The
		// placeholder stays if both lists are empty.
		playIconView.setVisibility(View.GONE);
		picView.setImageResource(R.drawable.bg_default_search_result);
		// A video's preview takes priority over images, and only the first item of either list is
		// shown.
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
		// A RuntimeException thrown while drawing children is logged, traced and printed, and the
		// rest of that frame is skipped.
		try {
			super.dispatchDraw(canvas);
		} catch (RuntimeException e) {
			LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FeedSinglePicView");
			Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
					"com/cyrotec/app/mass/ymt_main/feedView/FeedSinglePicView");
			e.printStackTrace();
		}
	}
	
	

}
