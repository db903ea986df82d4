/*
 * Hosts a two-tab feed screen: tab 0 shows hot moments and tab 1 shows head moments, both in one
 * pager. Tab clicks, keyboard events and calls from outside all find the pager adapter's current
 * fragment and pass work to it by checking its type. The activity also keeps a shared bottom
 * comment input, a one-time publish hint tip and the user's avatar. Setup happens in onCreate and
 * must finish before any other method runs, because they all read fields that initViews fills. The
 * lifecycle overrides wrap the superclass calls in performance-tracing hooks.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.SearchPagerAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.fragment.SquareHeadMomentsFragment;
import com.cyrotec.app.mass.ymt_main.fragment.SquareHotMomentsFragment;
import com.cyrotec.app.mass.ymt_main.listener.KeyboardChangeListener;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.view.FollowCommentInputView;
import com.cyrotec.app.mass.ymt_main.view.SpecialViewPager;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.tips.CommonTips;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * These page annotations label the screen for the stats layer; the id "square" is also passed to
 * the comment input's setSource in initViews.
 */
@PageInfo(owner = "张三", pageSubtitle = "", pageName = "广场", business = "jishi")
@PageName("广场")
@PageID("square")
public class SquareActivity extends YmtMainActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {

    /**
     * Public trace handle, declared for the tracing hooks used in the lifecycle methods.
     */
    public NBSTraceUnit traceUnit;
    private CommonTips publishTips;//发布入口
    private MainPageApi.RemindPopInfo remindPopInfo;
    private SearchPagerAdapter pagerAdapter;
    private List<SearchPagerAdapter.FragmentCreator> fragmentCreators;
    private FragmentManager fragmentManager;
    private TextView hotTab;
    private TextView headTab;
    private LinearLayout titleLayout;
    private ImageView indicatorView;
    private ImageView backView;
    private boolean enabled = false;
    /**
     * Index of the selected pager page: 0 is the hot tab and 1 is the head tab, matching the order
     * in which initViews adds the fragment creators.
     */
    private int currentTabIndex = 0;

    private View rootView;


    private SpecialViewPager viewPager;
    private FrameLayout contentLayout;
    FirstNameImageView avatarView;
    private ImageView shootIconView;
    private FollowCommentInputView bottomInputView;
    /**
     * Height last reported through setInputViewHeight; it stays -1 until then, and
     * onKeyboardChange uses it in its scroll offset.
     */
    private int inputViewHeight = -1;
    private View decorView;
    /**
     * The "content" intent extra; the value "今日十大" opens the screen on the head tab.
     */
    private String intentContent;

