/*
 * Turns business-circle feed entities into list rows in three paired steps: getViewType maps an
 * entity's style string, and for forwarded items its source_info, to an integer type;
 * createItemView builds an empty row for that type; bindItemView fills the row with an entity.
 * Each row is an AdvertFrameLayout around a vertical LinearLayout holding an optional label tagged
 * "headLabel" and a type-specific view tagged "child". bindItemView finds both by tag and casts
 * the child to the class createItemView chose. A row must therefore be bound only to items of the
 * type it was created with, and with the same hasHeadLabel flag.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.feedView.BCDeleteView;
import com.cyrotec.app.mass.ymt_main.feedView.BCNormalView;
import com.cyrotec.app.mass.ymt_main.feedView.BCQuoteView;
import com.cyrotec.app.mass.ymt_main.feedView.BCVideoView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleBigPicView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleGuideView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleLeftPicView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleLessonView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleLinkImgView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleListNewFollowInfo;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleListNewLiveList;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleMiddlePicView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleNewArticleListView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleProFollowView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCirclePublishDynamicView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleRecommendFollowView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleRefreshView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleTopLineAdView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleTopLineGuideView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleVideoFullView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleZhuayuDownloadView;
import com.cyrotec.app.mass.ymt_main.feedView.FeedLiveView;
import com.cyrotec.app.mass.ymt_main.feedView.FeedMultiPicView;
import com.cyrotec.app.mass.ymt_main.feedView.FeedSinglePicView;
import com.cyrotec.app.mass.ymt_main.feedView.FeedSkuMultiPicView;
import com.cyrotec.app.mass.ymt_main.feedView.FeedSkuSinglePicView;
import com.cyrotec.app.mass.ymt_main.feedView.FeedVideoView;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.Banner;
import com.cyrotec.app.plugin.common.entity.FollowInfoEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BCommentInputView;

import java.util.List;

/**
 * Only static helpers and constants, with no instance state. Type values fall in three bands: 0 to
 * 21, 1021 to 1026 and 2000 to 2015. Values used as case labels must stay distinct, because a
 * duplicate label would not compile. Values that neither switch handles (TYPE_CARD, TYPE_LIVE,
 * TYPE_TOP_PIC, TYPE_VIDEO_LIVE, TYPE_VIDEO_SIMPLE) produce a row with no child view.
 */
public class DynamicViewHelper {
    /**
     * Each style string maps to one of these values, and createItemView and bindItemView both
     * switch on that same value. Changing a number therefore changes which view is built and bound
     * for that style.
     */
    public static final int TYPE_VIDEO_LIVE = 1025;
    public static final int TYPE_VIDEO_SIMPLE = 1026;
    public static final int TYPE_BANNER = 2000;
    public static final int TYPE_AREA_TITLE = 2001;
    public static final int TYPE_START_LIVE = 2002;    // 免费直播
    /**
     * getViewType never returns this value. createItemView accepts it but adds no child.
     */
    public static final int TYPE_RESERVED = 2004;      // 预留位置
    public static final int TYPE_PUBLISH_DYNAMIC = 2003;
    /**
     * Reached only for forwarded items whose source status is 0; no style string maps to it
     * directly.
     */
    public static final int TYPE_DELETED = 2005;       // 已删除
    /**
     * Reached both by the style "quote" and by a forwarded item whose source style is "quote".
     */
    public static final int TYPE_QUOTE = 2006;         // 转发
    public static final int TYPE_FEED_SINGLE_PIC = 2007;      // 带图信息流
    public static final int TYPE_FEED_MULTI_PIC = 2008;       // 带图信息流
    public static final int TYPE_FEED_SKU_SINGLE_PIC = 2009;      // 带图信息流
    public static final int TYPE_FEED_SKU_MULTI_PIC = 2010;       // 带图信息流
    public static final int TYPE_FEED_VIDEO = 2011;
    public static final int TYPE_FEED_LIVE = 2012;       // 直播
    public static final int TYPE_LESSON = 2013;
    public static final int TYPE_ZHUAYU_DOWNLOAD = 2014;       // 抓娱下载导流卡片
    /**
     * Rows of this type get a trailing divider in createItemView, and they load content only when
     * ad_banner_id is positive.
     */
    public static final int TYPE_AD_BANNER = 2015;       // banner广告


