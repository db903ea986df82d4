/*
 * Wraps a list of DynamicModelViewItem entries. In the sample JSON, each entry carries a display
 * name, a model_key and a click_url scheme link.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import com.cyrotec.app.mass.ymt_main.viewItem.DynamicModelViewItem;

import java.util.ArrayList;

public class UserCenterModelResultEntity {
    /**
     * dynamic_model : [{"name":"我的收藏","model_key":"my_collect","click_url":"ymtmain://ShoppingCartModel"},{"name":"采购订单","model_key":"unpaid_order","click_url":"ymtbuy://BuyerOrdersModel"},{"name":"历史采购","model_key":"buyer_history","click_url":"ymtbuy://JoinToBuy"},{"name":"历史求购","model_key":"buyer_urls","click_url":"ymtbuy://PurchaseInfos"},{"name":"我回复的","model_key":"buyer_replies","click_url":"ymtbuy://MyReplies"}]
     */

    public ArrayList<DynamicModelViewItem> dynamic_model;

}
