/*
 * Shows a background image and, when there are unread interactions, a slide-in bar with the first
 * interacting user's avatar and name. Two inputs arrive in either order. setUpView supplies the
 * image and unread count, while an asynchronous request, sent at construction and on each refresh
 * event, fills interactEntity. showMessage renders only when interaction data is present, so
 * whichever input lands last shows the bar. setUpView calls it when unread_num > 0, and the
 * callback calls it when unreadNum is already positive. Tapping the bar hides it and opens the
 * interaction list page.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.NewsInteractEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class FollowHeadImgView extends LinearLayout {
	CircleImageView avatar;
	LinearLayout messageLayout;
	TextView messageText;
	ImageView backgroundImage;
	/**
	 * Set by NewsInteractCallback from the second data item of the response. It is null until the
	 * first accepted response.
	 */
	NewsInteractEntity interactEntity;
	private UnBinder binder;
	/**
	 * Set true for the first load from initView so the bar slides in. Reloads triggered by the bus
	 * set it false, so the bar then appears without animation.
	 */
	private boolean shouldAnimate;
	/**
	 * Copied from the last setUpView and 0 before it. While it is 0, the callback hides the bar
	 * instead of showing it.
	 */
	int unreadNum;

	public FollowHeadImgView(Context context) {
		this(context, null);
	}

	public FollowHeadImgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FollowHeadImgView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public void initView(Context context) {
		inflate(getContext(), R.layout.view_follow_head_img_layout, this);
		binder = RxEvents.getInstance().binding(this);
		backgroundImage = findViewById(R.id.iv_bg);
		avatar = findViewById(R.id.img_avatar);
		messageLayout = findViewById(R.id.ll_message);
		messageLayout.setVisibility(GONE);
		messageText = findViewById(R.id.tv_message);

		messageLayout.setOnClickListener(new MessageClickListener(this));
		shouldAnimate = true;
		// Sent at construction, before setUpView, so the result may arrive before or after
		// unreadNum is set.
		loadInteractions();

	}

	/**
	 * The event's string payload is ignored; every refresh event reloads the same data without
	 * animation.
	 */
	public void doAddUserFromPhoneBook(String message) {
		shouldAnimate = false;
		loadInteractions();
	}

	private void loadInteractions() {
		// Every call sends the same request, and the callback reads only the item at index 1 of
		// the returned data.
		UserInfoApi.GetNewsInteractRequest infoRequest = new UserInfoApi.GetNewsInteractRequest(0, 10);
		API.fetch(infoRequest, new NewsInteractCallback(this), StagManager.getStag());

	}

	/**
	 * Example: unread_num 3 with interactEntity loaded shows the bar. unread_num 0 hides it even
	 * when interaction data is loaded.
	 */
	public void setUpView(UserFollowCardEntity entity) {
		ImageLoadManager.loadImage(getContext(), entity.head_img, backgroundImage);
		unreadNum = entity.unread_num;
		if (entity.unread_num > 0) {
			showMessage();
		} else {
			messageLayout.setVisibility(GONE);
		}

	}

	void showMessage() {
		// Returns without changing visibility, so without data the bar keeps whatever state it
		// had.
		if (interactEntity == null || interactEntity.customers == null || interactEntity.customers.size() <= 0) {
			return;
		}
		// The default avatar is set first, so a customer without a portrait does not keep the
		// previous image.
		avatar.setImageResource(R.drawable.default_avatar_96);
		if (interactEntity.customers != null && interactEntity.customers.get(0) != null) {
			if (interactEntity.customers.get(0).display_name != null)
				messageText.setText(interactEntity.customers.get(0).display_name + interactEntity.desc);
			if (interactEntity.customers.get(0).portrait != null)
				ImageLoadManager.loadImage(getContext(), interactEntity.customers.get(0).portrait, avatar);
		}

		if (shouldAnimate) {
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left_width);
			// Fill-after keeps the bar at the animation's end state once it finishes.
			animation.setFillAfter(true);
			messageLayout.startAnimation(animation);
		}
		messageLayout.setVisibility(VISIBLE);

	}

	// Event subscriptions are held only while the window is visible
	private void toggleBinding(boolean bind) {
		if (bind) {
			if (binder == null) binder = RxEvents.getInstance().binding(this);
		} else {
			if (binder != null && !binder.isUnbind()) {
				binder.unbind();
				binder = null;
			}
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		toggleBinding(visibility == View.VISIBLE);
	}

	static class MessageClickListener implements View.OnClickListener {
		final FollowHeadImgView headView;
		@Override
		public void onClick(final View view) {
			NBSActionInstrumentation.onClickEventEnter(view, this);
			if (!XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
				LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowHeadImgView$MessageClickListener");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				// A visibility of 0 equals VISIBLE. The held slide-in animation is cleared before
				// the bar is hidden.
				if (this.headView.messageLayout != null && this.headView.messageLayout.getVisibility() == 0) {
					this.headView.messageLayout.clearAnimation();
					this.headView.messageLayout.setVisibility(View.GONE);
				}
				StatServiceUtil.trackEvent("business_circle_list", "function", "\u4e92\u52a8\u6d88\u606f\u70b9\u51fb");
				PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=business_circle_info_list");
			}
			NBSActionInstrumentation.onClickEventExit();
		}

		MessageClickListener(final FollowHeadImgView headView) {
			this.headView = headView;
		}
	}

	/**
	 * Accepts only a non-error response whose data has at least two items and a non-null second
	 * item. Example: data of size 1 is ignored, leaving interactEntity and the bar unchanged.
	 */
	static class NewsInteractCallback extends APICallback {
		final FollowHeadImgView headView;

		NewsInteractCallback(final FollowHeadImgView headView) {
			this.headView = headView;
		}

		@Override
		public void completedResponse(final IAPIRequest apiRequest, final IAPIResponse apiResponse) {
			if (apiRequest instanceof UserInfoApi.GetNewsInteractRequest && apiResponse != null) {
				final UserInfoApi.GetNewsInteractReponse getNewsInteractReponse = (UserInfoApi.GetNewsInteractReponse)apiResponse;
				if (!getNewsInteractReponse.isStatusError() && getNewsInteractReponse.data != null && getNewsInteractReponse.data.size() > 1 && getNewsInteractReponse.data.get(1) != null) {
					this.headView.interactEntity = new NewsInteractEntity();
					this.headView.interactEntity = getNewsInteractReponse.data.get(1);
					// Rechecks the unread count, because setUpView may already have run and found
					// no data to show.
					if (this.headView.unreadNum > 0) {
						this.headView.showMessage();
					}
					else {
						this.headView.messageLayout.setVisibility(View.GONE);
					}
				}
			}
		}
	}

}
