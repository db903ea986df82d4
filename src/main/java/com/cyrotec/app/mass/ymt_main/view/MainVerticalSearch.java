/*
 * A search bar whose hint rotates through hot search words fetched for a trade type. setSearchText
 * stores the trade type and starts an asynchronous request. HotSearchCallback shuffles the
 * results, sets an initial currentSuggestion and creates or restarts a TextSwitcherAnimation,
 * which reports each shown entity back through nextCallback. A click goes to jumpUrl if one is
 * set, otherwise to the search page prefilled with the current suggestion, otherwise to the search
 * page for result code 111. setTotalBackground picks a background image, then a colour, then a
 * default grey.
 */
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
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.SearchApi;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.SearchSuggestEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.TextSwitcherAnimation;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.torbedor.we.x2c.X2C;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

public class MainVerticalSearch extends FrameLayout implements View.OnClickListener, ViewSwitcher.ViewFactory, TextSwitcherAnimation.NextCallBack {
    public static final String MAIN_PAGE_BUTTONS = "main_page_buttons";
    TextSwitcher searchTextSwitcher;

    private RelativeLayout searchLayout;
    /**
     * Shuffled hot words from the latest successful fetch; the animation is given this same list.
     */
    List<SearchSuggestEntity> suggestions;

    /**
     * The suggestion used to prefill the search page. It stays null until the first successful
     * fetch, and nextCallback only ever replaces it with a non-null entity.
     */
    SearchSuggestEntity currentSuggestion;
    private String tradeType;
    /**
     * When non-empty, this overrides all search routing on click.
     */
    private String jumpUrl;

    /**
     * Created on the first successful fetch and reused afterwards; hiding the view only stops it.
     */
    TextSwitcherAnimation switcherAnimation;
    /**
     * Held weakly so a pending background image load does not keep an activity alive.
     */
    public WeakReference<Context> contextRef;

    /**
     * Only clicks on ll_search navigate; every click is still logged and reported to analytics.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainVerticalSearch");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.ll_search) {
            StatServiceUtil.trackEventWithParam("vs_page_" + tradeType, "function", "搜索");
            if (jumpUrl != null && !TextUtils.isEmpty(jumpUrl)) {
                //有跳转链接时跳转
                PluginWorkHelper.jump(jumpUrl);
            } else {
                // With trade type t, word w and target u, the route is
                // ...trade_type=t&place_holder=w&place_holder_url= followed by URL-encoded u; the
                // word is appended as is, and null fields become empty strings.
                if (currentSuggestion != null) {
                    //有对应建议词的点击时（需要跳转）
                    PluginWorkHelper.jump("common_search?search_type=search_type_go_supply&trade_type=" + tradeType + "&place_holder="
                            + (currentSuggestion.word != null ? currentSuggestion.word : "") + "&" +
                            "place_holder_url=" + (currentSuggestion.target_url != null ? URLEncoder.encode(currentSuggestion.target_url) : ""));
                } else {
                    //无建议词时，跳转搜索页并等待返回结果
                    PluginWorkHelper.jumpForResult("common_search?search_type=search_type_go_supply&trade_type=" + tradeType, 111);
                }
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public MainVerticalSearch(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        initView(context);
    }

    public MainVerticalSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        initView(context);
    }

    private void initView(Context context) {
        X2C.inflate(LayoutInflater.from(context), R.layout.item_vertical_search, this);
        searchLayout = (RelativeLayout) findViewById(R.id.ll_search);
        searchTextSwitcher = (TextSwitcher) findViewById(R.id.banner_search_text);
        // The bar forwards its clicks to onClick above.
        searchLayout.setOnClickListener(this);
        // The factory must be set before any setText call, because the TextSwitcher builds its two
        // child TextViews through makeView.
        searchTextSwitcher.setFactory(this);
    }

    /**
     * tradeType is kept for click tracking and for the search routes built in onClick. The
     * hot-word fetch runs asynchronously and is handled by HotSearchCallback.
     */
    public void setSearchText(String tradeType) {
        this.tradeType = tradeType;
        // Each call issues a new request; whenever it completes, the callback writes into this
        // view's shared suggestion and animation fields.
        API.fetch(new SearchApi.HotBoxSearchRequest(tradeType), new HotSearchCallback(this), YmtPluginApp.getInstance().getCurrentStagPage());
    }

