/*
 * Builds the home page's special-topic and banner advert rows as Android views, and keeps the
 * cached buyer and seller page structures in preferences in step with server versions. For the
 * buyer page, requestMainPageVisition compares a combined server and app version with the stored
 * one, and on a mismatch calls requestMainPageStatic. That method persists the structure through
 * saveMainPageStruct, records the version and posts actionMainPage on RxEvents. For the seller
 * page, checkSellerPageVersion compares numeric versions and calls requestSellerPageStruct, which
 * saves, records and posts actionSellerPage in the same order. The view builders return detached
 * LinearLayout rows that the caller must add to a parent, with clicks wired to the
 * semi-transparent overlay of each tile.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UpdateConfigDataManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.util.MainPluginWorkHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.apiEntity.MainPageFunctionEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.SpecialTopicEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UpdateConfigVersionEntity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageVisition;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.LoginGuideNewUserDialog;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Process-wide singleton: the loaded and refresh flags live on the one instance returned by
 * getInstance, so every caller sees the same values.
 */
public class MainPageManager {
    /**
     * Created lazily on the first getInstance call and then kept for the process lifetime.
     */
    private static MainPageManager instance;
    private final int mode = 2;

    public static String sellerMainPageKey = "seller_main_page";
    public static String buyerMainPageKey = "buyer_main_page";

    public static String pageVersion = "v1.0";
    /**
     * buyer_main_page_struct_version
     */
    public static String buyerMainPageStructVersionKey = "buyer_main_page_struct_version";
    /**
     * Preference key for the buyer structure version as a string of the form "<server
     * version>-<app versionName>". requestMainPageStatic writes it only after a successful save,
     * and requestMainPageVisition reads it with "default" as the fallback.
     */
    public static String buyerMainPageStructCrmVersionKey = "buyer_main_page_struct_crm_version";
    /**
     * seller_main_page_struct_version
     */
    public static String sellerMainPageStructVersionKey = "seller_main_page_struct_version";
    public static String sellerMainPageFunctionVersionKey = "seller_main_page_function_version";

    /**
     * Path values passed to MainPageStructRequest to choose which page structure the server
     * returns.
     */
    public static String mainPageStructPath = "main_page";
    public static String sellerPageStructPath = "seller_page";
    /**
     * RxEvents topics posted with the freshly fetched structure data once it has been saved to
     * preferences.
     */
    public static final String actionMainPage = "action_main_page";
    public static final String actionSellerPage = "action_seller_page";
    public static final String actionShowSearchArea = "action_show_search_area";
    public static final String actionShowSearchText = "action_show_search_text";
    public static final String actionShowSellerPageTitle = "action_show_seller_page_title";
    public static final String actionShowLoginGuide = "action_show_login_guide";
    public static final String actionDisplayTitleInfo = "action_display_title_info";
    public static final String actionDisplayTitleEmptyHeaders = "action_display_title_empty_headers";
    public static final String actionDisplayTips = "action_display_tips";
    /**
     * Set to true after a successful seller structure fetch and never reset in this class; read
     * and written through getSellerPageLoaded and setSellerPageLoaded.
     */
    boolean sellerPageLoaded;
    /**
     * Set to true after a successful buyer structure fetch; this class never sets it back to
     * false.
     */
    boolean mainPageLoaded;
    /**
     * Only stored and returned here; other code decides when a refresh is needed and clears the
     * flag.
     */
    private boolean refreshNeeded;


    private MainPageManager() {

    }

