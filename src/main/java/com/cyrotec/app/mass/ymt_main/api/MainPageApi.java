/*
 * Groups the home-page network calls as nested request/response pairs. Each request class carries
 * a @Post path, keeps its parameters in fields set by its constructors, and names the response
 * type it expects through its generic argument. Many requests page through a list with a start
 * offset and a page_size, and several responses return a next value beside the list. Responses
 * either expose plain fields or override populateUsingJSONObject to re-parse the whole JSON object
 * with Gson into a fresh instance of their own class and copy the fields across.
 * SellerMainPageResponse instead runs the base parsing and then re-reads only its result array
 * with a type-keyed adapter, so each node becomes a concrete display subclass.
 */
package com.cyrotec.app.mass.ymt_main.api;

import android.Manifest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.apiEntity.BroadcastEntityWrapper;
import com.cyrotec.app.mass.ymt_main.apiEntity.BubbleEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.Certifation;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.HotWordsEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.ScrollsEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.CollegeChildDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.LoginGuideTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.MaskListEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.NewSellerTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.NewTaskCenterTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDailyTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDataAreaChildDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDataAreaDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerMainBannerDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerMainBannerV2Display;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.TaskChildTask;
import com.cyrotec.app.mass.ymt_main.entity.FocusDialogEntity;
import com.cyrotec.app.mass.ymt_main.viewItem.PublishGuideViewItem;
import com.cyrotec.app.plugin.common.entity.MainPageDynamicDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageTag;
import com.cyrotec.app.plugin.common.entity.SellerTitleEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.RuntimeTypeAdapterFactory;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.OSUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; it only namespaces the nested request, response and helper types, all
 * of which are static and can be built without an outer instance.
 */
public class MainPageApi {
    /**
     * 获取首页站位数据
     */
    @Post("/crm-app-homepage/vs/page/static")
    public static class VSStaticRequest extends YmtRequest<VSStaticResponse> {
        /**
         * Set only by the constructor.
         */
        public int pageId;

        public VSStaticRequest(int _pageId) {
            pageId = _pageId;
        }
    }

    public static class VSStaticResponse extends YmtResponse {
        public MainPageStructEntity data;
    }

    /**
     * 获取首页动态数据
     */
    @Post("/crm-app-homepage/vs/page/dynamic")
    public static class VSDynamicRequest extends YmtRequest<VSDynamicResponse> {
        /**
         * Both fields are stored exactly as passed, so a null list or trade_type stays null in the
         * request.
         */
        public List<String> recommondBlock;
        public String trade_type;//- trade_type:种植业、渔业、食品加工等


        public VSDynamicRequest(List<String> recommondBlock, String trade_type) {
            this.recommondBlock = recommondBlock;
            this.trade_type = trade_type;
        }
    }

    public static class VSDynamicResponse extends YmtResponse {
        /**
         * Left as a loose map of string keys to untyped values, so callers must cast each entry to
         * whatever shape they expect.
         */
        public HashMap<String, Object> data;
    }


    @Post(value = "biz-net/v1/quotes_recommend")
    public static class MainVSVideoRequest extends YmtRequest<MainVSVideoResponse> {
        /**
         * The initializers 10 and 0 are always overwritten, because the only constructor assigns
         * both fields from its arguments.
         */
        private int page_size = 10;
        private int start = 0;

        /**
         * Parameters arrive as (start, pageSize) but are assigned in the other order, so a call
         * such as (20, 10) means offset 20 with 10 items.
         */
        public MainVSVideoRequest(int _start, int _pageSize) {
            super();
            page_size = _pageSize;
            start = _start;
        }
    }

    public static class MainVSVideoResponse extends YmtResponse {
        /**
         * Filled only through the Gson copy in populateUsingJSONObject below.
         */
        private ArrayList<SupplyItemInSupplyListEntity> result;

        public ArrayList<SupplyItemInSupplyListEntity> getResult() {
            return result;
        }

