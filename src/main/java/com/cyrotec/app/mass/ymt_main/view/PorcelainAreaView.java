/*
 * Shows a home-page strip of up to five image tiles built from a MainPageStructEntity. setUpView
 * first sets the strip's background from the entity's display description. It then passes at most
 * the first five child nodes to the inner adapter. The adapter sizes each tile from the item count
 * and scales it from a 750-px-wide design to the real screen width through setLayoutHelp. The
 * layout manager refuses horizontal scrolling, so the tiles stay fixed in one row. Clicks on the
 * strip itself only pass the double-click filter and the tracking hooks.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.torbedor.we.x2c.X2C;

import java.util.List;

/**
 * 首页陶瓷区域
 */
public class PorcelainAreaView extends LinearLayout implements View.OnClickListener {
    private RecyclerView recyclerView;
    private Context context;
    private static final String SECTION_NAME = "main_page_billoion_section";
    private PorcelainAreaViewAdapter adapter;
    // 以750宽的设计稿为基准的缩放比例
    private final double scale = (double) DisplayUtil.getScreenWidth() / 750;

    public PorcelainAreaView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PorcelainAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every return path calls onClickEventExit, so the instrumentation enter/exit calls stay
        // paired even when a fast repeat click is dropped.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/PorcelainAreaView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initView() {
        // The layout must be inflated into this view before findViewById, or the recycler lookup
        // below returns null.
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_porcelain, this);
        recyclerView = (RecyclerView) findViewById(R.id.rl_view_porcelain);
        adapter = new PorcelainAreaViewAdapter(context);

        // Scrolling is disabled because the widths set in getItemView are chosen to fill one row.
        // For every count from one to five, the widths plus gaps add up to about 702 design px.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The background is refreshed for any non-null entity, even one with no nodes. With a null or
     * empty node list the adapter is not updated, so the previous tiles stay on screen.
     */
    public void setUpView(MainPageStructEntity mainPageStructEntity) {
        if (mainPageStructEntity != null) {
            setTotalBackground(mainPageStructEntity);
            if (mainPageStructEntity.nodes != null && !ListUtil.isEmpty(mainPageStructEntity.nodes)) {
                if (adapter != null) {
                    if (mainPageStructEntity.nodes.size() <= 5) {
                        adapter.updateData(mainPageStructEntity.nodes);
                    } else {
                        // subList returns a view backed by the entity's own list rather than a
                        // copy. Only indices 0 to 4 reach the adapter.
                        adapter.updateData(mainPageStructEntity.nodes.subList(0, 5));
                    }
                }
            }
        }
    }

    /**
     * Picks the background in priority order: a non-empty bgImage is loaded asynchronously and
     * applied when the drawable arrives, else a non-empty bgColor is parsed, else the grey default
     * is used.
     */
    public void setTotalBackground(MainPageStructEntity mainPageStructEntity) {
        if (mainPageStructEntity != null) {
            try {
                DisplayDescEntity displayDescEntity = mainPageStructEntity.displayDesc;
                if (displayDescEntity != null && displayDescEntity.bgImage != null && !TextUtils.isEmpty(displayDescEntity.bgImage)) {
                    ImageLoadManager.loadDrawable(context, displayDescEntity.bgImage, drawable -> {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/PorcelainAreaView$$Lambda$1", "rx");
                        setBackground(drawable);
                    });
                } else if (displayDescEntity != null && displayDescEntity.bgColor != null && !TextUtils.isEmpty(displayDescEntity.bgColor)) {
                    // Color.parseColor throws on a malformed string. The catch below logs it and
                    // leaves the current background unchanged.
                    setBackgroundColor(Color.parseColor(displayDescEntity.bgColor));
                } else {
                    setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/PorcelainAreaView");
            }
        }
    }

    /**
     * Inner class so that it can read the outer scale field and call setLayoutHelp. The item count
     * it switches on comes from the base adapter's dataItemList.
     */
    private class PorcelainAreaViewAdapter extends CommonRecyclerAdapter {
        public PorcelainAreaViewAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerViewHolderUtil initViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so no layout params come from the RecyclerView.
            // Wrap-content params are set here instead.
            view = X2C.inflate(LayoutInflater.from(parent.getContext()), getLayouId(), null);
            if (view != null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerViewHolderUtil(view);
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, int position) {
            // Items that are not MainPageStructEntity are skipped, and their holder keeps its
            // inflated layout unchanged.
            if (getItem(position) instanceof MainPageStructEntity) {
                MainPageStructEntity mainPageStructEntity = (MainPageStructEntity) getItem(position);
                MainPageImageViewItem mainPageImageViewItem = (MainPageImageViewItem) holder.getView(R.id.iv_procle_item);
                mainPageImageViewItem.setRoundCircle(getResources().getDimensionPixelSize(R.dimen.px_12), getResources().getDimensionPixelSize(R.dimen.px_12), CommonRoundImageView.Type.TYPE_ALL);
                // The first tile gets no left margin and each later tile gets the gap. For
                // example, with four items on a 750-px screen (scale 1.0) each tile is 168 wide
                // with margins 0, 10, 10, 10, giving 4×168+3×10 = 702. On a 1080-px screen (scale
                // 1.44), the single-tile width of 702 becomes (int) 1010.88 = 1010.
                switch (dataItemList.size()) {
                    case 1:
                        setLayoutHelp(mainPageImageViewItem, (int) (702 * scale), 0);
                        break;
                    case 2:
                        if (position == 0) {
                            setLayoutHelp(mainPageImageViewItem, (int) (343 * scale), 0);
                        } else {
                            setLayoutHelp(mainPageImageViewItem, (int) (343 * scale), (int) (16 * scale));
                        }
                        break;
                    case 3:
                        if (position == 0) {
                            setLayoutHelp(mainPageImageViewItem, (int) (223 * scale), 0);
                        } else {
                            setLayoutHelp(mainPageImageViewItem, (int) (223 * scale), (int) (16 * scale));
                        }
                        break;
                    case 4:
                        if (position == 0) {
                            setLayoutHelp(mainPageImageViewItem, (int) (168 * scale), 0);
                        } else {
                            setLayoutHelp(mainPageImageViewItem, (int) (168 * scale), (int) (10 * scale));
                        }
                        break;
                    case 5:
                    // Counts above five also land here, although setUpView never passes more than
                    // five.
                    default:
                        if (position == 0) {
                            setLayoutHelp(mainPageImageViewItem, (int) (132 * scale), 0);
                        } else {
                            setLayoutHelp(mainPageImageViewItem, (int) (132 * scale), (int) (11 * scale));
                        }
                        break;
                }
                mainPageImageViewItem.setUpView(mainPageStructEntity);
            }
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_porcelain_item;
        }

    }

    /**
     * Does nothing unless the view already has MarginLayoutParams. Only the left margin is
     * replaced and the other three are kept. The height is always 132 design px, so the row height
     * does not depend on the tile count. requestLayout makes the new size take effect.
     */
    public void setLayoutHelp(View view, int width, int leftMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams relayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            relayoutParams.setMargins(leftMargin, relayoutParams.topMargin, relayoutParams.rightMargin, relayoutParams.bottomMargin);
            relayoutParams.width = width;
            relayoutParams.height = (int)(132 * scale);
            view.requestLayout();
        }
    }
}
