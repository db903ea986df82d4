/*
 * Shows a two-slot panel for a home-page section: the first list entry fills the "hot" slot and
 * the second fills the "scan" slot. Each slot has an icon, two lines of text and two rotating
 * images, and all of them open a target URL. setUpView binds data, applyDivider picks the divider
 * style, bindImages fills the image pair, and statAndJump logs statistics and then navigates. The
 * view also listens on the event bus for "dynamic_data" refreshes, and applies a refresh only when
 * its model id matches the one last bound. That subscription is opened in initViews and is dropped
 * or remade as window focus, visibility and attachment change.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.ImageInfoEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 最近去过/必看必读
 */
public class MainPageRecentReadView extends LinearLayout {

    private RelativeLayout hotLayout;
    private RelativeLayout scanLayout;
    private LinearLayout specialSubjectLayout;
    private TextView hotTopText;
    private TextView hotHintText;
    private TextView scanTopText;
    private TextView scanHintText;
    private ImageView hotIcon;
    private ImageView scanIcon;

    private View lineView;   //分割线
    private View spaceView;  //占位
    private View paddingLineView; //左边缩进
    private View space76View;  //左边缩进76px 占位

    FrameLayout hotContainer;
    FrameLayout scanContainer;

    private Context context;
    ArrayList<MainPageListDataEntity> recentItems;
    /**
     * imageCounter only grows and is shared by both slots and by every refresh, so each bind
     * continues the rotation through an image list; imageIndex holds the last index picked.
     */
    int imageCounter = 0;
    int imageIndex = 0;
    int itemCount = 0;
    /**
     * Stored by setUpView and reused by getDynamicData refreshes and by every click handler for
     * statistics; a value of 1 selects the seller-home event name.
     */
    int position;
    /**
     * 区域别名
     */
    private String modelId;

