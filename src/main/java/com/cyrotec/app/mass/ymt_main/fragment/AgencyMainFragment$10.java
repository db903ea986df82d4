package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Listener for the slide-in animation. The button is set VISIBLE only when the animation finishes,
 * not when it starts.
 */
class AgencyMainFragment$10 implements Animation.AnimationListener {
    final AgencyMainFragment owner;

    AgencyMainFragment$10(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(78188);
        owner.scrollToTopButton.setVisibility(View.VISIBLE);
        AppMethodBeat.o(78188);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