        /**
         * Parses the whole object with a plain Gson into a throwaway MainVSVideoResponse and takes
         * only its result list. The base class's populateUsingJSONObject is not invoked, so this
         * method fills nothing beyond result.
         */
        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            try {
                Gson gson = new Gson();
                // A null jsonObject fails here with NullPointerException, which the catch turns
                // into a JSONException like any other parse error.
                MainVSVideoResponse response = gson.fromJson(jsonObject.toString(), MainVSVideoResponse.class);
                result = response.result;
            } catch (Exception e) {
                // If parsing fails, the error is logged and rethrown as a `JSONException`, and
                // `result` stays null.
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$MainVSVideoResponse");
                e.printStackTrace();
                Trace.h("json video error : " + e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$MainVSVideoResponse");
                // The original exception is kept only as text in the new message, not as its
                // cause.
                throw new JSONException(String.valueOf(e));
            }
        }
    }

    //供应商，找买家
    @Post(value = "supply_search/g/v1/vertical_search_recommend")
    public static class MainVSSupplyRequest extends YmtRequest<MainVSSupplyResponse> {
        /**
         * As in the other paged requests, the only constructor overwrites both defaults.
         */
        private int page_size = 10;
        private int start = 0;

        private String trade_type;//种植业、渔业、食品加工等
        private String tab;

        /**
         * trade_type and tab are copied without checks, so null values stay null in the request.
         */
        public MainVSSupplyRequest(int _start, int _pageSize, String trade_type, String tab) {
            super();
            page_size = _pageSize;
            start = _start;
            this.trade_type = trade_type;
            this.tab = tab;
        }
    }

    public static class MainVSSupplyResponse extends YmtResponse {
        private ArrayList<SupplyItemInSupplyListEntity> result;
        /**
         * Stays 0 when the JSON has no next field or when parsing fails.
         */
        private int next;

        public ArrayList<SupplyItemInSupplyListEntity> getResult() {
            return result;
        }

        public int getNext() {
            return next;
        }

        /**
         * The same copy-into-self pattern is used here: both `result` and `next` come from one
         * Gson pass. On failure both stay at defaults (null and 0), and the error is logged and
         * rethrown as a `JSONException`.
         */
        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            try {
                Gson gson = new Gson();
                // Parsing into a separate instance means a failure throws before either field is
                // touched, so this object never holds a half-copied state.
                MainVSSupplyResponse response = gson.fromJson(jsonObject.toString(), MainVSSupplyResponse.class);
                result = response.result;
                next = response.next;
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$MainVSSupplyResponse");
                e.printStackTrace();
                Trace.h("json video error : " + e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$MainVSSupplyResponse");
                throw new JSONException(String.valueOf(e));
            }
        }
    }


    //卖家，动态
    @Post(value = "biz-net/v1/business_growth_moments")
    public static class SellerCommunityRequest extends YmtRequest<SellerCommunityResponse> {
        /**
         * filter_word_name is the only parameter beyond paging, and it may be null.
         */
        private int page_size = 10;
        private int start = 0;
        private String filter_word_name;

        /**
         * Same argument order as the other paged requests: offset first, then page size.
         */
        public SellerCommunityRequest(int _start, int _pageSize, String filter_word_name) {
            super();
            page_size = _pageSize;
            start = _start;
            this.filter_word_name = filter_word_name;
        }
    }

    public static class SellerCommunityResponse extends YmtResponse {

        /**
         * The three fields below are private and are filled only by the copy in
         * populateUsingJSONObject.
         */
        private ArrayList<UserFollowCardEntity> result;
        private int next;
        private ArrayList<HotWordsEntity> filter_words;

        public ArrayList<UserFollowCardEntity> getResult() {
            return result;
        }

        public int getNext() {
            return next;
        }

        public ArrayList<HotWordsEntity> getFilter_words() {
            return filter_words;
        }

