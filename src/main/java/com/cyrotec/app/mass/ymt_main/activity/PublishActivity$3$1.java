package com.cyrotec.app.mass.ymt_main.activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Deferred step posted by the location listener that opens the map picker after a failed fix.
 */
class PublishActivity$3$1 implements Runnable {
    final PublishActivity$3 listener;

    PublishActivity$3$1(PublishActivity$3 publishActivity$3) {
        this.listener = publishActivity$3;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(78006);
        this.listener.activity.navigate2Map();
        AppMethodBeat.o(78006);
    }
}
