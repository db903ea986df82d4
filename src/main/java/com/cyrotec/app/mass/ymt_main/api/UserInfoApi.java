/*
 * Declares the request and response types for user profile, business-circle, call, notification,
 * collection and account endpoints. Each request class names its endpoint path with a @Get or
 * @Post annotation, and names its reply type as the type argument of YmtRequest or YmtMainRequest.
 * Most request fields are set once, either by a constructor or by a fixed initializer. A few
 * requests compute values when they are built: the seller or main page choice from
 * UserInfoManager, the ROM name from OSUtil, and SHA-1 access tokens over a client time,
 * parameters and the user's token. Two response classes supply their own populateUsingJSONObject,
 * and UserBusinessCircleListRequest adds query parameters by overriding getExtraParameters.
 */
package com.cyrotec.app.mass.ymt_main.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Get;
import com.cyrotec.app.internet.api.IAPIObject;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.YmtMainRequest;
import com.cyrotec.app.mass.ymt_main.apiEntity.AccountChangeCheckEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.AccountChangeEnableEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.AccountCheckRespEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.AuthUserTagEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.CallRecordStatusEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.CallResponse;
import com.cyrotec.app.mass.ymt_main.apiEntity.ColdTimeEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.DynamicDetailEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyNewCallV2Entity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NewsInteractEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeSettingEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeVideoSettingEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.PhoneCallStatusEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.ProductIdEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.PublishEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.SellerManageCenterEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserCenterModelResultEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindItem;
import com.cyrotec.app.plugin.common.entity.FollowCustomerInfoEntity;
import com.cyrotec.app.plugin.common.entity.FollowInfoEntity;
import com.cyrotec.app.plugin.common.entity.GifButtonEntity;
import com.cyrotec.app.plugin.common.entity.LiveInfoEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.PublishActionEntity;
import com.cyrotec.app.plugin.common.entity.QaInfoEntity;
import com.cyrotec.app.plugin.common.entity.QuickBuyEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.util.OSUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state or methods of its own and only groups nested static classes, so each request or
 * response can be created without an enclosing UserInfoApi instance.
 */
public class UserInfoApi {
    /**
     * 获得我的信息
     */
    @Get("uc/ucenter/index/appshow.json")
    public static class UserInfoRequest extends YmtRequest<UserInfoResponse> {
        /**
         * Evaluated once, when the request object is built. It is "sellerpage" only when
         * UserInfoManager.getInstance().getUserRole() equals "seller", and "mainpage" otherwise. A request built
         * before that value changes keeps the old page.
         */
        String page_sence = UserInfoManager.getInstance().getUserRole().equals("seller") ? "sellerpage" : "mainpage";
    }

    /**
     * Implements IAPIResponse directly rather than extending YmtResponse, so it provides its own
     * error check, its own JSON parsing and its own common data.
     */
    public static class UserInfoResponse implements IAPIResponse {
        /**
         * Written only by populateUsingJSONObject from the "status" value. isStatusError treats 0
         * as success.
         */
        public int status;
        /**
         * Set only by populateUsingJSONObject. It stays null when the reply has no "result" key,
         * or when this object was never populated.
         */
        private UserInfoEntity result;

        @Override
        public boolean isStatusError() {
            // Any nonzero status counts as an error, negative values included: status 1 or -1
            // returns true, and only 0 returns false.
            return status != 0;
        }

        public void populateUsingJSONObject(JSONObject jsonObj) throws JSONException {
            // Reparses the whole object through Gson into a temporary UserInfoResponse, so keys
            // are matched to the field names "status" and "result". Those two values are then
            // copied into this instance. jsonObj must not be null, because toString is called on
            // it.
            UserInfoResponse response = new Gson().fromJson(jsonObj.toString(), UserInfoResponse.class);
            status = response.status;
            result = response.result;
        }

        public IAPIObject commonResponseData() {
            // Always returns null, so this reply carries no common data object.
            return null;
        }

        public UserInfoEntity getResult() {
            return result;
        }
    }

    /**
     * 新消息列表
     */
    @Post("imc/api/get")
    public static class GetNewsInteractRequest extends YmtRequest<GetNewsInteractReponse> {

        /**
         * Both page and page_size come straight from the constructor, with no defaults and no
         * range checks.
         */
        int page;
        int page_size;

        public GetNewsInteractRequest(int page, int page_size) {
            this.page = page;
            this.page_size = page_size;
        }
    }

    public static class GetNewsInteractReponse extends YmtResponse {
        public List<NewsInteractEntity> data;
    }

    /**
     * 获取商圈评论列表
     */
    @Post("/biz-net/comment/app_comment_list")
    public static class GetCommentListRequest extends YmtRequest<GetCommentListResponse> {
        /**
         * The initial values of dynamic_id, size and start are overwritten by the only
         * constructor. Only order keeps its initializer, so every instance uses "asc".
         */
        public long dynamic_id = 0;
        public String order = "asc";
        public int size = 10;
        public int start = 0;

        /**
         * Arguments come in the order size, start, dynamic_id, which differs from the field order.
         * size and start are both int, so swapping them at a call site still compiles.
         */
        public GetCommentListRequest(int size, int start, long dynamic_id) {
            this.dynamic_id = dynamic_id;
            this.size = size;
            this.start = start;
        }
    }

