/*
 * Draws one cell of a main-page function area: a rounded icon, a title, and a hint badge. initView
 * inflates the layout and caches dimension resources as pixels. setupView then applies a
 * MainPageListDataEntity according to layoutType 1 to 4 and the cell's orderIndex, setting a
 * placeholder color for the first positions before loading the icon URL over it. updateText and
 * the unread methods change parts of the cell afterwards; updateText depends on the layoutType
 * that setupView stored.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.plugin.common.view.UnreadCircleView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

public class MainPageChannelItemView extends RelativeLayout {
    private RoundCornerImageView iconView;
    private TextView titleText;
    private Context context;
    private UnreadCircleView unreadCircle;
    private RelativeLayout functionLayout;
    private TextView functionText;
    /**
     * Holds the last layoutType passed to setupView. It is 0 before the first call, so updateText
     * still applies at that point.
     */
    private int layoutType;
    private int itemSizeLarge;
    private int itemSizeMedium;
    private int itemSizeSmall;
    private int itemSizeCompact;
    private int titleTextSize;
    private int iconSize;
    private int subTextSize;
    private int spacing;
    private MainPageListDataEntity itemData;

    public MainPageChannelItemView(Context context) {
        super(context);
        initView(context);
    }

    public MainPageChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_page_top_functions_item, this);
        setGravity(Gravity.CENTER);
        functionLayout = (RelativeLayout) findViewById(R.id.rl_function);
        functionText = (TextView) findViewById(R.id.tv_function);
        iconView = (RoundCornerImageView) findViewById(R.id.iv_round);
        titleText = (TextView) findViewById(R.id.tv_text);
        unreadCircle = (UnreadCircleView) findViewById(R.id.tv_remark);

        Resources res = getResources();

        // These are resolved once per instance. setupView writes only itemSizeMedium (type 3) and
        // itemSizeCompact (type 4) into the layout params; types 1 and 2 keep the inflated size.
        itemSizeLarge = res.getDimensionPixelSize(R.dimen.px_186);
        itemSizeMedium = res.getDimensionPixelSize(R.dimen.px_152);
        itemSizeSmall = res.getDimensionPixelSize(R.dimen.px_122);
        itemSizeCompact = res.getDimensionPixelSize(R.dimen.px_124);

        titleTextSize = getResources().getDimensionPixelSize(R.dimen.px_36);
        iconSize = getResources().getDimensionPixelSize(R.dimen.px_32);
        subTextSize = getResources().getDimensionPixelSize(R.dimen.px_28);

        spacing = getResources().getDimensionPixelSize(R.dimen.px_12);
    }

    public void setupView(final MainPageListDataEntity listData, final int orderIndex, final int layoutType) {

        itemData = listData;

        this.layoutType = layoutType;

        // itemSizeLarge is only the starting value; it reaches functionLayout only through
        // branches that overwrite it first, so it is never applied itself.
        int size = itemSizeLarge;

        // Type 1 colours only position 0. Any other position keeps whatever drawable iconView
        // already held, for example from an earlier setupView on the same instance.
        if (layoutType == 1) {
            if (orderIndex == 0) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item1)));
            }

            // The title is hidden and then immediately shown again if a title exists. functionText
            // gets a size but ends up GONE.
            titleText.setVisibility(GONE);

            // setTextSize takes sp by default, so the px_36 pixel size is converted first.
            functionText.setTextSize(DisplayUtil.pxToSp(titleTextSize));

            if (!TextUtils.isEmpty(listData.title)) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(listData.title);
            } else {
                titleText.setVisibility(GONE);
            }
            functionText.setVisibility(GONE);
        } else if (layoutType == 2) {

            // Type 2 gives placeholder colours to positions 0 and 1 only.
            if (orderIndex == 0) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item1)));

            } else if (orderIndex == 1) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item2)));
            }

            titleText.setVisibility(GONE);

            functionText.setTextSize(DisplayUtil.pxToSp(titleTextSize));

            if (!TextUtils.isEmpty(listData.title)) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(listData.title);
            } else {
                titleText.setVisibility(GONE);
            }
            functionText.setVisibility(GONE);
        } else if (layoutType == 3) {
            // Type 3 resizes functionLayout to a square of itemSizeMedium and colours positions 0
            // to 2.
            size = itemSizeMedium;

            RelativeLayout.LayoutParams params = (LayoutParams) functionLayout.getLayoutParams();
            params.width = size;
            params.height = size;

            if (orderIndex == 0) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item1)));
            } else if (orderIndex == 1) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item2)));
            } else if (orderIndex == 2) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item3)));
            }

            // The params object was changed in place; setting it again makes the view lay itself
            // out with the new size.
            functionLayout.setLayoutParams(params);

            if (!TextUtils.isEmpty(listData.title)) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(listData.title);
            } else {
                titleText.setVisibility(GONE);
            }
            functionText.setVisibility(GONE);
        } else if (layoutType == 4) {

            // Type 4 uses the square itemSizeCompact and colours positions 0 to 3.
            size = itemSizeCompact;

            RelativeLayout.LayoutParams params = (LayoutParams) functionLayout.getLayoutParams();
            params.width = size;
            params.height = size;

            if (orderIndex == 0) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item1)));
            } else if (orderIndex == 1) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item2)));
            } else if (orderIndex == 2) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item3)));
            } else if (orderIndex == 3) {
                iconView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_main_page_function_item4)));
            }

            functionLayout.setLayoutParams(params);

            if (!TextUtils.isEmpty(listData.title)) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(listData.title);
            } else {
                titleText.setVisibility(GONE);
            }
            functionText.setVisibility(GONE);
        }

        // Applied for every layoutType, after the branch, so all titles use the px_28 size
        // converted to sp.
        titleText.setTextSize(DisplayUtil.pxToSp(subTextSize));

        // With no URL, the placeholder colour (or the previous drawable) stays. With one,
        // ImageLoader replaces it asynchronously.
        if (!TextUtils.isEmpty(listData.icon_url)) {
            ImageLoader.getInstance().displayImage(listData.icon_url, iconView);
        }

        String hint = listData.hint;
        if (!TextUtils.isEmpty(hint)) {
            unreadCircle.setVisibility(VISIBLE);
            unreadCircle.setText(hint);
        } else {
            unreadCircle.setVisibility(GONE);
        }
        // The alert tag is registered on every call, even when no hint text is shown.
        unreadCircle.registerAlertObserver(listData.alert_tag);
    }

    /**
     * Ignored for layout types 3 and 4. The text is parsed as HTML, so markup styles it. Empty
     * text makes the title INVISIBLE, which keeps its space, whereas setupView uses GONE.
     */
    public void updateText(String text) {
        if (layoutType > 2) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(Html.fromHtml(text));
        } else {
            titleText.setVisibility(INVISIBLE);
        }
    }

    public void updateUnreadIntNum() {
    	// Both unread methods skip the call if the badge view was not found during inflation.
    	if(unreadCircle != null){
    		unreadCircle.updateUnreadIntNum();
    	}
    }

    public void clearUnreadIntNum() {
    	if(unreadCircle != null){
    		unreadCircle.clearUnreadIntNum();
    	}
    }

    /**
     * A RuntimeException thrown while drawing children is caught and logged instead of crashing.
     * Children drawn before the failure stay on that frame, and the rest are skipped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageChannelItemView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageChannelItemView");
            e.printStackTrace();
        }
    }
}
