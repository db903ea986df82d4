/*
 * Shows a seller guide page: either a loading view, or guide content fetched from the server with
 * a rotating line of order messages. showProgressPage(false), reached directly or through
 * setUserVisibleHint, starts the fetch. The fetch response fills the top image, gradient title,
 * horizontal star list and publish link, and starts the ticker. The ticker is a 3-second interval
 * that feeds orderInfo lines into the ViewSwitcher through showNextItem, using the shared
 * switchIndex counter. onCreateView (initViews) must have run before a response arrives, because
 * the callback uses the views it binds.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.annotation.SuppressLint;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.view.MainPageCommonHorizontalScrollView;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.plugin.common.view.GradientColorTextView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PageID(value = "main_supply_publish_guide")
@PageName(value = "首页-货品发布引导")
public class PublishSupplyGuideFragment extends YmtPluginFragment {

    /**
     * The ticker's subscription; startTimer replaces it, and it is cancelled when the page is
     * hidden or destroyed.
     */
    private Subscription intervalSubscription;
    private RelativeLayout emptyView;
    /**
     * When true the loading view is shown and no fetch is made; when false, showProgressPage
     * fetches.
     */
    private boolean showProgress;
    private LinearLayout guideContainer;
    private ViewSwitcher guideSwitcher;
    /**
     * Lines shown in the switcher, parsed as HTML; replaced only by a non-empty server list.
     */
    ArrayList<String> orderInfo;
    /**
     * Only ever increases; showNextItem takes it modulo the list size to pick a line.
     */
    private int switchIndex;

    ImageView topImage;
    View publishButton;

    GradientColorTextView titleText;
    View titleLayout;
    MainPageCommonHorizontalScrollView starScrollView;
    View loginView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fills ten entries, "item_0" to "item_9", so orderInfo is never empty when showNextItem
        // divides by its size.
        orderInfo = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            orderInfo.add("item_" + i);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_supply_publish_guide, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible either shows the loading view or fetches. Becoming hidden stops the
        // ticker; it restarts only after a later fetch returns order lines.
        if (isVisibleToUser) {
            showProgressPage(showProgress);
        } else {
            unsubscribeTimer();
        }
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    private void unsubscribeTimer() {
        try {
            if (intervalSubscription != null && !intervalSubscription.isUnsubscribed()) {
                intervalSubscription.unsubscribe();
            }
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }

    /**
     * Cancels any previous ticker first so that only one interval drives the switcher. The first
     * emission has zero delay, followed by one every 3 seconds, delivered on the main thread
     * because showNextItem changes views.
     */
    final void startTimer() {
        if (intervalSubscription != null) {
            intervalSubscription.unsubscribe();
            intervalSubscription = null;
        }
        intervalSubscription = Observable.interval
            (0, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> showNextItem());
    }

    /**
     * Responses whose status is an error are dropped by the filter, and errors reach an empty
     * handler, so a failed fetch leaves the page unchanged.
     */
    private void fetchSupplyGuide() {
        rxAPI.fetch(new UserInfoApi.PublishSupplyGuideRequest())
            .filter(response -> !response.isStatusError())
            .subscribe(response -> {
                    // Hides the login prompt once the phone number is verified; INVISIBLE keeps
                    // its space in the layout.
                    loginView.setVisibility(PhoneNumberManager.getInstance().isPhoneVerified() ? View.INVISIBLE : View.VISIBLE);
                    // The ticker starts only when the server sends order lines; otherwise this
                    // call does not start it.
                    if (!ListUtil.isEmpty(response.order_info)) {
                        orderInfo = response.order_info;
                        startTimer();
                    }
                    if (!TextUtils.isEmpty(response.top_image)) {
                        ImageLoadManager.loadImage(getContext(), response.top_image, topImage);
                    }
                    if (!TextUtils.isEmpty(response.title)) {
                        titleLayout.setVisibility(View.VISIBLE);
                        titleText.setText(response.title);
                    } else {
                        // An empty title hides the whole title row instead of showing blank text.
                        titleLayout.setVisibility(View.GONE);
                    }
                    if (!ListUtil.isEmpty(response.star)) {
                        starScrollView.addChild(response.star);
                    }
                    // Without a target URL no click listener is set by this call.
                    if (!TextUtils.isEmpty(response.target_url)) {
                        publishButton.setOnClickListener(v -> {
                            LocalLog.log(v);
                            StatServiceUtil.trackEvent("seller_guide", "function", "publish");
                            PluginWorkHelper.jump(response.target_url);
                        });
                    }
                }, throwable -> { }
            );
    }

    /**
     * The counter is incremented before use, so with ten lines successive ticks show indices 1, 2,
     * …, 9, 0, 1. The text goes into the switcher's hidden child, and showNext then animates that
     * child in.
     */
    final void showNextItem() {
        switchIndex++;
        int index = switchIndex % orderInfo.size();
        String content = orderInfo.get(index);
        View nextView = guideSwitcher.getNextView();
        TextView tvSellerGuideSwitch = nextView.findViewById(R.id.tv_seller_guide_switch);
        tvSellerGuideSwitch.setText(Html.fromHtml(content));
        guideSwitcher.showNext();
    }

    /**
     * Stores the flag. When the flag is false, a fetch starts even if the views are not yet
     * inflated. emptyView is null until initViews runs, and then only the flag is kept.
     */
    public void showProgressPage(boolean visibility) {
        setShowProgress(visibility);
        if (!visibility) {
            fetchSupplyGuide();
        }
        if (emptyView != null) {
            emptyView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        } else {
            setShowProgress(visibility);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View rootView) {
        emptyView = rootView.findViewById(R.id.ll_empty_view);
        GifView gifView = (GifView) rootView.findViewById(R.id.gif_view);
        gifView.setGifResource(R.raw.load);
        guideContainer = rootView.findViewById(R.id.ll_seller_guide_container);
        guideSwitcher = rootView.findViewById(R.id.vs_seller_guide);
        // New lines slide in from the bottom while the old ones slide out at the top. The factory
        // supplies the two children the switcher alternates between.
        guideSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        guideSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top));
        guideSwitcher.setFactory(() -> LayoutInflater.from(getContext()).inflate(R.layout.view_seller_guide_switch_item, null));
        topImage = rootView.findViewById(R.id.iv_seller_guide_top);
        publishButton = rootView.findViewById(R.id.btn_go_publish);
        titleLayout = rootView.findViewById(R.id.ll_seller_guide_title);
        titleText = (GradientColorTextView) rootView.findViewById(R.id.tv_scroll_supply_title);
        // Posted so that the gradient is built after layout; before measurement the width and
        // height are 0, and the gradient would collapse.
        titleText.post(() -> {
            LinearGradient mLinearGradient = new LinearGradient(0, 0, titleText.getWidth(), titleText.getHeight(),
                new int[]{0xff8e00fe, 0xfffb0153},
                null, Shader.TileMode.CLAMP);
            titleText.setShader(mLinearGradient);
        });
        // The star list is built in code from dimension resources and added to the end of the
        // guide container, with a bottom margin.
        LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int height = SizeUtil.px(R.dimen.px_230);
        int width = SizeUtil.px(R.dimen.px_260);
        int paddingStart = SizeUtil.px(R.dimen.px_28);
        int padding = SizeUtil.px(R.dimen.px_8);
        horizontalParams.setMargins(0, 0, 0, SizeUtil.px(R.dimen.px_32));
        starScrollView = new MainPageCommonHorizontalScrollView(getContext(), height, width, paddingStart, padding);
        starScrollView.setLayoutParams(horizontalParams);
        guideContainer.addView(starScrollView);

        loginView = rootView.findViewById(R.id.tv_seller_guide_login);
        // Records a login event, then opens the login flow through the phone number manager.
        loginView.setOnClickListener(v -> {
            LocalLog.log(v);
            StatServiceUtil.trackEvent("seller_guide", "function", "login");
            PhoneNumberManager.getInstance().goLogin("", getContext());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeTimer();
    }
}