    public static class GetCommentListResponse extends YmtResponse {
        public ArrayList<BusinessCircleCommentEntity> result;
    }


    /**
     * 获取商圈赞人列表
     */
    @Post("/biz-net/comment/app_praise_list")
    public static class GetPraiseListRequest extends YmtRequest<GetPraiseListResponse> {
        public long dynamic_id = 0;
        public String order = "asc";
        /**
         * The only constructor always replaces this default of 100 with its size argument. Like
         * the comment list request, only order keeps its initializer value "asc".
         */
        public int size = 100;
        public int start = 0;

        public GetPraiseListRequest(int size, int start, long dynamic_id) {
            this.dynamic_id = dynamic_id;
            this.size = size;
            this.start = start;
        }
    }

    public static class GetPraiseListResponse extends YmtResponse {
        public ArrayList<UserSimpleEntity> result;
    }

    /**
     * 给评论评论
     */
    @Post("/biz-net/comment/app_add_comment")
    public static class AddCommentRequest extends YmtRequest<AddCommentResponse> {
        /**
         * is_forward, source and add_unread keep these initial values (0, an empty string and 1)
         * unless a longer constructor overload assigns them.
         */
        public int is_forward = 0;
        public String source = "";
        public long receiver_id;
        public long dynamic_customer_id;
        public long sender_id;
        public long comment_id;
        public String content;
        public long dynamic_id;
        public int add_unread = 1;//1：自动添加到对方的评论列表中，0：不会添加

        /**
         * Parameters run dynamic_id, content, sender_id, receiver_id, dynamic_customer_id,
         * comment_id. Five of them are long, so swapping two ids at a call site compiles without
         * warning.
         */
        public AddCommentRequest(long dynamic_id, String content, long sender_id, long receiver_id, long dynamic_customer_id, long comment_id) {
            this.content = content;
            this.dynamic_customer_id = dynamic_customer_id;
            this.sender_id = sender_id;
            this.receiver_id = receiver_id;
            this.dynamic_id = dynamic_id;
            this.comment_id = comment_id;
        }

        /**
         * Same as the six-argument form, plus add_unread. is_forward stays 0 and source stays
         * empty.
         */
        public AddCommentRequest(long dynamic_id, String content, long sender_id, long receiver_id, long dynamic_customer_id, long comment_id,int add_unread) {
            this.content = content;
            this.dynamic_customer_id = dynamic_customer_id;
            this.sender_id = sender_id;
            this.receiver_id = receiver_id;
            this.dynamic_id = dynamic_id;
            this.comment_id = comment_id;
            this.add_unread = add_unread;
        }

        /**
         * Also assigns is_forward. source is still left as the empty string.
         */
        public AddCommentRequest(long dynamic_id, String content, long sender_id, long receiver_id, long dynamic_customer_id, long comment_id,int add_unread, int is_forward) {
            this.content = content;
            this.dynamic_customer_id = dynamic_customer_id;
            this.sender_id = sender_id;
            this.receiver_id = receiver_id;
            this.dynamic_id = dynamic_id;
            this.comment_id = comment_id;
            this.add_unread = add_unread;
            this.is_forward = is_forward;
        }

        /**
         * The only overload that assigns source. Every field that has an initializer is
         * overwritten here.
         */
        public AddCommentRequest(long dynamic_id, String content, long sender_id, long receiver_id, long dynamic_customer_id, long comment_id, int add_unread, int is_forward, String source) {
            this.source = source;
            this.content = content;
            this.dynamic_customer_id = dynamic_customer_id;
            this.sender_id = sender_id;
            this.receiver_id = receiver_id;
            this.dynamic_id = dynamic_id;
            this.comment_id = comment_id;
            this.add_unread = add_unread;
            this.is_forward = is_forward;
        }
    }

    public static class AddCommentResponse extends YmtResponse {
        public long comment_id;
    }


    /**
     * 给商圈点赞
     */
    @Post("/biz-net/comment/app_comment_praise")
    public static class AddBusinessCircleFavorRequest extends YmtRequest<YmtResponse> {
        /**
         * Both constructors set the three ids. source stays an empty string unless the
         * four-argument constructor is used.
         */
        public String source = "";
        public long object_id;
        public long object_customer_id;
        public long dynamic_id;

        public AddBusinessCircleFavorRequest(long object_id, long object_customer_id, long dynamic_id) {
            this.object_id = object_id;
            this.object_customer_id = object_customer_id;
            this.dynamic_id = dynamic_id;
        }

        public AddBusinessCircleFavorRequest(long object_id, long object_customer_id, long dynamic_id, String source) {
            this.object_id = object_id;
            this.object_customer_id = object_customer_id;
            this.dynamic_id = dynamic_id;
            this.source = source;
        }
    }


    /**
     * 发布商圈动态
     */
    @Post("/biz-net/v1/moments_add")
    public static class UserPublishDynamicRequest extends YmtMainRequest<UserPublishDynamicResponse> {
        /**
         * Uses the same path as publishMarketDynamicRequest. This class carries the customer,
         * coordinates and topic, and its reply carries an id rather than is_upgrade.
         */
        private long customer_id;
        private String content;
        private String location;
        private double reset_lat;
        private double reset_lng;
        private String topic_name;
        private String type;
        private List<String> tags;
        private List<VideoPicUploadEntity> video_img;

