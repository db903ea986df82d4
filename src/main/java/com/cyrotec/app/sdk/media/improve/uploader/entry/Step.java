package com.cyrotec.app.sdk.media.improve.uploader.entry;

/** How far a publishing job has come: first the video is uploaded, then the post is sent. */
public class Step {

    public static final Step VIDEO_UPLOADER = new Step(1);
    public static final Step BUSINESS_UPLOADER = new Step(2);

    private final int step;

    private Step(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
