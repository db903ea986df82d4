/*
 * Shows the seller home page as a sticky-header list, with publish and one-tap refresh buttons.
 * Each time the page becomes visible it loads the page data, hands the nodes to the adapter, and,
 * after the next layout pass, hides the placeholder image and decides from two stored preferences
 * whether to show the publish tip or the refresh tip. The refresh button spins its icon and, when
 * the animation ends, sends a refresh request. Scrolling posts the first visible position on the
 * event bus, and incoming events can set the header or scroll the list.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.PluginApp;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.SellerMainPageAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay;
import com.cyrotec.app.mass.ymt_main.viewItem.HeaderViewItem;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.adapter.rvLayoutManager.StickyHeadersLinearLayoutManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxAPI;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.TimeUtil;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Seller home page. The event bus is bound in onCreate, bound again in onCreateView when a
 * recreated view needs it, and unbound in onDestroyView. Every view
 * callback checks its view for null because the view fields are cleared when the view is
 * destroyed.
 */
@PageName(value = "首页-卖家首页|首页tab-卖家首页v3")
@PageID(value = "sub_seller_v3")
public class SellerMainPageFragmentV3 extends YmtPluginFragment {

	private RecyclerView recyclerView;
	private StickyHeadersLinearLayoutManager layoutManager;
	private SellerMainPageAdapter adapter;

	private ImageView boneView;
	/**
	 * Zero means no user has been recorded yet, so the first visible call only stores the id and
	 * does not treat it as a user change.
	 */
	private long lastUserId;//记录上次更换的用户标识

	private View publishView;
	private View refreshCircleView;
	private View refreshView;
	private View publishTextView;
	private View refreshTextView;

	private HeaderViewItem headerView;

	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

	/**
	 * Set by checkPublishGuide from preferences and read within the same callback to choose which
	 * tip to show.
	 */
	List<Node> nodes;
	boolean needRefresh;
	boolean showPublishTip;
	private UnBinder binder;

	public static final int DEFAULT_INDEX = 0;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The returned UnBinder is kept so that onDestroyView can cancel the subscriptions.
		binder = RxEvents.getInstance().binding(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// onDestroyView unbinds, so a view recreated without a new onCreate would get no events
		// unless the fragment binds again here.
		if (binder == null || binder.isUnbind()) {
			binder = RxEvents.getInstance().binding(this);
		}
		View view = inflater.inflate(R.layout.fragment_seller_main_3, container, false);
		initViews(view);
		return view;
	}

	/**
	 * 通过网络请求主页数据
	 */
	private void requestData() {
		MainPageApi.SellerMainPageRequest request = new MainPageApi.SellerMainPageRequest();
		// The filter lets only responses without an error status reach the subscriber, and both
		// error handlers are empty, so a failed load leaves the page unchanged.
		rxAPI.fetchOverCache(request)
				.doOnError(throwable -> {
				})
				.filter(response -> {
					if (response.isStatusError()) {
					}
					return !response.isStatusError();
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					//设置发布按钮跳转
					String url = response.getSupply_publish_url();
					// The click listener is installed only when the response carries a non-empty
					// URL and the view still exists; tapping it also hides the publish tip.
					if (!TextUtils.isEmpty(url) && publishView != null) {
						publishView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								LocalLog.log(v);
								StatServiceUtil.trackEvent("seller_main_page", "function", "商品发布");
								PluginWorkHelper.jump(url);
								if (publishTextView != null) {
									publishTextView.setVisibility(View.GONE);
								}
							}
						});
					}

					// nodes is replaced even when the result is empty, but the UI below updates
					// only for a non-empty list, so the placeholder image stays visible in that
					// case.
					nodes = response.getResult();

