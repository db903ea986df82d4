/*
 * Turns each home-page module record into an Android view in two steps: resolveViewType reads the
 * record's model_type string (and, for special_topics, its topics_format) and maps it to an
 * integer view type, createView builds a new full-width view for that integer, and bindView fills
 * a view with the record's data. bindView does not take the type as an argument; it resolves it
 * again from the entity and casts the view to the class createView builds for that type. A view
 * passed to bindView must therefore come from createView with the type resolveViewType gives for
 * the same entity. No state is kept; the integer constants are the only link between the three
 * methods, and a missing or unrecognised type resolves to the banner value 0.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.MainPageAdHorScrollviewV3View;
import com.cyrotec.app.mass.ymt_main.view.MainPageArticalDataView;
import com.cyrotec.app.mass.ymt_main.view.MainPageAverageAreaView;
import com.cyrotec.app.mass.ymt_main.view.MainPageBannerView;
import com.cyrotec.app.mass.ymt_main.view.MainPageBannerWithSearchView;
import com.cyrotec.app.mass.ymt_main.view.MainPageBaseView;
import com.cyrotec.app.mass.ymt_main.view.MainPageBroadCastV3View;
import com.cyrotec.app.mass.ymt_main.view.MainPageBrowseHistoryView;
import com.cyrotec.app.mass.ymt_main.view.MainPageCategory;
import com.cyrotec.app.mass.ymt_main.view.MainPageChannelView;
import com.cyrotec.app.mass.ymt_main.view.MainPageCommonHorizontalScrollView;
import com.cyrotec.app.mass.ymt_main.view.MainPageDiamondAreaView;
import com.cyrotec.app.mass.ymt_main.view.MainPageEightWithOneView;
import com.cyrotec.app.mass.ymt_main.view.MainPageFancyBannerView;
import com.cyrotec.app.mass.ymt_main.view.MainPageFixedListView;
import com.cyrotec.app.mass.ymt_main.view.MainPageFunctionTitleV3View;
import com.cyrotec.app.mass.ymt_main.view.MainPageHighTitleLineView;
import com.cyrotec.app.mass.ymt_main.view.MainPageHorScrollviewV3View;
import com.cyrotec.app.mass.ymt_main.view.MainPageLogisticsItemView;
import com.cyrotec.app.mass.ymt_main.view.MainPageMatrixRedPointView;
import com.cyrotec.app.mass.ymt_main.view.MainPageMerchatPushView;
import com.cyrotec.app.mass.ymt_main.view.MainPageMiddelTextLineView;
import com.cyrotec.app.mass.ymt_main.view.MainPageMyRecentsView;
import com.cyrotec.app.mass.ymt_main.view.MainPageNearbyShopItemView;
import com.cyrotec.app.mass.ymt_main.view.MainPageRecentReadView;
import com.cyrotec.app.mass.ymt_main.view.MainPageRecommendFristItemView;
import com.cyrotec.app.mass.ymt_main.view.MainPageRecommendSecondItemView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSeckillView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSingleImageView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectBigTwoView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFiveView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourFirstView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourHorizontalView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFourSecondView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectOneView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectThreeV2View;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectThreeView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectTwoView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSubFunctionsView;
import com.cyrotec.app.mass.ymt_main.view.MainPageSuggeestSkuView;
import com.cyrotec.app.mass.ymt_main.view.MainPageThumBannerView;
import com.cyrotec.app.mass.ymt_main.view.MainPageTitleTabView;
import com.cyrotec.app.mass.ymt_main.view.MainPageTodoNoticeView;
import com.cyrotec.app.mass.ymt_main.view.MainPageTopLineView;
import com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView;
import com.cyrotec.app.mass.ymt_main.view.SelectLocationView;
import com.cyrotec.app.mass.ymt_main.view.SellerPageActivityItemView;
import com.cyrotec.app.mass.ymt_main.view.SellerPageDataDisplayView;
import com.cyrotec.app.mass.ymt_main.view.SellerPageGuideMultiBtnView;
import com.cyrotec.app.mass.ymt_main.view.SellerPageGuideSingleBtnView;
import com.cyrotec.app.mass.ymt_main.view.SellerPageSubFunctionView;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.util.SizeUtil;

/**
 * Static-only helper with no fields besides the view-type constants below. Each constant must hold
 * a value distinct from all others, because createView and bindView use them as switch case labels
 * and a duplicate label would not compile.
 */
