/*
 * Shows a grid of sub-function entries on a main page. initSubFunctions takes a page-struct entity
 * and hides the whole view when its list is null or empty. Otherwise it sets the divider rows,
 * builds the inner adapter over the entity list, installs a grid layout manager and adds a
 * decoration that draws grey cell borders. The adapter binds each entry's icon, title, optional
 * HTML hint and unread badge. Its click handler records a stat event named by pageRole, then opens
 * target_url either as an in-app page or as a web page. dispatchDraw logs a RuntimeException from
 * child drawing instead of letting it propagate.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YMTGridLayoutManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.UnreadCircleView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

public class MainPageSubFunctionsView extends LinearLayout {

    private Context context;
    private RecyclerView recyclerView;
    private View lineView;
    private View spaceView;
    private GridLayoutManager layoutManager;
    private MainPageSubFunctionItemAdapter adapter;
    /**
     * List the adapter reads from; initSubFunctions replaces it and sets it to null when given
     * null data.
     */
    private ArrayList<MainPageListDataEntity> items = new ArrayList<>();
    /**
     * Picks the stat event name on click: 1 gives seller_home, any other value gives
     * buyer_main_page. It stays 1 until initSubFunctions sets it.
     */
    int pageRole = 1;

    public MainPageSubFunctionsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainPageSubFunctionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Inflates with this view as the parent, so the ids looked up next are its children; it
        // must run before any findViewById here.
        LayoutInflater.from(this.context).inflate(R.layout.view_main_page_sub_functions, this);
        recyclerView = (RecyclerView) findViewById(R.id.gv_main_page_sub_functions);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }

    /**
     * Entry point for new data; the view is shown only when the list has at least one entry, and
     * every grid setup step runs only in that branch.
     */
    public void initSubFunctions(MainPageDataPageStructEntity data, int pageRole) {
        items = data != null ? data.list_data : null;
        this.pageRole = pageRole;
        if (data != null && data.list_data != null && data.list_data.size() != 0) {
            this.setVisibility(View.VISIBLE);

            updateDivider(data.divider);

            adapter = new MainPageSubFunctionItemAdapter(this.context, items);
            recyclerView.setAdapter(adapter);

            // A column of 0 means unset and falls back to 4 per row. For example, 10 entries with
            // 4 columns form rows of 4, 4 and 2, while a column of 5 gives rows of 5 and 5.
            if (data.column == 0) {
                layoutManager = new YMTGridLayoutManager(this.context, 4);
            } else {
                layoutManager = new YMTGridLayoutManager(this.context, data.column);
            }
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Drawing in onDrawOver puts the lines on top of the item content rather than under
            // it.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                private Paint paint = new Paint();

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                    drawDividers(c, parent);
                }

                // For each attached child, draws a 1-pixel line on its bottom edge and one on its
                // right edge, so neighbouring cells share lines and form a grid. Only children
                // currently laid out get lines, and coordinates are the child bounds within the
                // RecyclerView.
                private void drawDividers(Canvas canvas, RecyclerView parent) {
                    paint.setColor(getResources().getColor(R.color.color_e2e2e2));
                    paint.setStrokeWidth(1f);
                    int count = parent.getChildCount();
                    for (int index = 0; index < count; index++) {
                        View view = parent.getChildAt(index);
                        canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), paint);
                        canvas.drawLine(view.getRight(), view.getTop(), view.getRight(), view.getBottom(), paint);
                    }
                }
            });
            adapter.updateItems(items);
        } else {
            this.setVisibility(View.GONE);
        }

    }

    /**
     * 0 hides both the line and the space, 1 shows only the line, and 2 shows both; any other
     * value leaves their visibility unchanged.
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
        // Catching here means a RuntimeException thrown while drawing a child is logged with this
        // class's path tag and the frame continues.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSubFunctionsView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageSubFunctionsView");
            e.printStackTrace();
        }
    }

    class MainPageSubFunctionItemAdapter extends RecyclerView.Adapter<MainPageFunctionItemViewHolder> {

        private Context context;
        private ArrayList<MainPageListDataEntity> items;


        public MainPageSubFunctionItemAdapter(Context context, ArrayList<MainPageListDataEntity> list) {
            this.context = context;
            this.items = list;
        }

        /**
         * Swaps the backing list and redraws all rows; when given the list the adapter already
         * holds, it only forces a full rebind.
         */
        public void updateItems(ArrayList<MainPageListDataEntity> list) {
            this.items = list;
            notifyDataSetChanged();
        }

        @Override
        public MainPageFunctionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(MainPageFunctionItemViewHolder holder, int position) {
            bindItemHolder(holder, position);
        }

        public MainPageFunctionItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the item root's XML layout_* attributes, so the
            // RecyclerView supplies default layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_main_page_sub_function, null);
            return new MainPageFunctionItemViewHolder(view);
        }

        public void bindItemHolder(final MainPageFunctionItemViewHolder holder, int position) {

            final MainPageListDataEntity entity = items.get(position);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // An empty icon_url hides the whole icon container, not just the image. Otherwise an
            // image URL sized to the px_80 dimension in both width and height is built and loaded
            // into the icon.
            if (TextUtils.isEmpty(entity.icon_url)) {
                holder.subFunctionLayout.setVisibility(View.GONE);
            } else {
                holder.subFunctionLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(entity.icon_url, YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_80), YmtMainApp.getAppInstance().getResources().getDimensionPixelSize(R.dimen.px_80)), holder.icon);
            }
            holder.title.setText(entity.title);
            // The hint is rendered as HTML and hidden when empty.
            if (TextUtils.isEmpty(entity.hint)) {
                holder.remark.setVisibility(View.GONE);
            } else {
                holder.remark.setVisibility(View.VISIBLE);
                holder.remark.setText(Html.fromHtml(entity.hint));
            }
            // Re-registering on every bind lets a recycled holder's badge follow the current
            // entity's alert_tag. The count is then refreshed right away.
            holder.remark.registerAlertObserver(entity.alert_tag);
            holder.remark.updateUnreadIntNum();
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Returns early on a fast repeat tap, keyed on this listener's hashCode, and
                    // still calls the exit hook so enter and exit stay paired.
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageSubFunctionsView$MainPageSubFunctionItemAdapter$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // The payload is the event name followed by key/value strings. For example, a
                    // sessionCount of 3 gives the value "channel_3_sub_function".
                    if (pageRole == 1) {
                        StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_sub_function", "function", entity.title, "source", entity.target_url});
                    } else {
                        StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_sub_function", "function", entity.title, "source", entity.target_url});
                    }

                    String targetUrl = entity.target_url;
                    // With an empty target, no navigation happens and the unread badge is not
                    // cleared.
                    if (!TextUtils.isEmpty(targetUrl)) {
                        try {
                            // The badge is cleared 1000 ms after the tap, posted on the badge view
                            // itself.
                            holder.remark.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.remark.clearUnreadIntNum();
                                }
                            }, 1000);

                            if (targetUrl.startsWith("ymtpage://")) {
                                try {
                                    PluginWorkHelper.jump(targetUrl);
                                } catch (Exception e) {
                                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSubFunctionsView$MainPageSubFunctionItemAdapter$1");
                                    e.printStackTrace();
                                }

                            } else {
                                PluginWorkHelper.jumpWebPage(targetUrl);
                            }
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSubFunctionsView$MainPageSubFunctionItemAdapter$1");
                            e.printStackTrace();
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Looks up the item layout's child views once per holder, so binding does no view searches.
     */
    class MainPageFunctionItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView icon;
        public UnreadCircleView remark;
        public TextView title;
        public RelativeLayout subFunctionLayout;

        public MainPageFunctionItemViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_main_page_sub_function_item);
            icon = (ImageView) view.findViewById(R.id.iv_main_page_sub_func_item);
            remark = (UnreadCircleView) view.findViewById(R.id.tv_main_page_sub_func_remark);
            title = (TextView) view.findViewById(R.id.tv_main_page_sub_func_title);
            subFunctionLayout = (RelativeLayout) view.findViewById(R.id.rl_sub_function);
        }

    }

}
