package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Listener for the slide-out animation. The button is set GONE only when the animation ends, so it
 * stays laid out while sliding.
 */
class AgencyMainFragment$9 implements Animation.AnimationListener {
    final AgencyMainFragment owner;

    AgencyMainFragment$9(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(78223);
        owner.scrollToTopButton.setVisibility(View.GONE);
        AppMethodBeat.o(78223);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
