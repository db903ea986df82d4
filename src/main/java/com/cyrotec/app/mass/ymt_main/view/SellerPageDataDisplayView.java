/*
 * Displays a grid of data tiles for one page module, and the grid is fed by three routes.
 * setUpView builds the adapter and grid from a module entity, getDynamicData receives refreshed
 * entities from the event bus, and onEvent handles intent-based refreshes. setUpView stores the
 * module's model_id as modelKey, and both update routes accept only updates that match it. Until
 * setUpView runs, modelKey is null and every update is ignored. The bus binding is made at
 * construction, then dropped and re-made as the view loses or regains window focus or visibility,
 * and released on detach. Tapping a tile records a statistics event and opens the tile's
 * target_url.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.interfaces.IEventCallback;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YMTGridLayoutManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import android.text.TextUtils;

import java.util.ArrayList;

public class SellerPageDataDisplayView extends LinearLayout {
    private Context context;

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SellerPageDataDisplayItemAdapter adapter;
    private LinearLayout listLayout;
    private View lineView;
    private View spaceView;
    /**
     * String form of the module's model_id, compared with the intent action in onEvent and with
     * each entity's model_id in getDynamicData; null until setUpView.
     */
    private String modelKey;

    int pageType = 1; //1买家主界面，2卖家主界面

    private BroadcastReceiver receiver;

    private boolean dataLoaded = false;

    /**
     * Null whenever the view is unbound from the bus; the lifecycle overrides check it to avoid
     * binding twice or unbinding twice.
     */
    UnBinder binder;

    public SellerPageDataDisplayView(Context context) {
        super(context);
        this.context = context;
        initView();

    }


    public SellerPageDataDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_seller_page_data_display, this);
        recyclerView = (RecyclerView) findViewById(R.id.gv_seller_page_data_display);
        listLayout = (LinearLayout) findViewById(R.id.ll_seller_page_data_display);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        // Binding at construction means events can arrive before setUpView; they are ignored then
        // because modelKey is still null.
        binder = RxEvents.getInstance().binding(this);
    }

    // 当事件的 action 与本模块 id 相同时刷新列表并回调
    public void onEvent(IEventCallback<Intent, Boolean> callback) {
        // A null intent returns without invoking the callback. The callback fires with true only
        // on a matching action, whether or not the list had data. A null action would throw on the
        // comparison below.
        Intent intent = callback.getEvent();
        if (intent == null) {
            return;
        }
        if (intent.getAction().equals(modelKey)) {
            // An empty or missing list hides the grid but leaves the adapter's old data in place.
            MainPageDataPageStructEntity entity = (MainPageDataPageStructEntity) intent.getSerializableExtra(MainSubPageFragment.dynamicDataKey);
            if (entity != null && entity.list_data != null && entity.list_data.size() > 0) {
                listLayout.setVisibility(VISIBLE);
                adapter.updateData(entity.list_data);
            } else {
                listLayout.setVisibility(GONE);
            }
            callback.onCallback(true);
        }

    }


    /**
     * Called on the main thread through the generated event binder. The banner_visible event is
     * posted for every non-null entity, whether or not its model_id matches this module.
     */
    public void getDynamicData(MainPageDataPageStructEntity entity) {

       if(entity != null){
           if (String.valueOf(entity.model_id).equals(modelKey)) {
               if (entity != null && entity.list_data != null && entity.list_data.size() > 0) {
                   listLayout.setVisibility(VISIBLE);
                   adapter.updateData(entity.list_data);
               } else {
                   listLayout.setVisibility(GONE);
               }
           }
           RxEvents.getInstance().post("banner_visible","");
       }

    }

    /**
     * type is stored before the null check, so it takes effect even for a null entity; it only
     * selects the statistics page name used when a tile is tapped.
     */
    public void setUpView(MainPageDataPageStructEntity entity,int type) {
        pageType = type;
        if (entity == null) {
            return;
        }
        if (entity.list_data == null || entity.list_data.size() == 0) {
            listLayout.setVisibility(GONE);
        } else {
            listLayout.setVisibility(VISIBLE);
        }
        modelKey = String.valueOf(entity.model_id);
        applyDividerVisibility(entity.divider);
        // Every call builds a fresh adapter and layout manager, replacing the earlier ones along
        // with their data.
        adapter = new SellerPageDataDisplayItemAdapter(context, entity.list_data);
        recyclerView.setAdapter(adapter);
        // A column of 0 falls back to three columns; for example, column 4 gives a four-column
        // grid.
        if (entity.column == 0) {
            layoutManager = new YMTGridLayoutManager(context, 3);
        } else {
            layoutManager = new YMTGridLayoutManager(context, entity.column);
        }
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Passes the same list again, which triggers notifyDataSetChanged now that the layout
        // manager is in place.
        adapter.updateData(entity.list_data);

    }


    /**
     * 0 hides both the line and the space, 1 shows only the line, and 2 shows both; any other
     * value leaves both as they were.
     */
    private void applyDividerVisibility(int divider) {
        if(divider == 0){
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        }else if( divider == 1){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        }else if(divider == 2){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    /**
     * Losing window focus unbinds, so bus events sent while another window has focus are not
     * received; regaining focus binds again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reuses the visibility handler with GONE so that detaching always releases the
        // subscription.
        onVisibilityChanged(this, GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, INVISIBLE as well as GONE, unbinds. changedView may be
        // this view or one of its ancestors.
        if (visibility == View.VISIBLE) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerPageDataDisplayView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/SellerPageDataDisplayView");
            e.printStackTrace();
        }
    }

    /**
     * Holds the module's tile list by reference; a null list shows zero tiles.
     */
    class SellerPageDataDisplayItemAdapter extends RecyclerView.Adapter<SellerPageDataDisplayViewHolder> {
        private ArrayList<MainPageListDataEntity> items;
        private Context context;

        public SellerPageDataDisplayItemAdapter(Context context, ArrayList<MainPageListDataEntity> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Replaces the list and rebinds every tile; no per-item change is reported.
         */
        public void updateData(ArrayList<MainPageListDataEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public SellerPageDataDisplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SellerPageDataDisplayViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        public SellerPageDataDisplayViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout_* attributes on the item layout's root are
            // not applied.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_seller_page_data_display, null);
            SellerPageDataDisplayViewHolder holder = new SellerPageDataDisplayViewHolder(itemView);
            return holder;
        }

        public void bindHolder(final SellerPageDataDisplayViewHolder holder, int position) {
            final MainPageListDataEntity entity = items.get(position);
            // Texts are set unconditionally, so null fields clear the values a recycled holder
            // showed before.
            holder.dataTitleView.setText(entity.title);
            holder.topTextView.setText(entity.top_text);
            holder.topRightTextView.setText(entity.top_text_right);
            // A new listener is attached on every bind and captures this position's entity, so a
            // recycled holder opens the target of its current tile.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v,
                            "com/cyrotec/app/mass/ymt_main/view/SellerPageDataDisplayView$SellerPageDataDisplayItemAdapter$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // pageType 1 logs under buyer_main_page and any other value under seller_home;
                    // for sessionCount 3 the source tag is channel_3_data_display.
                    if (pageType == 1) {
                        StatServiceUtil.track(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_data_display", "function", entity.title, "source", entity.target_url});
                    } else {
                        StatServiceUtil.track(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_data_display","function",entity.title, "source", entity.target_url});
                    }
                    final String url = entity.target_url;
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            if (url.startsWith("ymtpage://")) {
                                try {
                                    PluginWorkHelper.jump(url);
                                } catch (Exception e) {
                                    LocalLog.log(e,
                                            "com/cyrotec/app/mass/ymt_main/view/SellerPageDataDisplayView$SellerPageDataDisplayItemAdapter$1");
                                    e.printStackTrace();
                                }
                            } else {
                                PluginWorkHelper.jumpWebPage(url);
                            }
                        } catch (Exception e) {
                            LocalLog.log(e,
                                    "com/cyrotec/app/mass/ymt_main/view/SellerPageDataDisplayView$SellerPageDataDisplayItemAdapter$1");
                            e.printStackTrace();
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Holds the four views of one inflated tile, looked up once so that rebinding skips
     * findViewById.
     */
    private class SellerPageDataDisplayViewHolder extends RecyclerView.ViewHolder {

        public TextView topTextView;
        public TextView topRightTextView;
        public TextView dataTitleView;
        public LinearLayout contentLayout;

        public SellerPageDataDisplayViewHolder(View itemView) {
            super(itemView);
            topTextView = (TextView) itemView.findViewById(R.id.tv_top_text);
            topRightTextView = (TextView) itemView.findViewById(R.id.tv_top_text_right);
            dataTitleView = (TextView) itemView.findViewById(R.id.tv_data_title);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_data_display_layout);
        }
    }
}
