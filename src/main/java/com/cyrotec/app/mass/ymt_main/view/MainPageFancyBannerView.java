/*
 * Shows a main-page ad module as a cover-flow carousel whose entries open their target on click
 * and report tracking calls. setData builds the adapter, styling, listeners and height from the
 * entity's list. While the view is visible and focused, it registers itself and its entity with
 * AdvertDataManager, and it removes the entity otherwise. trackAdShow reports the entry at
 * currentIndex, which the selection listener keeps up to date.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainPageFancyBannerAdapter;
import com.cyrotec.app.mass.ymt_main.view.fancycoverflow.FancyCoverFlow;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.interfaces.MainPageAdView;
import com.cyrotec.app.plugin.common.manager.AdvertDataManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.stat.AdvertTrackUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.util.ArrayList;

public class MainPageFancyBannerView extends FancyCoverFlow implements MainPageAdView {


    /**
     * Holds the entity from the last setData call. Selection, registration and impression tracking
     * all read it.
     */
    MainPageDataPageStructEntity dataEntity;
    /**
     * Holds the last selected adapter position. Readers reduce it modulo the list size.
     */
    int currentIndex;
    /**
     * Makes auto-scroll start only once: on the first setData call whose list has more than one
     * entry.
     */
    boolean shouldAutoScroll = true;

    public MainPageFancyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainPageFancyBannerView(Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    /**
     * A null entity throws NullPointerException when list_data is read. A null list_data only
     * resets the padding, and dataEntity still points to the new entity.
     */
    public void setData(MainPageDataPageStructEntity entity) {
        this.dataEntity = entity;
        ArrayList<MainPageListDataEntity> items = entity.list_data;
        if (items != null) {
            registerDataObservable();

            int px_20 = getResources().getDimensionPixelSize(R.dimen.px_24);
            setPadding(0, px_20, 0, px_20);

            MainPageFancyBannerAdapter adapter = new MainPageFancyBannerAdapter(getContext(), items);

            setAdapter(adapter);
            // Runs at most once per view because the flag is cleared here. For example, one entry
            // and then three entries starts auto-scroll on the second call.
            if (shouldAutoScroll && items.size() > 1) {
                setAutoScroll(true, 5000);
                shouldAutoScroll = false;
            }

            setUnselectedAlpha(1.0f);
            setUnselectedSaturation(0.5f);
            setUnselectedScale(0.7f);
            setMaxRotation(0);
            setScaleDownGravity(0.5f);
            setActionDistance(Integer.MAX_VALUE);

            setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View childView, int position, long id) {
                    NBSActionInstrumentation.onItemSelectedEnter(childView, position, this);
                    SensorsDataAutoTrackHelper.trackListView(adapterView, childView, position);
                    // Records the selection that trackAdShow reads later.
                    currentIndex = position;
                    dataEntity.setListDataVisible();
                    NBSActionInstrumentation.onItemSelectedExit();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            RxAdapterView.itemClicks(this)
                    .map(position -> {
                        // Maps the clicked adapter position onto the list. For example, position 7
                        // with 3 entries gives entry 1.
                        return position % items.size();
                    })
                    .subscribe(position -> {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageFancyBannerView$$Lambda$2", "rx");
                        MainPageListDataEntity entity1 = items.get(position);
                        PluginWorkHelper.jump(entity1.target_url, entity1.title);
                        // Any positive track value reports the entry's id and attr with code 2.
                        // trackAdShow uses code 1 and needs track above 1.
                        if(entity1.track>0){
                            AdvertTrackUtil.getInstance().c(entity1.id,2,entity1.attr);
                        }
                    });

            // Sets full width, with the height taken from the px_420 dimension.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_420)));

        } else {
            setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Gaining window focus registers with AdvertDataManager again; losing it removes the entity.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            registerDataObservable();
        } else {
            unRigesterDataObservable();
        }
    }

    /**
     * This also fires when an ancestor's visibility changes, so hiding a parent also unregisters
     * this view.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {//当可见的时候恢复注册
            registerDataObservable();
        } else {//当不可见时，暂停注册事件
            unRigesterDataObservable();
        }
    }

    /**
     * Does nothing before setData has stored an entity.
     */
    public void unRigesterDataObservable() {
        if (dataEntity != null) {
            AdvertDataManager.rmAdItem(dataEntity);
        }
    }

    public void registerDataObservable() {
        AdvertDataManager.addAdItem(dataEntity, this);

    }

    /**
     * Reports at most one impression per entry, and only for entries with track above 1 that are
     * in the eye area and not yet browsed. It then sets is_browed. The index wraps: currentIndex 5
     * with 3 entries checks entry 2. Any exception, including the ArithmeticException from an
     * empty list, is logged and swallowed.
     */
    public void trackAdShow() {
        try {
            if (dataEntity == null || dataEntity.list_data == null) return;
            MainPageListDataEntity entity = dataEntity.list_data.get(currentIndex % dataEntity.list_data.size());
            if (entity.track > 1 && !entity.is_browed && entity.is_inEyeArea) {
                AdvertTrackUtil.getInstance().c(entity.id, 1, entity.attr);
                entity.is_browed = true;
            }
        } catch (Exception e){
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageFancyBannerView");
        }

    }

    /**
     * A RuntimeException thrown while drawing children is logged and traced instead of
     * propagating, so drawing continues on later frames.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageFancyBannerView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageFancyBannerView");
            e.printStackTrace();
        }
    }
}
