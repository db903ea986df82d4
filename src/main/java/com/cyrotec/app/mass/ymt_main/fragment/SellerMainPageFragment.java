/*
 * Builds the seller home page: it creates a presenter, registers this fragment on the RxEvents
 * bus, inflates the layout once and asks the presenter for page data. Bus events feed the page in
 * two ways: a list of static entities is passed on to the presenter, and a title entity fills the
 * header, the manage-center link, the VIP icon, the red dot and the floating layer. onRefresh
 * places the presenter's subPageFragment into the page container. onDestroyView drops the view
 * references and the event binding, and onCreateView restores them.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.app.mass.ymt_main.presenter.SellerMainPagePresenter;
import com.cyrotec.app.mass.ymt_main.view.FloatViewManager;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.entity.SellerTitleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

@PageName(value = "首页-卖家首页|首页tab-卖家首页")
@PageID(value = "sub_seller")
public class SellerMainPageFragment extends YmtPluginFragment implements SellerMainPagePresenter.IView {

    private SellerMainPagePresenter presenter;

    private View rootView;
    private TextView titleView;
    private TextView manageCenterView;
    private FrameLayout pageContainer;
    private ImageView manageCenterRedCircle;

    private UnBinder eventUnBinder;
    private ImageView vipIconView;

    private FloatViewManager floatViewManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, because that method calls it without a
        // null check.
        presenter = new SellerMainPagePresenter(this);
        // Binding here lets events arrive before any view exists, which is why every event handler
        // null-checks its views.
        eventUnBinder = RxEvents.getInstance().binding(this);
    }

    /**
     * Stat page name logged when either the manage-center text or the VIP icon is clicked.
     */
    public static final String upgradeStatPage = "seller_main_page_upgrade";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView unbinds, so a recreated view has to subscribe again or it would miss every
        // later title and structure event.
        if (eventUnBinder == null || eventUnBinder.isUnbind()) {
            eventUnBinder = RxEvents.getInstance().binding(this);
        }
        // When a root view is kept, it is detached from its old parent first, since Android
        // refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_seller_page, container, false);
            initViews(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // If loading with true returns false, the same load is retried once with false.
        if (!presenter.loadMainPageData(true)) {
            presenter.loadMainPageData(false);
        }

        return rootView;
    }

    private void initViews(View rootView) {
        // findView reads this field, so it must be set before the lookups below.
        this.rootView = rootView;
        if (rootView != null){
            rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        titleView = findView(R.id.tv_seller_top);
        manageCenterView = findView(R.id.tv_seller_manage_center);
        pageContainer = findView(R.id.fl_seller_page_container);
        manageCenterRedCircle = findView(R.id.iv_manage_center_red_circle);
        vipIconView = findView(R.id.iv_vip_icon);
        // One FloatViewManager per root view; onDestroyView clears it so the next layout gets a
        // new one.
        if (floatViewManager == null) {
            floatViewManager = new FloatViewManager(getContext(), (ViewGroup) rootView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page becomes visible and MainPageManager asks for a refresh.
        // Clearing the flag stops repeat reloads, and the presenter check covers calls made before
        // onCreate.
        if (isVisibleToUser && MainPageManager.getInstance().isRefreshNeeded() && presenter != null) {
            presenter.loadMainPageData(true);
            MainPageManager.getInstance().setRefreshNeeded(false);
        }
        // Only visibility, never hiding, is passed on to the current sub page fragment.
        if (isVisibleToUser && presenter != null && presenter.subPageFragment != null) {
            presenter.subPageFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * View references are cleared so the next onCreateView inflates a fresh layout. Event
     * subscriptions end here and are made again when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        floatViewManager = null;
        manageCenterRedCircle = null;
        vipIconView = null;
        rootView = null;
        pageContainer = null;
        manageCenterView = null;
        titleView = null;
        // Skipping an already unbound binder avoids unbinding twice.
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        if (presenter != null) {
        }
    }

    @Receive(tag = "action_seller_page", thread = 1)
    public void SellerPageStructUpdate(ArrayList<MainPageStaticDataEntity> mainPageEntities) {
        // A null or empty list is ignored, so the page keeps its current structure.
        if (mainPageEntities != null && mainPageEntities.size() > 0) {
            presenter.onMainPageDataLoaded(mainPageEntities);
        }
    }

    @Receive(tag = "action_show_seller_page_title", thread = 1)
    public void setPageTitle(final SellerTitleEntity entity) {
        // The views can still be null here, because binding happens in onCreate before inflation.
        if (titleView != null) {
            titleView.setText(entity.tab_card_title == null ? "" : entity.tab_card_title);
        }
        // Without a target URL the manage-center text, listener and VIP icon are left unchanged
        // from the last event.
        if (!TextUtils.isEmpty(entity.tab_top_right_targeturl)) {
            if (manageCenterView != null) {
                manageCenterView.setText(entity.tab_top_right_text == null ? "" : entity.tab_top_right_text);
            }
            // The VIP icon appears only when an image URL is given; its click goes to the same URL
            // and logs the same event as the manage-center text.
            if (!TextUtils.isEmpty(entity.tab_huiyuan_img)) {
                if (vipIconView != null) {
                    vipIconView.setVisibility(View.VISIBLE);
                    ImageLoadManager.loadImage(vipIconView.getContext(),entity.tab_huiyuan_img,vipIconView);
                    vipIconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LocalLog.log(v);
                            PluginWorkHelper.jump(entity.tab_top_right_targeturl);
                            StatServiceUtil.trackEvent(upgradeStatPage,"function","seller_manage_center");
                        }
                    });
                }
            } else {
                if (vipIconView != null) {
                    vipIconView.setVisibility(View.GONE);
                }
            }
            if (manageCenterView != null) {
                manageCenterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        PluginWorkHelper.jump(entity.tab_top_right_targeturl);
                        StatServiceUtil.trackEvent(upgradeStatPage,"function","seller_manage_center");
                    }
                });
            }
        }
        if (manageCenterRedCircle != null) {
            // A red value of 0 hides the dot; any other value shows it.
            manageCenterRedCircle.setVisibility(entity.tab_top_right_red == 0 ? View.GONE : View.VISIBLE);
        }


        // float layer

        if (!TextUtils.isEmpty(entity.float_layer_img) && !TextUtils.isEmpty(entity.float_layer_url)) {
            if (floatViewManager != null) {
                floatViewManager.setImageResourceUrl(entity.float_layer_img);
                floatViewManager.setTargetUrl(entity.float_layer_url);
                floatViewManager.start();
            }
        } else {
            if (floatViewManager != null) floatViewManager.close();
        }
    }


    @Override
    public void onRefresh() {
        // getFragmentManager returns null when the fragment is not attached, and then the refresh
        // is skipped.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_seller_page_container, presenter.subPageFragment);
            // commitAllowingStateLoss lets this run after the state has been saved, but the swap
            // may then be lost if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Returns null until a root view is inflated; the cast to T is unchecked.
     */
    private <T extends View> T findView(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
