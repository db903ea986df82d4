/*
 * Holds one publishing job as plain public fields that Gson writes to and reads from shared
 * preferences, so each field's name and type shape the saved JSON. The step field holds a Step
 * value: 1 before the video is uploaded and 2 after. The id is assigned by the uploader manager's
 * counter. The accessors cover some fields only, and the clip-time setters take an int and widen
 * it to long.
 */
package com.cyrotec.app.sdk.media.improve.database.entry;

/**
 * A video post being published, kept until it is sent so that it can be resumed. The paths are
 * on the device; videoUrl and thumbPath are filled once the video is uploaded.
 */
public class Draft {

    /**
     * Key of the saved entry as a decimal string; 0 until upload assigns one, starting at 1.
     */
    public int id;
    /**
     * Compared with Step.getStep() values: below 2 the video upload still runs, at 2 or more only
     * the post is sent.
     */
    public int step;
    public String business;
    public String desc;
    public String videoPath;
    public String videoUrl;
    /**
     * After the video upload this holds the server's thumb_url rather than a device path; it is
     * sent as video_thumb.
     */
    public String thumbPath;
    public String bgmPath;
    public long clipStartTime;
    public long clipEndTime;
    public int rotation;
    public int duration;
    public String location;
    public double lat;
    public double lng;
    public String targetUrl;
    public String targetAction;
    public String sendTargetUrl;
    public String tagType;
    public String tags;
    /**
     * Sent to the router as the isShared extra.
     */
    public boolean shared;

    public int getStep() {
        return step;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getBgmPath() {
        return bgmPath;
    }

    public void setBgmPath(String bgmPath) {
        this.bgmPath = bgmPath;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public void setClipStartTime(int clipStartTime) {
        this.clipStartTime = clipStartTime;
    }

    public long getClipEndTime() {
        return clipEndTime;
    }

    public void setClipEndTime(int clipEndTime) {
        this.clipEndTime = clipEndTime;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getSendTargetUrl() {
        return sendTargetUrl;
    }

    public void setSendTargetUrl(String sendTargetUrl) {
        this.sendTargetUrl = sendTargetUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }
}
