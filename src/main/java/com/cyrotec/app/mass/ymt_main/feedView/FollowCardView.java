/*
 * Shows a horizontally scrolling card of recommended accounts built from a UserFollowCardEntity.
 * setUpView refills the customers list in place, the same instance passed to adapter.updateData in
 * initView, and then notifies the adapter. A scroll listener saves the first laid-out child's
 * position and offset into scrollPosition and scrollOffset, and the next setUpView uses them to
 * restore the scroll. Follow results arrive from the bus through doAddUserFromPhoneBook. The
 * subscription is made in initView and is dropped or renewed as the window's visibility changes.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.FollowCustomerAdapter;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.entity.FollowCustomerInfoEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowCardView extends LinearLayout {
	private FollowCustomerAdapter adapter;
	private boolean hideWhenEmpty = false;

	private TextView moreButton;
	private RecyclerView recyclerView;
	private UnBinder binder;
	private TextView titleView;
	private TextView subtitleView;
	UserFollowCardEntity entity;
	public AdvertFrameLayout adFrame;

	/**
	 * Cleared and refilled by setUpView rather than reassigned, so the instance given to the
	 * adapter in initView stays the one that is updated.
	 */
	private List<FollowCustomerInfoEntity> customers = new ArrayList<>();
	/**
	 * Created on the first setUpView and added only once, so repeated setUpView calls do not stack
	 * listeners.
	 */
	private RecyclerView.OnScrollListener scrollListener;

	public FollowCardView(Context context) {
		this(context, null);
	}

	public FollowCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FollowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	// Scroll state of the list, restored when the card is set up again
	int scrollOffset = 0, scrollPosition = 0;

	public void initView(Context context) {
		inflate(getContext(), R.layout.view_follow_card_layout, this);
		adFrame = findViewById(R.id.fl_root);
		titleView = findViewById(R.id.tv_customer_title);
		moreButton = findViewById(R.id.tv_all);
		recyclerView = findViewById(R.id.rv_customer);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new FollowCustomerAdapter(context, linearLayoutManager);
		adapter.updateData(customers);
		recyclerView.setAdapter(adapter);
		// Subscribes as soon as the view is built, before it is attached.
		// onWindowVisibilityChanged later unbinds when hidden and rebinds when visible.
		binder = RxEvents.getInstance().binding(this);

		moreButton.setOnClickListener(new MoreClickListener(this));
		setOnClickListener(new CardClickListener(this));
	}

	/**
	 * With a non-empty list, shows the ad frame, sets the title, swaps in the new rows, and then
	 * either jumps to the start or restores the saved scroll. With a null or empty list, it only
	 * hides the ad frame and the customers keep their old content. Example: the user scrolled
	 * until item 3 is first, with offset 0. A later call with refreshFirstData false runs
	 * scrollToPositionWithOffset(3, 0).
	 */
	public void setUpView(UserFollowCardEntity entity, boolean refreshFirstData) {
		if (entity.recommend_follow_list != null && entity.recommend_follow_list.size() > 0) {
			adFrame.setVisibility(VISIBLE);
			adFrame.setData(entity, 1001);

			titleView.setText(entity.title);
			customers.clear();
			customers.addAll(entity.recommend_follow_list);
			adapter.notifyDataSetChanged();

			LogUtil.log("devuser", refreshFirstData + "--");
			// The child-count check skips the jump when nothing is laid out yet.
			if (refreshFirstData && recyclerView.getChildCount() > 0) {
				recyclerView.scrollToPosition(0);
			} else if (scrollPosition > 0) {
				if (recyclerView != null && recyclerView.getLayoutManager() != null) {
					((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, scrollOffset);

				}
			}
		} else {
			adFrame.setVisibility(GONE);

		}
		// Stored whatever the list holds, so the more button can still read more_target_url.
		this.entity = entity;
		// A null list leaves the recycler's visibility as it was.
		if (entity.recommend_follow_list != null) {
			if (hideWhenEmpty && entity.recommend_follow_list.size() < 1) {
				recyclerView.setVisibility(GONE);
			} else {
				recyclerView.setVisibility(VISIBLE);
			}
		}

		if (scrollListener == null) {
			scrollListener = new ScrollPositionListener(this);
			recyclerView.addOnScrollListener(scrollListener);
		}
	}

	/**
	 * On true, marks the adapter's selected row as followed (focus = 1) and redraws only that row.
	 * On false, shows a failure toast. The selected position must be a valid index into customers,
	 * and the argument is unboxed, so it must not be null.
	 */
	public void doAddUserFromPhoneBook(Boolean isAddedSuccess) {
		if (isAddedSuccess) {
			customers.get(adapter.getSelectedPosition()).focus = 1;
			adapter.notifyItemChanged(adapter.getSelectedPosition());
		} else
			ToastUtil.show("关注失败");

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
		// Any value other than VISIBLE, such as INVISIBLE or GONE, counts as hidden and unbinds.
		toggleBinding(visibility == View.VISIBLE);
	}

	/**
	 * Ignores fast repeated taps, logs and tracks the click, and then opens more_target_url only
	 * if setUpView has stored an entity with a non-empty URL.
	 */
	static class MoreClickListener implements View.OnClickListener {
		final FollowCardView cardView;
		@Override
		public void onClick(final View view) {
			NBSActionInstrumentation.onClickEventEnter(view, this);
			if (!XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
				LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$MoreClickListener");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				if (this.cardView.entity != null && !TextUtils.isEmpty(this.cardView.entity.more_target_url)) {
					PluginWorkHelper.jump(this.cardView.entity.more_target_url);
				}
			}
			NBSActionInstrumentation.onClickEventExit();
		}

		MoreClickListener(final FollowCardView cardView) {
			this.cardView = cardView;
		}
	}

	/**
	 * Only logs and tracks the click after the double-tap filter; it navigates nowhere.
	 */
	static class CardClickListener implements View.OnClickListener {
		final FollowCardView cardView;
		@Override
		public void onClick(final View view) {
			NBSActionInstrumentation.onClickEventEnter(view, this);
			if (!XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
				LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$CardClickListener");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
			NBSActionInstrumentation.onClickEventExit();
		}

		CardClickListener(final FollowCardView cardView) {
			this.cardView = cardView;
		}
	}

	/**
	 * After each scroll, records which adapter item is first laid out and its getTop offset, so
	 * setUpView can put the list back in the same place.
	 */
	static class ScrollPositionListener extends RecyclerView.OnScrollListener {
		final FollowCardView cardView;

		ScrollPositionListener(final FollowCardView cardView) {
			this.cardView = cardView;
		}

		@Override
		public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
			super.onScrolled(recyclerView, n, n2);
			if (recyclerView.getLayoutManager() != null) {
				final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
				// Child 0 is the first view the layout manager currently holds. It is null when
				// nothing is laid out, and then the saved values stay unchanged.
				final View child = linearLayoutManager.getChildAt(0);
				if (child != null) {
					this.cardView.scrollOffset = child.getTop();
					this.cardView.scrollPosition = linearLayoutManager.getPosition(child);
				}
			}
		}
	}
}
