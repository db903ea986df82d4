/*
 * One comment on an object: its text, time and avatar, plus the sending and receiving customers by
 * id and name.
 */
package com.cyrotec.app.plugin.common.entity;

public class BusinessCircleCommentEntity {

    public long id;
    public long object_id;
    public String content;
    public String avatar_url;
    public String msg_time;
    public long from_customer_id;
    public String from_customer_name;
    public long to_customer_id;
    public String to_customer_name;
    public String oStag;
}
