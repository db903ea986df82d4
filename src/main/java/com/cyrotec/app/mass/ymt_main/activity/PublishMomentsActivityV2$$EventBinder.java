/*
 * Subscribes a PublishMomentsActivityV2 to three event-bus actions and forwards each event to the
 * matching activity method on the Android main thread. bindEvents creates one UnBinder, adds one
 * subscription per action string (two carrying TagSuggestEntity, one carrying BaseResp) and
 * returns it, so the caller can cancel all of them together. All three subscribers share a single
 * WeakReference to the activity, so an event that arrives after the activity has been collected is
 * dropped and does not keep the activity alive.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class PublishMomentsActivityV2$$EventBinder implements IEventBinder<PublishMomentsActivityV2> {
  /**
   * Each call creates a fresh set of subscriptions, so binding twice without releasing the first
   * UnBinder delivers every event twice.
   */
  public UnBinder binding(PublishMomentsActivityV2 target) {
    return bindEvents(target);
  }

  public UnBinder bindEvents(final PublishMomentsActivityV2 activity) {

      // Holds every subscription made below. The caller owns the returned object, and the
      // subscriptions stay registered on the bus singleton until it is released.
      UnBinder unBinder = new UnBinder();
      //Create activityRef.
      final WeakReference<PublishMomentsActivityV2> activityRef = new WeakReference(activity);
      
        //Bind action "action_tag_result".
        unBinder.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity.class, new String[]{"action_tag_result"})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity>() {
              @Override
              public void call(com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity p1) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2$$EventBinder$1", "rx");
                // observeOn above already moved delivery to the main thread, so chooseTag can
                // touch views directly; the monitor hook runs here and again inside onTagSelected.
                onTagSelected(p1);
              }
              
              public void onTagSelected(com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity tag) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2$$EventBinder$1", "rx");
                // get() returns null once the activity is gone, and the event is then ignored
                // rather than dispatched.
                PublishMomentsActivityV2 host = activityRef.get();
                if (host != null) host.chooseTag(tag);
              }
            })
            
        );
      
        //Bind action "action_topic_result".
        unBinder.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity.class, new String[]{"action_topic_result"})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity>() {
              @Override
              public void call(com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity p1) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2$$EventBinder$2", "rx");
                // Topic results go to chooseTopic, which, unlike chooseTag, skips highlighting an
                // entry in the displayed tag strip.
                onTopicSelected(p1);
              }
              
              public void onTopicSelected(com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity topic) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2$$EventBinder$2", "rx");
                PublishMomentsActivityV2 host = activityRef.get();
                if (host != null) host.chooseTopic(topic);
              }
            })
            
        );
      
        //Bind action "onWechatResp".
        unBinder.add(com.cyrotec.app.rxbus.RxEvents.getInstance().asObservable(com.tencent.mm.opensdk.modelbase.BaseResp.class, new String[]{"onWechatResp"})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<com.tencent.mm.opensdk.modelbase.BaseResp>() {
              @Override
              public void call(com.tencent.mm.opensdk.modelbase.BaseResp p1) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2$$EventBinder$3", "rx");
                onWechatResp(p1);
              }
              
              public void onWechatResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2$$EventBinder$3", "rx");
                PublishMomentsActivityV2 host = activityRef.get();
                // The activity's onWechatResp returns early on a null response, so no null check
                // is needed here.
                if (host != null) host.onWechatResp(resp);
              }
            })
            
        );

      
      return unBinder;
}

}
