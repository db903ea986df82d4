/*
 * Shows the follow feed in a RecyclerView, where each card can have its own layout.
 * FollowDynamicViewHelper decides the view type of each entry, creates the view for that type and
 * binds the entry to it. This adapter only forwards the entry, its position, the list size and the
 * callbacks and flags set through the constructors and setEditable. updateDataRange, replaceItem
 * and resetSearchId let callers change the list or the header views without rebuilding the
 * adapter.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.manager.FollowDynamicViewHelper;
import com.cyrotec.app.mass.ymt_main.view.SquareAreaView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class MainFollowAdapter extends BaseRecyclerViewAdapter{

    private PhoneUtil.JumpCallback jumpCallback;
    private FollowCommentPraiseView.onClickDelMoment delMomentListener;
    private FollowCommentPraiseView.IShowPraiseList praiseListCallback;
    private boolean editable = false;
    /**
     * Passed to the binder for every row; it stays 5 unless a constructor that takes a limit
     * overrides it.
     */
    private int praiseShowLimit = 5;

    public MainFollowAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    /**
     * Each constructor stores only the callbacks it takes, and the rest stay null but are still
     * passed to the binder.
     */
    public MainFollowAdapter(Context context, LinearLayoutManager layoutManager,int limit,FollowCommentPraiseView.onClickDelMoment delMomentListener) {
        super(context, layoutManager);
        this.praiseShowLimit = limit;
        this.delMomentListener = delMomentListener;
    }

    public MainFollowAdapter(Context context, LinearLayoutManager layoutManager,int limit,FollowCommentPraiseView.onClickDelMoment delMomentListener,FollowCommentPraiseView.IShowPraiseList praiseListCallback) {
        super(context, layoutManager);
        this.praiseShowLimit = limit;
        this.delMomentListener = delMomentListener;
        this.praiseListCallback = praiseListCallback;
    }

    public MainFollowAdapter(Context context, LinearLayoutManager layoutManager, PhoneUtil.JumpCallback jumpCallback,FollowCommentPraiseView.onClickDelMoment delMomentListener) {
        super(context, layoutManager);
        this.jumpCallback = jumpCallback;
        this.delMomentListener = delMomentListener;
    }

    public MainFollowAdapter(Context context, LinearLayoutManager layoutManager, PhoneUtil.JumpCallback jumpCallback,
                             FollowCommentPraiseView.onClickDelMoment delMomentListener
                             ,FollowCommentPraiseView.IShowPraiseList praiseListCallback) {
        super(context, layoutManager);
        this.jumpCallback = jumpCallback;
        this.delMomentListener = delMomentListener;
        this.praiseListCallback = praiseListCallback;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected int getDataViewType(int position) {

        // Positions past the last data entry get type -2 instead of reading the list, which would
        // throw.
        if(position > dataItemList.size()-1){
            return -2;
        }

        UserFollowCardEntity item = (UserFollowCardEntity) dataItemList.get(position);

        return FollowDynamicViewHelper.getViewType(item);
    }

    @Override
    protected int getDataViewTypeCount() {

        return 34;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(FollowDynamicViewHelper.createView(viewType,context));
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserFollowCardEntity data = (UserFollowCardEntity) dataItemList.get(position);

        FollowDynamicViewHelper.bindView(data,holder.itemView,data.getStag(),position,dataItemList.size(),context,jumpCallback,editable,delMomentListener,praiseShowLimit,praiseListCallback);


    }

    /**
     * Holds no view references, because all binding works on itemView directly.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }


    public void updateDataRange(List list,int start,int count){

        if (list == null) {
            // A null list is replaced by an empty one so the size checks below and later binds
            // have a list to read.
            dataItemList = new ArrayList();
        } else {
            dataItemList = list;
        }

        try{
            // If the range update throws, start and count are logged before the whole list is
            // refreshed.
            notifyItemRangeChanged(start, count);

        }catch (Exception e){
            e.printStackTrace();
            Log.e("jdoe", "notifyItemRangeChanged exception start:"+start+"-size:" +count);
            //范围更新失败时整体刷新
            notifyDataSetChanged();
        }

        // The empty view is only ever shown here, never hidden, and only when the new list has no
        // entries.
        if (emptyView != null && dataItemList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

    }


    public void replaceItem(int replacePos,UserFollowCardEntity data){

        // A null list or an index at or past the list size leaves everything unchanged. No
        // notification is sent, so the row shows the new entry only after a later refresh.
        if(dataItemList != null && dataItemList.size() > replacePos){
            dataItemList.set(replacePos, data);
        }
    }

    public void resetSearchId(){
        // Only header views that are SquareAreaView instances get "-1" as their search id, and
        // other headers are skipped.
        for(Object view : headerViews){
            if(view instanceof SquareAreaView){
                ((SquareAreaView) view).setCurrentSearchId("-1");
            }
        }
    }
}
