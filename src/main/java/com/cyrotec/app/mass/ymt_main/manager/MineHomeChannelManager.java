/*
 * Keeps one shared instance that requests the current user's info. It then posts a boolean on a
 * caller-chosen RxEvents id telling whether the user has any new fans. Failed or error-status
 * requests post nothing.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import com.cyrotec.app.internet.api.RxAPIFactory;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.rxbus.RxEvents;

import rx.android.schedulers.AndroidSchedulers;

public class MineHomeChannelManager {
    
    private MineHomeChannelManager(){

    }

    /**
     * The holder class delays creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder{
        private static final MineHomeChannelManager instance = new MineHomeChannelManager();
    }

    public static MineHomeChannelManager getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Posts to the given event id whether the user has new fans.
     */
    public void checkNewFans(String rxNotifyId) {

        UserInfoApi.UserInfoRequest request = new UserInfoApi.UserInfoRequest();

        // Errors are swallowed by both the error hook and the subscriber, and error-status
        // responses are filtered out, so listeners hear nothing in those cases.
        RxAPIFactory.getRxAPI(this).fetch(request)
                .doOnError(throwable -> {

                })
                .filter(o -> {
                    UserInfoApi.UserInfoResponse response = o;
                    return !response.isStatusError();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    UserInfoApi.UserInfoResponse response = o;
                    if (response.getResult() != null) {
                        postNewFansState(response.getResult(), rxNotifyId);
                    }
                },throwable -> {

                });

    }

    final void postNewFansState(UserInfoEntity result, String id){

        // A null result counts as zero fans; e.g. new_fans_num 3 posts true, while 0 posts false.
        final int num = null != result ? result.new_fans_num : 0;
        RxEvents.getInstance().post(id, num>0);

    }

}
