package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.MainPageFunctionEntity;
import com.cyrotec.app.mass.ymt_main.manager.MainPageFunctionDynamicInfoEntity;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YMTGridLayoutManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.UnreadCircleView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SellerMainPageSubFunctionsView extends LinearLayout {
    /**
     * Starts empty so the adapter has a list before `initSubFunctions`, and is then replaced by
     * the list passed there.
     */
    private ArrayList<MainPageFunctionEntity> functions = new ArrayList<MainPageFunctionEntity>();
    /**
     * Keyed by each function's seq; a later entry with the same seq replaces an earlier one, and
     * entries from earlier `initSubFunctions` calls are kept because the map is never cleared.
     */
    private SparseArray<MainPageFunctionEntity> functionsBySeq = new SparseArray<MainPageFunctionEntity>();

    /**
     * Assigned before `initView`, which uses it to inflate the layout and build the adapter.
     */
    private Context context;
    private RecyclerView recyclerView;
    private MainPageSubFunctionItemAdapter adapter;
    private GridLayoutManager layoutManager;
    // 1: seller home, otherwise buyer main page
    int pageType = 1;

    public SellerMainPageSubFunctionsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SellerMainPageSubFunctionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_sub_functions, this);
        recyclerView = (RecyclerView) findViewById(R.id.gv_main_page_sub_functions);
        adapter = new MainPageSubFunctionItemAdapter(context, functions);
        recyclerView.setAdapter(adapter);
        // The grid has four columns.
        layoutManager = new YMTGridLayoutManager(context, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // For each visible child, lines are drawn along its bottom and right edges, so
        // neighbouring cells share lines and no top or left border is drawn; `onDrawOver` paints
        // them above the item content.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            Paint paint = new Paint();

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                drawDividers(c, parent);
            }

            private void drawDividers(Canvas c, RecyclerView parent) {
                final int childCount = parent.getChildCount();
                // The colour and the 1-pixel stroke are set again on every draw pass.
                paint.setColor(getResources().getColor(R.color.color_e2e2e2));
                paint.setStrokeWidth(1);
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                    c.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
                }
            }
        });
    }

    /**
     * `functions` must be non-null because it is iterated at once; the seq map is filled before
     * `sortFunctions` runs on the same list that the adapter then binds.
     */
    public void initSubFunctions(ArrayList<MainPageFunctionEntity> functions, int pageType) {
        this.functions = functions;
        this.pageType = pageType;
        for (MainPageFunctionEntity function : functions) {
            functionsBySeq.put(function.getSeq(), function);
        }
        MainPageManager.getInstance().sortFunctions(functions);
        adapter.setData(functions);
    }

    /**
     * For each dynamic entry, the first function whose seq equals its sort order and whose remark
     * is non-null but different takes the entry's title. For example, seq 3 with remark "2" and an
     * entry with sort order 3 and title "5" becomes "5" and triggers a rebind. A function with a
     * null remark is never updated.
     */
    public void update(List<MainPageFunctionDynamicInfoEntity> subFunctions) {
        if (subFunctions != null && subFunctions.size() > 0) {
            boolean isModified = false;
            Iterator<MainPageFunctionDynamicInfoEntity> iterator = subFunctions.iterator();
            while (iterator.hasNext()) {
                MainPageFunctionDynamicInfoEntity remark = iterator.next();
                Iterator<MainPageFunctionEntity> iterator2 = functions.iterator();
                while (iterator2.hasNext()) {
                    MainPageFunctionEntity function = iterator2.next();
                    if (function.getSeq() == remark.getSortOrder()// 序号相等
                            && null != function.getRemark() && !function.getRemark().equals(remark.getTitle())) {
                        isModified = true;
                        function.setRemark(remark.getTitle());
                        break;
                    }
                }
            }
            if (isModified) {
                adapter.setData(functions);
            }
        }
    }

    /**
     * After `setData`, `items` refers to the same list as the outer view's `functions`.
     */
    class MainPageSubFunctionItemAdapter extends RecyclerView.Adapter<MainPageFunctionItemViewHolder> {
        private ArrayList<MainPageFunctionEntity> items;
        private Context context;

        public MainPageSubFunctionItemAdapter(Context context, ArrayList<MainPageFunctionEntity> items) {
            super();
            this.context = context;
            this.items = items;
        }

        public void setData(ArrayList<MainPageFunctionEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public MainPageFunctionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, so the root's layout attributes in XML are
            // not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_seller_main_page_sub_function, null);
            return new MainPageFunctionItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MainPageFunctionItemViewHolder holder, int pos) {
            MainPageFunctionEntity entity = items.get(pos);
            // With no icon URL, a recycled holder keeps the image of the item it showed before.
            if (!TextUtils.isEmpty(entity.getIcon_url())) {
                ImageLoader.getInstance().displayImage(entity.getIcon_url(), holder.icon);
            }
            holder.titleView.setText(entity.getTitle());
            if (TextUtils.isEmpty(entity.getRemark())) {
                holder.remarkView.setVisibility(GONE);
            } else {
                holder.remarkView.setVisibility(VISIBLE);
                // The remark is rendered as HTML.
                holder.remarkView.setText(Html.fromHtml(entity.getRemark()));
            }
            // On every bind the badge is tied to this entity's alert tag and its count is
            // refreshed.
            holder.remarkView.registerAlertObserver(entity.getAlert_tag());
            holder.remarkView.updateUnreadIntNum();
            // A new listener is set on each bind and captures this position's entity and holder.
            holder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SellerMainPageSubFunctionsView$MainPageSubFunctionItemAdapter$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Page type 1 reports under `seller_home`; any other value reports under
                    // `buyer_main_page`.
                    if(pageType == 1){
                        StatServiceUtil.trackPageEvent("seller_home", "sub_function",
                                entity.getTitle(), "", entity.getTarget_url());
                    }else {
                        StatServiceUtil.trackPageEvent("buyer_main_page", "sub_function",
                                entity.getTitle(), "", entity.getTarget_url());
                    }

                    String target_url = entity.getTarget_url();
                    if (!TextUtils.isEmpty(target_url)) {
                        try {
                            // The badge is cleared one second after the tap; if the holder is
                            // rebound within that second, whatever it then shows is cleared.
                            holder.remarkView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.remarkView.clearUnreadIntNum();
                                }
                            }, 1000);
                            if (target_url.startsWith("ymtpage://")) {
                                try {
                                    PluginWorkHelper.jump(target_url);
                                } catch (Exception e) {
                                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerMainPageSubFunctionsView$MainPageSubFunctionItemAdapter$1");
                                    e.printStackTrace();
                                }
                            } else {
                                PluginWorkHelper.jumpWebPage(target_url);
                            }
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerMainPageSubFunctionsView$MainPageSubFunctionItemAdapter$1");
                            e.printStackTrace();
                        }

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows whichever list the adapter currently holds.
            return items.size();
        }
    }

    /**
     * Looks up the item's views once per created view so that binds reuse them.
     */
    class MainPageFunctionItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public UnreadCircleView remarkView;
        public TextView titleView;
        public ImageView icon;

        public MainPageFunctionItemViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.ll_main_page_sub_function_item);
            icon = (ImageView) view.findViewById(R.id.iv_main_page_sub_func_item);
            remarkView = (UnreadCircleView) view.findViewById(R.id.tv_main_page_sub_func_remark);
            titleView = (TextView) view.findViewById(R.id.tv_main_page_sub_func_title);
        }
    }

    /**
     * Like `SelectLocationView`, a `RuntimeException` during child drawing is logged and swallowed
     * instead of crashing.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerMainPageSubFunctionsView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/SellerMainPageSubFunctionsView");
            e.printStackTrace();
        }
    }
}