public class MainPageViewHelper {

    /**
     * Besides the banner module, 0 is what resolveViewType returns for an empty, null or
     * unrecognised type. Such an entity is therefore built as a MainPageBannerView and bound
     * through its setupView.
     */
    public static final int typeBanner = 0;

    /**
     * The numeric values carry meaning beyond these declarations. resolveViewType returns bare
     * literals for several types (1 to 17, 31, 34, 35, 46, 47), so renumbering one of those
     * constants without changing the matching literal there makes resolution and view creation
     * disagree.
     */
    private static final int typeMiddelTextLine = 24;//副标题文字广告（24）

    /**
     * Built as MainPageAdHorScrollviewV3View, a different class from the one used for
     * typeHorScroll (9), although both are bound through setUpView(entity, pos).
     */
    private static final int typeAdHorScroll = 25;//横向滚动广告（25）
    private static final int typeBrowseHistory = 26;//看历史（26）
    private static final int typeWheelGuide = 27;//轮播头条（27）
    /**
     * The only type built as SelectLocationView; its binding passes the entity alone, without the
     * position.
     */
    private static final int typeSelectLocation = 28;//选择交易地区，附近商机（28）
    private static final int typeThumBanner = 29;//缩略图Banner（29）
    private static final int typeMyRecents = 30;//最近订阅（30）
    private static final int typeSpecialSubjectBigTwo = 31;//两小一大广告（31）
    private static final int typeDiamondArea = 32;//钻石区域（32）
    /**
     * Bound through setupView(entity) without the position, like typeBanner and typeThumBanner.
     */
    private static final int typeBannerWithSearch = 33;//Banner带搜索（33）
    private static final int typeNearbyShopItem = 34;//附近商铺（34）
    private static final int typeTitleTab = 35;//tab选项标题（35）

    /**
     * Types 37 to 41, 42, 43, 44 and 48 share one bindView case, which casts to MainPageBaseView
     * and calls setUpView(entity). Any view class created for them must be a MainPageBaseView, or
     * that cast throws at runtime.
     */
    private static final int typeHighTitleLine = 37; //高浮动title行 （37）
    private static final int typeMatrixRedPoint = 38;//九宫格带小红点
    /**
     * Types 39, 40 and 43 all build the same MainPageCommonHorizontalScrollView and differ only in
     * the four size arguments passed in createView. The sizes used are those dimension resources;
     * the numbers in these names and comments are not read anywhere.
     */
    private static final int typeHorScroll140 = 39;//横向Item高度140dp
    private static final int typeHorScroll294 = 40; //294dp * 200dp
    private static final int typeTodoNotice = 41;//待办通知
    /**
     * Public, unlike most constants here, so code outside this class can compare against it.
     */
    public static final int typeSeckill = 42;//秒杀区
    private static final int typeHorScroll230 = 43; //230dp * 260dp(专属Shop横向列表)

    private static final int typeArticalData = 44;//带图文广告

    /**
     * Public like typeBanner and typeSeckill. Its binding is the only case that runs only when a
     * fragment manager is supplied.
     */
    public static final int typeTopLine = 45;//头条

