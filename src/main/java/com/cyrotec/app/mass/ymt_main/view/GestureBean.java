/*
 * Holds one swipe's path and progress. steps is durationMs / intervalMs in integer division, so
 * 2000 ms at 100 ms gives 20 steps, and a 200-pixel swipe moves stepX = 10 per step. index counts
 * the MOVEs already sent.
 */
package com.cyrotec.app.mass.ymt_main.view;

/**
 * 滑动参数集合
 */
class GestureBean {
    long index = 0;
    int intervalMs = GestureTouchUtils.defaultStepDelay;
    float startX;
    float startY;
    float endX;
    float endY;
    long steps;
    float stepX;
    float stepY;

    GestureBean(float startX, float startY, float endX, float endY, long durationMs, int intervalMs) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.intervalMs = intervalMs;
        this.steps = durationMs / intervalMs;
        this.stepX = (endX - startX) / steps;
        this.stepY = (endY - startY) / steps;
    }
}
