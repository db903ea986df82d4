package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.util.ArrayList;

/**
 * 聊天订单状态查询
 */
public class ChatOrderStatusRequestEntity {
    /**
     * 要查询对应状态的customer_id，集合
     */
    public ArrayList<Long> conversation_ids;
}
