package com.cyrotec.app.log.ymtinternal.autotrack;

import android.view.View;

import com.cyrotec.app.stat.StatServiceUtil;

/** Records a click on a view as an event: the event name and its key/value pairs. */
public class AutoTrackManager {

    private static final AutoTrackManager INSTANCE = new AutoTrackManager();

    public static AutoTrackManager getInstance() {
        return INSTANCE;
    }

    public void trackClick(View view, String[] event) {
        StatServiceUtil.trackEvent(event);
    }
}
