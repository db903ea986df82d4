package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.JsonHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.torbedor.we.x2c.X2C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Home section "supplyCategorySale": a card with a header (icon, title, subtitle, "see more") over
 * a row of sale items that drifts slowly to its end by itself (a drag does not move it); a tap
 * opens the item's link. The items are replaced when a
 * "dynamic_data_change" event carries a list under the section's recommendBlock.
 */
public class MainPageTenBillionView extends LinearLayout {
    private static final String SECTION_NAME = "main_page_ten_billion";

    RecyclerView recyclerView;
    ItemAdapter adapter;
    /**
     * Larger is slower: milliseconds per pixel of the drift at 148 dpi.
     */
    float scrollSpeedFactor = 20f;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView moreView;
    private String recommendBlock;
    private UnBinder unBinder;

    public MainPageTenBillionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_ten_billion, this);
        iconView = findViewById(R.id.iv_billion_icon);
        titleView = findViewById(R.id.iv_billion_title);
        descView = findViewById(R.id.iv_billion_desc);
        moreView = findViewById(R.id.iv_billion_arrow);
        recyclerView = findViewById(R.id.ll_billion_items);
        recyclerView.setLayoutManager(new SlowScrollLayoutManager(this, context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setOnTouchListener(DragBlockingTouchListener.create());
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The header shows the section's icon, title and subtitle; "see more" opens its target.
     */
    public void setUpView(MainPageStructEntity struct) {
        if (struct == null) {
            return;
        }
        final DisplayDescEntity desc = struct.displayDesc;
        if (desc != null) {
            if (desc.recommendBlock != null) {
                recommendBlock = desc.recommendBlock;
            }
            ImageLoadManager.loadImage(getContext(), desc.themeImg, iconView);
            titleView.setText(desc.title);
            descView.setText(desc.subtitle);
        }
        final String target = struct.actionTarget;
        moreView.setVisibility(TextUtils.isEmpty(target) ? GONE : VISIBLE);
        moreView.setOnClickListener(v -> {
            if (!XClickUtil.isFastDoubleClick(hashCode(), v)) {
                StatServiceUtil.trackEvent(SECTION_NAME, "function", "more");
                PluginWorkHelper.jump(target);
            }
        });
        setTotalBackground(struct);
        bindNodes(struct.nodes);
    }

    private void bindNodes(List<MainPageStructEntity> nodes) {
        adapter.items.clear();
        if (nodes != null) {
            for (MainPageStructEntity node : nodes) {
                if (node != null && node.displayDesc != null) {
                    adapter.items.add(node.displayDesc);
                }
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToEndLayoutListener(this));
    }

    /**
     * The payload under recommendBlock is a list of nodes, converted through JSON.
     */
    public void getDynamicData(HashMap hashMap) {
        if (hashMap == null || recommendBlock == null) {
            return;
        }
        Object eventData = hashMap.get(recommendBlock);
        if (eventData == null) {
            return;
        }
        try {
            bindNodes(JsonHelper.fromJsonToList(JsonHelper.toJson(eventData), MainPageStructEntity[].class));
        } catch (ClassCastException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView");
        }
    }

    /**
     * bgImage first, then bgColor, else the card's own white background.
     */
    private void setTotalBackground(MainPageStructEntity struct) {
        DisplayDescEntity desc = struct.displayDesc;
        try {
            if (desc != null && !TextUtils.isEmpty(desc.bgImage)) {
                ImageLoadManager.loadDrawable(getContext(), desc.bgImage, SetBackgroundAction.create(this));
            } else if (desc != null && !TextUtils.isEmpty(desc.bgColor)) {
                setBackgroundColor(Color.parseColor(desc.bgColor));
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView");
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    static void openItem(MainPageTenBillionView view, DisplayDescEntity entity, View clicked) {
        if (entity == null || TextUtils.isEmpty(entity.link)) {
            return;
        }
        StatServiceUtil.trackEvent(SECTION_NAME, "function", entity.title);
        PluginWorkHelper.jump(entity.link);
    }

    /**
     * The row only drifts; a drag does not scroll it, a tap still reaches the items.
     */
    static boolean isDrag(View view, MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    final class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        final List<DisplayDescEntity> items = new ArrayList<>();

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(X2C.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_billion_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            DisplayDescEntity item = items.get(position);
            ImageLoadManager.loadImage(getContext(), item.coverImage, holder.image);
            holder.title.setText(item.title);
            holder.price.setText(item.showPrice);
            holder.unit.setText(TextUtils.isEmpty(item.showPriceUnit) ? "" : "/" + item.showPriceUnit);
            holder.itemView.setOnClickListener(ItemClickListener.create(MainPageTenBillionView.this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView unit;

        ItemHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.ll_total_area).setVisibility(VISIBLE);
            image = itemView.findViewById(R.id.iv_billion_item_icon);
            title = itemView.findViewById(R.id.iv_billion_item_title);
            price = itemView.findViewById(R.id.iv_billion_price);
            unit = itemView.findViewById(R.id.iv_billion_unit);
        }
    }

    static class SlowScrollLayoutManager extends LinearLayoutManager {
        final MainPageTenBillionView outer;

        SlowScrollLayoutManager(MainPageTenBillionView ten_billion_view, Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            this.outer = ten_billion_view;
        }

        /**
         * Replaces the default smooth scroll with a scroller whose speed follows the outer view's
         * scrollSpeedFactor. The target is the requested position.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller scroller = new SlowSmoothScroller(this, recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        static class SlowSmoothScroller extends LinearSmoothScroller {
            final SlowScrollLayoutManager outer;

            SlowSmoothScroller(SlowScrollLayoutManager view, Context context) {
                super(context);
                this.outer = view;
            }

            /**
             * Milliseconds per pixel grow with scrollSpeedFactor, so a larger factor scrolls more slowly.
             * For example, factor 1 at 480 dpi gives about 0.31 ms per pixel.
             */
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return (float) ((((double) this.outer.outer.scrollSpeedFactor) * 148.0d) / ((double) displayMetrics.densityDpi));
            }
        }
    }

    static class ScrollToEndLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final MainPageTenBillionView outer;

        ScrollToEndLayoutListener(MainPageTenBillionView ten_billion_view) {
            this.outer = ten_billion_view;
        }

        public void onGlobalLayout() {
            if (!(this.outer.recyclerView == null || this.outer.recyclerView.getViewTreeObserver() == null)) {
                // The listener removes itself on the first call, so the scroll to the end happens once
                // and not on every later layout pass.
                this.outer.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            if (!(this.outer.recyclerView == null || this.outer.adapter == null)) {
                // Scrolls to the last item only after layout has sized the list.
                this.outer.recyclerView.smoothScrollToPosition(this.outer.adapter.getItemCount() - 1);
            }
        }
    }

    static final class DragBlockingTouchListener implements View.OnTouchListener {
        /**
         * One shared instance is enough because the listener captures nothing and only calls a static
         * method.
         */
        private static final DragBlockingTouchListener INSTANCE = new DragBlockingTouchListener();

        private DragBlockingTouchListener() {
        }

        public static View.OnTouchListener create() {
            return INSTANCE;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return MainPageTenBillionView.isDrag(view, motionEvent);
        }
    }

    /**
     * Captures the view and the tapped entity, so each item gets its own listener instance.
     */
    static final class ItemClickListener implements View.OnClickListener {
        private final MainPageTenBillionView tenBillionView;
        private final DisplayDescEntity entity;

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Fast repeat taps are ignored, but the exit hook still runs so enter and exit calls stay
            // paired.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$ItemClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Logging and tracking run first, so the tap is recorded even if the handler throws.
            MainPageTenBillionView.openItem(this.tenBillionView, this.entity, view);
            NBSActionInstrumentation.onClickEventExit();
        }

        private ItemClickListener(MainPageTenBillionView mainPageTenBillionView, DisplayDescEntity displayDescEntity) {
            this.tenBillionView = mainPageTenBillionView;
            this.entity = displayDescEntity;
        }

        public static View.OnClickListener create(MainPageTenBillionView mainPageTenBillionView, DisplayDescEntity displayDescEntity) {
            return new ItemClickListener(mainPageTenBillionView, displayDescEntity);
        }
    }

    /**
     * Rx callback that sets the emitted value as the view's background.
     */
    static final class SetBackgroundAction implements Action1 {
        private final MainPageTenBillionView tenBillionView;

        private SetBackgroundAction(MainPageTenBillionView mainPageTenBillionView) {
            this.tenBillionView = mainPageTenBillionView;
        }

        public static Action1 create(MainPageTenBillionView mainPageTenBillionView) {
            return new SetBackgroundAction(mainPageTenBillionView);
        }

        /**
         * The emitted value must be a Drawable, or the cast throws ClassCastException.
         */
        public void call(Object drawable) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$SetBackgroundAction", "rx");
            this.tenBillionView.setBackground((Drawable) drawable);
        }
    }
}
