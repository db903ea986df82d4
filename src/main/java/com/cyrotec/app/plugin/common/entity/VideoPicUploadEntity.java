/*
 * Holds one sent picture or video in private fields. Setters fill the fields, and file_type is the
 * only one with a getter.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * A picture or video of a moment as sent with it: file_type 0 is a picture, 1 a video.
 */
public class VideoPicUploadEntity implements Serializable {

    private int file_type;
    private String p_url;
    private String pre_url;
    private String v_url;
    private int width;
    private int height;
    /**
     * duration, width and height are ints and stay 0 unless their setters are called.
     */
    private int duration;
    private String file_id;
    private String video_from;

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setP_url(String p_url) {
        this.p_url = p_url;
    }

    public void setPre_url(String pre_url) {
        this.pre_url = pre_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * setFileId writes file_id even though its name does not follow the field name, unlike the
     * other setters here.
     */
    public void setFileId(String fileId) {
        this.file_id = fileId;
    }

    public void setVideo_from(String video_from) {
        this.video_from = video_from;
    }
}
