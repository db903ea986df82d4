/*
 * Subscribes a NewMainPageFragmentV3 to seven event-bus channels and delivers each payload to one
 * of the fragment's methods on the Android main thread. bind builds one UnBinder, adds every
 * subscription to it and returns it, so a single unbind later cancels all seven together. All
 * handlers share one WeakReference to the fragment, and an event that arrives after the fragment
 * has been collected is dropped without effect. Each handler's call records the action with
 * ThreadMonitor and then delegates to handleEvent, which records it again before it looks up the
 * fragment.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class NewMainPageFragmentV3$$EventBinder implements IEventBinder<NewMainPageFragmentV3> {
    @Override
    public UnBinder binding(Object target) {
        return bind((NewMainPageFragmentV3) target);
    }

    public UnBinder bind(NewMainPageFragmentV3 source) {
        UnBinder unBinder = new UnBinder();
        // The one weak reference is captured by all seven handlers, so the live subscriptions
        // never keep the fragment reachable; capturing source directly would pin it for as long as
        // the bus holds the subscriptions.
        final WeakReference<NewMainPageFragmentV3> sourceRef = new WeakReference<>(source);
        // The channel key is the fragment's own refreshRedAction constant, and a String payload
        // leads to onEvent, which ignores its value. observeOn moves delivery to the main thread
        // whatever thread posted, because every target method touches views.
        unBinder.add(RxEvents.getInstance()
                .asObservable(String.class, new String[]{com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3.refreshRedAction})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    public void handleEvent(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$1", "rx");
                        // get returns null once the fragment has been garbage collected, and then
                        // the event is simply ignored.
                        NewMainPageFragmentV3 boundFragment = sourceRef.get();
                        if (boundFragment != null) {
                            boundFragment.onEvent(e);
                        }
                    }

                    @Override
                    public void call(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$1", "rx");
                        handleEvent(e);
                    }
                }));
        // Page-structure entities posted on this channel reach loadPageStruct, which forwards only
        // non-null ones to the presenter.
        unBinder.add(RxEvents.getInstance()
                .asObservable(MainPageStructEntity.class, new String[]{"action_main_page"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageStructEntity>() {
                    public void handleEvent(MainPageStructEntity e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$2", "rx");
                        NewMainPageFragmentV3 boundFragment = sourceRef.get();
                        if (boundFragment != null) {
                            boundFragment.loadPageStruct(e);
                        }
                    }

                    @Override
                    public void call(MainPageStructEntity e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$2", "rx");
                        handleEvent(e);
                    }
                }));
        // The String payload is treated as a jump target by openJumpUrl, and a null payload is
        // ignored there.
        unBinder.add(RxEvents.getInstance()
                .asObservable(String.class, new String[]{"dynamic_data_channel_link"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    public void handleEvent(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$3", "rx");
                        NewMainPageFragmentV3 boundFragment = sourceRef.get();
                        if (boundFragment != null) {
                            boundFragment.openJumpUrl(e);
                        }
                    }

                    @Override
                    public void call(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$3", "rx");
                        handleEvent(e);
                    }
                }));
        // The payload string is not read by onPageStatus, which only re-shows the presenter's
        // cached structure when it has one.
        unBinder.add(RxEvents.getInstance()
                .asObservable(String.class, new String[]{"update_dynamic_data"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    public void handleEvent(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$4", "rx");
                        NewMainPageFragmentV3 boundFragment = sourceRef.get();
                        if (boundFragment != null) {
                            boundFragment.onPageStatus(e);
                        }
                    }

                    @Override
                    public void call(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$4", "rx");
                        handleEvent(e);
                    }
                }));
        // The payload is not read by refreshLoginQuick, which shows or hides the quick-login bar
        // from the current login state alone.
        unBinder.add(RxEvents.getInstance()
                .asObservable(String.class, new String[]{"action_show_login_guide"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    public void handleEvent(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$5", "rx");
                        NewMainPageFragmentV3 boundFragment = sourceRef.get();
                        if (boundFragment != null) {
                            boundFragment.refreshLoginQuick(e);
                        }
                    }

                    @Override
                    public void call(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$5", "rx");
                        handleEvent(e);
                    }
                }));
        // Raw HashMap type, so keys and values arrive unchecked; showLoginGuide reads only the
        // "login_guide" entry from it.
        unBinder.add(RxEvents.getInstance()
                .asObservable(HashMap.class, new String[]{"dynamic_data_change"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HashMap>() {
                    public void handleEvent(HashMap e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$6", "rx");
                        NewMainPageFragmentV3 boundFragment = sourceRef.get();
                        if (boundFragment != null) {
                            boundFragment.showLoginGuide(e);
                        }
                    }

                    @Override
                    public void call(HashMap e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$6", "rx");
                        handleEvent(e);
                    }
                }));
        // setBottomSlideVisibility keeps the bottom slide enabled only for the exact string
        // "visible", and any other value, including null, disables it.
        unBinder.add(RxEvents.getInstance()
                .asObservable(String.class, new String[]{"banner_invisible"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    public void handleEvent(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$7", "rx");
                        NewMainPageFragmentV3 boundFragment = sourceRef.get();
                        if (boundFragment != null) {
                            boundFragment.setBottomSlideVisibility(e);
                        }
                    }

                    @Override
                    public void call(String e) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/NewMainPageFragmentV3$$EventBinder$7", "rx");
                        handleEvent(e);
                    }
                }));

        // The caller owns this UnBinder and must unbind it. The fragment does so before rebinding
        // in onCreateView and again in onDestroy and onDetach.
        return unBinder;
    }
}
