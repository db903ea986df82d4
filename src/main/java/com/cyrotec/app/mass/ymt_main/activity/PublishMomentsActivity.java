/*
 * Screen where the user writes a moment of up to 1000 characters, attaches pictures or video
 * through UpLoadMediaView, picks a topic and a location, and sends it all in one publish request.
 * onCreate reads the launch extras (topic name, source, media limit, target URL, a ready-made
 * video), builds the views in initViews and starts a location fix. Topics arrive through
 * chooseTag, chooseTopic or an activity result, and all of them end in showTopic, which sets
 * selectedTopic. The media view reports uploads and edits back through onUpload and dataChange.
 * Those flags feed the checks that the publish button and the back key run before publishDynamic
 * or before leaving.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.location.LocationProvider;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.adapter.TopicItemAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.view.MomentsTagPopView;
import com.cyrotec.app.permission.popup.PermissionPopupView;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.permission.utils.YMTPermissionHelper;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.SpaceItemDecoration;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;

/**
 * 发布动态
 */
@PageInfo(business = "jishi", pageName = "广场发布动态", owner = "张三", pageSubtitle = "")
@PageName("发布动态信息页面")
@PageID("page_dynamic_publish")
public class PublishMomentsActivity extends YmtMainActivity implements View.OnClickListener, UpLoadMediaView.DataChangeListener, UpLoadMediaView.UploadFileCallback {
    /**
     * Keys for the extras the location picker result is expected to carry; onActivityResult reads
     * the same strings as literals.
     */
    public static final String latitudeExtra = "latitude";
    public static final String longitudeExtra = "longitude";
    public static final String addressExtra = "address";
    public static final String detailExtra = "detail";
    /**
     * A cancelled result for this request code closes the screen in onActivityResult. The field is
     * a non-final static, so changing it changes the check for every instance.
     */
    public static int finishRequestCode = 11;
    /**
     * Carries the media limit as a string, as getIntent2Me(int) writes it and onCreate parses it.
     */
    public static String publishCountExtra = "publish_count";
    /**
     * The value publish_video makes pickVideoIfRequested hand off to the media picker and close
     * this screen.
     */
    public static String publishTypeExtra = "publish_type";
    /**
     * Request code for the location picker, which is opened from the location label.
     */
    public static final int locationRequestCode = 110;
    /**
     * A topic result is used only if its result code equals topicResultCode, not RESULT_OK.
     */
    public static final int topicRequestCode = 111;
    public static final int topicResultCode = 100;
    public UpLoadMediaView mediaView;
    public TextView moreTagView;
    public NBSTraceUnit traceUnit;
    String tagName;
    String address;
    /**
     * displayTags is the head of tagSuggestList that the horizontal list shows; chooseTag searches
     * it by id.
     */
    List<TagSuggestEntity> displayTags;
    List<TagSuggestEntity> tagSuggestList;
    /**
     * The value hall decides where a successful publish navigates, both in the publish callback
     * and in onResume.
     */
    String fromPage;
    /**
     * Optional address opened after a successful publish, before the screen closes.
     */
    String targetUrl;
    TopicItemAdapter topicAdapter;
    /**
     * Popup that lists every suggested tag; back and a chosen topic hide it.
     */
    MomentsTagPopView tagPopView;

    private RelativeLayout tagLocationLayout;
    EditText contentEdit;
    /**
     * Launch source. new_agriculture limits the media view to a single video, and an empty value
     * is passed to the media view as dynamic_edit.
     */
    private String source;
    private View rootView;
    private double latitude;
    private double longitude;
    private TextView publishButton;
    private int shareFlag;
    /**
     * Shows the over-limit toast whenever the text watcher truncates input.
     */
    private Handler wordLimitHandler;
    private TextView contentCountText;
    /**
     * Guards handleVideoIntent so a passed-in video is added to the media view only once.
     */
    private boolean needAddVideo = true;
    private ScrollView scrollView;
    private YmtTextWatcher textWatcher;
    private LocationProvider locationProvider;
    /**
     * Sent as the type field of every publish request; no code in this class assigns it again.
     */
    private String topicType = "topic";
    private TextView topicText;
    /**
     * Maximum number of media items. It is 9 unless the publish_count extra or the new_agriculture
     * source changes it.
     */
    private int publishLimit = 9;
    /**
     * Only assigned here, so publishDynamic always sends the current address.
     */
    private boolean useLocation = true;
    Drawable locationIcon;
    Drawable locationIconGray;