    /**
     * Returns the shared instance, constructing it on the first call.
     */
    public static MainPageManager getInstance() {
        if (instance == null) {
            instance = new MainPageManager();
        }
        return instance;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    /**
     * version is the combined "<server version>-<app versionName>" string built in
     * requestMainPageVisition. It is written to buyerMainPageStructCrmVersionKey only when the
     * response is usable, so a failed or empty fetch leaves the old version and the next visition
     * check retries.
     */
    private void requestMainPageStatic(final String version) {
        API.fetch(new MainPageApi.MainPageStaticRequest(version), new APICallback<MainPageApi.MainPageStaticResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                final MainPageApi.MainPageStaticResponse requestResponse = (MainPageApi.MainPageStaticResponse) response;
                LogUtil.print("abc completedResponse", "page_struct");
                // A response counts only when it has no status error, its status is 0, and its
                // data has at least one node. For example, an empty nodes list saves nothing,
                // posts nothing and leaves mainPageLoaded unchanged.
                if (!requestResponse.isStatusError() && requestResponse.getStatus() == 0 && requestResponse.data != null
                        && !ListUtil.isEmpty(requestResponse.data.nodes)) {
                    // The structure is saved before the event is posted, so subscribers that
                    // reread preferences already find the new JSON.
                    saveMainPageStruct(requestResponse.data);
                    UpdateConfigDataManager.getInstance().getSharedPreferences().edit().putString(buyerMainPageStructCrmVersionKey, version).apply();
                    RxEvents.getInstance().post(actionMainPage, requestResponse.data);
                    mainPageLoaded = true;
                }

            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }

    /**
     * Serialises the structure with Gson through the NBSGsonInstrumentation wrapper into the buyer
     * structure slot, replacing what was there. A null argument returns early and keeps the
     * previous cache. saveMainPageStructResponse writes the same slot, so whichever runs last
     * wins.
     */
    public void saveMainPageStruct(MainPageStructEntity data) {
        if (data == null) {
            return;
        }
        YmtMainPrefrences YmtPreferences = YmtMainPrefrences.getSharedInstance();
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, data);
        YmtPreferences.setBuyerMainPageStructCrm(json);
    }


    public boolean getSellerPageLoaded() {
        return sellerPageLoaded;
    }

    public void setSellerPageLoaded(boolean sellerPageLoaded) {
        this.sellerPageLoaded = sellerPageLoaded;
    }

    /**
     * Returns one horizontal row per SpecialTopicEntity, each splitting the screen width among
     * that entity's topics with 2-pixel vertical dividers between them. A null or empty input
     * gives an empty list. Entries whose activities list is null or empty produce no row, so the
     * result can be shorter than the input.
     */
    public List<LinearLayout> buildSpecialTopicViews(final Context context, final List<SpecialTopicEntity> activities) {

        List<LinearLayout> specialTopicViews = new ArrayList<>();

        if (activities == null || activities.size() <= 0) {
            return specialTopicViews;
        }
        for (int i = 0; i < activities.size(); i++) {
            final SpecialTopicEntity topicEntity = activities.get(i);
            // The row is created before the empty-activities check, so a skipped entry simply
            // discards it.
            LinearLayout specialTopicLLl = new LinearLayout(context);
            LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            specialTopicLLl.setLayoutParams(llLayoutParams);
            specialTopicLLl.setOrientation(LinearLayout.HORIZONTAL);
            final ArrayList<SpecialTopicEntity.TopicEntity> topicEntityList = topicEntity.activities;
            if (topicEntityList == null || topicEntityList.size() == 0)
                continue;
            // Sorts the entity's own list in place by TopicEntity's natural ordering, which
            // changes the caller's data as well as the display order.
            Collections.sort(topicEntityList);
            int topicCount = topicEntityList.size();
            for (int j = 0; j < topicCount; j++) {
                computeSlot(i, j);
                int screenWidth = DisplayUtil.getScreenWidth();
                int lastIndex = topicCount - 1;
                // The integer division happens before the multiplication. For example, a width of
                // 1080 gives 1080/16 = 67, then 67*5 = 335 pixels of height.
                int layoutHeight = DisplayUtil.getScreenWidth() / 16 * 5;

                final RelativeLayout specialTopic;
                // Inflated with no parent, so its layout params must be set explicitly before the
                // tile is added to the row.
                specialTopic = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_special_topic, null);
                LinearLayout.LayoutParams topicLayoutParams;
                // Each of the lastIndex dividers takes 2 pixels, and the remainder is split
                // evenly. For example, 1080 pixels and 3 topics give (1080-4)/3 = 358. The weight
                // of 1.0 lets LinearLayout hand out the leftover pixels.
                int layoutWidth = (screenWidth - lastIndex * 2) / topicCount;
                topicLayoutParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight, 1.0F);
                specialTopic.setLayoutParams(topicLayoutParams);


                final TextView textViewTitle = (TextView) specialTopic.findViewById(R.id.tv_topic_title);
                final TextView textViewDesc = (TextView) specialTopic.findViewById(R.id.tv_topic_intro);

                //透明图层
                final ImageView ivHalfTransparent = (ImageView) specialTopic.findViewById(R.id.iv_floating_half_transparent);

                final SpecialTopicEntity.TopicEntity topicDetailEntity = topicEntityList.get(j);

                final ImageView iv = (ImageView) specialTopic.findViewById(R.id.iv_topic_icon);

                // With no icon_url the tile keeps the inflated layout's default image and text,
                // and no image load starts.
                if (!TextUtils.isEmpty(topicDetailEntity.icon_url)) {
                    String iconUrl = topicDetailEntity.icon_url;

                    ImageLoader.getInstance().displayImage(iconUrl, iv,
                            new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {
                                    // A loading placeholder shown centred until the load finishes
                                    // or fails.
                                    iv.setImageResource(R.drawable.default_img_loading);
                                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {
                                    // On failure the title and description are cleared as well, so
                                    // the tile shows only the failure image.
                                    iv.setImageResource(R.drawable.default_img_load_failed);
                                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    textViewTitle.setText("");
                                    textViewDesc.setText("");
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // Once the image arrives it replaces the text. The icon is
                                    // stretched to fill the whole tile with FIT_XY, so the image
                                    // is distorted if its aspect ratio differs from the tile.
                                    textViewTitle.setText("");
                                    textViewDesc.setText("");
                                    RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                                    iv.setLayoutParams(iconLayoutParams);
                                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                }


                // Clicks are attached to the overlay image, not the row. Only targets beginning
                // with "ymtpage" (routed in-app) or "http" (opened as a web URL) get a listener,
                // so any other target leaves the tile inert. The prefix test uses the trimmed
                // value, but the untrimmed target_url is passed on.
                if (!TextUtils.isEmpty(topicDetailEntity.target_url)) {
                    String target = topicDetailEntity.target_url.trim();
                    if (target.startsWith("ymtpage")) {
                        try {
                            // The intent is built once, when the views are built. If buildIntent
                            // throws, the exception is only logged and no listener is set, so that
                            // tile cannot be clicked.
                            final Intent intent = YmtRouter.buildIntent(topicDetailEntity.target_url);
                            ivHalfTransparent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    // A fast repeated click returns early, but onClickEventExit is
                                    // still called so every onClickEventEnter stays paired.
                                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;
                                    }
                                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/manager/MainPageManager$3");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    // A user type of 2 reports under the buyer event name; every
                                    // other user type reports under the seller one.
                                    StatServiceUtil.trackEvent(UserInfoManager.getInstance().getUserType() == 2 ? "buyer_activity_url" : "seller_activity_url", "banner_fid", topicDetailEntity.fid, "", topicDetailEntity.target_url);

                                    context.startActivity(intent);
                                    NBSActionInstrumentation.onClickEventExit();

                                }
                            });


                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/MainPageManager");
                            e.printStackTrace();
                        }
                    } else if (target.startsWith("http")) {
                        ivHalfTransparent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/manager/MainPageManager$4");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                StatServiceUtil.trackEvent(UserInfoManager.getInstance().getUserType() == 2 ? "buyer_activity_url" : "seller_activity_url", "banner_fid", topicDetailEntity.fid, "", topicDetailEntity.target_url);
                                MainPluginWorkHelper.openUrl(topicDetailEntity.target_url);
                                NBSActionInstrumentation.onClickEventExit();

                            }
                        });
                    }
                }

                specialTopicLLl.addView(specialTopic);
                // A divider follows every tile except the last, and its 2-pixel width matches the
                // amount subtracted when computing tile widths.
                if (j != lastIndex) {
                    View splitLine = LayoutInflater.from(context).inflate(R.layout.view_space_line_vertical, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, -1);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    splitLine.setLayoutParams(layoutParams);
                    specialTopicLLl.addView(splitLine);
                }

            }

            specialTopicViews.add(specialTopicLLl);

        }

        return specialTopicViews;
    }

    private int computeSlot(int rowIndex, int columnIndex) {
        int totalSlot = 0;
        if (rowIndex == 0) {
            totalSlot = 1;
        } else if (rowIndex == 1) {
            totalSlot = 1 + (columnIndex + 1);
        }
        return totalSlot;
    }


    /**
     * add image url suffix to index
     */
    private String suffixUrlWithIndex(String iconUrl, int j, int size) {
        if (TextUtils.isEmpty(iconUrl))
            return null;
        String splitUrl[] = iconUrl.split("\\.");

        if (splitUrl.length < 2)
            return iconUrl;

        iconUrl = iconUrl.replace(splitUrl[splitUrl.length - 2], splitUrl[splitUrl.length - 2] + "-" + j + "-");

        return iconUrl;

    }

    /**
     * @param data data to be sorted
     */
    public void sortFunctions(ArrayList<MainPageFunctionEntity> data) {
        if (data != null)
            Collections.sort(data, new Comparator() {

                public int compare(Object o1, Object o2) {

                    return compareBySeq((MainPageFunctionEntity) o1, (MainPageFunctionEntity) o2);
                }

                public int compareBySeq(MainPageFunctionEntity b1, MainPageFunctionEntity b2) {
                    if (b1.getSeq() > b2.getSeq()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
    }

    // app home pic advert
    public List<LinearLayout> buildBannerViews(final Context context, final List<MainPageListDataEntity> specialTopicList) {

        List<LinearLayout> specialTopicLinearViews = new ArrayList<>();

        if (specialTopicList == null || specialTopicList.size() <= 0) {
            return specialTopicLinearViews;
        }


        for (int i = 0; i < specialTopicList.size(); i++) {
            final MainPageListDataEntity topicEntity = specialTopicList.get(i);
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the row fills the parent's width and
            // wraps its tile's height.
            int parentLayoutHeight = -2;
            int parentLayoutWidth = -1;

            LinearLayout specialTopicLLl = new LinearLayout(context);
            LinearLayout.LayoutParams parentTopicLayoutParams = new LinearLayout.LayoutParams(parentLayoutWidth, parentLayoutHeight);
            specialTopicLLl.setLayoutParams(parentTopicLayoutParams);
            specialTopicLLl.setOrientation(LinearLayout.HORIZONTAL);

            // The row is created before this null check, so a null entry just discards it.
            if (topicEntity == null)
                continue;
            int layoutWidth = DisplayUtil.getScreenWidth() - 0;
            int layoutHeight = context.getResources().getDimensionPixelSize(R.dimen.px_234);

            final AdvertFrameLayout specialTopic;
            specialTopic = (AdvertFrameLayout) LayoutInflater.from(context).inflate(R.layout.view_special_topic, null);
            // Binds the entity to the advert view before the child views are looked up; the
            // meaning of 1003 is defined by AdvertFrameLayout.
            specialTopic.setData(topicEntity, 1003);
            LinearLayout.LayoutParams topicLayoutParams;
            layoutWidth = layoutWidth / 1;
            topicLayoutParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
            specialTopic.setLayoutParams(topicLayoutParams);

            final TextView textViewTitle = (TextView) specialTopic.findViewById(R.id.tv_topic_title);
            final TextView textViewDesc = (TextView) specialTopic.findViewById(R.id.tv_topic_intro);
            final TextView tvAdTag = (TextView) specialTopic.findViewById(R.id.tv_ad_tag);

            //透明图层
            final ImageView ivHalfTransparent = (ImageView) specialTopic.findViewById(R.id.iv_floating_half_transparent);

            final ImageView iv = (ImageView) specialTopic.findViewById(R.id.iv_topic_icon);

            tvAdTag.setVisibility(View.GONE);
            // The ad tag is visible only when is_show_icon is exactly 1; every other value hides
            // it.
            if (topicEntity.is_show_icon == 1) {
                tvAdTag.setVisibility(View.VISIBLE);
            } else {
                tvAdTag.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topicEntity.icon_url)) {
                // The tile's pixel size is passed to PicUtil.PicUrlParse so the requested
                // thumbnail matches the tile.
                String thumbnail = PicUtil.PicUrlParse(topicEntity.icon_url, layoutWidth, layoutHeight);
                // The onStart, onError and onCompleted callbacks mirror the special-topic loader:
                // a placeholder, then a failure image with the texts cleared, or a stretched
                // full-tile image with the texts cleared.
                ImageLoadManager.loadImage(context, thumbnail, iv)
                        .onStart(() -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageManager$8", "rx");
                            iv.setImageResource(R.drawable.default_img_loading);
                            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }).onError(throwable -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageManager$7", "rx");
                    iv.setImageResource(R.drawable.default_img_load_failed);
                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    textViewTitle.setText("");
                    textViewDesc.setText("");
                }).onCompleted(bitmap -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageManager$6", "rx");
                    textViewTitle.setText("");
                    textViewDesc.setText("");
                    RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    iv.setLayoutParams(iconLayoutParams);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                });
            }


            if (!TextUtils.isEmpty(topicEntity.target_url)) {
                topicEntity.target_url.trim();
                // jump_type 2 builds an Intent through YmtRouter.buildJumpIntent and starts it
                // from context. Every other value goes through PluginWorkHelper.jump with the
                // banner title.
                if (topicEntity.jump_type != 2) {
                    ivHalfTransparent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/manager/MainPageManager$9");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            // Each click sends two tracking events that carry the banner id, the
                            // target and a channel built from YmtMainApp.sessionCount. For
                            // example, a sessionCount of 3 gives "channel_3_banner".
                            StatServiceUtil.track(new String[]{UserInfoManager.getInstance().getUserType() == 2 ? "buyer_main_page" : "seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_banner", "function", "" + topicEntity.id, "source", topicEntity.target_url});
                            StatServiceUtil.track(new String[]{"BANNER_ADVERT", "function", "click", "source", "" + topicEntity.id, "source", "channel_" + YmtMainApp.sessionCount + "_banner"});

                            // Targets containing "new_user" need a logged-in user. When logged
                            // out, the dialog is shown and the jump, without the title, runs only
                            // from its login callback. Closing the dialog does nothing.
                            if (topicEntity.target_url.indexOf("new_user") != -1) {
                                if (!PhoneNumberManager.getInstance().isLogin()) {
                                    LoginGuideNewUserDialog loginGuideNewUserDlg = new LoginGuideNewUserDialog(context);
                                    loginGuideNewUserDlg.setOnLoginListener(() -> PluginWorkHelper.jump(topicEntity.target_url));
                                    loginGuideNewUserDlg.setOnCloseListener(() -> {
                                    });
                                    loginGuideNewUserDlg.show();
                                } else {
                                    PluginWorkHelper.jump(topicEntity.target_url, topicEntity.title);
                                }
                            } else {
                                PluginWorkHelper.jump(topicEntity.target_url, topicEntity.title);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {//直接跳转
                    ivHalfTransparent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/manager/MainPageManager$10");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            StatServiceUtil.track(new String[]{UserInfoManager.getInstance().getUserType() == 2 ? "buyer_main_page" : "seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_banner", "function", "" + topicEntity.id, "source", topicEntity.target_url});
                            StatServiceUtil.track(new String[]{"BANNER_ADVERT", "function", "click", "source", "" + topicEntity.id, "source", "channel_" + YmtMainApp.sessionCount + "_banner"});

                            // Here the target is trimmed at click time, before the router builds
                            // the intent.
                            context.startActivity(YmtRouter.buildJumpIntent(topicEntity.target_url.trim()));
                            NBSActionInstrumentation.onClickEventExit();

                        }
                    });
                }
            }

            specialTopicLLl.addView(specialTopic);

            specialTopicLinearViews.add(specialTopicLLl);
        }

        return specialTopicLinearViews;
    }

    /**
     * Same as buildBannerViews except that the caller supplies the tile height in pixels. In the
     * non-direct branch it always jumps straight away, with no "new_user" login check.
     */
    public List<LinearLayout> buildBannerViewsWithHeight(final Context context, final List<MainPageListDataEntity> specialTopicList, int height) {

        List<LinearLayout> specialTopicLinearViews = new ArrayList<>();

        if (specialTopicList == null || specialTopicList.size() <= 0) {
            return specialTopicLinearViews;
        }


        for (int i = 0; i < specialTopicList.size(); i++) {
            final MainPageListDataEntity topicEntity = specialTopicList.get(i);
            int parentLayoutHeight = -2;
            int parentLayoutWidth = -1;

            LinearLayout specialTopicLLl = new LinearLayout(context);
            LinearLayout.LayoutParams parentTopicLayoutParams = new LinearLayout.LayoutParams(parentLayoutWidth, parentLayoutHeight);
            specialTopicLLl.setLayoutParams(parentTopicLayoutParams);
            specialTopicLLl.setOrientation(LinearLayout.HORIZONTAL);

            if (topicEntity == null)
                continue;
            int layoutWidth = DisplayUtil.getScreenWidth() - 0;
            // This height sizes both the tile layout and the thumbnail request.
            int layoutHeight = height;

            final AdvertFrameLayout specialTopic;
            specialTopic = (AdvertFrameLayout) LayoutInflater.from(context).inflate(R.layout.view_special_topic, null);
            specialTopic.setData(topicEntity, 1003);
            LinearLayout.LayoutParams topicLayoutParams;
            layoutWidth = layoutWidth / 1;
            topicLayoutParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
            specialTopic.setLayoutParams(topicLayoutParams);

            final TextView textViewTitle = (TextView) specialTopic.findViewById(R.id.tv_topic_title);
            final TextView textViewDesc = (TextView) specialTopic.findViewById(R.id.tv_topic_intro);
            final TextView tvAdTag = (TextView) specialTopic.findViewById(R.id.tv_ad_tag);

            //透明图层
            final ImageView ivHalfTransparent = (ImageView) specialTopic.findViewById(R.id.iv_floating_half_transparent);

            final ImageView iv = (ImageView) specialTopic.findViewById(R.id.iv_topic_icon);

            tvAdTag.setVisibility(View.GONE);
            if (topicEntity.is_show_icon == 1) {
                tvAdTag.setVisibility(View.VISIBLE);
            } else {
                tvAdTag.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topicEntity.icon_url)) {
                String thumbnail = PicUtil.PicUrlParse(topicEntity.icon_url, layoutWidth, layoutHeight);
                ImageLoadManager.loadImage(context, thumbnail, iv)
                        .onStart(() -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageManager$13", "rx");
                            iv.setImageResource(R.drawable.default_img_loading);
                            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }).onError(throwable -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageManager$12", "rx");
                    iv.setImageResource(R.drawable.default_img_load_failed);
                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    textViewTitle.setText("");
                    textViewDesc.setText("");
                }).onCompleted(bitmap -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageManager$11", "rx");
                    textViewTitle.setText("");
                    textViewDesc.setText("");
                    RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    iv.setLayoutParams(iconLayoutParams);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                });
            }

            if (!TextUtils.isEmpty(topicEntity.target_url)) {
                topicEntity.target_url.trim();
                if (topicEntity.jump_type != 2) {
                    ivHalfTransparent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/manager/MainPageManager$14");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            StatServiceUtil.track(new String[]{UserInfoManager.getInstance().getUserType() == 2 ? "buyer_main_page" : "seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_banner", "function", "" + topicEntity.id, "source", topicEntity.target_url});
                            StatServiceUtil.track(new String[]{"BANNER_ADVERT", "function", "click", "source", "" + topicEntity.id, "source", "channel_" + YmtMainApp.sessionCount + "_banner"});

                            PluginWorkHelper.jump(topicEntity.target_url, topicEntity.title);
                            NBSActionInstrumentation.onClickEventExit();

                        }
                    });
                } else {//直接跳转
                    ivHalfTransparent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/manager/MainPageManager$15");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            StatServiceUtil.track(new String[]{UserInfoManager.getInstance().getUserType() == 2 ? "buyer_main_page" : "seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_banner", "function", "" + topicEntity.id, "source", topicEntity.target_url});
                            StatServiceUtil.track(new String[]{"BANNER_ADVERT", "function", "click", "source", "" + topicEntity.id, "source", "channel_" + YmtMainApp.sessionCount + "_banner"});

                            context.startActivity(YmtRouter.buildJumpIntent(topicEntity.target_url.trim()));
                            NBSActionInstrumentation.onClickEventExit();

                        }
                    });
                }
            }

            specialTopicLLl.addView(specialTopic);

            specialTopicLinearViews.add(specialTopicLLl);
        }

        return specialTopicLinearViews;
    }

    /**
     * Parses the version JSON and fetches the seller structure only when the server version is
     * strictly greater than the stored one. For example, a stored 5 and a server 6 fetch, while a
     * server 5 or 4 does nothing.
     */
    public void checkSellerPageVersion(String originSellerPageVersion) {
        UpdateConfigVersionEntity data = JsonHelper.fromJson(originSellerPageVersion, UpdateConfigVersionEntity.class);
        long currentSellerPageVersion = UpdateConfigDataManager.getInstance().getSharedPreferences().getLong(sellerMainPageStructVersionKey, 0L);

        if (currentSellerPageVersion < data.seller_page_struct_version) {
            //获取最新的sellerPage显示信息
            requestSellerPageStruct(data.seller_page_struct_version);
        }
    }

    private void requestMainPageStruct(final long structVersion) {
        API.fetch(new MainPageApi.MainPageStructRequest(mainPageStructPath)
                , new IAPICallback<MainPageApi.MainPageStructResponse>() {

                    @Override
                    public void receivedResponse(IAPIRequest apiRequest, DataResponse response) {
                        if (response != null && response.success) {
                            if (response.responseData == null) {
                                return;
                            }
                            MainPageApi.MainPageStructResponse requestResponse = (MainPageApi.MainPageStructResponse) response.responseData;
                            if (requestResponse.getStatus() == 0) {
                                saveMainPageStructResponse(requestResponse);

                                UpdateConfigDataManager.getInstance().getSharedPreferences().edit().putLong(buyerMainPageStructVersionKey, structVersion).apply();//只有有效数据才hold版本
                                RxEvents.getInstance().post(actionMainPage, requestResponse.getData());
                                mainPageLoaded = true;
                            }
                        }
                    }

                    @Override
                    public void completedResponse(IAPIRequest apiRequest, DataResponse response) {

                    }
                }, "");
    }

    /**
     * Only receivedResponse acts; completedResponse is empty. A fetch counts only when the
     * response is successful, its responseData is non-null and its status is 0. The structure is
     * saved before the event is posted, so subscribers to actionSellerPage find the new JSON
     * already stored.
     */
    private void requestSellerPageStruct(final long structVersion) {
        API.fetch(new MainPageApi.MainPageStructRequest(sellerPageStructPath)
                , new IAPICallback<MainPageApi.MainPageStructResponse>() {

                    @Override
                    public void receivedResponse(IAPIRequest apiRequest, DataResponse response) {
                        if (response != null && response.success) {
                            if (response.responseData == null) {
                                return;
                            }
                            MainPageApi.MainPageStructResponse responseData = (MainPageApi.MainPageStructResponse) response.responseData;
                            if (responseData.getStatus() == 0) {
                                saveSellerPageStructResponse(responseData);
                                UpdateConfigDataManager.getInstance().getSharedPreferences().edit().putLong(sellerMainPageStructVersionKey, structVersion).apply();//只有有效数据才hold版本
                                RxEvents.getInstance().post(actionSellerPage, responseData.getData());
                                sellerPageLoaded = true;
                                sellerPageLoaded = true;

                            }
                        }
                    }

                    @Override
                    public void completedResponse(IAPIRequest apiRequest, DataResponse response) {

                    }
                }, "");
    }

    /**
     * Serialises the whole response object, not just its data, into the same buyer slot that
     * saveMainPageStruct writes. A null argument keeps the previous cache.
     */
    public void saveMainPageStructResponse(MainPageApi.MainPageStructResponse data) {
        if (data == null) {
            return;
        }
        YmtMainPrefrences YmtPreferences = YmtMainPrefrences.getSharedInstance();

        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, data);

        YmtPreferences.setBuyerMainPageStructCrm(json);
    }

    /**
     * Serialises the whole response into the seller structure slot; a null argument returns
     * without touching preferences.
     */
    public void saveSellerPageStructResponse(MainPageApi.MainPageStructResponse data) {
        if (data == null) {
            return;
        }
        YmtMainPrefrences YmtPreferences = YmtMainPrefrences.getSharedInstance();

        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, data);
        YmtPreferences.setSellerMainPageStruct(json);
    }

    /*
     *获取主界面显示信息
     */
    public void requestMainPageVisition() {
        API.fetch(new MainPageApi.MainPageVisitionRequest()
                , new APICallback<MainPageApi.MainPageVisitionResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        MainPageApi.MainPageVisitionResponse responseData = (MainPageApi.MainPageVisitionResponse) response;
                        // Only isStatusError is checked here; the stricter status and data checks
                        // happen in requestMainPageStatic before anything is saved.
                        if (!responseData.isStatusError()) {

                            MainPageVisition aVisition = responseData.data;
                            if (aVisition != null) {
                                String aliveVersion = aVisition.version + "-" + BaseYMTApp.getApp().getAppInfo().getVersionName();
                                String caceVersion = UpdateConfigDataManager.getInstance().getSharedPreferences().getString(buyerMainPageStructCrmVersionKey, "default");
                                if (!caceVersion.equals(aliveVersion)) {//相同才不刷新页面
                                    requestMainPageStatic(aliveVersion);
                                }
                            }

                        }
                    }
                }, YmtPluginApp.getInstance().getCurrentStagPage());
    }
}
