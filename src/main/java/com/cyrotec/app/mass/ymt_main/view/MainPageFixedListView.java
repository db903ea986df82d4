/*
 * Shows a one-column vertical RecyclerView list built from a MainPageDataPageStructEntity, and
 * replaces that list when matching dynamic data arrives. setUpView must run first, because it
 * stores modelId and creates the adapter. onEvent and getDynamicData update that adapter only when
 * the intent action or the incoming model_id equals modelId. Event delivery comes from an UnBinder
 * created through RxEvents binding at construction. The focus, attach and detach callbacks unbind
 * it when focus is lost or the view leaves the window, and bind it again when focus returns.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainPageFixedListItemAdapter;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.interfaces.IEventCallback;
import com.cyrotec.app.plugin.common.manager.YMTGridLayoutManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MainPageFixedListView extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private MainPageFixedListItemAdapter adapter;
    private BroadcastReceiver receiver;
    UnBinder eventBinder;
    private boolean isDetached = false;
    private LinearLayout fixedListLayout;
    private GridLayoutManager layoutManager;
    private View spaceView, noDataView;
    private int viewType;
    /**
     * This is the String form of model_id stored by setUpView, which incoming events are matched
     * against; model_id 12 becomes "12".
     */
    private String modelId;

    public MainPageFixedListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageFixedListView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_fixed_list, this);
        recyclerView = findViewById(R.id.main_page_fixed_list);
        spaceView = findViewById(R.id.view_space);
        fixedListLayout = findViewById(R.id.ll_fixed_list);
        // The view subscribes here, before it is attached to a window; the callbacks below later
        // drop and restore this binding.
        eventBinder = RxEvents.getInstance().binding(this);
    }

    public void setUpView(MainPageDataPageStructEntity pageStructEntity, int viewType) {
        // A null entity hides the whole list block and leaves the earlier adapter and modelId as
        // they were.
        if (pageStructEntity == null) {
            fixedListLayout.setVisibility(GONE);
            return;
        }
        fixedListLayout.setVisibility(VISIBLE);
        setDividerVisibility(pageStructEntity.divider);
        this.viewType = viewType;
        this.modelId = String.valueOf(pageStructEntity.model_id);
        // A new single-span manager and adapter are built on every call, so calling setUpView
        // again replaces the earlier list instead of adding to it.
        layoutManager = new YMTGridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        adapter = new MainPageFixedListItemAdapter(context, layoutManager, viewType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setEmptyView(createNoDataView());
        adapter.updateData(pageStructEntity.list_data);
    }

    public void onEvent(IEventCallback<Intent, Boolean> callback) {
        Intent intent = callback.getEvent();
        // A null intent is ignored without a callback. The callback receives true whenever the
        // action matches, even if the intent carries no entity.
        if (intent == null)
            return;
        else if (intent.getAction().equals(modelId)) {//动态数据返回
            MainPageDataPageStructEntity dynamicDataPageStructEntity = (MainPageDataPageStructEntity) intent.getSerializableExtra(MainSubPageFragment.dynamicDataKey);
            if (dynamicDataPageStructEntity != null) {
                adapter.updateData(dynamicDataPageStructEntity.list_data);
            }
            callback.onCallback(true);
        }
    }

    /**
     * 获取动态数据
     *
     * @param pageStructEntity
     */
    public void getDynamicData(MainPageDataPageStructEntity pageStructEntity) {
        if (pageStructEntity != null) {
            // The list is updated only for a matching model_id, but "banner_visible" is posted for
            // every non-null entity, matched or not.
            if (String.valueOf(pageStructEntity.model_id).equals(modelId)) {
                adapter.updateData(pageStructEntity.list_data);
            }
            RxEvents.getInstance().post("banner_visible", "");
        }
    }

    private void setDividerVisibility(int divider) {
        // Only divider 2 shows the spacer, while 0 and 1 both hide it; any other value leaves the
        // spacer as it was.
        if (divider == 0) {
            spaceView.setVisibility(View.GONE);
        } else if (divider == 1) {
            spaceView.setVisibility(View.GONE);
        } else if (divider == 2) {
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加空数据view
     */
    private View createNoDataView() {
        // The view is inflated with no parent, so the layout params set next are the ones that
        // apply. Its text and button are hidden.
        noDataView = LayoutInflater.from(context).inflate(R.layout.view_my_home_no_data, null);
        noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        noDataView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        noDataView.findViewById(R.id.btn_no_data).setVisibility(View.GONE);
        return noDataView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining focus binds again if needed. Losing focus unbinds and clears the field.
        if (hasWindowFocus) {
            // The view rebinds only when there is no binder or the binder is already unbound, so
            // two live subscriptions never exist.
            if (this.eventBinder == null || eventBinder.isUnbind()) {
                this.eventBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (this.eventBinder != null && !eventBinder.isUnbind()) {
                this.eventBinder.unbind();
                // Clearing the field after unbind is what tells onAttachedToWindow and the branch
                // above that a new binding is needed.
                this.eventBinder = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view binds here only if the window already has focus; otherwise the next focus gain
        // in onWindowFocusChanged does it.
        if (hasWindowFocus() && this.eventBinder == null) {
            this.eventBinder = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.eventBinder != null && !this.eventBinder.isUnbind()) {
            this.eventBinder.unbind();
            this.eventBinder = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and swallowed, so the frame
        // may be partly drawn instead of crashing.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageFixedListView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageFixedListView");
            e.printStackTrace();
        }
    }
}
