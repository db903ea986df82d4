/*
 * Shows a three-column grid of entry items for a main-page section and paints the section
 * background from the MainPageStructEntity given to setUpView. Each item binds a cover image,
 * title, title colour and red dot, and opens the item's actionTarget when clicked. While its
 * window is visible the view stays subscribed through RxEvents. Incoming dynamic data rewrites the
 * red-dot values of the stored nodes by their dataCode and refreshes the grid. Choosing the
 * background also posts the chosen header colour under main_color_header.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.ViewUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.JsonHelper;
import com.torbedor.we.x2c.X2C;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainPageVerticalAreaView extends FrameLayout {

    /**
     * Section name passed to StatServiceUtil.trackEvent when an item with a non-empty title is
     * clicked.
     */
    public static final String CHANNEL_SECTION_NAME = "main_page_vercital_channel_section";

    /**
     * The node list last handed to the adapter; getDynamicData changes red-dot values in it and
     * passes it back to the adapter.
     */
    private List<MainPageStructEntity> nodes;
    private VerticalAdapter adapter;
    /**
     * Null while not subscribed; toggleEventBinding uses this to avoid subscribing twice.
     */
    private UnBinder unBinder;
    private Context context;

    public MainPageVerticalAreaView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageVerticalAreaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    private void initView() {
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_vertical, this);
        RecyclerView rlcVertical = (RecyclerView) findViewById(R.id.ll_vertical_items);
        adapter = new VerticalAdapter(context);
        // Returning true consumes every touch that reaches the RecyclerView itself, so its own
        // onTouchEvent, which drives drag scrolling, is never reached.
        rlcVertical.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rlcVertical.setLayoutManager(layoutManager);
        rlcVertical.setAdapter(adapter);
    }

    public void setUpView(MainPageStructEntity entity) {
        if (entity == null) {
            return;
        }

        setTotalBackground(entity);

        // A null node list leaves the grid showing the previous nodes; only the background is
        // updated.
        if (entity.nodes != null) {
            nodes = entity.nodes;
            adapter.updateData(nodes);
        }
    }

    static class VerticalAdapter extends CommonRecyclerAdapter {

        public VerticalAdapter(Context context) {
            super(context);
        }

        public List<MainPageStructEntity> getDataItemList(){
            return dataItemList;
        }

        @Override
        public RecyclerViewHolderUtil initViewHolder(ViewGroup parent, int viewType) {
            view = X2C.inflate(LayoutInflater.from(parent.getContext()), getLayouId(), null);
            if (view != null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerViewHolderUtil(view);
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, int position) {
            // The views are looked up before the null check, so a null item leaves the holder's
            // views untouched.
            MainPageStructEntity item = (MainPageStructEntity) getItem(position);

            ImageView ivVerticalIcon = (ImageView) holder.getView(R.id.iv_vertical_icon_one);
            TextView tvVerticalTitle = (TextView) holder.getView(R.id.iv_vertical_title_one);
            RedDot redDot = (RedDot) holder.getView(R.id.reddot_right);

            if (item == null) {
                return;
            }

            final DisplayDescEntity displayDesc = item.displayDesc;
            // The listener keeps this position's item and displayDesc, so a click acts on the item
            // that was bound here.
            setItemOnClickListener(new View.OnClickListener() {

                private final MainPageStructEntity entity = item;
                private final DisplayDescEntity displayDescEntity = displayDesc;

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The double-click check is keyed on this listener's hashCode, so a second tap
                    // in quick succession is ignored.
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$VerticalAdapter$$Lambda$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // Any exception thrown while jumping or tracking is logged, so a bad item does
                    // not crash the click.
                    try {
                        PluginWorkHelper.jump(entity.actionTarget);
                        if (displayDescEntity.title != null && !TextUtils.isEmpty(displayDescEntity.title)) {
                            StatServiceUtil.trackEvent(CHANNEL_SECTION_NAME, "function", displayDescEntity.title);
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$VerticalAdapter");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // With no displayDesc, the image, title, colour and red dot are left as they were.
            if(displayDesc != null){
                if (displayDesc.coverImage != null) {
                    ImageLoadManager.loadImage(context, displayDesc.coverImage, ivVerticalIcon);
                }
                if (displayDesc.title != null && !TextUtils.isEmpty(displayDesc.title)) {
                    tvVerticalTitle.setText(displayDesc.title);
                }else {
                    // The title is cleared explicitly so that a recycled holder does not keep the
                    // previous item's title.
                    tvVerticalTitle.setText("");
                }
                try {
                    // Color.parseColor throws IllegalArgumentException on an unparseable string
                    // such as "red1". The catch then logs it and leaves the colour unchanged;
                    // "#FF0000" gives red.
                    if (displayDesc.fontColor != null && !TextUtils.isEmpty(displayDesc.fontColor)) {
                        tvVerticalTitle.setTextColor(Color.parseColor(displayDesc.fontColor));
                    } else {
                        tvVerticalTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }
                }catch (Exception e){
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$VerticalAdapter");
                    Trace.h(e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$VerticalAdapter");
                }

                // Worked cases: reddot -1 shows a plain unread dot with px_8 top and right
                // margins, reddot 3 shows the number style with 3, and 0 or any other negative
                // value hides the dot.
                if (item.reddot == -1) {// -1代表有红点待机
                    redDot.setVisibility(VISIBLE);
                    redDot.init(RedDotStyle.UNREAD);
                    ViewUtil.setViewMarginTopRight(redDot, context.getResources().getDimensionPixelOffset(R.dimen.px_8), context.getResources().getDimensionPixelOffset(R.dimen.px_8));
                }else if (item.reddot > 0) {// > 0 代表有红点，待机显示具体的数值
                    redDot.setVisibility(VISIBLE);
                    redDot.init(RedDotStyle.NUMBER);
                    redDot.setOfficialNumber(item.reddot);
                }else {
                    redDot.setVisibility(GONE);
                }
            }

        }

        @Override
        protected int getLayouId() {
            return R.layout.item_vertical_layout;
        }
    }

    /**
     * The background source is chosen in order: bgImage first, then bgColor, otherwise the
     * color_f2f2f2 resource.
     */
    public void setTotalBackground(MainPageStructEntity entity){
        if(entity==null){
            return;
        }
        try {
            // Posted as the header colour unless bgColor is used. It stays "#f2f2f2" for the image
            // and default cases.
            String colorHeader = "#f2f2f2";
            DisplayDescEntity displayDesc = entity.displayDesc;
            if(displayDesc!=null&&displayDesc.bgImage!=null&&!TextUtils.isEmpty(displayDesc.bgImage)){
                // The drawable arrives later through the callback, so the background is replaced
                // only after the image has loaded.
                ImageLoadManager.loadDrawable(context, displayDesc.bgImage, new Action1() {
                    @Override
                    public void call(Object o) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$$Lambda$2", "rx");
                        setBackground((Drawable) o);
                    }
                });
            } else if(displayDesc!=null&&displayDesc.bgColor!=null&&!TextUtils.isEmpty(displayDesc.bgColor)) {
                // An unparseable bgColor throws here, the post below is skipped, and the exception
                // is only logged; "#ffffff" would paint white and post "#ffffff".
                setBackgroundColor(Color.parseColor(displayDesc.bgColor));
                colorHeader = displayDesc.bgColor;
            } else {
                setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
            }

            RxEvents.getInstance().post("main_color_header", colorHeader);
        }catch (Exception e){
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView");
        }
    }

    private void toggleEventBinding(boolean toToggle) {
        if (toToggle) {
            // The null check keeps repeated VISIBLE notifications from creating a second
            // subscription.
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                // Cleared so that the next time the view becomes visible it subscribes again.
                unBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE subscribes; INVISIBLE or GONE unsubscribes, so no events are handled while the
        // window is hidden.
        toggleEventBinding(visibility == VISIBLE);
    }

    public void getDynamicData(HashMap<String, Object> data) {
        if (data == null) {
            return;
        }
        Object redDot = data.get("red_dot");
        if (redDot != null) {
            // The red_dot value is turned into JSON and passed to JsonHelper.c, whose result is
            // used as a map from dataCode to red-dot value.
            Map<String, Integer> redDotMap = JsonHelper.c(JsonHelper.toJson(redDot), Integer.class);
            boolean isChanged = false;
            for(int i = 0; i < nodes.size(); i++){
                if (nodes.get(i).displayDesc == null) {
                    continue;
                }
                Map map = (Map) nodes.get(i).displayDesc.dictData;
                // Nodes without displayDesc, dictData or a dataCode are skipped and keep their
                // current red dot.
                if (map == null || map.get("dataCode") == null) {
                    continue;
                }
                Integer reddot = redDotMap.get(map.get("dataCode"));
                if (reddot != null) {
                    // Example: a node with dataCode "msg" and reddot 0 receiving {"msg":5} becomes
                    // 5 and marks a change. Receiving {"msg":0} changes nothing, and codes absent
                    // from the map leave nodes as they are.
                    if (nodes.get(i).reddot != reddot) {
                        nodes.get(i).reddot = reddot;
                        isChanged = true;
                    }
                }
            }
            // The grid is refreshed at most once per event, and only when at least one value
            // actually changed.
            if (adapter != null && isChanged) {
                adapter.updateData(nodes);
            }
        }
    }

}
