/*
 * Builds the buyer home page: header buttons for search, more categories, browse history and
 * publishing purchases, plus a tab strip over a non-swipeable pager whose pages are the
 * presenter's subPageFragments. onCreateView first asks the presenter for cached data and repeats
 * the fetch in the other mode if none came back. onRefresh redraws the adapter, tab titles and
 * unread badges from presenter.tabEntities. Tab lists posted on the event bus reach
 * mainPageStructUpdate and pass to the presenter. currentPage is shared by the visibility,
 * tab-click and page-change paths, and it is clamped into range before the pager uses it.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.manager.StagManager;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.util.ReflectUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.adapter.MyFragmentStatePagerAdapter;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.app.mass.ymt_main.presenter.BuyerMainPagePresenter;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.NoScrollViewPager;
import com.cyrotec.app.plugin.common.view.PagerSlidingTabStrip;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.Trace;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 买家首页
 */
@PageName(value = "首页-买家首页|首页tab-买家首页")
@PageID(value = "sub_buyer")
public class BuyerMainPageFragment extends YmtPluginFragment implements View.OnClickListener, BuyerMainPagePresenter.IView {
    /**
     * Sent as the source query parameter when the category selection page is opened.
     */
    public static final String SOURCE_SUPPLY_HALL = "source_supply_hall";
    private View rootView;
    private TextView publishButton;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Set to null in onDestroyView and rebuilt by initViewPager, which only acts while this is
     * null.
     */
    NoScrollViewPager viewPager;
    private ImageView moreButton;
    private ImageView recentCallButton;
    /**
     * Request code for the category selection jump, so the result can be matched to that request.
     */
    public static int requestCode = 1112;
    /**
     * Index of the selected tab. When it falls outside subPageFragments it is reset to 0 before
     * being passed to the pager.
     */
    int currentPage;
    BuyerMainPagePresenter presenter;
    private MyFragmentStatePagerAdapter pagerAdapter;
    /**
     * Prepended to a tab's tab_id for the page-selected statistic; for example, tab_id 5 gives
     * "channel_5".
     */
    public static String channelPrefix = "channel_";  //统计id_type的渠道前缀


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because onCreateView and initViewPager read
        // presenter.subPageFragments straight away.
        presenter = new BuyerMainPagePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives onDestroyView. On a later call it is reused and detached from its old
        // parent, because a view can have only one parent. Only the pager is rebuilt, since
        // onDestroyView set it to null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_page, container, false);
            initViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            initViewPager();
        }
        // 初始化
        boolean hasCache = presenter.fetchMainPageData(true);
        if (!hasCache) {
            presenter.fetchMainPageData(false);
        }
        return rootView;
    }


    private void initViews(View rootView) {
        // -1 is MATCH_PARENT, so the root fills its container in both directions.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        //搜索栏
        rootView.findViewById(R.id.ll_header_main_page_top_search).setOnClickListener(this);

        //品类更多
        moreButton = (ImageView) rootView.findViewById(R.id.header_main_page_more);
        moreButton.setOnClickListener(this);

        //浏览记录
        recentCallButton = (ImageView) rootView.findViewById(R.id.header_main_page_recent_call);
        recentCallButton.setImageResource(R.drawable.browse_history_grey);
        recentCallButton.setOnClickListener(this);

        //发布
        publishButton = (TextView) rootView.findViewById(R.id.tv_buyer_publish);
        publishButton.setOnClickListener(this);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.ps_sub_tabs);
        //第一次创建时进行初始化；视图重建时由 onCreateView 重新初始化 viewPager
        initViewPager();
        initPagerSliding();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见且需要刷新时重新拉取数据，否则恢复当前页签
        if (isVisibleToUser && MainPageManager.getInstance().isRefreshNeeded() && presenter != null) {
            currentPage = 0;
            presenter.fetchMainPageData(true);
            MainPageManager.getInstance().setRefreshNeeded(false);
        } else if (viewPager != null && presenter != null && presenter.subPageFragments != null) {

            if (currentPage >= presenter.subPageFragments.size() || currentPage < 0) {
                currentPage = 0;
            }

            viewPager.setCurrentItem(currentPage);
        }
        // 把可见状态传给当前 tab页面
        if (isVisibleToUser && presenter != null && presenter.subPageFragments != null && presenter.subPageFragments.size() > currentPage) {
            presenter.subPageFragments.get(currentPage).setUserVisibleHint(isVisibleToUser);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and setting viewPager to null lets initViewPager build a new
        // adapter when onCreateView runs again on the retained rootView.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        super.onDestroyView();
        if (presenter != null) {
            // Tab entities are cleared after the view is gone, so the next view starts without the
            // old tabs.
            presenter.clearTabEntities();
        }
    }

    @Override
    public void setDefaultShowPage(int currentIndex) {
        // Stored before super so that the next initViewPager or visibility change opens this tab,
        // after clamping it into range.
        currentPage = currentIndex;
        super.setDefaultShowPage(currentIndex);
    }

    /**
     * 接受数据刷新tab
     */
    @Override
    public void onRefresh() {
        // Prefers the fragment's own adapter and falls back to whatever adapter the pager holds.
        // Rebinding the strip to the pager then rebuilds the tab titles from the adapter.
        if (!isDetached()) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else if (viewPager != null && viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
            tabStrip.setViewPager(viewPager);
            // 未读消息数
            if (presenter.tabEntities != null && presenter.tabEntities.size() > 0) {
                for (int i = 0; i < presenter.tabEntities.size(); i++) {
                    // Only tabs with a non-empty tab_hint get a badge. Index i of tabEntities is
                    // taken as the strip position i.
                    if (!TextUtils.isEmpty(presenter.tabEntities.get(i).tab_hint)) {
                        tabStrip.setUnreadMsgCount(i, presenter.tabEntities.get(i).tab_hint);
                    }
                }
            }
        }
    }

    @Override
    public TextView getPublishView() {
        return publishButton;
    }

    //========================== 和 viewpager 有关的 ==========================//
    public void initViewPager() {
        // Runs only when no pager exists. Any Throwable thrown while building it is logged rather
        // than rethrown, which can leave the pager partly set up.
        if (viewPager == null) {
            try {
                viewPager = (NoScrollViewPager) rootView.findViewById(R.id.vp_sub_tabs);
                viewPager.setNoScroll(true);//屏蔽滑动手势
                // The old adapter is cleared before the new one is attached over the presenter's
                // current subPageFragments.
                viewPager.setAdapter(null);
                pagerAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager(), presenter.subPageFragments);
                viewPager.setAdapter(pagerAdapter);

                // Example: with currentPage 3 and two sub-pages the index is reset to 0. A
                // negative index is reset the same way.
                if (currentPage < 0 || currentPage >= presenter.subPageFragments.size()) {
                    currentPage = 0;
                }

                viewPager.setCurrentItem(currentPage);
            } catch (Throwable e) {
                // The log includes the fragment's mHost field, read by reflection.
                Trace.d("seller_main_page", e.getMessage() + " " + ReflectUtil.getFieldValue(this, "mHost"));
            }
        }

    }

    public void initPagerSliding() {
        tabStrip.setBackgroundColor(getAttachActivity().getResources().getColor(R.color.color_00ac8b));
        tabStrip.setShouldExpand(true);
        tabStrip.setTextSize(getAttachActivity().getResources().getDimensionPixelSize(R.dimen.px_32));
        // 0xb2ffffff is white with alpha 0xb2, about 70% opaque, for unselected tab text.
        tabStrip.setTextColor(0xb2ffffff);
        tabStrip.setTabSelectTextColor(Color.WHITE);//选中颜色
        // The alpha byte here is 0, so the underline is drawn fully transparent.
        tabStrip.setUnderlineColor(0xffffff);//去除下划线
        tabStrip.setIndicatorColor(Color.WHITE); //线条颜色是白色
        tabStrip.setIndicatorHeight(getAttachActivity().getResources().getDimensionPixelSize(R.dimen.px_4));
        tabStrip.setHasUnreadMsgCount(true);

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions beyond tabEntities are ignored. A valid selection records the tab,
                // publishes its tab_id through YmtMainApp.currentTabId and sends the channel
                // statistic.
                if (position < presenter.tabEntities.size()) {
                    currentPage = position;
                    YmtMainApp.currentTabId = presenter.tabEntities.get(position).tab_id;
                    StatServiceUtil.trackEvent("seller_home", "id_type", channelPrefix + presenter.tabEntities.get(position).tab_id);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Swiping is disabled, so tab clicks are how the pager changes page. currentPage
                // is updated here as well so that the visibility handling restores this tab.
                viewPager.setCurrentItem(position);
                currentPage = position;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_main_page_top_search:  // 搜索框
                StatServiceUtil.trackDetailEvent("buyer_home", "click", "top_search", "", "");
                StatServiceUtil.trackEvent("buyer_main_page", "function", "top_search");
                PluginWorkHelper.goSearchForSupply();
                break;
            case R.id.tv_buyer_publish: // 发布采购
                StatServiceUtil.trackDetailEvent("buyer_main_page", "", "", "", "publish_purchase");
                // The progress dialog stays up until the qualification check answers.
                // completedResponse dismisses it and opens the publish page only when the response
                // is not a status error.
                DialogHelper.showProgressDialog(getAttachActivity());

                api.fetch(new UserInfoApi.CheckPublishPurchaseQualificationRequest(),
                        new APICallback() {
                            @Override
                            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                                DialogHelper.dismissDialog();
                                if (!response.isStatusError()) {
                                    PluginWorkHelper.goPublishPurchase();
                                }
                            }

                            @Override
                            public void failedResponse(int status_code, String content, Header[] headers) {
                                // Failure handling is left to the base APICallback.
                                super.failedResponse(status_code, content, headers);
                            }
                        });
                break;
            case R.id.header_main_page_more: //更多
                StatServiceUtil.trackEvent("buyer_main_page", "function", "page_more");
                // Opens category selection with the supply-hall source and a stag channel label.
                // The result comes back under requestCode.
                PluginWorkHelper.jumpForResult(StagManager.appendStag("common_category_select?source=" + SOURCE_SUPPLY_HALL, "{\"st_channel\":\"买家首页-品类筛选\"}"), requestCode);
                break;
            case R.id.header_main_page_recent_call: // 最近查看
                StatServiceUtil.trackEvent("buyer_main_page", "function", "brow_history_icon");
                PluginWorkHelper.goBrowseHistory(1);
                break;
            default:
                break;
        }
    }

    /**
     * The tag matches the event binder's subscription. Null or empty lists are ignored, so the
     * current tabs stay in place.
     */
    @Receive(tag = "action_main_page", thread = 1)
    public void mainPageStructUpdate(ArrayList<MainPageStaticDataEntity> tabEntities) {
        if (tabEntities != null && tabEntities.size() > 0) {
            presenter.setTabEntities(tabEntities);
        }

    }

}
