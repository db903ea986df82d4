/*
 * Connects the event bus to a SellerMainPageFragmentV3 by subscribing to two tagged streams from
 * RxEvents and forwarding each value to the matching fragment method. The SellerHeaderDisplay
 * events go to setPageInfo and the Integer events go to onScrollTag. Both subscriptions are
 * collected in one UnBinder, which the caller keeps in order to cancel them.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

public final class SellerMainPageFragmentV3$$EventBinder implements com.cyrotec.app.rxbus.IEventBinder<com.cyrotec.app.mass.ymt_main.fragment.SellerMainPageFragmentV3> {
	@Override
	public com.cyrotec.app.rxbus.UnBinder binding(Object target) {
		return bind((com.cyrotec.app.mass.ymt_main.fragment.SellerMainPageFragmentV3) target);
	}

	public com.cyrotec.app.rxbus.UnBinder bind(final com.cyrotec.app.mass.ymt_main.fragment.SellerMainPageFragmentV3 target) {
		com.cyrotec.app.rxbus.UnBinder unBinder = new com.cyrotec.app.rxbus.UnBinder();
		// The fragment is held only weakly, so these subscriptions do not keep it in memory; once
		// it has been collected, get() returns null and events are dropped.
		final java.lang.ref.WeakReference weakReference_target = new java.lang.ref.WeakReference(target);
		unBinder.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay.class, "action_display_title_info")
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay>() {
					@Override
					public void call(com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay arg0) {
						SellerMainPageFragmentV3 boundFragment = (SellerMainPageFragmentV3) weakReference_target.get();
						if (boundFragment != null) {
							boundFragment.setPageInfo(arg0);
						}
					}
				}
				));
		unBinder.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(java.lang.Integer.class, "scrollTag")
				.observeOn(rx.schedulers.Schedulers.immediate()).subscribe(new rx.functions.Action1<Integer>() {
					@Override
					public void call(Integer arg0) {
						SellerMainPageFragmentV3 boundFragment = (SellerMainPageFragmentV3) weakReference_target.get();
						if (boundFragment != null) {
							boundFragment.onScrollTag(arg0);
						}
					}
				}
				));
		return unBinder;
	}
}
