/*
 * Drives the buyer home tab: a top bar with left and right corner entries, a search box, a row of
 * hot-word chips, and a category radio group that swaps child fragments inside one container.
 * onCreate builds the presenter; onCreateView inflates and binds the views once, then asks the
 * presenter to load data each time. The presenter reports back through onStaticDataReady, which
 * fills the corner entries. Category changes hide whichever child is in currentFragment, then show
 * or add the target child. Each onResume requests hot searches, which set the search placeholder,
 * the suggestion used by the search tap, and the chips.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.presenter.NewMainPagePresenter;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.api.SearchApi;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;
import com.cyrotec.app.plugin.common.entity.SearchSuggestEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.IFLYPopupViewWindow;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.Header;

/**
 * 首页tab-首页
 */
@PageID(value = "sub_buyer")
@PageName(value = "首页-买家首页|首页tab-买家首页")
public class MainPageFragment extends YmtPluginFragment implements View.OnClickListener, NewMainPagePresenter.IView, IFLYPopupViewWindow.Callback {

    /**
     * Created in onCreate and nulled in onDestroy; setUserVisibleHint is the only method here that
     * checks it for null before use.
     */
    private NewMainPagePresenter presenter;
    private static final String STAT_CHANNEL_JSON = "{\"st_channel\":\"首页\"}";
    /**
     * Cached across view recreation, so inflating and bindViews, which attaches listeners and
     * selects the first tab, happen once per fragment instance.
     */
    private View rootView;
    /**
     * One shared instance serves every nonzero category; it is re-pointed with switchCategory
     * rather than recreated per category.
     */
    private MainSupplyFragment supplyFragment;
    private NewMainPageFragment mainPageFragment;
    /**
     * The child last shown, hidden before another is shown; it points at a fragment even before
     * its add transaction has executed, since commits are asynchronous.
     */
    private Fragment currentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is given this fragment as its view, so its results come back through the
        // IView callbacks below.
        presenter = new NewMainPagePresenter(this);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so a later visibility hint skips checkBottomRocket
        // instead of using a dead presenter.
        presenter = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //复用rootview,稍微优化下
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.fragment_main_page, container, false);
            bindViews(rootView);
        } else {
            // A reused view may still hang under the previous container; returning it while it has
            // a parent would make the framework throw when attaching it again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every view creation, including when the cached view is reused, so data is
        // reloaded each time the tab's view returns.
        presenter.loadData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The presenter is null before onCreate and after onDestroy. checkBottomRocket is only called
        // once page data has loaded.
        if (isVisibleToUser && presenter != null && presenter.staticData != null) {
            presenter.checkBottomRocket();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 顶部结构
     * 左右分两块
     */
    View leftLayout, rightLayout;
    ImageView leftIcon, rightIcon;
    TextView leftLabel, rightLabel, searchText;
    LinearLayout hotWordsContainer, hotWords;
    HorizontalScrollView categoryScroll;
    RadioGroup categoryGroup;
    TextView categoryMore;
    RelativeLayout fragmentContainer;

    private void bindViews(View rootView) {
        leftLayout = rootView.findViewById(R.id.ll_left);
        leftIcon = (ImageView) rootView.findViewById(R.id.iv_left_icon);
        leftLabel = (TextView) rootView.findViewById(R.id.tv_left_lable);

        rightLayout = rootView.findViewById(R.id.ll_right);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_right_icon);
        rightLabel = (TextView) rootView.findViewById(R.id.tv_right_lable);

        // These three regions are routed by id in onClick.
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        rootView.findViewById(R.id.ll_search).setOnClickListener(this);

        hotWordsContainer = (LinearLayout) rootView.findViewById(R.id.ll_hot_words_container);
        hotWords = (LinearLayout) rootView.findViewById(R.id.ll_hot_words);
        searchText = (TextView) rootView.findViewById(R.id.banner_search_text);

        categoryScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_home_category);
        categoryGroup = (RadioGroup) rootView.findViewById(R.id.rg_home_category);
        categoryMore = (TextView) rootView.findViewById(R.id.tv_home_category_more);
        fragmentContainer = (RelativeLayout) rootView.findViewById(R.id.rl_home_fragment);

        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 0, which selects the main page child, when the checked button's tag is not
                // an integer; the parse error is logged. Example: tag " 12 " trims to 12 and opens
                // the supply child for category 12.
                int categoryId = 0;
                // Restyles every RadioButton child: the checked one gets the selected style and
                // all others the plain style; other child views are skipped.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View view = group.getChildAt(i);
                    if (view instanceof RadioButton) {
                        if (view.getId() == checkedId) {
                            ((RadioButton) view).setTextAppearance(getContext(), R.style.style_main_category_tab_selector);
                            try {
                                categoryId = Integer.valueOf(view.getTag().toString().trim());
                            } catch (NumberFormatException e) {
                                LocalLog.log(e);
                                e.printStackTrace();
                            }
                        } else {
                            ((RadioButton) view).setTextAppearance(getContext(), R.style.style_main_category_tab);
                        }
                    }
                }
                switchCategory(categoryId);
            }
        });
        // RadioGroup.check fires the listener above for rb_0, so the first child fragment is added
        // here during the first bind.
        categoryGroup.check(R.id.rb_0);
    }

    private void switchCategory(int categoryId) {
        // Hiding first keeps only one child visible in the shared container.
        hideCurrentFragment();
        if (0 == categoryId) {
            showMainPageFragment();
        } else {
            showSupplyFragment(categoryId);
        }
    }

    private void hideCurrentFragment() {
        if (currentFragment != null) {
            // commitAllowingStateLoss lets the swap happen even after state has been saved; the
            // hidden child is also told it is no longer visible to the user.
            getChildFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            currentFragment.setUserVisibleHint(false);
        }
    }

    /**
     * The fragment tag is the category id at creation, e.g. "12", and later switches do not change
     * it.
     */
    private void showSupplyFragment(int categoryId) {
        if (supplyFragment == null) { // fragment null
            supplyFragment = MainSupplyFragment.newInstance(categoryId, "");
            getChildFragmentManager().beginTransaction().add(R.id.rl_home_fragment, supplyFragment, categoryId + "").commitAllowingStateLoss();
        } else {
            // fragment不为null但已不在FragmentManager中时重新创建
            if (getChildFragmentManager().getFragments().indexOf(supplyFragment) == -1) {
                supplyFragment = MainSupplyFragment.newInstance(categoryId, "");
                getChildFragmentManager().beginTransaction().add(R.id.rl_home_fragment, supplyFragment, categoryId + "").commitAllowingStateLoss();
            } else {
                supplyFragment.switchCategory(categoryId);
                getChildFragmentManager().beginTransaction().show(supplyFragment).commitAllowingStateLoss();
            }
        }
        currentFragment = supplyFragment;
    }

    private void showMainPageFragment() {
        if (mainPageFragment == null) { // fragment null
            mainPageFragment = new NewMainPageFragment();
            getChildFragmentManager().beginTransaction().add(R.id.rl_home_fragment, mainPageFragment, "main").commitAllowingStateLoss();
        } else {
            // fragment不为null但已不在FragmentManager中时重新创建
            if (getChildFragmentManager().getFragments().indexOf(mainPageFragment) == -1) {
                mainPageFragment = new NewMainPageFragment();
                getChildFragmentManager().beginTransaction().add(R.id.rl_home_fragment, mainPageFragment, "main").commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().show(mainPageFragment).commitAllowingStateLoss();
            }
        }
        currentFragment = mainPageFragment;
    }

    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        switch (v.getId()) {
            case R.id.ll_left:
                // Taps on the corners are ignored until page data has loaded.
                if (presenter.staticData != null) {
                    PluginWorkHelper.jump(presenter.staticData.top_corner_two.left.target_url);
                }
                break;
            case R.id.ll_search:
                // Both stat calls fire before navigation on every search tap.
                StatServiceUtil.trackEvent("buyer_home", "click", "top_search", "", "");
                StatServiceUtil.trackFunction("buyer_main_page", "function", "top_search");
                if (searchSuggest != null) {
                    // The suggestion word is inserted as is, while its target URL is URL-encoded.
                    // Example: word "apple" and target "a?b=1" give
                    // place_holder=apple&place_holder_url=a%3Fb%3D1.
                    PluginWorkHelper.jump("common_search?" + "search_type=search_type_go_supply&place_holder=" + searchSuggest.word + "&place_holder_url=" + URLEncoder.encode(searchSuggest.target_url));
                } else {
                    // Reached before any hot-search response has supplied a non-empty list.
                    PluginWorkHelper.goSearchForSupply();
                }
                break;
            case R.id.ll_right:
                if (presenter.staticData != null) {
                    PluginWorkHelper.jump(presenter.staticData.top_corner_two.right.target_url);
                }
                break;

        }
    }

    /**
     * Called by the presenter once static data is loaded; fills the icon and title of the right
     * corner, then the left.
     */
    @Override
    public void onStaticDataReady() {
        //顶部左右两块的图标和文字
        ImageLoadManager.loadImage(this, presenter.staticData.top_corner_two.right.icon_url, rightIcon);
        rightLabel.setText(presenter.staticData.top_corner_two.right.title);
        ImageLoadManager.loadImage(this, presenter.staticData.top_corner_two.left.icon_url, leftIcon);
        leftLabel.setText(presenter.staticData.top_corner_two.left.title);
    }

    /**
     * Required by the presenter's view interface; the guide list is ignored here.
     */
    @Override
    public void showBottomWheelGuide(List<BottowWheelGuideEntity> guideEntities) {

    }

    /**
     * Load errors of the main page cause no change in this fragment.
     */
    @Override
    public void onMainPageError() {
    }

    @Override
    public void onSubPageReady() {
    }

    @Override
    public void onDynamicDataRefresh() {
    }

    /**
     * Has an empty body, so results passed here are dropped.
     */
    public void callbackResult(String taskId, Map<String, Object> values) {

    }

    public void dismiss() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the placeholder and chips are re-picked each time the page
        // returns.
        setSearchText();
    }

    /**
     * Holds the shuffled result: index 0 becomes searchSuggest and the rest become chips.
     */
    List<SearchSuggestEntity> hotSearchList;

    /**
     * Null until a non-empty response arrives; it is not reset by later failures, so the previous
     * suggestion stays in use for search taps.
     */
    SearchSuggestEntity searchSuggest;

    public void setSearchText() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        SearchApi.HotSearchRequest request = new SearchApi.HotSearchRequest();
        api.fetch(request, new APICallback<SearchApi.HotSearchResponse>() {

            @Override
            public void completedResponse(IAPIRequest iapiRequest, final SearchApi.HotSearchResponse response) {
                // The progress dialog is dismissed on success and on failure alike.
                DialogHelper.dismissProgressDialog();
                // On a status error or an empty list the default placeholder is shown, but chips
                // from an earlier response stay in place.
                if (response.isStatusError()) {
                    searchText.setText("搜索你想要的农产品");
                    return;
                }
                if (ListUtil.isEmpty(response.getResult())) {
                    searchText.setText("搜索你想要的农产品");
                    return;
                }
                hotSearchList = response.getResult();
                if (!ListUtil.isEmpty(hotSearchList)) {
                    // Shuffles the result list in place so each resume can put a different word
                    // first.
                    Collections.shuffle(hotSearchList);
                }
                if (hotSearchList.size() > 0) {
                    // Example: four results after shuffling give one placeholder word and three
                    // chips; a single result changes only the placeholder and leaves the chip row
                    // as it was.
                    searchSuggest = hotSearchList.get(0);
                    searchText.setText(searchSuggest.word);
                    if (hotSearchList.size() > 1) {
                        hotWords.setVisibility(View.VISIBLE);
                        // Clears chips from a previous response so they do not pile up across
                        // resumes.
                        hotWordsContainer.removeAllViews();
                        for (int i = 1; i < hotSearchList.size(); i++) {
                            // Captured by the click lambda so each chip jumps to its own target
                            // URL.
                            final SearchSuggestEntity h = hotSearchList.get(i);
                            TextView hotWord = new TextView(getContext());
                            hotWord.setBackground(getResources().getDrawable(R.drawable.bg_f4f4f4_radius_26));
                            // -2 is WRAP_CONTENT for the width; the height and right margin come
                            // from dimension resources converted to pixels.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, SizeUtil.px(R.dimen.px_53));
                            params.setMargins(0, 0, SizeUtil.px(R.dimen.px_20), 0);
                            int paddingRL = SizeUtil.px(R.dimen.px_16);
                            int paddingTB = SizeUtil.px(R.dimen.px_6);
                            hotWord.setText(h.word);
                            // The unit is pixels because SizeUtil.px already yields a pixel value.
                            hotWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.px(R.dimen.px_28));
                            hotWord.setTextColor(Color.parseColor("#666666"));
                            hotWord.setPadding(paddingRL, paddingTB, paddingRL, paddingTB);
                            hotWord.setLayoutParams(params);
                            hotWord.setOnClickListener(v -> {
                                LocalLog.log(v);
                                PluginWorkHelper.jump(h.target_url);
                            });
                            hotWordsContainer.addView(hotWord);
                        }
                    }
                }
            }

            @Override
            public void failedResponse(int statusCode, String message, Header[] headers) {
                // The base callback handles the failure first; then the dialog closes and the
                // default placeholder is shown, while any previous suggestion and chips are kept.
                super.failedResponse(statusCode, message, headers);
                DialogHelper.dismissProgressDialog();
                searchText.setText("搜索你想要的农产品");
            }
        });

    }

    Timer searchTimer;

}
