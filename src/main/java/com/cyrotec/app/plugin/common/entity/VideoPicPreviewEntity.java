package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * A picture or video of a moment as shown: pre_url is the picture (the cover for a video), v_url
 * the video.
 */
public class VideoPicPreviewEntity implements Serializable {

    private String pre_url;
    private String v_url;
    private int width;
    private int height;

    public String getPre_url() {
        return pre_url;
    }

    public void setPre_url(String pre_url) {
        this.pre_url = pre_url;
    }

    public String getV_url() {
        return v_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