        /**
         * video_img comes before type, and the two coordinates come after it. reset_lat and
         * reset_lng are primitive doubles, so the caller always provides a number and there is no
         * null case.
         */
        public UserPublishDynamicRequest(long customer_id, String content, String location, List<VideoPicUploadEntity> video_img, String type, double reset_lat, double reset_lng, String topic_name) {
            this.customer_id = customer_id;
            this.content = content;
            this.location = location;
            this.video_img = video_img;
            this.type = type;
            this.reset_lat = reset_lat;
            this.reset_lng = reset_lng;
            this.topic_name = topic_name;
        }
    }

    /**
     * Shares its path with UserPublishDynamicRequest. The two classes differ in their fields and
     * in their reply type.
     */
    @Post("/biz-net/v1/moments_add")
    public static class publishMarketDynamicRequest extends YmtMainRequest<publishMarketDynamicResponse> {
        private String type;
        private String content;
        private List<VideoPicUploadEntity> video_img;
        private long location_id;
        private long category_id;
        private String location;
        private int template_id;
        private int adcode;
        private int oral;
        private int price;
        private long to_location_id;

        /**
         * Argument order differs from field order, and adcode comes last even though it is
         * declared before oral. Several neighbouring parameters are int or long, so swapping oral,
         * price or template_id still compiles.
         */
        public publishMarketDynamicRequest(String content, String location, List<VideoPicUploadEntity> video_img, String type
                , long location_id, long category_id, int template_id, int oral, int price, long to_location_id, int adcode) {
            this.category_id = category_id;
            this.content = content;
            this.location = location;
            this.location_id = location_id;
            this.video_img = video_img;
            this.type = type;
            this.template_id = template_id;
            this.oral = oral;
            this.price = price;
            this.to_location_id = to_location_id;
            this.adcode = adcode;
        }
    }

    public static class publishMarketDynamicResponse extends YmtResponse {
          /**
           * A long read from the reply of the market publish call. UserPublishDynamicResponse
           * reads an id instead.
           */
          public long is_upgrade;
    }


    public static class UserPublishDynamicResponse extends YmtResponse {
        public long id;
    }

    /**
     * 获取动态详情
     */
    @Post("/biz-net/v2/moment_detail")
    public static class GetDynamicDetailRequest extends YmtRequest<GetDynamicDetailResponse> {
        public long moment_id;

        public GetDynamicDetailRequest(long moment_id) {
            this.moment_id = moment_id;
        }
    }

    public static class GetDynamicDetailResponse extends YmtResponse {
        public DynamicDetailEntity result;
    }

    /**
     * 删除动态
     */
    @Post("/biz-net/v1/moment_review")
    public static class delMomentRequest extends YmtMainRequest<delMomentResponse> {
        /**
         * status is declared below the constructor but is still assigned there. The only
         * constructor requires both the moment id and the status value.
         */
        long moment_id;

        public delMomentRequest(long moment_id, int status) {
            this.moment_id = moment_id;
            this.status = status;
        }

        int status;
    }

    public static class delMomentResponse extends YmtResponse {

    }


    @Post("/biz-task/v1/task/complete")
    public static class TaskCompleteRequest extends YmtRequest<YmtResponse> {
        /**
         * Every instance carries task_id 1, because no constructor or setter changes it.
         */
        public long task_id = 1;
    }

    /**
     * 批量添加用户信息
     */
    @Post("uc/collect/appinfo/batch_add_user.json")
    public static class AddBatchContactsRequest extends YmtRequest<YmtResponse> {

        List<Long> customer_ids;
        /**
         * type is fixed at "gzuser" for every instance. Only the id list varies, and it is kept as
         * the same list object the caller passed in.
         */
        String type = "gzuser";

        public AddBatchContactsRequest(List<Long> customer_ids) {
            this.customer_ids = customer_ids;
        }
    }


    /**
     * 获取下载弹窗信息
     */
    @Post("/moments/dynamic/get_download_popup.json")
    public static class getDownLoadPopupRequest extends YmtRequest<getDownLoadPopupResponse> {
        public String md5;
        public String path;

        /**
         * Takes path before md5, the reverse of the field declarations. Both are String, so
         * swapped arguments still compile.
         */
        public getDownLoadPopupRequest(String path, String md5) {
            this.path = path;
            this.md5 = md5;
        }
    }

    public static class getDownLoadPopupResponse extends YmtResponse {
    }

    /**
     * 发布的接口
     */
    @Post("uc/ucenter/dynamic/publish_center.json")
    public static class PublishCenterRequest extends YmtRequest<PublishCenterResponse> {

    }

    public static class PublishCenterResponse extends YmtResponse {
        /**
         * populateUsingJSONObject below lifts the keys of a nested "data" object to the top level
         * before the inherited parsing runs. This makes a conf_list stored inside data visible at
         * the top level.
         */
        public List<PublishEntity> conf_list;

