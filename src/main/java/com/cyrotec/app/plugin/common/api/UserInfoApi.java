/*
 * Request and response shapes for account calls: binding and unbinding the Wx account, reading
 * bind info and real-name status, praising a moment and checking whether a purchase may be
 * published. Requests without fields send no parameters of their own, and answers without fields
 * carry only what YmtResponse holds.
 */
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.BindInfoEntity;

public class UserInfoApi {

    /**
     * 用微信授权码绑定微信
     */
    @Post("uc/ucenter/wechat/app_bind.json")
    public static class AppWxBindRequest extends YmtRequest<AppWxBindResponse> {
        public String code;

        public AppWxBindRequest(String code) {
            this.code = code;
        }
    }

    public static class AppWxBindResponse extends YmtResponse {
        public int bind;//1：已绑定
        /**
         * Read together with bind; BindInfoEntity.WxInfo has the same two fields.
         */
        public String user_name;
    }

    /**
     * 解除微信绑定
     */
    @Post("uc/ucenter/wechat/app_unbind.json")
    public static class RemoveAppWxBindRequest extends YmtRequest<RemoveAppWxBindResponse> {
    }

    /**
     * Declares nothing, so only what YmtResponse holds is read from the answer.
     */
    public static class RemoveAppWxBindResponse extends YmtResponse {
    }

    /**
     * 获取手机号和微信的绑定信息
     */
    @Post("uc/ucenter/wechat/bind_info.json")
    public static class WxBindInfoListRequest extends YmtRequest<WxBindInfoListResponse> {
    }

    public static class WxBindInfoListResponse extends YmtResponse {
        public BindInfoEntity data;
    }

    /**
     * 获取实名认证状态
     */
    @Post("uc/ucenter/userinfo/real_name_verify.json")
    public static class GetRealNameVerifyRequest extends YmtRequest<GetRealNameVerifyResponse> {
    }

    public static class GetRealNameVerifyResponse extends YmtResponse {
        /**
         * Private and read only through getId_verify_status_code.
         */
        private int id_verify_status_code;

        public int getId_verify_status_code() {
            return id_verify_status_code;
        }
    }

    /**
     * 给商圈动态点赞
     */
    @Post("/biz-net/v1/moments_praise")
    public static class BusinessCircleAddPraiseRequest extends YmtRequest<BusinessCircleAddPraiseResponse> {
        public long customer_id;
        public long dynamic_id;

        public BusinessCircleAddPraiseRequest(long customer_id, long dynamic_id) {
            this.customer_id = customer_id;
            this.dynamic_id = dynamic_id;
        }
    }

    /**
     * Declares nothing; only what YmtResponse holds is read.
     */
    public static class BusinessCircleAddPraiseResponse extends YmtResponse {
    }

    /**
     * 检查是否可以发布采购，不可以时回包为错误
     */
    @Post("uc/ucenter/purchase/check_publish.json")
    public static class CheckPublishPurchaseQualificationRequest extends YmtRequest<YmtResponse> {
    }
}
