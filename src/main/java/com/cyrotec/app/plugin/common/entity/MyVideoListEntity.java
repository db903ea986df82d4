package com.cyrotec.app.plugin.common.entity;

/**
 * The user's published videos: VideoItem is one of them.
 */
public class MyVideoListEntity {

    public static class VideoItem {
        public String pt_id;
        public String url;
        public String pre_url;
        public String desc;
        public String kind;
        public String address;
    }
}
