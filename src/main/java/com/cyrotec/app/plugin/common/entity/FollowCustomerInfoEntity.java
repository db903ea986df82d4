/*
 * A user card's names, avatars, texts, button labels and links, with focus and relation as ints
 * and lists of tag ids.
 */
package com.cyrotec.app.plugin.common.entity;

import java.util.List;

/**
 * A recommended user to follow; relation 1: not followed yet, 2: followed.
 */
public class FollowCustomerInfoEntity {

    public long client_customer_id;
    public String client_name;
    public String client_avatar;
    public String nick_name;
    public String avatar_url;
    public String remark;
    public String desc;
    public String button;
    public String button_clicked;
    public String button_url;
    public String target_url;
    public int focus;
    public int relation;
    public List<Integer> user_cert_tags;
    public List<Integer> user_privilege_tags;
}
