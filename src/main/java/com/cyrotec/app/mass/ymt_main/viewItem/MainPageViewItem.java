package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.view.View;

import com.cyrotec.app.mass.ymt_main.fragment.MainPageViewHelper;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;

/**
 * 主页
 */
public class MainPageViewItem extends MainPageDataPageStructEntity implements YmtCommonRecyclerAdapter.IViewItem, YmtCommonRecyclerAdapter.IViewType {

    int fromPage;
    String source_from = "_recommend_list";
    @Override
    public View onCreateView(Context context) {
        return MainPageViewHelper.createView(MainPageViewHelper.resolveViewType(this), context);
    }

    @Override
    public void onConfigView(View view) {
        MainPageViewHelper.bindView(this, view, fromPage, source_from, null);
    }

    @Override
    public int getViewType() {
        return MainPageViewHelper.resolveViewType(this);
    }

}