    //普通的style数据
    public static final int TYPE_EMPTY = 0;
    /**
     * getViewType returns this for "card", but neither switch has a case for it, so such rows get
     * a container with no child. TYPE_EMPTY above is both the fallback for empty or unknown styles
     * and the type of the plain post view.
     */
    public static final int TYPE_CARD = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_BIG_PIC = 3;
    public static final int TYPE_MIDDLE_PIC = 4;
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_VIDEO_FULL = 7;
    public static final int TYPE_LEFT_PIC = 8;
    public static final int TYPE_GUIDE = 9;
    public static final int TYPE_QA = 10;
    public static final int TYPE_SUB_LIST = 11;
    public static final int TYPE_REFRESH = 12;
    public static final int TYPE_RECOMMEND_FOLLOW = 13;
    public static final int TYPE_PROBABLY_FOLLOW = 14;
    public static final int TYPE_SEARCH_SINGLE_PIC = 15;
    public static final int TYPE_SEARCH_MULTI_PIC = 16;
    public static final int TYPE_SEARCH_NO_MORE = 17;
    public static final int TYPE_FORWARD = 18;
    public static final int TYPE_LINK_IMG = 19;
    public static final int TYPE_LIVE = 20;
    public static final int TYPE_TOP_PIC = 21;


    public static final int TYPE_FOLLOW_INFO = 1021;  //关注信息展示
    public static final int TYPE_LIVE_LIST = 1022;   //直播展示

    public static final int TYPE_TOP_LINE_GUIDE = 1023;
    public static final int TYPE_TOP_LINE_AD = 1024;

    /**
     * Resolves the row type by exact, case-sensitive comparison of item.style against a fixed
     * chain of strings; the first match wins. Any unmatched style leaves TYPE_EMPTY, which
     * createItemView renders as the plain post view. item must not be null, since its style field
     * is read first. Example: "big_pic" gives 3, while "Big_Pic" matches nothing and gives 0.
     */
    public static int getViewType(UserBusinessCircleEntity item) {
        int type = TYPE_EMPTY;
        // A null or empty style returns TYPE_EMPTY at once, before any string is compared.
        if (TextUtils.isEmpty(item.style)) {
            return type;
        }
        if ("card".equals(item.style)) {
            type = TYPE_CARD;
        } else if ("topic".equals(item.style)) {
            type = TYPE_TOPIC;
        } else if ("big_pic".equals(item.style)) {
            type = TYPE_BIG_PIC;
        } else if ("middle_pic".equals(item.style)) {
            type = TYPE_MIDDLE_PIC;
        } else if ("article".equals(item.style)) {
            type = TYPE_ARTICLE;
        } else if ("video".equals(item.style)) {
            type = TYPE_VIDEO;
        } else if ("video_full".equals(item.style)) {
            type = TYPE_VIDEO_FULL;
        } else if ("left_pic".equals(item.style)) {
            type = TYPE_LEFT_PIC;
        } else if ("guide".equals(item.style)) {
            type = TYPE_GUIDE;
        } else if ("qa".equals(item.style)) {
            type = TYPE_QA;
        } else if ("sub_list".equals(item.style)) {
            type = TYPE_SUB_LIST;
        } else if ("refresh".equals(item.style)) {
            type = TYPE_REFRESH;
        } else if ("recommend_follow".equals(item.style)) {
            type = TYPE_RECOMMEND_FOLLOW;
        } else if ("probably_follow".equals(item.style)) {
            type = TYPE_PROBABLY_FOLLOW;
        } else if ("search_single_pic".equals(item.style)) {
            type = TYPE_SEARCH_SINGLE_PIC;
        } else if ("search_multi_pic".equals(item.style)) {
            type = TYPE_SEARCH_MULTI_PIC;
        } else if ("search_no_more".equals(item.style)) {
            type = TYPE_SEARCH_NO_MORE;
        } else if ("forward".equals(item.style)) {
            type = TYPE_FORWARD;
        } else if ("link_img".equals(item.style)) {
            type = TYPE_LINK_IMG;
        } else if ("live".equals(item.style)) {
            type = TYPE_LIVE;
        } else if ("top_pic".equals(item.style)) {
            type = TYPE_TOP_PIC;
        } else if ("follow_info".equals(item.style)) {
            type = TYPE_FOLLOW_INFO;
        } else if ("live_list".equals(item.style)) {
            type = TYPE_LIVE_LIST;
        } else if ("top_line_guide".equals(item.style)) {
            type = TYPE_TOP_LINE_GUIDE;
        } else if ("top_line_ad".equals(item.style)) {
            type = TYPE_TOP_LINE_AD;
        } else if ("video_live".equals(item.style)) {
            type = TYPE_VIDEO_LIVE;
        } else if ("video_simple".equals(item.style)) {
            type = TYPE_VIDEO_SIMPLE;
        }

        else if ("banner".equals(item.style)) {
            type = TYPE_BANNER;
        } else if ("start_live".equals(item.style)) {
            type = TYPE_START_LIVE;
        } else if ("area_title".equals(item.style)) {
            type = TYPE_AREA_TITLE;
        } else if ("publish_dynamic".equals(item.style)) {
            type = TYPE_PUBLISH_DYNAMIC;
        } else if ("quote".equals(item.style)) {
            type = TYPE_QUOTE;
        } else if ("forward_dynamic".equals(item.style) && item.source_info != null) {
            // A source status of 0 picks the deleted-post view regardless of the source's own
            // style.
            if (item.source_info.status == 0) {
                type = TYPE_DELETED;
            } else {
                // Any other source style, including null, matches none of these three and keeps
                // TYPE_EMPTY, the same result as "normal".
                if ("normal".equals(item.source_info.style)) {
                    type = TYPE_EMPTY;
                } else if ("video".equals(item.source_info.style)) {
                    type = TYPE_VIDEO;
                } else if ("quote".equals(item.source_info.style)) {
                    type = TYPE_QUOTE;
                }
            }
        } else if ("feed_text".equals(item.style) || "feed_multi_pic".equals(item.style)) {
            type = TYPE_FEED_MULTI_PIC;
        } else if ("feed_one_pic".equals(item.style)) {
            type = TYPE_FEED_SINGLE_PIC;
        } else if ("feed_sku_multi_pic".equals(item.style)) {
            type = TYPE_FEED_SKU_MULTI_PIC;
        } else if ("feed_sku_one_pic".equals(item.style)) {
            type = TYPE_FEED_SKU_SINGLE_PIC;
        } else if ("feed_video".equals(item.style)) {
            type = TYPE_FEED_VIDEO;
        } else if ("feed_live".equals(item.style)) {
            type = TYPE_FEED_LIVE;
        } else if ("lesson".equals(item.style)) {
            type = TYPE_LESSON;
        } else if ("zhuayu_download".equals(item.style)) {   // 抓娱视频下载导流卡片
            type = TYPE_ZHUAYU_DOWNLOAD;
        } else if ("ad_banner".equals(item.style)) {   // banner广告
            type = TYPE_AD_BANNER;
        }

        return type;
    }


