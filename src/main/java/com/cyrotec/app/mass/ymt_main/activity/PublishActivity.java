/*
 * Runs the promote-a-product page: it gets one device location fix (or a point picked on the map),
 * resolves it to a town and its villages, and publishes the chosen place with an optional note.
 * Control moves through chained callbacks. A permission grant registers and starts the
 * LocationClient. Each fix goes to lookupLocation. The town lookup triggers the village list, and
 * that list preselects the first named village. The nested callback classes hold a reference to
 * the activity and write its package-private fields directly, so those fields are the shared
 * state. Coordinates and locationId count as unset while they are zero.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.VillageEntity;
import com.cyrotec.app.mass.ymt_main.view.BottomPopView;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.apache.http.Header;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Promote a product (extras product_id, resource): the page locates the user (or takes a point
 * picked on the map), resolves it to a town with its villages, lets the user pick a village and
 * add a note, and publishes to /feige-main/intro/add.
 */
@PageInfo(business = "jishi", owner = "王明", pageName = "首页-推广发布", pageSubtitle = "")
public class PublishActivity extends YmtMainActivity {
    /**
     * One request code is used by both map-picker jumps and is matched in onActivityResult; all
     * three must use the same value.
     */
    static final int REQUEST_CODE_MAP = 102;
    /**
     * Grey hint color for the initial "locating" text; the callbacks later switch the text to
     * their own success and failure colors.
     */
    private static final int TEXT_HINT_COLOR = 0xff999999;

