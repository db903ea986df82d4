package com.cyrotec.app.mass.ymt_main.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Posted once from the first onResume with a 1000 ms delay.
 */
class AgencyMainFragment$11 implements Runnable {
    final AgencyMainFragment owner;

    AgencyMainFragment$11(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void run() {
        AppMethodBeat.i(78233);
        owner.requestLocationPermission();
        AppMethodBeat.o(78233);
    }
}