    /**
     * Values 1 to 12 are returned as bare literals by resolveViewType. 2 to 7 come only from
     * special_topics formats f1, f2, f3, f4-1, f4-2 and f5.
     */
    private static final int typeBroadCast = 1;//轮播文字(1)
    private static final int typeSpecialSubjectOne = 2;//单张广告(2)
    private static final int typeSpecialSubjectTwo = 3;//两张广告(3)
    private static final int typeSpecialSubjectThree = 4;//三张广告(4)
    private static final int typeSpecialSubjectFourFirst = 5;//4张广告01(5)
    private static final int typeSpecialSubjectFourSecond = 6;//4张广告02(6)
    private static final int typeSpecialSubjectFive = 7;//5张广告(7)
    /**
     * Reached from model_type "matrix". The view is bound through initSubFunctions rather than
     * setUpView.
     */
    private static final int typeSubFunctions = 8;//业务模块（8）
    private static final int typeHorScroll = 9;//横向滚动(9)
    private static final int typeSingleImage = 10;//单张图(10)
    private static final int typeFunctionTitle = 11;//标题(11)
    /**
     * Reached from model_type "single_row", not from a channel-named string.
     */
    private static final int typeChannel = 12;//我的供需频道(12)

    /**
     * Like 31, 46 and 47 are reached only through special_topics, with formats f3-2 and f4-3
     * respectively.
     */
    private static final int typeSpecialSubjectThreeV2 = 46;//有图无字区域（46）
    private static final int typeSpecialSubjectFourHorizontal = 47;//4张横向广告（47）
    private static final int typeEightWithOne = 48;//八合一（48）
    /**
     * Has a createView case but no bindView case, so bindView leaves a view of this type as it was
     * created.
     */
    private static final int typeMerchantPush = 49;//客服消息推送（49）
    private static final int typeRecentRead = 50;//最近浏览(50)
    /**
     * The only type whose view class name lacks the View suffix. Its binding also receives the
     * fragment manager.
     */
    private static final int typeCategory = 51;//分类区域(51)
    private static final int typeAverageArea = 52;//数据集合区域(52)

    //供需大厅模块项
    private static final int typeRecommendFirstItem = 13;//供需大厅1
    /**
     * Types 13 to 16 come from model_type list_1 to list_4. Their binding passes entity.title_info
     * and the id argument instead of the whole entity, and skips the view when title_info is null;
     * type 16 is built as a SellerPage view class.
     */
    private static final int typeRecommendSecondItem = 14;//供需大厅2
    private static final int typeLogisticsItem = 15;//供需大厅3
    private static final int typeActivityItem = 16;//供需大厅4
    private static final int typeFixedList = 17;//固定列表（17）
    /**
     * Types 18 to 21 are built with SellerPage view classes, while 22 and 23 use MainPage classes.
     * All of them are bound with the entity, and those from 18 to 21 also get the position.
     */
    private static final int typeSubFunctionSingleRow = 18;//单行功能区（18）
    private static final int typeGuideSingleBtn = 19; //单按钮(19)
    private static final int typeGuideMultiBtn = 20; //双按钮(20)
    private static final int typeDataDisplay = 21; //数据展示 (21)
    private static final int typeSuggestSku = 22; //看了又看(22)
    private static final int typeFancyBanner = 23; //炫酷的图片切换(23)