    Context context;
    /**
     * Built in onCreate but started only after the permission is granted. The listener stops it
     * after its first callback, and onDestroy stops it again.
     */
    LocationClient locationClient;
    BDLocationListener locationListener;
    TextView locationText;
    TextView villageText;
    BottomPopView villageAdapter;
    ArrayList<VillageEntity> villageList;
    /**
     * latitude, longitude and locationId use zero to mean "not set". publish refuses to send while
     * any of them is zero, and MapPermissionCallback locates first while either coordinate is
     * zero.
     */
    double latitude;
    double longitude;
    long locationId;
    /**
     * Set by setVillageName and cleared when a village list has no named entry; publish sends
     * villageName, not this id.
     */
    int villageId;
    String villageName = "";
    /**
     * Guards against a second publish while a request is in flight. PublishCallback clears it on
     * every outcome except success, where the page finishes instead.
     */
    boolean isPublishing;
    /**
     * Set by MapPermissionCallback when there are no coordinates yet, so the next location
     * callback opens the map picker after handling the fix.
     */
    boolean openMapAfterLocate;
    /**
     * Starts true and is cleared on the first failed fix, so the automatic map opening after a
     * failure happens at most once per page.
     */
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
        // The views must exist before any callback runs, because the permission, location and
        // network callbacks all write to locationText and villageText.
        setContentView(buildContent());

        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        // Each start is treated as a single fix: the listener unregisters itself and stops the
        // client after its first non-null callback.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationListener = new OneShotLocationListener(this);
        // Any VillageEntity posted under the "set_village_name" tag goes through setVillageName,
        // which is the same path the automatic preselection uses. The subscription is released in
        // onDestroy.
        villageSubscription = RxEvents.getInstance().asObservable(VillageEntity.class, "set_village_name")
                .subscribe(this::setVillageName, Throwable::printStackTrace);
        // Runs last so that onGranted finds both locationClient and locationListener non-null; if
        // it ran earlier, the null check there would skip locating.
        requestLocationPermission(new LocatePermissionCallback(this));
    }

    private FrameLayout buildContent() {
        // Converts 16dp to pixels; for example, density 2.0 gives 32 px of padding on each side.
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);
        // A tap on the form background is only filtered for double taps and logged; it changes no
        // state.
        form.setOnClickListener(new FormClickListener(this));

        locationText = new TextView(this);
        locationText.setText("正在定位…");
        locationText.setTextColor(TEXT_HINT_COLOR);
        // Goes through the permission check; if there are no coordinates yet, a fix is taken
        // before the map opens.
        locationText.setOnClickListener(v -> navigate2Map());
        form.addView(locationText);

        villageText = new TextView(this);
        villageText.setHint("选择村");
        // The popup shows whatever VillageListCallback last gave it, so before the first village
        // list arrives it has no entries from this page.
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
        closeButton.setOnClickListener(new CloseClickListener(this));
        form.addView(closeButton);

        FrameLayout root = new FrameLayout(this);
        root.addView(form, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the form and matching the parent's size, so when shown it covers the form;
        // it starts GONE until the village row is tapped.
        villageAdapter = new BottomPopView(this);
        villageAdapter.setVisibility(android.view.View.GONE);
        root.addView(villageAdapter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Asks only for fine location; the callback passed in decides whether to start a fix or open
     * the map.
     */
    private void requestLocationPermission(PermissionPluglnUtil.PermissionCallback callback) {
        PermissionPluglnUtil.getInstance()
                .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .request(callback);
    }

    /**
     * Opens the map picker; without coordinates it locates first.
     */
    void navigate2Map() {
        // The outcome depends on MapPermissionCallback: with both coordinates non-zero it opens
        // the map at once, and otherwise it starts a fix with openMapAfterLocate set.
        requestLocationPermission(new MapPermissionCallback(this));
    }

    /**
     * Resolves the coordinates to a town; its villages are loaded next.
     */
    static void lookupLocation(PublishActivity activity, double latitude, double longitude) {
        // The raw coordinates are stored before the async lookup. The listener builds the map URL
        // right after calling this method, so init_lat and init_lng carry the fresh fix. The
        // server's own coordinates replace these values later, in LocationLookupCallback.
        activity.latitude = latitude;
        activity.longitude = longitude;
        activity.api.fetch(new MainApi.LocationRequest(latitude, longitude), new LocationLookupCallback(activity));
    }

    /**
     * The result goes to VillageListCallback, which refreshes the popup and preselects a village.
     */
    void fetchVillageList(long locationId) {
        api.fetch(new MainApi.VillageListRequest(locationId), new VillageListCallback(this));
    }

    /**
     * A null village is ignored, and a null name is stored as "" so that publish never sends null
     * for the village name.
     */
    void setVillageName(VillageEntity village) {
        if (village == null) {
            return;
        }
        villageName = village.name == null ? "" : village.name;
        villageId = village.id;
        villageText.setText(villageName);
    }

    /**
     * The checks run in this order: in-flight guard, location, then product. Each failing check
     * returns before any network call or progress dialog.
     */
    private void publish() {
        if (isPublishing) {
            return;
        }
        // A zero in any of the three means no fix was resolved; a value such as latitude 30.5 with
        // locationId 0 (town lookup not finished) is still refused.
        if (locationId == 0 || latitude == 0 || longitude == 0) {
            YMTToastUtil.showToast(context, "请先选择位置");
            return;
        }
        if (TextUtils.isEmpty(productId)) {
            YMTToastUtil.showToast(context, "不支持该品类，请重新选择");
            return;
        }
        // The flag and the dialog are set before fetch; every callback path dismisses the dialog,
        // and all paths except success clear the flag.
        isPublishing = true;
        showProgressDialog();
        // The coordinates are sent as decimal strings (for example, 30.5 becomes "30.5"), and the
        // note is trimmed, so a note of only spaces goes out as "".
        api.fetch(new MainApi.DoPublishRequest(productId, locationId, villageName, String.valueOf(latitude),
                String.valueOf(longitude), descEdit.getText().toString().trim(), resource), new PublishCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a map result that is confirmed and carries data is used; a cancelled picker leaves
        // the current location untouched.
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK && data != null) {
            double lat = data.getDoubleExtra("latitude", 0);
            double lng = data.getDoubleExtra("longitude", 0);
            // Missing extras read as 0, so a result without coordinates is dropped rather than
            // sent as 0,0.
            if (lat != 0 && lng != 0) {
                lookupLocation(this, lat, lng);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the per-fix cleanup in the listener, so a fix still pending at exit is stopped.
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (villageSubscription != null) {
            villageSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Handles the permission request made on page open; a grant starts the one-shot fix.
     */
    static class LocatePermissionCallback implements PermissionPluglnUtil.PermissionCallback {
        final PublishActivity activity;

        LocatePermissionCallback(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
        public void onGranted() {
            AppMethodBeat.i(76821);
            if (this.activity.locationClient != null && this.activity.locationListener != null) {
                this.activity.locationClient.registerLocationListener(this.activity.locationListener);
                this.activity.locationClient.start();
            }
            AppMethodBeat.o(76821);
        }

        @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
        public void onDenied() {
            AppMethodBeat.i(76822);
            // Denial leaves the coordinates at zero, so publish will refuse until a map point is
            // picked.
            YMTToastUtil.showToast(this.activity.context, "关闭定位权限会导致定位不准确");
            if (this.activity.locationText != null) {
                this.activity.locationText.setText("请授权地理位置");
                this.activity.locationText.setTextColor(-49602);
            }
            AppMethodBeat.o(76822);
        }

        @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
        public void onRationale() {
        }
    }

    /**
     * Handles one fix per start. It either resolves the point through lookupLocation or marks the
     * location as failed, then stops the client.
     */
    static class OneShotLocationListener implements BDLocationListener {
        final PublishActivity activity;

        OneShotLocationListener(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // com.baidu.location.BDLocationListener
        public void onReceiveLocation(BDLocation bDLocation) {
            AppMethodBeat.i(76820);
            // A null location returns early without unregistering the listener or stopping the
            // client.
            if (bDLocation == null) {
                Log.d("gtygty", "获取当前定位信息失败");
                AppMethodBeat.o(76820);
                return;
            }
            // The code treats a latitude of Double.MIN_VALUE as a failed fix rather than as a real
            // coordinate.
            if (bDLocation.getLatitude() == Double.MIN_VALUE) {
                this.activity.locationText.setText("请授权地理位置");
                this.activity.locationText.setTextColor(-49602);
                if (this.activity.openMapOnLocateFailure) {
                    this.activity.openMapOnLocateFailure = false;
                    // After one second, OpenMapTask calls navigate2Map. That call checks
                    // permission again; because the coordinates are still zero, it starts another
                    // fix with openMapAfterLocate set.
                    new Handler().postDelayed(new OpenMapTask(this), 1000);
                }
            } else {
                Log.d("gtygty", "获取当前定位信息： lat == " + bDLocation.getLatitude() + "lon ==" + bDLocation.getLongitude());
                PublishActivity.lookupLocation(this.activity, bDLocation.getLatitude(), bDLocation.getLongitude());
            }
            // Unregistering and stopping here is what makes each start produce a single handled
            // fix.
            if (this.activity.locationClient != null && this.activity.locationListener != null) {
                this.activity.locationClient.unRegisterLocationListener(this.activity.locationListener);
                this.activity.locationClient.stop();
            }
            // The picker is centred on the activity's current coordinates; after a failed fix
            // these are whatever was stored before (zero if nothing was).
            if (this.activity.openMapAfterLocate) {
                PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=确定&title=&init_lat=" + this.activity.latitude + "&init_lng=" + this.activity.longitude, REQUEST_CODE_MAP);
            }
            AppMethodBeat.o(76820);
        }

        /**
         * Delayed step that reopens the location flow through navigate2Map, reached from the
         * listener it holds.
         */
        static class OpenMapTask implements Runnable {
            final OneShotLocationListener listener;

            OpenMapTask(OneShotLocationListener listener) {
                this.listener = listener;
            }

            @Override // java.lang.Runnable
            public void run() {
                AppMethodBeat.i(78006);
                this.listener.activity.navigate2Map();
                AppMethodBeat.o(78006);
            }
        }
    }

    /**
     * Drops taps that XClickUtil reports as fast repeats for this listener's hash; other taps are
     * logged only.
     */
    @NBSInstrumented
    static class FormClickListener implements View.OnClickListener {
        final PublishActivity activity;

        FormClickListener(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            AppMethodBeat.i(76840);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(76840);
                return;
            }
            LocalLog.log(view);
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(76840);
        }
    }

    /**
     * After the same double-tap filter, it logs the tap and finishes the page; onDestroy then
     * releases the location client and the subscription.
     */
    @NBSInstrumented
    static class CloseClickListener implements View.OnClickListener {
        final PublishActivity activity;

        CloseClickListener(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            AppMethodBeat.i(76839);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(76839);
                return;
            }
            LocalLog.log(view);
            this.activity.finish();
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(76839);
        }
    }

    /**
     * Handles the permission request made when the location row is tapped or by OpenMapTask.
     */
    static class MapPermissionCallback implements PermissionPluglnUtil.PermissionCallback {
        final PublishActivity activity;

        MapPermissionCallback(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
        public void onGranted() {
            AppMethodBeat.i(76844);
            // Either coordinate being zero counts as "no location"; in that case the map opens
            // from the listener once a fix arrives.
            if (this.activity.latitude == 0.0d || this.activity.longitude == 0.0d) {
                // No coordinates yet: locate first, then open the map
                this.activity.openMapAfterLocate = true;
                if (this.activity.locationClient != null && this.activity.locationListener != null) {
                    this.activity.locationClient.registerLocationListener(this.activity.locationListener);
                    this.activity.locationClient.start();
                }
            } else {
                // With coordinates already set, the picker opens without init_lat and init_lng.
                PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=确定&title=", REQUEST_CODE_MAP);
            }
            AppMethodBeat.o(76844);
        }

        @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
        public void onDenied() {
            AppMethodBeat.i(76845);
            YMTToastUtil.showToast(this.activity.context, "关闭定位权限会导致定位不准确");
            AppMethodBeat.o(76845);
        }

        @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
        public void onRationale() {
        }
    }

    /**
     * Turns the coordinates into a town. On success it stores locationId and the server's
     * coordinates, then loads the villages.
     */
    static class LocationLookupCallback extends APICallback<MainApi.LocationResponse> {
        final PublishActivity activity;

        LocationLookupCallback(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // com.cyrotec.app.internet.api.APICallback
        public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
            AppMethodBeat.i(76849);
            handleLocationResponse(iAPIRequest, (MainApi.LocationResponse) iAPIResponse);
            AppMethodBeat.o(76849);
        }

        /**
         * The first entry that is non-null and has a non-empty path_name wins. For example, with
         * data [null, {path_name:""}, {id:5, path_name:"X"}], index 2 is used, locationId becomes
         * 5 and the text becomes "X". A null or empty response returns without changing the text.
         */
        public void handleLocationResponse(IAPIRequest iAPIRequest, MainApi.LocationResponse locationResponse) {
            AppMethodBeat.i(76847);
            Log.d("gtygty", "requestLocation 自动获取地址信息成功");
            if (locationResponse == null || locationResponse.data == null || locationResponse.data.isEmpty()) {
                AppMethodBeat.o(76847);
                return;
            }
            int i = 0;
            while (true) {
                if (i >= locationResponse.data.size()) {
                    break;
                } else if (locationResponse.data.get(i) != null && !TextUtils.isEmpty(locationResponse.data.get(i).path_name)) {
                    this.activity.locationId = locationResponse.data.get(i).id;
                    this.activity.locationText.setText(locationResponse.data.get(i).path_name);
                    this.activity.locationText.setTextColor(-13421773);
                    // The server's coordinates replace the device or map values, and these are the
                    // ones publish sends.
                    this.activity.latitude = locationResponse.data.get(i).lat;
                    this.activity.longitude = locationResponse.data.get(i).lng;
                    this.activity.fetchVillageList(this.activity.locationId);
                    AppMethodBeat.o(76847);
                    return;
                } else {
                    i++;
                }
            }
            // Reached when the list is non-empty but has no usable entry; locationId keeps its
            // earlier value.
            this.activity.locationText.setTextColor(-49602);
            this.activity.locationText.setText("位置获取失败，请手动上传");
            AppMethodBeat.o(76847);
        }

        @Override // com.cyrotec.app.internet.api.APICallback
        public void failedResponse(int statusCode, String message, Header[] headers) {
            AppMethodBeat.i(76848);
            super.failedResponse(statusCode, message, headers);
            this.activity.locationText.setTextColor(-49602);
            this.activity.locationText.setText("位置获取失败，请手动上传");
            Log.d("gtygty", "requestLocation 获取地址信息失败 httpCode == " + statusCode + "clientError == " + message);
            AppMethodBeat.o(76848);
        }
    }

    /**
     * Stores the village list, pushes it to the popup and preselects the first village that has a
     * name.
     */
    static class VillageListCallback extends APICallback<MainApi.VillageListResponse> {
        final PublishActivity activity;

        VillageListCallback(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // com.cyrotec.app.internet.api.APICallback
        public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
            AppMethodBeat.i(76843);
            handleVillageListResponse(iAPIRequest, (MainApi.VillageListResponse) iAPIResponse);
            AppMethodBeat.o(76843);
        }

        public void handleVillageListResponse(IAPIRequest iAPIRequest, MainApi.VillageListResponse villageListResponse) {
            AppMethodBeat.i(77996);
            // A null response or null data returns without changes, so the previous list and
            // selection stay.
            if (villageListResponse != null && villageListResponse.data != null) {
                this.activity.villageList = villageListResponse.data;
                this.activity.villageAdapter.updateList(this.activity.villageList);
                int i = 0;
                while (true) {
                    if (i >= villageListResponse.data.size()) {
                        break;
                    } else if (villageListResponse.data.get(i) != null && !TextUtils.isEmpty(villageListResponse.data.get(i).name)) {
                        this.activity.setVillageName(villageListResponse.data.get(i));
                        AppMethodBeat.o(77996);
                        return;
                    } else {
                        i++;
                    }
                }
                // No named village: the selection is cleared, so publish sends an empty village
                // name.
                this.activity.villageText.setText("");
                this.activity.villageName = "";
                this.activity.villageId = 0;
                AppMethodBeat.o(77996);
                return;
            }
            AppMethodBeat.o(77996);
        }
    }

    /**
     * Ends a publish attempt: it always dismisses the dialog and then acts on the status.
     */
    static class PublishCallback extends APICallback<MainApi.DoPublishResponse> {
        final PublishActivity activity;

        PublishCallback(PublishActivity publishActivity) {
            this.activity = publishActivity;
        }

        @Override // com.cyrotec.app.internet.api.APICallback
        public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
            AppMethodBeat.i(77853);
            handleDoPublishResponse(iAPIRequest, (MainApi.DoPublishResponse) iAPIResponse);
            AppMethodBeat.o(77853);
        }

        public void handleDoPublishResponse(IAPIRequest iAPIRequest, MainApi.DoPublishResponse doPublishResponse) {
            AppMethodBeat.i(77851);
            this.activity.dismissProgressDialog();
            // Status 0 counts as success. The page opens the release list and finishes, so
            // isPublishing is left set.
            if (doPublishResponse.getStatus() == 0) {
                YMTToastUtil.showToast(this.activity.context, "发布成功");
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=my_release&back_page=main");
                this.activity.finish();
            } else if (doPublishResponse.getStatus() == 10011) {
                YMTToastUtil.showToast(this.activity.context, "不支持该地址，请重新选择");
                this.activity.isPublishing = false;
            } else if (doPublishResponse.getStatus() == 10010) {
                YMTToastUtil.showToast(this.activity.context, "不支持该品类，请重新选择");
                this.activity.isPublishing = false;
            } else {
                YMTToastUtil.showToast(this.activity.context, "系统错误，请重新选择");
                this.activity.isPublishing = false;
            }
            AppMethodBeat.o(77851);
        }

        @Override // com.cyrotec.app.internet.api.APICallback
        public void failedResponse(int statusCode, String message, Header[] headers) {
            AppMethodBeat.i(77852);
            super.failedResponse(statusCode, message, headers);
            Log.d("gtygty", "DoPublishRequest 接口调用失败 httpCode == " + statusCode + "clientError == " + message);
            YMTToastUtil.showToast(this.activity.context, "网络异常，请稍后再试");
            this.activity.dismissProgressDialog();
            this.activity.isPublishing = false;
            AppMethodBeat.o(77852);
        }
    }
}
