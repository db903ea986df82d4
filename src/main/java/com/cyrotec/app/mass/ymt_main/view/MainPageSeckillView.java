/*
 * Shows a home-page seckill block whose content comes from a network request keyed by the first
 * list item's common_id. setUpView records the model id, and later "dynamic_data" bus events with
 * the same model id trigger another refresh. Both paths go through refreshSeckill, which hides the
 * block when data is missing, skips when inactive or throttled, and then fetches. The response
 * must hold exactly two items: the first one's style picks one of two layouts to inflate into the
 * wrapper, and the second fills the horizontal scroller. Attach and detach toggle both the active
 * flag and the bus subscription.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.SeckillHeaderView;
import com.cyrotec.app.plugin.common.view.SeckillHorizonScrollView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import org.apache.http.Header;

import java.util.ArrayList;

public class MainPageSeckillView extends MainPageBaseView {

    /**
     * Outer container, kept GONE until a response with two items arrives and hidden again on any
     * failure or empty data.
     */
    View rootView;
    /**
     * Emptied and reinflated on each usable response, so the header, scroll and theme fields below
     * point into whichever layout was inflated last.
     */
    FrameLayout wrapperView;
    SeckillHeaderView headerView;
    SeckillHorizonScrollView scrollView;

    TextView themeNameView;
    TextView themeContentView;
    TextView themeButtonView;

    ImageView themeImageView;
    ImageView themeBgView;
    private boolean needsFetch; // 为true时下次刷新走网络请求
    /**
     * List from the last usable response, which always has two entries when set: index 0 drives
     * the header or theme, and index 1 drives the scroller.
     */
    ArrayList<SupplyItemInSupplyListEntity> supplyItems;
    /**
     * Set by setUpView; getDynamicData ignores bus events that carry any other model_id.
     */
    private int modelId;
    boolean active; // 当前界面是否处于active

    /**
     * Non-null while attached, holding the bus subscription created in toggleEventBinding.
     */
    private UnBinder binder;

    public MainPageSeckillView(Context context) {
        super(context);
    }

    @Override
    protected void inflateAndInitView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_seckill_wrapper, this);
        rootView = findViewById(R.id.seckill_root);
        wrapperView = findViewById(R.id.fl_seckill_wrapper);
        // Stays hidden until refreshSeckill's request returns usable data.
        rootView.setVisibility(GONE);
    }

    public void getDynamicData(MainPageDataPageStructEntity pageEntity) {
        // Null entities and entities for another module are dropped. Matching ones always leave
        // needsFetch true, so each accepted event takes the network path unless it is throttled or
        // the view is inactive.
        if (pageEntity != null && pageEntity.model_id == modelId) {
            if (!needsFetch) {
                needsFetch = true;
            }
            refreshSeckill(pageEntity);
        }
    }

    @Override
    public void setUpView(MainPageDataPageStructEntity pageEntity) {
        super.setUpView(pageEntity);
        if (pageEntity == null) {
            return;
        }

        // Storing modelId first lets later bus events match this module, and forcing needsFetch
        // makes the initial refresh a network request.
        this.modelId = pageEntity.model_id;
        needsFetch = true;
        active = true;
        refreshSeckill(pageEntity);
    }

    /**
     * Time of the first refresh that got past the checks above the throttle; zero means there has
     * been none yet.
     */
    long lastRefreshTime;

    private void refreshSeckill(final MainPageDataPageStructEntity pageEntity) {

        if (pageEntity == null || pageEntity.list_data == null || ListUtil.isEmpty(pageEntity.list_data)) {
            rootView.setVisibility(GONE);
            return;
        }
        // Only the first list entry is used, and its common_id becomes the code query parameter of
        // the request.
        MainPageListDataEntity item = pageEntity.list_data.get(0);
        long common_id = item != null ? item.common_id : 0;
        if (common_id <= 0) {
            rootView.setVisibility(GONE);
            return;
        }

        // This check comes after the empty-data checks, so a detached view can still be hidden but
        // never fetches.
        if (!active) {
            return;
        }

        // 限流：首次刷新后500毫秒内不再刷新
        long now = System.currentTimeMillis();
        // Example: a first refresh at 1000 ms stores 1000, a call at 1300 ms returns here, and a
        // call at 1600 ms passes; since the stored time is not updated, every later call passes
        // too.
        if (lastRefreshTime == 0) {
            lastRefreshTime = now;
        } else if (now - lastRefreshTime < 500) {
            return;
        }

        // local data

        if (!needsFetch) {
            // Reuses supplyItems from the last response and rebinds the existing header, scroller
            // or theme views without inflating anything.
            if (supplyItems != null && !ListUtil.isEmpty(supplyItems) && supplyItems.size() == 2) {
                SupplyItemInSupplyListEntity item0 = supplyItems.get(0);
                SupplyItemInSupplyListEntity item1 = supplyItems.get(1);
                if (item0 != null && item1 != null && item0.style != null) {
                    if (item0.style.equals("titleLine")) {
                        headerView.initSubFunctions(item0);
                        scrollView.initSubFunctions(item1, false);
                    } else if (item0.style.equals("recommendTitle")) {
                        if (item0.displayDesc != null) {
                            bindDisplayDesc(item0.displayDesc);
                        }
                        scrollView.initSubFunctions(item1, true);
                    }
                }
            }
            return;
        }

        // web request

        needsFetch = false;
        // Captured so the anonymous callback can reach this view's fields explicitly.
        final MainPageSeckillView view = this;

        API.fetch(new UserInfoApi.SecKillRequest(), "/crm-service/api/page/module?code=" + common_id, new APICallback<UserInfoApi.SecKillResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, UserInfoApi.SecKillResponse response) {
                // A missing response or one with an error status hides the whole block.
                if (response == null || response.isStatusError()) {
                    rootView.setVisibility(GONE);
                    return;
                }

                // Only a list of exactly two items counts as usable; anything else hides the block
                // and leaves supplyItems as it was.
                if (response.data != null && !ListUtil.isEmpty(response.data) && response.data.size() == 2) {
                    rootView.setVisibility(VISIBLE);
                } else {
                    rootView.setVisibility(GONE);
                    return;
                }

                view.supplyItems = response.data;
                if (view.supplyItems != null)
                {
                    SupplyItemInSupplyListEntity item0 = view.supplyItems.get(0);
                    if (item0 != null && item0.style != null && view.context != null) {
                        if (item0.style.equals("titleLine")) {
                            // Clearing first keeps the wrapper from stacking layouts when
                            // responses repeat.
                            view.wrapperView.removeAllViews();
                            View v = LayoutInflater.from(view.context).inflate(R.layout.view_main_page_seckill, view.wrapperView);
                            view.headerView = v.findViewById(R.id.seckill_header);
                            view.scrollView = v.findViewById(R.id.seckill_scroll);
                            if (view.supplyItems.size() > 1) {
                                SupplyItemInSupplyListEntity item1 = view.supplyItems.get(1);
                                view.headerView.initSubFunctions(item0);
                                if (item1 != null) {
                                    view.scrollView.initSubFunctions(item1, false);
                                }
                            }
                        } else if (item0.style.equals("recommendTitle")) {
                            view.wrapperView.removeAllViews();
                            View v = LayoutInflater.from(view.context).inflate(R.layout.view_main_page_seckill_recommend, view.wrapperView);
                            // The theme views must be found before bindDisplayDesc below, which
                            // writes into them.
                            view.themeNameView = v.findViewById(R.id.tv_theme_name);
                            view.themeContentView = v.findViewById(R.id.tv_theme_content);
                            view.themeButtonView = v.findViewById(R.id.tv_theme_button);
                            view.themeImageView = v.findViewById(R.id.iv_theme);
                            view.themeBgView = v.findViewById(R.id.iv_theme_bg);
                            view.themeBgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    // The check is keyed on this listener's hash, so rapid repeat
                                    // taps on the background are ignored.
                                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;
                                    }
                                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSeckillView$1$$Lambda$1");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    // item0 is the entry captured from this response, so the
                                    // target stays fixed even if a later response replaces
                                    // supplyItems.
                                    if (item0.actionTarget != null && !TextUtils.isEmpty(item0.actionTarget)) {
                                        PluginWorkHelper.jump(item0.actionTarget);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                            if (item0.displayDesc != null) {
                                bindDisplayDesc(item0.displayDesc);
                            }
                            view.scrollView = v.findViewById(R.id.seckill_scroll);
                            if (view.supplyItems.size() > 1) {
                                SupplyItemInSupplyListEntity item1 = view.supplyItems.get(1);
                                if (item1 != null) {
                                    view.scrollView.initSubFunctions(item1, true);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void failedResponse(int statusCode, String error, Header[] headers) {
                super.failedResponse(statusCode, error, headers);
                // Any transport failure hides the block after the base callback has handled it.
                rootView.setVisibility(GONE);
            }
        }, "");
    }

    /**
     * Blank fields leave the current text or image untouched. This needs the theme views that the
     * recommendTitle branch of the response handler assigns.
     */
    private void bindDisplayDesc(DisplayDescEntity displayDesc) {
        if (!TextUtils.isEmpty(displayDesc.themeName)) {
            themeNameView.setText(displayDesc.themeName);
        }
        if (!TextUtils.isEmpty(displayDesc.themeContent)) {
            themeContentView.setText(displayDesc.themeContent);
        }
        if (!TextUtils.isEmpty(displayDesc.button)) {
            themeButtonView.setText(displayDesc.button);
        }
        if (!TextUtils.isEmpty(displayDesc.bgImg)) {
            ImageLoadManager.loadImage(context,displayDesc.bgImg,themeBgView);
        }
        if (!TextUtils.isEmpty(displayDesc.themeImg)) {
            ImageLoadManager.loadImage(context,displayDesc.themeImg,themeImageView);
        }
    }

    /**
     * Sets active and keeps at most one subscription: it binds only when none exists and unbinds
     * only a live one, so repeated attach or detach calls are harmless.
     */
    private void toggleEventBinding(boolean val) {
        this.active = val;
        if (val) {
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
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        toggleEventBinding(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        toggleEventBinding(false);
    }
}