        @Override
        public void populateUsingJSONObject(JSONObject jsonObj) throws JSONException {
            // The reshaping is skipped when jsonObj is null or has no "data" key. It is also
            // skipped when data is not a JSON object, such as an array or a string, because
            // optJSONObject then returns null.
            if (jsonObj != null && jsonObj.has("data")) {
                JSONObject data = jsonObj.optJSONObject("data");
                if (data != null) {
                    Iterator<String> it = data.keys();
                    // Copies every nested key onto the outer object, and put replaces an outer key
                    // with the same name. For example,
                    // {"status":0,"data":{"status":1,"conf_list":[]}} ends with a top-level status
                    // of 1 and a top-level conf_list.
                    while (it.hasNext()) {
                        String key = it.next();
                        jsonObj.put(key, data.opt(key));
                    }
                    // Runs after the copy loop, so a "data" key inside the nested object has
                    // already replaced the outer "data" value. This removal changes only the
                    // nested object.
                    data.remove("data");
                }
            }
            // The inherited parsing runs in every case, including when no reshaping happened and
            // when jsonObj is null.
            super.populateUsingJSONObject(jsonObj);
        }

    }

    @Post("/crm-square-core/bizNet/topic/recommend/list")
    public static class getDynamicTagRequest extends YmtMainRequest<getDynamicTagResponse> {

    }

    public static class getDynamicTagResponse extends YmtResponse {
        public List<TagSuggestEntity> data;
    }

    /**
     * 获取视频通知设置列表
     */
    @Post("/crm-service/api/phone/setting/video")
    public static class NotifyVideoConfigListRequest extends YmtRequest<NotifyVideoConfigListResponse> {
        /**
         * osName stays null when none of the ROM checks in the constructor matches. osVersion is
         * always assigned.
         */
        public String osName;
        public String osVersion;

        // 按当前 ROM 类型上报系统名称和版本
        public NotifyVideoConfigListRequest() {
            // The checks run in this order and the first true one wins. A device that more than
            // one check would accept gets the earlier name, for example ColorOS before MIUI.
            if (OSUtil.getInstance().isColorOs()) {
                osName = "ColorOS";
            } else if (OSUtil.getInstance().isEmui()) {
                osName = "EMUI";
            } else if (OSUtil.getInstance().isFuntouchOs()) {
                osName = "FuntouchOS";
            } else if (OSUtil.getInstance().isMiui()) {
                osName = "MIUI";
            } else if (OSUtil.getInstance().isFlyme()) {
                osName = "Flyme";
            }
            // Runs after the chain, whichever branch was taken, so osVersion is filled even when
            // osName is left null.
            osVersion = OSUtil.getInstance().i();
        }
    }

    public static class NotifyVideoConfigListResponse extends YmtResponse {
        public ArrayList<NoticeVideoSettingEntity> data;
    }

    /**
     * 获取通知设置列表
     */
    @Post("/crm-service/api/phone/setting/")
    public static class NotifyConfigListRequest extends YmtRequest<NotifyConfigListResponse> {
        public String osName;
        public String osVersion;

        // 按当前 ROM 类型上报系统名称和版本
        public NotifyConfigListRequest() {
            // Repeats the ROM chain of NotifyVideoConfigListRequest with the same order and
            // first-match rule. Editing one of the two constructors leaves the other as it was.
            if (OSUtil.getInstance().isColorOs()) {
                osName = "ColorOS";
            } else if (OSUtil.getInstance().isEmui()) {
                osName = "EMUI";
            } else if (OSUtil.getInstance().isFuntouchOs()) {
                osName = "FuntouchOS";
            } else if (OSUtil.getInstance().isMiui()) {
                osName = "MIUI";
            } else if (OSUtil.getInstance().isFlyme()) {
                osName = "Flyme";
            }
            osVersion = OSUtil.getInstance().i();
        }
    }

    public static class NotifyConfigListResponse extends YmtResponse {
        public ArrayList<NoticeSettingEntity> data;
    }

    /**
     * 获取提示用户关注公众号的接口
     */
    @Post("uc/ucenter/wechat/app_check_authorize.json")
    public static class IsFollowYmtWechatRequest extends YmtRequest<IsFollowYmtWechatResponse> {

    }

    public static class IsFollowYmtWechatResponse extends YmtResponse {
        public int authorize;   //判断用户是否授权给公众号 1：已授权
        public int follow_service;  // 判断用户是否关注微信号 1：已关注

    }

    /**
     * 修改商圈接口
     */
    @Post("uc/ucenter/dynamic/api_update_app.json")
    public static class BusinessCircleUpdateDynamicRequest extends YmtMainRequest<BusinessCircleUpdateDynamicResponse> {
        /**
         * The constructor sets only dynamic_id and status. content, img and video are public, so a
         * caller assigns them after construction or leaves them null.
         */
        public long dynamic_id;
        public int status;
        public String content;
        public List<String> img;
        public List<VideoPreviewEntity> video;

        public BusinessCircleUpdateDynamicRequest(long dynamic_id, int status) {
            this.dynamic_id = dynamic_id;
            this.status = status;
        }
    }


    public static class BusinessCircleUpdateDynamicResponse extends YmtResponse {

    }

    /**
     * 新版商圈接口
     */
    @Post("moments/dynamic/app_hot_v6.json")
    public static class UserBusinessCircleRecommendRequest extends YmtMainRequest<UserBusinessCircleListResponse> {

        /**
         * All three values come from the constructor, with no defaults or checks. The reply type
         * is shared with UserBusinessCircleListRequest.
         */
        private long customer_id;
        private int start;
        private int page_size;

        public UserBusinessCircleRecommendRequest(long customer_id,int start, int page_size){
            this.customer_id=customer_id;
            this.start = start;
            this.page_size = page_size;
        }
    }

