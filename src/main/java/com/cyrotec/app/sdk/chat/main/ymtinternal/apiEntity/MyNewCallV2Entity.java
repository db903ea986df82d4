/*
 * Holds one row of the recent-call relation list, with getters and setters over private fields. It
 * keeps two separate online values, an int online and a boolean isOnline, and each has its own
 * overload of setOnline.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

import java.util.List;

public class MyNewCallV2Entity {

    private String client_name;
    private String client_avatar;
    /**
     * Kept as a String, unlike the long customer_id in ChatTagEntity and the Long ids that
     * ChatTagRequest sends, so matching a call row to its tags needs a conversion.
     */
    private String customer_id;
    private String location;
    private int online;
    private String type;        //挂断类型
    private String call_time;   //通话时长
    private int call_status;    //挂断原因
    private String call_sence;  //通话场景
    /**
     * The list fields may be null when unset, and the getters return the stored lists, not copies.
     */
    private List<Integer> user_privilege_tags;
    private List<Integer> user_cert_tags;
    private List<String> focus_category;
    private List<String> relation_tag;
    private boolean isOnline;
    /**
     * Stored as a raw string; nothing here parses it into a time.
     */
    private String call_timestamp;

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_avatar() {
        return client_avatar;
    }

    public void setClient_avatar(String client_avatar) {
        this.client_avatar = client_avatar;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getOnline() {
        return online;
    }

    /**
     * Writes only the int field; this class never keeps it in step with isOnline.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public int getCall_status() {
        return call_status;
    }

    public void setCall_status(int call_status) {
        this.call_status = call_status;
    }

    public String getCall_sence() {
        return call_sence;
    }

    public void setCall_sence(String call_sence) {
        this.call_sence = call_sence;
    }

    public List<Integer> getUser_privilege_tags() {
        return user_privilege_tags;
    }

    public void setUser_privilege_tags(List<Integer> user_privilege_tags) {
        this.user_privilege_tags = user_privilege_tags;
    }

    public List<Integer> getUser_cert_tags() {
        return user_cert_tags;
    }

    public void setUser_cert_tags(List<Integer> user_cert_tags) {
        this.user_cert_tags = user_cert_tags;
    }

    public List<String> getFocus_category() {
        return focus_category;
    }

    public void setFocus_category(List<String> focus_category) {
        this.focus_category = focus_category;
    }

    public List<String> getRelation_tag() {
        return relation_tag;
    }

    public void setRelation_tag(List<String> relation_tag) {
        this.relation_tag = relation_tag;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * This overload writes only the boolean field, and the argument type decides which overload
     * runs. setOnline(1) calls the int version and leaves isOnline unchanged, while
     * setOnline(true) leaves online unchanged.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getCall_timestamp() {
        return call_timestamp;
    }

    public void setCall_timestamp(String call_timestamp) {
        this.call_timestamp = call_timestamp;
    }
}
