/*
 * Hosts a header with four parts: a search entry, a collapsible subtitle, a rotating header
 * switcher and a horizontal row of hot-word chips. Tapping the search bar records a stat event for
 * the hosting screen and jumps to the search route. Tapping a chip toggles it as the current
 * filter held in currentSearchId and reports the change through CheckCallBack. After each chip tap
 * the whole chip row is rebuilt, so only the chip matching currentSearchId is highlighted. Callers
 * feed data through initSubTitle, initSquareHeaderSwitcher and initHotWord, and may then call
 * showSubTitle to collapse the subtitle over a given time.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.SellerMainActivity;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.HotWordsEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.ScrollsEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;

public class SquareAreaView extends FrameLayout {
    private Context context;
    private RelativeLayout searchLayout;
    private LinearLayout searchChooseLayout;
    /**
     * Id of the hot word currently applied as a filter; "-1" means none is selected. Each chip's
     * id is compared against it when the row is built.
     */
    String currentSearchId="-1";//当前的搜索词id
    private TextView subTitleView;
    private SquareHeaderSwitcher headerSwitcher;
    private HorizontalScrollView hotWordScrollView;
    /**
     * Holds the last non-empty list passed to initHotWord. It starts empty, so the no-argument
     * initHotWord hides the row until data arrives.
     */
    private ArrayList<HotWordsEntity> hotWords=new ArrayList<>();
    /**
     * Receives selection changes from chip taps. It may be null, in which case taps only restyle
     * the chips.
     */
    CheckCallBack callback;
    public interface CheckCallBack{
        void onHotWordClick(HotWordsEntity hotWordsEntity);
        void onSearchCleared();
    }
    public SquareAreaView(Context context, CheckCallBack callback){
        super(context);
        this.context=context;
        this.callback = callback;
        initView();
    }
    public SquareAreaView(Context context, AttributeSet attrs,CheckCallBack callback){
        super(context, attrs);
        this.context=context;
        this.callback=callback;
        initView();
    }

    /**
     * Inflates into this FrameLayout and caches the child views; the later methods rely on these
     * lookups.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_square_layout,this);
        LogUtil.log("search----");
        searchLayout=findViewById(R.id.rl_search);
        searchChooseLayout = findViewById(R.id.ll_search_choose);
        subTitleView = findViewById(R.id.tv_sub_title);
        headerSwitcher=findViewById(R.id.square_header_switcher);
        hotWordScrollView= findViewById(R.id.horizontal_scroll_view);
        searchLayout.setVisibility(VISIBLE);
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SquareAreaView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Source tag appended to the search route: "seller" inside SellerMainActivity,
                // otherwise "square". For example, the seller screen jumps to
                // "square_search?source=seller".
                String from = "square";
                if(getContext() instanceof SquareActivity){
                    StatServiceUtil.trackEvent("square_2.0", "function", "热门动态-搜索框");
                }else if(getContext() instanceof SellerMainActivity){
                    StatServiceUtil.trackEvent("seller_main", "function", "商家动态-搜索框");
                    from = "seller";
                }
                PluginWorkHelper.jump("square_search?source="+from);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Re-renders the stored list, for example after setCurrentSearchId, so the highlight follows
     * the new id. The field is only ever assigned non-null lists, so this call always reaches the
     * list version.
     */
    public void initHotWord(){
        if(hotWords!=null)
            initHotWord(hotWords);
    }

    /**
     * Shows the subtitle at px_49 height, then collapses it to zero over duration milliseconds and
     * leaves it GONE. Nothing happens when duration is zero or negative, or when no subtitle text
     * was set.
     */
    public void showSubTitle(int duration){
        if (duration <= 0) return;
        if (subTitleView != null && !TextUtils.isEmpty(subTitleView.getText())){
            ViewGroup.LayoutParams layoutParams = subTitleView.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.px_49);
            subTitleView.setLayoutParams(layoutParams);
            subTitleView.setVisibility(VISIBLE);
            subTitleView.requestLayout();
            // Reads back the height just assigned, so the animation runs from the px_49 pixel size
            // down to 0. Passing false makes the end listener set the view GONE.
            animHeightToView(subTitleView, subTitleView.getLayoutParams().height, 0, false, duration);
        }
    }

    /**
     * Animates a view's height between two pixel values by writing each frame's value into the
     * view's own LayoutParams object, which must already exist. The flag chooses the visibility
     * change: true makes the view VISIBLE when the animation starts, for expanding; false sets it
     * GONE when it ends, for collapsing.
     */
    public static void animHeightToView(final View view, int from, int to, final boolean hideWhenInvisible, long duration) {
        ValueAnimator va = ValueAnimator.ofInt(from, to);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                layoutParams.height = h;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (hideWhenInvisible) {
                    view.setVisibility(VISIBLE);
                }
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!hideWhenInvisible) {
                    view.setVisibility(GONE);
                }
            }
        });
        va.setDuration(duration);
        va.start();
    }

    /**
     * Null or empty titles are ignored and any earlier text stays. showSubTitle only animates when
     * some text is present.
     */
    public void initSubTitle(String title){
        if (!TextUtils.isEmpty(title) && subTitleView != null)
            subTitleView.setText(title);
    }

    /**
     * A null or empty list hides the switcher. Otherwise the first item is bound, rotation is
     * scheduled and the switcher is shown.
     */
    public void initSquareHeaderSwitcher(ArrayList<ScrollsEntity> scrolls) {
        if (headerSwitcher != null) {
            if (scrolls == null || scrolls.isEmpty()){
                headerSwitcher.setVisibility(GONE);
            }else {
                headerSwitcher.setResources(scrolls);
                headerSwitcher.startAnimation();
                headerSwitcher.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * Rebuilds the chip row from scratch. A null or empty list only hides the scroll view and
     * keeps the previously stored list.
     */
    public void initHotWord(final ArrayList<HotWordsEntity> hotWords) {
        if (hotWords == null || hotWords.isEmpty() ) {
            hotWordScrollView.setVisibility(GONE);
            return;
        }
        hotWordScrollView.setVisibility(VISIBLE);
        this.hotWords=hotWords;
        LogUtil.log("search----"+hotWords.size());
        // Clearing first stops repeated calls, one per chip tap, from appending duplicate chips.
        searchChooseLayout.removeAllViews();
        for (int i = 0; i < hotWords.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(hotWords.get(i).name);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins: the first chip gets px_32 on the left, later chips get px_20 on the left,
            // and the last chip gets px_32 on the right. A single chip therefore gets px_32 on
            // both sides.
            if (i == 0) {
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.px_32);
            }else {
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.px_20);
            }
            if (i == hotWords.size() - 1) {
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.px_32);
            }
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(DisplayUtil.b(getResources().getDimension(R.dimen.px_24)));
            textView.setPadding(getResources().getDimensionPixelSize(R.dimen.px_32), getResources().getDimensionPixelSize(R.dimen.px_12), getResources().getDimensionPixelSize(R.dimen.px_32), getResources().getDimensionPixelSize(R.dimen.px_12));
            String hotWordId = hotWords.get(i).id;
            // Highlights only the chip whose id equals currentSearchId. Chips with a null or empty
            // id always get the normal colours.
            if(hotWordId != null && !TextUtils.isEmpty(hotWordId) && hotWordId.equals(currentSearchId)) {
                textView.setTextColor(getResources().getColor(R.color.color_ff881d));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_fff3e8_soild_ff881d_corners_px_24));
            }else {
                textView.setTextColor(getResources().getColor(R.color.color_666666));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_f2f2f2_corner_px_24));
            }
            // Copies the loop index into a final local so each listener refers to its own chip.
            final int pos = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SquareAreaView$4");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if(getContext() instanceof SquareActivity){
                        StatServiceUtil.trackEvent("square_2.0", "function", "热门动态-搜索词");
                    }else if(getContext() instanceof SellerMainActivity){
                        StatServiceUtil.trackEvent("seller_main", "function", "商家动态-搜索词");
                    }
                    // Toggle rule: tapping an unselected chip selects it and calls onHotWordClick.
                    // Tapping the selected chip, or one with a null id, resets to "-1" and calls
                    // onSearchCleared. For example, with "-1" current, tapping id "7" selects it,
                    // and tapping it again clears it.
                    if (hotWords != null && hotWords.size() > 0 && hotWords.get(pos) != null) {
                        String id = hotWords.get(pos).id;
                        if (id != null && !id.equals(currentSearchId)) {
                            if (callback != null) {
                                // The callback runs before currentSearchId is updated, so during
                                // onHotWordClick the field still holds the previous id.
                                callback.onHotWordClick(hotWords.get(pos));
                            }
                            currentSearchId = hotWords.get(pos).id;
                        }else{
                            currentSearchId = "-1";
                            if (callback != null) {
                                callback.onSearchCleared();
                            }
                        }

                    }
                    // Rebuilds every chip from the captured list so the highlight moves to the new
                    // selection; this also replaces the chip that was just tapped.
                    initHotWord(hotWords);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            searchChooseLayout.addView(textView);
        }

    }

    /**
     * Only stores the id. Call initHotWord() afterwards for the chips to show it.
     */
    public void setCurrentSearchId(String searchId) {
        this.currentSearchId = searchId;
    }

}