    /**
     * Shared by UserBusinessCircleRecommendRequest and UserBusinessCircleListRequest, so both
     * endpoints are read into the same set of fields.
     */
    public static class UserBusinessCircleListResponse extends YmtResponse {

        public FollowInfoEntity follow_info;  //关注页头
        public PublishActionEntity hot_spot;
        public PublishActionEntity publish_action;
        public QuickBuyEntity one_key_hot; // 一键询货按钮
        public List<QuickBuyEntity> top_action;
        public List<LiveInfoEntity> live_list; // 直播入口
        public QaInfoEntity qa_info;
        public List<UserBusinessCircleEntity> result;
        /**
         * Reachable both as a public field and through getNext and setNext. The accessors read and
         * write this same value.
         */
        public int next;
        public int refresh_count;
        public String list_notice;
        public int unread_comments_num;
        public List<BottowWheelGuideEntity> bottom_wheel_guide;

        public List<UserBusinessCircleEntity> getResult() {
            return result;
        }


        /**
         * Despite its name, this replaces result, the same list that getResult returns. The list
         * is stored as given, not copied.
         */
        public void setList(List<UserBusinessCircleEntity> result) {
            this.result = result;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }
    }

    /**
     * 获取商圈接口
     */
    @Post("uc/ucenter/dynamic/app_circle.json")
    public static class UserBusinessCircleListRequest extends YmtMainRequest<UserBusinessCircleListResponse> {

        private long customer_id;
        private int start;
        private int page_size;
        /**
         * Marked transient, so default Java and Gson serialization skip these two strings.
         * getExtraParameters reads them and merges the map that YmtRouter.f returns for each one.
         */
        private transient String param_url;
        private transient String parameter;

        /**
         * Leaves parameter null. getExtraParameters treats null as empty and skips it.
         */
        public UserBusinessCircleListRequest(long customer_id, int start, int page_size, String param_url) {
            this.customer_id = customer_id;
            this.start = start;
            this.page_size = page_size;
            this.param_url = param_url;
        }

        /**
         * Takes parameter before param_url. Both are String, so swapped arguments still compile,
         * but the swap changes which map is merged last.
         */
        public UserBusinessCircleListRequest(long customer_id, int start, int page_size, String parameter, String param_url) {
            this.customer_id = customer_id;
            this.start = start;
            this.page_size = page_size;
            this.parameter = parameter;
            this.param_url = param_url;
        }

        @Override
        public Map<String, String> getExtraParameters() {
            // Adds entries to the inherited map in place, so that map must accept putAll whenever
            // either string is non-empty.
            Map<String, String> map = super.getExtraParameters();
            // TextUtils.isEmpty returns true for both null and "", so either value skips its
            // merge.
            if (!TextUtils.isEmpty(param_url)) {
                // param_url's entries go in first. Any key also present in parameter's map is then
                // overwritten by parameter's value, and both override an inherited key with the
                // same name.
                map.putAll(YmtRouter.f(param_url));
            }
            if (!TextUtils.isEmpty(parameter)) {
                map.putAll(YmtRouter.f(parameter));
            }
            return map;
        }
    }

    @Post("/supply_search/g/v2/customer_recommend")
    public static class BottomRocketRequest extends YmtMainRequest<BottomRocketResponse> {
        private long customer_id;

        public BottomRocketRequest(long customer_id){
            this.customer_id=customer_id;
        }
    }

    public static class BottomRocketResponse extends YmtResponse {
        public BottowWheelGuideEntity bottom_wheel_guide;

    }

    /**
     * uc/ucenter/dynamic/more_tobe_collect.json
     * 获取本周更多关注的人
     */
    @Post("uc/ucenter/dynamic/more_tobe_collect.json")
    public static class moreTobeCollectRequest extends YmtRequest<moreTobeCollectResponse> {

    }

    public static class moreTobeCollectResponse extends YmtResponse {
        public List<FollowCustomerInfoEntity> recommend_follow_list;

    }

    /**
     * 新增收藏
     */
    @Post("uc/ucenter/dynamic/insert_new_collect.json")
    public static class insertNewCollectRequest extends YmtRequest<insertNewCollectResponse> {
        /**
         * The caller's list object is stored directly, so changes the caller makes to it before
         * the request is used also appear here.
         */
        public List<Long> collect_cid;

        public insertNewCollectRequest(List<Long> collect_cid) {
            this.collect_cid = collect_cid;
        }
    }

    public static class insertNewCollectResponse extends YmtResponse {

    }

    /**
     * 拉黑用户、撤销拉黑、建议更多、屏蔽相关，取消屏蔽
     */
    @Post("/moments/dynamic/shield.json")
    public static class doShieldRequest extends YmtRequest<doShieldResponse> {
        /**
         * type is stored exactly as passed. No check here limits it to any set of values.
         */
        private long dynamic_id;
        private String type;

        public doShieldRequest(long dynamic_id, String type) {
            this.dynamic_id = dynamic_id;
            this.type = type;

        }
    }

    public static class doShieldResponse extends YmtResponse {

    }

    /**
     * 收藏直播接口
     */
    @Post("live/api/live_collect.json")
    public static class LiveCollectRequest extends YmtRequest<LiveCollectResponse> {
        private long id;

