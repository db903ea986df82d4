/*
 * Shows functions in a RecyclerView grid of four columns, built in code. setUpView records the
 * model id and hands list_data to the adapter, and getDynamicData does the same only for a
 * matching id. The adapter binds an icon, a title and a red point for each entry. It also attaches
 * an ItemClickListener that jumps to the target, hides the point and stores the tap time under a
 * key built from the entry id. The RxEvents binding is kept only while the view is attached and
 * its window has focus.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * A grid of functions, four per row, each with a red point while it has an alert; a tap opens the
 * function, clears the point and stores the tap time. A "dynamic_data" event with the same model
 * id replaces the grid.
 */
public class MainPageMatrixRedPointView extends MainPageBaseView {
    private static final int COLUMNS = 4;
    /**
     * The full key appends the entry id; an id of 12 gives "main_page_matrix_click_12".
     */
    private static final String CLICK_TIME_KEY = "main_page_matrix_click_";

    private RecyclerView recyclerView;
    private MainPageSubFunctionItemAdapter adapter;
    private int modelId;
    private UnBinder binder;

    public MainPageMatrixRedPointView(Context context) {
        super(context);
    }

    @Override
    protected void inflateAndInitView() {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Nested scrolling is off, so the grid scrolls with its parent rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MainPageSubFunctionItemAdapter(this);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setUpView(MainPageDataPageStructEntity entity) {
        super.setUpView(entity);
        // The entity must be non-null here, because its model id is read directly.
        modelId = entity.model_id;
        bindData(entity);
    }

    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null && entity.model_id == modelId) {
            bindData(entity);
        }
    }

    private void bindData(MainPageDataPageStructEntity entity) {
        // An empty list hides the view but leaves the adapter's previous items in place.
        if (entity.list_data == null || entity.list_data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The adapter holds the entity's own list, not a copy, and then rebinds every cell.
        adapter.items = entity.list_data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus gain binds and focus loss unbinds, so updates arriving while another window has
        // focus are missed.
        if (hasWindowFocus) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding needs both attachment and window focus; the null check prevents a second
        // binding.
        if (hasWindowFocus() && binder == null) {
            binder = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Here super runs first, and the binder is released only if it is not already unbound.
        super.onDetachedFromWindow();
        if (binder != null && !binder.isUnbind()) {
            binder.unbind();
            binder = null;
        }
    }

    static class MainPageSubFunctionItemAdapter extends RecyclerView.Adapter<MainPageFunctionItemViewHolder> {
        final MainPageMatrixRedPointView matrixView;
        /**
         * The list starts empty, so the grid shows no cells before data arrives.
         */
        ArrayList<MainPageListDataEntity> items = new ArrayList<>();

        MainPageSubFunctionItemAdapter(MainPageMatrixRedPointView view) {
            matrixView = view;
        }

        @NonNull
        @Override
        public MainPageFunctionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder builds its own views in code; parent is used only for its context.
            return new MainPageFunctionItemViewHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MainPageFunctionItemViewHolder holder, int position) {
            MainPageListDataEntity entity = items.get(position);
            ImageLoadManager.loadImage(matrixView.context, entity.icon_url, holder.icon);
            holder.title.setText(entity.title);
            // Visibility is set both ways on every bind because holders are reused; otherwise a
            // recycled cell could show the previous entry's point.
            holder.redPointView.setVisibility(TextUtils.isEmpty(entity.alert_tag) ? View.GONE : View.VISIBLE);
            // Each bind installs a new listener tied to the current entry and holder, replacing
            // the one from any earlier bind.
            holder.itemView.setOnClickListener(new ItemClickListener(
                    this, entity, holder, CLICK_TIME_KEY + entity.id));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Click handler for one function item. storage_key is the preference key that stores the time of
         * the click.
         */
        static class ItemClickListener implements View.OnClickListener {
            final MainPageMatrixRedPointView.MainPageSubFunctionItemAdapter adapter;
            final MainPageMatrixRedPointView.MainPageFunctionItemViewHolder holder;
            final MainPageListDataEntity mainPageListDataEntity;
            /**
             * This is CLICK_TIME_KEY plus the entry id.
             */
            final String storage_key;

            ItemClickListener(MainPageMatrixRedPointView.MainPageSubFunctionItemAdapter mainPageSubFunctionItemAdapter, MainPageListDataEntity mainPageListDataEntity, MainPageMatrixRedPointView.MainPageFunctionItemViewHolder mainPageFunctionItemViewHolder, String storageKey) {
                this.adapter = mainPageSubFunctionItemAdapter;
                this.mainPageListDataEntity = mainPageListDataEntity;
                this.holder = mainPageFunctionItemViewHolder;
                this.storage_key = storageKey;
            }

            @Override
            public void onClick(View view) {
                // The instrumentation calls come in enter and exit pairs, and every path out of
                // the method reaches an exit.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Rapid repeat taps are dropped. The early return still closes the instrumentation bracket
                // opened above.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageMatrixRedPointView$MainPageSubFunctionItemAdapter$ItemClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // The stat and the jump happen only when the item has a target URL.
                if (!TextUtils.isEmpty(this.mainPageListDataEntity.target_url)) {
                    // The stat uses fixed values, so it is the same for every entry.
                    StatServiceUtil.trackEvent("douniu", "function", "douniu_main");
                    PluginWorkHelper.jump(this.mainPageListDataEntity.target_url);
                }
                // The red dot is hidden and the click time stored even when target_url is empty, so the
                // dot is cleared either way.
                this.holder.redPointView.setVisibility(View.GONE);
                // The stored value is the current time in milliseconds, and it overwrites any
                // earlier value for this entry.
                RxPrefrences.create(this.adapter.matrixView.context).put(this.storage_key, System.currentTimeMillis());
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    static class MainPageFunctionItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final View redPointView;

        MainPageFunctionItemViewHolder(Context context) {
            // The root is a FrameLayout, so the red point can sit on top of the icon column.
            super(new FrameLayout(context));
            FrameLayout cell = (FrameLayout) itemView;
            int padding = context.getResources().getDimensionPixelSize(R.dimen.px_16);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            // Padding is applied only above and below, and the column centres the icon and the
            // title horizontally.
            column.setPadding(0, padding, 0, padding);
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.px_80);
            icon = new ImageView(context);
            column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            title = new TextView(context);
            title.setSingleLine();
            title.setTextColor(context.getResources().getColor(R.color.color_333333));
            column.addView(title);
            cell.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pointSize = context.getResources().getDimensionPixelSize(R.dimen.px_12);
            redPointView = new View(context);
            redPointView.setBackgroundResource(R.drawable.shape_red_circle);
            // The point is px_12 square and sits in the top-right corner of the cell.
            cell.addView(redPointView, new FrameLayout.LayoutParams(pointSize, pointSize, Gravity.TOP | Gravity.END));
        }
    }
}
