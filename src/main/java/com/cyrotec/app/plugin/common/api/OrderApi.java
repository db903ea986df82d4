/*
 * Request and response shapes of the order list call; the query string sits in the path, and the
 * other parameters are the request's fields.
 */
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.OrderTabEntity;

import java.util.List;

public class OrderApi {

    /**
     * 订单列表，回包带各状态的订单数
     */
    @Post("orderv3_read/order/list?app_key=0")
    public static class OrderListRequest extends YmtRequest<OrderListResponse> {
        public String order_type;
        public int page_size;
        public int start;
        public int status;

        public OrderListRequest(String order_type, int page_size, int start, int status) {
            this.order_type = order_type;
            this.page_size = page_size;
            this.start = start;
            this.status = status;
        }
    }

    public static class OrderListResponse extends YmtResponse {
        /**
         * The counts come under payload, not under data as in the other answers.
         */
        public OrderListPayload payload;
    }

    public static class OrderListPayload {
        /**
         * Read through getOrder_num; one OrderTabEntity per status.
         */
        private List<OrderTabEntity> order_num;

        public List<OrderTabEntity> getOrder_num() {
            return order_num;
        }
    }
}
