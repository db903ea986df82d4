/*
 * Holds one row of the conversation table. ConversionDao writes each field to the column of the
 * same name and reads each back into a new instance, so the fields and columns must stay in step.
 */
package com.cyrotec.app.push.entity;

/**
 * One conversation of the message list: the dialog, its peer and its state.
 */
public class YmtConversation {

    /**
     * Primary key of the stored table; saving a conversation with an existing id replaces that
     * row.
     */
    private String dialog_id;
    /**
     * queryConversions filters on this unless it is asked for type 0.
     */
    private int dialog_type;
    /**
     * Key for updateConversionByCustomerId, which rewrites the peer fields of every conversation
     * with this uid.
     */
    private long peer_uid;
    private int peer_type;
    private String peer_name;
    private String peer_icon_url;
    private String remark;
    private String location;
    private String summary;
    /**
     * Second sort key, newest first, after set_top.
     */
    private long action_time;
    /**
     * Summed into the unread total only while is_disturb is 0.
     */
    private int not_read_cnt;
    /**
     * First sort key, higher values first; the set-top request sends 1 to pin and 0 to unpin.
     */
    private int set_top;
    /**
     * A conversation counts toward the unread total only when this is 0.
     */
    private int is_disturb;

    public String getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    public int getDialog_type() {
        return dialog_type;
    }

    public void setDialog_type(int dialog_type) {
        this.dialog_type = dialog_type;
    }

    public long getPeer_uid() {
        return peer_uid;
    }

    public void setPeer_uid(long peer_uid) {
        this.peer_uid = peer_uid;
    }

    public int getPeer_type() {
        return peer_type;
    }

    public void setPeer_type(int peer_type) {
        this.peer_type = peer_type;
    }

    public String getPeer_name() {
        return peer_name;
    }

    public void setPeer_name(String peer_name) {
        this.peer_name = peer_name;
    }

    public String getPeer_icon_url() {
        return peer_icon_url;
    }

    public void setPeer_icon_url(String peer_icon_url) {
        this.peer_icon_url = peer_icon_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public int getNot_read_cnt() {
        return not_read_cnt;
    }

    public void setNot_read_cnt(int not_read_cnt) {
        this.not_read_cnt = not_read_cnt;
    }

    public int getSet_top() {
        return set_top;
    }

    public void setSet_top(int set_top) {
        this.set_top = set_top;
    }

    public int getIs_disturb() {
        return is_disturb;
    }

    public void setIs_disturb(int is_disturb) {
        this.is_disturb = is_disturb;
    }
}
