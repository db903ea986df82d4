package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageCategory$$EventBinder implements IEventBinder<MainPageCategory>
{
	@Override
	public UnBinder binding(Object object) {

		return createBinder((MainPageCategory) object);

	}

	/**
	 * The returned UnBinder owns the subscription, and unbinding it ends delivery.
	 */
	public UnBinder createBinder(MainPageCategory category) {

		UnBinder binder = new UnBinder();
		final WeakReference tmpCategoryRef = new WeakReference(category);

		// Observed on the main thread because getDynamicData rebuilds views.
		binder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class,new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageCategory$$EventBinder$1(this,tmpCategoryRef)));

		return binder;
	}
}
