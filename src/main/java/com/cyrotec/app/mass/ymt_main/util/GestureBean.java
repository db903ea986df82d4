/*
 * Holds one simulated swipe that a GestureTouchUtils handler advances message by message. The
 * start and end points and per-step offsets are fixed at construction, and step is the mutable
 * counter that the handler increments on each pass.
 */
package com.cyrotec.app.mass.ymt_main.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

class GestureBean {
    long step = 0;
    long stepCount;
    float startX;
    float startY;
    float endX;
    float endY;
    float deltaX;
    float deltaY;
    int interval = GestureTouchUtils.DEFAULT_STEP_INTERVAL;

    GestureBean(float startX, float startY, float endX, float endY, long duration, int interval) {
        AppMethodBeat.i(32903);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.interval = interval;
        // Integer division: 2000 ms at 100 ms gives 20 steps, and 0→200 on x gives deltaX 10. If
        // duration is below interval, stepCount is 0 and the handler sends UP at once, so the
        // deltas are never read.
        this.stepCount = duration / interval;
        this.deltaX = (endX - startX) / stepCount;
        this.deltaY = (endY - startY) / stepCount;
        AppMethodBeat.o(32903);
    }
}
