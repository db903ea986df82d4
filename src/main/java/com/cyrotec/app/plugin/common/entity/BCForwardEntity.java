/*
 * Content with the customer id and display name it belongs to.
 */
package com.cyrotec.app.plugin.common.entity;

public class BCForwardEntity {

    public String content;
    public long customer_id;
    public String display_name;
}
