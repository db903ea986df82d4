/*
 * Shows one main-page module as a four-column grid of entries. When the list has nine or more
 * entries, a category row is filled from the ninth entry and opens its target on click. setUpView
 * records the module's model_id and binds its list. Later "dynamic_data" bus events reach
 * getDynamicData and rebind only when their model_id matches. The bus subscription is created in
 * initAllViews, dropped on focus loss or detach, and recreated on focus gain or attach, all
 * through updateEventBinding and the shared binder field. A missing or empty list hides the whole
 * view.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YMTGridLayoutManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 8+1样式
 */
public class MainPageEightWithOneView extends MainPageBaseView {

    /**
     * Holds the current entries. Each bindData replaces it, and the category click listener reads
     * it at click time, not at bind time.
     */
    ArrayList<MainPageListDataEntity> listData = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView categoryIcon;
    private TextView categoryName;
    private View categoryAll;
    private MainPageSubFunctionItemAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Set by setUpView and used to filter bus events. It stays 0 until the first non-null entity
     * arrives, so before then only events with model_id 0 get through.
     */
    private int modelId;

    public MainPageEightWithOneView(Context context) {
        super(context);
    }

    @Override
    protected void inflateAndInitView() {
        // The layout is inflated into this view itself, so the findViewById calls below find
        // children of that layout.
        LayoutInflater.from(context).inflate(R.layout.view_main_page_eight_with_one, this);
        recyclerView = (RecyclerView) findViewById(R.id.gv_main_page_sub_functions);
        categoryIcon = (ImageView) findViewById(R.id.iv_category_icon);
        categoryName = (TextView) findViewById(R.id.tv_category_name);
        categoryAll = findViewById(R.id.ll_category_all);
    }

    private UnBinder binder;

    /**
     * Subscribes to the bus as soon as the views are set up. updateEventBinding later keeps or
     * replaces this binder.
     */
    @Override
    protected void initAllViews() {
        super.initAllViews();

        //rx相关初始化
        binder = RxEvents.getInstance().binding(this);

    }

    /**
     * Bus callback, run on the main thread. A null entity or a different model_id leaves the grid
     * unchanged.
     */
    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null && entity.model_id == modelId) {
            //只有model_id等于当前才会刷新，否则不会刷新
            bindData(entity);
        }
    }


    /**
     * A null entity keeps the previous modelId and contents. Otherwise the id is stored before
     * binding so that later bus events can be matched against it.
     */
    @Override
    public void setUpView(MainPageDataPageStructEntity entity) {
        super.setUpView(entity);
        if (entity == null)
            return;
        modelId = entity.model_id;
        bindData(entity);

    }


    /**
     * Builds a new adapter and layout manager on every call instead of updating the existing ones.
     * Visibility follows the list: GONE for a null or empty list, VISIBLE otherwise.
     */
    private void bindData(MainPageDataPageStructEntity entity) {
        listData = entity.list_data;
        //如果有一条数据则将布局显示出来，否则不显示
        if (entity == null || entity.list_data == null || entity.list_data.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter = new MainPageSubFunctionItemAdapter(context, listData);
            recyclerView.setAdapter(adapter);

            if (entity.column == 0) {
                layoutManager = new YMTGridLayoutManager(context, 4);
            } else {
                layoutManager = new YMTGridLayoutManager(context, 4);
            }
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setItems(listData);
            // The entry at index 8 fills the category row. With fewer than nine entries, the row
            // keeps whatever text, icon and listener an earlier bind gave it.
            if (listData.size() >= 9) {
                categoryName.setText(listData.get(8).title);
                ImageLoadManager.loadImage(getContext(), listData.get(8).icon_url, categoryIcon);
                categoryAll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Inside the anonymous listener, hashCode() belongs to the listener
                        // itself, so fast double clicks are filtered per listener instance.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageEightWithOneView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // Checked again because listData may have been replaced by a shorter list
                        // after this listener was set.
                        if (listData.size() >= 9) {
                            PluginWorkHelper.jump(listData.get(8).target_url);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updateEventBinding(hasWindowFocus);
    }

    /**
     * Focus events alone would miss a view attached to an already focused window, so the binding
     * is also made here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasWindowFocus()) {
            updateEventBinding(true);
        }
    }

    /**
     * Detaching always unbinds, so a removed view stops receiving events even if no focus change
     * follows.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateEventBinding(false);
    }

    /**
     * A binding is made only when no binder is held, so repeated focus and attach events don't
     * stack subscriptions. Unbinding clears the field so the next bind creates a fresh binder.
     */
    private void updateEventBinding(boolean bind) {
        if (bind) {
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

    /**
     * 九宫格布局适配器
     */
    class MainPageSubFunctionItemAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * This is the same list object the view passes in; the adapter keeps a reference to it,
         * not a copy.
         */
        private ArrayList<MainPageListDataEntity> items;

        public MainPageSubFunctionItemAdapter(Context context, ArrayList<MainPageListDataEntity> items) {
            this.items = items;
        }

        /**
         * Replaces the list and redraws every cell. bindData calls this right after constructing
         * the adapter with the same list.
         */
        public void setItems(ArrayList<MainPageListDataEntity> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_main_page_eight_with_one, null);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final MainPageListDataEntity entity = items.get(position);
            holder.title.setText(entity.title);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // this.hashCode() is the click listener's own, and a new listener is created
                    // on every bind. The double-click filter therefore keys on each new listener.
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageEightWithOneView$MainPageSubFunctionItemAdapter$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    PluginWorkHelper.jump(entity.target_url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Alternates title backgrounds: even positions (0, 2, 4) get light grey and odd ones
            // are transparent. Both branches set a color because holders are recycled and may
            // carry the other one.
            if (position % 2 == 0) {
                holder.title.setBackgroundColor(Color.parseColor("#F3F3F3"));
            } else {
                holder.title.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public int getItemCount() {
            // With nine or more entries the last one is left out of the grid, e.g. 9 items give 8
            // cells; with fewer, every entry is shown.
            return items.size() >= 9 ? items.size() - 1 : items.size();
        }
    }

    /**
     * Caches the title TextView of a grid cell so that onBindViewHolder does not look it up again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public MyViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    /**
     * A RuntimeException thrown while drawing children is logged and traced instead of
     * propagating, so that frame may be only partly drawn.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageEightWithOneView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageEightWithOneView");
            e.printStackTrace();
        }
    }
}