    /**
     * Maps an entity to a view type with case-sensitive equals checks; the first matching branch
     * wins. Example: model_type "special_topics" with topics_format "f4-2" passes the
     * special_topics test, skips f1 to f4-1, and returns 6, so createView builds a
     * MainPageSpecialSubjectFourSecondView. The entity itself must not be null, since its fields
     * are read without a check.
     */
    public static int resolveViewType(MainPageDataPageStructEntity entity) {
        // TextUtils.isEmpty is true for both null and "", so both resolve to 0, the banner type.
        // This check also guarantees model_type is non-null for every equals call below.
        if (TextUtils.isEmpty(entity.model_type)) {
            return 0;
        }

        if (entity.model_type.equals("banner")) {
            return typeBanner;
        } else if (entity.model_type.equals("rotate_text")) {
            // Literal 1 equals typeBroadCast; the literals in this method are the same numbers as
            // the constants and must be kept in step with them.
            return 1;
        } else if (entity.topics_format != null && entity.model_type != null && entity.model_type.equals("special_topics")) {

            if (entity.topics_format.equals("f1")) {
                return 2;
            } else if (entity.topics_format.equals("f2")) {
                return 3;
            } else if (entity.topics_format.equals("f3")) {
                return 4;
            } else if (entity.topics_format.equals("f4-1")) {
                return 5;
            } else if (entity.topics_format.equals("f4-2")) {
                return 6;
            } else if (entity.topics_format.equals("f5")) {
                return 7;
            } else if (entity.topics_format.equals("f2-2")) { //两个小图 一个大图
                return 31;
            } else if (entity.topics_format.equals("f3-2")) { //有图无字区域
                return 46;
            } else if (entity.topics_format.equals("f4-3")) {
                return 47;
            }
        } else if (entity.model_type.equals("matrix")) {
            return 8;
        } else if (entity.model_type.equals("horizontal_scroll")) {
            return 9;
        } else if (entity.model_type.equals("single_img")) {
            return 10;
        } else if (entity.model_type.equals("title_line")) {
            return 11;
        } else if (entity.model_type.equals("single_row")) {
            // single_row gives 12, typeChannel, which is built as MainPageChannelView.
            return 12;
        } else if (entity.model_type.equals("list_1")) {
            // list_1 to list_4 give 13 to 16 in order. list_5 jumps to 34, the nearby-shop type,
            // and list_title to 35, the tab title type.
            return 13;
        } else if (entity.model_type.equals("list_2")) {
            return 14;
        } else if (entity.model_type.equals("list_3")) {
            return 15;
        } else if (entity.model_type.equals("list_4")) {
            return 16;
        } else if (entity.model_type.equals("list_5")) {//附近商铺
            return 34;
        } else if (entity.model_type.equals("list_title")) {//tab选项标题
            return 35;
        } else
        if (entity.model_type.equals("fixed_list")) {
            return 17;
        } else if (entity.model_type.equals("guide_multi_btn")) {
            return typeGuideMultiBtn;
        } else if (entity.model_type.equals("guide_single_btn")) {
            return typeGuideSingleBtn;
        } else if (entity.model_type.equals("data_display")) {
            return typeDataDisplay;
        } else if (entity.model_type.equals("single_row_function")) {
            return typeSubFunctionSingleRow;
        } else if (entity.model_type.equals("suggest_sku_list")) {
            return typeSuggestSku;
        } else if (entity.model_type.equals("fancy_banner")) {
            return typeFancyBanner;
        } else if (entity.model_type.equals("middel_text_line")) {
            return typeMiddelTextLine;
        } else if (entity.model_type.equals("ad_horizontal_scroll")) {
            return typeAdHorScroll;
        } else if (entity.model_type.equals("browse_history")) {
            return typeBrowseHistory;
        } else if (entity.model_type.equals("guide_wheel")) {
            return typeWheelGuide;
        } else if (entity.model_type.equals("select_location")) {
            return typeSelectLocation;
        } else if (entity.model_type.equals("thum_banner")) {
            return typeThumBanner;
        } else if (entity.model_type.equals("my_recents")) {
            return typeMyRecents;
        } else if (entity.model_type.equals("diamond_zone")) {
            return typeDiamondArea;
        } else if (entity.model_type.equals("banner_search")) {
            return typeBannerWithSearch;
        } else if (entity.model_type.equals("high_title_line")) {//高浮动title行
            return typeHighTitleLine;
        } else if (entity.model_type.equals("matrix_red_point")) {//九宫格带小红点
            return typeMatrixRedPoint;
        } else if (entity.model_type.equals("profile_pinlei")) {//八合一
            return typeEightWithOne;
        } else if (entity.model_type.equals("horizontal_scroll_140")) {//横向Item高度140dp
            return typeHorScroll140;
        } else if (entity.model_type.equals("horizontal_scroll_294_200")) {//294dp*200dp
            return typeHorScroll294;
        } else if (entity.model_type.equals("todo_notice")) {//待办通知
            return typeTodoNotice;
        } else if (entity.model_type.equals("miaosha")) {//秒杀
            return typeSeckill;
        } else if (entity.model_type.equals("horizontal_scroll_230_260")) {//230dp*260dp(专属Shop横向列表)
            return typeHorScroll230;
        } else if (entity.model_type.equals("article_data")) {//带图文
            return typeArticalData;
        } else if (entity.model_type.equals("topline")) {//头条
            return typeTopLine;
        } else if (entity.model_type.equals("client_im_info")) {//客户消息推送
            return typeMerchantPush;
        } else if (entity.model_type.equals("recent_read")) {//最近浏览
            return typeRecentRead;
        } else if (entity.model_type.equals("top_category")) {//类别区域
            return typeCategory;
        } else if (entity.model_type.equals("data_hodgepodge")) {//平均区域
            return typeAverageArea;
        }

        // Reached for any model_type string not listed above, and for special_topics whose format
        // is null or unknown. The entity is then handled as a banner.
        return 0;
    }