    public MainPageRecentReadView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public MainPageRecentReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    /**
     * Inflates the layout into this view, caches its children and opens the first bus
     * subscription; the layout must contain every id looked up here.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(
                R.layout.view_main_page_recent_read, this);

        hotIcon = (ImageView) findViewById(R.id.iv_hot);
        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        hotLayout = (RelativeLayout) findViewById(R.id.rl_hot);
        scanLayout = (RelativeLayout) findViewById(R.id.rl_scan);
        specialSubjectLayout = (LinearLayout) findViewById(R.id.ll_special_subject);
        hotHintText = (TextView) findViewById(R.id.tv_hot_hint);
        hotTopText = (TextView) findViewById(R.id.tv_top_hot);
        scanHintText = (TextView) findViewById(R.id.tv_scan_hint);
        scanTopText = (TextView) findViewById(R.id.tv_top_scan);

        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        paddingLineView = findViewById(R.id.view_padding_line);
        space76View = findViewById(R.id.view_space_76);

        hotContainer = (FrameLayout) findViewById(R.id.fl_hot);
        scanContainer = (FrameLayout) findViewById(R.id.fl_scan);

        // Registers this view with the event bus; the focus, visibility and detach handlers later
        // release the returned UnBinder.
        rxUnBinder = RxEvents.getInstance().binding(this);
    }

    /**
     * The model id is recorded before the size check, so a section hidden here can still be
     * reached by a later bus refresh with the same id. Fewer than two list entries hide the whole
     * panel, entries beyond the second are ignored, and a null entry leaves its slot as it was
     * last bound.
     */
    public void setUpView(final MainPageDataPageStructEntity entity, int position) {
        if(entity != null) {
            modelId = String.valueOf(entity.model_id);
        }

        if (entity == null || entity.list_data == null
                || entity.list_data.size() == 0 || entity.list_data.size() < 2) {
            specialSubjectLayout.setVisibility(View.GONE);
            return;
        }
        this.position = position;
        specialSubjectLayout.setVisibility(View.VISIBLE);
        applyDivider(entity.divider);

        recentItems = entity.list_data;
        if (recentItems.size() < 2)
            return;

        if (recentItems.get(0) != null) {
            final MainPageListDataEntity entity1 = recentItems.get(0);
            hotLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        return;
                    }
                    // The item is captured at bind time, so the click follows the entry this slot
                    // last showed.
                    statAndJump(entity1.target_url, "caigou_first_page ", position, "caigou_rank");
                }
            });
            // An empty icon URL leaves the previous icon in place rather than clearing it.
            if (!TextUtils.isEmpty(entity1.icon_url)) {
                ImageLoadManager.loadImage(context, entity1.icon_url, hotIcon);
            }
            hotTopText.setText(entity1.top_text == null ? "" : entity1.top_text);
            hotHintText.setText(entity1.text == null ? "" : entity1.text);

            //绑定图片资源
            bindImages(hotContainer, entity1);

        }
        if (recentItems.get(1) != null) {
            final MainPageListDataEntity entity1 = recentItems.get(1);
            scanLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        return;
                    }
                    // The scan slot logs under its own function name and event id, unlike the hot
                    // slot and the image clicks.
                    statAndJump(entity1.target_url, "recent_check_firstpage", position, "recent_check");
                }
            });
            if (!TextUtils.isEmpty(entity1.icon_url)) {
                ImageLoadManager.loadImage(context, entity1.icon_url, scanIcon);
            }
            scanTopText.setText(entity1.top_text == null ? "" : entity1.top_text);
            scanHintText.setText(entity1.text == null ? "" : entity1.text);

            //绑定图片资源
            bindImages(scanContainer, entity1);
        }

    }

    final void statAndJump(String target_url, String function, int position, String id) {
        try {
            if (!TextUtils.isEmpty(target_url)) {
                if (position == 1) {
                    StatServiceUtil.trackEvent(new String[]{"seller_home", "source",
                            "channel_" + YmtMainApp.sessionCount + "_special_subject", "function",
                            function,
                            "source", target_url});
                } else {
                    StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source",
                            "channel_" + YmtMainApp.sessionCount + "_special_subject", "function",
                            function,
                            "source", target_url});
                }

                StatServiceUtil
                        .trackEventWithParam(id, "function", function);

                target_url = target_url.trim();
                if (target_url.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(target_url);
                } else if (target_url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(target_url);
                }

            }
        } catch (Exception e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageRecentReadView");
            e.printStackTrace();
        }
    }


    /**
     * Shows exactly one of four separator views: 0 hides all, 1 shows the plain line, 2 the line
     * plus a space, 3 the indented line and 4 the 76px spacer. Codes outside 0–4 leave visibility
     * unchanged, and a missing view is logged instead of thrown.
     */
    protected void applyDivider(int divider) {
        try {
            if (divider == 0) {//不显示
                lineView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.GONE);
            } else if (divider == 1) {//plain line
                lineView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.GONE);
            } else if (divider == 2) {//plain line + plain space
                lineView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.GONE);
            } else if (divider == 3) {//padding line
                lineView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.VISIBLE);
                space76View.setVisibility(View.GONE);
            } else if (divider == 4) {//space76
                lineView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                paddingLineView.setVisibility(View.GONE);
                space76View.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageRecentReadView");
        }
    }


    /**
     * Swallows and logs runtime errors raised while drawing children, so a failing child leaves
     * the panel partly drawn instead of crashing the app.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/view/MainPageRecentReadView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),"com/cyrotec/app/mass/ymt_main/view/MainPageRecentReadView");
            e.printStackTrace();
        }
    }

    /**
     * Each handler binds only while this is null and sets it back to null after unbinding, so the
     * next bind creates a fresh subscription.
     */
    UnBinder rxUnBinder;

    /**
     * Drops the subscription when the window loses focus and restores it when focus returns, so no
     * refresh is applied while another window is in front.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (rxUnBinder == null) {
                rxUnBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (rxUnBinder != null && !rxUnBinder.isUnbind()) {
                rxUnBinder.unbind();
                rxUnBinder = null;
            }

        }

    }

    /**
     * Reuses the visibility handler with GONE so that detaching releases any live subscription.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onVisibilityChanged(this, GONE);
    }

    /**
     * Keeps the subscription only while visible; Android also calls this when an ancestor's
     * visibility changes, in which case changedView is that ancestor.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (rxUnBinder == null) {
                rxUnBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (rxUnBinder != null && !rxUnBinder.isUnbind()) {
                rxUnBinder.unbind();
                rxUnBinder = null;
            }
        }
    }


    /**
     * Re-runs setUpView with the stored position only when the model id, compared as text, equals
     * the one last bound; a bound id of 12 accepts an entity whose model_id is 12 and ignores 13.
     * Every non-null entity, matched or not, then posts a "banner_visible" event.
     */
    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null) {
            //这个只负责处理 区域别名一样的数据
            if(String.valueOf(entity.model_id).equals(modelId)){
                setUpView(entity,position);
            }
            RxEvents.getInstance().post("banner_visible","");
        }
    }

    private boolean bindEnabled = true;

    /**
     * 绑定最近去过扫码和热门两个地方的公共区域的图片展示
     */
    void bindImages(FrameLayout container, final MainPageListDataEntity entity) {
        // Image type 0 selects the scan layout and any other value the hot layout; old content is
        // removed first so repeated binds do not stack layouts.
        int layoutId = entity.img_type == 0 ?
                R.layout.view_recent_read_scan :
                R.layout.view_recent_read_hot;
        container.removeAllViews();
        // With a root given, inflate attaches the layout to the container and returns the
        // container, so both image views are found inside it.
        View layout = inflate(getContext(), layoutId, container);
        final ImageView[] views = new ImageView[]{
                (ImageView) layout.findViewById(R.id.iv_read_recent_1),
                (ImageView) layout.findViewById(R.id.iv_read_recent_2)};
        for (int i = 0; i < views.length; i++) {
            // Only lists of at least two images fill the slots; shorter lists leave both image
            // views as the layout declares them. With three images, the first bind shows indexes 0
            // and 1 and the next bind shows 2 and 0.
            if (entity != null && entity.img_list.size() > 1) {
                imageIndex = imageCounter % entity.img_list.size();
                imageCounter++;
                final ImageInfoEntity entity1 = entity.img_list.get(imageIndex);
                ImageLoadManager.loadImage(getContext(), entity1.img, views[i]);
                views[i].setVisibility(View.VISIBLE);
                views[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                            return;
                        }
                        // Each image click opens that image's own URL, logged under the same names
                        // as the hot slot.
                        statAndJump(entity1.target_url, "caigou_first_page ", position, "caigou_rank");
                    }
                });
            }
        }
    }

}
