package com.cyrotec.app.plugin.common.entity;

/**
 * The videos list: VideoItem is one video with its cover and text.
 */
public class VideoListEntity {

    public static class VideoItem {
        public String pt_id;
        public String title;
        public String desc;
        public String video_url;
        public String preview_url;
        public String created_at;
    }
}
