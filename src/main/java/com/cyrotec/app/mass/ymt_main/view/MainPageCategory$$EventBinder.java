/*
 * Subscribes a MainPageCategory to "dynamic_data" events on the shared RxEvents bus and passes
 * each MainPageDataPageStructEntity to its getDynamicData on the Android main thread. The view is
 * held only through a WeakReference, so the subscription does not keep it alive. The returned
 * UnBinder owns the subscription, and delivery continues until the holder unbinds it.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageCategory$$EventBinder implements IEventBinder<MainPageCategory>
{
	@Override
	public UnBinder binding(Object object) {

		return createBinder((MainPageCategory) object);

	}

	public UnBinder createBinder(MainPageCategory category) {

		UnBinder binder = new UnBinder();
		final WeakReference tmpCategoryRef = new WeakReference(category);

		// observeOn moves delivery to the main thread, so getDynamicData can rebuild views
		// directly.
		binder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class,new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataObserver(this,tmpCategoryRef)));

		return binder;
	}

	static class DynamicDataObserver implements Action1<MainPageDataPageStructEntity> {
		final WeakReference tmpCategoryRef;
		final MainPageCategory$$EventBinder tmpBinder;

		DynamicDataObserver(MainPageCategory$$EventBinder binder, WeakReference reference) {
			tmpBinder = binder;
			tmpCategoryRef = reference;
		}

		public void call(MainPageDataPageStructEntity o) {
			ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategory$$EventBinder$DynamicDataObserver", "rx");
			onDynamicData(o);
		}

		public void onDynamicData(MainPageDataPageStructEntity pageData) {
			ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategory$$EventBinder$DynamicDataObserver", "rx");
			// Events that arrive after the view has been garbage-collected are dropped without
			// error.
			MainPageCategory view = (MainPageCategory) tmpCategoryRef.get();
			if (view != null) {
				view.getDynamicData(pageData);
			}
		}
	}
}
