/*
 * Renders a grid of short text category items, five per row, and rebuilds the grid when new data
 * arrives on the event bus. setUpView reads a MainPageStructEntity: it remembers
 * displayDesc.recommendBlock as a lookup key, applies the background, and builds rows from its
 * nodes only while the container is still empty. While the window is visible, the view stays bound
 * to RxEvents. getDynamicData then takes the map value stored under recommendBlock, converts it
 * into entities through a JSON round trip, and bindNodes clears and rebuilds the rows. Until
 * setUpView sets recommendBlock, incoming maps are looked up under a null key.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.JsonHelper;
import com.torbedor.we.x2c.X2C;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class MainPageCategoryAreaView extends LinearLayout {

    /**
     * Category name passed to StatServiceUtil.trackEvent when an item is clicked.
     */
    private static final String SECTION_NAME = "main_page_category_section";
    private Context context;
    /**
     * Only overwritten when the new entity supplies a non-null value, so a later entity without
     * one keeps the previous key.
     */
    private String recommendBlock;
    private LinearLayout container;
    /**
     * Non-null only while bound to the event bus; toggleRxBinding sets it and clears it.
     */
    private UnBinder unBinder;

    public MainPageCategoryAreaView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageCategoryAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_category_area, this);
        // If this lookup yields null, setUpView and bindNodes build nothing.
        container = (LinearLayout) findViewById(R.id.ll_categroy);
    }

    public void setUpView(MainPageStructEntity mainPageStructEntity) {
        if (mainPageStructEntity == null) {
            return;
        }
        if (mainPageStructEntity.displayDesc != null && mainPageStructEntity.displayDesc.recommendBlock != null) {
            recommendBlock = mainPageStructEntity.displayDesc.recommendBlock;
        }
        setTotalBackground(mainPageStructEntity);
        List<MainPageStructEntity> nodes = mainPageStructEntity.nodes;
        // Rows are built only on the first successful call. Later setUpView calls leave existing
        // rows untouched, and refreshes come through getDynamicData instead.
        if (nodes == null || ListUtil.isEmpty(nodes)) {
            return;
        } else if (container != null && container.getChildCount() == 0) {
            bindNodes(nodes);
        }
    }

    /**
     * Adds one cell for nodes[index], or nothing when index is past the end. With 12 nodes, for
     * example, the rows hold 5, 5 and 2 cells, and because each cell has width 0 and weight 1, the
     * two cells in the last row each take half the width.
     */
    private void addItemView(LinearLayout linearLayout, final List<MainPageStructEntity> nodes, int index) {

        //用5个item的宽做一行
        if (index >= nodes.size()) {
            return;
        }

        TextView item = new TextView(context);
        item.setTextColor(getResources().getColor(R.color.color_333333));
        item.setTextSize(DisplayUtil.dimenResToSp(R.dimen.px_26));
        item.setLines(1);
        item.setSingleLine();
        // Titles longer than four characters are cut to four, since TextView applies its filters
        // to setText.
        item.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        item.setGravity(Gravity.CENTER_HORIZONTAL);

        // index is the absolute position, so only the first row gets the px_24 top and px_12
        // bottom padding; every later row gets px_14 and px_24.
        if (index < 5) {
            item.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_24), 0, getResources().getDimensionPixelSize(R.dimen.px_12));
        } else {
            item.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_14), 0, getResources().getDimensionPixelSize(R.dimen.px_24));
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1f;
        item.setLayoutParams(lp);

        final MainPageStructEntity entity = nodes.get(index);
        if (entity != null) {

            final DisplayDescEntity displayDesc = entity.displayDesc;

            if (displayDesc != null && displayDesc.title != null) {
                item.setText(displayDesc.title);
            }

            // Only entities with a non-empty actionTarget become clickable; the others are
            // display-only.
            if (entity.actionTarget != null && !TextUtils.isEmpty(entity.actionTarget)) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A rapid repeat click is ignored. onClickEventExit is called before
                        // returning so every enter call is paired with an exit.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView$$Lambda$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        // The stat event needs a title, but the jump happens with or without one.
                        if (displayDesc != null && displayDesc.title != null) {
                            StatServiceUtil.trackEvent(SECTION_NAME, "function", displayDesc.title);
                        }
                        PluginWorkHelper.jump(entity.actionTarget);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        // The cell is added even when the entity is null, so an empty slot keeps the following
        // items in their columns.
        linearLayout.addView(item);
    }

    /**
     * Binding is skipped if already bound. Unbinding clears the field, so the next visible state
     * binds again.
     */
    private void toggleRxBinding(boolean needBinding) {
        if (needBinding) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder == null || unBinder.isUnbind()) return;
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Bus events are received only while the window is visible; events sent while it is hidden
        // are not delivered here.
        toggleRxBinding(visibility == View.VISIBLE);
    }

    public void getDynamicData(HashMap<String, Object> hashMap) {
        if (hashMap == null) {
            return;
        }
        try {
            // The map can carry data for several blocks; only the entry under this view's key is
            // used.
            Object eventData = hashMap.get(recommendBlock);
            if (eventData == null) {
                return;
            }

            // Serialising the value back to JSON and parsing it as MainPageStructEntity[] turns
            // the generic map or list from the bus into typed entities.
            List<MainPageStructEntity> structEntityList = JsonHelper.fromJsonToList(JsonHelper.toJson(eventData), MainPageStructEntity[].class);
            bindNodes(structEntityList);
        } catch (ClassCastException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView");
            e.printStackTrace();
        }

    }

    private void bindNodes(List<MainPageStructEntity> nodes) {

        if (container == null) {
            return;
        }

        // Clearing first stops a refresh from appending a second copy of the rows.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Each pass builds one row covering indices i to i+4; addItemView skips any index past the
        // end.
        for (int i = 0; i < nodes.size(); i += 5) {
            LinearLayout childLayout = new LinearLayout(context);
            childLayout.setOrientation(LinearLayout.HORIZONTAL);
            childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            addItemView(childLayout, nodes, i);
            addItemView(childLayout, nodes, i + 1);
            addItemView(childLayout, nodes, i + 2);
            addItemView(childLayout, nodes, i + 3);
            addItemView(childLayout, nodes, i + 4);

            container.addView(childLayout);
        }
    }

    /**
     * The background is chosen in priority order: a non-empty bgImage is loaded asynchronously and
     * applied when the drawable arrives; otherwise a non-empty bgColor is used; otherwise the
     * default color_f2f2f2. A bgColor that Color.parseColor rejects throws, and the catch logs it,
     * leaving the previous background in place.
     */
    public void setTotalBackground(MainPageStructEntity mainPageStructEntity) {
        try {
            if (mainPageStructEntity == null) {
                return;
            }
            DisplayDescEntity displayDesc = mainPageStructEntity.displayDesc;
            if (displayDesc != null && displayDesc.bgImage != null && !TextUtils.isEmpty(displayDesc.bgImage)) {
                ImageLoadManager.loadDrawable(context, displayDesc.bgImage, new Action1() {
                    @Override
                    public void call(Object o) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView$$Lambda$2", "rx");
                        // The loader's callback result is treated as the Drawable to show.
                        setBackground((Drawable) o);
                    }
                });
            } else if (displayDesc != null && displayDesc.bgColor != null && !TextUtils.isEmpty(displayDesc.bgColor)) {
                setBackgroundColor(Color.parseColor(displayDesc.bgColor));
            } else {
                setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView");
        }

    }
}
