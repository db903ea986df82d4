/*
 * A ChildRecyclerView that marks its data as loaded and refreshes its adapter on request; it does
 * nothing when visibility to the user changes.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;

import com.cyrotec.app.mass.ymt_main.listener.OnUserVisibleChange;
import com.cyrotec.app.mass.ymt_main.view.ChildRecyclerView;

public class VSListView extends ChildRecyclerView implements OnUserVisibleChange {

    boolean dataLoaded = false;

    public VSListView(Context context) {
        super(context);
    }

    /**
     * The flag is set even when no adapter is attached yet; only the refresh depends on the
     * adapter.
     */
    public void initData() {
        dataLoaded = true;
        if (getAdapter() != null){
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onUserVisibleChange(boolean isVisibleToUser) {
    }
}