    /**
     * Builds a fresh view for a view type on every call; nothing is cached or reused here.
     * Example: viewType 9 (typeHorScroll) yields a new MainPageHorScrollviewV3View. Each branch
     * uses the given context as the view's context; the sized horizontal scroll cases also read
     * dimension resources from it.
     */
    public static View createView(int viewType, Context context) {
        View view;
        switch (viewType) {
            case typeBroadCast:
                view = new MainPageBroadCastV3View(context);
                break;
            case typeSpecialSubjectOne:
                view = new MainPageSpecialSubjectOneView(context);
                break;
            case typeSpecialSubjectTwo:
                view = new MainPageSpecialSubjectTwoView(context);
                break;
            case typeSpecialSubjectThree:
                view = new MainPageSpecialSubjectThreeView(context);
                break;
            case typeSpecialSubjectFourFirst:
                view = new MainPageSpecialSubjectFourFirstView(context);
                break;
            case typeSpecialSubjectFourSecond:
                view = new MainPageSpecialSubjectFourSecondView(context);
                break;
            case typeSpecialSubjectFive:
                view = new MainPageSpecialSubjectFiveView(context);
                break;
            case typeSubFunctions:
                view = new MainPageSubFunctionsView(context);
                break;
            case typeHorScroll:
                view = new MainPageHorScrollviewV3View(context);
                break;
            case typeSingleImage:
                view = new MainPageSingleImageView(context);
                break;
            case typeFunctionTitle:
                view = new MainPageFunctionTitleV3View(context);
                break;
            case typeChannel:
                view = new MainPageChannelView(context);
                break;


            case typeRecommendFirstItem:
                view = new MainPageRecommendFristItemView(context);
                break;
            case typeRecommendSecondItem:
                view = new MainPageRecommendSecondItemView(context);
                break;
            case typeLogisticsItem:
                view = new MainPageLogisticsItemView(context);
                break;
            case typeActivityItem:
                view = new SellerPageActivityItemView(context);
                break;
            case typeBanner:
                view = new MainPageBannerView(context);
                break;
            case typeFixedList:
                view = new MainPageFixedListView(context);
                break;
            case typeSubFunctionSingleRow:
                view = new SellerPageSubFunctionView(context);
                break;
            case typeGuideSingleBtn:
                view = new SellerPageGuideSingleBtnView(context);
                break;
            case typeGuideMultiBtn:
                view = new SellerPageGuideMultiBtnView(context);
                break;
            case typeDataDisplay:
                view = new SellerPageDataDisplayView(context);
                break;
            case typeSuggestSku:
                view = new MainPageSuggeestSkuView(context);
                break;
            case typeFancyBanner:
                view = new MainPageFancyBannerView(context);
                break;
            case typeMiddelTextLine:
                view = new MainPageMiddelTextLineView(context);
                break;
            case typeAdHorScroll:
                view= new MainPageAdHorScrollviewV3View(context);
                break;
            case typeBrowseHistory:
                view= new MainPageBrowseHistoryView(context);
                break;
            case typeWheelGuide:
                view = new MainPageWheelGuideView(context);
                break;
            case typeSelectLocation:
                view = new SelectLocationView(context);
                break;
            case typeThumBanner:
                view = new MainPageThumBannerView(context);
                break;
            case typeMyRecents:
                view = new MainPageMyRecentsView(context);
                break;
            case typeSpecialSubjectBigTwo:
                view = new MainPageSpecialSubjectBigTwoView(context);
                break;
            case typeDiamondArea:
                view = new MainPageDiamondAreaView(context);
                break;
            case typeBannerWithSearch:
                view = new MainPageBannerWithSearchView(context);
                break;
            case typeNearbyShopItem:
                view = new MainPageNearbyShopItemView(context);
                break;
            case typeTitleTab:
                view = new MainPageTitleTabView(context);
                break;
            case typeHighTitleLine:
                view = new MainPageHighTitleLineView(context);
                break;
            case typeMatrixRedPoint:
                view = new MainPageMatrixRedPointView(context);
                break;
            case typeEightWithOne:
                view = new MainPageEightWithOneView(context);
                break;
            case typeHorScroll140:
                // The three dimension values come from the context's resources in pixels, and the
                // fourth argument is 0. Type 40 passes a non-zero fourth value and type 43 differs
                // in all four, even though all three types share this class.
                view = new MainPageCommonHorizontalScrollView(context, context.getResources().getDimensionPixelSize(R.dimen.px_184), context.getResources().getDimensionPixelSize(R.dimen.px_199),
                        context.getResources().getDimensionPixelSize(R.dimen.px_24), 0);
                break;
            case typeHorScroll294:
                // Unlike the first three arguments, the fourth is obtained through SizeUtil.px
                // with a resource id rather than through this context's resources.
                view = new MainPageCommonHorizontalScrollView(context, context.getResources().getDimensionPixelSize(R.dimen.px_288), context.getResources().getDimensionPixelSize(R.dimen.px_195),
                        context.getResources().getDimensionPixelSize(R.dimen.px_24), SizeUtil.px(R.dimen.px_4));
                break;
            case typeTodoNotice:
                view = new MainPageTodoNoticeView(context);
                break;
            case typeSeckill:
                view = new MainPageSeckillView(context);
                break;
            case typeHorScroll230:
                // Largest of the three scroll configurations. It uses the px_230, px_260 and px_28
                // dimensions plus a SizeUtil.px value for px_8.
                view = new MainPageCommonHorizontalScrollView(context, context.getResources().getDimensionPixelSize(R.dimen.px_230),
                        context.getResources().getDimensionPixelSize(R.dimen.px_260),
                        context.getResources().getDimensionPixelSize(R.dimen.px_28),
                        SizeUtil.px(R.dimen.px_8));
                break;
            case typeArticalData:
                view = new MainPageArticalDataView(context);
                break;
            case typeTopLine:
                view = new MainPageTopLineView(context);
                break;
            case typeSpecialSubjectThreeV2:
                view = new MainPageSpecialSubjectThreeV2View(context);
                break;
            case typeSpecialSubjectFourHorizontal:
                view = new MainPageSpecialSubjectFourHorizontalView(context);
                break;
            // The braces only scope the statements; they behave like the unbraced cases above.
            case typeMerchantPush: {
                view = new MainPageMerchatPushView(context);
                break;
            }
            case typeRecentRead: {
                view = new MainPageRecentReadView(context);
                break;
            }
            case typeCategory: {
                view = new MainPageCategory(context);
                break;
            }
            case typeAverageArea: {
                view = new MainPageAverageAreaView(context);
                break;
            }
            // Every value resolveViewType can return has a case above, so this branch is hit only
            // when a caller passes some other number. It yields an empty plain View that bindView
            // never casts, because bindView has no matching case for such a number.
            default:
                view = new View(context);
                break;
        }
        // Applied to every view, including the default one, so each module fills the parent's
        // width and sizes its own height. This replaces any layout params the view's constructor
        // set.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Fills convertView with the entity's data for the type resolveViewType gives. Example: for
     * model_type "list_2" the type is 14, so convertView is cast to
     * MainPageRecommendSecondItemView and given entity.title_info, pos and id. A view created for
     * a different type causes a ClassCastException. The id and supportFragmentManager arguments
     * are read only by the cases that pass them on.
     */
    public static void bindView(MainPageDataPageStructEntity entity, View convertView, int pos, String id, FragmentManager supportFragmentManager) {
        // The switch has no default. For a type without a case, convertView is left exactly as it
        // was and no exception is raised.
        switch (resolveViewType(entity)) {
            case typeBroadCast: {
                MainPageBroadCastV3View broadCastView = (MainPageBroadCastV3View) convertView;
                // The logo part is always set up, even when there is no content list. The content
                // part is skipped when list_data is null, and the view then keeps whatever content
                // it already had.
                broadCastView.setUpLogoView(entity, pos);
                if (entity.list_data != null) {
                    broadCastView.setUpContentView(entity.list_data, pos);
                }
                break;
            }
            case typeSpecialSubjectOne:
                ((MainPageSpecialSubjectOneView) convertView).setUpView(entity, pos);
                break;
            case typeSpecialSubjectTwo:
                ((MainPageSpecialSubjectTwoView) convertView).setUpView(entity, pos);
                break;
            case typeSpecialSubjectThree:
                ((MainPageSpecialSubjectThreeView) convertView).setUpView(entity, pos);
                break;
            case typeSpecialSubjectFourFirst:
                ((MainPageSpecialSubjectFourFirstView) convertView).setUpView(entity, pos);
                break;
            case typeSpecialSubjectFourSecond:
                ((MainPageSpecialSubjectFourSecondView) convertView).setUpView(entity, pos);
                break;
            case typeSpecialSubjectFive:
                ((MainPageSpecialSubjectFiveView) convertView).setUpView(entity, pos);
                break;
            case typeSubFunctions:
                ((MainPageSubFunctionsView) convertView).initSubFunctions(entity, pos);
                break;
            case typeHorScroll:
                ((MainPageHorScrollviewV3View) convertView).setUpView(entity, pos);
                break;
            case typeSingleImage:
                ((MainPageSingleImageView) convertView).setUpView(entity, pos);
                break;
            case typeFunctionTitle:
                ((MainPageFunctionTitleV3View) convertView).setupView(entity, pos);
                break;
            // The banner view is bound without the position. Unrecognised entities also land here
            // because they resolve to 0.
            case typeBanner:
                ((MainPageBannerView) convertView).setupView(entity);
                break;
            case typeChannel:
                ((MainPageChannelView) convertView).setupView(entity, pos);
                break;
            case typeRecommendFirstItem:
                // When title_info is null the view is not touched at all, so it keeps any data it
                // showed before. The same rule holds for the other title_info cases below.
                if (entity.title_info != null) {
                    ((MainPageRecommendFristItemView) convertView).setUpView(entity.title_info, pos, id);
                }
                break;
            case typeRecommendSecondItem:
                if (entity.title_info != null) {
                    ((MainPageRecommendSecondItemView) convertView).setUpView(entity.title_info, pos, id);
                }
                break;
            case typeLogisticsItem:
                if (entity.title_info != null) {
                    ((MainPageLogisticsItemView) convertView).setUpView(entity.title_info, pos, id);
                }
                break;
            case typeActivityItem:
                if (entity.title_info != null) {
                    ((SellerPageActivityItemView) convertView).setUpView(entity.title_info, pos, id);
                }
                break;
            case typeFixedList:
                ((MainPageFixedListView) convertView).setUpView(entity, pos);
                break;
            case typeSubFunctionSingleRow:
                ((SellerPageSubFunctionView) convertView).setUpView(entity, pos);
                break;
            case typeGuideSingleBtn:
                ((SellerPageGuideSingleBtnView) convertView).setUpView(entity, pos);
                break;
            case typeGuideMultiBtn:
                ((SellerPageGuideMultiBtnView) convertView).setUpView(entity, pos);
                break;
            case typeDataDisplay:
                ((SellerPageDataDisplayView) convertView).setUpView(entity, pos);
                break;
            case typeSuggestSku:
                ((MainPageSuggeestSkuView) convertView).setData(entity);
                break;
            case typeFancyBanner:
                ((MainPageFancyBannerView) convertView).setData(entity);
                break;
            case typeMiddelTextLine:
                ((MainPageMiddelTextLineView) convertView).setData(entity);
                break;
            case typeAdHorScroll:
                ((MainPageAdHorScrollviewV3View) convertView).setUpView(entity, pos);
                break;
            case typeBrowseHistory:
                ((MainPageBrowseHistoryView) convertView).setUpView(entity, pos);
                break;
            case typeWheelGuide:
                ((MainPageWheelGuideView) convertView).setUpView(entity, pos);
                break;
            case typeSelectLocation:
                ((SelectLocationView) convertView).setUpView(entity);
                break;
            case typeThumBanner:
                ((MainPageThumBannerView) convertView).setupView(entity);
                break;
            case typeMyRecents:
                ((MainPageMyRecentsView) convertView).setUpView(entity);
                break;
            case typeSpecialSubjectBigTwo:
                ((MainPageSpecialSubjectBigTwoView) convertView).setUpView(entity, pos);
                break;
            // Bound through initSubFunctions(entity, pos), the same method name the
            // typeSubFunctions case uses, but on a different view class.
            case typeDiamondArea:
                ((MainPageDiamondAreaView) convertView).initSubFunctions(entity, pos);
                break;
            case typeBannerWithSearch:
                ((MainPageBannerWithSearchView) convertView).setupView(entity);
                break;
            case typeNearbyShopItem:
                if (entity.title_info != null) {
                    ((MainPageNearbyShopItemView) convertView).setUpView(entity.title_info, pos, id);
                }
                break;
            case typeTitleTab:
                // Title tabs receive only title_info, without the position or id that the list
                // item cases pass.
                if (entity.title_info != null) {
                    ((MainPageTitleTabView) convertView).setUpView(entity.title_info);
                }
                break;
            // Nine types fall through to one shared binding. The cast requires each view created
            // for them, including the MainPageCommonHorizontalScrollView instances, to be a
            // MainPageBaseView.
            case typeHighTitleLine:
            case typeMatrixRedPoint:
            case typeHorScroll140:
            case typeHorScroll294:
            case typeTodoNotice:
            case typeSeckill:
            case typeHorScroll230:
            case typeArticalData:
            case typeEightWithOne:
                ((MainPageBaseView) convertView).setUpView(entity);
                break;
            case typeTopLine:
                // Both the fragment manager and top_line must be present; if either is null the
                // headline view stays unbound.
                if (supportFragmentManager != null && entity.top_line != null) {
                    ((MainPageTopLineView) convertView).setupView(supportFragmentManager, entity.top_line);
                }
                break;
            case typeSpecialSubjectThreeV2:
                ((MainPageSpecialSubjectThreeV2View) convertView).setUpView(entity, pos);
                break;
            case typeSpecialSubjectFourHorizontal:
                ((MainPageSpecialSubjectFourHorizontalView) convertView).setUpView(entity, pos);
                break;
            case typeRecentRead:
                ((MainPageRecentReadView) convertView).setUpView(entity, pos);
                break;
            case typeCategory:
                ((MainPageCategory) convertView).setUpView(supportFragmentManager, entity);
                break;
            case typeAverageArea:
                ((MainPageAverageAreaView) convertView).setUpView(entity);
                break;
        }
    }
}
