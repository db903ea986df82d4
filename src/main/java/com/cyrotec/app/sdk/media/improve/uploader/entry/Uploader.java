/*
 * Builds a Draft field by field through a fluent Builder and wraps it in an Uploader, which the
 * uploader manager turns back into the draft it publishes. build wraps the builder's own Draft
 * rather than a copy. So setters called after build, or a second build, act on the same object
 * that toDraft returns.
 */
package com.cyrotec.app.sdk.media.improve.uploader.entry;

import com.cyrotec.app.sdk.media.improve.database.entry.Draft;

/**
 * A new publishing job: a video post and what to do once its video is uploaded — the action
 * that sends the post (targetAction) and the pages of the flow.
 */
public class Uploader {

    /**
     * The same object that toDraft hands out; upload then writes its id and step into it.
     */
    private final Draft draft;

    private Uploader(Draft draft) {
        this.draft = draft;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The job as a draft not yet started. */
    public Draft toDraft() {
        // Returns the held instance itself, so a caller that changes it changes this job.
        return draft;
    }

    public static class Builder {
        /**
         * Starts with every field at its default: id 0, step 0, null strings and shared false.
         */
        private final Draft draft = new Draft();

        public Builder setBusiness(String business) {
            draft.business = business;
            return this;
        }

        public Builder setBgmPath(String bgmPath) {
            draft.bgmPath = bgmPath;
            return this;
        }

        /**
         * The int is widened into the long field.
         */
        public Builder setClipStartTime(int clipStartTime) {
            draft.clipStartTime = clipStartTime;
            return this;
        }

        public Builder setClipEndTime(int clipEndTime) {
            draft.clipEndTime = clipEndTime;
            return this;
        }

        public Builder setDesc(String desc) {
            draft.desc = desc;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            draft.videoPath = videoPath;
            return this;
        }

        public Builder setLocation(String location) {
            draft.location = location;
            return this;
        }

        public Builder setLat(double lat) {
            draft.lat = lat;
            return this;
        }

        public Builder setLng(double lng) {
            draft.lng = lng;
            return this;
        }

        public Builder setRotation(int rotation) {
            draft.rotation = rotation;
            return this;
        }

        public Builder setDuration(int duration) {
            draft.duration = duration;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            draft.targetUrl = targetUrl;
            return this;
        }

        public Builder setTargetAction(String targetAction) {
            draft.targetAction = targetAction;
            return this;
        }

        public Builder setSendTargetUrl(String sendTargetUrl) {
            draft.sendTargetUrl = sendTargetUrl;
            return this;
        }

        public Builder setTagType(String tagType) {
            draft.tagType = tagType;
            return this;
        }

        public Builder setTags(String tags) {
            draft.tags = tags;
            return this;
        }

        public Builder setShared(boolean shared) {
            draft.shared = shared;
            return this;
        }

        /**
         * Each call wraps the same Draft, so two Uploaders from one builder share their job.
         */
        public Uploader build() {
            return new Uploader(draft);
        }
    }
}