        public LiveCollectRequest(long id){
            this.id = id;
        }
    }

    public static class LiveCollectResponse extends YmtResponse {

    }

    /**
     * 添加商圈评论
     */
    @Post("uc/ucenter/comment/app_add_comment.json")
    public static class AddBusinessCircleCommentRequest extends YmtRequest<AddBusinessCircleCommentResponse> {
        /**
         * Unlike AddCommentRequest, is_forward has no initializer and so starts at 0, and there is
         * no source field or source overload. add_unread still starts at 1.
         */
        public int is_forward;
        public long receiver_id;
        public long sender_id;
        public long dynamic_customer_id;
        public long comment_id;
        public String content;
        public long dynamic_id;
        public int add_unread = 1;//1：自动添加到对方的评论列表中，0：不会添加

        /**
         * Parameter order matches the AddCommentRequest constructors, so a call can switch between
         * the two classes without reordering its arguments.
         */
        public AddBusinessCircleCommentRequest(long dynamic_id, String content, long sender_id, long receiver_id, long dynamic_customer_id, long comment_id) {
            this.content = content;
            this.dynamic_customer_id = dynamic_customer_id;
            this.sender_id = sender_id;
            this.receiver_id = receiver_id;
            this.dynamic_id = dynamic_id;
            this.comment_id = comment_id;
        }

        public AddBusinessCircleCommentRequest(long dynamic_id, String content, long sender_id, long receiver_id, long dynamic_customer_id, long comment_id, int add_unread) {
            this.content = content;
            this.dynamic_customer_id = dynamic_customer_id;
            this.sender_id = sender_id;
            this.receiver_id = receiver_id;
            this.dynamic_id = dynamic_id;
            this.comment_id = comment_id;
            this.add_unread = add_unread;
        }

        public AddBusinessCircleCommentRequest(long dynamic_id, String content, long sender_id, long receiver_id, long dynamic_customer_id, long comment_id, int add_unread, int is_forward) {
            this.content = content;
            this.dynamic_customer_id = dynamic_customer_id;
            this.sender_id = sender_id;
            this.receiver_id = receiver_id;
            this.dynamic_id = dynamic_id;
            this.comment_id = comment_id;
            this.add_unread = add_unread;
            this.is_forward = is_forward;
        }
    }

    public static class AddBusinessCircleCommentResponse extends YmtResponse {
        public long comment_id;
    }

    @Post("/api/page/module/seckilling")
    public static class SecKillRequest extends YmtRequest<SecKillResponse> {
    }

    public static class SecKillResponse extends YmtResponse {
        public ArrayList<SupplyItemInSupplyListEntity> data;
    }

    @Post("/uc/call/info/set_sticky_on_top.json")
    public static class SetCallStickyRequest extends YmtRequest<SetCallStickyResponse> {
        /**
         * Stored as given, with no range check.
         */
        public int option;

        public SetCallStickyRequest(int option) {
            this.option = option;
        }

    }

    public static class SetCallStickyResponse extends YmtResponse {
    }

    /**
     * 云电基本开通信息查询
     */
    @Post("/uc/call/info/call_record_info.json")
    public static class GetCallRecordInfoRequest extends YmtRequest<GetCallRecordInfoResponse> {
    }

    public static class GetCallRecordInfoResponse extends YmtResponse {
        public CallRecordStatusEntity result;
    }

    /**
     * 设置个性化推荐
     */
    @Post("/uc/ucenter/userinfo/set_personalized_permission.json")
    public static class SetRecommandStatusRequest extends YmtRequest<YmtResponse> {
        public SetRecommandStatusRequest(boolean recommandStatus) {
            // Maps true to 1 and false to 0, so recommendation only ever holds one of those two
            // values when built through this constructor.
            this.recommendation = recommandStatus ? 1 : 0;
        }

        public int recommendation;
    }

    /**
     * 获取个性化推荐状态
     */
    @Post("/uc/ucenter/userinfo/get_personalized_permission.json")
    public static class GetRecommandStatusRequest extends YmtRequest<GetRecommandStatusResponse> {

    }

    public static class GetRecommandStatusResponse extends YmtResponse {
        public PhoneCallStatusEntity data;
    }

    /**
     * 开启/关闭电话权限
     */
    @Post("/uc/call/info/set_rights.json")
    public static class SetPhoneCallStatusRequest extends YmtRequest<SetPhoneCallStatusResponse> {
        public SetPhoneCallStatusRequest(boolean isOpen) {
            // Unlike SetRecommandStatusRequest, the flag is kept as a boolean rather than
            // converted to 1 or 0.
            this.call_enable = isOpen;
        }

        public boolean call_enable;
    }

    /**
     * 获取电话权限
     */
    @Post("/uc/call/info/get_rights.json")
    public static class GetPhoneCallStatusRequest extends YmtRequest<GetPhoneCallStatusResponse> {
    }

    public static class GetPhoneCallStatusResponse extends YmtResponse {
        public PhoneCallStatusEntity data;
    }

    public static class SetPhoneCallStatusResponse extends YmtResponse {
    }

    /**
     * 卖家消卡中心接口
     */
    @Post("uc/ucenter/userinfo/appget_verify_status.json")
    public static class SellerManageCenterRequest extends YmtRequest<SellerManageCenterResponse> {
    }

