/*
 * Shows one supply entry, a name and a price, in a recycler list and opens that supply's detail
 * page on tap. onCreateView inflates the row layout. onConfigView writes the public id, title and
 * price into the row and installs the click listener, so those fields must be set before it runs.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class ScrollSupplyInfoViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    public long id;
    public String title;
    public String price;

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_scroll_supply_info, null, false);
    }

    @Override
    public void onConfigView(View view) {
        TextView tv_supply_name = (TextView) ViewHolderUtil.get(view, R.id.tv_supply_name);
        TextView tv_supply_price = (TextView) ViewHolderUtil.get(view, R.id.tv_supply_price);
        // An empty or null title or price leaves its text view unchanged, so a reused row can keep
        // its earlier text.
        if (!TextUtils.isEmpty(title)){
            tv_supply_name.setText(title);
        }
        if (!TextUtils.isEmpty(price)){
            tv_supply_price.setText(price);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/viewItem/ScrollSupplyInfoViewItem$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Only a positive id is acted on. For id 42 the publish_supply_guide event is
                // logged and the detail page for "42" opens; an id of 0 or below makes the tap do
                // nothing beyond tracking.
                if (id > 0){
                    StatServiceUtil.trackEvent("publish_supply_guide", "function", "main_go_supply");
                    PluginWorkHelper.goSupplyDetail("" + id);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
