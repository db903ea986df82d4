/*
 * Connects the publish screen to three event-bus channels. Two channels carry a TagSuggestEntity,
 * one for a tag pick and one for a topic pick, and the third carries a BaseResp. bindActivity
 * subscribes to each channel, moves delivery to the Android main thread and forwards the payload
 * to the matching activity method. All three subscriptions go into one UnBinder, which the caller
 * keeps so it can release them together.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class PublishMomentsActivity$$EventBinder implements IEventBinder<PublishMomentsActivity> {
    @Override
    public UnBinder binding(Object target) {
        // Generic entry point. The target must be a PublishMomentsActivity, or the cast throws
        // ClassCastException.
        return bindActivity((PublishMomentsActivity) target);
    }

    public UnBinder bindActivity(final PublishMomentsActivity obj) {
        final UnBinder ret = new UnBinder();
        // The handlers reach the activity only through this weak reference, so a live subscription
        // does not by itself keep the activity from being collected.
        final WeakReference<PublishMomentsActivity> wr = new WeakReference<>(obj);

        /**
         *
         * 接收广场话题选择返回数据
         */

        ret.add(RxEvents.getInstance().asObservable(TagSuggestEntity.class, new String[] {
                "action_tag_result"
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TagSuggestEntity>() {
                    @Override
                    public void call(TagSuggestEntity entity) {
                        ThreadMonitor.preRunAction(
                                "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity$$EventBinder$1", "rx");
                        PublishMomentsActivity activity = wr.get();
                        // If the activity has already been collected, the event is dropped
                        // silently.
                        if (activity != null)
                            activity.chooseTag(entity);

                    }
                }));

        /**
         *
         * 接收话题选择返回数据
         */

        ret.add(RxEvents.getInstance().asObservable(TagSuggestEntity.class, new String[] {
                "action_topic_result"
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TagSuggestEntity>() {
                    @Override
                    public void call(TagSuggestEntity entity) {
                        ThreadMonitor.preRunAction(
                                "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity$$EventBinder$2", "rx");
                        PublishMomentsActivity activity = wr.get();
                        // Same weak lookup as the tag handler. A topic result goes to chooseTopic,
                        // which skips the list highlight that chooseTag sets.
                        if (activity != null)
                            activity.chooseTopic(entity);

                    }
                }));

        /**
         *
         * 接收微信通知
         */

        ret.add(RxEvents.getInstance().asObservable(BaseResp.class, new String[] {
                "onWechatResp"
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp entity) {
                        ThreadMonitor.preRunAction(
                                "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity$$EventBinder$3", "rx");
                        PublishMomentsActivity activity = wr.get();
                        // The response is handed over as received; onWechatResp itself ignores a
                        // null one.
                        if (activity != null)
                            activity.onWechatResp(entity);

                    }
                }));

        // Nothing is unsubscribed here. The three subscriptions stay live until the caller
        // releases this UnBinder.
        return ret;
    }

}
