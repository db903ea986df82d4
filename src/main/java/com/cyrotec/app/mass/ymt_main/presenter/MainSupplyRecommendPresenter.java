/*
 * Drives paged loading of the home page's recommended listings and asks guest users to log in by
 * SMS when they scroll. loadRecommend builds a request from a shared offset, pageSize, city and
 * type, then hands the response or failure back to the IView. The offset only moves forward after
 * a non-empty page, so a refresh starts again from 0 and later calls continue where the last
 * successful page ended. onScrolled and showSmsLoginDialog form a separate path that opens the
 * login page for a result when the user is not logged in.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cyrotec.app.R;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.util.MainPluginWorkHelper;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.fragment.RecyclerViewFragment;
import com.cyrotec.app.mass.ymt_main.util.OneKeyLoginUtils;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;

import org.apache.http.Header;

public class MainSupplyRecommendPresenter {
    IView view;

    /**
     * Start index of the next page; reset to 0 by a refresh and advanced by pageSize after each
     * non-empty result.
     */
    int offset = 0;
    int pageSize = 20;
    public static final String CURRENT_TYPE_MAIN_REC = "mainrec";
    public static final int TYPE_ALL = 0;    //全部
    public static final int TYPE_SUPPLY = 1;    //供应
    public static final int TYPE_DEMAND = 2;    //需求
    public static final int TYPE_VIDEO = 3;    //视频
    public static final int DEFAULT_CITY_ID = 0;

    public static int REQUEST_CODE_SMS_LOGIN = 1315;

    public MainSupplyRecommendPresenter(IView iView) {
        view = iView;
    }

    public void skipFirstPage() {
        // Sets the offset as if page one had already been loaded (20 with the default page size),
        // so the next non-refresh loadRecommend asks for items from index 20.
        offset = pageSize;
    }

    public void loadFirstPage() {
        loadRecommend(true, false, true, "mainrec", 0, 0);
    }

    public void loadRecommend(final boolean refresh, final boolean showLoading, boolean realtime, final String currentType, int cityId, int locationVisible) {

        // The reset happens before the request is built, so a refresh always asks from index 0. A
        // failed request leaves the offset untouched, so a retry fetches the same page.
        if (refresh) {
            offset = 0;
        }
        MainPageApi.MainSupplyRecommendRequest request = new MainPageApi.MainSupplyRecommendRequest(offset, pageSize, cityId, currentType, locationVisible);

        APIFactory.getApiInstance(view).fetch(request, new APICallback<MainPageApi.MainSupplyRecommendResponse>() {

            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (MainPageApi.MainSupplyRecommendResponse) response);
            }

            @Override
            public void failedResponse(int statusCode, String error_msg, Header[] headers) {
                view.onRecommendLoadFailed(refresh);
            }


            public void handleResponse(IAPIRequest request, MainPageApi.MainSupplyRecommendResponse response) {
                response.currentType = currentType;
                view.onRecommendLoaded(refresh, showLoading, response);
                // The offset advances after the view is notified and only for a non-empty result.
                // With pageSize 20, a full page followed by an empty one moves the offset from 0
                // to 20 and then keeps it at 20.
                if(null != response.result && !response.result.isEmpty()){
                    offset += pageSize;
                }
            }

        });
    }

    /**
     * Called on each scroll step. Only a vertical movement larger than 50 in either direction can
     * open the login dialog, and only when a view is set, no login is in progress and one-key
     * login can be used; an empty phone is passed, so phone_no is left blank.
     */
    public void onScrolled(int dx, int dy) {
        //滑动距离较大时，弹登录框
        if (Math.abs(dy) > 50
                && view != null
                && !OneKeyLoginUtils.getInstance().isLoginInProgress()
                && OneKeyLoginUtils.getInstance().canUseOneKeyLogin()) {
            OneKeyLoginUtils.getInstance().markLoginBusyForDelay();
            showSmsLoginDialog("");
        }
    }

    /**
     * Does nothing if the user is already logged in. A non-empty phone must also pass validation
     * and differ from the stored number, while an empty phone skips both checks.
     */
    public void showSmsLoginDialog(final String phone) {

        String currentPhone = PhoneNumberManager.getInstance().getPhoneNumber();
        if (PhoneNumberManager.getInstance().isLoggedIn()) {
            return;
        }
        if (!TextUtils.isEmpty(phone)) {
            if (!PhoneNumberManager.getInstance().isValidPhoneNumber(phone)) {
                return;
            }
            if (phone.equals(currentPhone)) {
                return;
            }
        }

        // Only a RecyclerViewFragment view with an attached activity can open the page; in any
        // other case the call does nothing.
        if (view != null && view instanceof RecyclerViewFragment) {
            Activity activity = ((RecyclerViewFragment) view).getActivity();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        PhoneNumberManagerHelp.getInstance().setLoginWay("首页滑动登录");
                        MainPluginWorkHelper.gotoPageForResult("ymtpage://com.cyrotec.app.mass/sms_login_dialog?phone_no=" + phone, REQUEST_CODE_SMS_LOGIN);
                        activity.overridePendingTransition(R.anim.activity_transition_fade_in, R.anim.activity_transition_fade_out);
                    }
                });
            }
        }

    }

    @Deprecated
    public void loadPage(boolean refresh, boolean showLoading, int page) {
    }

    public interface IView {
        void onRecommendLoaded(boolean refresh, boolean showLoading, MainPageApi.MainSupplyRecommendResponse response);

        void onRecommendLoadFailed(boolean refresh);
    }
}