					//设置主页UI
					if (!ListUtil.isEmpty(nodes)) {
						LogUtil.a(new Object[]{"result", nodes});
						if (getActivity() != null) {
							getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
						}
						if (adapter != null) {
							adapter.updateData(nodes);
						}

						// The listener is kept in a field so it can remove itself after its first
						// layout pass, which means the guide check and the placeholder hiding run
						// once per successful load.
						globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { //视图绘制完成后再显示气泡
							@Override
							public void onGlobalLayout() {
								checkPublishGuide();
								if (boneView != null) {
									boneView.setVisibility(View.GONE);//隐藏加载页
								}
								if (recyclerView != null) {
									recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
								}
							}
						};
						if (recyclerView != null) {
							recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);//监听视图绘制完成
						}
					}
				}, throwable -> {
				});

	}

	/**
	 * UI初始化
	 * @param view
	 */
	private void initViews(View view) {
		boneView = (ImageView) view.findViewById(R.id.iv_seller_bone);
		recyclerView = (RecyclerView) view.findViewById(R.id.rv_seller_main);
		// A translation of 0 keeps stuck headers flush with the top of the list.
		layoutManager = new StickyHeadersLinearLayoutManager(getContext());//吸顶
		layoutManager.setStickyHeaderTranslationY(0);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new SellerMainPageAdapter(getContext(),layoutManager);
		recyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
		recyclerView.setAdapter(adapter);

		refreshView = view.findViewById(R.id.iv_seller_main_page_refresh);
		publishView = view.findViewById(R.id.iv_seller_main_page_publish);//发布icon
		refreshCircleView = view.findViewById(R.id.iv_seller_main_page_refresh_circle);//一键刷新icon
		headerView = (HeaderViewItem) view.findViewById(R.id.rv_seller_header);

		if (refreshView != null) {
			refreshView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LocalLog.log(v);
					animateRefresh();
				}
			});
		}

		publishTextView = view.findViewById(R.id.tv_seller_main_publish);
		refreshTextView = view.findViewById(R.id.tv_seller_main_refresh);

		// Both callbacks of this listener are empty; only the position listener does work.
		addScrollListener();//滑动监听
		addPositionScrollListener();

	}

	@Override
	public Context getContext() {
		// Before the fragment is attached, super returns null, so PluginApp.U() is returned
		// instead and callers such as RxPrefrences.create get a non-null value.
		return super.getContext() == null ? PluginApp.U() : super.getContext();
	}

	/**
	 * 发布引导
	 */
	final void checkPublishGuide() {
		RxPrefrences rxPrefrences = RxPrefrences.create(getContext());
		// The publish flag defaults to true, so the publish tip is shown the first time. After
		// that the flag is written false and the tip does not return.
		rxPrefrences.getBoolean("seller_data_area_publish", true)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(publish -> {
					if (publish) {
						showPublishTip = publish;
					}
					rxPrefrences.getLong("seller_data_area_refresh", 0)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(prefer -> {
								// A stored time of 0 means no refresh tip has been recorded, so
								// one is due; otherwise TimeUtil.checkNaturalHalfDay decides from
								// the stored time.
								if (prefer == 0) {
									needRefresh = true;
								} else {
									needRefresh = TimeUtil.checkNaturalHalfDay(prefer);
								}

								// The publish tip takes priority; the refresh tip is considered
								// only on a pass where the publish tip was not shown.
								if (showPublishTip) {
									RxPrefrences.create(getContext()).put("seller_data_area_publish", false);
									if (publishTextView != null) {
										publishTextView.setVisibility(View.VISIBLE);
									}
									showPublishTip = false;
								} else if (!showPublishTip && needRefresh) {
									if (publishTextView != null && publishTextView.getVisibility() == View.VISIBLE) {
										publishTextView.setVisibility(View.GONE);
									}
									if (refreshTextView != null) {
										refreshTextView.setVisibility(View.VISIBLE);
										needRefresh = false;
										// Storing the current time makes the next check go through
										// checkNaturalHalfDay instead of the zero case.
										RxPrefrences.create(getContext()).put("seller_data_area_refresh", System.currentTimeMillis());
										// The tip hides after 3 * 1000 = 3000 ms; the view is
										// checked again because it may have been destroyed by
										// then.
										refreshTextView.postDelayed(() -> {
											if (refreshTextView != null) {
												refreshTextView.setVisibility(View.GONE);
											}
										}, 3 * 1000);
									}
								}
							});
				});
	}

	final void animateRefresh() {
		if (refreshCircleView != null) {
			StatServiceUtil.trackEvent("seller_main_page", "function", "一键刷新");
			// Sets the pivot so the icon turns about a point inside it instead of its default
			// centre.
			refreshCircleView.setPivotX(SizeUtil.px(R.dimen.px_18));
			refreshCircleView.setPivotY(SizeUtil.px(R.dimen.px_20));//动画旋转中心点设置
			ObjectAnimator animator = ObjectAnimator.ofFloat(refreshCircleView/* 属性动画 */, "rotation", 0.0f, 360.f);
			animator.setDuration(800);//持续时间
			// A repeat count of 1 plays the spin twice, so 2 × 800 = 1600 ms pass before
			// onAnimationEnd calls refreshAllSupply.
			animator.setRepeatCount(1);//重复次数
			animator.start();
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					refreshAllSupply();
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
		}
	}

	/**
	 * 一键刷新
	 */
	final void refreshAllSupply() {
		UserInfoApi.RefreshAllSupplyRequest request = new UserInfoApi.RefreshAllSupplyRequest();
		// The response and the error are both ignored, so the refresh gives no feedback beyond the
		// spin that came before it.
		RxAPI.fetch(request, YMTApp.getApp().getRequestTag())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
				}, throwable -> {
				});
	}

	/**
	 * 监听滑动
	 */
	private void addPositionScrollListener() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
				// The index is posted plus one; for example, a first visible item 0 posts 1, and
				// an empty list, where RecyclerView returns -1, posts 0.
				RxEvents.getInstance().post("seller_first_position", firstVisibleItemPosition + 1);
			}
		});
	}

	private void postUpdateTab() {
		// Posts DEFAULT_INDEX, which is 0, under the "seller_update_tab" tag.
		RxEvents.getInstance().post("seller_update_tab", DEFAULT_INDEX);
	}

	/**
	 * 页面可见时检查用户是否更换，并请求数据
	 * @param isVisibleToUser
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			long userId = UserInfoManager.getInstance().getUid();//记录用户ID 供页面更换使用
			if (lastUserId == 0) {
				lastUserId = userId;
			} else {
				// When the user has changed, the placeholder is shown again to cover the previous
				// user's content until the new data's layout pass hides it.
				if (lastUserId != userId) {
					lastUserId = userId;
					if (boneView != null) {
						boneView.setVisibility(View.VISIBLE);
					}
				}
			}

			// Runs on every visible call, not only after a user change.
			requestData();
		}
	}

	/**
	 * 添加滑动监听实现
	 */
	private void addScrollListener() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

			}
		});
	}


	/**
	 * 设置页面顶部数据
	 * @param headerDisplay
	 */
	@Receive(tag = "action_display_title_info", thread = 1)
	public void setPageInfo(SellerHeaderDisplay headerDisplay) {
		// The event binder delivers this on the Android main thread, so the header view can be
		// updated directly.
		if (headerView != null) {
			headerView.initData(headerDisplay, false);
			headerView.show();
			headerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 滚动到指定位置
	 * @param position
	 */
	@Receive(tag = "scrollTag")
	public void onScrollTag(Integer position) {
		LogUtil.a(new Object[] { "position", position });
		// This runs on the posting thread, and offset 0 places the target item at the top of the
		// list.
		layoutManager.scrollToPositionWithOffset(position, 0);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only view references are cleared here; the fragment itself and its adapter and
		// layoutManager fields stay set.
		boneView = null;
		headerView = null;
		publishView = null;
		publishTextView = null;
		refreshView = null;
		refreshCircleView = null;
		refreshTextView = null;
		recyclerView = null;

		// Unbinding also stops scrollTag events from reaching onScrollTag while no view exists.
		if (binder != null && !binder.isUnbind()) {
			binder.unbind();
		}

	}
}