    @Override
    public void onClick(final View view) {
        // The enter hook must always be matched by onClickEventExit, so the early-return path
        // below calls exit before it returns.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // 防止重复点击
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view,"com/cyrotec/app/mass/ymt_main/activity/SquareActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        final int id = view.getId();
        // The tab indicator's position is set through its left margin: px_72 lines it up under the
        // hot tab and px_272 under the head tab, both with a top margin of px_85.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        final SearchPagerAdapter adapter = (SearchPagerAdapter) viewPager.getAdapter();
        Fragment fragment = null;
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            // Highlights the head tab (darker colour, larger bold text) and dims the hot tab,
            // moves the indicator and pages to index 1. It then refreshes the fragment the adapter
            // reports as current, but only when that fragment is a head-moments fragment.
            case R.id.tv_head:
                StatServiceUtil.trackEvent("square_2.0", "function", "今日十大");
                hotTab.setTextColor(getResources().getColor(R.color.color_666666));
                hotTab.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_30));
                headTab.setTextColor(getResources().getColor(R.color.color_333333));
                headTab.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_32));
                headTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                hotTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.px_272), getResources().getDimensionPixelSize(R.dimen.px_85), 0, 0);
                indicatorView.setLayoutParams(layoutParams);
                currentTabIndex = 1;
                viewPager.setCurrentItem(currentTabIndex);
                if (adapter != null)
                    fragment = adapter.currentFragment;
                if (fragment instanceof SquareHeadMomentsFragment)
                    ((SquareHeadMomentsFragment) fragment).refresh();

                break;
            // Mirror of the head-tab branch for index 0; a hot-moments fragment has its hot word
            // reset before its data is refreshed.
            case R.id.tv_hot:
                StatServiceUtil.trackEvent("square_2.0", "function", "热门动态");
                hotTab.setTextColor(getResources().getColor(R.color.color_333333));
                hotTab.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_32));
                headTab.setTextColor(getResources().getColor(R.color.color_666666));
                headTab.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_30));
                headTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                hotTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.px_72), getResources().getDimensionPixelSize(R.dimen.px_85), 0, 0);
                indicatorView.setLayoutParams(layoutParams);
                currentTabIndex = 0;
                viewPager.setCurrentItem(currentTabIndex);
                if (adapter != null)
                    fragment = adapter.currentFragment;
                if (fragment instanceof SquareHotMomentsFragment) {
                    ((SquareHotMomentsFragment) fragment).resetHotWord();
                    ((SquareHotMomentsFragment) fragment).refreshData();
                }
                break;
            // A logged-out user is sent to the SMS login route; a logged-in user sees the card for
            // their own user id. Any exception is logged so that the tap cannot crash the screen.
            case R.id.iv_avatar:
                try {
                    if (!PhoneNumberManager.getInstance().isLoggedIn()) {
                        PluginWorkHelper.jump("sms_login");
                    } else {
                        PluginWorkHelper.showUserCard(UserInfoManager.getInstance().getUserId());
                    }
                } catch (Exception e) {
                    LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/activity/SquareActivity");
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Tracing starts before super.onCreate and ends after the views exist; initViews runs before
     * hideImm and before any other method in this class can use the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffffff), 0);
        StatusBarUtil.setLightMode(this, true);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so the layout's root becomes the content view as it is.
        rootView = inflater.inflate(R.layout.activity_square_layout, null, false);
        this.setContentView(rootView);
        this.initViews();
        this.hideImm();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Only stores the height that onKeyboardChange later reads.
     */
    public void setInputViewHeight(int inputViewHeight){
        this.inputViewHeight = inputViewHeight;
        SearchPagerAdapter adapter = (SearchPagerAdapter) viewPager.getAdapter();
        Fragment fragment = null;
        if (adapter != null)
            fragment = adapter.currentFragment;
        if (fragment instanceof SquareHotMomentsFragment) {
        }
    }

    public FollowCommentInputView getBottomInputView(){
        return bottomInputView;
    }

    /**
     * Returns the current fragment's list; a hot-moments fragment uses its own getter and any
     * other fragment is cast to the head type. When there is no adapter or no current fragment, a
     * new empty RecyclerView is returned, so callers always get a non-null value.
     */
    public RecyclerView getRecyclerView() {
        SearchPagerAdapter adapter = (SearchPagerAdapter) viewPager.getAdapter();
        Fragment fragment = null;
        if (adapter != null)
            fragment = adapter.currentFragment;
        if (fragment != null) {
            if (fragment instanceof SquareHotMomentsFragment)
                return ((SquareHotMomentsFragment) fragment).getRecyclerView();
            else
                return ((SquareHeadMomentsFragment) fragment).getRecyclerView();
        }
        return new RecyclerView(this);
    }

    /**
     * Binds the views, wires the click listeners, picks the start tab from the intent and builds
     * the pager. The start tab must be chosen first, because setCurrentItem below reads
     * currentTabIndex.
     */
    private void initViews() {
        bottomInputView = (FollowCommentInputView) rootView.findViewById(R.id.view_input_comment);
        bottomInputView.setSource("square");
        viewPager = (SpecialViewPager) rootView.findViewById(R.id.vp_container);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        shootIconView = rootView.findViewById(R.id.iv_shoot_icon);
        headTab = (TextView) rootView.findViewById(R.id.tv_head);
        hotTab = (TextView) rootView.findViewById(R.id.tv_hot);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
        indicatorView = (ImageView) rootView.findViewById(R.id.iv_indicator);
        backView = (ImageView) rootView.findViewById(R.id.iv_back);
        avatarView.setOnClickListener(this);
        headTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        backView.setOnClickListener(this);
        // For "今日十大", selectHeadTab only restyles the tabs and sets currentTabIndex to 1; the
        // pager does not exist yet, and the setCurrentItem call below then opens it on page 1.
        if (getIntent() != null) {
            intentContent = getIntent().getStringExtra("content");
            if (intentContent != null && intentContent.equals("今日十大")) {
                selectHeadTab();
            }
        }
        fragmentManager = getSupportFragmentManager();
        // fragmentCreators is null on a new instance, so this block runs on the first call.
        if (fragmentCreators == null || ListUtil.isEmpty(fragmentCreators)) {
            try {
                // Removes every fragment the fragment manager already holds, for example ones
                // restored from saved state, so the new adapter starts with no stale pages.
                // executePendingTransactions applies the removal at once, before the adapter is
                // attached; a failure is only logged.
                final List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                    for (final Fragment fragment : fragments) {
                        transaction.remove(fragment);
                    }
                    transaction.commit();
                    this.getSupportFragmentManager().executePendingTransactions();
                }
            } catch (Exception e) {
                LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/activity/SquareActivity");
            }
            fragmentCreators = new ArrayList<SearchPagerAdapter.FragmentCreator>();
            // Creator order fixes the tab indices: the hot fragment is page 0 and the head
            // fragment is page 1.
            fragmentCreators.add(()->SquareHotMomentsFragment.newInstance());
            fragmentCreators.add(()->SquareHeadMomentsFragment.newInstance());

            pagerAdapter = new SearchPagerAdapter(fragmentManager, fragmentCreators);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentTabIndex);
            // Watches keyboard show and hide for the bottom input view and reports back to
            // onKeyboardChange.
            KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this, bottomInputView);
            keyboardChangeListener.setKeyBoardListener(this);
        }

    }

    /**
     * Builds a launch intent for this activity through the base class's newIntent helper.
     */
    public static Intent getIntent2Me() {
        return newIntent(SquareActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onKeyboardChange(boolean hasShow, int height) { // hasShow为是否显示键盘
        // The decor view is fetched again on every call before its visible frame is measured.
        decorView = getWindow().getDecorView();
        SearchPagerAdapter adapter = (SearchPagerAdapter) viewPager.getAdapter();
        Fragment fragment = null;
        if (adapter != null)
            fragment = adapter.currentFragment;
        // When the keyboard opens, the current fragment scrolls by inputViewHeight minus the
        // visible frame height plus 200. For example, inputViewHeight 1500 and a visible height of
        // 1200 give scrollBy(500). If the height was never set, -1 - 1200 + 200 gives -1001.
        // Nothing happens when the keyboard hides.
        if (hasShow) {
            if (fragment instanceof SquareHotMomentsFragment) {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rect.height();
                ((SquareHotMomentsFragment) fragment).scrollBy(inputViewHeight - screenHeight + 200);
            } else if (fragment instanceof SquareHeadMomentsFragment) {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rect.height();
                ((SquareHeadMomentsFragment) fragment).scrollBy(inputViewHeight - screenHeight + 200);
            }
        }
    }

    /**
     * Sends an updated card to the current fragment; the hot fragment's method is updateCard and
     * the head fragment's is updateMoment. With no adapter or any other fragment type, the call
     * does nothing.
     */
    public void updateItem(int position, UserFollowCardEntity entity) {
        SearchPagerAdapter adapter = (SearchPagerAdapter) viewPager.getAdapter();
        Fragment fragment = null;
        if (adapter != null)
            fragment = adapter.currentFragment;
        if (fragment instanceof SquareHotMomentsFragment)
            ((SquareHotMomentsFragment) fragment).updateCard(position, entity);
        else if (fragment instanceof SquareHeadMomentsFragment)
            ((SquareHeadMomentsFragment) fragment).updateMoment(position, entity);
    }

    /**
     * Shows the publish hint at most once for each remind_id. A null info, empty text or a stored
     * "publish_pop"+remind_id flag skips it, and so does a tip that is already showing.
     */
    public void initPublishPop(final MainPageApi.RemindPopInfo info) {
        //步骤一：判断弹窗是否只展示一次，如果只显示一次：查询对应是否弹窗否弹窗过，本地存储
        if (info == null
                || TextUtils.isEmpty(info.remind_text)
                || YmtPluginPrefrences.getInstance().getBool("publish_pop" + info.remind_id, false)) {
            return;
        }
        if (publishTips == null) {
            publishTips = new CommonTips(this);
        }
        if (publishTips.isDisplay())
            return;

        //步骤二：弹窗显示
        remindPopInfo = info;
        // The tip is attached to root_view and is placed using the screen width minus px_56 and an
        // offset of px_75.
        publishTips.displayTips((ViewGroup) findViewById(R.id.root_view), DisplayUtil.getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.px_56), getResources().getDimensionPixelOffset(R.dimen.px_75), info.remind_text, true);
    }

    /**
     * Passes the alpha value to the tip when one exists; it does nothing before the first
     * initPublishPop or after a dismiss.
     */
    public void setPopAlpha(int value) {
        if (publishTips != null)
            publishTips.setAlpha(value);
    }

    /**
     * Dismissing clears the tip and drops it, so a later initPublishPop creates a new one. The
     * once-only flag is saved only here, so a hint that is never dismissed while showing will be
     * shown again.
     */
    public void dismissPublishPop() {
        if (publishTips != null && publishTips.isDisplay()) {
            publishTips.dismiss();
            publishTips.removeAll();
            publishTips = null;

            if (remindPopInfo != null) {
                YmtPluginPrefrences.getInstance().save("publish_pop" + remindPopInfo.remind_id, true);
            }
        }
    }

    /**
     * Picks the avatar source in order: the given URL, then the URL stored for the user, then the
     * default avatar.
     */
    public void showAvatar(String avatarSmall) {

        if (!TextUtils.isEmpty(avatarSmall)) {
            loadAvatar(avatarSmall);
        } else {
            String avatar = UserInfoManager.getInstance().getAvatarUrl();
            if (!TextUtils.isEmpty(avatar)) {
                loadAvatar(avatar);
            } else {
                showDefaultAvatar();
            }
        }
    }

    /**
     * A non-empty icon URL shows and loads the shoot icon; a null or empty URL hides the icon.
     */
    public void showAvatarShoot(String iconShoot){
        if (shootIconView != null && iconShoot != null && !TextUtils.isEmpty(iconShoot)) {
            shootIconView.setVisibility(View.VISIBLE);
            ImageLoadManager.loadImage(this, iconShoot, shootIconView);
        } else
            shootIconView.setVisibility(View.GONE);
    }

    /**
     * A successful load sets the bitmap and stores the URL for the user, which showAvatar then
     * uses when no URL is passed. A failed load falls back to the default avatar.
     */
    private void loadAvatar(final String imgUrl) {
        if (avatarView != null) {
            ImageLoadManager.loadAvatar(this, imgUrl, avatarView)
                    .onCompleted((Bitmap resource) -> {
                        avatarView.setImageBitmap(resource);
                        UserInfoManager.getInstance().setAvatarUrl(imgUrl);
                    })
                    .onError((Throwable error)-> showDefaultAvatar());
        }
    }


    /**
     * Shows the user's name through setFirstName when a name is stored; otherwise it shows the
     * avatar_img drawable.
     */
    final void showDefaultAvatar() {
        String name = UserInfoManager.getInstance().getUserName();
        if (avatarView != null) {
            if (!TextUtils.isEmpty(name)) {
                avatarView.setFirstName(name);
            } else {
                avatarView.setImageResource(R.drawable.avatar_img);
            }
        }
    }
    /**
     * Restyles the tabs and sets the index as the tv_head click branch does, but does not touch
     * the pager, so it is safe to call before the adapter exists.
     */
    private void selectHeadTab() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.px_272), getResources().getDimensionPixelSize(R.dimen.px_85), 0, 0);
        indicatorView.setLayoutParams(layoutParams);
        hotTab.setTextColor(getResources().getColor(R.color.color_666666));
        hotTab.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_30));
        headTab.setTextColor(getResources().getColor(R.color.color_333333));
        headTab.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_32));
        headTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        hotTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        currentTabIndex = 1;
    }


    /**
     * Reports the key press to the tracing layer and then passes it on unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName() );
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override below wraps its superclass call in tracing begin and end hooks or
     * state notifications, and does not change what the activity does.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
