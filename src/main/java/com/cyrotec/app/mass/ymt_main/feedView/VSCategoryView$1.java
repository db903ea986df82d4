package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for the "more" area of the title row.
 */
class VSCategoryView$1 implements View.OnClickListener {
  final  VSCategoryView categoryView;
  final  MainPageStructEntity entity;

  VSCategoryView$1(VSCategoryView categoryView, MainPageStructEntity entity) {
   this.categoryView=categoryView;
   this.entity=entity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // Repeated fast clicks on this listener are ignored. The instrumentation exit still runs
    // before returning.
    if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$1");
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    // Without an actionTarget, the click is neither tracked nor navigated.
    if (entity.actionTarget !=null){
      // The event id embeds the page, e.g. pageId "12" gives "vs_page_12". A null pageId gives
      // "vs_page_null".
      StatServiceUtil.track(new String[]{"vs_page_" + categoryView.pageId, "function", "category", "source", "更多"});

      PluginWorkHelper.jump(entity.actionTarget);
    }
    NBSActionInstrumentation.onClickEventExit();
  }
}
