/*
 * Subscribes a DynamicDetailActivity to the add-phone-book result event on the singleton RxEvents
 * bus, and delivers each Boolean on the Android main thread to doAddUserFromPhoneBook. The
 * activity is held only through a weak reference, so the subscription does not keep it alive. The
 * returned UnBinder collects the subscription.
 */
package com.cyrotec.app.mass.ymt_main.activity;

public final class DynamicDetailActivity$$EventBinder implements com.cyrotec.app.rxbus.IEventBinder<com.cyrotec.app.mass.ymt_main.activity.DynamicDetailActivity> {
  public com.cyrotec.app.rxbus.UnBinder binding(final com.cyrotec.app.mass.ymt_main.activity.DynamicDetailActivity target) {
    com.cyrotec.app.rxbus.UnBinder binding = new com.cyrotec.app.rxbus.UnBinder();
    final java.lang.ref.WeakReference<com.cyrotec.app.mass.ymt_main.activity.DynamicDetailActivity> targetRef = new java.lang.ref.WeakReference<com.cyrotec.app.mass.ymt_main.activity.DynamicDetailActivity>(target);
    binding.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(java.lang.Boolean.class, "com.cyrotec.app.mass.ACTION_ADD_PHONE_BOOK_RESULT"
    ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()
    ).subscribe(new rx.functions.Action1<java.lang.Boolean>() {
        @java.lang.Override
        public void call(Boolean result) {
            com.cyrotec.app.tools.classmodifier.ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/DynamicDetailActivity$$EventBinder$1", "rx");
            // A null referent means the activity has already been collected, so the event is
            // dropped.
            com.cyrotec.app.mass.ymt_main.activity.DynamicDetailActivity activity = targetRef.get();
            if(activity != null) {
                activity.doAddUserFromPhoneBook(result);
            }
        }
    }));
    return binding;
  }

}
