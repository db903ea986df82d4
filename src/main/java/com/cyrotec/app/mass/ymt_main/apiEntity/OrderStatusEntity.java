/*
 * Holds a customer id and its order description, exposed both as public fields and through getters
 * and setters that read and write those same fields.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * 聊天订单状态查询
 */
public class OrderStatusEntity {
    public long customer_id;
    /**
     * 订单描述
     */
    public String order_desc;

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }
}