        /**
         * All three fields are copied from a single Gson parse. If it fails, the error is
         * rethrown as a `JSONException`.
         */
        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            try {
                Gson gson = new Gson();
                // Every field is assigned only after this line succeeds, so a failed parse leaves
                // all three untouched.
                SellerCommunityResponse response = gson.fromJson(jsonObject.toString(), SellerCommunityResponse.class);
                next = response.next;
                result = response.result;
                filter_words = response.filter_words;
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SellerCommunityResponse");
                e.printStackTrace();
                Trace.h("json video error : " + e,
                        "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SellerCommunityResponse");
                throw new JSONException(String.valueOf(e));
            }
        }
    }


    //搜索，卖家
    @Post(value = "biz-net/v1/business_growth_search")
    public static class SellerSearchRequest extends YmtRequest<SellerSearchResponse> {
        /**
         * Sent to the seller search path; its reply reuses the SquareSearchResponse parsing
         * through SellerSearchResponse.
         */
        private int page_size = 10;
        private int start = 0;
        private String keyword;

        /**
         * The argument key lands in the keyword field.
         */
        public SellerSearchRequest(int _start, int _pageSize, String key) {
            super();
            page_size = _pageSize;
            start = _start;
            keyword = key;
        }
    }

    /**
     * Adds nothing, so it relies on the inherited populateUsingJSONObject. That method parses into
     * a SquareSearchResponse and copies into the inherited private result and next fields, which
     * works because the fields belong to the superclass.
     */
    public static class SellerSearchResponse extends SquareSearchResponse {
    }


    //搜索，供求动态
    @Post(value = "biz-net/v2/moments_search")
    public static class SquareSearchRequest extends YmtRequest<SquareSearchResponse> {
        private int page_size = 10;
        private int start = 0;
        private String keyword;
        private String product_tags;//商家标签，双创，种植养殖，冷链，
        private int search_source;// 0:求购  1:动态 3:智能 4:供应

        /**
         * search_source is passed through unchecked; the inline list of its meanings skips 2, and
         * no value is rejected here.
         */
        public SquareSearchRequest(int _start, int _pageSize, String key, String product_tags, int search_source) {
            super();
            page_size = _pageSize;
            start = _start;
            keyword = key;
            this.product_tags = product_tags;
            this.search_source = search_source;
        }
    }

    public static class SquareSearchResponse extends YmtResponse {

        /**
         * Private, with getters only, so populateUsingJSONObject is the only place they are set.
         */
        private ArrayList<UserFollowCardEntity> result;
        private int next;

        public ArrayList<UserFollowCardEntity> getResult() {
            return result;
        }

        public int getNext() {
            return next;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            try {
                Gson gson = new Gson();
                // The target class is named directly rather than taken from getClass(), so
                // subclasses such as SellerSearchResponse get only these two fields copied.
                SquareSearchResponse response = gson.fromJson(jsonObject.toString(), SquareSearchResponse.class);
                next = response.next;
                result = response.result;
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SquareSearchResponse");
                e.printStackTrace();
                Trace.h("json video error : " + e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SquareSearchResponse");
                throw new JSONException(String.valueOf(e));
            }
        }
    }


    //卖家，动态头部
    @Post(value = "biz-net/v1/today_top_moments")
    public static class SquareHeadRequest extends YmtRequest<SquareHeadResponse> {

        /**
         * Carries no parameters, so the request is defined entirely by its path.
         */
        public SquareHeadRequest() {
            super();
        }
    }

    public static class SquareHeadResponse extends YmtResponse {

        private ArrayList<UserFollowCardEntity> result;
        private int next;
        /**
         * Declared as Object, so Gson turns any JSON shape here into its generic form (maps,
         * lists, strings, numbers) and callers must inspect what they get.
         */
        private Object stag;
        private String publish_url;
        private String publish_img;
        private String avatar_url;
        private String shoot_icon;

        public ArrayList<UserFollowCardEntity> getResult() {
            return result;
        }

        public int getNext() {
            return next;
        }

        public Object getStag() {
            return stag;
        }

        public String getPublish_url() {
            return publish_url;
        }

        public String getPublish_img() {
            return publish_img;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getShoot_icon() {
            return shoot_icon;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            try {
                Gson gson = new Gson();
                // All seven fields come from this one parse; a field missing from the JSON is
                // copied as null, or as 0 for next.
                SquareHeadResponse response = gson.fromJson(jsonObject.toString(), SquareHeadResponse.class);
                next = response.next;
                result = response.result;
                stag = response.stag;
                publish_url = response.publish_url;
                publish_img = response.publish_img;
                avatar_url = response.avatar_url;
                shoot_icon = response.shoot_icon;
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SquareHeadResponse");
                e.printStackTrace();
                Trace.h("json video error : " + e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SquareHeadResponse");
                throw new JSONException(String.valueOf(e));
            }
        }
    }


    //卖家，动态精选
    @Post(value = "biz-net/v1/square_hot_moments")
    public static class SquareHotRequest extends YmtRequest<SquareHotResponse> {
        /**
         * The four-argument constructor sets both filter strings; the two-argument one leaves them
         * null.
         */
        private int page_size = 10;
        private int start = 0;
        private String hot_word_tag;
        private String tag_name;

        public SquareHotRequest(int _start, int _pageSize, String hot_word_tag, String tag_name) {
            super();
            page_size = _pageSize;
            start = _start;
            this.hot_word_tag = hot_word_tag;
            this.tag_name = tag_name;
        }


        /**
         * Paging-only variant for callers without a hot-word tag or tag name.
         */
        public SquareHotRequest(int _start, int _pageSize) {
            super();
            page_size = _pageSize;
            start = _start;
        }
    }

    public static class SquareHotResponse extends YmtResponse {

        /**
         * All fields of this class, including the public remind_info, are overwritten together in
         * populateUsingJSONObject.
         */
        private ArrayList<UserFollowCardEntity> result;
        private int next;
        private ArrayList<HotWordsEntity> hot_words;
        private ArrayList<ScrollsEntity> scrolls;
        /**
         * Stays 0 when the JSON lacks the field, so a 0 cannot tell "no unread items" from "not
         * sent".
         */
        private int unread_num;
        private Object stag;
        /**
         * A RemindPopInfo holding just remind_text and remind_id; null when the JSON has no such
         * object.
         */
        public RemindPopInfo remind_info;//弹出小狮子
        private String sub_title;
        private String publish_url;
        private String publish_img;
        private String avatar_url;
        private String shoot_icon;

        public ArrayList<UserFollowCardEntity> getResult() {
            return result;
        }

        public int getNext() {
            return next;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getPublish_url() {
            return publish_url;
        }

        public String getPublish_img() {
            return publish_img;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public ArrayList<HotWordsEntity> getHot_words() {
            return hot_words;
        }

        public ArrayList<ScrollsEntity> getScrolls() {
            return scrolls;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public Object getStag() {
            return stag;
        }

        public String getShoot_icon() {
            return shoot_icon;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            try {
                Gson gson = new Gson();
                // One Gson parse feeds all twelve copies below, so adding a field to this class
                // also needs a matching copy line, or the field stays empty.
                SquareHotResponse response = gson.fromJson(jsonObject.toString(), SquareHotResponse.class);
                next = response.next;
                result = response.result;
                hot_words = response.hot_words;
                scrolls = response.scrolls;
                unread_num = response.unread_num;
                stag = response.stag;
                // Copying the public field matters because it lives on the throwaway instance
                // until it is moved here.
                remind_info = response.remind_info;
                sub_title = response.sub_title;
                publish_img = response.publish_img;
                publish_url = response.publish_url;
                avatar_url = response.avatar_url;
                shoot_icon = response.shoot_icon;
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SquareHotResponse");
                e.printStackTrace();
                Trace.h("json video error : " + e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$SquareHotResponse");
                throw new JSONException(String.valueOf(e));
            }
        }
    }


    /**
     * Has no fields or constructor, so a request carries only its path.
     */
    @Post(value = "crm-app-homepage/discover/static")
    public static class FindRequest extends YmtRequest<FindResponse> {

    }

    public static class FindResponse extends YmtResponse {
        /**
         * A public field with no populate override, so how it gets filled depends on the base
         * response class.
         */
        public List<FindEntity> data;
    }


    @Post(value = "/supply_search/g/v1/supply_word_rec")
    public static class SupplyWordRequest extends YmtRequest<SupplyWordResponse> {
        /**
         * All three values are longs and are stored as passed, with no range check.
         */
        public long supply_id;
        public long real_location;
        public long relative_position;

        public SupplyWordRequest(long supply_id, long real_location, long relative_position) {
            this.supply_id = supply_id;
            this.real_location = real_location;
            this.relative_position = relative_position;
        }
    }

    public static class SupplyWordResponse extends YmtResponse {
        /**
         * A single entity, not a list like the other supply responses.
         */
        public SupplyItemInSupplyListEntity result;
    }


    /**
     * Like FindRequest, an empty subclass whose path is its only content.
     */
    @Post(value = "/supply-broadcast/v1/broadcast/recommend")
    public static class MainBroadcastListRequest extends YmtRequest<MainBroadcastListResponse> {

    }

    public static class MainBroadcastListResponse extends YmtResponse {
        public BroadcastEntityWrapper data;
    }

    /**
     * Has no populate override; it fills through whatever the base response class does with these
     * public fields.
     */
    public static class MainSupplyRecommendResponse extends YmtResponse {
        public ArrayList<SupplyItemInSupplyListEntity> result;
        /**
         * Field initializers give "mainrec" and 5 as starting values until something assigns the
         * fields.
         */
        public String currentType = "mainrec";
        public ArrayList<MainPageTag> tags;
        public long interval = 5;

        //猜你喜欢
        public ArrayList<SupplyItemInSupplyListEntity> search_guide;

        public String refresh_text;
        public int redpoint_num;
    }

    @Post(value = "/supply_search/g/v14/main_recommend")
    public static class MainSupplyRecommendRequest extends YmtRequest<MainSupplyRecommendResponse> {
        /**
         * drop_down's initializer 0 is also overwritten by the only constructor, so callers always
         * choose it explicitly.
         */
        private int page_size = 10;
        private int start = 0;
        private int tag;
        private String type;
        private int drop_down = 0;//用于推荐下拉刷新

        /**
         * The argument order (start, pageSize, tag, type, drop_down) must be kept; swapping start
         * and pageSize compiles without error because both are int.
         */
        public MainSupplyRecommendRequest(int _start, int _pageSize, int tag, String type, int drop_down) {
            super();
            page_size = _pageSize;
            start = _start;
            this.tag = tag;
            this.type = type;
            this.drop_down = drop_down;
        }
    }


    /**
     * Same public-field shape as MainSupplyRecommendResponse, minus tags, interval and the refresh
     * fields.
     */
    public static class MainSupplyResponse extends YmtResponse {
        public ArrayList<SupplyItemInSupplyListEntity> result;
        //猜你喜欢
        public ArrayList<SupplyItemInSupplyListEntity> search_guide;
    }

    @Post(value = "supply_search/g/v14/supply/category_hall")
    public static class MainSupplyRequest extends YmtRequest<MainSupplyResponse> {
        private int page_size = 10;
        private int start = 0;
        private int category_id;
        private String keyword;

        /**
         * category_id and keyword are stored unchecked; keyword may be null.
         */
        public MainSupplyRequest(int _start, int _pageSize, int category_id, String keyword) {
            super();
            page_size = _pageSize;
            start = _start;
            this.category_id = category_id;
            this.keyword = keyword;
        }
    }

    @Post(value = "supply_mgr/v1/video/video_guide_page")
    public static class PublishGuideRequest extends YmtRequest<PublishGuideResponse> {
        public PublishGuideRequest() {
            super();
        }
    }

    /**
     * certification is a single object next to the list of guide items.
     */
    public static class PublishGuideResponse extends YmtResponse {
        public ArrayList<PublishGuideViewItem> result;
        public Certifation certification;
    }


    //获取发供求红包弹框
    @Post("/biz-net/v1/all_make_rich")
    public static class MainPageFocusDialogRequest extends YmtRequest<MainPageFocusDialogResponse> {

        /**
         * Named values for the type field; the constructor accepts any string and does not check
         * against them.
         */
        public static final String FANS = "fans";
        public static final String RECOMMEND = "recommend";

        public String type;

        public MainPageFocusDialogRequest(String _type) {
            type = _type;
        }
    }

    public static class MainPageFocusDialogResponse extends YmtResponse {
        public ArrayList<FocusDialogEntity> result;
        public String toast_text;//弹出toast的字段
        // 红包弹框---------------------------------------------
        public String title;
        public String subtitle;
        public String button_text;
        public String button_img_url;
        /**
         * A long, so it is not truncated the way an int could be for large values; its unit is not
         * stated here.
         */
        public long expire_time;//红包有效时间，
    }

    /**
     * 获取卖家主页
     */
    @Post(value = "/seller-home/v1/seller-main-page")
    public static class SellerMainPageRequest extends YmtRequest<SellerMainPageResponse> {
        private String previous_page;//第一次调用接口的手记埋点值，后续调用都传同样的值

        /**
         * Leaves previous_page null; the other constructor sets it.
         */
        public SellerMainPageRequest() {
        }

        public SellerMainPageRequest(String previous_page) {
            super();
            this.previous_page = previous_page;
        }
    }

    public static class SellerMainPageResponse extends YmtResponse {
        /**
         * Public so populateUsingJSONObject can replace it with the polymorphic list parsed below.
         */
        public ArrayList<Node> result;
        private List<MaskListEntity> mask_list;//地区，年龄,性别
        private int seller_count_num;//搜索系数
        private long refresh_countdown;//刷新时间，单位：秒
        private String supply_publish_url;//发布供应跳转地址
        /**
         * Defaults to 8 * 60 * 60 = 28800, which is eight hours if read in seconds like
         * refresh_countdown; getTotalCountdown returns this value.
         */
        private long refresh_interval = 8 * 60 * 60;
        public BubbleEntity bubble; // 引导气泡
        public Object popup;//老带新弹窗Node

        public String getSupply_publish_url() {
            return supply_publish_url;
        }

        public ArrayList<Node> getResult() {
            return result;
        }

        public int getSellerCountNum() {
            return seller_count_num;
        }

        /**
         * Despite its name, it returns mask_list.
         */
        public List<MaskListEntity> getMask_img() {
            return mask_list;
        }

        public long getRefreshCountdown() {

            return refresh_countdown;
        }

        public long getTotalCountdown() {
            return refresh_interval;
        }

        public BubbleEntity getBubble() {
            return bubble;
        }

        /**
         * Base parsing runs first so the other fields get their values, then only result is
         * replaced with a typed list. Unlike the copy-style overrides, nothing here catches Gson
         * errors, so a malformed node propagates as an unchecked exception.
         */
        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            super.populateUsingJSONObject(jsonObject);
            // optJSONArray yields null when "result" is missing or not an array; result then keeps
            // whatever the base parse left.
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray != null) {
                // The anonymous TypeToken subclass captures the generic List<Node>, which a plain
                // class literal would lose.
                Type type = new TypeToken<List<Node>>() {
                }.getType();
                // Each BaseDisplay object's "type" string picks the subclass, e.g. "banner"
                // becomes SellerMainBannerDisplay and "bannerv2" becomes
                // SellerMainBannerV2Display. A new display kind from the server needs its own
                // registerSubtype line here to map to a class.
                RuntimeTypeAdapterFactory<BaseDisplay> runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory
                        .of(BaseDisplay.class, "type", true)
                        .registerSubtype(SellerHeaderDisplay.class, "seller_header")
                        .registerSubtype(SellerDailyTask.class, "seller_daily_task_child")
                        .registerSubtype(SellerDataAreaChildDisplay.class, "seller_data_area_child")
                        .registerSubtype(SellerDataAreaDisplay.class, "seller_data_area")
                        .registerSubtype(SellerMainBannerDisplay.class, "banner")
                        .registerSubtype(SellerMainBannerV2Display.class, "bannerv2")
                        .registerSubtype(CollegeChildDisplay.class, "college_child")
                        .registerSubtype(NewSellerTask.class, "remind_bar_child")
                        .registerSubtype(LoginGuideTask.class, "login_guide")
                        .registerSubtype(TaskChildTask.class, "task_node")
                        .registerSubtype(NewTaskCenterTask.class, "new_task_center");
                // The Gson instance is built on every call, since the adapter factory is local to
                // this method.
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(runtimeTypeAdapterFactory).create();
                // The array is turned back into text so the configured Gson can read it as
                // List<Node>.
                result = gson.fromJson(jsonArray.toString(), type);
            }
        }
    }


    @Post("/biz-net/v1/phonebook_card")
    public static class PhoneCardRequest extends YmtRequest<PhoneCardResponse> {
        /**
         * Its real value is computed in the constructor, so the initializer 0 never survives
         * construction.
         */
        private int phonebook = 0;

        public PhoneCardRequest() {
            // The permission is read once, when the request is built: a request created before
            // READ_CONTACTS is granted keeps 0 even if it is sent later.
            phonebook = PhoneUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS) ? 1 : 0;
        }
    }

    public static class PhoneCardResponse extends YmtResponse {
        public UserFollowCardEntity result;
    }


    //手机通讯录卡片，已关注
    @Post(value = "biz-net/v1/moment_list")
    public static class MainFollowRequest extends YmtRequest<MainFollowResponse> {
        private int page_size = 10;
        private int start = 0;
        private int phonebook;

        /**
         * Paging as elsewhere, plus a contacts-permission flag taken at construction time.
         */
        public MainFollowRequest(int _start, int _pageSize) {
            super();
            page_size = _pageSize;
            start = _start;
            // 1 when READ_CONTACTS is granted at this moment, otherwise 0.
            phonebook = PhoneUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS) ? 1 : 0;
        }
    }

    public static class MainFollowResponse extends YmtResponse {

        private ArrayList<UserFollowCardEntity> result;
        private int next;
        private String title;
        private String user_avatar;//头像
        private String head_img;//首图
        private int unread_num;
        public RemindPopInfo remind_info;//弹出小狮子
        public String shoot_icon;//拍摄供求图标，非空需要显示

        public ArrayList<UserFollowCardEntity> getResult() {
            return result;
        }

        public int getNext() {
            return next;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public String getShoot_icon() {
            return shoot_icon;
        }


        /**
         * `remind_info` and `shoot_icon` are public, yet they are filled only by this copy. Parse
         * failures leave every field at null or 0 and are rethrown as a `JSONException`.
         */
        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            try {
                Gson gson = new Gson();
                // A failure here leaves all eight fields unchanged, because the copies run only
                // after the parse returns.
                MainFollowResponse response = gson.fromJson(jsonObject.toString(), MainFollowResponse.class);
                next = response.next;
                title = response.title;
                user_avatar = response.user_avatar;
                result = response.result;
                head_img = response.head_img;
                unread_num = response.unread_num;
                remind_info = response.remind_info;
                shoot_icon = response.shoot_icon;
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$MainFollowResponse");
                e.printStackTrace();
                Trace.h("json video error : " + e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$MainFollowResponse");
                throw new JSONException(String.valueOf(e));
            }
        }
    }


    /**
     * Plain holder parsed by Gson inside SquareHotResponse and MainFollowResponse; both fields are
     * null when absent.
     */
    public static class RemindPopInfo {
        public String remind_text;
        public String remind_id;
    }


    @Post("/appop/opconf/main_page/tips_back.json")
    public static class MainPageTipBackRequest extends YmtRequest<MainPageTipBackResponse> {
        public String business_line;
        public String away_type;
        public String logid;

        /**
         * All three strings are stored as passed, and any may be null.
         */
        public MainPageTipBackRequest(String business_line, String away_type, String logid) {
            this.business_line = business_line;
            this.away_type = away_type;
            this.logid = logid;
        }
    }

    /**
     * Empty, so a reply carries only what the base response class provides.
     */
    public static class MainPageTipBackResponse extends YmtResponse {

    }


    @Post("/appop/opconf/main_page/supply")
    public static class MainPageSkuListRequest extends YmtRequest<MainPageSkuListResponse> {
        private int start;
        private int page_size;

        /**
         * Unlike the other paged requests, start and page_size have no initializers, so both come
         * solely from the arguments.
         */
        public MainPageSkuListRequest(int _start, int _pageSize) {
            super();
            start = _start;
            page_size = _pageSize;
        }
    }

    public static class MainPageSkuListResponse extends YmtResponse {

        private ArrayList<MainPageListDataEntity> data;

        public ArrayList<MainPageListDataEntity> getData() {
            return data;
        }

        /**
         * The only setter in the class, letting callers replace the parsed list.
         */
        public void setData(ArrayList<MainPageListDataEntity> data) {
            this.data = data;
        }
    }

    @Post("/appop/opconf/main_page/dynamic_data")
    public static class MainPageDynamicStructRequest extends YmtRequest<MainPageDynamicStructResponse> {
        private int tab_id;
        private String source;
        private String os_version;

        /**
         * tab_id and source are stored as passed, while os_version is looked up here.
         */
        public MainPageDynamicStructRequest(int tab_id, String source) {
            super();
            this.tab_id = tab_id;
            this.source = source;
            try {
                // If the lookup throws, the error is logged and os_version stays null; the request
                // is still built.
                os_version = OSUtil.getInstance().getOsVersion();
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/api/MainPageApi$MainPageDynamicStructRequest");
                e.printStackTrace();
            }
        }
    }

    @Post("/uc/ucenter/userinfo/roleset.json")
    public static class UserIdeSelectRequest extends YmtRequest<UserIdeSelectResponse> {

        /**
         * Stored as given; values outside the listed codes are not rejected here.
         */
        private int role;//角色类型  1是买家 2 是卖家 0 是游客 3 未填写

        public UserIdeSelectRequest(int role) {
            super();
            this.role = role;
        }
    }

    public static class UserIdeSelectResponse extends YmtResponse {
        private int status;
        private String errmsg;
        private int errno;

    }


    public static class MainPageDynamicStructResponse extends YmtResponse {

        /**
         * Private, but reached through getData and setData under those names rather than result.
         */
        private ArrayList<MainPageDynamicDataEntity> result;
        public List<String> banner_search_text;//轮播文案
        public SellerTitleEntity seller_title_info;//卖家标题
        public Object popup;//卖家弹窗信息，老带新
        public int login_guide;//登录弹窗

        public ArrayList<MainPageDynamicDataEntity> getData() {
            return result;
        }

        public void setData(ArrayList<MainPageDynamicDataEntity> data) {
            this.result = data;
        }


    }


}
