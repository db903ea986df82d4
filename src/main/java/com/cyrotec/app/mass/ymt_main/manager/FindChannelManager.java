package com.cyrotec.app.mass.ymt_main.manager;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.RxAPIFactory;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindNodeEntity;
import com.cyrotec.app.plugin.common.entity.CoverEntity;
import com.cyrotec.app.plugin.common.entity.PopupLocationEntity;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @Description: 发现频道数据管理类
 */
public class FindChannelManager {

    // 存放嵌套组件数据
    private List<FindNodeEntity> nodes = new ArrayList<>();

    //存放嵌套组件封面数据
    private List<CoverEntity> covers = new ArrayList<>();

    // 未读消息数量
    private long unreadCount = 0L;

    /**
     * Receives the manager's own nodes list, not a copy, and that list is cleared and refilled on
     * every parse.
     */
    public interface FindCallback {
        //返回解析后的组件数据
        void onNodesLoaded(List<FindNodeEntity> nodes);
    }

    /**
     * Sends the same request twice, once to the cache and once to the network. Each successful,
     * non-error response with data runs parseFindList and the callback, so the callback can fire
     * twice.
     */
    public void loadFind(final FindCallback callback) {
        MainPageApi.FindRequest request = new MainPageApi.FindRequest();
        // Responses are moved to the main thread before parsing, so the list changes and the
        // callback both happen there.
        RxAPIFactory.getRxAPI(this).fetchCache(request)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .filter(new Func1<MainPageApi.FindResponse, Boolean>() {
                    @Override
                    public Boolean call(MainPageApi.FindResponse response) {
                        response.isStatusError();
                        return !response.isStatusError();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageApi.FindResponse>() {
                    @Override
                    public void call(MainPageApi.FindResponse response) {
                        if (response.data != null) {
                            parseFindList(callback, response.data, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        RxAPIFactory.getRxAPI(this).fetch(request)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .filter(new Func1<MainPageApi.FindResponse, Boolean>() {
                    @Override
                    public Boolean call(MainPageApi.FindResponse response) {
                        response.isStatusError();
                        return !response.isStatusError();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageApi.FindResponse>() {
                    @Override
                    public void call(MainPageApi.FindResponse response) {
                        if (response.data != null) {
                            parseFindList(callback, response.data, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Both lists are emptied first, so they hold only this response's data. A cached parse fills
     * nodes but never covers or the unread count.
     */
    final void parseFindList(FindCallback callback, List<FindEntity> data, boolean isFromCache) {
        if(covers != null && !covers.isEmpty()){
            covers.clear();
        }

        if (nodes != null && !nodes.isEmpty()) {
            nodes.clear();
        }

        boolean hasUnreadItem = false;
        for (FindEntity entity : data) {
            // The REDDOT entry only carries the unread marker and is never added to nodes. Only
            // network data is applied: total_unread 3 gives 3, otherwise red_dot_exist 1 gives -1
            // (a dot with no number), otherwise 0.
            if (entity.dictCode != null && entity.dictCode.equals("REDDOT")) { //红点
                if (entity.structuredDesc != null && !isFromCache) {
                    if(entity.structuredDesc.total_unread > 0){
                        unreadCount = entity.structuredDesc.total_unread;
                    }else if(entity.structuredDesc.red_dot_exist == 1){
                        unreadCount = -1;
                    }else{
                        unreadCount = 0;
                    }
                    hasUnreadItem = true;
                }
                continue;
            }
            if (entity.nodes != null && !entity.nodes.isEmpty()) {
                for (FindNodeEntity node : entity.nodes) {
                    if (nodes != null) {
                        nodes.add(node);
                    }

                    // If extra3 fails to parse, the error is logged and the node stays in nodes
                    // without a cover.
                    try{
                        PopupLocationEntity locationEntity = JsonHelper.fromJson(node.extra3, PopupLocationEntity.class);
                        if(locationEntity != null && locationEntity.img != null && !TextUtils.isEmpty(locationEntity.img) && !isFromCache){
                            CoverEntity coverEntity = new CoverEntity(locationEntity.img);
                            coverEntity.setType(node.extra2);
                            coverEntity.tag = locationEntity.img;
                            if(covers != null){
                                covers.add(coverEntity);
                            }
                        }
                    }catch (Exception e){
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/FindChannelManager");
                    }


                }
            }
        }
        // A cached parse never sets hasUnreadItem, so it also resets the count to 0.
        if(!hasUnreadItem){
            unreadCount = 0L;
        }

        // The event is posted only after the count has been updated, so listeners that call
        // getUnreadCount see the new value.
        if(!isFromCache){
            RxEvents.getInstance().post("tab_find_number", new Object());
        }

        if (callback != null && nodes != null) {
            callback.onNodesLoaded(nodes);
        }
    }

    /**
     * This is the live list, and the next parse clears it.
     */
    public List<CoverEntity> getCovers(){
        return covers;
    }

    // 获取发现频道未读消息数量
    public long getUnreadCount() {
        return unreadCount;
    }

    /**
     * The holder class creates the single instance lazily, and class initialization makes that
     * creation thread-safe.
     */
    private static class SingletonHolder {
        private static final FindChannelManager INSTANCE = new FindChannelManager();
    }

    private FindChannelManager() {
    }

    public static FindChannelManager getInstance() {
        return FindChannelManager.SingletonHolder.INSTANCE;

    }
}
