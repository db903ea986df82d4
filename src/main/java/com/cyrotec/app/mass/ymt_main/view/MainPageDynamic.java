/*
 * A LinearLayout header for the home page that switches between a main tab and a follow tab,
 * styles its category bar from a MainPageStructEntity, and shows a red dot on the follow tab in
 * response to bus events. Construction inflates the layout and binds the view to RxEvents, which
 * routes "dynamic_data_change" maps to getDynamicData. onWindowVisibilityChanged releases that
 * binding while the window is hidden and restores it when visible. Clicks go through onClick: the
 * main tab calls openMainPageSub, which restyles the tabs and posts bus events, and the follow tab
 * opens the business-circle list or SMS login.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.fragment.MainPageFollowFragment;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.FollowEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UnreadMessageManager;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.torbedor.we.x2c.X2C;

import java.util.HashMap;
import java.util.List;

public class MainPageDynamic extends LinearLayout implements View.OnClickListener {
    public static final String mainPageCategorySection = "main_page_category_section";
    /**
     * Callback for the category area's visibility; in this class only openMainPageSub calls it,
     * always with GONE.
     */
    public interface DisPlayVisibleChange {
        void onCategoryVisibilityChange(int visibility);
    }

    /**
     * Subscription handle from RxEvents.binding; it is null while the window is not visible and is
     * recreated when it becomes visible again.
     */
    UnBinder unBinder;
    RelativeLayout categoryContainer;
    private View mainLineView;
    private View followLineView;
    private TextView mainTab;
    private TextView followTab;
    private RelativeLayout fragmentContainer;
    private RedDot followRedDot;

    private int scrollOffset = 0;
    /**
     * Starts at the px_123 dimension and is replaced by setHeight with px_83 plus the status bar
     * height.
     */
    private int categoryHeight = 0;
    /**
     * Written by scrollDisplaySearch and read back by openMainPageSub, which passes it in again.
     */
    private boolean displaySearch = false;

    private FragmentManager fragmentManager;
    private MainPageFollowFragment followFragment;
    private MainPageSearch searchView;
    private ObjectAnimator animator;
    private DisPlayVisibleChange visibleChangeListener;
    private UserIdeChangeView userIdeChangeView;


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeat clicks return early, but still call onClickEventExit so every
        // onClickEventEnter stays paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageDynamic");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        // Passing true makes openMainPageSub also post "update_dynamic_data".
        if (id == R.id.tv_main) {
            openMainPageSub(true);
        } else if (id == R.id.tv_follow) {
            openBusinessCircle();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public MainPageDynamic(Context context) {
        super(context);
        initView(context);
    }

    public MainPageDynamic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private boolean publishCheckEnabled = false;

    private void initView(Context context) {
        categoryHeight = getResources().getDimensionPixelSize(R.dimen.px_123);
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_follow, this);
        categoryContainer = (RelativeLayout) findViewById(R.id.hsv_home_category);
        mainLineView = findViewById(R.id.view_line_main);
        followLineView = findViewById(R.id.view_line_follow);
        mainTab = (TextView) findViewById(R.id.tv_main);
        followTab = (TextView) findViewById(R.id.tv_follow);
        fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment);
        followRedDot = (RedDot) findViewById(R.id.rd_follow);
        searchView = (MainPageSearch) findViewById(R.id.mp_top_search);
        userIdeChangeView = (UserIdeChangeView) findViewById(R.id.user_ide_view);
        followRedDot.init(RedDotStyle.NUMBER);
        followRedDot.init(RedDotStyle.UNREAD);
        mainTab.setOnClickListener(this);
        followTab.setOnClickListener(this);
        // The first binding happens here; onWindowVisibilityChanged only rebinds when this handle
        // has been released.
        unBinder = RxEvents.getInstance().binding(this);
    }


    public void setDisPlayVisibleChange(DisPlayVisibleChange visibleChange) {
        this.visibleChangeListener = visibleChange;

    }

    /**
     * Sets the background from the root entity, then scans the child nodes: a node with code
     * "homepage_top_recommend" titles the main tab and one with "homepage_top_follow" titles the
     * follow tab. Nodes with a null displayDesc, code or title are skipped, and when codes repeat
     * the last matching node wins.
     */
    public void setInitView(MainPageStructEntity mainPageStructEntity) {
        if (mainPageStructEntity == null) {
            return;
        }
        setTotalBackground(mainPageStructEntity);
        if (mainPageStructEntity.nodes != null) {
            List<MainPageStructEntity> nodes = mainPageStructEntity.nodes;
            for (MainPageStructEntity structEntity : nodes) {
                DisplayDescEntity displayDesc = structEntity.displayDesc;
                if (displayDesc != null && displayDesc.code != null) {
                    if (displayDesc.code.equals("homepage_top_recommend") && displayDesc.title != null) {
                        mainTab.setText(displayDesc.title);
                    } else if (displayDesc.code.equals("homepage_top_follow") && displayDesc.title != null) {
                        followTab.setText(displayDesc.title);
                    }
                }
            }
        }
    }

    /**
     * Only the first argument is stored; displayRecommend is not read.
     */
    public void scrollDisplaySearch(boolean displaySearch, boolean displayRecommend) {
        this.displaySearch = displaySearch;
    }

    /**
     * When logged in, the merchant unread count is shown on userIdeChangeView. When logged out,
     * the stored count is cleared and 0 is shown, so an earlier account's count is not displayed.
     */
    public void refreshRed() {
        int unread = UnreadMessageManager.getInstance().getMerchantUnread();
        if (PhoneNumberManager.getInstance().isLogin()) {
            userIdeChangeView.setRedDotNumber(unread);
        } else {
            UnreadMessageManager.getInstance().clearMerchantUnread();
            userIdeChangeView.setRedDotNumber(0);
        }
    }

    public void start() {
        if (userIdeChangeView != null) {
            userIdeChangeView.start();
        }
    }

    /**
     * Called by the event binder on the main thread. The "red_dot" value is an untyped Object, so
     * it is serialized to JSON and parsed back into a FollowEntity. The dot is shown only when the
     * user is logged in, moment > 0 and the fragment container is GONE; for example, moment 3
     * shows it and moment 0 hides it. A missing map or key leaves the dot unchanged.
     */
    public void getDynamicData(HashMap<String, Object> map) {
        if (map == null) {
            return;
        }
        Object o = map.get("red_dot");
        if (o == null) {
            return;
        }
        FollowEntity followEntity = JsonHelper.fromJson(JsonHelper.toJson(o), FollowEntity.class);
        // fragmentContainer is dereferenced here without the null check used elsewhere in this
        // class.
        if (followEntity != null && PhoneNumberManager.getInstance().isLogin() && followEntity.moment > 0 && followRedDot != null && fragmentContainer.getVisibility() == View.GONE) {
            followRedDot.setVisibility(View.VISIBLE);
        } else if (followRedDot != null) {
            followRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * 打开生意圈列表，未登录时先进行短信验证登录
     */
    private void openBusinessCircle() {

        // When logged in, the dot is hidden because the list is being opened, then the entry is
        // tracked and the page opened. When logged out, a login source label is set and the SMS
        // verification flow starts, with the list's page URI passed as its target.
        if (PhoneNumberManager.getInstance().isLogin()) {
            followRedDot.setVisibility(View.GONE);

            StatServiceUtil.trackEvent("bc_page_buttons", "function", "生意圈入口");
            PluginWorkHelper.jump("business_circle_list");

        } else {
            PhoneNumberManagerHelp.getInstance().setLoginWay("首页生意圈登录");
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("ymtpage://com.cyrotec.app.mass/business_circle_list");
        }
    }


    /**
     * Restyles the main tab as selected and hides the follow underline. It tells the listener the
     * category area is GONE, clears the follow fragment's data, hides the fragment container,
     * shows the search bar and posts "follow_visiable" false. When isOpenData is true it also
     * posts "update_dynamic_data" with an empty payload.
     */
    public void openMainPageSub(boolean isOpenData) {
        followTab.setTextAppearance(getContext(), R.style.style_main_follow_tab);
        mainTab.setTextAppearance(getContext(), R.style.style_main_follow_tab_selector);
        mainLineView.setVisibility(View.VISIBLE);
        followLineView.setVisibility(View.GONE);
        scrollDisplaySearch(displaySearch, displaySearch);
        if (visibleChangeListener != null) {
            visibleChangeListener.onCategoryVisibilityChange(GONE);
        }
        if (followFragment != null) {
            followFragment.clearData();
        }
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(GONE);
        }
        if (searchView != null) {
            searchView.setVisibility(VISIBLE);
        }
        RxEvents.getInstance().post("follow_visiable", false);
        if (isOpenData) {
            RxEvents.getInstance().post("update_dynamic_data", "");
        }

    }


    public boolean getFollowVisible() {
        if (fragmentContainer != null) {
            return fragmentContainer.getVisibility() == VISIBLE;
        }
        // A missing container is reported as not visible.
        return false;
    }


    public void setUpView(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The height is the px_83 dimension plus statusHeight; if the dimension resolves to D pixels
     * and statusHeight is 60, the bar is D + 60 pixels tall. New LayoutParams replace any earlier
     * rules or margins on the container.
     */
    public void setHeight(int statusHeight) {
        if (categoryContainer != null) {
            categoryHeight = getResources().getDimensionPixelSize(R.dimen.px_83) + statusHeight;
            categoryContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, categoryHeight));
        }
    }

    public void slideToTop() {
        if (followFragment != null) {
            followFragment.scrollToTop();
        }
    }


    /**
     * Picks the background in priority order: a bgImage URL, then bgColor, then the default
     * color_f2f2f2. A null entity leaves the background unchanged.
     */
    public void setTotalBackground(MainPageStructEntity entity) {
        if (entity == null) {
            return;
        }
        try {
            DisplayDescEntity displayDesc = entity.displayDesc;
            if (displayDesc != null && displayDesc.bgImage != null && !TextUtils.isEmpty(displayDesc.bgImage)) {

                // The image loads asynchronously and the background changes only when the bitmap
                // arrives; load errors are swallowed, so the earlier background stays.
                ImageLoadManager.loadBitmap(getContext(), displayDesc.bgImage).subscribe(bitmap -> {
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    categoryContainer.setBackground(drawable);
                }, throwable -> { });

            } else if (displayDesc != null && displayDesc.bgColor != null && !TextUtils.isEmpty(displayDesc.bgColor)) {
                // Color.parseColor throws on an unparseable string; the catch below logs the error
                // and leaves the background as it was.
                this.categoryContainer.setBackgroundColor(Color.parseColor(displayDesc.bgColor));
            } else {
                this.categoryContainer.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageDynamic");
        }
    }

    public void searchData(MainPageStructEntity entity) {
        // searchView is used without a null check.
        searchView.setTotalBackground(entity);
    }

    public void setSearchText() {
        searchView.setSearchText();
    }


    public void setPublishCheck(OnClickListener onClickListener) {
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // While the window is visible the bus binding exists, recreated if it was released.
        if (visibility == View.VISIBLE) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // Hidden or gone windows unbind and drop the handle, so no events reach this view
            // until it is visible again.
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }
}
