/*
 * Shows a titled horizontal list of suggested items built from a page-struct entity. setData
 * stores the struct's model_id as a string, applies the divider rows and rebuilds the adapter's
 * items as SuggestSkuItem objects, each of which inflates and configures its own view. The view
 * subscribes to RxEvents at construction, releases the subscription when hidden, detached or
 * unfocused, and resubscribes when it becomes visible or regains focus. getDynamicData applies an
 * update only when its model_id matches the stored one.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.LeftSpaceItemDecoration;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class MainPageSuggeestSkuView extends LinearLayout {

    private YmtCommonRecyclerAdapter adapter;
    private TextView titleView;
    /**
     * Non-null while subscribed. It is set to null after unbinding, so the null checks let the
     * next visible or focus callback resubscribe without creating a second subscription.
     */
    UnBinder binder;

    private View lineView;
    private View spaceView;

    /**
     * The string form of the last struct's model_id; it stays null until setData gets a non-null
     * struct, so getDynamicData applies no update before then.
     */
    private String modelId;

    public MainPageSuggeestSkuView(Context context) {
        super(context);
        initView();
    }

    public MainPageSuggeestSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_main_page_suggest_spu, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The adapter is built with the same horizontal manager that the RecyclerView uses.
        adapter = new YmtCommonRecyclerAdapter(getContext(), layoutManager);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_main_page_suggest_spu_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        // The left gap size comes from the px_32 dimension.
        LeftSpaceItemDecoration decoration = new LeftSpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.px_32));
        decoration.setApplyToAll(false);
        recyclerView.addItemDecoration(decoration);
        titleView = (TextView) findViewById(R.id.tv_main_page_suggest_spu_title);
        // Subscribing here lets updates arrive before any visibility or focus callback has run.
        binder = RxEvents.getInstance().binding(this);

        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }

    public void setData(MainPageDataPageStructEntity structEntity) {
        if (structEntity != null) {
            // modelId is stored even when the list is null, so a later matching dynamic update can
            // still fill the list.
            modelId = String.valueOf(structEntity.model_id);
        }
        ArrayList<MainPageListDataEntity> list_data = structEntity != null ? structEntity.list_data : null;
        // A null list returns early and keeps the current items and dividers. An empty list clears
        // the adapter.
        if (list_data == null) {
            return;
        }

        updateDivider(structEntity.divider);
        List<YmtCommonRecyclerAdapter.IViewItem> items = new ArrayList<>();
        for (MainPageListDataEntity entity : list_data) {
            items.add(new SuggestSkuItem(entity));
        }
        adapter.updateData(items);
    }


    /**
     * Losing window focus releases the subscription, and regaining it resubscribes if nothing is
     * bound.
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
        // A detach is handled as GONE so the subscription is released when the view leaves the
        // window.
        onVisibilityChanged(this, GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility given is that of changedView, which may be an ancestor. Both INVISIBLE
        // and GONE release the subscription.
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

    /**
     * For example, with modelId "12", an update whose model_id is 12 is applied through setData
     * and one with 13 is ignored. In both cases "banner_visible" is still posted for any non-null
     * update.
     */
    public void getDynamicData(MainPageDataPageStructEntity dynamicData) {
        if (dynamicData != null) {
            if (String.valueOf(dynamicData.model_id).equals(modelId)) {
                setData(dynamicData);
            }
            RxEvents.getInstance().post("banner_visible", "");
        }
    }

    /**
     * 0 hides both rows, 1 shows only the line, and 2 shows the line and the space; other values
     * change nothing.
     */
    private void updateDivider(int divider) {
        if (divider == 0) {
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        } else if (divider == 1) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        } else if (divider == 2) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException from child drawing is logged with this class's path tag rather than
        // thrown.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSuggeestSkuView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageSuggeestSkuView");
            e.printStackTrace();
        }
    }

    /**
     * One list cell: the entity's fields are copied at construction, and the adapter calls
     * onCreateView to inflate the cell and onConfigView to fill it.
     */
    static class SuggestSkuItem implements YmtCommonRecyclerAdapter.IViewItem {

        String topText; // 顶部文案
        String middleLeftText; // 中部文案
        String imageUrl; // 图片
        String targetUrl; //跳转uri
        String tag; // 标签

        public SuggestSkuItem(MainPageListDataEntity entity) {
            this.imageUrl = entity.img;
            this.middleLeftText = entity.middle_text_left_1;
            this.topText = entity.top_text;
            this.tag = entity.tag;
            this.targetUrl = entity.target_url;
        }

        @Override
        public View onCreateView(Context context) {
            // Inflated with no parent, so the cell root's layout_* attributes are not applied.
            View view = View.inflate(context, R.layout.view_main_page_suggest_spu_item, null);
            return view;
        }

        @Override
        public void onConfigView(View view) {
            TextView textView = (TextView) ViewHolderUtil.get(view, R.id.tv_main_page_suggest_spu_item_price);

            RoundCornerImageView thumbnailView = (RoundCornerImageView) ViewHolderUtil.get(view, R.id.iv_main_page_suggest_spu_item_image);
            final Resources res = view.getResources();
            final int width = res.getDimensionPixelSize(R.dimen.px_180);
            final int height = res.getDimensionPixelSize(R.dimen.px_180);
            PicUtil.PicUrl4Scale(imageUrl, width, height);
            // The same default drawable is passed for both fallback image arguments.
            ImageLoadManager.loadImage(view.getContext(), imageUrl, thumbnailView, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
            // 顶部文案
            if (!TextUtils.isEmpty(topText)) {
                // The top text goes into the price TextView, which is hidden when the text is
                // empty.
                textView.setText(topText);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

            // Every target, whatever its scheme, goes through jump; a fast repeat tap, keyed on
            // the listener's hashCode, returns after the exit hook.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageSuggeestSkuView$SuggestSkuItem$$Lambda$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    PluginWorkHelper.jump(targetUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
