/*
 * Holds an int action type, a background picture, and spu and sku id strings.
 */
package com.cyrotec.app.plugin.common.entity;

public class QuickBuyEntity {

    public int action_type;
    public String bg_pic;
    public String spu_id;
    public String sku_id;
}
