/*
 * Declares the request and response classes for the chat screen's server calls. Each request
 * extends YmtRequest typed with its paired response and names its endpoint path in @Post. Each
 * response extends YmtResponse and exposes its payload as a public result or data field, which
 * callers read after the call. Requests that need arguments take them in their constructors or in
 * fields set when the object is built.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.CallRecordStatusEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.ChatTagDataEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.FollowDataEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.MyNewCallV2Entity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeSettingEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.WalletCardResponseEntity;
import com.cyrotec.app.util.OSUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MainChatApi {

    /**
     * Sends no arguments of its own. Its response's result is the CallRecordStatusEntity from the
     * mass.ymt_main package, not the class of the same name in this package's apiEntity.
     */
    @Post("/uc/call/info/call_record_info.json")
    public static class GetCallRecordInfoRequest extends YmtRequest<GetCallRecordInfoResponse>{}

    public static class GetCallRecordInfoResponse extends YmtResponse {
        public CallRecordStatusEntity result;
    }

    @Post("uc/call/record/relationlistv2.json")
    public static class RecentConnectionV2Request extends YmtRequest<RecentCallResponse> {

        public int start;
        public int page_size;
        public String type;

        /**
         * The values are stored as given, with no range check, and type may be null.
         */
        public RecentConnectionV2Request(int start, int page_size,String type) {
            this.start = start;
            this.page_size = page_size;
            this.type = type;
        }
    }

    public static class RecentCallResponse extends YmtResponse {
        public List<MyNewCallV2Entity> result;
    }

    @Post("visitor/v1/person_tags")
    public static class ChatTagRequest extends YmtRequest<ChatTagResponse> {

        public ArrayList<Long> customer_ids;

        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list show up
         * in customer_ids.
         */
        public ChatTagRequest(ArrayList<Long> ids) {
            this.customer_ids = ids;
        }
    }

    public static class ChatTagResponse extends YmtResponse {
        public ChatTagDataEntity data;
    }
    @Post("uc/ucenter/userinfo/WalletCard.json")
    public static class WalletCardRequest extends YmtRequest<WalletCardResponse> {

        /**
         * Starts at 0 and has no constructor, so callers set page directly for any other value.
         */
        public int page = 0;

    }

    public static class WalletCardResponse extends YmtResponse {
        public WalletCardResponseEntity data;
    }

    @Post("/crm-service/api/dict/phoneSettingLead")
    public static class NotifyConfigListRequest extends YmtRequest<NotifyConfigListResponse> {

        public String osName;
        public String osVersion;

        /**
         * Checks the ROM families in a fixed order and keeps the first match. When none matches,
         * osName stays null, but osVersion is still filled from OSUtil.
         */
        public NotifyConfigListRequest() {
            if (OSUtil.getInstance().isColorOs())
                osName = "ColorOS";
            else if (OSUtil.getInstance().isEmui())
                osName = "EMUI";
            else if (OSUtil.getInstance().isFuntouchOs())
                osName = "FuntouchOS";
            else if (OSUtil.getInstance().isMiui())
                osName = "MIUI";
            else if (OSUtil.getInstance().isFlyme())
                osName = "Flyme";
            osVersion = OSUtil.getInstance().i();
        }

    }

    public static class NotifyConfigListResponse extends YmtResponse {
        /**
         * Holds the NoticeSettingEntity imported from mass.ymt_main, not the class of the same
         * name in this package.
         */
        public ArrayList<NoticeSettingEntity> data;
    }

    @Post("uc/ucenter/wechat/app_check_authorize.json")
    public static class IsFollowYmtWechatRequest extends YmtRequest<IsFollowYmtWechatResponse> {

        /**
         * Read from UserInfoManager when the request object is built, so it holds the role at that
         * moment.
         */
        public String role = UserInfoManager.getInstance().getUserRole();
        public String scene;

        public IsFollowYmtWechatRequest(String scene) {
            this.scene = scene;
        }
    }

    public static class IsFollowYmtWechatResponse extends YmtResponse {

        public int authorize;
        public int follow_service;
        public FollowDataEntity data;

    }

    @Post("uc/ucenter/userinfo/checkonline")
    public static class CheckUserOnlineRequest extends YmtRequest<CheckUserOnlineResponse>{
        
        public ArrayList<Long> check_customer_ids;

        /**
         * Stores the caller's list reference as is, the same way ChatTagRequest does.
         */
        public CheckUserOnlineRequest(ArrayList<Long> ids) {
            this.check_customer_ids = ids;
        }
    }
    
    public static class CheckUserOnlineResponse extends YmtResponse{
        /**
         * A HashSet, so a caller checks each customer id with contains.
         */
        public HashSet<Long> result;
    }
}
