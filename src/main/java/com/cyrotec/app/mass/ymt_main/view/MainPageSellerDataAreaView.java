/*
 * Renders a seller statistics panel from a list of MainPageListDataEntity records, where each list
 * index feeds one fixed slot (counters, percentage arrow, data-center entry, tip, publish card,
 * optional daily-push row). setUpView remembers the entity's model_id and binds it; later
 * "dynamic_data" bus events reach getDynamicData, which rebinds only when the model_id matches.
 * Each bind reads persisted preferences through observePrefs, which set the flags that decide
 * number animation and the one-time publish or refresh tip popups, shown after the next layout
 * pass. The bus subscription follows window focus and attachment through updateEventBinding, which
 * also closes open popups when it unbinds.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.util.AutoIncrementUtil;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxAPI;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.TimeUtil;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class MainPageSellerDataAreaView extends MainPageBaseView {

    /**
     * 昨日访问人数正负百分比
     */
    private ImageView yesterdayPercentIcon;
    /**
     * 昨日访问人数变化百分比
     */
    private TextView yesterdayPercent;
    /**
     * 共有几天发出去
     */
    private TextView pushDaily;
    /**
     * 几天/几个月
     */
    private TextView pushDay;
    /**
     * 总推送每日除以月
     */
    private TextView pushMonth;
    /**
     * 发布货源卡片
     */
    private View publishCard;
    /**
     * 重新推送货源卡片
     */
    View refreshAllCard;
    /**
     * Preference key holding the time the refresh tip popup was last shown; 0 means it has never
     * been shown.
     */
    public static final String REFRESH_KEY = "seller_data_area_refresh";
    /**
     * Preference key written with the current time after each successful refresh-all request.
     */
    public static final String REFRESH_CLICK_KEY = "seller_data_area_refresh_click";
    /**
     * Preference key for a boolean that reads as true until the publish tip has been shown once.
     */
    public static final String PUBLISH_KEY = "seller_data_area_publish";
    /**
     * Preference key holding the time of the last counter animation, checked to set shouldAnimate.
     */
    public static final String ANIM_KEY = "seller_data_area_anim";
    /**
     * These three flags are written by the observePrefs callbacks and read by bindData and by its
     * layout listener.
     */
    boolean showRefreshTip;
    boolean showPublishTip;
    boolean shouldAnimate;
    /**
     * Model id taken from the entity given to setUpView; bus events carrying any other id are
     * ignored.
     */
    private int modelId;

    private TextView followNum, followLabel, readNum, readLabel, relationshipNum, relationshipLabel, totalShowNum, totalShowLabel,
            yesterdayShowNum, yesterdayShowLabel, importantTip;
    private LinearLayout pushDailyLayout;

    private RelativeLayout followLayout, readLayout, relationshipLayout, bottomLayout;

    public MainPageSellerDataAreaView(Context context) {
        super(context);
    }

    /**
     * Null while no bus subscription is held; updateEventBinding creates one only when this is
     * null.
     */
    private UnBinder eventBinder;

    @Override
    protected void bindEvents() {
        super.bindEvents();
        eventBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    protected void inflateAndInitView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_seller_data_area_test, this);
        followNum = (TextView) findViewById(R.id.tv_follow_num);
        followLabel = (TextView) findViewById(R.id.tv_follow);
        followLayout = (RelativeLayout) findViewById(R.id.rl_follow);
        readNum = (TextView) findViewById(R.id.tv_read_num);
        readLabel = (TextView) findViewById(R.id.tv_read);
        readLayout = (RelativeLayout) findViewById(R.id.rl_read);
        relationshipNum = (TextView) findViewById(R.id.tv_relationship_num);
        relationshipLabel = (TextView) findViewById(R.id.tv_relationship);
        relationshipLayout = (RelativeLayout) findViewById(R.id.rl_relationship);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_seller_data_bottom);
        findViewById(R.id.iv_dash_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null); //生成虚线需要关闭硬件加速

        totalShowNum = (TextView) findViewById(R.id.tv_total_show_num);
        totalShowLabel = (TextView) findViewById(R.id.tv_total_show);
        yesterdayShowNum = (TextView) findViewById(R.id.tv_yesterday_show_num);
        yesterdayShowLabel = (TextView) findViewById(R.id.tv_yesterday_show);
        importantTip = (TextView) findViewById(R.id.tv_important_tip);
        yesterdayPercent = (TextView) findViewById(R.id.tv_yesterday_percent);
        yesterdayPercentIcon = (ImageView) findViewById(R.id.iv_yesterday_percent);

        pushDailyLayout = (LinearLayout) findViewById(R.id.rl_total_push_daily);
        pushDaily = (TextView) findViewById(R.id.tv_push_daily);
        pushDay = (TextView) findViewById(R.id.tv_push_day);
        pushMonth = (TextView) findViewById(R.id.tv_push_month);


        publishCard = findViewById(R.id.cv_seller_data_publish);
        refreshAllCard = findViewById(R.id.cv_seller_refresh_all);
        // The refresh request is not sent on click; it is sent when the rotation animation
        // finishes, and any refresh tip popup is closed right away.
        refreshAllCard.setOnClickListener(view -> {
            LocalLog.log(view);
            StatServiceUtil.trackEvent("seller_main_page_upgrade", "function", "refresh_all");
            startRotateAnimation();
            if (refreshPopup != null) {
                refreshPopup.dismiss();
            }
        });
    }

    /**
     * 重新发布图标旋转动画
     */
    final void startRotateAnimation() {
        // Pivot is placed at px_45 on both axes, relative to the card's top-left corner.
        int w = context.getResources().getDimensionPixelSize(R.dimen.px_45);
        refreshAllCard.setPivotX(w);
        refreshAllCard.setPivotY(w);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(refreshAllCard, "rotation", 0.0f, 360f);
        rotateAnim.setDuration(800);
        // Repeat count 1 runs the 800 ms rotation twice, so onAnimationEnd and the request come
        // about 1600 ms after the click.
        rotateAnim.setRepeatCount(1);
        rotateAnim.start();
        rotateAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a normal end sends the request; a cancelled animation still reaches
                // onAnimationEnd, so it sends it too.
                requestRefreshAll();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    final void requestRefreshAll() {
        UserInfoApi.RefreshAllSupplyRequest request = new UserInfoApi.RefreshAllSupplyRequest();
        // The request is tagged with the app's request tag and its result is handled on the main
        // thread.
        RxAPI.fetch(request, YMTApp.getApp().getRequestTag())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isStatusError()) {
                        // A status error with status 1 is not tracked; any other error status is
                        // recorded as refresh_all_error.
                        if (response.getStatus() != 1) {
                            StatServiceUtil.trackEvent("seller_main_page_upgrade", "function", "refresh_all_error");
                        }
                    } else {
                        // Success stores the click time under REFRESH_CLICK_KEY; a thrown error is
                        // swallowed by the empty error handler without any tracking.
                        RxPrefrences.create(context).put(REFRESH_CLICK_KEY, System.currentTimeMillis());
                        StatServiceUtil.trackEvent("seller_main_page_upgrade", "function", "refresh_all_suc");
                    }
                }, throwable -> { });
    }

    /**
     * Shows the given drawable centred over this view at px_334 by px_102, scaled to fit, and
     * closes it after 1000 ms via a delayed post on refreshAllCard.
     */
    private void showImagePopup(int drawable) {
        final PopupWindow window = new PopupWindow(MainPageSellerDataAreaView.this);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawable);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.px_334),
                context.getResources().getDimensionPixelSize(R.dimen.px_102)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        window.setContentView(imageView);
        // Colour 0 gives the popup a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setFocusable(false);
        window.showAtLocation(this, Gravity.CENTER, 0, 0);
        refreshAllCard.postDelayed(new Runnable() {
            @Override
            public void run() {
                window.dismiss();
            }
        }, 1000);
    }

    /**
     * Called by the generated binder on the main thread; null entities and entities for another
     * model id are ignored.
     */
    @Receive(tag = "dynamic_data", thread = 1)
    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null) {
            if (entity.model_id == modelId)
                bindData(entity);
        }
    }

    @Override
    public void setUpView(MainPageDataPageStructEntity entity) {
        super.setUpView(entity);
        if (entity != null) {
            // The id is stored before binding so that later bus events can be matched against it.
            modelId = entity.model_id;
            bindData(entity);
        }
    }

    /**
     * 卡片数目应为10
     */
    private void bindData(MainPageDataPageStructEntity entity) {
        final ArrayList<MainPageListDataEntity> listDataEntities = entity.list_data;
        // With fewer than 9 entries the whole panel is hidden; index 9 is optional and read only
        // when present.
        if (!ListUtil.isEmpty(listDataEntities) && listDataEntities.size() >= 9) {
            observePrefs();
            setVisibility(VISIBLE);

            // Entries 0 to 4 map in order onto these label/value pairs.
            TextPair[] pairs = {
                    new TextPair(followLabel, followNum),
                    new TextPair(readLabel, readNum),
                    new TextPair(relationshipLabel, relationshipNum),
                    new TextPair(totalShowLabel, totalShowNum),
                    new TextPair(yesterdayShowLabel, yesterdayShowNum)};

            for (int i = 0; i < 5; i++) {
                MainPageListDataEntity listDataEntity = listDataEntities.get(i);
                // A null entry or one missing either text leaves that slot showing whatever it had
                // before.
                if (listDataEntity != null && !TextUtils.isEmpty(listDataEntity.top_text) && !TextUtils.isEmpty(listDataEntity.text)) {
                    TextPair pair = pairs[i];
                    // Only the first three counters animate; top_text must parse as a float or
                    // NumberFormatException is thrown, and each animated slot rewrites ANIM_KEY
                    // with the current time.
                    if (i < 3 && shouldAnimate) {
                        RxPrefrences.create(context).put(ANIM_KEY, System.currentTimeMillis());
                        AutoIncrementUtil.animateNumber(pair.value, Float.parseFloat(listDataEntity.top_text), 1000);
                    } else
                        pair.value.setText(listDataEntity.top_text);
                    // Labels accept HTML markup.
                    pair.label.setText(Html.fromHtml(listDataEntity.text));
                }
            }

            for (int i = 0; i < 4; i++) {
                final MainPageListDataEntity listDataEntity = listDataEntities.get(i);
                View view = null;
                // Entries 0 to 3 give click targets; entry 3 drives the bottom layout rather than
                // a counter box.
                switch (i) { //关注人数/发布文章/转化率点击事件
                    case 0:
                        view = followLayout;
                        break;
                    case 1:
                        view = readLayout;
                        break;
                    case 2:
                        view = relationshipLayout;
                        break;
                    case 3:
                        view = bottomLayout;
                        break;
                }
                // A listener is set only when the entry has a URL, so one set by an earlier bind
                // stays in place if a later bind has none.
                if (view != null && !TextUtils.isEmpty(listDataEntity.target_url))
                    view.setOnClickListener(view1 -> {
                        LocalLog.log(view1);
                        PluginWorkHelper.jump(listDataEntity.target_url);
                    });
            }

            //昨日访问人数百分比
            if (listDataEntities.get(5) != null && !TextUtils.isEmpty(listDataEntities.get(5).top_text) && !TextUtils.isEmpty(listDataEntities.get(5).text)) {
                // top_text must be an integer: 1 shows the up arrow, 0 the down arrow, and any
                // other value keeps the current icon; non-numeric text throws
                // NumberFormatException.
                int topText = Integer.parseInt(listDataEntities.get(5).top_text);
                LogUtil.debug("topText", topText);
                switch (topText) {
                    case 1:
                        yesterdayPercentIcon.setImageResource(R.drawable.icon_arrow_up);
                        break;
                    case 0:
                        yesterdayPercentIcon.setImageResource(R.drawable.icon_arrow_down);
                        break;
                }
                yesterdayPercent.setText(listDataEntities.get(5).text);
            }

            //数据中心入口
            if (listDataEntities.get(6) != null && !TextUtils.isEmpty(listDataEntities.get(6).target_url)) {
                // Entry 6 makes the whole panel a tap target; the lambda reads the entry from the
                // captured list at tap time.
                setOnClickListener(view1 -> {
                    LocalLog.log(view1);
                    PluginWorkHelper.jump(listDataEntities.get(6).target_url);
                    StatServiceUtil.trackEvent("seller_main_page_upgrade", "function", "seller_data");
                });
            }

            //重要事项提醒及其点击事件在新对象中
            if (listDataEntities.get(7) != null && !TextUtils.isEmpty(listDataEntities.get(7).top_text)) {
                // The tip is tappable even without a URL; the URL is checked at tap time and an
                // empty one makes the tap do nothing.
                importantTip.setText(Html.fromHtml(listDataEntities.get(7).top_text));
                importantTip.setOnClickListener(view1 -> {
                    LocalLog.log(view1);
                    if (!TextUtils.isEmpty(listDataEntities.get(7).target_url)) {
                        PluginWorkHelper.jump(listDataEntities.get(7).target_url);
                        StatServiceUtil.trackEventWithParams("seller_main_page_upgrade", "function", "important_tip", "url", listDataEntities.get(7).target_url);
                    }
                });
            }
            //发布
            if (listDataEntities.get(8) != null && !TextUtils.isEmpty(listDataEntities.get(8).target_url)) {
                // Tapping the publish card also closes the publish tip popup if it exists.
                publishCard.setOnClickListener(view1 -> {
                    LocalLog.log(view1);
                    PluginWorkHelper.jump(listDataEntities.get(8).target_url);
                    StatServiceUtil.trackEvent("seller_main_page_upgrade", "function", "supply_publish");
                    if (publishPopup != null) {
                        publishPopup.dismiss();
                    }
                });
            }
            if (listDataEntities.size() > 9) {
                // The push row needs show == 1, non-null text and top_text, and a URL; for example
                // top_text "3" and text "30" display as "3" followed by "/30" after the title.
                if (listDataEntities.get(9) != null && listDataEntities.get(9).show == 1 && listDataEntities.get(9).text != null
                        && listDataEntities.get(9).top_text != null && !TextUtils.isEmpty(listDataEntities.get(9).target_url)) {
                    pushDailyLayout.setVisibility(VISIBLE);
                    pushDaily.setText(listDataEntities.get(9).title);
                    pushDay.setText(listDataEntities.get(9).top_text);
                    pushMonth.setText("/" + listDataEntities.get(9).text);
                    pushDailyLayout.setOnClickListener(view -> {
                        LocalLog.log(view);
                        PluginWorkHelper.jump(listDataEntities.get(9).target_url);
                        StatServiceUtil.trackEvent("seller_main_page_upgrade", "function", "push_daily");
                    });
                } else {
                    pushDailyLayout.setVisibility(GONE);
                }
            } else {
                pushDailyLayout.setVisibility(GONE);
            }
            // Waiting for the next global layout gives the popup anchors their screen positions;
            // the listener removes itself after its first call, so each bind shows at most one
            // popup.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The publish tip takes priority; the refresh tip is shown only when no
                    // publish tip is due, after closing any publish popup still open.
                    if (showPublishTip) {
                        showPublishPopup();
                    } else if (!showPublishTip && showRefreshTip) {
                        if (publishPopup != null && publishPopup.isShowing()) {
                            publishPopup.dismiss();
                        }
                        showRefreshPopup();
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    PopupWindow publishPopup;

    /**
     * Shows the "publish" tip under the publish card, then clears the flag and persists false so
     * it does not appear again.
     */
    final void showPublishPopup() {

        publishPopup = new PopupWindow(MainPageSellerDataAreaView.this);
        publishPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        publishPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View popupView = LayoutInflater.from(context).inflate(R.layout.view_seller_data_area_pop, null);
        TextView tv = (TextView) popupView.findViewById(R.id.tv_seller_data_area_pop);
        tv.setText("点击后发布");
        publishPopup.setContentView(popupView);
        publishPopup.setBackgroundDrawable(new ColorDrawable(0));
        publishPopup.setOutsideTouchable(true);
        publishPopup.setFocusable(false);
        // Both popup sizes are WRAP_CONTENT, so the content is measured unconstrained to learn its
        // width before placing it.
        publishPopup.getContentView().measure(measureSpec(publishPopup.getWidth()), measureSpec(publishPopup.getHeight()));
        // Shifting left by width minus px_90 puts the popup's right edge px_90 past the anchor's
        // left edge; with width 300 and px_90 at 90 px, x is 210 and the popup spans from 210 px
        // left of the anchor to 90 px right of it.
        int x = publishPopup.getContentView().getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.px_90);
        publishPopup.showAsDropDown(publishCard, -x, 0);
        showPublishTip = false;
        RxPrefrences.create(context).put(PUBLISH_KEY, false);
    }


    /**
     * PopupWindow仅在用户第一次更新时显示，以后除非周期性显示，否则不显示
     */
    PopupWindow refreshPopup;

    final void showRefreshPopup() {

        refreshPopup = new PopupWindow(MainPageSellerDataAreaView.this);
        refreshPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View popupView = LayoutInflater.from(context).inflate(R.layout.view_seller_data_area_pop, null);
        TextView tv = (TextView) popupView.findViewById(R.id.tv_seller_data_area_pop);
        tv.setText("一键刷新所有货品");
        refreshPopup.setContentView(popupView);
        refreshPopup.setBackgroundDrawable(new ColorDrawable(0));
        refreshPopup.setOutsideTouchable(true);
        refreshPopup.setFocusable(false);
        refreshPopup.getContentView().measure(measureSpec(refreshPopup.getWidth()), measureSpec(refreshPopup.getHeight()));
        final int x = refreshPopup.getContentView().getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.px_90);
        // Showing is posted to the card's message queue, while x is computed beforehand from the
        // measured width.
        refreshAllCard.post(new Runnable() {
            @Override
            public void run() {
                refreshPopup.showAsDropDown(refreshAllCard, -x, 0);
            }
        });
        showRefreshTip = false;
        // Storing the show time lets the next observePrefs decide through checkNaturalHalfDay
        // whether the tip is due again.
        RxPrefrences.create(context).put(REFRESH_KEY, System.currentTimeMillis());
    }

    /**
     * WRAP_CONTENT turns into an UNSPECIFIED spec, where the size carries no meaning; any other
     * value becomes an EXACTLY spec of that size.
     */
    private static int measureSpec(int dimen) {
        int spec;
        if (dimen == ViewGroup.LayoutParams.WRAP_CONTENT) {
            spec = View.MeasureSpec.UNSPECIFIED;
        } else {
            spec = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dimen), spec);
    }


    /**
     * Each call adds three fresh preference subscriptions whose callbacks update the flags on the
     * main thread.
     */
    private void observePrefs() {
        RxPrefrences prefrences = RxPrefrences.create(context);
        prefrences.getLong(ANIM_KEY, 0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeStamp -> {
                    // ANIM_KEY defaults to 0 when nothing has been stored.
                    shouldAnimate = TimeUtil.checkNaturalDay(timeStamp, 1);
                });
        prefrences.getBoolean(PUBLISH_KEY, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstShow -> {
                    // Only true is copied, so a stored false never clears the flag;
                    // showPublishPopup is what resets it.
                    if (firstShow)
                        showPublishTip = firstShow;
                });
        prefrences.getLong(REFRESH_KEY, 0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeStamp -> {
                    // A stored 0 (the default) means the refresh tip has never been shown, so it
                    // is due.
                    if (timeStamp == 0) {
                        showRefreshTip = true;
                    } else {
                        showRefreshTip = TimeUtil.checkNaturalHalfDay(timeStamp);
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining focus subscribes to the bus and losing it unsubscribes, so events are only
        // handled while the window has focus.
        updateEventBinding(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When attached without focus, binding waits for onWindowFocusChanged.
        if (hasWindowFocus()) {
            updateEventBinding(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateEventBinding(false);
    }


    /**
     * Binding happens only when no binder is held; unbinding happens only for a live binder, and
     * only that path closes both popups and clears the field.
     */
    private void updateEventBinding(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            if (eventBinder == null) {
                eventBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (eventBinder != null && !eventBinder.isUnbind()) {
                eventBinder.unbind();
                eventBinder = null;
                if (publishPopup != null && publishPopup.isShowing())
                    publishPopup.dismiss();
                if (refreshPopup != null && refreshPopup.isShowing())
                    refreshPopup.dismiss();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Pairs a slot's caption view with its value view so that bindData can fill slots 0 to 4 by
     * index.
     */
    private class TextPair {
        TextView label;
        TextView value;

        public TextPair(TextView label, TextView value) {
            this.label = label;
            this.value = value;
        }
    }

}
