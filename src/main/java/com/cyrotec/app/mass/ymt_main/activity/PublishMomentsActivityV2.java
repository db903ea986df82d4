/*
 * Screen for composing and publishing a post made of one video, a text body, an optional location,
 * one topic tag and a share flag. onCreate parses an optional draft id: without a valid id, the
 * video and clip settings come from intent extras; otherwise a stored Draft is loaded and prefills
 * the form. The tag strip is filled from saved tags plus a network fetch, and a chosen tag arrives
 * from the event bus (chooseTag, chooseTopic) or from a picker result; every path ends in
 * selectTag. Publishing validates the text, refuses while another upload runs, and then hands
 * either a newly built Uploader or the edited Draft to PRUploaderManager before finishing. The
 * fields lat, lng, address and selectedTag, together with the clip fields, are the state that is
 * read back at publish time.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.location.LocationProvider;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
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
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.SpaceItemDecoration;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.media.improve.PRUploaderManager;
import com.cyrotec.app.sdk.media.improve.database.entry.Draft;
import com.cyrotec.app.sdk.media.improve.uploader.entry.Step;
import com.cyrotec.app.sdk.media.improve.uploader.entry.Uploader;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * v2版发布动态
 */
@PageInfo(business = "jishi", owner = "李华", pageName = "首页-发布动态信息V2", pageSubtitle = "")
public class PublishMomentsActivityV2 extends YmtMainActivity implements View.OnClickListener, UpLoadMediaView.DataChangeListener {
    /**
     * Request code for the location picker launched with jumpForResult; onActivityResult matches
     * on it.
     */
    public static final int REQUEST_CODE_LOCATION = 110;//地址
    /**
     * The topic picker's result is applied only when its result code equals RESULT_CODE_TOPIC
     * below, not RESULT_OK.
     */
    public static final int REQUEST_CODE_TOPIC = 111;
    public static final int RESULT_CODE_TOPIC = 100;
    /**
     * Extra keys read from the location picker's result intent.
     */
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_DETAIL = "detail";
    /**
     * When a request with this code returns result code 0, onActivityResult closes this screen
     * too.
     */
    public static int REQUEST_CODE_FINISH = 11;
    public UpLoadMediaView mediaView;
    EditText contentEditText;
    /**
     * 需要选择的所有话题
     */
    List<TagSuggestEntity> allTags;
    /**
     * 展示三个标签, 3个话题
     */
    List<TagSuggestEntity> displayTags;
    TopicItemAdapter topicAdapter;
    MomentsTagPopView tagPopView;
    TextView locationText;
    private TextView topicText;
    /**
     * Location text sent with the post. It is set from the draft, the located address or the
     * picker result, and is null or empty when there is none.
     */
    String address;
    /**
     * 是否需要加载视频
     */
    private boolean needAddVideo = true;
    /**
     * Kept current by dataChange and read by hasContentOrMedia during validation.
     */
    private boolean hasMedia = false;
    /**
     * Set by selectTag. A tag fetch that completes after this is true leaves the strip and the
     * popup untouched.
     */
    boolean tagSelected = false;
    public TextView moreButton;
    public NBSTraceUnit _nbs_trace;
    /**
     * Created in initViews; the text watcher sends it an empty message to show the over-limit
     * toast.
     */
    private Handler handler;
    private LocationProvider locationProvider;
    private TextView contentCountText;
    /**
     * 分享到朋友圈
     */
    private CheckBox shareCheckBox;
    Drawable locationIcon;
    Drawable grayLocationIcon;
    /**
     * Coordinates sent with the post. A value of 0 for both is the "no location" state that
     * onActivityResult sets and tests for.
     */
    private double lat;
    private double lng;
    private LinearLayout topicInputLayout;
    private LinearLayout topicChooseLayout;
    /**
     * The single tag sent with the post, serialized to JSON in the Uploader or the Draft; null
     * means no tag.
     */
    TagSuggestEntity selectedTag;
    /**
     * Business source, read from the intent only in new-post mode and passed to the Uploader.
     */
    private String source;
    /**
     * Loaded in initViews when draftId is valid. It stays null in new-post mode or when the query
     * finds nothing, and publishing then falls back to a new Uploader.
     */
    Draft draft;
    private int clipStartTime;
    private int clipEndTime;
    private int rotation;
    private int duration;
    /**
     * -1 selects new-post mode; any other value is the id parsed from the "id" extra and selects
     * draft mode.
     */
    private int draftId = -1;
    private String videoPath = "";
    private String bgmPath = "";

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeated taps inside the throttle window are dropped. The instrumentation exit call is
        // made on this and on every other return path.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            // Restores the choose row and clears the strip highlight.
            case R.id.iv_topic_close:
                topicChooseLayout.setVisibility(View.VISIBLE);
                topicInputLayout.setVisibility(View.GONE);
                topicAdapter.selectedPosition = -1;
                topicAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_topic_choose:
                StatServiceUtil.trackEvent("square_project", "function", "choose_tag");
                hideImm();
                tagPopView.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_tag_location:
                LogUtil.print("bottom");
                break;
            case R.id.tv_more:
                StatServiceUtil.trackEvent("square_project", "function", "more_choose_tag");
                hideImm();
                tagPopView.setVisibility(View.VISIBLE);
                break;
            // Publish order: validate, refuse if an upload is already running, queue the job,
            // finish, and finally broadcast the tab-switch event.
            case R.id.tv_publish_dynamic:
                StatServiceUtil.trackEventWithParams("publish_moments", "", "", null, null);
                // Runs before validation, so it happens even when the input is rejected.
                SavedPicPath.clearDraft();
                if (!validateInput()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (PRUploaderManager.isPublishing()) {
                    ToastUtil.show("有正在上传的任务");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // New post: every value is taken from the current fields by buildUploader.
                if (draftId == -1) {
                    PRUploaderManager.upload(buildUploader());
                    finish();
                } else {
                    // Draft mode: the stored draft is overwritten with the current form values and
                    // queued again.
                    if (draft != null) {
                        draft.setTags(selectedTag != null ? JsonHelper.toJson(selectedTag) : "");
                        draft.setLocation(address);
                        draft.setLat(lat);
                        draft.setLng(lng);
                        // Empty text is stored as null; otherwise the text is trimmed, as in
                        // buildUploader.
                        draft.setDesc(contentEditText != null && !TextUtils.isEmpty(contentEditText.getText()) ? contentEditText.getText().toString().trim() : null);
                        draft.setShared(shareCheckBox.isChecked());
                        draft.setRotation(rotation);
                        draft.setVideoPath(videoPath);
                        draft.setClipStartTime(clipStartTime);
                        draft.setClipEndTime(clipEndTime);
                        draft.setBgmPath(bgmPath);
                        draft.setDuration(duration);
                        draft.setSendTargetUrl("ymtpage://com.cyrotec.app.mass.user_auth/new_agriculture_video");
                        PRUploaderManager.upload(draft);
                        // sendTargetUrl was set just above, so this jump runs on every draft
                        // publish, with is_resume=1 appended.
                        if (!TextUtils.isEmpty(draft.getSendTargetUrl())) {
                            PluginWorkHelper.jump(draft.getSendTargetUrl() + "?is_resume=1");
                        }
                        finish();
                    } else {
                        PRUploaderManager.upload(buildUploader());
                        finish();
                    }

                }
                // finish() only schedules the close, so this broadcast still runs for both the
                // new-post and draft paths.
                RxEvents.getInstance().post("publishing_switch_tab", new Object());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this, true);
        View view = getLayoutInflater().inflate(R.layout.activity_publish_moments_layout, null, false);
        setContentView(view);
        if (getIntent() != null) {
            try {
                // The id extra is a string. Integer.parseInt throws NumberFormatException for null
                // or non-numeric text, so a missing or malformed id falls back to new-post mode.
                draftId = Integer.parseInt(getIntent().getStringExtra("id"));
            } catch (NumberFormatException e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2");
                draftId = -1;
            }
        }
        // draftId must be settled before initViews, because initViews branches on it.
        initViews();//初始化view
        // Requested after initViews, because the callback writes to locationText and uses the
        // icons and the provider created there.
        getLocation();//获取定位
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        //检查手机绑定情况,跳转到绑定页面
        boolean hasPhoneNumber = PhoneNumberManager.getInstance().hasPhoneNumber();
        if (!hasPhoneNumber) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getActivity(), hasPhoneNumber);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    /**
     * 初始化view
     */
    private void initViews() {
        mediaView = (UpLoadMediaView) findViewById(R.id.dynamic_mediaview);
        // Configures the media picker for a single video item (limit 1), with recording between 7
        // and 60 seconds, background music and gif options, four grid columns, photos off and no
        // file-size cap.
        mediaView.initView(this, new UpLoadMediaView.Builder().setBucket("app").setSource("new_agriculture").setGrid_column(4)
                .setAllow_gallery(true).setHas_pic(false).setMax_file_byte(Integer.MAX_VALUE)
                .setHas_video(true).setAdd_bgm(true).setAdd_gif(true).setAdd_pic_img_id(R.drawable.icon_moments_photo).setHint("")
                .setMin_record_time(7).setMax_record_time(60).setLeft_size(1).setLimit_size(1).setCover(1));
        // New-post mode takes the clip settings from the intent; draft mode copies them from the
        // stored draft.
        if (draftId == -1) {
            readIntentExtras();
        } else {
            draft = PRUploaderManager.query(draftId);
            if (draft != null) {
                lat = draft.getLat();
                lng = draft.getLng();
                videoPath = draft.getVideoPath();
                bgmPath = draft.getBgmPath();
                duration = draft.getDuration();
                clipStartTime = (int) draft.getClipStartTime();
                clipEndTime = (int) draft.getClipEndTime();
                rotation = draft.getRotation();
                // Tags are stored as the JSON of one TagSuggestEntity; fromJson yields the
                // restored selection or null.
                selectedTag = JsonHelper.fromJson(draft.getTags(), TagSuggestEntity.class);
                // Once the draft has reached the business-upload step, the media view shows its
                // thumbnail instead of the raw video path.
                if (draft.getStep() >= Step.BUSINESS_UPLOADER.getStep()) {
                    mediaView.addVideo(draft.getThumbPath());
                } else {
                    mediaView.addVideo(draft.getVideoPath());
                }
            }

        }
        locationText = findViewById(R.id.tv_location);
        if (draft != null) {
            locationText.setText(draft.getLocation());
        }
        topicText = findViewById(R.id.tv_topic);
        ImageView topicClose = findViewById(R.id.iv_topic_close);
        topicClose.setOnClickListener(this);
        TextView publish = findViewById(R.id.tv_publish_dynamic);
        publish.setOnClickListener(this);
        contentCountText = (TextView) findViewById(R.id.tv_content_count);
        RecyclerView topicList = findViewById(R.id.rv_list);
        topicInputLayout = findViewById(R.id.ll_topic_input);
        topicChooseLayout = findViewById(R.id.ll_topic_choose);
        topicChooseLayout.setOnClickListener(this);
        if (draft != null) {
            // The counter uses the untrimmed draft text length, for example 12/1000 for a
            // 12-character description.
            contentCountText.setText((draft.getDesc().length() + "/" + 1000));
            locationText.setText(draft.getLocation());
            if (selectedTag != null) {
                topicChooseLayout.setVisibility(View.GONE);
                topicInputLayout.setVisibility(View.VISIBLE);
                topicText.setText(selectedTag.name);
            }
        } else {
            contentCountText.setText("0/1000");
        }
        contentEditText = findViewById(R.id.et_dynamic_content);
        contentEditText.requestFocus();
        if (draft != null && !TextUtils.isEmpty(draft.getDesc())) {
            contentEditText.setText(draft.getDesc());
        }
        // The watcher is a static class that holds the activity weakly, so the EditText's listener
        // does not keep the activity alive.
        YmtTextWatcher watcher = new YmtTextWatcher(this);
        contentEditText.addTextChangedListener(watcher);
        contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 点击输入框编辑信息的统计
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    StatServiceUtil.trackEventWithParams("publish_click_content", "", "", null, null);
                }
            }
        });
        RelativeLayout tagLocation = findViewById(R.id.rl_tag_location);
        tagLocation.setOnClickListener(this);

        ScrollView dynamicScrollView = (ScrollView) findViewById(R.id.sv_dynamic);

        //按下滚动区域时让输入框获得焦点并弹出键盘
        dynamicScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contentEditText.setFocusable(true);
                    contentEditText.setFocusableInTouchMode(true);
                    contentEditText.requestFocus();

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(contentEditText, 1);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally after the focus request.
                return false;
            }
        });

        // Any message shows the 1000-character toast; only the text watcher sends one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    ToastUtil.showMessage("动态文字字数不能超过1000字");
                }
            }
        };
        locationProvider = new LocationProvider();
        moreButton = (TextView) findViewById(R.id.tv_more);
        moreButton.setOnClickListener(this);
        tagPopView = findViewById(R.id.dt_tag);

        setTitleText("发布动态");

        shareCheckBox = (CheckBox) findViewById(R.id.cb_share_circle);
        shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

                if (isChecked) {
                    StatServiceUtil.trackEvent("publish_dynamic_share", "function",
                            "circle_select");
                    ToastUtil.showMessage("发布后将同步到微信朋友圈");
                }

            }
        });
        // Horizontal strip for the displayed tags, spaced by the px_16 dimension.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topicList.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_16));
        decoration.setSpaceType(1);
        topicList.addItemDecoration(decoration);
        topicAdapter = new TopicItemAdapter(this, manager);
        topicList.setAdapter(topicAdapter);
        locationIcon = getResources().getDrawable(R.drawable.icon_location_show);
        grayLocationIcon = getResources().getDrawable(R.drawable.icon_location_gray);
        // Called last, because the fetch callback uses topicAdapter and tagPopView, which must
        // already exist.
        loadTags();
    }


    private void readIntentExtras() {
        videoPath = getIntent().getStringExtra("video_url");
        // The literal text "null" is treated like a missing extra, so bgmPath keeps its empty
        // default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("musicFilePath")) && !"null".equals(getIntent().getStringExtra("musicFilePath"))) {
            bgmPath = getIntent().getStringExtra("musicFilePath");
        }
        try {
            // Each numeric clip extra falls back to 0 when it is absent or cannot be parsed.
            clipStartTime = Integer.parseInt(getIntent().getStringExtra("clipStartTime"));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2");
            clipStartTime = 0;
        }
        try {
            clipEndTime = Integer.parseInt(getIntent().getStringExtra("clipEndTime"));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2");
            clipEndTime = 0;
        }
        try {
            rotation = Integer.parseInt(getIntent().getStringExtra("rotation"));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2");
            rotation = 0;
        }
        source = getIntent().getStringExtra("source");
        // duration is set only for non-empty text other than "null"; otherwise it stays 0.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("video_duration")) && !"null".equals(getIntent().getStringExtra("video_duration"))) {
            String stringDuration = getIntent().getStringExtra("video_duration");
            if (!TextUtils.isEmpty(stringDuration)) {
                duration = Integer.parseInt(stringDuration);
            }
        }
        // needAddVideo ensures the intent's video is added to the media view at most once per
        // activity instance.
        if(needAddVideo && !TextUtils.isEmpty(videoPath)){
            if (mediaView != null) {
                mediaView.addVideo(videoPath);
            }
            needAddVideo = false;
        }
    }

    /**
     * Builds the upload job for a new post from the current fields: tags is empty when no tag is
     * chosen, and desc is trimmed or null. It reads shareCheckBox, so it must run after initViews.
     */
    private Uploader buildUploader() {
        return Uploader.newBuilder()
                .setBusiness(source)
                .setBgmPath(bgmPath)
                .setClipEndTime(clipEndTime)
                .setClipStartTime(clipStartTime)
                .setDesc(contentEditText != null && !TextUtils.isEmpty(contentEditText.getText()) ? contentEditText.getText().toString().trim() : null)
                .setVideoPath(videoPath)
                .setLocation(address)
                .setLat(lat)
                .setRotation(rotation)
                .setLng(lng)
                .setDuration(duration)
                .setTargetUrl("publish_moments_v2")
                .setTargetAction("ymtaction://com.cyrotec.app.mass.ymt_main/video_server_business")
                .setSendTargetUrl("ymtpage://com.cyrotec.app.mass.user_auth/new_agriculture_video")
                .setTagType("topic")
                .setTags(selectedTag == null ? "" : JsonHelper.toJson(selectedTag))
                .setShared(shareCheckBox.isChecked())
                .build();
    }

    public void getLocation() {
        getActLocation();
    }

    /**
     * The click listener on the location row is attached only inside this callback, so tapping the
     * row does nothing until the provider reports back.
     */
    public void getActLocation() {
        locationProvider.requestLocation(YmtPluginApp.getContext(), new LocationProvider.GetLocCallBack() {
            @Override
            public void onLocationResult(BDLocation bdLocation) {
                // Precedence for the shown address: a non-empty draft location wins, then the
                // located address; otherwise address is cleared and the gray icon is shown.
                if (draft != null && !TextUtils.isEmpty(draft.getLocation())) {
                    address = draft.getLocation();
                    locationText.setText(address);
                    locationIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                    locationText.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
                } else if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
                    address = bdLocation.getAddrStr();
                    locationText.setText(address);
                    locationIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                    locationText.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
                } else {
                    address = null;
                    grayLocationIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                    locationText.setCompoundDrawablesWithIntrinsicBounds(grayLocationIcon, null, null, null);
                }

                locationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PublishMomentsActivityV2$5$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        // Asks for fine-location permission; on grant, the location picker opens
                        // and its result is handled under REQUEST_CODE_LOCATION.
                        PermissionPluglnUtil.create()
                                .setRationale("授权丰收App位置权限，助您获得当地商机。")
                                .setSettingTip("请在“权限”设置中开启定位权限，助您获得当地商机。")
                                .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                                .request(new PermissionPluglnUtil.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // The permission is checked again inside onGranted. If it
                                        // is still missing, a dialog offering the system settings
                                        // is shown instead of the picker.
                                        if (!PhoneUtil.getInstance().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {//请求未通过申请权限
                                            PermissionPopupView.PopupPermission.show(PublishMomentsActivityV2.this, "权限申请", "请在“权限”设置中开启通讯录权限，助您获得更多客户。",
                                                    "去设置", v1 -> {
                                                        YMTPermissionHelper.getInstance().openSettings();
                                                    }, "取消", v1 -> {
                                                    }, false);
                                            return;
                                        }
                                        hideImm();

                                        PluginWorkHelper.jumpForResult("location_share?is_show_no_address=true", REQUEST_CODE_LOCATION);
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtil.show("关闭定位权限会导致定位不准确");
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
        // Result code 0 is handled first for every request, so a cancelled location or topic pick
        // changes nothing; only REQUEST_CODE_FINISH then closes this screen.
        if (resultCode == 0) {
            if (requestCode == REQUEST_CODE_FINISH) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            //位置请求
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    double latitude = data.getDoubleExtra(KEY_LATITUDE, 0);
                    double longitude = data.getDoubleExtra(KEY_LONGITUDE, 0);
                    String address = data.getStringExtra(KEY_ADDRESS);
                    data.getStringExtra(KEY_DETAIL);
                    // A pick is accepted only with a non-empty address and both coordinates
                    // non-zero; all three values are then kept for publishing.
                    if (!TextUtils.isEmpty(address) && 0 != latitude && 0 != longitude) {
                        locationIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                        locationText.setTextColor(getResources().getColor(R.color.color_333333));
                        locationText.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
                        lat = latitude;
                        lng = longitude;
                        this.address = address;
                        ToastUtil.showMessage("地址已更新");
                    } else if (0 == latitude && 0 == longitude) {
                        grayLocationIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px_26), getResources().getDimensionPixelOffset(R.dimen.px_34));
                        locationText.setCompoundDrawablesWithIntrinsicBounds(grayLocationIcon, null, null, null);
                        locationText.setTextColor(getResources().getColor(R.color.color_999999));
                        lat = 0;
                        lng = 0;
                        this.address = "";
                    }
                    locationText.setText(this.address);
                }
            }
        } else if (requestCode == REQUEST_CODE_TOPIC) {
            if (resultCode == RESULT_CODE_TOPIC) {
                if (data != null) {
                    // The picker returns the topic as JSON under input_topic. The strip highlight
                    // is cleared before the topic is selected.
                    TagSuggestEntity topicEntity = JsonHelper.fromJson(data.getStringExtra("input_topic"), TagSuggestEntity.class);
                    if (topicEntity != null) {
                        topicAdapter.selectedPosition = -1;
                        topicAdapter.notifyDataSetChanged();
                        selectTag(topicEntity);
                    }
                }
            }
        } else if (requestCode == 9877) {
            if (resultCode == 9876) {
                ArrayList<PhotoItem> photos = (ArrayList<PhotoItem>) data.getSerializableExtra("pictures");
                if (photos != null && !photos.isEmpty()) {
                    // Only the first returned item is used. Its path and clip settings replace the
                    // current ones, and the path is shown in the media view.
                    PhotoItem photoItem = photos.get(0);
                    if (photoItem != null) {
                        videoPath = photoItem.getPath();
                        bgmPath = photoItem.getMusic_path();
                        clipStartTime = (int) photoItem.getClipStartTime();
                        clipEndTime = (int) photoItem.getClipEndTime();
                        rotation = photoItem.getRotation();
                        duration = photoItem.getDuration();
                        if (mediaView != null && videoPath != null) {
                            mediaView.addVideo(videoPath);
                        }
                    }
                }

            }
        }

    }


    /**
     * Checks run in this order: some text or media, at most 1000 trimmed characters, at least 5
     * trimmed characters. Because of the last check, media with empty text passes the first check
     * but still fails, so at least 5 characters of text are needed in every case.
     */
    private boolean validateInput() {
        if (!hasContentOrMedia()) {
            ToastUtil.showMessage("请填写要发布的动态或选择上传图片或视频");
            return false;
        }
        if (contentEditText.getText().toString().trim().length() > 1000) {
            ToastUtil.showMessage("动态文字字数不能超过" + 1000 + "字");
            return false;
        }
        if (TextUtils.isEmpty(contentEditText.getText().toString().trim()) || contentEditText.getText().toString().trim().length() < 5) {
            ToastUtil.showMessage("动态文字字数不能少于5个字");
            return false;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // An open tag popup is closed first, and the screen stays.
        if (tagPopView.getVisibility() == View.VISIBLE) {
            tagPopView.setVisibility(View.GONE);
        } else {
            // The confirmation appears in draft mode only when the text or tag differs from the
            // draft, and in new-post mode when there is any text or a tag; otherwise the screen
            // closes directly.
            if (draft != null && isDraftModified()) {
                StatServiceUtil.trackEvent("publish_backpress", "", "");
                showBackConfirmDialog();
            } else if (draft == null && hasContentOrTag()) {
                StatServiceUtil.trackEvent("publish_backpress", "", "");
                showBackConfirmDialog();
            } else {
                StatServiceUtil.trackEvent("publish_backpress", "", "");
                super.onBackPressed();
            }
        }

    }

    /**
     * Confirming finishes without saving anything; cancelling only dismisses the dialog.
     */
    private void showBackConfirmDialog() {
        hideImm();
        YMTDialogUtil.createNormDialog(this, "返回后将不保存该页面的操作，是否返回？", "", "返回", (dialog, which) -> {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            StatServiceUtil.trackEventWithParams("publish_go_back", "click", "type_yes", null, null);
            dialog.dismiss();
            finish();
        }, "取消", (dialog, which) -> {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            dialog.dismiss();
        }).setTitleGravity(Gravity.CENTER).showHorizontalButton(true).show();
    }

    private boolean hasContentOrMedia() {
        return !TextUtils.isEmpty(contentEditText.getText().toString().trim()) || hasMedia;
    }

    private boolean hasContentOrTag() {
        return !TextUtils.isEmpty(contentEditText.getText().toString().trim()) || selectedTag != null;
    }

    /**
     * Compares the trimmed text with the stored description, and compares tag ids only when both a
     * current tag and a stored tag exist. Adding a tag to a draft that had none, or removing one,
     * does not count as a change.
     */
    private boolean isDraftModified() {
        if (draft != null) {
            if (!Objects.equals(draft.getDesc(), contentEditText.getText().toString().trim())) {
                return true;
            }
            if (selectedTag != null && !TextUtils.isEmpty(draft.getTags())) {
                if (selectedTag.id != JsonHelper.fromJson(draft.getTags(), TagSuggestEntity.class).id) {
                    return true;
                }
            }

        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideImm();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the location provider and the media view's receiver, and drops the view
        // references once the screen is destroyed.
        super.onDestroy();
        if (contentEditText != null) {
            contentEditText.clearFocus();
            contentEditText = null;
        }
        if (locationProvider != null) {
            locationProvider.release();
        }
        if (mediaView != null) {
            mediaView.unRegisterReceiver();
            mediaView = null;
        }
    }

    private void loadTags() {
        allTags = new ArrayList<>();
        // After this line, allTags and displayTags are the same list, so saved tags appear both in
        // the strip and in the popup.
        displayTags = allTags = new ArrayList<>();
        // get saved tags
        List<TagSuggestEntity> tagsEntity = YmtMainPrefrences.getInstance().getSavedTags();

        if (tagsEntity != null && tagsEntity.size() > 0) {
            // At most three saved tags are used; for example, five saved tags keep only the first
            // three.
            if (tagsEntity.size() > 3) {
                allTags.addAll(tagsEntity.subList(0, 3));
            } else {
                allTags.addAll(tagsEntity);
            }

        }

        api.fetch(new UserInfoApi.getDynamicTagRequest(), new APICallback<UserInfoApi.getDynamicTagResponse>() {

            @Override
            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                UserInfoApi.getDynamicTagResponse response = (UserInfoApi.getDynamicTagResponse) iapiResponse;
                // If a tag was chosen before the response arrived, the response is ignored
                // entirely, including the popup setup.
                if (response.isStatusError() || tagSelected || response.data == null) {
                    return;
                }

                if (allTags != null) {
                    allTags.addAll(response.data);
                    // displayTags becomes a view of the first three entries, or of all entries
                    // when there are fewer. For example, 2 saved plus 5 fetched tags gives 7
                    // entries in the popup and the first 3 in the strip.
                    if (allTags.size() > 2) {
                        displayTags = allTags.subList(0, 3);
                    } else {
                        displayTags = allTags.subList(0, allTags.size());
                    }
                    topicAdapter.updateData(displayTags);
                    // Highlights a tag restored from a draft once the strip has data.
                    if (selectedTag != null) {
                        topicAdapter.selectById(selectedTag.id);
                    }
                }

                tagPopView.setUpView(allTags);
            }

            @Override
            public void failedResponse(int statusCode, String data, Header[] headers) {
                super.failedResponse(statusCode, data, headers);
                // On failure, the popup still gets whatever saved tags were loaded.
                tagPopView.setUpView(allTags);
            }
        });
    }

    /**
     * Highlights the entry of displayTags whose id matches, keeping the last match, or -1 if none
     * matches, then selects the topic. A null topic leaves selectedPosition at -1 without
     * notifying the adapter.
     */
    public void chooseTag(TagSuggestEntity topic) {
        topicAdapter.selectedPosition = -1;
        if (topic != null) {
            for (int i = 0; i < displayTags.size(); i++) {
                if (topic.id == displayTags.get(i).id) {
                    topicAdapter.selectedPosition = i;
                }
            }

            topicAdapter.notifyDataSetChanged();
            selectTag(topic);
        }
    }

    public void chooseTopic(TagSuggestEntity tag) {
        selectTag(tag);
    }

    /**
     * Every selection path ends here. It stores the tag, swaps in the input row and sets
     * tagSelected so a late fetch is ignored; the popup hides after 300 ms. topic must be
     * non-null, because its name is read.
     */
    private void selectTag(TagSuggestEntity topic) {
        tagPopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tagPopView.setVisibility(View.GONE);
            }
        }, 300);
        selectedTag = topic;
        topicChooseLayout.setVisibility(View.GONE);
        topicInputLayout.setVisibility(View.VISIBLE);
        topicText.setText(topic.name);
        tagSelected = true;
    }


    public void onWechatResp(BaseResp baseResp) {
        // Receives responses forwarded by the event binder; null is ignored.
        if (baseResp == null) {
            return;
        }
        if (baseResp.errCode != BaseResp.ErrCode.ERR_AUTH_DENIED) {

        }

    }

    @Override
    public void dataChange() {
        // Called by the media view when its items change; hasMedia is true for one or more
        // entries.
        hasMedia = (mediaView.getVideoPicEntities() != null && mediaView.getVideoPicEntities().size() > 0);
    }

    /**
     * Keeps the text within 1000 characters and keeps the counter in step. It reaches the activity
     * through a weak reference and does nothing once the activity is gone.
     */
    private static class YmtTextWatcher implements TextWatcher {

        public WeakReference<PublishMomentsActivityV2> activityRef;

        public YmtTextWatcher(PublishMomentsActivityV2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (activityRef == null || activityRef.get() == null) return;
            PublishMomentsActivityV2 activity = activityRef.get();
            // Over-limit text is cut to its first 1000 characters, the cursor is moved to the end
            // and the toast is sent through the handler. The setText call triggers
            // afterTextChanged again, which then takes a normal branch. For example, pasting 1005
            // characters leaves 1000 and shows 1000/1000.
            if (s.toString().trim().length() > 1000) {
                activity.contentEditText.setText(s.toString().substring(0, 1000));
                activity.contentCountText.setText("1000/" + 1000);
                activity.contentEditText.setSelection(1000);//光标放到最后
                activity.handler.sendMessage(new Message());
            } else if (s.toString().trim().length() == 0) {
                activity.contentCountText.setText("0/1000");
            } else {
                // The counter shows the trimmed length; for example, "  hi  " shows 2/1000.
                activity.contentCountText.setText(s.toString().trim().length() + "/1000");
            }
        }
    }


    /**
     * This and the lifecycle overrides below only wrap the superclass calls with
     * performance-monitoring hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());super.onRestart();NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());super.onStart();NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());super.onStop();
    }

}
