/*
 * A rounded main-page image tile. It shows the image from its MainPageStructEntity and, on click,
 * jumps to the entity's action target and records a stat event. It also listens on the RxEvents
 * bus through MainPageImageViewItem$$EventBinder. Each HashMap event is looked up by the tile's
 * recommendBlock key, and a matching entry replaces both the target and the image. The bus binding
 * is made in initView, dropped when the window stops being visible and remade when it is visible
 * again. Dynamic events have no effect until setUpView has supplied a recommendBlock.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainTileEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;

import java.util.HashMap;

/**
 * 新瓷片
 */
public class MainPageImageViewItem extends CommonRoundImageView implements View.OnClickListener {
    /**
     * Jump target read by onClick. setUpView sets it, and any matching dynamic update overwrites
     * it.
     */
    private String actionTarget = "";
    public static final String SECTION_KEY = "main_page_image_section";
    /**
     * Key into the dynamic-data map. It stays null until setUpView supplies one, and while it is
     * null every dynamic event is ignored.
     */
    private String recommendBlock;
    /**
     * The live bus subscription, or null while the window is not visible.
     */
    private UnBinder eventBinder;

    public MainPageImageViewItem(Context context) {
        super(context);
        initView();
    }

    public MainPageImageViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainPageImageViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A repeated tap within the double-click window returns early but still calls the exit
        // hook, so the enter and exit calls stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageImageViewItem");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (actionTarget != null) {
            PluginWorkHelper.jump(actionTarget);
            StatServiceUtil.trackEvent(SECTION_KEY, "function", "新瓷片区点击");
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    private void initView() {
        setRoundCircle(getResources().getDimensionPixelSize(R.dimen.px_12), getResources().getDimensionPixelSize(R.dimen
                .px_12), Type.TYPE_ALL);
        // Binding at construction lets the tile receive events before the first visibility
        // callback arrives.
        eventBinder = RxEvents.getInstance().binding(this);
    }

    public void setUpView(MainPageStructEntity entity) {

        // A null entity leaves the tile as it was: no click listener is attached and the old image
        // and target stay.
        if (entity != null) {
            setOnClickListener(this);
            actionTarget = entity.actionTarget;

            if (entity.displayDesc != null) {
                // A missing recommendBlock keeps the previous key rather than clearing it.
                if (entity.displayDesc.recommendBlock != null) {
                    recommendBlock = entity.displayDesc.recommendBlock;
                }

                if (entity.displayDesc.img != null) {
                    ImageLoadManager.loadImage(getContext(), entity.displayDesc.img, this, R.drawable
                            .default_supply_icon, R.drawable.default_supply_icon);
                }
            }


        }
    }

    /**
     * When visible, it subscribes only if no binder is held, so repeated VISIBLE callbacks do not
     * stack subscriptions. When hidden, it unbinds and nulls the field so the next VISIBLE creates
     * a fresh binding.
     */
    private void updateEventBinding(boolean isVisible) {

        if (isVisible) {
            if (eventBinder == null) {
                eventBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            //解绑
            if (eventBinder != null && !eventBinder.isUnbind()) {
                eventBinder.unbind();
                eventBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than VISIBLE, such as INVISIBLE or GONE, counts as hidden and drops the
        // subscription.
        updateEventBinding(visibility == View.VISIBLE);
    }

    public void getDynamicData(HashMap<String, Object> map) {

        // Example: with recommendBlock "b1", a map containing key "b1" is handled, while a map
        // without "b1" leaves the tile unchanged.
        if (map != null && recommendBlock != null && !TextUtils.isEmpty(recommendBlock)) {
            Object blockData = map.get(recommendBlock);

            if (blockData != null) {
                try {
                    // The map value has no fixed type, so it is serialized to JSON and parsed back
                    // as MainTileEntity. A parse failure is caught and logged below.
                    MainTileEntity infoEntity = JsonHelper.fromJson(JsonHelper.toJson(blockData), MainTileEntity.class);
                    if (infoEntity != null) {
                        // imageLink replaces the target even when it is null. The image is
                        // reloaded only when coverImage is present.
                        actionTarget = infoEntity.imageLink;
                        if (infoEntity.coverImage != null) {
                            ImageLoadManager.loadImage(getContext(), infoEntity.coverImage, MainPageImageViewItem
                                    .this, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
                        }
                    }
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageImageViewItem");
                }
            }
        }
    }
}