    /**
     * 按视图类型创建列表项容器，子视图以 "child" 为 tag
     */
    public static View createItemView(int style, Context context, boolean hasHeadLabel) {
        // Every row gets this outer frame, which is what lets bindItemView cast any row it
        // receives to AdvertFrameLayout.
        AdvertFrameLayout advertFrameLayout =  new AdvertFrameLayout(context);
        advertFrameLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        // All content goes into this vertical layout, so the head label, the child and any divider
        // stack top to bottom in the order they are added.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        advertFrameLayout.addView(linearLayout, lp);
        // The label is added before the child so it sits above it. It starts empty and gets its
        // text and visibility only in bindItemView.
        if (hasHeadLabel) {
            addHeadLabel(linearLayout, context);
        }
        // Sizes are read in pixels from dimension resources on every call. Only the guide case
        // uses any of them, as padding.
        int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.px_24);
        int leftPadding = context.getResources().getDimensionPixelSize(R.dimen.px_18);
        int leftGuidePadding = context.getResources().getDimensionPixelSize(R.dimen.px_132);
        // Each handled type adds one view tagged "child", which bindItemView finds with
        // findViewWithTag. The cast there relies on the class chosen here, so the two switches
        // must be changed together.
        switch (style) {
            // Empty styles, unknown styles and forwarded "normal" posts all resolve to TYPE_EMPTY,
            // so this plain view is what unrecognized data gets.
            case TYPE_EMPTY: {
                BCNormalView bcNormalView = new BCNormalView(context);
                bcNormalView.setTag("child");
                linearLayout.addView(bcNormalView);
                break;
            }
            // Empty cases, like the unlisted types and default, leave the container without a
            // child. bindItemView then sets only the head label and returns.
            case TYPE_TOPIC:
                break;
            case TYPE_BIG_PIC: {
                BusinessCircleBigPicView businessCircleBigPicView = new BusinessCircleBigPicView(context);
                businessCircleBigPicView.setTag("child");
                linearLayout.addView(businessCircleBigPicView);
                break;
            }
            case TYPE_MIDDLE_PIC: {
                BusinessCircleMiddlePicView businessCircleMiddlePicView = new BusinessCircleMiddlePicView(context);
                businessCircleMiddlePicView.setTag("child");
                linearLayout.addView(businessCircleMiddlePicView);
                break;
            }
            case TYPE_ARTICLE:
                break;
            case TYPE_VIDEO: {
                BCVideoView bcVideoView = new BCVideoView(context);
                bcVideoView.setTag("child");
                linearLayout.addView(bcVideoView);
                break;
            }
            case TYPE_VIDEO_FULL: {
                BusinessCircleVideoFullView businessCircleVideoFullView = new BusinessCircleVideoFullView(context);
                businessCircleVideoFullView.setTag("child");
                linearLayout.addView(businessCircleVideoFullView);
                break;
            }
            case TYPE_LEFT_PIC: {
                BusinessCircleLeftPicView businessCircleLeftPicView = new BusinessCircleLeftPicView(context);
                businessCircleLeftPicView.setTag("child");
                linearLayout.addView(businessCircleLeftPicView);
                break;
            }
            case TYPE_GUIDE: {
                // Guide rows are indented on the left by px_132 and get px_24 of space at the
                // bottom. The padding is on the inner layout, so it also shifts the head label
                // when one is present.
                linearLayout.setPadding(leftGuidePadding, 0, 0, bottomPadding);
                BusinessCircleGuideView businessCircleGuideView = new BusinessCircleGuideView(context);
                businessCircleGuideView.setTag("child");
                linearLayout.addView(businessCircleGuideView);
                break;
            }
            case TYPE_QA:
                break;
            case TYPE_SUB_LIST:
                BusinessCircleNewArticleListView businessCircleNewArticleListView = new BusinessCircleNewArticleListView(context);
                businessCircleNewArticleListView.setTag("child");
                linearLayout.addView(businessCircleNewArticleListView);
                break;
            case TYPE_REFRESH:
                BusinessCircleRefreshView businessCircleRefreshView = new BusinessCircleRefreshView(context);
                businessCircleRefreshView.setTag("child");
                linearLayout.addView(businessCircleRefreshView);
                break;
            case TYPE_RECOMMEND_FOLLOW:
                BusinessCircleRecommendFollowView businessCircleRecommendFollowView = new BusinessCircleRecommendFollowView(context);
                businessCircleRecommendFollowView.setTag("child");
                linearLayout.addView(businessCircleRecommendFollowView);
                break;
            case TYPE_PROBABLY_FOLLOW:
                BusinessCircleProFollowView businessCircleProFollowView = new BusinessCircleProFollowView(context);
                businessCircleProFollowView.setTag("child");
                linearLayout.addView(businessCircleProFollowView);
                break;
            case TYPE_SEARCH_SINGLE_PIC:
                break;
            case TYPE_SEARCH_MULTI_PIC:
                break;
            case TYPE_SEARCH_NO_MORE:
                break;
            case TYPE_FORWARD:
                break;
            case TYPE_LINK_IMG:
                BusinessCircleLinkImgView businessCircleLinkImgView = new BusinessCircleLinkImgView(context);
                businessCircleLinkImgView.setTag("child");
                linearLayout.addView(businessCircleLinkImgView);
                break;
            case TYPE_FOLLOW_INFO:
                BusinessCircleListNewFollowInfo businessCircleListNewFollowInfo = new BusinessCircleListNewFollowInfo(context);
                businessCircleListNewFollowInfo.setTag("child");
                linearLayout.addView(businessCircleListNewFollowInfo);
                break;
            case TYPE_LIVE_LIST:
                BusinessCircleListNewLiveList businessCircleListNewLiveList = new BusinessCircleListNewLiveList(context);
                businessCircleListNewLiveList.setTag("child");
                linearLayout.addView(businessCircleListNewLiveList);
                break;

            case TYPE_TOP_LINE_GUIDE:
                BusinessCircleTopLineGuideView businessCircleTopLineGuideView = new BusinessCircleTopLineGuideView(context);
                businessCircleTopLineGuideView.setTag("child");
                linearLayout.addView(businessCircleTopLineGuideView);
                break;

            case TYPE_TOP_LINE_AD:
                BusinessCircleTopLineAdView businessCircleTopLineAdView = new BusinessCircleTopLineAdView(context);
                businessCircleTopLineAdView.setTag("child");
                linearLayout.addView(businessCircleTopLineAdView);
                break;

            case TYPE_BANNER:
                break;
            case TYPE_RESERVED:
                break;
            case TYPE_DELETED:
                BCDeleteView bcDeleteView = new BCDeleteView(context);
                bcDeleteView.setTag("child");
                linearLayout.addView(bcDeleteView);

                break;
            case TYPE_QUOTE:
                BCQuoteView bcQuoteView = new BCQuoteView(context);
                bcQuoteView.setTag("child");
                linearLayout.addView(bcQuoteView);
                break;
            case TYPE_START_LIVE:
                break;
            case TYPE_PUBLISH_DYNAMIC:
                BusinessCirclePublishDynamicView businessCirclePublishDynamicView = new BusinessCirclePublishDynamicView(context);
                businessCirclePublishDynamicView.setTag("child");
                linearLayout.addView(businessCirclePublishDynamicView);
                break;
            case TYPE_AREA_TITLE:
                break;
            case TYPE_FEED_MULTI_PIC:
                FeedMultiPicView feedMultiPicView = new FeedMultiPicView(context);
                feedMultiPicView.setTag("child");
                linearLayout.addView(feedMultiPicView);
                break;
            case TYPE_FEED_SINGLE_PIC:
                FeedSinglePicView feedSinglePicView = new FeedSinglePicView(context);
                feedSinglePicView.setTag("child");
                linearLayout.addView(feedSinglePicView);
                break;
            case TYPE_FEED_SKU_MULTI_PIC:
                FeedSkuMultiPicView feedSkuMultiPicView = new FeedSkuMultiPicView(context);
                feedSkuMultiPicView.setTag("child");
                linearLayout.addView(feedSkuMultiPicView);
                break;
            case TYPE_FEED_SKU_SINGLE_PIC:
                FeedSkuSinglePicView feedSkuSinglePicView = new FeedSkuSinglePicView(context);
                feedSkuSinglePicView.setTag("child");
                linearLayout.addView(feedSkuSinglePicView);
                break;
            case TYPE_FEED_VIDEO:
                FeedVideoView feedVideoView = new FeedVideoView(context);
                feedVideoView.setTag("child");
                linearLayout.addView(feedVideoView);
                break;
            case TYPE_FEED_LIVE:
                FeedLiveView feedLiveView = new FeedLiveView(context);
                feedLiveView.setTag("child");
                linearLayout.addView(feedLiveView);
                break;
            case TYPE_LESSON:
                BusinessCircleLessonView businessCircleLessonView = new BusinessCircleLessonView(context);
                businessCircleLessonView.setTag("child");
                linearLayout.addView(businessCircleLessonView);
                break;
            case TYPE_ZHUAYU_DOWNLOAD:
                BusinessCircleZhuayuDownloadView businessCircleZhuayuDownloadView = new BusinessCircleZhuayuDownloadView(context);
                businessCircleZhuayuDownloadView.setTag("child");
                linearLayout.addView(businessCircleZhuayuDownloadView);
                break;
            case TYPE_AD_BANNER:
                Banner banner = new Banner(context);
                banner.setTag("child");
                linearLayout.addView(banner);
                // This is the one type that adds a second view: a grey divider below the banner.
                // The divider has no "child" tag, so the lookup in bindItemView still returns the
                // banner.
                addDivider(context, linearLayout);
                break;
            default:
                break;
        }
        // MATCH_PARENT width and WRAP_CONTENT height make the frame a full-width row whose height
        // follows its content.
        advertFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return advertFrameLayout;
    }

    /**
     * 按视图类型把数据绑定到 createItemView 创建的子视图上
     */
    public static void bindItemView(UserBusinessCircleEntity item, View view,
                                    String pageName, String channelId
            , BuyHotListener buyHotListener
            , int position
            , boolean isNeedTop,
                                    OnShowShieldFollowPopLinstener handleShieldForwardLinstener,
                                    OnImageVideoClickListener onImageVideoClickListener,
                                    BCommentInputView bcv_commentinput,
                                    boolean hasHeadLabel) {
        // The type is recomputed from the item rather than passed in. The row must have been made
        // by createItemView for an item resolving to the same type; otherwise the casts below
        // throw ClassCastException.
        int style = getViewType(item);
        //Advert view 还要单独拾取.
        AdvertFrameLayout advertFrameLayout = (AdvertFrameLayout) view;//通过我自己这一层视图拾取广告请求信息和id
        // The cast fails unless view came from createItemView. The frame receives the whole item
        // first, even when the row has no child.
        advertFrameLayout.setData(item, 1001);
        // findViewWithTag compares tags with equals and searches the frame and its descendants. It
        // returns the type-specific view added by createItemView, or null for types that add none.
        View childView = view.findViewWithTag("child");
        // hasHeadLabel must match the flag used at creation; if no label was added, the lookup
        // returns null and setRecommendTag does nothing. This runs before the null-child return,
        // so rows without a child still update their label.
        if (hasHeadLabel) {
            //拾取headLabel并设置RecommendTag
            View headLabel = view.findViewWithTag("headLabel");
            setRecommendTag(headLabel, item);
        }
        if (childView == null) return;
        switch (style) {
            case TYPE_EMPTY: {
                int position_ = position;
                BCNormalView bcNormalView = (BCNormalView) childView;
                bcNormalView.setUpView(item, item.getStag(), pageName);
                bcNormalView.setBuyHotLinstener(buyHotListener);
                bcNormalView.setHandleShieldForwardLinstener(handleShieldForwardLinstener);
                bcNormalView.setOnImageVideoClickListener(onImageVideoClickListener);
                bcNormalView.setbCommentInputView(bcv_commentinput);
                // Tags the outer frame with "normal" plus the position argument; position 3 gives
                // "normal3". The tag sits on the frame, not the child, so the "child" lookup is
                // unaffected, and it is rewritten on every bind of a plain row.
                view.setTag("normal" + position_);
                break;
            }

            case TYPE_TOPIC:
                break;
            case TYPE_BIG_PIC: {
                BusinessCircleBigPicView businessCircleBigPicView = (BusinessCircleBigPicView) childView;
                businessCircleBigPicView.setData(item, pageName);
                // The buy-hot listener goes only to the plain, big-picture, middle-picture and
                // video views. bcv_commentinput goes only to the plain, video, quote and deleted
                // views.
                businessCircleBigPicView.setBuyHotLinstener(buyHotListener);
                businessCircleBigPicView.setHandleShieldForwardLinstener(handleShieldForwardLinstener);
                break;
            }
            case TYPE_MIDDLE_PIC: {
                BusinessCircleMiddlePicView businessCircleMiddlePicView = (BusinessCircleMiddlePicView) childView;
                businessCircleMiddlePicView.setData(item, pageName);
                businessCircleMiddlePicView.setBuyHotLinstener(buyHotListener);
                businessCircleMiddlePicView.setHandleShieldForwardLinstener(handleShieldForwardLinstener);
                break;
            }
            case TYPE_ARTICLE:
                break;

            case TYPE_VIDEO: {
                BCVideoView bcVideoView = (BCVideoView) childView;
                // channelId reaches only the video, full-video, guide and sub-list views; every
                // other type ignores it.
                bcVideoView.setUpView(item, pageName, channelId);
                bcVideoView.setBuyHotLinstener(buyHotListener);
                bcVideoView.setHandleShieldForwardLinstener(handleShieldForwardLinstener);
                bcVideoView.setOnImageVideoClickListener(onImageVideoClickListener);
                bcVideoView.setbCommentInputView(bcv_commentinput);
                break;
            }
            case TYPE_VIDEO_FULL: {
                BusinessCircleVideoFullView businessCircleVideoFullView = (BusinessCircleVideoFullView) childView;
                businessCircleVideoFullView.setUpView(item, pageName, channelId);
                break;
            }
            case TYPE_LEFT_PIC: {
                BusinessCircleLeftPicView businessCircleLeftPicView = (BusinessCircleLeftPicView) childView;
                businessCircleLeftPicView.setData(item, pageName);
                break;
            }

            case TYPE_QA:
                break;

            case TYPE_GUIDE: {
                BusinessCircleGuideView businessCircleGuideView = (BusinessCircleGuideView) childView;
                businessCircleGuideView.setUpView(item, pageName, channelId);
                break;
            }
            case TYPE_SUB_LIST:
                BusinessCircleNewArticleListView businessCircleNewArticleListView = (BusinessCircleNewArticleListView) childView;
                businessCircleNewArticleListView.setUpView(item, pageName, channelId);
                break;
            case TYPE_REFRESH:
                BusinessCircleRefreshView businessCircleRefreshView = (BusinessCircleRefreshView) childView;
                // The refresh row is bound through doRefresh with the fixed key
                // "refresh_dynamic_list" instead of a data setter.
                businessCircleRefreshView.doRefresh(item, "refresh_dynamic_list", pageName);

                break;
            case TYPE_RECOMMEND_FOLLOW:
                BusinessCircleRecommendFollowView businessCircleRecommendFollowView = (BusinessCircleRecommendFollowView) childView;
                // Both follow-suggestion views read the same recommend_follow_list field of the
                // item.
                businessCircleRecommendFollowView.setData(item, item.recommend_follow_list, pageName);

                break;
            case TYPE_PROBABLY_FOLLOW:
                BusinessCircleProFollowView businessCircleProFollowView = (BusinessCircleProFollowView) childView;
                businessCircleProFollowView.setData(item, item.recommend_follow_list, pageName);

                break;
            case TYPE_SEARCH_SINGLE_PIC:
                break;
            case TYPE_SEARCH_MULTI_PIC:
                break;
            case TYPE_SEARCH_NO_MORE:
                break;

            case TYPE_FORWARD:
                break;
            case TYPE_LINK_IMG:
                BusinessCircleLinkImgView businessCircleLinkImgView = (BusinessCircleLinkImgView) childView;
                businessCircleLinkImgView.setUpView(item, pageName);
                break;
            case TYPE_FOLLOW_INFO:
                BusinessCircleListNewFollowInfo businessCircleListNewFollowInfo = (BusinessCircleListNewFollowInfo) childView;
                // item.extra is cast without a check. For follow_info items it must hold a
                // FollowInfoEntity or null, or the cast throws ClassCastException.
                businessCircleListNewFollowInfo.setUpView((FollowInfoEntity) item.extra);
                break;
            case TYPE_LIVE_LIST:
                BusinessCircleListNewLiveList businessCircleListNewLiveList = (BusinessCircleListNewLiveList) childView;
                // Here extra must be a java.util.List or null. The raw cast leaves the element
                // type unchecked.
                businessCircleListNewLiveList.setUpView((List) item.extra);
                break;

            case TYPE_TOP_LINE_GUIDE:
                BusinessCircleTopLineGuideView businessCircleTopLineGuideView = (BusinessCircleTopLineGuideView) childView;
                businessCircleTopLineGuideView.setUpView(item, pageName);
                break;

            case TYPE_TOP_LINE_AD:
                BusinessCircleTopLineAdView businessCircleTopLineAdView = (BusinessCircleTopLineAdView) childView;
                businessCircleTopLineAdView.setUpView(item, pageName);
                break;

            case TYPE_START_LIVE:    // 直播卡片
                break;

            case TYPE_QUOTE:
                BCQuoteView bcQuoteView = (BCQuoteView) childView;
                // The quote view gets an empty string where the plain view gets item.getStag().
                // The deleted view below takes the page name second and an empty string third.
                bcQuoteView.setUpView(item, "", pageName);
                bcQuoteView.setHandleShieldForwardLinstener(handleShieldForwardLinstener);
                bcQuoteView.setbCommentInputView(bcv_commentinput);
                break;

            case TYPE_DELETED:
                BCDeleteView bcDeleteView = (BCDeleteView) childView;
                bcDeleteView.setUpView(item, pageName, "");
                bcDeleteView.setHandleShieldForwardLinstener(handleShieldForwardLinstener);
                bcDeleteView.setbCommentInputView(bcv_commentinput);
                break;

            case TYPE_AREA_TITLE:
                break;
            case TYPE_RESERVED:
                break;
            case TYPE_PUBLISH_DYNAMIC:
                BusinessCirclePublishDynamicView businessCirclePublishDynamicView = (BusinessCirclePublishDynamicView) childView;
                businessCirclePublishDynamicView.setUpView(item, pageName);

                break;
            case TYPE_FEED_MULTI_PIC:
                FeedMultiPicView feedMultiPicView = (FeedMultiPicView) childView;
                // The four picture feed views take only the item. Page name, channel and listeners
                // are not passed to them.
                feedMultiPicView.setUpData(item);
                break;
            case TYPE_FEED_SINGLE_PIC:
                FeedSinglePicView feedSinglePicView = (FeedSinglePicView) childView;
                feedSinglePicView.setUpData(item);
                break;
            case TYPE_FEED_SKU_MULTI_PIC:
                FeedSkuMultiPicView feedSkuMultiPicView = (FeedSkuMultiPicView) childView;
                feedSkuMultiPicView.setUpData(item);
                break;
            case TYPE_FEED_SKU_SINGLE_PIC:
                FeedSkuSinglePicView feedSkuSinglePicView = (FeedSkuSinglePicView) childView;
                feedSkuSinglePicView.setUpData(item);
                break;
            case TYPE_FEED_VIDEO:
                FeedVideoView feedVideoView = (FeedVideoView) childView;
                // The video and live feed views take the page name plus an empty string in the
                // third slot.
                feedVideoView.setUpView(item, pageName, "");
                break;
            case TYPE_FEED_LIVE:
                FeedLiveView feedLiveView = (FeedLiveView) childView;
                feedLiveView.setUpView(item, pageName, "");
                break;
            case TYPE_LESSON:
                BusinessCircleLessonView businessCircleLessonView = (BusinessCircleLessonView) childView;
                businessCircleLessonView.setData(item, pageName);
                break;
            case TYPE_ZHUAYU_DOWNLOAD:
                BusinessCircleZhuayuDownloadView businessCircleZhuayuDownloadView = (BusinessCircleZhuayuDownloadView) childView;
                businessCircleZhuayuDownloadView.setData(item, pageName);
                // The download card gets the shield listener but none of the other listeners.
                businessCircleZhuayuDownloadView.setHandleShieldForwardLinstener(handleShieldForwardLinstener);
                break;
            case TYPE_AD_BANNER:
                // Only a positive ad_banner_id triggers loading. For zero or negative ids nothing
                // is called on the banner.
                if (item.ad_banner_id > 0) {
                    Banner banner = (Banner) childView;
                    banner.setBannerFormPage("business_circle_dynamic_list");
                    // The banner is given its source page before show is called with the id and
                    // the fixed value 234.
                    banner.show(item.ad_banner_id, 234);
                }
                break;
        }
    }


    /**
     * Creates the empty recommendation label that setRecommendTag later fills. It is tagged
     * "headLabel" so bindItemView can find it without keeping a reference.
     */
    private static void addHeadLabel(LinearLayout rootView, Context context) {
        // With a null context or parent nothing is added, and the later lookup in bindItemView
        // finds no label.
        if (context == null || rootView == null) return;
        TextView tvHeadLabel = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the int cast truncates; 21.6 becomes 21.
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.px_21);
        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.px_32);
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.px_32);
        tvHeadLabel.setLayoutParams(layoutParams);
        tvHeadLabel.setTextColor(context.getResources().getColor(R.color.color_689bc0));
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels. Passing the value
        // as sp would scale it a second time.
        tvHeadLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px_24));
        tvHeadLabel.setTag("headLabel");
        tvHeadLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        rootView.addView(tvHeadLabel, layoutParams);
    }

    /**
     * Shows the item's recomm_tag in the label, or hides it with GONE so a row without a tag takes
     * no vertical space. Both branches set visibility explicitly. A label hidden for one item
     * therefore reappears when the same row is rebound to an item that has a tag.
     */
    private static void setRecommendTag(View tv, UserBusinessCircleEntity item) {
        if (tv != null && tv instanceof TextView) {
            // A null item, a null tag and an empty tag all hide the label.
            if (item == null || TextUtils.isEmpty(item.recomm_tag)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                ((TextView) tv).setText(item.recomm_tag);
            }
        }
    }

    /**
     * Appends a full-width grey bar px_16 tall to the given layout. With a null context nothing
     * happens; with a null parent the view is built but never attached.
     */
    private static void addDivider(Context context, LinearLayout rootView) {
        if (context == null) {
            return;
        }
        View divider = new View(context);
        // The float pixel height is truncated by the int cast, in the same way as the label
        // margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.px_16));
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
        if (rootView != null) {
            rootView.addView(divider, layoutParams);
        }
    }

}