    /**
     * 卖家中心接口
     */
    public static class SellerManageCenterResponse extends YmtResponse {
        public SellerManageCenterEntity result;
    }

    /**
     * 一键刷新货源
     */
    @Post("supply_mgr/v14/refresh_all_supply")
    public static class RefreshAllSupplyRequest extends YmtRequest<RefreshAllSupplyResponse> {
    }

    /**
     * 一键刷新货源
     */
    public static class RefreshAllSupplyResponse extends YmtResponse {
        public ColdTimeEntity data;
    }

    /**
     * 设置提示音
     */
    @Post("push/msg/set_property/SetRing.json")
    public static class SetRingtoneRequest extends YmtRequest<SetRingtoneResponse> {
        /**
         * Stored as given; a null argument stays null.
         */
        public String ring;

        public SetRingtoneRequest(String ring) {
            this.ring = ring;
        }
    }

    /**
     * 设置提示音
     */
    public static class SetRingtoneResponse extends YmtResponse {
    }

    /**
     * 卖家首页
     */
    @Post("supply_mgr/v15/seller_hp")
    public static class PublishSupplyGuideRequest extends YmtRequest<PublishSupplyGuideResponse> {
    }

    public static class PublishSupplyGuideResponse extends YmtResponse {
        public ArrayList<MainPageListDataEntity> service;
        public ArrayList<String> order_info;
        public GifButtonEntity button;
        public String top_image;
        public String service_title;
        public String title;
        public ArrayList<MainPageListDataEntity> star;
        public String target_url;
    }

    /**
     * 商圈顶部操作
     */
    @Post("uc/ucenter/dynamic/dynamic_top_action.json")
    public static class DynamicTopActionRequest extends YmtRequest<DynamicTopActionResponse> {
    }

    public static class DynamicTopActionResponse extends YmtResponse {
        public List<QuickBuyEntity> result;
        public String user_dynamic_url;
        public String search_suggest_url;
    }

    /**
     * 检查更换手机号
     */

    public static class AccountChangeCheckResponse extends YmtResponse {
        /**
         * Declared ahead of its request class. AccountChangeCheckRequest names it as its reply
         * type.
         */
        public AccountCheckRespEntity data;

    }

    @Post("ymtpay_account/try_change_login_mobile")
    public static class AccountChangeCheckRequest extends YmtRequest<AccountChangeCheckResponse> {
        /**
         * Computed once in the constructor and never refreshed. A request reused after the user's
         * token changes still carries the old digest.
         */
        public String access_token;
        /**
         * Holds the new customer id and the old mobile number. The same two values are also part
         * of the signed text.
         */
        public AccountChangeCheckEntity data;


        /**
         * BaseYMTApp.getApp().getUserInfo() must not be null, because getToken is called on it.
         * client_time comes from the caller, unlike AccountChangeEnableRequest, which reads the
         * clock itself.
         */
        public AccountChangeCheckRequest(long new_customer_id, String old_mobile, String client_time) {

            AccountChangeCheckEntity accountChangeCheckEntity = new AccountChangeCheckEntity();
            accountChangeCheckEntity.new_customer_id = new_customer_id;
            accountChangeCheckEntity.old_mobile = old_mobile;
            this.data = accountChangeCheckEntity;
            // Built by plain string concatenation, so old_mobile goes in verbatim, and a null
            // old_mobile becomes the four characters "null".
            String extr_param = "new_customer_id=" + new_customer_id + "&old_mobile=" + old_mobile;
            // The hashed text is "0", then client_time, then extr_param, then the value of
            // getUserInfo().getToken(), joined with no separators. For example, client_time "1000", id 42
            // and old_mobile "x" give the prefix "01000new_customer_id=42&old_mobile=x". Any
            // change to this order, or to client_time, gives a different value from
            // StringUtil.sha_1.
            access_token = StringUtil.sha_1("0" + client_time + extr_param + BaseYMTApp.getApp().getUserInfo().getToken());

        }


    }


    /**
     * 频道分类
     */
    @Post("moments/dynamic/dynamic_channel_v2.json")
    public static class DynamicChannelRequest extends YmtRequest<DynamicChannelResponse> {
    }

    public static class DynamicChannelResponse extends YmtResponse {
        public FindItem result;

    }


    /**
     * 消卡中心接口
     */
    @Post("uc/ucenter/userinfo/appget_tags_status.json")
    public static class AuthCenterRequest extends YmtRequest<AuthCenterResponse> {
    }

    public static class AuthCenterResponse extends YmtResponse {
        public AuthUserTagEntity status_tags;

    }

    /**
     * 更换手机号开关
     */

    @Post("ymtpay_account/mobile/change/enable")
    public static class AccountChangeEnableRequest extends YmtRequest<AccountChangeEnableResponse> {
        /**
         * access_token is fixed when the constructor runs. data carries only new_customer_id.
         */
        String access_token;
        AccountChangeEnableEntity data;
        /**
         * Field initializers run before the constructor body, so client_time is already set when
         * the constructor signs with getClientTime(). Being transient, it is skipped by default
         * Java and Gson serialization, and getPathWithClientTime exposes it instead.
         */
        private transient String client_time = System.currentTimeMillis() + "";

