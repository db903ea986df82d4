/*
 * Shows a row of short hot-word text links built from MainPageStructEntity nodes, over a
 * background taken from the block's image, its colour, or a fixed default. setUpView stores the
 * page name and the recommendBlock key, and seeds nodes from the block entity. Afterwards, bus
 * events arrive through the generated event binder and call getDynamicData. It reads the map entry
 * under recommendBlock, converts it into entities and replaces nodes. refreshLinks rebuilds every
 * link from nodes on each call. The bus subscription is made at construction, dropped when the
 * window stops being visible and recreated when it becomes visible again.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 热词列表
 */
public class VSHotWordView extends LinearLayout {

    private LinearLayout linksLayout;           //链接布局
    private LinearLayout bgLayout;              //背景布局
    /**
     * Key used to pick this view's entry out of the dynamic-data map; it stays null until
     * setUpView sees a displayDesc that carries one.
     */
    private String recommendBlock;

    /**
     * Replaced as a whole by setUpView or getDynamicData, never merged; refreshLinks renders
     * whatever list is here.
     */
    private List<MainPageStructEntity> nodes = new ArrayList<>();

    public VSHotWordView(Context context) {
        this(context, null);
    }

    public VSHotWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSHotWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Assigns the unBinder field declared further down, so the view is subscribed before it is
        // ever attached.
        unBinder = RxEvents.getInstance().binding(this);
        inflate(getContext(), R.layout.view_vertical_hot_word, this);
        linksLayout = (LinearLayout) findViewById(R.id.fl_links);
        bgLayout = (LinearLayout) findViewById(R.id.ll_bg);
    }

    /**
     * Package-private because HotWordClickListener reads it to name the statistics event.
     */
    String pageName;

    public void setUpView(MainPageStructEntity central, String pageName) {
        this.pageName = pageName;
        // The page name is kept even when there is no block data, so clicks on links already shown
        // still report it.
        if (central == null) return;
        DisplayDescEntity displayDesc;
        setTotalBackground(central);
        if (central.displayDesc != null) {
            displayDesc = central.displayDesc;
            if (displayDesc != null && displayDesc.recommendBlock != null) {
                recommendBlock = displayDesc.recommendBlock;
            }
        }
        // The condition reduces to "nodes is empty", so a list already set by getDynamicData or an
        // earlier call is not overwritten by a later setUpView.
        if (nodes == null || nodes != null && nodes.size() == 0) {
            if (central.nodes != null && central.nodes.size() > 0) {
                nodes = central.nodes;
            }
        }
        // Runs even when nodes was not replaced, rebuilding the links from the current list.
        refreshLinks();
    }

    public void getDynamicData(HashMap<String, Object> infoMap) {
        if (infoMap == null) return;
        try {
            Object object = infoMap.get(recommendBlock);
            if (object != null) {
                // Serialising to JSON and parsing back turns whatever map or list form the bus
                // payload has into typed entities.
                List<MainPageStructEntity> nodeList = JsonHelper.jsonToList(JsonHelper.toJson(object), MainPageStructEntity[].class);
                // A null or empty parse result keeps the links currently shown.
                if (nodeList != null && nodeList.size() > 0) {
                    nodes = nodeList;
                    refreshLinks();
                }
            }
        } catch (ClassCastException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView");
            e.printStackTrace();
        }
    }

    private void refreshLinks() {
        try {
            // An empty list leaves the existing children and visibility untouched rather than
            // clearing them.
            if (nodes != null && nodes.size() > 0) {
                if (linksLayout != null) {
                    linksLayout.setVisibility(VISIBLE);
                    // Clearing first keeps repeated refreshes from stacking duplicate links.
                    linksLayout.removeAllViews();
                    for (MainPageStructEntity entity : nodes) {
                        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_hot_search_tv, linksLayout, false);
                        if (entity.displayDesc != null && entity.displayDesc.title != null) {
                            // Titles longer than five characters become the first four plus "...",
                            // e.g. "ABCDEFG" (7) becomes "ABCD...". A five-character title is
                            // shown whole; a null title keeps the layout's default text.
                            textView.setText(entity.displayDesc.title.length() > 5 ? entity.displayDesc.title.substring(0, 4) + "..." : entity.displayDesc.title);
                        }
                        textView.setOnClickListener(new HotWordClickListener(this, entity));
                        textView.setVisibility(VISIBLE);
                        linksLayout.addView(textView);
                    }
                }
            }
        } catch (Exception e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView");
            e.printStackTrace();
        }
    }

    private UnBinder unBinder;

    /**
     * Binds only when no binder is held. Unbinding also clears the field, so the next visible
     * state creates a fresh subscription.
     */
    private void updateBinding(boolean isBind) {
        if (isBind) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE subscribes; INVISIBLE or GONE unsubscribes.
        updateBinding(visibility == VISIBLE);
    }

    public void setTotalBackground(final MainPageStructEntity central) {
        if (central != null) {
            try {
                DisplayDescEntity displayDesc = central.displayDesc;
                // Priority is background image, then colour string, then the default colour
                // resource. The image is applied later through SetBackgroundAction.
                if (displayDesc != null && displayDesc.bgImage != null && !TextUtils.isEmpty(displayDesc.bgImage)) {
                    ImageLoadManager.loadDrawable(getContext(), displayDesc.bgImage, SetBackgroundAction.of(this));
                } else if (displayDesc != null && displayDesc.bgColor != null && !TextUtils.isEmpty(displayDesc.bgColor)) {
                    // Color.parseColor throws on a malformed string; the catch below logs it and
                    // the background stays as it was.
                    this.setBackgroundColor(Color.parseColor(displayDesc.bgColor));
                } else {
                    this.setBackgroundColor(getResources().getColor(R.color.color_4d70fa));
                }
            } catch (Exception exp) {
                LocalLog.log(exp,"com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView");
            }
        }
    }

    /**
     * Static listener holding its owner explicitly, so it can read owner.pageName for the
     * statistics event.
     */
    static class HotWordClickListener implements View.OnClickListener{
        final VSHotWordView owner;
        final MainPageStructEntity entity;
        HotWordClickListener(VSHotWordView owner, MainPageStructEntity entity) {
            this.owner = owner;
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // A fast repeated click is ignored, but the instrumentation exit is still called so
            // each enter is paired with an exit.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$HotWordClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Without an actionTarget the click records no statistics and opens nothing.
            if (entity.actionTarget != null) {
                if (entity != null && entity.displayDesc != null && entity.displayDesc.title != null) {
                    // For a page named "home" the first element becomes "vs_page_home", followed
                    // by key/value pairs ending with the link title.
                    StatServiceUtil.trackEvent(new String[]{"vs_page_" + owner.pageName, "function", "hot_word", "source", entity.displayDesc.title});
                }
                PluginWorkHelper.jump(entity.actionTarget);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Callback given to ImageLoadManager; it casts the loaded object to Drawable and sets it as
     * the view's background.
     */
    static final class SetBackgroundAction implements Action1 {
        private final VSHotWordView view;
        private SetBackgroundAction(VSHotWordView view){ this.view = view;}
        public static Action1 of(VSHotWordView view){ return new SetBackgroundAction(view); }
        @Override
        public void call(Object o) {
           ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$SetBackgroundAction","rx");
        view.setBackground((Drawable) o);

        }
    }

}