    TextView locationText;
    private LinearLayout topicInputLayout;
    private LinearLayout topicChooseLayout;

    private ImageView topicCloseIcon;
    /**
     * Checking the box only tracks an event and shows a notice; publishDynamic reads its state
     * into shareFlag.
     */
    private CheckBox shareCircleBox;
    private RecyclerView topicRecyclerView;
    /**
     * True while a publish request is in flight. publishDynamic ignores further calls until a
     * callback clears it.
     */
    boolean publishing = false;
    /**
     * uploadFinished starts true, so the upload-in-progress prompt is skipped until the media view
     * first reports an upload. hasVideoPics mirrors whether the media view holds any item.
     */
    private boolean phoneVerified = false, uploadFinished = true, hasVideoPics = false, allowPic = true;
    /**
     * published is read in onResume. topicChosen stops a late tag-suggestion response from
     * refreshing the list after the user has picked a topic.
     */
    boolean locationPicked = false, topicChosen = false, published = false;
    /**
     * Sent with every publish. It stays empty unless showTopic has run or a tag_name was passed in.
     */
    private String selectedTopic = "";
    private String videoImageList;


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A fast second tap on the same view is dropped before any tracking or action. Every
        // return path must call onClickEventExit to pair the enter call above.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            // The more button and the empty topic row both hide the keyboard and open the tag
            // popup; they differ only in the event they track.
            case R.id.tv_more:
                StatServiceUtil.trackEvent("square_project","function","more_choose_tag");
                hideImm();
                tagPopView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_topic_choose:
                StatServiceUtil.trackEvent("square_project","function","choose_tag");
                hideImm();
                tagPopView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_topic_close:
                // Switches back to the empty topic chooser and clears the list highlight.
                topicChooseLayout.setVisibility(View.VISIBLE);
                topicInputLayout.setVisibility(View.GONE);
                topicAdapter.selectedPosition = -1;
                topicAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_tag_location:
                LogUtil.logVerbose("bottom");
                break;
            case R.id.tv_publish_dynamic: {
                StatServiceUtil.trackEventWithExtras("publish_moments", "", "", null, null);

                // validateContent shows its own toast on failure, so nothing more is done here.
                if (validateContent()) {
                    // With media still uploading, the user must confirm first. The break below
                    // leaves the switch, so in that case publishDynamic runs only from the
                    // dialog's OK button.
                    if (hasVideoPics && !uploadFinished) {
                        PopupViewManager.getInstance().showConfirmDialog(this.getActivity(),
                                "图片或视频正在上传，确定发布动态吗？", "",
                                false, YmtMainApp.getAppInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        dialog.dismiss();
                                        publishDynamic();
                                    }
                                }, YmtMainApp.getAppInstance().getString(R.string.cancle), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        StatServiceUtil.trackEventWithExtras("publish_go_back", "click", "type_no", null, null);
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    }

                    publishDynamic();
                }
            }
            break;
        }
        // Reached on every path except the double-tap return.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this, true);
        // Runs before the layout is set. On a publish_video launch it calls finish(), but onCreate
        // still goes on to build the views.
        pickVideoIfRequested();

        rootView = getLayoutInflater().inflate(R.layout.activity_publish_moments_layout, null, false);
        setContentView(rootView);

        if (getIntent() != null) {
            tagName = getIntent().getStringExtra("tag_name");
            source = getIntent().getStringExtra("source");
            fromPage = getIntent().getStringExtra("from_page");
            if (getIntent().hasExtra("target_url"))
                targetUrl = getIntent().getStringExtra("target_url");
            if (getIntent().hasExtra("video_image_list"))
                videoImageList = getIntent().getStringExtra("video_image_list");
            // The limit arrives as a string. If it cannot be parsed (for example "abc", or a null
            // value) NumberFormatException resets the limit to 9; if the extra is absent the limit
            // keeps its default of 9.
            if (getIntent().hasExtra(publishCountExtra)) {
                try {
                    publishLimit = Integer.parseInt(getIntent().getStringExtra(publishCountExtra));
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity");
                    publishLimit = 9;
                }
            }
        }


        // initViews needs tagName and source from the extras above, and getLocation needs the
        // locationText view that initViews looks up.
        initViews();

        getLocation();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void pickVideoIfRequested() {
        // Only publish_video acts. An unverified phone is sent to SMS verification; a verified one
        // opens the picker for one video with record bounds 7 and 60. The screen then finishes
        // either way. Any exception, such as a null type string, is logged and skipped.
        if (getIntent().hasExtra(publishTypeExtra)) {
            try {
                String publish_type = getIntent().getStringExtra(publishTypeExtra);
                if (publish_type.equals("publish_video")) {
                    if (!PhoneNumberManager.getInstance().isPhoneNumberVerified()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", PluginApp.getInstance(), false);
                    } else {
                        source = getIntent().getStringExtra("source");
                        PluginWorkHelper.startMediaPick(new UpLoadMediaView.Builder()
                                .setSource(TextUtils.isEmpty(source) ? "dynamic_edit" : source)
                                .setAllow_gallery(true)
                                .setHas_pic(false)
                                .setHas_video(true)
                                .setMax_file_byte(Integer.MAX_VALUE)
                                .setMin_record_time(7)
                                .setMax_record_time(60)
                                .setTarget_url("publish_moments?source=new_agriculture")
                                .setLimit_size(1)
                                .setAdd_bgm(true)
                                .setAdd_gif(true)
                                .setLeft_size(1));

                    }
                    finish();
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity");
            }
        }

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // After a successful publish started from the hall page, showing this screen again jumps
        // to the square page and closes it.
        if (published && !TextUtils.isEmpty(fromPage) && fromPage.equals("hall")) {
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=square_main");
            finish();
        }
        hideImm();
        // Verification is checked again on every resume, so a user still unverified is sent back
        // to SMS verification each time the screen resumes.
        phoneVerified = PhoneNumberManager.getInstance().isPhoneNumberVerified();
        if (!phoneVerified) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getActivity(), phoneVerified);
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initViews() {
        // Empties the shared SavedPicPath store before the media view is built; finish() clears
        // its list again on the way out.
        SavedPicPath.getInstance().removeList();
        SavedPicPath.getInstance().removeMap();
        SavedPicPath.getInstance().clearPicPath();
        mediaView = findViewById(R.id.dynamic_mediaview);


        // Defaults are a record limit of 30, pictures allowed and the limit from onCreate. The
        // new_agriculture source switches to a single video-only item with a record limit of 60,
        // overriding any publish_count extra.
        int time = 30;
        if (!TextUtils.isEmpty(source) && source.equals("new_agriculture")) {
            publishLimit = 1;
            allowPic = false;
            time = 60;
        }
        mediaView.initView(this, new UpLoadMediaView.Builder()
                .setBucket("app")
                .setSource(TextUtils.isEmpty(source) ? "dynamic_edit" : source)
                .setGrid_column(4)
                .setAllow_gallery(true)
                .setHas_pic(allowPic)
                .setMax_file_byte(Integer.MAX_VALUE)
                .setHas_video(true)
                .setAdd_bgm(true)
                .setAdd_gif(true)
                .setAdd_pic_img_id(R.drawable.icon_moments_photo)
                .setHint("")
                .setMin_record_time(7)
                .setMax_record_time(time)
                .setLeft_size(1)
                .setLimit_size(publishLimit)
                .setCover(1));


        mediaView.setUploadFileCallback(this);
        // Must follow initView above, because handleVideoIntent adds the launch video into the
        // media view configured there.
        handleVideoIntent();
        locationText = findViewById(R.id.tv_location);
        topicText = findViewById(R.id.tv_topic);
        topicCloseIcon = findViewById(R.id.iv_topic_close);
        topicCloseIcon.setOnClickListener(this);
        publishButton = findViewById(R.id.tv_publish_dynamic);
        publishButton.setOnClickListener(this);
        contentCountText = findViewById(R.id.tv_content_count);
        // The counter starts at 0/1000; the text watcher keeps it current from then on.
        contentCountText.setText("0/1000");
        topicRecyclerView = findViewById(R.id.rv_list);
        topicInputLayout = findViewById(R.id.ll_topic_input);
        topicChooseLayout = findViewById(R.id.ll_topic_choose);
        topicChooseLayout.setOnClickListener(this);
        contentEdit = findViewById(R.id.et_dynamic_content);
        contentEdit.requestFocus();
        // A tag_name extra preselects the topic and shows it in place of the chooser.
        if (tagName != null && !TextUtils.isEmpty(tagName)) {
            topicText.setText(tagName);
            selectedTopic = tagName;
            topicChooseLayout.setVisibility(View.GONE);
            topicInputLayout.setVisibility(View.VISIBLE);
        }
        textWatcher = new YmtTextWatcher(this);
        contentEdit.addTextChangedListener(textWatcher);

        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View arg0, boolean arg1) {
                // Gaining focus is only tracked; losing focus does nothing.
                if (arg1) {
                    StatServiceUtil.trackEventWithExtras("publish_click_content", "", "", null, null);
                }
            }
        });

        tagLocationLayout = findViewById(R.id.rl_tag_location);
        tagLocationLayout.setOnClickListener(this);
        scrollView = findViewById(R.id.sv_dynamic);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching anywhere in the scroll view refocuses the text box and asks for the
                // soft keyboard. Returning false lets the scroll view still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contentEdit.setFocusable(true);
                    contentEdit.setFocusableInTouchMode(true);
                    contentEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT);
                }
                return false;
            }
        });
        wordLimitHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message shows the limit toast; the watcher sends one message each time it
                // truncates text.
                if (msg != null) {
                    ToastUtil.showWarningToast("动态文字字数不能超过1000字");

                }
            }
        };

        locationProvider = new LocationProvider();

        moreTagView = findViewById(R.id.tv_more);
        moreTagView.setOnClickListener(this);
        tagPopView = findViewById(R.id.dt_tag);
        setTitleText("发布动态");

        shareCircleBox = findViewById(R.id.cb_share_circle);
        shareCircleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                // Unchecking shows nothing; only checking tracks an event and shows the notice.
                if (checked) {
                    StatServiceUtil.trackEvent("publish_dynamic_share","function","circle_select");
                    ToastUtil.showWarningToast("发布后将同步到微信朋友圈");
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration dividerItemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_16));
        dividerItemDecoration.setSpaceType(1);
        topicRecyclerView.addItemDecoration(dividerItemDecoration);
        topicAdapter = new TopicItemAdapter(this, linearLayoutManager);
        topicRecyclerView.setAdapter(topicAdapter);
        // Both icons are shared by the location callback and onActivityResult, which set their
        // bounds before each use.
        locationIcon = getResources().getDrawable(R.drawable.icon_location_show);
        locationIconGray = getResources().getDrawable(R.drawable.icon_location_gray);

    }

    public void getLocation() {
        getActLocation();
    }

    public void getActLocation() {

        // The callback fills in address and the icon only. latitude and longitude keep their
        // values, so they change only through the location picker result.
        this.locationProvider.startLocation(YmtPluginApp.getContext(), new LocationProvider.GetLocCallBack() {

            @Override
            public void onLocated(BDLocation location) {

                // A fix with an address shows that address with the colored icon. No fix, or an
                // empty address, clears address and shows the gray icon.
                if (location != null && !TextUtils.isEmpty(location.getAddrStr())) {
                    address = location.getAddrStr();
                    locationText.setText(address);

                    locationIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                    locationText.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
                } else {
                    address = null;
                    locationIconGray.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                    locationText.setCompoundDrawablesWithIntrinsicBounds(locationIconGray, null, null, null);
                }

                // The label becomes clickable only once the first location callback arrives, and
                // each callback replaces the listener.
                locationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity$7$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        // Asks for fine location with an explanation. After the grant callback the
                        // permission is checked again; if it is still missing, a popup offers the
                        // system settings.
                        PermissionPluglnUtil.getInstance().setTitle("授权示例App位置权限，助您获得当地商机。")
                                .setMessage("请在“权限”设置中开启定位权限，助您获得当地商机。")
                                .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).
                                requestPermissionsWithTitle(new PermissionPluglnUtil.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        if (!PhoneUtil.getInstance().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                            PermissionPopupView.PopupPermission.showPermissionPopup(PublishMomentsActivity.this, "权限申请", "请在“权限”设置中开启位置权限，助您获得当地商机。", "去设置", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                                        NBSActionInstrumentation.onClickEventExit();
                                                        return;
                                                    }
                                                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity$7$1$1$$Lambda$1");
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                    YMTPermissionHelper.getInstance().openSettings();
                                                    NBSActionInstrumentation.onClickEventExit();
                                                }
                                            }, "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                                        NBSActionInstrumentation.onClickEventExit();
                                                        return;
                                                    }
                                                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity$7$1$1$$Lambda$2");
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                    NBSActionInstrumentation.onClickEventExit();
                                                }
                                            }, false);
                                        } else {
                                            // With the permission held, it opens the picker. The
                                            // answer comes back in onActivityResult under
                                            // locationRequestCode.
                                            hideImm();
                                            PluginWorkHelper.jumpForResult("location_share?is_show_no_address=true", locationRequestCode);
                                        }
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtil.showToast("关闭定位权限会导致定位不准确");
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result ends handling for every request code; only finishRequestCode also
        // closes the screen.
        if (resultCode == RESULT_CANCELED) {
            if(requestCode == finishRequestCode){
                this.finish();
            }
            return;
        }

        switch (requestCode) {
            case locationRequestCode:
                if (resultCode == RESULT_OK && data != null) {
                    locationPicked = true;
                    double latitude = data.getDoubleExtra("latitude", 0.);
                    double longitude = data.getDoubleExtra("longitude", 0.);
                    String address = data.getStringExtra("address");
                    String detail = data.getStringExtra("detail");
                    // There are three outcomes. An address with both coordinates nonzero replaces
                    // the stored location. Both coordinates zero clears it. Any other mix keeps
                    // the stored values: for example, latitude 0 and longitude 5 with an address
                    // matches neither branch.
                    if (!TextUtils.isEmpty(address) && latitude != 0. && longitude != 0.) {
                        locationIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                        locationText.setTextColor(this.getResources().getColor(R.color.color_333333));
                        locationText.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
                        this.latitude = latitude;
                        this.longitude = longitude;
                        this.address = address;
                        ToastUtil.showWarningToast("地址已更新");
                    } else if (latitude == 0 && longitude == 0) {
                        locationIconGray.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                        locationText.setCompoundDrawablesWithIntrinsicBounds(locationIconGray, null, null, null);
                        locationText.setTextColor(this.getResources().getColor(R.color.color_999999));

                        this.latitude = 0;
                        this.longitude = 0;
                        this.address = "";
                    }
                    // Runs for all three outcomes, so the label always matches this.address, which
                    // is the empty string after a clear.
                    locationText.setText(this.address);
                }
                break;
            case topicRequestCode:
                if (resultCode == topicResultCode && data != null) {
                    // The topic arrives as JSON under input_topic. The list highlight is cleared
                    // before the topic is shown.
                    TagSuggestEntity entity = JsonHelper.fromJson(data.getStringExtra("input_topic"), TagSuggestEntity.class);
                    if (entity != null) {
                        topicAdapter.selectedPosition = -1;
                        topicAdapter.notifyDataSetChanged();
                        showTopic(entity);
                    }

                }
                break;
            case 9877:

                // Forwarded to the media view only when the result code is 9876; other result
                // codes for this request are ignored.
                if (resultCode == 9876 && mediaView != null)
                    mediaView.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    private boolean validateContent() {
        // Checks run in order: no text and no media, then trimmed text over 1000 characters, then
        // trimmed text under 5. The last check applies whenever it is reached, so media alone is
        // rejected too: one photo with the text "ok" fails on the length check.
        if (!hasContent()) {
            ToastUtil.showWarningToast("请填写要发布的动态或选择上传图片或视频");
            return false;
        } else if (contentEdit.getText().toString().trim().length() > 1000) {
            ToastUtil.showWarningToast("动态文字字数不能超过1000字");
            return false;
        } else if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) || contentEdit.getText().toString().trim().length() < 5) {
            ToastUtil.showWarningToast("动态文字字数不能少于5个字");
            return false;

        }
        return true;
    }

    /**
     * 发布动态
     */
    final void publishDynamic() {
        // Tracked before any check, so the event fires even when no request is sent.
        StatServiceUtil.trackEventParams(new String[]{
                "stat_media_pick",
                "function",
                "dynamic_public_confirm",
                "source",
                "dynamic_edit"
        });
        // With no network the user gets a toast and nothing is sent.
        if (NetUtil.getNetworkType(this) == 0) {
            ToastUtil.showWarningToast("当前无网络请检查相关设置");
            publishing = false;
            return;
        }
        // A second call while a request is in flight is ignored; the callbacks below clear the
        // flag.
        if (publishing)
            return;
        publishing = true;
        if (shareCircleBox.isChecked()) {
            shareFlag = 4;
        } else {
            shareFlag = 0;
        }

        // The progress dialog is dismissed in both callbacks.
        showProgressDialog();
        String address = null;
        // Since useLocation is always true, this takes this.address, which may be null or empty.
        if (useLocation) {
            address = this.address;
        }

        // Empty text is sent as null rather than an empty string; otherwise the trimmed text is
        // sent.
        String input = null;
        if (contentEdit != null && !TextUtils.isEmpty(contentEdit.getText())) {
            input = contentEdit.getText().toString().trim();
        }

        // One request carries the text, address, the media view's upload entities, the topic type,
        // the coordinates and selectedTopic. The coordinates are 0 unless the location picker set
        // them.
        api.fetch(new UserInfoApi.UserPublishDynamicRequest(UserInfoManager.getInstance().getCustomerId(), input, address, mediaView.getUpLoadEntities(), topicType, latitude, longitude, selectedTopic), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                if (request instanceof UserInfoApi.UserPublishDynamicRequest) {
                    final UserInfoApi.UserPublishDynamicResponse dynamicResponse = (UserInfoApi.UserPublishDynamicResponse) response;
                    if (dynamicResponse != null) {
                        hideImm();
                        dismissProgressDialog();
                        if (!dynamicResponse.isStatusError()) {
                            ToastUtil.showWarningToast("发布成功");
                            published = true;
                            // On success, other screens are told through the event bus to refresh,
                            // then the screen navigates and closes.
                            RxEvents.getInstance().post("notify_moments_refresh", "true");
                            // From the hall page it jumps to the square page; otherwise it posts a
                            // square refresh event with an empty map.
                            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("hall")) {
                                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=square_main");
                            } else {
                                RxEvents.getInstance().post("notify_weex_square", new HashMap<String, Object>());
                            }

                            // An optional target_url is opened next. A failing jump is logged and
                            // does not stop finish().
                            if (!TextUtils.isEmpty(targetUrl)) {
                                try {
                                    PluginWorkHelper.jump(targetUrl);
                                } catch (Exception e) {
                                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity$8");
                                    e.printStackTrace();
                                }
                            }
                            finish();
                        } else {
                            ToastUtil.showWarningToast("发布失败");
                        }
                        publishing = false;
                    }
                }
            }

            @Override
            public void failedResponse(int errorNo, String strMsg, Header[] headers) {
                dismissProgressDialog();
                // A transport failure only closes the dialog and clears the flag, so the user can
                // tap publish again.
                publishing = false;
            }
        });

    }

    public static <T> List<T> replese(String key, List<T> list) {
        // Keeps the first item for each distinct value returned by getValueByKey, in the original
        // order. For example, keys a, b, a keep the first two items. Values are compared through
        // HashSet, and null counts as one value.
        List<T> relist = new ArrayList<T>();
        Set<Object> set = new HashSet<Object>();

        for (T t : list) {
            Object value = getValueByKey(t, key);
            if (!set.contains(value)) {
                set.add(value);
                relist.add(t);
            }
        }
        return relist;
    }

    /**
     * 获取对象中的值
     */
    public static Object getValueByKey(Object target, String fieldName) {
        // Looks only at fields declared on the object's own class, not inherited ones. It takes
        // the first field, in the order the runtime lists them, whose name ends with fieldName, so
        // "id" also matches a field named "tagId".
        Field[] fields = target.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Access is opened so private fields can be read. An access failure is logged, and the
            // loop moves on to the next field.
            field.setAccessible(true); // 设置些属性是可以访问的
            try {
                if (field.getName().endsWith(fieldName)) {
                    Object o_value = field.get(target);
                    return o_value;
                }
            } catch (IllegalArgumentException e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity");
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivity");
                e.printStackTrace();
            }
        }
        // With no matching field it returns the empty string, so in replese all such items share
        // one key and only the first is kept.
        return "";
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tag popup. Only after that does it leave, asking for
        // confirmation when text or media is present.
        if (tagPopView.getVisibility() == View.VISIBLE) {
            tagPopView.setVisibility(View.GONE);
        } else {
            if (hasContent()) {
                StatServiceUtil.trackEvent("publish_backpress", "", "");
                showExitConfirm();
            } else {
                StatServiceUtil.trackEvent("publish_backpress", "", "");
                super.onBackPressed();
            }
        }

    }

    private boolean hasContent() {
        return !TextUtils.isEmpty(contentEdit.getText().toString().trim()) || hasVideoPics;
    }

    private void showExitConfirm() {
        hideImm();
        // OK closes the screen without publishing; cancel only dismisses the dialog.
        PopupViewManager.getInstance().showConfirmDialog(this.getActivity(),
                YmtMainApp.getAppInstance().getString(R.string.dynamic_edit_cancel), "",
                false, YmtMainApp.getAppInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        StatServiceUtil.trackEventWithExtras("publish_go_back", "click", "type_yes", null, null);
                        dialog.dismiss();
                        PublishMomentsActivity.this.finish();
                    }
                }, YmtMainApp.getAppInstance().getString(R.string.cancle), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        StatServiceUtil.trackEventWithExtras("publish_go_back", "click", "type_no", null, null);
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden on pause as well as on resume and before each popup.
        hideImm();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared picture list on every way out, including after a publish and after a
        // confirmed back.
        SavedPicPath.getInstance().removeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the editor, stops location updates and unregisters the media view's receiver;
        // the null checks cover a creation that stopped before initViews.
        if (contentEdit != null) {
            contentEdit.clearFocus();
            contentEdit = null;
        }

        if (locationProvider != null) {
            locationProvider.stopLocation();
        }

        if (mediaView != null) {
            mediaView.unRegisterReceiver();
            mediaView = null;
        }
    }


    public static Intent getIntent2Me() {
        // An intent with no extras, so the screen opens with the default limit of 9.
        return newIntent(PublishMomentsActivity.class);
    }

    @Override
    public void onUpload(boolean finished, List<VideoPicUploadEntity> videoPicUploadEntities) {
        // The media view reports whether all uploads are done; the publish click uses this to
        // decide whether to ask for confirmation.
        this.uploadFinished = finished;
    }

    @Override
    public void dataChange() {
        // Recomputed on every media change: true when the media view holds at least one item,
        // false when its list is null or empty.
        if (mediaView.getVideoPicEntities() != null && mediaView.getVideoPicEntities().size() > 0)
            hasVideoPics = true;
        else
            hasVideoPics = false;
    }

    private void loadTagSuggestions() {
        tagSuggestList = new ArrayList<TagSuggestEntity>();
        // Both fields now point at the same new list; the list created on the line above is
        // dropped.
        displayTags = tagSuggestList = new ArrayList<TagSuggestEntity>();
        List<TagSuggestEntity> localList = YmtMainPrefrences.getSharedInstance().getLocaTopicLists();
        // Up to three locally saved topics come first; for example, five saved topics give the
        // first three.
        if (localList != null && localList.size() > 0) {
            if (localList.size() > 3) {
                tagSuggestList.addAll(localList.subList(0, 3));
            } else {
                tagSuggestList.addAll(localList);
            }
        }
        api.fetch(new UserInfoApi.getDynamicTagRequest(), new APICallback<UserInfoApi.getDynamicTagResponse>() {

            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.getDynamicTagResponse response) {
                // A server error, or a topic already chosen, leaves the list and the popup as they
                // are.
                if (response.isStatusError() || topicChosen)
                    return;
                if (response.data != null) {
                    if (tagSuggestList != null) {
                        tagSuggestList.addAll(response.data);
                        // At most three items are shown. For example, 2 local plus 4 server items
                        // make 6, and the first 3 are shown. subList returns a view backed by
                        // tagSuggestList, not a copy.
                        if (tagSuggestList.size() > 2) {
                            displayTags = tagSuggestList.subList(0, 3);
                        } else {
                            displayTags = tagSuggestList.subList(0, tagSuggestList.size());
                        }
                        topicAdapter.updateData(displayTags);
                    }
                    // The popup gets the full merged list, not just the three items shown.
                    tagPopView.setUpView(tagSuggestList);
                }
            }

            @Override
            public void failedResponse(int errorNo, String strMsg, Header[] headers) {
                super.failedResponse(errorNo, strMsg, headers);
                // On failure the popup still gets the local topics gathered above.
                tagPopView.setUpView(tagSuggestList);
            }
        });
    }

    public void chooseTag(TagSuggestEntity entity) {
        topicAdapter.selectedPosition = -1;
        if (entity != null) {

            // Highlights the shown item with the same id. If several match, the last one wins; if
            // none match, the position stays -1 and nothing is highlighted.
            for (int i = 0; i < displayTags.size(); i++) {
                if (entity.id == displayTags.get(i).id) {
                    topicAdapter.selectedPosition = i;
                }
            }
            topicAdapter.notifyDataSetChanged();
            showTopic(entity);
        }
    }

    public void chooseTopic(TagSuggestEntity entity) {
        // Topic results leave the list highlight alone, unlike chooseTag.
        showTopic(entity);
    }

    private void showTopic(TagSuggestEntity entity) {

        // The popup is hidden after 300 ms; the topic fields below update at once.
        tagPopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tagPopView.setVisibility(View.GONE);
            }
        }, 300);

        // A null entity throws here. chooseTag and the activity-result path check for null before
        // calling.
        selectedTopic = entity.name;
        topicChooseLayout.setVisibility(View.GONE);
        topicInputLayout.setVisibility(View.VISIBLE);
        topicText.setText(selectedTopic);
        // Makes a later tag-suggestion response return without refreshing the list.
        topicChosen = true;
    }

    public void onWechatResp(BaseResp resp) {
        // Ignores a null response, then logs its error code.
        if (resp == null)
            return;
        LogUtil.logVerbose(resp.errCode + "---");
        if (resp.errCode != -4) {
        }
    }

    /**
     * Static and holding only a weak reference, so the editor's listener does not keep the
     * activity alive; once the activity is gone, each callback returns early.
     */
    private static class YmtTextWatcher implements TextWatcher {

        public WeakReference<PublishMomentsActivity> activityRef;

        public YmtTextWatcher(PublishMomentsActivity act) {

            activityRef = new WeakReference<PublishMomentsActivity>(act);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            PublishMomentsActivity activity = activityRef.get();

            // Counts trimmed characters. Over 1000, it keeps the first 1000 raw characters: 1005
            // typed become 1000 and the counter reads 1000/1000. setText calls this watcher again
            // with the shorter text before the following lines run, and the caret is then moved to
            // the end.
            if (s.toString().trim().length() > 1000) {
                activity.contentEdit.setText(s.toString().substring(0, 1000));
                activity.contentCountText.setText("1000/1000");
                activity.contentEdit.setSelection(1000);
                activity.wordLimitHandler.sendMessage(new Message());
            } else if (s.toString().trim().length() == 0) {
                activity.contentCountText.setText("0/1000");
            } else {
                activity.contentCountText.setText(s.toString().trim().length() + "/" + "1000");
            }
        }

    }

    public static Intent getIntent2Me(int publishLimit) {
        Intent intent = newIntent(PublishMomentsActivity.class);
        // The limit is stored as a string because onCreate reads it with getStringExtra and parses
        // it; for example, 3 is sent as "3".
        intent.putExtra(publishCountExtra, String.valueOf(publishLimit));
        return intent;
    }


    private void handleVideoIntent() {
        String videoUrl = getIntent().getStringExtra("video_url");
        String musicUrl = "";
        // The literal string "null" is treated like a missing extra for the music path and for the
        // three numeric fields.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("musicFilePath")) && !"null".equals(getIntent().getStringExtra("musicFilePath"))) {
            musicUrl = getIntent().getStringExtra("musicFilePath");
        }
        String coverUrl = "";
        if (!TextUtils.isEmpty(getIntent().getStringExtra("pic_url"))) {
            coverUrl = getIntent().getStringExtra("pic_url");
        }
        int width = 0;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("video_width")) && !"null".equals(getIntent().getStringExtra("video_width"))) {
            // Width, height and duration are parsed with Integer.parseInt; a non-numeric value
            // throws NumberFormatException, which this method does not catch.
            width = Integer.parseInt(getIntent().getStringExtra("video_width"));
        }
        int height = 0;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("video_height")) && !"null".equals(getIntent().getStringExtra("video_height"))) {
            height = Integer.parseInt(getIntent().getStringExtra("video_height"));
        }
        int duration = 0;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("video_duration")) && !"null".equals(getIntent().getStringExtra("video_duration"))) {
            String time = getIntent().getStringExtra("video_duration");
            if (!TextUtils.isEmpty(time)) {
                duration = Integer.parseInt(time);
            }
        }
        // Reads source again; initViews has already used the value onCreate read from the same
        // extra.
        source = getIntent().getStringExtra("source");
        String type = getIntent().getStringExtra("publish_type");

        // Only a non-empty video_url adds a video. Without music, the overload taking width and
        // height is used; with music, the overload taking the music path is used, and it takes no
        // size. The duration is multiplied by 1000 first, so 15 becomes 15000.
        if (needAddVideo && !TextUtils.isEmpty(videoUrl)) {
            if (TextUtils.isEmpty(musicUrl)) {
                if (mediaView != null) {
                    LogUtil.logTransition("coverUrl", coverUrl);
                    mediaView.addVideo(coverUrl, videoUrl, width, height, duration * 1000);
                }
            } else {
                if (mediaView != null) {
                    LogUtil.logTransition("coverUrl", coverUrl);
                    mediaView.addVideo(coverUrl, videoUrl, musicUrl, duration * 1000);
                }
            }
            // Cleared after the first add, so a repeated call does not add the same video again.
            needAddVideo = false;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only report to the instrumentation agent around
        // the superclass call; they change no screen state.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start before the superclass call and the end of it afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
