package com.cyrotec.app.mass.ymt_main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.VillageEntity;
import com.cyrotec.app.mass.ymt_main.view.BottomPopView;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.annotation.PageInfo;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Promote a product (extras product_id, resource): the page locates the user (or takes a point
 * picked on the map), resolves it to a town with its villages, lets the user pick a village and
 * add a note, and publishes to /feige-main/intro/add.
 */
@PageInfo(business = "jishi", owner = "王明", pageName = "首页-推广发布", pageSubtitle = "")
public class PublishActivity extends YmtMainActivity {
    static final int REQUEST_CODE_MAP = 102;
    private static final int TEXT_HINT_COLOR = 0xff999999;

    Context context;
    LocationClient locationClient;
    BDLocationListener locationListener;
    TextView locationText;
    TextView villageText;
    BottomPopView villageAdapter;
    ArrayList<VillageEntity> villageList;
    double latitude;
    double longitude;
    long locationId;
    int villageId;
    String villageName = "";
    boolean isPublishing;
    boolean openMapAfterLocate;
    boolean openMapOnLocateFailure = true;
    private EditText descEdit;
    private String productId;
    private String resource;
    private Subscription villageSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setTitleText("推广");
        productId = getIntent().getStringExtra("product_id");
        resource = getIntent().getStringExtra("resource");
        setContentView(buildContent());

        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationListener = new PublishActivity$3(this);
        villageSubscription = RxEvents.getInstance().asObservable(VillageEntity.class, "set_village_name")
                .subscribe(this::setVillageName, Throwable::printStackTrace);
        requestLocationPermission(new PublishActivity$2(this));
    }

    private FrameLayout buildContent() {
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);
        form.setOnClickListener(new PublishActivity$4(this));

        locationText = new TextView(this);
        locationText.setText("正在定位…");
        locationText.setTextColor(TEXT_HINT_COLOR);
        locationText.setOnClickListener(v -> navigate2Map());
        form.addView(locationText);

        villageText = new TextView(this);
        villageText.setHint("选择村");
        villageText.setOnClickListener(v -> villageAdapter.show());
        form.addView(villageText);

        descEdit = new EditText(this);
        descEdit.setHint("补充说明（选填）");
        form.addView(descEdit);

        TextView publishButton = new TextView(this);
        publishButton.setText("发布");
        publishButton.setGravity(Gravity.CENTER);
        publishButton.setOnClickListener(v -> publish());
        form.addView(publishButton);

        TextView closeButton = new TextView(this);
        closeButton.setText("关闭");
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setOnClickListener(new PublishActivity$5(this));
        form.addView(closeButton);

        FrameLayout root = new FrameLayout(this);
        root.addView(form, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        villageAdapter = new BottomPopView(this);
        villageAdapter.setVisibility(android.view.View.GONE);
        root.addView(villageAdapter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private void requestLocationPermission(PermissionPluglnUtil.PermissionCallback callback) {
        PermissionPluglnUtil.getInstance()
                .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .request(callback);
    }

    /**
     * Opens the map picker; without coordinates it locates first.
     */
    void navigate2Map() {
        requestLocationPermission(new PublishActivity$6(this));
    }

    /**
     * Resolves the coordinates to a town; its villages are loaded next.
     */
    static void access$600(PublishActivity activity, double latitude, double longitude) {
        activity.latitude = latitude;
        activity.longitude = longitude;
        activity.api.fetch(new MainApi.LocationRequest(latitude, longitude), new PublishActivity$7(activity));
    }

    void fetchVillageList(long locationId) {
        api.fetch(new MainApi.VillageListRequest(locationId), new PublishActivity$8(this));
    }

    void setVillageName(VillageEntity village) {
        if (village == null) {
            return;
        }
        villageName = village.name == null ? "" : village.name;
        villageId = village.id;
        villageText.setText(villageName);
    }

    private void publish() {
        if (isPublishing) {
            return;
        }
        if (locationId == 0 || latitude == 0 || longitude == 0) {
            YMTToastUtil.showToast(context, "请先选择位置");
            return;
        }
        if (TextUtils.isEmpty(productId)) {
            YMTToastUtil.showToast(context, "不支持该品类，请重新选择");
            return;
        }
        isPublishing = true;
        showProgressDialog();
        api.fetch(new MainApi.DoPublishRequest(productId, locationId, villageName, String.valueOf(latitude),
                String.valueOf(longitude), descEdit.getText().toString().trim(), resource), new PublishActivity$9(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK && data != null) {
            double lat = data.getDoubleExtra("latitude", 0);
            double lng = data.getDoubleExtra("longitude", 0);
            if (lat != 0 && lng != 0) {
                access$600(this, lat, lng);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (villageSubscription != null) {
            villageSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
