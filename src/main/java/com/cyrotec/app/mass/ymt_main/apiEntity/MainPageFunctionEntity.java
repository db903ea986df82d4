/*
 * Holds one home-page function entry whose fields are mostly read-only, since only title and
 * remark have setters. Entries compare by seq, so a sorted list runs from lowest to highest seq.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class MainPageFunctionEntity implements Comparable<MainPageFunctionEntity> {
    /**
     * String fields start as empty strings, not null, so a getter returns an empty string when its
     * field is never assigned.
     */
    private String alert_tag = "";
    private int ftype;
    private int seq;
    private String title = "";
    private String icon_url = "";
    private String target_url = "";
    private String remark = "";
    private String fid = "";

    public int getSeq() {
        return seq;
    }

    public String getAlert_tag() {
        return alert_tag;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public int getFtype() {
        return ftype;
    }

    public String getFid() {
        return fid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(MainPageFunctionEntity another) {
        // Ascending by seq, so seq 1 sorts before seq 3; equal seq values return 0, and under a
        // stable sort such entries keep their input order.
        if (getSeq() < another.getSeq()) {
            return -1;
        } else if (getSeq() > another.getSeq()) {
            return 1;
        } else {
            return 0;
        }
    }
}
