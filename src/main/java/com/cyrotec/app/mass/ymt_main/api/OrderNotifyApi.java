/*
 * Declares three order and red-packet calls that share one signing scheme. Each request builds
 * access_token in its constructor from the given timestamp, the current customer id and the user
 * token, so the values current at construction are the ones signed. Each request also carries a
 * data payload, which is empty for the two lookups and holds the chosen code for the take call.
 * Each response wraps its fields in an inner MyData under data: pending-payment order notices with
 * a next display interval, an available red packet amount and code, or a page url after a take.
 */
package com.cyrotec.app.mass.ymt_main.api;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.entity.OrderNotifyInfo;
import com.cyrotec.app.plugin.common.util.StringUtil;

import java.util.List;

public class OrderNotifyApi {
    @Post("orderv3_read/wait_payment_order_info?app_key=0")
    public static class OrderNotifyInfoRequest extends YmtRequest<OrderNotifyInfoResponse> {
        String access_token;
        /**
         * Initialised to an empty PayLoad, so the request still carries a data object that has no
         * fields.
         */
        PayLoad data = new PayLoad();

        public OrderNotifyInfoRequest(long timestamp){
            // access_token: SHA-1 of "0", the timestamp, the customer id part and the user token
            String customerIdPart = "customer_id=" + UserInfoManager.getInstance().getCustomerId();
            // Trace: timestamp 1000 and customer id 42 hash the text 01000customer_id=42 followed
            // by the token.
            access_token = StringUtil.sha_1("0" + timestamp + customerIdPart + BaseYMTApp.getApp().getUserInfo().getToken());
        }

        class PayLoad{

        }
    }

    public static class OrderNotifyInfoResponse extends YmtResponse {
        public MyData data;

        public class MyData {
            public List<OrderNotifyInfo> list;
            public int next_show_time;//下次显示的时间间隔,以秒为单位
        }
    }

    /**
     * Signed the same way as the order-notice request, but its Post annotation also sets useHttps.
     */
    @Post(value = "orderv3_core/red_packet/avai?app_key=0", useHttps = true)
    public static class RedEnevlopsRequest extends YmtRequest<RedEnevlopsResponse> {
        String access_token;
        PayLoad data = new PayLoad();

        public RedEnevlopsRequest(long timestamp){
            // access_token: SHA-1 of "0", the timestamp, the customer id part and the user token
            String customerIdPart = "customer_id=" + UserInfoManager.getInstance().getCustomerId();
            access_token = StringUtil.sha_1("0" + timestamp + customerIdPart + BaseYMTApp.getApp().getUserInfo().getToken());
        }

        class PayLoad{

        }
    }

    public static class RedEnevlopsResponse extends YmtResponse{
        public MyData data;

        public class MyData{
            public int red_packet_amt;
            public String red_packet_code;
        }
    }

    @Post(value = "orderv3_core/red_packet/take?app_key=0", useHttps = true)
    public static class RedEnevlopsTakeRequest extends YmtRequest<RedEnevlopsTakeResponse> {
        String access_token;
        PayLoad data;

        public RedEnevlopsTakeRequest(long timestamp, String subside_code){
            // The code only goes into the payload; the signed text holds just the timestamp, the
            // customer id part and the token.
            this.data = new PayLoad(subside_code);

            // access_token: SHA-1 of "0", the timestamp, the customer id part and the user token
            String customerIdPart = "customer_id=" + UserInfoManager.getInstance().getCustomerId();
            access_token = StringUtil.sha_1("0" + timestamp + customerIdPart + BaseYMTApp.getApp().getUserInfo().getToken());
        }

        class PayLoad{
            public String subside_code;

            public PayLoad(String subside_code) {
                this.subside_code = subside_code;
            }
        }
    }

    public static class RedEnevlopsTakeResponse extends YmtResponse{
        public MyData data;

        public class MyData{
            public String page_url;
        }
    }
}
