/*
 * Shows and edits the signed-in user's profile. onCreate finds the views, then fetches the profile
 * from the server; bindUserInfo copies the fields into text and image views. Tapping a row opens
 * an edit page with jumpForResult and one of the request codes. onActivityResult then either
 * updates the views and the cached userInfo in place, or fetches the profile again.
 * YmtMainPrefrences.isAgent picks which rows are shown. Logging out, or finding the user logged
 * out on resume, closes the page with result code 1216.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.apiEntity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.UserIdentityCategoryEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UserIdentityCategoryManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料页
 */
@PageID("page_user_info")
@PageName("个人资料页|个人资料页")
public class UserInfoActivity extends YmtMainActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate. Used for resources, image loading and toasts, including
     * from inside API callbacks.
     */
    Context context;
    private CommonRoundImageView portraitView;
    private TextView nameView;
    private TextView statusView;
    private TextView workingYearsView;

    private TextView sellerAddressView;
    private TextView agencyAddressView;

    private TextView sellerProductView;
    private TextView agencyProductView;
    private TextView proveView;

    private LinearLayout sellerProductLayout;
    private LinearLayout agencyProductLayout;
    private LinearLayout sellerAddressLayout;
    private LinearLayout agencyAddressLayout;

    private LinearLayout agencyWorkingYearsLayout;
    private LinearLayout agencyProveLayout;

    /**
     * Pixel size of the px_60 dimension, set in initViews. bindUserInfo uses it to round-clip the
     * portrait, so initViews must run before any bind.
     */
    private int portraitSize;
    /**
     * Null until fetchUserInfo gets a response with data. onActivityResult edits its fields in
     * place, so later taps on the working-years and prove rows pre-fill the edited values, not the
     * server's.
     */
    UserInfoEntity userInfo;

    /**
     * Set by loadIdentityName on a role match or by result code 1111. It is never cleared here.
     */
    private String identityName;

    /**
     * Each code is passed to jumpForResult and matched in onActivityResult. onActivityResult also
     * handles the literal 1111, which has no constant.
     */
    public static final int REQUEST_LOCATION = 2115;
    public static final int REQUEST_WORKING_YEARS = 2116;
    public static final int REQUEST_PROVE = 2117;
    public static final int REQUEST_PRODUCT = 2118;

    @Override
    public void onClick(View v) {
        // Returns early when XClickUtil reports a fast repeat tap for this activity's hash and
        // view, so one tap opens only one page.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            return;
        }
        LocalLog.log(v);
        switch (v.getId()) {
            case R.id.ll_status:
                PluginWorkHelper.goWriteUserInfo(false);
                break;

            // Both address rows open the same picker under REQUEST_LOCATION, so a single result
            // branch updates both address views.
            case R.id.ll_seller_address:
            case R.id.ll_agency_address:
                PluginWorkHelper.goSelectLocation(false, false, 3, REQUEST_LOCATION);
                break;
            case R.id.ll_seller_product:
            case R.id.ll_agency_product:
                // Only the title and add-button text differ between agents and others. The return
                // here has the same effect as the break below.
                if (YmtMainPrefrences.isAgent){
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/weex?page_name=choose_product&title_text=代办品类&add_text=添加我的代办品类",REQUEST_PRODUCT);
                    return;
                }
                PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/weex?page_name=choose_product&title_text=主营品类&add_text=添加我的主营品类",REQUEST_PRODUCT);
                break;

            case R.id.ll_agency_working_years:
                // Pre-fills only values from 1 to 99. For example, agent_year 5 opens
                // page_one_line_input?work_years=5, while 0 or 120 opens the page empty.
                if (userInfo != null && userInfo.agent_year > 0 && userInfo.agent_year <= 99) {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/page_one_line_input?work_years=" + userInfo.agent_year, REQUEST_WORKING_YEARS);
                } else {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/page_one_line_input", REQUEST_WORKING_YEARS);
                }
                break;

            case R.id.ll_agency_prove:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.introduction)) {
                    // The introduction is URL-encoded and appended to the page URL.
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/page_prove?agent_prove=" + Uri.encode(userInfo.introduction), REQUEST_PROVE);
                } else {
                    // With no cached introduction, or none yet fetched, the prove page opens
                    // without a pre-filled value.
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/page_prove", REQUEST_PROVE);
                }
                break;
            case R.id.logout:
                UserInfoManager.getInstance().logout();
                // Uses the same result code as onResume's logged-out case, so the caller sees both
                // exits alike.
                setResult(1216);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before fetchUserInfo, because the fetch callback binds into views and
        // portraitSize that initViews sets up.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_user_info);
        setTitleText("个人资料");
        TextView backBtn = (TextView) findViewById(R.id.tv_title_bar_back);
        backBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_gray, 0, 0, 0);
        //添加状态栏通知栏颜色
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setLightStatusBar(this, true);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        initViews();
        fetchUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from an edit page. If login was lost
        // meanwhile, the page closes with result 1216.
        if (!PhoneNumberManager.getInstance().isLogin()) {
            setResult(1216);
            finish();
        }
    }

    private void initViews() {

        findViewById(R.id.ll_status).setOnClickListener(this);
        sellerAddressLayout = (LinearLayout) findViewById(R.id.ll_seller_address);
        sellerAddressLayout.setOnClickListener(this);
        sellerProductLayout = (LinearLayout) findViewById(R.id.ll_seller_product);
        sellerProductLayout.setOnClickListener(this);

        //代办相关Layout
        agencyWorkingYearsLayout = (LinearLayout) findViewById(R.id.ll_agency_working_years);
        agencyWorkingYearsLayout.setOnClickListener(this);
        agencyProductLayout = (LinearLayout) findViewById(R.id.ll_agency_product);
        agencyProductLayout.setOnClickListener(this);
        agencyAddressLayout = (LinearLayout) findViewById(R.id.ll_agency_address);
        agencyAddressLayout.setOnClickListener(this);

        proveView = (TextView) findViewById(R.id.agency_prove);
        agencyProveLayout = (LinearLayout) findViewById(R.id.ll_agency_prove);
        agencyProveLayout.setOnClickListener(this);


        // Only visibility depends on the flag. bindUserInfo fills both the agent and the seller
        // views either way, so switching visibility alone shows the matching text.
        if (YmtMainPrefrences.isAgent) {
            agencyWorkingYearsLayout.setVisibility(View.VISIBLE);
            agencyProductLayout.setVisibility(View.VISIBLE);
            agencyAddressLayout.setVisibility(View.VISIBLE);
            agencyProveLayout.setVisibility(View.VISIBLE);
            sellerProductLayout.setVisibility(View.GONE);
            sellerAddressLayout.setVisibility(View.GONE);
        } else {
            agencyWorkingYearsLayout.setVisibility(View.GONE);
            agencyProductLayout.setVisibility(View.GONE);
            agencyAddressLayout.setVisibility(View.GONE);
            agencyProveLayout.setVisibility(View.GONE);
            sellerProductLayout.setVisibility(View.VISIBLE);
            sellerAddressLayout.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.logout).setOnClickListener(this);
        portraitView = (CommonRoundImageView) findViewById(R.id.portrait);
        nameView = (TextView) findViewById(R.id.name);
        statusView = (TextView) findViewById(R.id.status);
        workingYearsView = (TextView) findViewById(R.id.agency_working_years);

        sellerAddressView = (TextView) findViewById(R.id.seller_address);
        agencyAddressView = (TextView) findViewById(R.id.agency_address);

        sellerProductView = (TextView) findViewById(R.id.seller_product);
        agencyProductView = (TextView) findViewById(R.id.agency_product);

        // Read once here, and later used for both the width and the height of the round clip.
        portraitSize = context.getResources().getDimensionPixelSize(R.dimen.px_60);

        // A release type below 1 shows three extra entries: a weex settings page, the weex
        // shopping_cart page and HostSettingActivity. Otherwise all three are hidden.
        if (BaseYMTApp.getApp().getReleaseType() < 1) {
            findViewById(R.id.weex_setting).setVisibility(View.VISIBLE);
            findViewById(R.id.weex_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside this anonymous listener, hashCode() is the listener's own hash, not
                    // the activity's, so each extra entry has its own repeat-tap key.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    LocalLog.log(v);
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex_setting");
                }
            });

            findViewById(R.id.weex_pagge_1).setVisibility(View.VISIBLE);
            findViewById(R.id.weex_pagge_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    LocalLog.log(v);
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=shopping_cart");
                }
            });

            findViewById(R.id.host_page).setVisibility(View.VISIBLE);
            findViewById(R.id.host_page).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    LocalLog.log(v);
                    startActivity(newIntent(HostSettingActivity.class));
                }
            });
        } else {
            findViewById(R.id.weex_setting).setVisibility(View.GONE);
            findViewById(R.id.weex_pagge_1).setVisibility(View.GONE);
            findViewById(R.id.host_page).setVisibility(View.GONE);
        }

        String versionName = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionName = versionName + "." + PluginManager.getInstance().getPluginPackageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(versionName)) {
            TextView name_version = (TextView) findViewById(R.id.name_version);
            name_version.setText(versionName);
        }

    }

    /**
     * Does nothing until userInfo exists. Every field has an empty or default fallback, so
     * rebinding after a refetch overwrites old text rather than leaving it.
     */
    final void bindUserInfo() {

        if (userInfo == null) {
            return;

        }

        if (!TextUtils.isEmpty(userInfo.user_portrait)) {
            // Clips to portraitSize on each side but asks PicUtil for a px_120-sized image URL.
            // The same default portrait drawable is passed for both fallback slots.
            portraitView.setRoundCircle(portraitSize, portraitSize, CommonRoundImageView.Type.TYPE_ALL);
            ImageLoadManager.loadImage(context, PicUtil.PicUrl4Scale(userInfo.user_portrait, getResources().getDimensionPixelSize(R.dimen.px_120),
                    getResources().getDimensionPixelSize(R.dimen.px_120)),
                    portraitView,
                    R.drawable.feige_default_portrait,
                    R.drawable.feige_default_portrait);
        } else {
            portraitView.setImageResource(R.drawable.feige_default_portrait);
        }

        // An empty or null user_name shows the fixed default user label instead.
        nameView.setText(!TextUtils.isEmpty(userInfo.user_name) ? userInfo.user_name : "飞鸽用户");


        if (!TextUtils.isEmpty(userInfo.address)) {
            sellerAddressView.setText(userInfo.address);
            agencyAddressView.setText(userInfo.address);
        } else {
            sellerAddressView.setText("");
            agencyAddressView.setText("");
        }
        // Shows only the count of cover entries. For example, three entries give "3个主营品类" on the
        // seller row and "3个代办品类" on the agent row, while null or empty shows nothing.
        if (userInfo.cover == null || userInfo.cover.isEmpty()) {
            sellerProductView.setText("");
            agencyProductView.setText("");
        } else {
            sellerProductView.setText(userInfo.cover.size() + "个主营品类");
            agencyProductView.setText(userInfo.cover.size() + "个代办品类");
        }
        if (!TextUtils.isEmpty(userInfo.introduction)) {
            proveView.setText(userInfo.introduction);
        } else {
            proveView.setText("");
        }
        // Zero or negative years show blank. For example, 7 shows "7年".
        if (userInfo.agent_year > 0) {
            workingYearsView.setText(userInfo.agent_year + "年");
        } else {
            workingYearsView.setText("");
        }
        loadIdentityName(userInfo.role_id);
    }

    /**
     * Scans every sub-type of every identity category without breaking, so if several sub-types
     * share roleId, the last one wins. With no name found, the status falls back to a fixed agent
     * or buyer label chosen by isAgent.
     */
    private void loadIdentityName(int roleId) {
        List<UserIdentityCategoryEntity> userIdentityCategoryList;
        userIdentityCategoryList = UserIdentityCategoryManager.getInstance().getUserIdCategories();

        for (int i = 0; i < userIdentityCategoryList.size(); i++) {
            UserIdentityCategoryEntity entity = userIdentityCategoryList.get(i);
            ArrayList<UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity> sub_types = entity.sub_types;
            for (UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity i_entity : sub_types) {
                if (roleId == i_entity.type_id) {
                    identityName = i_entity.name;
                }
            }
        }
        if (!TextUtils.isEmpty(identityName)) {
            statusView.setText(identityName);
        } else {
            if (YmtMainPrefrences.isAgent){
                statusView.setText("飞鸽代办");
            }else{
                statusView.setText("采购商");
            }
        }
    }

    private void fetchUserInfo() {
        // A network type of 0 is treated as offline. The user gets a toast, no request is sent,
        // and the views keep what they had.
        if (NetUtil.getNetworkType(this) == 0) {
            YMTToastUtil.showToast(this, "当前无网络链接请检查");
            return;
        }
        api.fetch(new MainApi.UserInfoRequest(), new APICallback<MainApi.UserInfoResponse>() {
            @Override
            public void completedResponse(IAPIRequest req, MainApi.UserInfoResponse rsp) {
                // A response without data is ignored, so userInfo and the views keep their
                // previous values.
                if (rsp.data == null) {
                    return;
                }
                userInfo = rsp.data;
                bindUserInfo();
            }

            @Override
            public void failedResponse(int statusCode, String message, Header[] headers) {
                super.failedResponse(statusCode, message, headers);
                YMTToastUtil.showToast(context, "获取个人资料失败");
            }
        });
    }

    /**
     * Sends the most specific positive id, checked in the order market, county, city, province.
     * For example, market 0, county 45, city 12 sends 45. If all are 0 or less, region_id stays 0.
     * The response is ignored, and the caller has already updated the address text.
     */
    public void setUserLocationRequest(LocationEntity entity) {
        if (entity == null) {
            return;
        }
        int region_id = 0;
        if (entity.getMarketId() > 0) {
            region_id = entity.getMarketId();
        } else if (entity.getCounty_id() > 0) {
            region_id = entity.getCounty_id();
        } else if (entity.getCity_id() > 0) {
            region_id = entity.getCity_id();
        } else if (entity.getProvince_id() > 0) {
            region_id = entity.getProvince_id();
        }
        api.fetch(new MainApi.SetUserLocationRequest(region_id), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest req, IAPIResponse rsp) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Applies a returned identity name to the status view and to identityName, so the new
            // name replaces whatever loadIdentityName chose.
            case 1111:
            /*处理身份认证部分*/
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("identify_name"))) {
                    statusView.setText(data.getStringExtra("identify_name"));
                    identityName = data.getStringExtra("identify_name");
                }
                break;
            case REQUEST_LOCATION:
                if (data != null) {
                    // Both extras are read, but only the parcelable gates the branch. Without it,
                    // neither the views nor the server are updated.
                    LocationEntity obj = data.getParcelableExtra("result_extra_location");
                    String locatiion = data.getStringExtra("result_extra_location_fullname");
                    if (obj == null) {
                        return;
                    }

                    sellerAddressView.setText(locatiion);
                    agencyAddressView.setText(locatiion);

                    //后台也改
                    setUserLocationRequest(obj);
                }
                break;
            case REQUEST_WORKING_YEARS:
                // Only RESULT_OK changes anything. Values from 1 to 99 are shown with 年, e.g. 8
                // shows "8年".
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getIntExtra("work_years", 0) > 0 && data.getIntExtra("work_years", 0) <= 99) {
                        workingYearsView.setText(data.getIntExtra("work_years", 0) + "年");
                        if (userInfo != null) {
                            userInfo.agent_year = data.getIntExtra("work_years", 0);
                        }
                    } else {
                        // Outside that range the view is blanked, but the cached agent_year still
                        // takes the raw extra, defaulting to 0. A later tap then falls outside the
                        // 1 to 99 check and opens the input page empty.
                        workingYearsView.setText("");
                        if (userInfo != null && data != null) {
                            userInfo.agent_year = data.getIntExtra("work_years", 0);
                        }
                    }
                }
                break;

            case REQUEST_PROVE:
                // Only RESULT_OK changes anything. An empty or missing agent_prove clears both the
                // view and the cached introduction, so the next tap opens the prove page empty.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("agent_prove"))) {
                        proveView.setText(data.getStringExtra("agent_prove"));
                        if (userInfo != null) {
                            userInfo.introduction = data.getStringExtra("agent_prove");
                        }
                    } else {
                        if (userInfo != null) {
                            userInfo.introduction = "";
                        }
                        proveView.setText("");
                    }
                }
                break;
            case REQUEST_PRODUCT:
                // The category count comes from the server, so the whole profile is fetched again
                // whatever resultCode is. This also rebinds every other field.
                fetchUserInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates to the superclass, so back and other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
