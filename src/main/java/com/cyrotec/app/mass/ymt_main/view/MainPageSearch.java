package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.SearchApi;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.SearchSuggestEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UnreadMessageManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.TextSwitcherAnimation;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.torbedor.we.x2c.X2C;

import org.apache.http.Header;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

/**
 * Search header with a rotating hot-search hint, search entry points, and either the history link
 * or the identity view.
 */
public class MainPageSearch extends FrameLayout implements View.OnClickListener, ViewSwitcher.ViewFactory, TextSwitcherAnimation.NextCallBack {

    public static final String PAGE_BUTTONS_STAT_KEY = "main_page_buttons";

    private TextView ideHistoryText;
    private UserIdeChangeView ideChangeView;
    private View searchIcon;
    private RelativeLayout searchLayout;

    TextSwitcher bannerSwitcher;
    List<SearchSuggestEntity> suggestions;
    TextSwitcherAnimation textAnimation;
    SearchSuggestEntity currentSuggest;
    /**
     * Held weakly. setTotalBackground skips the image load once the context has been collected.
     */
    public WeakReference<Context> contextRef;

    public MainPageSearch(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        initView(context);
    }

    public MainPageSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        initView(context);
    }

    private void initView(Context context) {
        X2C.inflate(LayoutInflater.from(context), R.layout.header_new_page_v2, this);

        searchLayout = (RelativeLayout) findViewById(R.id.ll_search);
        ideHistoryText = (TextView) findViewById(R.id.user_ide_history);
        ideHistoryText.setOnClickListener(this);
        bannerSwitcher = (TextSwitcher) findViewById(R.id.banner_search_text);

        ideChangeView = (UserIdeChangeView) findViewById(R.id.user_ide_view);
        searchIcon = findViewById(R.id.ll_search_icon);
        searchIcon.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        bannerSwitcher.setFactory(this);
        // This default hint stays until hot search returns. It is restored on a status error, an
        // empty result or a failed request.
        bannerSwitcher.setText("搜索你想要的农产品");


        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }

    public void setSearchText() {
        final MainPageSearch searchView = this;

        API.fetch(new SearchApi.HotBoxSearchRequest(), new APICallback<SearchApi.HotSearchResponse>() {

            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleHotSearch(request, (SearchApi.HotSearchResponse) response);
            }

            public void handleHotSearch(IAPIRequest request, SearchApi.HotSearchResponse response) {

                // On error or an empty list, suggestions, currentSuggest and the running animation
                // are left unchanged. Only the hint text is reset.
                if (response.isStatusError() || ListUtil.isEmpty(response.getResult())) {
                    if (bannerSwitcher != null) {
                        bannerSwitcher.setText("搜索你想要的农产品");
                    }
                    return;
                }

                suggestions = response.getResult();
                if (suggestions != null && suggestions.size() > 0) {
                    // The shuffle reorders the response list in place. Its first element becomes
                    // currentSuggest only if none is set yet, and later changes arrive through
                    // nextCallback.
                    Collections.shuffle(suggestions);
                    SearchSuggestEntity entity = suggestions.get(0);
                    if (entity != null) {
                        if (currentSuggest == null) {
                            currentSuggest = entity;
                        }
                        if (bannerSwitcher != null) {
                            // The animation is built once. Later fetches swap the new texts into
                            // it and restart it, and the callback is re-registered each time.
                            if (textAnimation == null) {
                                textAnimation = new TextSwitcherAnimation(bannerSwitcher, suggestions);
                                textAnimation.create();
                            } else {
                                textAnimation.setTexts(suggestions);
                                textAnimation.start();
                            }
                            textAnimation.setNextCallBack(searchView);
                        }
                    }
                }
            }

            @Override
            public void failedResponse(int statusCode, String response, Header[] headers) {
                super.failedResponse(statusCode, response, headers);
                if (bannerSwitcher != null) {
                    bannerSwitcher.setText("搜索你想要的农产品");
                }
            }

        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }


    public void setTotalBackground(MainPageStructEntity entity) {
        if (entity == null) {
            return;
        }
        try {
            // bgImage takes precedence over bgColor, and white is used when neither is set.
            if (entity.displayDesc != null && entity.displayDesc.bgImage != null && !TextUtils.isEmpty(entity.displayDesc.bgImage)) {
                Context context = contextRef.get();
                if (context != null) {
                    // The drawable is applied asynchronously, after this method has returned.
                    ImageLoadManager.loadDrawable(context, entity.displayDesc.bgImage, drawable -> {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageSearch$$Lambda$1", "rx");
                        MainPageSearch.this.setBackground(drawable);
                    });
                }
            } else if (entity.displayDesc != null && entity.displayDesc.bgColor != null && !TextUtils.isEmpty(entity.displayDesc.bgColor)) {
                // Color.parseColor throws on a value it cannot parse. The catch below then leaves
                // the previous background in place.
                setBackgroundColor(Color.parseColor(entity.displayDesc.bgColor));
            } else {
                setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSearch");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding stops the rotation. Nothing here restarts it; the next successful setSearchText
        // calls start() on the existing animation.
        if (visibility != VISIBLE) {
            if (textAnimation != null) {
                textAnimation.stop();
            }
        }
    }

    private void releaseAnimation() {
        // Clearing the field makes the next successful fetch build a fresh animation.
        if (textAnimation != null) {
            textAnimation.stop();
            textAnimation = null;
        }
    }

    @Override
    public void nextCallback(SearchSuggestEntity entity) {
        // Keeps the last non-null suggestion so the click handlers search for the hint currently
        // shown.
        if (entity != null) {
            this.currentSuggest = entity;
        }
    }

    @Override
    public View makeView() {
        // Each switcher child is a single line ending in an ellipsis, so long suggestions never
        // wrap.
        TextView tv = new TextView(getContext());
        tv.setTextSize(DisplayUtil.dimenToTextSize(R.dimen.px_28));
        tv.setTextColor(getResources().getColor(R.color.color_666666));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public void refreshRed() {
        int totalCount = UnreadMessageManager.getInstance().getMerchantUnread();
        // Without a phone number the merchant unread count is cleared and the badge shows 0.
        if (PhoneNumberManager.getInstance().hasPhoneNumber()) {
            ideChangeView.setRedDotNumber(totalCount);
        } else {
            UnreadMessageManager.getInstance().clearMerchantUnread();
            ideChangeView.setRedDotNumber(0);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeat clicks are dropped. Exit is called before returning so enter and exit stay
        // paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSearch");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        int id = v.getId();
        if (id == R.id.ll_search) {
            StatServiceUtil.trackEvent(PAGE_BUTTONS_STAT_KEY, "function", "搜索");
            if (currentSuggest != null) {
                // target_url is URL-encoded so its own ? and & do not split the outer query;
                // "a?b=1" becomes "a%3Fb%3D1". word is appended as is. A missing word or URL
                // yields an empty parameter.
                PluginWorkHelper.jump("common_search?search_type=search_type_go_supply&place_holder=" + (currentSuggest.word != null ? currentSuggest.word : "") + "&place_holder_url=" + (currentSuggest.target_url != null ? URLEncoder.encode(currentSuggest.target_url) : ""));
            } else {
                PluginWorkHelper.goSearchForSupply();
            }
        } else if (id == R.id.ll_search_icon) {
            StatServiceUtil.trackEvent(PAGE_BUTTONS_STAT_KEY, "function", "直接搜索");
            // The icon skips the search page and opens the supply hall with the word as keyword.
            // Both entry points fall back to the generic search when no suggestion has arrived.
            if (currentSuggest != null) {
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/supply_hall?keyword=" + (currentSuggest.word != null ? currentSuggest.word : ""));
            } else {
                PluginWorkHelper.goSearchForSupply();
            }
        } else if (id == R.id.user_ide_history) {
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=recently_viewed_supply_list");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setIdeChangeDisplay(boolean isNew) {
        // Toggles between the history link and the identity view. If the requested one is already
        // showing, the call does nothing.
        if (isNew && ideHistoryText.getVisibility() != GONE) {
            ideHistoryText.setVisibility(GONE);
            ideChangeView.setVisibility(VISIBLE);
        } else if (!isNew && ideChangeView.getVisibility() != GONE) {
            ideChangeView.setVisibility(GONE);
            ideHistoryText.setVisibility(VISIBLE);
        }
    }

    public void start() {
        if (ideChangeView != null) {
            ideChangeView.start();
        }
    }
}
