/*
 * Shows a home-page category strip: a horizontal row of radio tabs built from the page data's
 * list_data, with a container below them for a category fragment. Choosing the tab with id 0 hides
 * the container and returns to the main page. Any other id shows one shared MainSupplyFragment
 * switched to that category and posts "banner_invisible" so banner subscribers can hide. setUpView
 * supplies the FragmentManager and data, and dynamic_data events for the same model_id call it
 * again to refresh. The event binding follows window visibility, so updates are received only
 * while the window is shown.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.fragment.MainSupplyFragment;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 首页类目
 */
public class MainPageCategory extends LinearLayout implements View.OnClickListener {
    /**
     * Holds the supply fragment below the tabs; its visibility also serves as the main-page flag
     * that isMainPage reads.
     */
    private RelativeLayout fragmentContainer;
    private Context context;
    /**
     * category部分
     */

    HorizontalScrollView categoryScrollView;
    private RadioGroup categoryGroup;

    private TextView moreView;
    /**
     * Tab strip height in pixels, read from a dimension in init; subtracted from the parent height
     * to size the fragment container.
     */
    int tabHeight = 0;
    /**
     * Parent height captured on first attach; zero means the one-time sizing in onAttachedToWindow
     * has not happened yet.
     */
    int parentHeight = 0;

    private FragmentManager fragmentManager;
    private MainPageDataPageStructEntity pageData;
    /**
     * model_id of the last non-null page data as a string; getDynamicData accepts only events for
     * this same model.
     */
    private String modelId;
    public static final String categorySection = "main_page_category_section";

    public MainPageCategory(Context context) {
        super(context);
        init(context);
    }

    public MainPageCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Event subscription, created in init, released when the window is hidden and created again
     * when it is shown.
     */
    UnBinder binder;