    /**
     * Precedence is a non-empty bgImage, then a non-empty bgColor, then color_f2f2f2. Any
     * exception, such as an unparsable colour, is logged and leaves the background unchanged.
     */
    public void setTotalBackground(MainPageStructEntity structEntity) {
        if (structEntity == null) return;
        try {
            DisplayDescEntity displayDesc = structEntity.displayDesc;
            if (displayDesc != null && displayDesc.bgImage != null && !TextUtils.isEmpty(displayDesc.bgImage)) {
                Context context = contextRef.get();

                // If the context has been collected, no background is set at all, not even the
                // default colour.
                if (context != null) {
                    ImageLoadManager
                            .loadDrawable(context, displayDesc.bgImage,
                                    drawable -> {
                                        // The drawable arrives later than this call, so the
                                        // background changes after setTotalBackground has
                                        // returned.
                                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainVerticalSearch$$Lambda$1", "rx");
                                        setBackground(drawable);
                                    });
                }
            } else if (displayDesc != null && displayDesc.bgColor != null && !TextUtils.isEmpty(displayDesc.bgColor)) {
                int color = Color.parseColor(displayDesc.bgColor);
                setBackgroundColor(color);
            } else {
                setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainVerticalSearch");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding stops the rotation but keeps the object; showing the view again does not restart
        // it here, and only the next successful fetch calls start().
        if (visibility != VISIBLE && switcherAnimation != null) {
            switcherAnimation.stop();
        }
    }

    private void stopAnimation() {
        if (switcherAnimation != null) {
            switcherAnimation.stop();
            switcherAnimation = null;
        }
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Keeps currentSuggestion in step with the word shown; null entities are ignored, so the last
     * one stays.
     */
    @Override
    public void nextCallback(SearchSuggestEntity entity) {
        if (entity != null) {
            currentSuggestion = entity;
        }

    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setTextSize(DisplayUtil.getTextSize(R.dimen.px_28));
        t.setTextColor(getResources().getColor(R.color.color_666666));
        t.setSingleLine(true);
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;
    }

    static class HotSearchCallback extends com.cyrotec.app.internet.api.APICallback<com.cyrotec.app.plugin.common.api.SearchApi.HotSearchResponse> {
        final com.cyrotec.app.mass.ymt_main.view.MainVerticalSearch search;


        HotSearchCallback(com.cyrotec.app.mass.ymt_main.view.MainVerticalSearch arg0) {
            search = arg0;
        }

        public void completedResponse(com.cyrotec.app.internet.api.IAPIRequest request, com.cyrotec.app.plugin.common.api.SearchApi.HotSearchResponse response) {
            this.handleSearchResult(request, response);
        }

        public void handleSearchResult(com.cyrotec.app.internet.api.IAPIRequest request, com.cyrotec.app.plugin.common.api.SearchApi.HotSearchResponse response) {
            // An error status or an empty result shows the fallback hint and keeps the earlier
            // suggestions and animation as they were.
            if (response.isStatusError() || com.cyrotec.app.plugin.common.util.ListUtil.isEmpty(response.getResult())) {
                if (search.searchTextSwitcher != null) {
                    search.searchTextSwitcher.setText("搜索你想要的农产品");
                }
                return;
            }
            search.suggestions = response.getResult();
            if (search.suggestions != null && search.suggestions.size() > 0) {
                // The list is shuffled in place, so the starting word varies between fetches; the
                // first entry becomes currentSuggestion only when none is chosen yet.
                java.util.Collections.shuffle(search.suggestions);
                final com.cyrotec.app.plugin.common.entity.SearchSuggestEntity item = search.suggestions.get(0);
                if (item != null) {
                    if (search.currentSuggestion == null) {
                        search.currentSuggestion = item;
                    }
                    if (search.searchTextSwitcher != null) {
                        // The first success creates the animation and calls create(); later
                        // successes swap in the new list and call start().
                        if (search.switcherAnimation == null) {
                            search.switcherAnimation = new com.cyrotec.app.plugin.common.util.TextSwitcherAnimation(search.searchTextSwitcher, search.suggestions);
                            search.switcherAnimation.create();
                        } else {
                            search.switcherAnimation.setTexts(search.suggestions);
                            search.switcherAnimation.start();
                        }
                        // The callback is set on every success, so nextCallback keeps receiving
                        // the shown entities.
                        search.switcherAnimation.setNextCallBack(search);
                    }
                }
            }
        }

        /**
         * The base handling runs first, then the fallback hint replaces any rotating text.
         */
        public void failedResponse(int errorCode, java.lang.String errorDesc, org.apache.http.Header[] headers) {
            super.failedResponse(errorCode, errorDesc, headers);
            if (search.searchTextSwitcher != null) {
                search.searchTextSwitcher.setText("搜索你想要的农产品");
            }
        }
    }
}
