/*
 * Builds a row of at most four equally wide channel items from a page-struct entity and routes
 * taps on them to in-app pages or web pages. initView inflates the layout and caches the wrapper,
 * item container, line and space views, which setupView then fills. setupView can be called again
 * with new data because it clears the old items first. Each item gets its own
 * ChannelItemClickListener carrying its entry, its one-based position and the caller's source
 * value. updateUnread walks the items that were built and refreshes their unread counts.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的频道样式栏
 */

public class MainPageChannelView extends LinearLayout{

    /**
     * Captured once at construction; setupView divides it among the items, so a later change in
     * screen width is not picked up by this view.
     */
    private int screenWidth;
    private Context context;
    /**
     * Copy of the list last passed to setupView; items are read from it by index while the row is
     * built.
     */
    private List<MainPageListDataEntity> entities = new ArrayList<>();
    /**
     * Outer wrapper, hidden when there is nothing to show and shown again by the next non-empty
     * setupView.
     */
    private LinearLayout channelLayout;
    /**
     * Holds the item views; emptied and refilled by each setupView call and scanned by
     * updateUnread.
     */
    private LinearLayout containerLayout;
    private View spaceView;
    private View lineView;

    public MainPageChannelView(Context context) {
        super(context);
        initView(context);
    }

    public MainPageChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Shared by both constructors so the inflated children exist before any setupView call; the
     * layout is attached directly to this view.
     */
    private void initView(Context context) {
        this.context = context;
        screenWidth = DisplayUtil.getScreenWidth();
        LayoutInflater.from(context).inflate(R.layout.view_main_page_channel_functions, this);
        containerLayout = findViewById(R.id.ll_container);
        channelLayout = findViewById(R.id.ll_channel);
        lineView =  findViewById(R.id.view_line);
        spaceView =  findViewById(R.id.view_space);
      
    }

    /**
     * A null entity, a null list or an empty list hides the whole row and returns early, leaving
     * the old items inside the hidden container.
     */
    public void setupView(MainPageDataPageStructEntity entity ,int source){
        if (entity == null || entity.list_data == null || entity.list_data.size() == 0){
            channelLayout.setVisibility(GONE);
            return;
        }

        channelLayout.setVisibility(VISIBLE);

        setDividerStyle(entity.divider);

        int size = entity.list_data.size();
        // Only the first four entries get views; six entries, for example, give a size of 4.
        if (size > 4){
            size = 4;
        }

        // Integer division drops the remainder: four items on a 1080px screen are 270px each,
        // three items on a 1000px screen are 333px each, leaving 1px unused.
        int width = screenWidth/size;

        // Clearing first keeps repeated calls from stacking a second row of items.
        containerLayout.removeAllViews();


        if (entities != null){
            entities.clear();
            entities.addAll(entity.list_data);
        }

        for (int i = 0; i < size; i++) {

            MainPageChannelItemView itemView = new MainPageChannelItemView(context);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            MainPageListDataEntity functionEntity = entities.get(i);
            itemView.setupView(functionEntity,i,size);
            
            // Positions sent to tracking start at 1, so the first item is reported with the suffix
            // 1.
            final int itemIndex = i + 1 ;
            itemView.setOnClickListener(new ChannelItemClickListener(this, source, itemIndex, functionEntity));
            containerLayout.addView(itemView);
        }
    }

    
    /**
     * Only children that are MainPageChannelItemView are refreshed and any other child is skipped;
     * before setupView has added items there is nothing to update.
     */
    public void updateUnread() {

        int count = containerLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = containerLayout.getChildAt(i);
            if (childView != null && (childView instanceof MainPageChannelItemView)){
                ((MainPageChannelItemView) childView).updateUnreadIntNum();
            }
        }
    }

    /**
     * 0 hides both line and space, 1 shows only the line, and 2 shows both; any other value leaves
     * both views as the layout or an earlier call left them.
     */
    private void setDividerStyle(int divider){
        if (divider == 0){
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        }else if (divider == 1){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        }else if (divider == 2){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
      
      
    }
    
    /**
     * A RuntimeException thrown while drawing the children is logged and swallowed, so a failing
     * child ends that frame's drawing instead of crashing the app.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageChannelView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageChannelView");
            e.printStackTrace();
        }
    }

    /**
     * Captures everything one tap needs when the row is built, so a later setupView with new data
     * does not change what an existing item opens.
     */
    static class ChannelItemClickListener implements View.OnClickListener {
        final  MainPageChannelView channelView;
        final  int pageType;
        final  int itemIndex;
        final  MainPageListDataEntity entity;

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // A rapid repeat tap is dropped; the exit call is still made so the enter and exit
            // calls stay paired.
            if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageChannelView$ChannelItemClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // A source of 2 selects the buyer prefix and any other value selects the seller
            // prefix; the event name is completed with the one-based item index.
            String title = pageType == 2 ? "buyer_page_top_function_" : "seller_page_top_function_";
            StatServiceUtil.track(new String[]{title + itemIndex, "source", "channel_" + YmtMainApp.sessionCount,
                    "function", entity.title, "source", entity.target_url});
            try {
                if (!TextUtils.isEmpty(entity.target_url)) {
                    String url = entity.target_url.trim();
                    if (url.startsWith("ymtpage://")) {
                        PluginWorkHelper.jump(url);
                    } else if (url.startsWith("http")) {
                        PluginWorkHelper.jumpWebPage(url);
                    }
                }
                // The unread count is cleared after the jump attempt, even when no target was set,
                // but an exception thrown by the jump skips it.
                if (view instanceof MainPageChannelItemView)
                    ((MainPageChannelItemView) view).clearUnreadIntNum();
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageChannelView$ChannelItemClickListener");
                e.printStackTrace();
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        ChannelItemClickListener(MainPageChannelView channelView, int pageType, int itemIndex, MainPageListDataEntity mainPageListDataEntity) {
            this.channelView = channelView;
            this.pageType = pageType;
            this.itemIndex = itemIndex;
            entity = mainPageListDataEntity;
        }
    }
}