    private void init(Context context) {
        binder = RxEvents.getInstance().binding(this);
        this.context = context;
        tabHeight = getResources().getDimensionPixelSize(R.dimen.px_72);
        LayoutInflater.from(context).inflate(R.layout.view_main_page_category, this);

        fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment);
        categoryScrollView = (HorizontalScrollView) findViewById(R.id.hsv_home_category);
        categoryGroup = (RadioGroup) findViewById(R.id.rg_home_category);
        moreView = (TextView) findViewById(R.id.tv_home_category_more);
        fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment);
        // Tab changes reach selectCategory through CategoryTabCheckedListener and
        // dispatchCategorySelected.
        categoryGroup.setOnCheckedChangeListener(new CategoryTabCheckedListener(this));

        moreView.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * The current fragment is hidden first so that at most one is visible; id 0 then returns to
     * the main page, and any other id opens that category.
     */
    private void selectCategory(int categoryId) {
        // hide current fragment, show fragment_container for category
        hideCurrentFragment();
        if (categoryId == 0) {
            hideContainer();
        } else {
            showSupplyFragment(categoryId);
        }
    }

    // lets the tab listener switch the category
    static void dispatchCategorySelected(MainPageCategory category, int categoryId) {
        category.selectCategory(categoryId);
    }

    private MainSupplyFragment currentFragment;
    private MainSupplyFragment supplyFragment;

    /**
     * Does nothing until a fragment has been shown and a FragmentManager has been supplied; it
     * also clears the fragment's user-visible hint.
     */
    private void hideCurrentFragment() {
        if (currentFragment != null && fragmentManager != null) {
            fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            currentFragment.setUserVisibleHint(false);
        }
    }

    /**
     * One MainSupplyFragment is reused across categories: it is created and added on first use,
     * created and added again if the manager no longer lists it, and otherwise switched to the new
     * category and shown. The fragment tag is the category id at creation, e.g. "12".
     */
    private void showSupplyFragment(int categoryId) {
        fragmentContainer.setVisibility(VISIBLE);
        if (supplyFragment == null) {
            supplyFragment = MainSupplyFragment.newInstance(categoryId, "");
            if (fragmentManager != null && supplyFragment != null) {
                fragmentManager.beginTransaction().add(R.id.rl_fragment, supplyFragment, "" + categoryId).commitAllowingStateLoss();
            }
        } else {
            if (fragmentManager != null && fragmentManager.getFragments().indexOf(supplyFragment) == -1) {
                supplyFragment = MainSupplyFragment.newInstance(categoryId, "");
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().add(R.id.rl_fragment, supplyFragment, "" + categoryId).commitAllowingStateLoss();
                }
            } else {
                supplyFragment.switchCategory(categoryId);
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().show(supplyFragment).commitAllowingStateLoss();
                }
            }

        }
        currentFragment = supplyFragment;
        // Posting "invisible" lets banner subscribers hide while a category is open; hideContainer
        // posts "visible" for the reverse.
        RxEvents.getInstance().post("banner_invisible", "invisible");
    }

    private void hideContainer() {
        fragmentContainer.setVisibility(GONE);
        RxEvents.getInstance().post("banner_invisible", "visible");
    }

    /**
     * 设置首页类目数据
     */
    public void setUpView(FragmentManager fragmentManager, MainPageDataPageStructEntity mainPageDataEntity) {
        if(mainPageDataEntity != null){
            // A null entity keeps the previous modelId but still sets pageData to null, which
            // leaves the strip empty on rebuild.
            modelId = String.valueOf(mainPageDataEntity.model_id);
        }
        this.fragmentManager = fragmentManager;
        pageData = mainPageDataEntity;
        if (isMainPage()) {
            buildTabs();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs only until a non-zero parent height is read. It builds tabs from any data already
        // set and sizes the container to the parent height minus the tab strip, e.g. 1200 - 100 =
        // 1100 px. If the parent has not been laid out yet, its height is 0 and this block runs
        // again on the next attach.
        if (parentHeight == 0) {
            buildTabs();
            parentHeight = ((ViewGroup) getParent()).getHeight();
            fragmentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, parentHeight - tabHeight));
        }
        // Every attach starts with the container hidden, but it does not hide the fragment or post
        // a banner event.
        fragmentContainer.setVisibility(GONE);
        super.onAttachedToWindow();
    }

    /**
     * An empty list gives one untitled tab tagged 0; otherwise there is one tab per non-null
     * entity, tagged with entity.id. The tab whose id is 0 gets the view id rb_0, and the others
     * use their list index. The final check(rb_0) therefore depends on one entity having id 0.
     */
    private void buildTabs() {
        // Old tabs are cleared first so repeated setUpView calls do not duplicate them; with null
        // data the strip stays empty.
        categoryGroup.removeAllViews();
        if (pageData == null) {
            return;
        }
        if (ListUtil.isEmpty(pageData.list_data)) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_button_category, categoryGroup, false);
            radioButton.setTag(0);
            radioButton.setId(R.id.rb_0);
            radioButton.setTextAppearance(getContext(), R.style.style_main_category_tab);
            categoryGroup.addView(radioButton);
            radioButton.setChecked(true);
            return;
        }
        ArrayList<MainPageListDataEntity> categoryTabStructList = pageData.list_data;
        if (categoryTabStructList != null) {
            for (int i = 0; i < categoryTabStructList.size(); i++) {
                MainPageListDataEntity entity = categoryTabStructList.get(i);
                if (entity == null) {
                    continue;
                }
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_button_category, categoryGroup, false);
                radioButton.setTag(entity.id);
                radioButton.setText(entity.title);
                radioButton.setTextAppearance(getContext(), R.style.style_main_category_tab);
                if (entity.id == 0) {
                    radioButton.setId(R.id.rb_0);
                    radioButton.setTextAppearance(getContext(), R.style.style_main_category_tab_selector);
                    radioButton.setChecked(true);
                } else {
                    // The list index becomes the view id, and CategoryTabCheckedListener matches
                    // checkedId against these ids to find the chosen tab.
                    radioButton.setId(i);
                }
                categoryGroup.addView(radioButton);
            }
        }
        final int category = R.id.rb_0;
        // Selects the default tab after a rebuild, and through the tab listener the view returns
        // to main-page mode.
        categoryGroup.check(category);
    }

    public void detachFragment() {
    }

    /**
     * True when no fragment has been shown yet; otherwise the fragment's isAtTop decides.
     */
    public boolean isScrollFirst() {
        if (currentFragment != null) {
            return currentFragment.isAtTop();
        } else {
            return true;
        }

    }

    /**
     * Counts as the main page whenever the container is not VISIBLE, so both GONE and INVISIBLE
     * qualify.
     */
    public boolean isMainPage() {
        return fragmentContainer.getVisibility() != VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hidden windows unbind so they ignore dynamic_data; becoming visible binds again. A null
        // binder marks the unbound state.
        if (visibility == VISIBLE) {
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
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    @Override
    protected void onDetachedFromWindow() {
        detachFragment();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeated clicks are ignored, and the instrumentation exit is still called on that
        // path so enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageCategory");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void getDynamicData(MainPageDataPageStructEntity pageData) {
        // Refreshes only for the same model_id and only after setUpView has supplied a
        // FragmentManager. Before any non-null data has been set, modelId is null, so no event
        // matches.
        if(pageData != null && String.valueOf(pageData.model_id).equals(modelId) && fragmentManager != null){
            setUpView(fragmentManager,pageData);
        }
    }

    /**
     * Restyles every tab, centres the checked one in the scroll view, reads its tag as the
     * category id and dispatches it.
     */
    static class CategoryTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        final MainPageCategory category;

        CategoryTabCheckedListener(MainPageCategory category) {
            this.category = category;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = 0;
            String title = "";
            // switch fragment for category
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                if (view instanceof RadioButton) {
                    if (view.getId() == checkedId) {
                        ((RadioButton) view).setTextAppearance(category.getContext(), R.style.style_main_category_tab_selector);
                        // Puts the tab's centre at the screen's centre: left 600, width 200 and
                        // screen 1080 give 600 - 540 + 100 = 160.
                        category.categoryScrollView.scrollTo(view.getLeft() - DisplayUtil.getScreenWidth() / 2 + view.getWidth() / 2, 0);
                        try {
                            // A tag that is not numeric is logged and leaves id at 0, which sends
                            // the view back to the main page.
                            id = Integer.valueOf(view.getTag().toString().trim());
                        } catch (NumberFormatException e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageCategory$CategoryTabCheckedListener");
                            e.printStackTrace();
                        }
                        title = ((RadioButton) view).getText().toString();
                    } else {
                        ((RadioButton) view).setTextAppearance(category.getContext(), R.style.style_main_category_tab);
                    }
                }
            }
            // Only non-default tabs with a title are reported to statistics, but the dispatch
            // below runs for every check.
            if (!TextUtils.isEmpty(title) && id != 0) {
                StatServiceUtil.trackEvent(MainPageCategory.categorySection, "function", title);
            }
            MainPageCategory.dispatchCategorySelected(category, id);
        }
    }

    /**
     * Records a statistics event, then opens the common_category page through PluginWorkHelper,
     * with the same fast-click guard as onClick.
     */
    static class MoreClickListener implements View.OnClickListener {
        final MainPageCategory category;

        MoreClickListener(MainPageCategory category) {
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageCategory$MoreClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEvent(MainPageCategory.categorySection, "function", "分类");
            PluginWorkHelper.goWeex("common_category");
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
