/*
 * Renders a feed card with a hint title, an optional icon and a flowing row of clickable
 * search-tip labels, all taken from a SupplyItemInSupplyListEntity. Each bind passes the item to
 * the advert wrapper and rebuilds the label row from scratch. Each label opens its tip's target
 * URL when tapped, provided that URL is set.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.SearchTipEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class SearchTipFeedView extends LinearLayout{
    private FlowLayout container;
    private TextView hintView;
    private ImageView searchIcon;
    private AdvertFrameLayout advertLayout;

    public SearchTipFeedView(Context context) {
        super(context);
        initView();
    }

    public SearchTipFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.search_tip_feed_item,this);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);
        hintView = (TextView) findViewById(R.id.tv_hint);
        container = (FlowLayout) findViewById(R.id.fl_container);
        searchIcon = (ImageView) findViewById(R.id.iv_search_icon);
        // The icon starts hidden and is shown only when a bound item carries a shoot_icon.
        searchIcon.setVisibility(View.GONE);
    }

    public void setUpView(final SupplyItemInSupplyListEntity item, int position){
        if(item!=null) {
            advertLayout.setData(item, 1002);
            if (item.title != null && hintView != null) {
                hintView.setText(item.title);
            }
            if (item.shoot_icon != null && searchIcon != null) {
                searchIcon.setVisibility(VISIBLE);
                ImageLoadManager.loadImage(getContext(), item.shoot_icon, searchIcon);
            }
            // Old tips are cleared on every bind, so a null or empty list leaves no tips on
            // screen.
            if (container != null) {
                container.removeAllViews();
            }
            if (item.search_tips != null && item.search_tips.size() > 0 && container != null) {
                // search_tips is cast through a raw List to a SearchTipEntity list. The cast is
                // unchecked, so an element of another type would throw ClassCastException in this
                // loop.
                for (final SearchTipEntity searchTip : (List<SearchTipEntity>) (List) item.search_tips) {
                    // Inflated with no root, so the label gets its layout params from the
                    // FlowLayout when it is added.
                    TextView textView = (TextView) View.inflate(getContext(), R.layout.search_tip_text_item, null);
                    textView.setText(searchTip.text);
                    // setLetterSpacing exists only from API 21 (Lollipop), so older devices keep
                    // the default spacing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        textView.setLetterSpacing(0.02f);
                    }
                    container.addView(textView);
                    // The listener captures the loop's final searchTip, so each label opens its
                    // own tip's URL.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // hashCode() here is the anonymous listener's own, not the card's, so
                            // each label is passed its own value for repeat-click filtering.
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SearchTipFeedView$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            // A tip with a null target_url still logs and tracks the click but
                            // opens nothing.
                            if (searchTip.target_url != null) {
                                PluginWorkHelper.jump(searchTip.target_url);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }
}
