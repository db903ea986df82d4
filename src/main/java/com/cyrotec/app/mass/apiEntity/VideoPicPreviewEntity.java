package com.cyrotec.app.mass.apiEntity;

/** A video of a post: its preview picture and the video itself. */
public class VideoPicPreviewEntity {
    private String pre_url;
    private String v_url;

    public String getPre_url() {
        return pre_url;
    }

    public String getV_url() {
        return v_url;
    }
}
