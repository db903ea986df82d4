/*
 * Plain data holder for a comment: its id, an object id, and the sender's and receiver's ids,
 * names and target urls.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class CommentSimpleEntity {
    public long id;
    public long object_id;
    public long from_customer_id;
    public String from_customer_name;
    public String from_customer_target_url;
    public long to_customer_id;
    public String to_customer_name;
    public String to_customer_target_url;
}