        public AccountChangeEnableRequest(long new_customer_id) {
            String extr_param = "new_customer_id=" + new_customer_id;
            // Signs "0", then the client time, then "new_customer_id=" and the id, then the user
            // token. For client time "1000" and id 42, the text before the token is
            // "01000new_customer_id=42".
            access_token = StringUtil.sha_1("0" + getClientTime() + extr_param + BaseYMTApp.getApp().getUserInfo().getToken());
            // data is created after the token, but the digest uses the id argument directly, so
            // this order does not change the result.
            data = new AccountChangeEnableEntity();
            data.new_customer_id = new_customer_id;
        }

        //参与签名，添加到请求Path
        public String getPathWithClientTime() {
            // Uses the same stored client time as the signature, so the path and access_token
            // agree. For client time "1000" it returns
            // "/ymtpay_account/mobile/change/enable?client_time=1000", which is the @Post path
            // with a leading slash added.
            return "/ymtpay_account/mobile/change/enable?client_time=" + getClientTime();

        }

        private String getClientTime() {
            // Returns the milliseconds since the epoch as a decimal string, read once when the
            // request is built.
            return client_time;
        }
    }


    public static class AccountChangeEnableResponse extends YmtResponse {

    }

    @Post("/uc/ucenter/index/app_center_model.json")
    public static class UserCenterModelRequest extends YmtRequest<UserCenterModelResponse> {
        /**
         * Evaluated once at construction, with the same role test as UserInfoRequest.
         * getUserRole() must not return null, because equals is called on its result.
         */
        String page_sence = UserInfoManager.getInstance().getUserRole().equals("seller") ? "sellerpage" : "mainpage";
    }

    public static class UserCenterModelResponse extends YmtResponse {
        public UserCenterModelResultEntity result;
    }


    @Post("uc/call/record/getlist.json")
    public static class RecentConnectionRequest extends YmtRequest<RecentConnectionResponse> {
        /**
         * Fixed at 2, since no constructor or setter changes it.
         */
        int type = 2;
    }

    public static class RecentConnectionResponse extends YmtResponse {
        public List<CallResponse> result;
        public int num_all;
    }

    @Post("uc/call/record/relationlistv2.json")
    public static class RecentConnectionV2Request extends YmtRequest<RecentCallResponse> {
        public int start;
        public int page_size;
        /**
         * A String here, whereas RecentConnectionRequest uses an int type. All three values come
         * from the constructor without checks.
         */
        public String type;

        public RecentConnectionV2Request(int start, int page_size, String type) {
            this.start = start;
            this.page_size = page_size;
            this.type = type;
        }
    }

    public static class RecentCallResponse extends YmtResponse {
        public List<MyNewCallV2Entity> result;
    }

    /**
     * 营销接口：获取营销中心红点信息接口
     */
    @Post("xunkebao/get_red_dot")
    public static class PushMarketingRedSpotRequest extends YmtRequest<PushMarketingRedSpotResponse> {

    }

    public static class PushMarketingRedSpotResponse extends YmtResponse {
        public int has_red;
    }

    /**
     * 批量删除用户收藏的相关产品接口
     */
    @Post("uc/collect/appgzproduct/remove.json")
    public static class RemoveUserOperateRequest extends YmtRequest<RemoveUserOperateResponse> {
        List<ProductIdEntity> value;
        /**
         * Fixed at "gzproduct", the same value used by GetUserOperateInfoRequest and
         * SetUserOperateInfoRequest. Only the product list varies.
         */
        String type = "gzproduct";

        public RemoveUserOperateRequest(List<ProductIdEntity> value) {
            this.value = value;
        }
    }

    public static class RemoveUserOperateResponse extends YmtResponse {

    }

    /**
     * 获取/设置用户收藏的相关产品接口
     */
    @Post("uc/collect/appgzproduct/framelist.json")
    public static class GetUserOperateInfoRequest extends YmtRequest<GetUserOperateInfoResponse> {

        /**
         * Carries only the fixed type "gzproduct". The products come back in
         * GetUserOperateInfoResponse.result.
         */
        String type = "gzproduct";

    }

    public static class GetUserOperateInfoResponse extends YmtResponse {
        public List<ProductIdEntity> result;

    }

    public static class SetUserOperateInfoResponse extends YmtResponse {

    }

    @Post("uc/collect/appgzproduct/set.json")
    public static class SetUserOperateInfoRequest extends YmtRequest<SetUserOperateInfoResponse> {
        /**
         * Carries a full product list with the same fixed type as the remove and list requests.
         * The list is stored as the caller passed it.
         */
        String type = "gzproduct";
        List<ProductIdEntity> value;

        public SetUserOperateInfoRequest(List<ProductIdEntity> value) {
            this.value = value;
        }
    }

    /**
     * 检查用户在线接口接口
     */

    @Post("uc/ucenter/userinfo/checkonline")
    public static class CheckUserOnlineRequest extends YmtRequest<CheckUserOnlineResponse> {
        public ArrayList<Long> check_customer_ids;

        /**
         * The id list is kept as given and may contain repeats.
         */
        public CheckUserOnlineRequest(ArrayList<Long> check_customer_ids) {
            this.check_customer_ids = check_customer_ids;
        }
    }

    public static class CheckUserOnlineResponse extends YmtResponse {
        /**
         * A HashSet, so each id appears at most once and order is not preserved; a caller checks
         * membership with contains.
         */
        public HashSet<Long> result;
    }

}
