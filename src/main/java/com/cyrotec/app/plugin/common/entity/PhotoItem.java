package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * A picked picture or video; for a video the clip times are in milliseconds and music_path is the
 * background music chosen for it.
 */
public class PhotoItem implements Serializable {

    private String path;
    private String music_path;
    private int duration;
    private long clipStartTime;
    private long clipEndTime;
    private int rotation;

    public String getPath() {
        return path;
    }

    public String getMusic_path() {
        return music_path;
    }

    public int getDuration() {
        return duration;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public long getClipEndTime() {
        return clipEndTime;
    }

    public int getRotation() {
        return rotation;
    }
}
