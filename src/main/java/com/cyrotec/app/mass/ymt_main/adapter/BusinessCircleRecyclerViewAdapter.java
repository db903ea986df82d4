/*
 * Feeds a RecyclerView list of posts, which are UserBusinessCircleEntity items held in the base
 * adapter's dataItemList. DynamicViewHelper picks each row's view type, builds the item view and
 * binds it; before binding, the adapter appends the post's stag to its target and tag URLs. A
 * LocalBroadcastManager receiver registered in each constructor keeps the loaded items in step
 * with follow, unfollow, post-delete and comment-delete broadcasts, then redraws the list. The
 * adapter is also bound to RxEvents, so the owner must call release when the list goes away. The
 * listeners and comment input view set on the adapter are handed to every bind.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.mass.ymt_main.manager.DynamicViewHelper;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.entity.FollowCustomerInfoEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

/*
 * 帖子列表页面adapter
 *
 */
public class BusinessCircleRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    /**
     * Action strings the receiver's filter subscribes to, so senders must use the same values; the
     * first two intents carry a "customer_id" extra, the last two a "dynamic_id" extra, plus
     * "comment_id" for comment deletion.
     */
    String addContactAction = "add_contact_sucess"; // 关注
    String removeContactAction = "remove_contact_sucess"; // 取消关注
    String deleteDynamicAction = "delete_user_dynamic"; // 删除帖子
    String deleteDynamicCommentAction = "delete_user_dynamic_comment"; // 删除帖子评论
    /**
     * Passed to DynamicViewHelper on every bind; each broadcast branch sets it to false before
     * redrawing, and setPendingRefresh lets the owner change it.
     */
    boolean pendingRefresh;
    public BuyHotListener buyHotListener = null;
    public OnShowShieldFollowPopLinstener shieldFollowPopListener = null;
    String pageSource;
    /**
     * Used both when item views are created and when they are bound, so a view is built and filled
     * with the same setting.
     */
    private boolean showTag;

    /**
     * Plain holder: DynamicViewHelper applies all per-item state directly to itemView, so nothing
     * is cached here.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    private BroadcastReceiver receiver;
    public OnImageVideoClickListener imageVideoClickListener;

    public BCommentInputView getCommentInputView() {
        return commentInputView;
    }

    public void setCommentInputView(BCommentInputView commentInputView) {
        this.commentInputView = commentInputView;
    }

    /**
     * Handle from RxEvents.binding(this); release unbinds it once and then nulls it.
     */
    private UnBinder unBinder;

    /**
     * Set only by the five-argument constructor or setCommentInputView; otherwise every bind
     * passes null on.
     */
    private BCommentInputView commentInputView;

    /**
     * Each instance registers its own broadcast receiver and RxEvents binding, so every adapter
     * built this way needs a matching release call.
     */
    public BusinessCircleRecyclerViewAdapter(Context context, LinearLayoutManager layoutManager, String pageSource, BCommentInputView commentInputView,boolean showTag) {
        super(context, layoutManager);
        this.pageSource = pageSource;
        this.showTag = showTag;
        registerReceiver();
        unBinder = RxEvents.getInstance().binding(this);
        this.commentInputView = commentInputView;
    }

    /**
     * Same setup without a comment input view, which stays null until setCommentInputView is
     * called.
     */
    public BusinessCircleRecyclerViewAdapter(Context context, LinearLayoutManager layoutManager, String pageSource,boolean showTag) {
        super(context, layoutManager);
        this.pageSource = pageSource;
        this.showTag = showTag;
        registerReceiver();
        unBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    public int getDataViewType(int position) {
        // Casts each item, so dataItemList must hold only UserBusinessCircleEntity objects; any
        // other type fails here with ClassCastException.
        return DynamicViewHelper.getViewType((UserBusinessCircleEntity) dataItemList.get(position));
    }

    @Override
    public int getDataViewTypeCount() {
        return 19;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // The view type chooses which item view DynamicViewHelper builds; the holder only wraps
        // it.
        return new MyViewHolder(DynamicViewHelper.createItemView(viewType, context, showTag));
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserBusinessCircleEntity businessCircleEntity = (UserBusinessCircleEntity) dataItemList.get(position);
        // Appends the post's stag only once, because the entity itself is changed and the contains
        // check stops a second append on later rebinds. E.g. stag "abc" turns "detail?id=5" into
        // "detail?id=5&stag=abc", and "detail" into "detail?stag=abc".
        if (businessCircleEntity.stag != null && !TextUtils.isEmpty(businessCircleEntity.target_url) && !businessCircleEntity.target_url.contains("stag=")) {
            if (businessCircleEntity.target_url.contains("?")) {
                businessCircleEntity.target_url += "&stag=" + businessCircleEntity.getStag();
            } else {
                businessCircleEntity.target_url += "?stag=" + businessCircleEntity.getStag();
            }
        }
        // Same once-only stag append, applied to the tag link.
        if(businessCircleEntity.stag != null && !TextUtils.isEmpty(businessCircleEntity.tag_url) && !businessCircleEntity.tag_url.contains("stag=")){
            if (businessCircleEntity.tag_url.contains("?")) {
                businessCircleEntity.tag_url += "&stag=" + businessCircleEntity.getStag();
            } else {
                businessCircleEntity.tag_url += "?stag=" + businessCircleEntity.getStag();
            }
        }
        // All binding work happens in DynamicViewHelper; the position and pendingRefresh go along
        // with the listeners, and any listener never set arrives as null.
        DynamicViewHelper.bindItemView(businessCircleEntity, holder.itemView,pageSource,businessCircleEntity.getStag(),buyHotListener,position,pendingRefresh,shieldFollowPopListener,imageVideoClickListener,commentInputView, showTag);
    }

    // 监听关注/取关及删除帖子、评论的广播
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Follow: every post by that customer is marked followed with collect 1. In each
                // post's recommendation list, the first user whose numeric id prints as the extra
                // (42 for "42") gets relation 2, and an "add_recommend_user" event tagged with
                // pageSource is posted. An id of 0 never matches.
                if (intent != null && addContactAction.equals(intent.getAction())) {
                    String extra = intent.getStringExtra("customer_id");
                    if (dataItemList != null && dataItemList.size() > 0) {
                        for (int j = 0; j < dataItemList.size(); j++) {
                            UserBusinessCircleEntity entity = ((UserBusinessCircleEntity) dataItemList.get(j));
                            if (!TextUtils.isEmpty(entity.customer_id) && entity.customer_id.equals(extra)) {
                                entity.collect = 1;
                            }
                            if (entity.recommend_follow_list != null && entity.recommend_follow_list.size() > 0) {
                                for (FollowCustomerInfoEntity beanEntity : entity.recommend_follow_list) {
                                    if (beanEntity.client_customer_id != 0 && String.valueOf(beanEntity.client_customer_id).equals(extra)) {
                                        beanEntity.relation = 2;
                                        RxEvents.getInstance().post("add_recommend_user", pageSource);
                                        break;
                                    }
                                }
                            }
                        }
                        // A null or empty list skips the redraw; otherwise the whole list is
                        // redrawn because any number of rows may have changed.
                        pendingRefresh = false;
                        notifyDataSetChanged();
                    }
                } else if (removeContactAction.equals(intent.getAction())) {
                    String extra = intent.getStringExtra("customer_id");
                    if (dataItemList != null && dataItemList.size() > 0) {
                        for (int j = 0; j < dataItemList.size(); j++) {
                            UserBusinessCircleEntity entity = ((UserBusinessCircleEntity) dataItemList.get(j));
                            if (!TextUtils.isEmpty(entity.customer_id) && entity.customer_id.equals(extra)) {
                                entity.collect = 0;
                            }

                            if (entity.recommend_follow_list != null && entity.recommend_follow_list.size() > 0) {
                                for (FollowCustomerInfoEntity beanEntity : entity.recommend_follow_list) {
                                    if (beanEntity.client_customer_id != 0 && String.valueOf(beanEntity.client_customer_id).equals(extra)) {
                                        beanEntity.relation = 1;
                                        RxEvents.getInstance().post("remove_recommend_user", pageSource);
                                        break;
                                    }
                                }
                            }

                        }
                        pendingRefresh = false;
                        notifyDataSetChanged();
                    }
                } else if (deleteDynamicAction.equals(intent.getAction())) {
                    String dynamicId = intent.getStringExtra("dynamic_id");
                    if (dataItemList != null && dataItemList.size() > 0) {
                        for (int j = 0; j < dataItemList.size(); j++) {
                            UserBusinessCircleEntity dynamic = ((UserBusinessCircleEntity) dataItemList.get(j));
                            if (!TextUtils.isEmpty(dynamic.dynamic_id) && dynamic.dynamic_id.equals(dynamicId)) {
                                // Stops right after the removal so the loop never reads the
                                // shortened list; only the first post with that id is dropped.
                                dataItemList.remove(dynamic);
                                break;
                            }
                        }
                        pendingRefresh = false;
                        notifyDataSetChanged();
                    }
                } else if (deleteDynamicCommentAction.equals(intent.getAction())) {
                    String dynamicId = intent.getStringExtra("dynamic_id");
                    // Defaults to 0 when the extra is missing, so only a comment whose id is 0
                    // could then match.
                    long commentId = intent.getLongExtra("comment_id", 0);
                    if (dataItemList != null && dataItemList.size() > 0) {
                        for (int j = 0; j < dataItemList.size(); j++) {
                            UserBusinessCircleEntity dynamic = ((UserBusinessCircleEntity) dataItemList.get(j));
                            if (!TextUtils.isEmpty(dynamic.dynamic_id) && dynamic.dynamic_id.equals(dynamicId)) {
                                // The count never goes below zero, and it drops even when the
                                // deleted comment is not among the loaded comments.
                                if (dynamic.comment_num > 0) {
                                    dynamic.comment_num--;
                                }
                                if (dynamic.comment != null && dynamic.comment.size() > 0) {
                                    for (BusinessCircleCommentEntity comment : dynamic.comment) {
                                        if (comment.id == commentId) {
                                            // Removal inside the for-each is followed at once by
                                            // break, so the iterator is never advanced over the
                                            // changed list.
                                            dynamic.comment.remove(comment);
                                            break;
                                        }
                                    }
                                }
                                // Only the first post with a matching id is updated.
                                break;
                            }
                        }

                        pendingRefresh = false;
                        notifyDataSetChanged();
                    }
                }
            }
        };
        // One filter covers all four actions. The receiver is registered on the application
        // context's LocalBroadcastManager, so it keeps receiving until release.
        IntentFilter filter = new IntentFilter(addContactAction);
        filter.addAction(removeContactAction);
        filter.addAction(deleteDynamicAction);
        filter.addAction(deleteDynamicCommentAction);
        LocalBroadcastManager.getInstance(BaseYMTApp.getContext()).registerReceiver(receiver, filter);
    }

    /**
     * Undoes both registrations made in the constructor. Without this call, the
     * LocalBroadcastManager keeps holding the receiver, and through it this adapter and its items.
     * The unBinder step is skipped if it is already unbound.
     */
    public void release() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(BaseYMTApp.getContext()).unregisterReceiver(receiver);
        }
        if (unBinder != null && !unBinder.isUnbind()) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    /**
     * Takes effect on the next bind, and any handled broadcast resets it to false.
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public void setBuyHotListener(BuyHotListener buyHotListener) {
        this.buyHotListener = buyHotListener;
    }

    public OnShowShieldFollowPopLinstener getShieldFollowPopListener() {
        return shieldFollowPopListener;
    }

    public void setShieldFollowPopListener(OnShowShieldFollowPopLinstener shieldFollowPopListener) {
        this.shieldFollowPopListener = shieldFollowPopListener;
    }

    public OnImageVideoClickListener getImageVideoClickListener() {
        return imageVideoClickListener;
    }

    public void setImageVideoClickListener(OnImageVideoClickListener imageVideoClickListener) {
        this.imageVideoClickListener = imageVideoClickListener;
    }

}
