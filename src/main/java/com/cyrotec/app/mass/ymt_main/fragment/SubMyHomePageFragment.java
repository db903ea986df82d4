/*
 * Renders the sub-account "my" page: avatar, nickname, masked phone number, a WeChat binding icon,
 * a grid of order tabs, and entries for settings, customer service and app update. The presenter
 * arrives through bindPresenter, and bindPresenterData then builds the order adapter with
 * placeholder tabs. refreshData runs on the first onResume and whenever setUserVisibleHint reports
 * the page visible. It reads the login state, asks the presenter for unread counts, and then
 * either shows the logged-out state or requests user info and the order list. The presenter's
 * callbacks onUserInfoLoaded and onUnreadChanged update the views. View fields are cleared in
 * onDestroyView, so almost every view access is null-checked.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.SettingsActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MyHomeGridItemAdapter;
import com.cyrotec.app.mass.ymt_main.adapter.MyHomeOrderItemAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyHomeItemEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.mass.ymt_main.presenter.BasePresenter;
import com.cyrotec.app.mass.ymt_main.presenter.MyHomePagePresenter;
import com.cyrotec.app.mass.ymt_main.viewItem.DynamicModelViewItem;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.OrderApi;
import com.cyrotec.app.plugin.common.entity.OrderTabEntity;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.CallUtil;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@PageInfo(business = "jishi", owner = "张三", pageName = "首页-子账号我的频道", pageSubtitle = "")
public class SubMyHomePageFragment extends YmtPluginWithPresenterFragment implements View.OnClickListener, MyHomePagePresenter.MyHomePageView {

    /**
     * Passed to startActivityForResult when the settings screen is opened, so the result can be
     * matched to this request.
     */
    public static final int requestCodeSettings = 10;

    private ScrollView scrollView;
    private View rootView;
    private FirstNameImageView avatarView;
    private TextView nameView;
    private UserTypeViewV5 userTypeView;
    private TextView phoneView;
    private ImageView wechatView;
    private MyHomeGridItemAdapter gridItemAdapter;
    private MyHomeOrderItemAdapter orderAdapter;
    /**
     * Set in onCreate and cleared after the first onResume, so onResume refreshes only once per
     * fragment instance; later refreshes come from setUserVisibleHint.
     */
    private boolean needsRefresh;
    /**
     * Maps a view id to the position of its entry in items; onUnreadChanged uses it to find the
     * app-update entry.
     */
    private SparseIntArray itemIndexes;
    private List<MyHomeItemEntity> items;
    /**
     * Snapshot of the login state taken in refreshData; onClick and refreshOrders read this copy,
     * so it reflects the state at the last refresh.
     */
    private boolean loggedIn;

    private ExpandableHeightGridView orderGridView;
    private ImageView settingsNotifyView;
    private TextView orderAllView;
    /**
     * Assigned only in bindPresenter when the presenter is a MyHomePagePresenter; until then it is
     * null, and the methods that use it return early.
     */
    MyHomePagePresenter presenter4;

    /**
     * URL of the avatar that last loaded successfully; empty means no network avatar is shown.
     * updateAvatar compares against it to avoid reloading the same image.
     */
    String avatarUrl = "";
    private Animation animation;


    @Override
    public void onClick(View v) {
        // Two independent double-click guards, one per view keyed on this fragment's hash code and
        // one global; either one ends the handling.
        if(XClickUtil.isFastDoubleClick(hashCode(),v))
        {
            return;
        }
        if (OnSingleClickListenerUtil.isQuickDoubleClick()) {
            return;
        }

        // Label used only in stat events: user type 2 maps to the buyer label, and every other
        // value maps to the seller label.
        String userType =  UserInfoManager.getInstance().getUserType() == 2 ? "买家" : "卖家";
        // 跳转到相应页面
        switch (v.getId()) {
            case R.id.iv_wechat:
                StatServiceUtil.trackEvent("my_home","function","my_home_bind_account");
                PluginWorkHelper.jump("bind_account");
                break;
            case R.id.rl_my_home_service:
                CallUtil.call(getAttachActivity(), ClientConfigManager.getYMT_TEL());
                break;
            case R.id.rl_my_home_update:
                PluginWorkHelper.jump("update_app");
                break;
            // When logged out, a tap on the avatar starts SMS verification. When logged in, it
            // only opens the weex settings page on builds whose release type is below 1; any
            // exception while reading the release type is printed and ignored.
            case R.id.iv_my_home_avatar:
                if (!loggedIn) {
                    StatServiceUtil.trackEventWithExtra("my_home", "item", "点击登录", userType, "");
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getActivity(), loggedIn);
                    return;
                } else {
                    try {
                        // 非正式版本下进入weex调试界面
                        if (BaseYMTApp.getApp().getReleaseType() < 1)
                            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex_setting");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.rl_my_home_settings:
                StatServiceUtil.trackEventWithExtra("my_home", "item", "设置", userType, "");
                startActivityForResult(SettingsActivity.getIntent2Me(), requestCodeSettings);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needsRefresh = true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置RootView
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sub_my_home, container, false);
            bindViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void bindViews(View rootView) {
        this.rootView = rootView;
        scrollView = (ScrollView) this.rootView.findViewById(R.id.sv_my_home_fragment);

        avatarView = (FirstNameImageView) this.rootView.findViewById(R.id.iv_my_home_avatar);
        avatarView.setOnClickListener(this);
        nameView = (TextView) this.rootView.findViewById(R.id.tv_my_home_name);
        nameView.setOnClickListener(this);
        userTypeView = this.rootView.findViewById(R.id.my_home_circle_user_type);
        phoneView = (TextView) this.rootView.findViewById(R.id.tv_my_home_telephone);
        RelativeLayout settingsLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_my_home_settings);
        settingsLayout.setOnClickListener(this);
        settingsNotifyView = (ImageView) this.rootView.findViewById(R.id.iv_my_home_settings_notify);

        orderAllView = this.rootView.findViewById(R.id.tv_my_home_order_all);

        orderGridView = (ExpandableHeightGridView) this.rootView.findViewById(R.id.gv_my_home_order);


        wechatView = (ImageView) this.rootView.findViewById(R.id.iv_wechat);
        wechatView.setOnClickListener(this);


        this.rootView.findViewById(R.id.rl_my_home_service).setOnClickListener(this);
        this.rootView.findViewById(R.id.rl_my_home_update).setOnClickListener(this);
    }


    /**
     * Must run before any path that reaches loadOrderTabs or bindOrderTabs, since both call
     * orderAdapter without a null check. The adapter starts with a null list and is filled at once
     * with the placeholder tabs.
     */
    private void bindPresenterData() {
        if (presenter4 == null) {
            return;
        }
        items = presenter4.getItems();
        itemIndexes = presenter4.getUnreadCounts();


        orderAdapter = new MyHomeOrderItemAdapter(getContext(), null);
        if (orderGridView != null) {
            orderGridView.setAdapter(orderAdapter);
        }

        loadOrderTabs();


    }

    @Override
    public void onResume() {

        super.onResume();

        // Only the first resume triggers a refresh; the flag is cleared even when it was already
        // false.
        if (needsRefresh) {
            refreshData();
        }
        needsRefresh = false;

    }

    /**
     * 仅在fragment可见且未分离时刷新数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visible hint refreshes unless the fragment is detached. This can happen before
        // views exist or before the presenter is bound, and refreshData and refreshPresenter
        // tolerate both cases.
        if (!isVisibleToUser || isDetached()) {
            return;
        }
        refreshData();
    }


    /**
     * Order matters here: the login state must be read first because refreshOrders branches on it.
     * Unread counts reload even without a view, and the rest needs the inflated root.
     */
    private void refreshData() {
        loggedIn = PhoneNumberManager.getInstance().isLoggedIn();

        refreshPresenter();

        if (rootView == null) {
            return;
        }

        if (scrollView != null) {
            // Each refresh returns the page to the top.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }

        refreshOrders();
    }

    private void refreshOrders() {
        if (loggedIn) {
            showPhoneNumber();
            if (presenter4 != null) {
                presenter4.loadUserInfo();
                // Login is checked again against the manager itself rather than the cached flag
                // before the order list is requested.
                if (PhoneNumberManager.getInstance().isLoggedIn()) {

                    OrderApi.OrderListRequest request = new OrderApi.OrderListRequest("1", 8, 0, 0);

                    // completedResponse receives the untyped response, casts it to an order-list
                    // response and forwards it, so all handling ends in handleOrderResponse.
                    api.fetch(request, new APICallback<OrderApi.OrderListResponse>() {
                        @Override
                        public void completedResponse(IAPIRequest request, IAPIResponse response) {
                            handleResponse(request, (OrderApi.OrderListResponse) response);
                        }

                        @Override
                        public void handleResponse(IAPIRequest request, OrderApi.OrderListResponse response) {
                            handleOrderResponse(response);
                        }
                    });
                }
            }
        } else {
            showLoggedOut();
        }
    }

    /**
     * Builds six placeholder tabs. The first, with an empty title and URL, is the "all orders"
     * slot, and the other five carry titles and icons. bindOrderTabs then gives the grid only the
     * last five. Because the placeholder "all" entry has no target_url, tapping "all orders" while
     * logged in shows the network-error toast until a server list replaces it.
     */
    private void loadOrderTabs() {
        List<OrderTabEntity> orderTabEntities = new ArrayList<>();

        orderTabEntities.add(new OrderTabEntity("", ""));
        orderTabEntities.add(new OrderTabEntity("待付款", "http://img.example/misc/5b8f998a6ef1433be525588553197ced.png"));
        orderTabEntities.add(new OrderTabEntity("待发货", "http://img.example/misc/5b8f9a256ef1433be5255914a89760ac.png"));
        orderTabEntities.add(new OrderTabEntity("待收货", "http://img.example/misc/5b8f9a525c26555cbd1537b904cc118d.png"));
        orderTabEntities.add(new OrderTabEntity("待评价", "http://img.example/misc/5b8f9a776ef1433be525594961dff435.png"));
        orderTabEntities.add(new OrderTabEntity("退款/售后", "http://img.example/misc/5b8f9aa56ef1433be525596b4b07de24.png"));
        orderAdapter.setItems(orderTabEntities);


        bindOrderTabs(orderTabEntities);

    }

    /**
     * On a null response, an error status, a null payload or an empty order list, this returns
     * without binding, so the tabs already shown stay in place.
     */
    private void handleOrderResponse(OrderApi.OrderListResponse response) {
        if (response == null) {
            return;
        }

        if (response.isStatusError()) {
            return;
        }
        if (response.payload == null || ListUtil.isEmpty(response.payload.getOrder_num())) {
            return;
        }

        final List<OrderTabEntity> orderTabViewItems = response.payload.getOrder_num();

        bindOrderTabs(orderTabViewItems);


    }

    /**
     * Precondition: the list must be non-empty, because item 0 is read unconditionally. That first
     * entry becomes the target of the "all orders" link, and the rest fill the grid. For example,
     * a list of six yields a grid of five.
     */
    private void bindOrderTabs(List<OrderTabEntity> orderTabViewItems) {

        final OrderTabEntity entity = orderTabViewItems.get(0);
        if (orderAllView != null) {
            orderAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(XClickUtil.isFastDoubleClick(hashCode(),v))
                    {
                        return;
                    }
                    if (OnSingleClickListenerUtil.isQuickDoubleClick()) {
                        return;
                    }
                    // The link checks the live login state: logged out leads to SMS verification,
                    // a non-empty target_url jumps there, and otherwise a network-error toast is
                    // shown.
                    if (!PhoneNumberManager.getInstance().isLoggedIn()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
                    } else if (!TextUtils.isEmpty(entity.target_url)) {
                        PluginWorkHelper.jump(entity.target_url);
                    } else {
                        ToastUtil.show("网络异常, 请稍候重试!");
                    }
                }
            });
        }

        // 第一项用于"全部订单"，其余项交给宫格展示
        final List<OrderTabEntity> orderTabEntityList = orderTabViewItems.subList(1, orderTabViewItems.size());
        orderAdapter.setItems(orderTabEntityList);
    }

    private void showPhoneNumber() {
        String phoneNum = PhoneNumberManager.getInstance().getPhoneNumber();
        if (phoneView != null) {
            phoneView.setVisibility(View.VISIBLE);
            // Keeps the first three characters and everything from index 7 on, so 13812345678
            // becomes 138****5678; this assumes a number of at least seven characters.
            phoneView.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
        }
        if (wechatView != null) {
            // The WeChat icon is hidden here as well as when logged out; onUserInfoLoaded only
            // swaps its image.
            wechatView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every user-specific view and clears avatarUrl, so that the next login loads the
     * avatar again. It then restores the placeholder order tabs.
     */
    private void showLoggedOut() {
        if (avatarView != null) {
            avatarView.setFirstName("");
            avatarView.setImageResource(R.drawable.my_home_icon_default_avatar);
        }
        if (userTypeView != null) {
            userTypeView.setVisibility(View.GONE);
        }
        if (nameView != null) {
            nameView.setText(YmtPluginApp.getInstance().getString(R.string.please_login));
        }

        avatarUrl = "";

        if (phoneView != null) {
            phoneView.setVisibility(View.GONE);
        }

        if (wechatView != null) {
            wechatView.setVisibility(View.GONE);
        }

        loadOrderTabs();
    }

    /**
     * The counts come back asynchronously through onUnreadChanged.
     */
    public void refreshPresenter() {
        if (presenter4 != null) {
            presenter4.loadUnread();
        }
    }


    @Override
    public void onUnreadChanged(int type, int packed, boolean hasNumber) {
        if (presenter4 == null) {
            return;
        }
        if (itemIndexes == null) {
            return;
        }
        MyHomeItemEntity appUpdateItem = items.get(itemIndexes.get(R.id.my_home_item_app_update));
        appUpdateItem.setHasNotification(hasNumber);
    }

    @Override
    public void onUserInfoLoaded(UserInfoApi.UserInfoResponse response) {
        if (response == null) {
            return;
        }
        // A status of 2994 switches the page to the logged-out state instead of showing data.
        if (response.status == 2994) {
            showLoggedOut();
            return;
        }
        if (response.isStatusError() || (response.getResult() == null)) {
            return;
        }



        //在主线程中需要进行的更改
        final UserInfoEntity result = response.getResult();

        //在非主线程中进行的弱耗时更改
        Observable.just(null)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object s) {
                        if (presenter4 != null) {
                            presenter4.updateUserInfo(result);
                        }
                    }
                }).subscribe();

        updateAvatar(result);
        if (!TextUtils.isEmpty(result.nickname) && nameView != null) {
            nameView.setText(result.nickname);
        }



        // A bind_info of 0 shows the unbound WeChat icon; any other value shows the bound one.
        if (result.bind_info == 0) {
            if (wechatView != null) {
                wechatView.setImageResource(R.drawable.icon_my_home_unbind_wechat);
            }
        } else {
            if (wechatView != null) {
                wechatView.setImageResource(R.drawable.icon_my_home_bind_wechat);
            }
        }
    }

    /**
     * With no avatar loaded yet, the server URL is tried first, then the stored URL, then the
     * default image. Once an avatar is loaded, it is reloaded only if the server URL differs. For
     * example, a loaded "a" with a server "b" loads b, while a server "a" does nothing. An empty
     * server URL resets to the default and clears the stored URL.
     */
    private void updateAvatar(UserInfoEntity result) {
        if (TextUtils.isEmpty(avatarUrl)) {
            if (!TextUtils.isEmpty(result.avatar_url)) {
                loadAvatar(result.avatar_url);
            } else {
                String storedAvatarUrl = UserInfoManager.getInstance().getAvatarUrl();
                if (!TextUtils.isEmpty(storedAvatarUrl)) {
                    loadAvatar(storedAvatarUrl);
                } else {
                    showDefaultAvatar();
                    avatarUrl = "";
                }
            }
        } else {
            if (!TextUtils.isEmpty(result.avatar_url)) {
                if (!result.avatar_url.equals(avatarUrl)) {
                    loadAvatar(result.avatar_url);
                }
            } else {
                showDefaultAvatar();
                avatarUrl = "";
                UserInfoManager.getInstance().setAvatarUrl("");
            }
        }
    }

    /**
     * Nothing is loaded once the fragment is detached. Only a completed load records the URL in
     * the field and in UserInfoManager, which lets updateAvatar skip it next time; a failed load
     * falls back to the default avatar.
     */
    private void loadAvatar(final String url) {
        if (isDetached()) {
            return;
        }
        if (avatarView != null) {
            ImageLoadManager.loadAvatar(this, url, avatarView).onCompleted(new Action1() {
                @Override
                public void call(Object o) {
                    avatarUrl = url;
                    UserInfoManager.getInstance().setAvatarUrl(url);
                }
            }).onError(new Action1() {
                @Override
                public void call(Object o) {
                    showDefaultAvatar();
                }
            });
        }
    }

    /**
     * set default avatar image, or first name image
     */
    final void showDefaultAvatar() {
        // An initials image is shown when a first name is stored, and the drawable otherwise.
        // Clearing avatarUrl makes the next user-info response try a network avatar again.
        String firstName = UserInfoManager.getInstance().getFirstName();
        if (avatarView != null) {
            if (!TextUtils.isEmpty(firstName)) {
                avatarView.setFirstName(firstName);
            } else {
                avatarView.setImageResource(R.drawable.my_home_icon_default_avatar);
            }
        }
        avatarUrl = "";
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MyHomePagePresenter(this);
    }

    @Override
    protected void bindPresenter(BasePresenter presenter4) {
        // Any presenter of another type is ignored, leaving presenter4 null and the order adapter
        // uncreated.
        if (presenter4 instanceof MyHomePagePresenter) {
            this.presenter4 = (MyHomePagePresenter) presenter4;
            bindPresenterData();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping every view reference releases the destroyed hierarchy, and the null rootView
        // makes the next onCreateView inflate a fresh layout. orderAdapter is kept.
        super.onDestroyView();
        orderGridView = null;
        avatarView = null;
        settingsNotifyView = null;
        wechatView = null;
        rootView = null;
        userTypeView = null;
        scrollView = null;
        nameView = null;
        orderAllView = null;
        phoneView = null;
    }

    @Override
    public void onDynamicModelsLoaded(ArrayList<DynamicModelViewItem> arrayList) {

    }
}
