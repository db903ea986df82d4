/*
 * Wraps a list of OrderStatusEntity records under chat_order_status.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.ArrayList;

/**
 * 聊天订单状态查询
 */
public class OrderStatusDataEntity {
    public ArrayList<OrderStatusEntity> chat_order_status;
}
